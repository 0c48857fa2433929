/*
 * Converts a CastMediaItem into a Cast MediaInfo.
 */
package com.evvolin.livemidroll.evvolinExoCast;

import com.google.android.gms.cast.MediaInfo;

/**
 * Turns a cast item into the Cast SDK's media description.
 */
public class CastMediaFactory {
    public MediaInfo toMediaInfo(CastMediaItem item) {
        // The URI's string form becomes the content id, and the MIME type and title are copied
        // over.
        return new MediaInfo.Builder(item.uri.toString()).setContentType(item.mimeType).setTitle(item.title).build();
    }
}
