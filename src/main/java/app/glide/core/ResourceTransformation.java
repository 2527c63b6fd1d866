/*
 * Transformation contract: turns a Resource into another at a target size, and also acts as a
 * cache key.
 */
package app.glide.core;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation extends KeyBase {

    Resource transform(Context context, Resource resource, int outWidth, int outHeight);

}
