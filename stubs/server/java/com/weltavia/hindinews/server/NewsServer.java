package com.weltavia.hindinews.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's news server (for tests and the start launcher; not part of the app).
 * Serves the files of a data folder on 127.0.0.1: a request path is a file under the folder (the
 * query string is ignored, but "X.json?page=N" is X-pageN.json where there is one), "{base}" in
 * text files becomes this server's own address, a ".../search.json?q=WORD" request gets the file's
 * "news" items whose title contains WORD, a POST gets the same answer as a GET, every image path
 * gets one plain placeholder PNG, every ".aac" path (the videos' "videourl") a generated 6 s ADTS
 * AAC stream that the player plays, anything else 404.
 * A POST to /sdk/log (the widget SDK's remote log of failed checks) is recorded: reports().
 * Paths under /live/ are the generated live TV channel (LiveStream).
 * Data folder: the constructor's, or system property newsserver.data, or stubs/server/data.
 * By hand: java -cp target/test-classes:GSON_JAR com.weltavia.hindinews.server.NewsServer 8765 [DATA_DIR]
 */
public class NewsServer {
    private static final byte[] PLACEHOLDER_PNG = solidPng(320, 180, 0xC8C8C8);
    private static final byte[] VIDEO_AAC = adtsAac(6);

    private final File dataDir;
    private final LiveStream liveStream = new LiveStream();
    private HttpServer server;
    private ExecutorService executor;
    private volatile long lastRequestMillis;
    private final List<String> reports = new CopyOnWriteArrayList<>();

    public NewsServer(File dataDir) {
        this.dataDir = dataDir != null ? dataDir
                : new File(System.getProperty("newsserver.data", "stubs/server/data"));
    }

    /** A data file as this server serves it: "{base}" becomes its own address. */
    public String served(String file) throws IOException {
        return withBase(Files.readAllBytes(new File(dataDir, file).toPath()));
    }

    private String withBase(byte[] data) {
        return new String(data, StandardCharsets.UTF_8).replace("{base}", baseUrl());
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port); returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "NewsServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** System.currentTimeMillis() of the last request answered (0 before any). */
    public long lastRequestMillis() {
        return lastRequestMillis;
    }

    /** The bodies posted to /sdk/log, in order. */
    public List<String> reports() {
        return new ArrayList<>(reports);
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] in;
        try (InputStream body = ex.getRequestBody()) {
            in = body.readAllBytes();
        }
        String path = ex.getRequestURI().getPath();
        String lower = path.toLowerCase(Locale.ROOT);
        int status = 200;
        byte[] out;
        String type;
        File file = new File(dataDir, path);
        String page = queryParam(ex.getRequestURI().getRawQuery(), "page");
        File pageFile = new File(dataDir, path.replaceFirst("\\.json$", "-page" + page + ".json"));
        if (page != null && pageFile.isFile()) {
            file = pageFile; // a later page of a list: NAME-pageN.json beside NAME.json
        }
        if (!file.isFile() && new File(dataDir, path + ".json").isFile()) {
            // a story or tag by its id, as the app's id-based URLs ask for it
            file = new File(dataDir, path + ".json");
            lower += ".json";
        }
        byte[] live = lower.startsWith("/live/") ? liveStream.answer(path) : null;
        if (path.equals("/sdk/log") && ex.getRequestMethod().equals("POST")) {
            String report = new String(in, StandardCharsets.UTF_8);
            reports.add(report);
            System.out.println("[NewsServer] report: " + report);
            out = "{}".getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp")) {
            out = PLACEHOLDER_PNG;
            type = "image/png";
        } else if (lower.endsWith(".aac")) {
            out = VIDEO_AAC;
            type = "audio/aac";
        } else if (live != null) {
            out = live;
            type = LiveStream.contentType(lower);
        } else if (!path.contains("..") && file.isFile()) {
            out = Files.readAllBytes(file.toPath());
            type = contentType(lower);
            if (!type.equals("application/octet-stream")) {
                String text = withBase(out);
                String q = queryParam(ex.getRequestURI().getRawQuery(), "q");
                if (lower.endsWith("/search.json") && q != null) text = filterNews(text, q);
                out = text.getBytes(StandardCharsets.UTF_8);
            }
        } else {
            status = 404;
            out = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        System.out.println("[NewsServer] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        lastRequestMillis = System.currentTimeMillis();
    }

    private static String contentType(String lowerPath) {
        if (lowerPath.endsWith(".json")) return "application/json; charset=utf-8";
        if (lowerPath.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (lowerPath.endsWith(".html") || lowerPath.endsWith(".htm")) return "text/html; charset=utf-8";
        if (lowerPath.endsWith(".js")) return "text/javascript; charset=utf-8";
        if (lowerPath.endsWith(".xml")) return "text/xml; charset=utf-8";
        if (lowerPath.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    /** The file's "news" array, keeping the items whose "title" contains q (case-insensitive). */
    private static String filterNews(String json, String q) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        JsonArray kept = new JsonArray();
        String needle = q.toLowerCase(Locale.ROOT);
        if (root.has("news") && root.get("news").isJsonArray()) {
            for (JsonElement item : root.getAsJsonArray("news")) {
                JsonElement title = item.isJsonObject() ? item.getAsJsonObject().get("title") : null;
                if (title != null && title.isJsonPrimitive()
                        && title.getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                    kept.add(item);
                }
            }
        }
        root.add("news", kept);
        return root.toString();
    }

    /**
     * One parameter of a raw query, percent-decoded as UTF-8. The app appends the query text
     * unencoded, so characters that arrive as raw UTF-8 bytes (read by the server as one char per
     * byte) are taken as bytes too.
     */
    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            if (!pair.startsWith(name + "=")) continue;
            String v = pair.substring(name.length() + 1);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int i = 0; i < v.length(); i++) {
                char c = v.charAt(i);
                if (c == '%' && i + 2 < v.length()) {
                    bytes.write(Integer.parseInt(v.substring(i + 1, i + 3), 16));
                    i += 2;
                } else if (c == '+') {
                    bytes.write(' ');
                } else if (c < 256) {
                    bytes.write(c);
                } else {
                    bytes.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
                }
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
        return null;
    }

    /** A PNG of one solid RGB colour, written by hand (IHDR, one zlib IDAT, IEND). */
    private static byte[] solidPng(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3]; // filter byte 0, then RGB triples
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) z.write(row);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(png);
            d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit, truecolour, deflate, no filter, no interlace
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ADTS frames (AAC LC, 44.1 kHz, stereo) of silence-sized zero payloads, for the given seconds. */
    private static byte[] adtsAac(int seconds) {
        int frameLength = 200;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < seconds * 44100 / 1024; i++) {
            byte[] frame = new byte[frameLength];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xF1; // MPEG-4, no CRC
            frame[2] = (byte) 0x50; // LC, 44.1 kHz
            frame[3] = (byte) (0x80 | (frameLength >> 11)); // 2 channels
            frame[4] = (byte) (frameLength >> 3);
            frame[5] = (byte) (((frameLength & 7) << 5) | 0x1F);
            frame[6] = (byte) 0xFC;
            out.write(frame, 0, frameLength);
        }
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        NewsServer s = new NewsServer(args.length > 1 ? new File(args[1]) : null);
        s.start(port);
        System.out.println("NewsServer on " + s.baseUrl() + " serving " + s.dataDir.getAbsolutePath());
    }
}
