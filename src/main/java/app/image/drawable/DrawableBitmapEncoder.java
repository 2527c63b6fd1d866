/*
 * Encodes a drawable resource by taking the Bitmap out of its BitmapDrawable, wrapping it in a
 * BitmapResource tied to the pool, and handing that to the delegate encoder. The delegate also
 * decides the encode strategy.
 */
package app.image.drawable;

import android.graphics.drawable.BitmapDrawable;

import app.glide.core.EncodeStrategy;
import app.glide.core.Options;
import app.glide.core.ResourceEncoderProvider;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A {@link ResourceEncoderProvider} that encodes {@link android.graphics.drawable.BitmapDrawable}s
 * by passing their bitmap to another encoder.
 */
public class DrawableBitmapEncoder implements ResourceEncoderProvider {

    private final BitmapPool bitmapPool;
    private final ResourceEncoderProvider encoder;

    public DrawableBitmapEncoder(BitmapPool bitmapPool, ResourceEncoderProvider encoder) {
        this.bitmapPool = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // Casts the untyped data to Resource, so any other type fails with ClassCastException
        // before the delegate is reached.
        return encode((Resource) data, file, options);
    }

    public boolean encode(Resource resource, File file,
                          Options options) {
        // A new BitmapResource is made on each call. The resource's get() must return a
        // BitmapDrawable, or the cast fails.
        return encoder.encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), bitmapPool),
                file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return encoder.getEncodeStrategy(options);
    }
}
