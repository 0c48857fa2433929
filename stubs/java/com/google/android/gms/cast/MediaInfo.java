// Stand-in for the Cast SDK's MediaInfo (holds what the cast helpers give it).
package com.google.android.gms.cast;

public class MediaInfo {
    private final String contentId;
    /**
     * Stored but never readable here; the SDK's MediaInfo offers getContentType.
     */
    private final String contentType;
    private final String title;

    MediaInfo(String contentId, String contentType, String title) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.title = title;
    }

    public String getContentId() {
        return contentId;
    }

    public static class Builder {
        private final String contentId;
        private String contentType;
        private String title;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId, contentType, title);
        }
    }
}
