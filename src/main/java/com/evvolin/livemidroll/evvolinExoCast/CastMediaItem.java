/*
 * An immutable description of a cast stream, built through its nested Builder.
 */
package com.evvolin.livemidroll.evvolinExoCast;

import android.net.Uri;

/**
 * One stream to send to a cast device: its address, title and MIME type.
 */
public class CastMediaItem {
    public final Uri uri;
    public final String title;
    public final String mimeType;

    /**
     * The constructor is private, so items come only from the Builder.
     */
    private CastMediaItem(Uri uri, String title, String mimeType) {
        this.uri = uri;
        this.title = title;
        this.mimeType = mimeType;
    }

    /**
     * Each setter returns the builder, so calls can be chained. A field that is never set stays
     * null.
     */
    public static class Builder {
        private Uri uri;
        private String title;
        private String mimeType;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * build checks nothing, so null fields pass straight into the item.
         */
        public CastMediaItem build() {
            return new CastMediaItem(uri, title, mimeType);
        }
    }
}
