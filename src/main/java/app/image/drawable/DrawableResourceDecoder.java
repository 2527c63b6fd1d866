/*
 * Decodes through a delegate decoder and wraps each bitmap resource it yields in one that produces
 * BitmapDrawables with the given Resources. Whether a source is handled is left entirely to the
 * delegate.
 */
package app.image.drawable;

import android.content.res.Resources;

import app.glide.core.Decoder2;
import app.glide.core.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

import com.bumptech.glide.util.Preconditions;

/**
 * A ResourceDecoder that wraps another ResourceDecoder so that the resource it returns is wrapped
 * in a {@link BitmapDrawableResource}.
 *
 *
 * @see BitmapDrawableResource
 */
public class DrawableResourceDecoder implements Decoder2 {
    private final Resources resources;
    private final Decoder2 decoder;

    public DrawableResourceDecoder(Resources resources, Decoder2 decoder) {
        // Both collaborators are checked at construction, so a null fails here rather than during
        // decoding.
        this.resources = Preconditions.checkNotNull(resources);
        this.decoder = Preconditions.checkNotNull(decoder);
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        return decoder.handles(source, options);
    }

    @Override
    public Resource decode(
            Object source, int width, int height, Options options) throws IOException {
        Resource bitmapResource = decoder.decode(source, width, height, options);
        // A null from the delegate passes straight through, because create returns null for it.
        return BitmapDrawableResource.create(resources, bitmapResource);
    }
}
