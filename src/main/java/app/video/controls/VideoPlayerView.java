/*
 * Holds the ad player's state values and the media formats it supports.
 */
package app.video.controls;

/**
 * The ad video player's states and the media formats it can play (by MIME type part).
 */
public class VideoPlayerView {
    public enum PlayerState {
        UNKNOWN, LOADED, PLAYING, PAUSED, STOPPED, COMPLETE, ERROR
    }

    public enum MediaFormat {
        /**
         * Each value is the subtype part of a video MIME type; for example, "video/mp4" carries
         * "mp4".
         */
        MEDIA_MP4("mp4"), MEDIA_WEBM("webm"), MEDIA_3GPP("3gpp");

        private final String value;

        MediaFormat(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
