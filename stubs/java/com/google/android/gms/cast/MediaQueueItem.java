// Stand-in for the Cast SDK's MediaQueueItem.
package com.google.android.gms.cast;

public class MediaQueueItem {
    private final MediaInfo media;

    MediaQueueItem(MediaInfo media) {
        this.media = media;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public static class Builder {
        private final MediaInfo media;

        /**
         * A null media is kept here, unlike the Cast SDK, whose Builder throws
         * IllegalArgumentException.
         */
        public Builder(MediaInfo media) {
            this.media = media;
        }

        public MediaQueueItem build() {
            return new MediaQueueItem(media);
        }
    }
}
