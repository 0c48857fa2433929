/*
 * Builds a display label for a track Format from localized string resources. getTrackName
 * classifies the format with getTrackType, then formats the pieces that kind of track has. It
 * joins the non-empty pieces through the exo_item_list pattern and falls back to the unknown-track
 * string when nothing is left.
 */
package app.ui.track;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.pellenex.app.R;

import java.util.Locale;

public class DefaultTrackNameProvider implements TrackNameProvider {
    private final Resources resources;

    public DefaultTrackNameProvider(Resources resources) {
        this.resources = Assertions.checkNotNull(resources);
    }

    @Override
    public String getTrackName(Format format) {
        int trackType = getTrackType(format);
        // Type 2 (video) gives resolution and bitrate, type 1 (audio) gives language, channels and
        // bitrate, and any other type gives language only. For example, a 1280x720 video at
        // 2,500,000 bps joins the resolution text with a bitrate of 2.5.
        String trackName =
                trackType == 2
                        ? joinNonEmpty(formatResolution(format), formatBitrate(format))
                        : trackType == 1
                        ? joinNonEmpty(
                        formatLanguage(format), formatAudioChannels(format), formatBitrate(format))
                        : formatLanguage(format);
        return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
    }

    private String formatAudioChannels(Format format) {
        // An unknown count (-1) or any count below 1 gives an empty piece, which joinNonEmpty
        // drops.
        if (format.channelCount == -1 || format.channelCount < 1) {
            return "";
        } else {
            switch (format.channelCount) {
                case 1:
                    return resources.getString(R.string.exo_track_mono);
                case 2:
                    return resources.getString(R.string.exo_track_stereo);
                // Counts 3 to 5 and any count above 8 fall to the generic surround label; 6 and 7
                // give 5.1, and 8 gives 7.1.
                case 3:
                case 4:
                case 5:
                default:
                    return resources.getString(R.string.exo_track_surround);
                case 6:
                case 7:
                    return resources.getString(R.string.exo_track_surround_5_point_1);
                case 8:
                    return resources.getString(R.string.exo_track_surround_7_point_1);
            }
        }
    }

    private String formatLanguageName(String language) {
        // From API 21 the string is parsed as a BCP 47 tag; older devices treat it as a bare
        // language code. The name is rendered in the device's default locale.
        Locale languageLocale = Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
        return languageLocale.getDisplayLanguage();
    }

    private String formatBitrate(Format format) {
        int bitrate = format.bitrate;
        // Bits per second are divided into millions before formatting, so 128,000 becomes 0.128.
        return bitrate == -1 ? "" : resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f);
    }

    private String formatResolution(Format format) {
        int width = format.width;
        int height = format.height;
        return width != -1 && height != -1
                ? resources.getString(R.string.exo_track_resolution, width, height)
                : "";
    }

    private String formatLanguage(Format format) {
        String language = format.language;
        // Null, empty and "und" language codes give no piece.
        return TextUtils.isEmpty(language) || "und".equals(language)
                ? ""
                : formatLanguageName(language);
    }

    /**
     * Items must be non-null, and empty ones are skipped. The first non-empty item starts the
     * result, and each later one is folded in with exo_item_list, so three items nest as
     * list(list(a, b), c).
     */
    private String joinNonEmpty(String... items) {
        String combined = "";

        for (String str : items) {
            if (str.length() > 0) {
                if (TextUtils.isEmpty(combined)) {
                    combined = str;
                } else {
                    combined = resources.getString(R.string.exo_item_list, combined, str);
                }
            }
        }

        return combined;
    }

    private static int getTrackType(Format format) {
        // Checks run in order: sample MIME type, codec strings for video and then audio, then
        // dimensions. With no MIME type or codecs, width and height of -1 and channelCount 2, the
        // result is 1. If only one dimension is -1, the format counts as video.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType != -1) {
            return trackType;
        } else if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
            return 2;
        } else if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
            return 1;
        } else if (format.width == -1 && format.height == -1) {
            return format.channelCount == -1 && format.sampleRate == -1 ? -1 : 1;
        } else {
            return 2;
        }
    }
}
