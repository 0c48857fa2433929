package com.weltavia.hindinews.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The live channel of the server stand-in, generated (no media files): under /live/ a live HLS
 * stream (master.m3u8 with two variants, 360p and 720p, each a media playlist of a four-segment
 * window that follows the clock, and 2 s MPEG-TS segments of H.264 frames plus ADTS AAC audio that
 * the player parses), and the midroll polling endpoint /live/poll (answers "s=ad_s" once, then
 * "s=ad_e").
 */
class LiveStream {
    private static final int SEGMENT_SECONDS = 2;
    private static final int FPS = 25;
    private static final int[][] VARIANTS = {{640, 360, 800000}, {1280, 720, 1600000}};

    private final long startMillis = System.currentTimeMillis();
    private final AtomicBoolean breakStarted = new AtomicBoolean();

    /** The answer for a /live/ path, or null when there is none. */
    byte[] answer(String path) {
        String name = path.substring("/live/".length());
        if (name.equals("poll")) {
            return (breakStarted.getAndSet(true) ? "s=ad_e" : "s=ad_s").getBytes(StandardCharsets.UTF_8);
        }
        if (name.equals("master.m3u8")) {
            StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
            for (int[] v : VARIANTS) {
                m.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[2]).append(",RESOLUTION=").append(v[0]).append('x').append(v[1])
                        .append(",CODECS=\"avc1.42c01e,mp4a.40.2\"\n").append(v[1]).append(".m3u8\n");
            }
            return m.toString().getBytes(StandardCharsets.UTF_8);
        }
        for (int[] v : VARIANTS) {
            if (name.equals(v[1] + ".m3u8")) {
                long last = (System.currentTimeMillis() - startMillis) / (SEGMENT_SECONDS * 1000L) + 4;
                StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                        + "\n#EXT-X-MEDIA-SEQUENCE:" + (last - 3) + "\n");
                for (long seq = last - 3; seq <= last; seq++) {
                    m.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\n").append(v[1]).append('_').append(seq).append(".ts\n");
                }
                return m.toString().getBytes(StandardCharsets.UTF_8);
            }
            if (name.startsWith(v[1] + "_") && name.endsWith(".ts")) {
                return segment(v[0], v[1], Long.parseLong(name.substring(name.indexOf('_') + 1, name.length() - 3)));
            }
        }
        return null;
    }

    static String contentType(String path) {
        if (path.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (path.endsWith(".ts")) return "video/mp2t";
        return "text/plain; charset=utf-8";
    }

    /**
     * One MPEG-TS segment: PAT, PMT, a video PES per frame (SPS+PPS on the first) and one audio PES.
     * Every segment has the same packets per PID, so a first pass from zero gives that count (mod 16)
     * and each PID's continuity counter starts at seq times it.
     */
    static byte[] segment(int width, int height, long seq) {
        int[] perSegment = build(width, height, 0, new int[0x2000]).counters;
        int[] start = new int[0x2000];
        for (int pid = 0; pid < start.length; pid++) {
            start[pid] = (int) ((seq * perSegment[pid]) & 15);
        }
        return build(width, height, seq, start).out.toByteArray();
    }

    private static Ts build(int width, int height, long seq, int[] counters) {
        Ts ts = new Ts(counters);
        ts.section(0, psi(0x00, 1, new byte[] {0, 1, (byte) 0xF0, 0x00})); // program 1 -> PMT PID 0x1000
        ts.section(0x1000, psi(0x02, 1, new byte[] {(byte) 0xE1, 0x00, (byte) 0xF0, 0x00, // PCR PID 0x100, no program info
                0x1B, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00, // H.264 on PID 0x100
                0x0F, (byte) 0xE1, 0x01, (byte) 0xF0, 0x00})); // ADTS AAC on PID 0x101
        long basePts = seq * SEGMENT_SECONDS * 90000L;
        for (int frame = 0; frame < SEGMENT_SECONDS * FPS; frame++) {
            ByteArrayOutputStream es = new ByteArrayOutputStream();
            es.writeBytes(new byte[] {0, 0, 0, 1, 0x09, (byte) 0xF0}); // access-unit delimiter
            if (frame == 0) {
                es.writeBytes(new byte[] {0, 0, 0, 1});
                es.writeBytes(sps(width, height));
                es.writeBytes(new byte[] {0, 0, 0, 1, 0x68, (byte) 0xCE, 0x38, (byte) 0x80}); // PPS
            }
            es.writeBytes(new byte[] {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84});
            es.writeBytes(new byte[64]); // IDR slice, payload of zeros
            ts.pes(0x100, 0xE0, basePts + frame * (90000L / FPS), es.toByteArray());
        }
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        int frames = SEGMENT_SECONDS * 44100 / 1024;
        for (int i = 0; i < frames; i++) {
            int len = 7 + 16; // ADTS header (AAC LC, 44.1 kHz, stereo) + a silent payload
            audio.writeBytes(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x80 | (len >> 11)), (byte) (len >> 3),
                    (byte) (((len & 7) << 5) | 0x1F), (byte) 0xFC});
            audio.writeBytes(new byte[16]);
        }
        ts.pes(0x101, 0xC0, basePts, audio.toByteArray());
        return ts;
    }

    /** A baseline-profile SPS whose macroblock counts (and bottom crop) give width x height. */
    private static byte[] sps(int width, int height) {
        Bits b = new Bits();
        b.u(8, 0x67).u(8, 66).u(8, 0xC0).u(8, 30); // NAL type 7, profile 66, constraints, level 3.0
        b.ue(0).ue(0).ue(2).ue(1).u(1, 0); // sps id, log2_max_frame_num-4, poc type 2, 1 ref frame, no gaps
        int mbHeight = (height + 15) / 16;
        b.ue(width / 16 - 1).ue(mbHeight - 1).u(1, 1).u(1, 1); // size, frame_mbs_only, direct_8x8
        int crop = (mbHeight * 16 - height) / 2;
        if (crop > 0) {
            b.u(1, 1).ue(0).ue(0).ue(0).ue(crop);
        } else {
            b.u(1, 0);
        }
        b.u(1, 0).u(1, 1); // no VUI, stop bit
        return b.bytes();
    }

    /** A PSI section with its CRC: table id, id field, version 0, current, section 0 of 0, then body. */
    private static byte[] psi(int tableId, int id, byte[] body) {
        int length = 5 + body.length + 4;
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        s.writeBytes(new byte[] {(byte) tableId, (byte) (0xB0 | (length >> 8)), (byte) length, (byte) (id >> 8), (byte) id,
                (byte) 0xC1, 0, 0});
        s.writeBytes(body);
        byte[] bytes = s.toByteArray();
        int crc = crc32(bytes);
        s.writeBytes(new byte[] {(byte) (crc >> 24), (byte) (crc >> 16), (byte) (crc >> 8), (byte) crc});
        return s.toByteArray();
    }

    /** MPEG-2 CRC32: polynomial 0x04C11DB7, initial 0xFFFFFFFF, no reflection. */
    private static int crc32(byte[] data) {
        int crc = 0xFFFFFFFF;
        for (byte d : data) {
            crc ^= (d & 0xFF) << 24;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    /** 188-byte packets with continuity counters that go on from segment to segment. */
    private static class Ts {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final int[] counters;

        Ts(int[] counters) {
            this.counters = counters;
        }

        void section(int pid, byte[] section) {
            byte[] payload = new byte[184];
            java.util.Arrays.fill(payload, (byte) 0xFF);
            payload[0] = 0; // pointer field
            System.arraycopy(section, 0, payload, 1, section.length);
            packet(pid, true, payload, 0, 184);
        }

        void pes(int pid, int streamId, long pts, byte[] es) {
            int length = es.length + 8;
            ByteArrayOutputStream p = new ByteArrayOutputStream();
            p.writeBytes(new byte[] {0, 0, 1, (byte) streamId, (byte) (length > 0xFFFF ? 0 : length >> 8), (byte) (length > 0xFFFF ? 0 : length),
                    (byte) 0x80, (byte) 0x80, 5,
                    (byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22), (byte) (0x01 | ((pts >> 14) & 0xFE)),
                    (byte) (pts >> 7), (byte) (0x01 | ((pts << 1) & 0xFE))});
            p.writeBytes(es);
            byte[] data = p.toByteArray();
            for (int offset = 0; offset < data.length; offset += 184) {
                packet(pid, offset == 0, data, offset, Math.min(184, data.length - offset));
            }
        }

        private void packet(int pid, boolean start, byte[] data, int offset, int size) {
            int stuffing = 184 - size;
            out.write(0x47);
            out.write((start ? 0x40 : 0) | (pid >> 8));
            out.write(pid);
            out.write((stuffing > 0 ? 0x30 : 0x10) | counters[pid]);
            counters[pid] = (counters[pid] + 1) & 15;
            if (stuffing > 0) {
                out.write(stuffing - 1); // adaptation field length
                if (stuffing > 1) {
                    out.write(0);
                    for (int i = 2; i < stuffing; i++) out.write(0xFF);
                }
            }
            out.write(data, offset, size);
        }
    }

    /** Bit writer with exp-Golomb codes and emulation prevention. */
    private static class Bits {
        private final ByteArrayOutputStream raw = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    raw.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int v = value + 1;
            int bits = 32 - Integer.numberOfLeadingZeros(v);
            u(bits - 1, 0);
            return u(bits, v);
        }

        byte[] bytes() {
            if (count > 0) u(8 - count, 0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int zeros = 0;
            for (byte b : raw.toByteArray()) {
                if (zeros >= 2 && (b & 0xFF) <= 3) {
                    out.write(3);
                    zeros = 0;
                }
                out.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return out.toByteArray();
        }
    }
}
