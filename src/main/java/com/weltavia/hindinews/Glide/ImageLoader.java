/*
 * Static helpers that start a Glide load of a URL into an ImageView. Each one shows a placeholder
 * drawable read from the WeltaViaApplication singleton while loading and on error. They differ in
 * whether the image is center-cropped, whether a 0.1 thumbnail and full disk caching are
 * requested, and whether exceptions are caught. Every request goes through Glide.with(context), so
 * Glide ties it to that context's lifecycle.
 */
package com.weltavia.hindinews.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {

    /**
     * Center-crops the image and uses defaultPlaceholder. The request sets no transition, so how
     * it appears depends only on Glide's defaults.
     */
    public static void loadWithFade(Context mContext, String url, ImageView imageView) {
        RequestBuilder glideRequest = Glide.with(mContext)
                .load(url)
                .centerCrop()
                .placeholder(com.weltavia.hindinews.activity.WeltaViaApplication.getInstance().defaultPlaceholder)
                .error(com.weltavia.hindinews.activity.WeltaViaApplication.getInstance().defaultPlaceholder);
        glideRequest.thumbnail(0.1f);
        // DiskCacheStrategy.ALL stores both the downloaded source data and the decoded,
        // transformed result on disk. A later load of the same URL can then skip the network.
        RequestBuilder requestBuilder = (RequestBuilder) glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(imageView);
    }

    /**
     * Uses fallbackPlaceholder instead of defaultPlaceholder and does not crop. Any exception
     * thrown while building or starting the request is printed rather than passed to the caller,
     * for example from Glide.with on a destroyed activity.
     */
    public static void loadImageSafely(Context mContext, String url, ImageView imageView) {
        try {
            RequestBuilder glideRequest = Glide.with(mContext)
                    .load(url)
                    .placeholder(com.weltavia.hindinews.activity.WeltaViaApplication.getInstance().fallbackPlaceholder)
                    .error(com.weltavia.hindinews.activity.WeltaViaApplication.getInstance().fallbackPlaceholder);
            glideRequest.thumbnail(0.1f);
            RequestBuilder requestBuilder = (RequestBuilder) glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadWithFade but with no center-crop and no thumbnail request.
     */
    public static void loadImageCached(Context mContext, String url, ImageView imageView) {
        RequestBuilder glideRequest = Glide.with(mContext)
                .load(url)
                .placeholder(com.weltavia.hindinews.activity.WeltaViaApplication.getInstance().defaultPlaceholder)
                .error(com.weltavia.hindinews.activity.WeltaViaApplication.getInstance().defaultPlaceholder);
        RequestBuilder requestBuilder = (RequestBuilder) glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(imageView);
    }

    /**
     * Sets no disk cache strategy, so Glide's default caching applies to this request.
     */
    public static void loadImage(Context mContext, String url, ImageView imageView) {

        RequestBuilder glideRequest = Glide.with(mContext)
                .load(url)
                .placeholder(com.weltavia.hindinews.activity.WeltaViaApplication.getInstance().defaultPlaceholder)
                .error(com.weltavia.hindinews.activity.WeltaViaApplication.getInstance().defaultPlaceholder);

        glideRequest.into(imageView);
    }

}
