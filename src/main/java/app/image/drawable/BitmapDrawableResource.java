package app.image.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/**
 * Presents a Bitmap resource as a BitmapDrawable; size, recycling and initialisation all go to the
 * wrapped resource.
 */
public final class BitmapDrawableResource implements Resource, Initializable {
    private final Resources resources;
    private final Resource wrapped;

    /**
     * Returns a new Resource wrapping the given Resource<Bitmap>, or null if the given Resource<Bitmap>
     * is null.
     *
     * @param resources The Resources object to use to create the new BitmapDrawable.
     *
     * @param bitmapResource A Resource wrapping a Bitmap.
     */
    public static Resource create(Resources resources,
                                  Resource bitmapResource) {
        // A null input yields null, not a wrapper, so a null decode result passes straight
        // through.
        if (bitmapResource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, bitmapResource);
    }

    private BitmapDrawableResource(Resources resources,
                                   Resource wrapped) {
        this.resources = Preconditions.checkNotNull(resources);
        this.wrapped = Preconditions.checkNotNull(wrapped);
    }

    @Override
    public Class getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // Builds a new BitmapDrawable on every call around the wrapped Bitmap; wrapped.get() must
        // return a Bitmap.
        return new BitmapDrawable(resources, (Bitmap) wrapped.get());
    }

    @Override
    public int getSize() {
        return wrapped.getSize();
    }

    @Override
    public void recycle() {
        wrapped.recycle();
    }

    @Override
    public void initialize() {
        // Initialisation is passed on only when the wrapped resource supports it; otherwise
        // nothing happens.
        if (wrapped instanceof Initializable) {
            ((Initializable) wrapped).initialize();
        }
    }
}
