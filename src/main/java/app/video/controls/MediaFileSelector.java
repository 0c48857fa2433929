/*
 * Chooses which ad media file to play, which companion ad to show as an end card, and how long to
 * play. pickBestMedia filters candidates by MIME type, preferring non-WebM files, and then picks
 * the closest match by bitrate and screen size. The other static helpers do not depend on each
 * other and share no state: getTimeoutForFlags picks a timeout from connection flags, pickEndCard
 * chooses an end card by aspect ratio, getDensityScale picks a density scale, and resolveDuration
 * applies a duration rule.
 */
package app.video.controls;

import android.content.Context;

import com.ads.sdk.common.utility.DisplayUtils;
import com.ads.sdk.video.DurationConfig;
import com.ads.sdk.video.model.MediaFile;
import com.ads.sdk.video.model.creative.CompanionAd;

import java.util.ArrayList;
import java.util.List;

public class MediaFileSelector {

    /**
     * Returns null when mediaFiles is null or no file matches a format. Otherwise it returns the
     * supported file with the lowest computeDeviation, and on a tie the earlier file wins.
     */
    public static MediaFile pickBestMedia(List<MediaFile> mediaFiles, VideoPlayerView.MediaFormat[] supportedFormats, int targetBitrate, int screenWidth, int screenHeight) {
        MediaFile targetMediaFile;
        List<MediaFile> supportedMediaFiles;
        List<MediaFile> filteredMediaFiles = mediaFiles;
        if (filteredMediaFiles != null) {
            supportedMediaFiles = new ArrayList<>();
            List<MediaFile> nonWebMMediaFiles = new ArrayList<>();
            for (MediaFile mediaFile : filteredMediaFiles) {
                for (VideoPlayerView.MediaFormat format : supportedFormats) {
                    String mediaMimeType = mediaFile.getMimeType();
                    // A file is kept when its MIME type contains the format value as a substring.
                    // The break adds each file at most once, credited to the first matching format
                    // in supportedFormats order.
                    if (mediaMimeType != null && mediaMimeType.contains(format.getValue())) {
                        supportedMediaFiles.add(mediaFile);
                        if (format != VideoPlayerView.MediaFormat.MEDIA_WEBM) {
                            nonWebMMediaFiles.add(mediaFile);
                        }
                        break;
                    }
                }
            }
            // Prefer non-WebM files when any are available
            if (!nonWebMMediaFiles.isEmpty()) {
                supportedMediaFiles = nonWebMMediaFiles;
            }
        } else {
            supportedMediaFiles = null;
        }
        if (supportedMediaFiles != null && supportedMediaFiles.size() > 0) {
            int supportedMediaCount = supportedMediaFiles.size();
            if (supportedMediaCount == 1) {
                targetMediaFile = supportedMediaFiles.get(0);
            } else {
                targetMediaFile = supportedMediaFiles.get(0);
                // For example, with target bitrate 1000 and a 1280x720 screen, a file at 800 and
                // 1280x720 scores 0.2. A file at 1000 and 640x360 scores 0+0.5+0.5=1.0, so the
                // first file is chosen.
                float minDeviation = computeDeviation(targetMediaFile, targetBitrate, screenWidth, screenHeight);
                for (int i = 1; i < supportedMediaFiles.size(); i = i + 1) {
                    MediaFile mediaFile = supportedMediaFiles.get(i);
                    float deviation = computeDeviation(mediaFile, targetBitrate, screenWidth, screenHeight);
                    if (deviation < minDeviation) {
                        minDeviation = deviation;
                        targetMediaFile = mediaFile;
                    }
                }
            }
        } else {
            targetMediaFile = null;
        }
        return targetMediaFile;
    }

    // Sum of the relative differences in bitrate, width and height
    private static float computeDeviation(MediaFile mediaFile, float targetBitrate, int screenWidth, int screenHeight) {
        // All terms use float division, so a zero target bitrate or screen dimension gives
        // Infinity or NaN rather than throwing.
        float percentageDeviation = targetBitrate;
        return Math.abs((mediaFile.getBitrate() - targetBitrate) / percentageDeviation) + Math.abs(((float) (mediaFile.getWidth() - screenWidth)) / ((float) screenWidth)) + Math.abs(((float) (mediaFile.getHeight() - screenHeight)) / ((float) screenHeight));
    }

    /**
     * Returns 1000 when Wi-Fi and cellular are both connected and 2000 for cellular alone. It
     * returns 600 for Wi-Fi alone or for no connection, because both of those fall through to the
     * final return.
     */
    public static int getTimeoutForFlags(boolean wifiConnected, boolean cellularConnected) {
        if (!wifiConnected || cellularConnected) {
            if (wifiConnected) {
                return 1000;
            }
            if (cellularConnected) {
                return 2000;
            }
        }
        return 600;
    }

    /**
     * Companion ads of type end-card are considered first, and all ads are considered when none
     * has that type. The result is the card with the smallest aspect error that is within both
     * tolerances, or null if no card qualifies.
     */
    public static CompanionAd pickEndCard(List<CompanionAd> companionAds, int width, int height, float allowedNormalizedAspectError, float maxNormalizedDistance) {
        List<CompanionAd> endCards = new ArrayList<>();
        float relativeAspect = ((float) width) / ((float) height);
        for (CompanionAd ending : companionAds) {
            if ("end-card".equals(ending.getType())) {
                endCards.add(ending);
            }
        }
        if (endCards.isEmpty()) {
            endCards.addAll(companionAds);
        }
        // Start value for the minimum search. The strict less-than keeps the earlier card when two
        // cards tie.
        float leastError = 9999.0f;
        CompanionAd wanted = null;
        for (CompanionAd card : endCards) {
            int cardWidth = DisplayUtils.toPixels(card.getWidth());
            int cardHeight = DisplayUtils.toPixels(card.getHeight());
            // Aspect error is computed on the pixel-converted card size. For a 320x480 area
            // (aspect 0.667), a 300x250 card has ratio 1.2, so 1.2/0.667 = 1.8 and the error is
            // 0.8.
            float aspectError = Math.abs(1.0f - ((float) cardWidth) / cardHeight / relativeAspect);
            float widthError = Math.abs(1.0f - ((float) cardWidth) / ((float) width));
            if (allowedNormalizedAspectError >= aspectError && aspectError < leastError && widthError <= maxNormalizedDistance) {
                leastError = aspectError;
                wanted = card;
            }
        }
        return wanted;
    }

    /**
     * Returns 2 for display density 2.0 and above and 1 for anything lower.
     */
    public static int getDensityScale(Context context) {
        int i;
        if (context.getResources().getDisplayMetrics().density >= 2.0f) {
            i = 2;
        } else {
            i = 1;
        }
        return i;
    }

    /**
     * In mode 0 the caller's duration is used, or the fixed duration when the caller's is 0. In
     * mode 1 the limit applies only when defaultDuration is above the threshold. A resolved 0
     * means defaultDuration is used, and the result never exceeds defaultDuration. For example,
     * mode 1 with threshold 30, default 45 and limit 15 gives min(45, 15) = 15.
     */
    public static double resolveDuration(double customDuration, DurationConfig durationConfig, long defaultDuration) {
        if (durationConfig.getMode() == 0) {
            if (customDuration == 0.0d) {
                customDuration = durationConfig.getFixedDuration();
            }
        } else if (durationConfig.getMode() != 1 || defaultDuration <= durationConfig.getThreshold()) {
            customDuration = 0.0d;
        } else {
            customDuration = durationConfig.getLimitDuration();
        }
        return customDuration == 0.0d ? (double) defaultDuration : Math.min((double) defaultDuration, customDuration);
    }
}
