/*
 * Builds a readable label for a track from its format fields. getTrackTypeScore picks which pieces
 * apply: resolution and bitrate for 2, language, channel name and bitrate for 1, and language
 * alone otherwise. joinNonEmpty combines them with the exo_item_list string. Each piece helper
 * returns an empty string when its field is -1 or absent, so missing data drops out, and an
 * all-empty result becomes exo_track_unknown.
 */
package com.weltavia.hindinews.player.track;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.p1.e_2;
import com.google.android.exoplayer2.p1.j0;
import com.google.android.exoplayer2.p1.t;
import com.zee24taas.news.R;

import java.util.Locale;

public class TrackNameProvider {

    private final Resources resources;

    public TrackNameProvider(Resources resources) {
        this.resources = e_2.e(resources);
    }

    /**
     * For example, a type-2 format with width -1 loses its resolution piece, so the label is the
     * bitrate text alone.
     */
    public String getTrackName(f0 format) {
        int trackType = getTrackTypeScore(format);
        String trackName;
        if (trackType == 2) {
            trackName = joinNonEmpty(getResolutionText(format), getBitrateText(format));
        } else if (trackType == 1) {
            trackName = joinNonEmpty( getLanguageText(format), getChannelName(format),getBitrateText(format));
        } else {  // Text or other.
            trackName = joinNonEmpty(getLanguageText(format));
        }
        return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
    }

    private String getChannelName(f0 format) {
        int channelCount = format.v;
        // Any count below 1, including -1, gives an empty string.
        if (channelCount == -1 || channelCount < 1) {
            return "";
        }
        switch (channelCount) {
            case 1:
                return resources.getString(R.string.exo_track_mono);
            case 2:
                return resources.getString(R.string.exo_track_stereo);
            // 6 and 7 channels share the 5.1 label; counts 3 to 5 and above 8 get the generic
            // surround label.
            case 6:
            case 7:
                return resources.getString(R.string.exo_track_surround_5_point_1);
            case 8:
                return resources.getString(R.string.exo_track_surround_7_point_1);
            default:
                return resources.getString(R.string.exo_track_surround);
        }
    }
    private String getBitrateText(f0 format) {

        // Bits per second become megabits, so 1500000 passes 1.5 to the format string.
        int bitrate = format.e;
        return bitrate == -1 ? ""
                : resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f);
    }

    private String getLanguageText(f0 format) {
        String language = format.A;
        // An empty tag or "und" gives no language piece.
        return TextUtils.isEmpty(language) || "und".equals(language) ? ""
                : getLanguageDisplayName(language);
    }

    private String getLanguageDisplayName(String language) {
        Locale locale =
                j0.a >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
        return locale.getDisplayLanguage();
    }

    private String getResolutionText(f0 format) {
        int width = format.n;
        int height = format.o;
        // Either dimension at -1 drops the resolution piece.
        return width == -1 || height == -1 ? ""
                : resources.getString(R.string.exo_track_resolution, width, height);
    }

    /**
     * Infers the track type of a format.
     *
     * @param format The format.
     * @return 2 for video, 1 for audio, -1 when the type is unknown.
     */
    private static int getTrackTypeScore(f0 format) {
        // Any result other than -1 is returned as is; getTrackName treats values other than 2 and
        // 1 like text.
        int trackType = t.h(format.i);
        if (trackType != -1) {
            return trackType;
        }
        // Assume codec of format matches media's sample mime type
        if (t.k(format.f) != null) {
            return 2;
        } else if (t.b(format.f) != null) {
            return 1;
        }
        // Unknown track type (but likely text)
        if (format.n != -1 || format.o != -1) {
            // Video resolution may be set
            return 2;
        } else if (format.v != -1 || format.w != -1) {
            // Audio channels or samplerate may be set
            return 1;
        }
        return -1;
    }

    /**
     * Each item must be non-null; empty items are skipped. For non-empty a, b and c the result is
     * exo_item_list applied to (exo_item_list of a and b) and c, and for only b it is b itself.
     */
    private String joinNonEmpty(String... items) {
        String itemList = "";
        for (String itemText : items) {
            if (itemText.length() > 0) {
                if (TextUtils.isEmpty(itemList)) {
                    itemList = itemText;
                } else {
                    itemList = resources.getString(R.string.exo_item_list, itemList, itemText);
                }
            }
        }
        return itemList;
    }
}
