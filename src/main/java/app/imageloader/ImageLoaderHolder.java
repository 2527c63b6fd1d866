/*
 * Keeps one lazily created c_2 in a static field, built by d_2.a on the first request; later calls
 * return the cached value.
 */
package app.imageloader;

import android.content.Context;

import coil.c_2;
import coil.d_2;

public final class ImageLoaderHolder {
    private static c_2 imageLoader;
    public static final ImageLoaderHolder instance = new ImageLoaderHolder();

    private ImageLoaderHolder() {}

    public static final c_2 getImageLoader(Context context) {
        // Unsynchronized fast path. When the field is null, createImageLoader rechecks it under
        // the lock, so concurrent first calls create only one.
        return imageLoader != null ? imageLoader : instance.createImageLoader(context);
    }

    private synchronized c_2 createImageLoader(Context context) {
        c_2 cachedImageLoader = imageLoader;
        if (cachedImageLoader != null) {
            return cachedImageLoader;
        }
        context.getApplicationContext();

        c_2 createdImageLoader = d_2.a(context);
        imageLoader = createdImageLoader;
        return createdImageLoader;
    }
}
