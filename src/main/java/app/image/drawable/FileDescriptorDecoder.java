/*
 * Decodes bitmaps from file descriptors by delegating to LorneZoStatus, after a size gate that
 * applies only on two manufacturers. handles() requires both the size gate and the delegate's own
 * test. decode() skips the size check and forwards directly.
 */
package app.image.drawable;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import app.glide.core.Decoder2;
import app.glide.core.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * A decoder for bitmaps from {@link android.os.ParcelFileDescriptor}s.
 *
 * @see LorneZoStatus
 */
public final class FileDescriptorDecoder implements Decoder2 {
    private final LorneZoStatus decoder;

    public FileDescriptorDecoder(LorneZoStatus decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handles(Object source, Options options) {
        return handles((ParcelFileDescriptor) source, options);
    }

    public boolean handles(ParcelFileDescriptor source, Options options) {
        return isSupportedSize(source) && decoder.handles(source);
    }

    private boolean isSupportedSize(ParcelFileDescriptor source) {
        // The manufacturer match ignores case. The limit is 512 * 1024 * 1024 = 536,870,912 bytes,
        // which fits in an int and is compared against the long from getStatSize(). Every other
        // manufacturer passes at any size.
        String manufacturer = Build.MANUFACTURER;
        // On HUAWEI and HONOR devices only files up to 512 MB are accepted
        return !("HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer))
                || source.getStatSize() <= (512 * 1024 * 1024);
    }

    @Override
    public Resource decode(
            Object source, int width, int height, Options options)
            throws IOException {
        return decode((ParcelFileDescriptor) source, width, height, options);
    }

    /**
     * This does not run handles() first, so it decodes whatever descriptor it is given.
     */
    public Resource decode(
            ParcelFileDescriptor source, int width, int height, Options options)
            throws IOException {
        return decoder.decode(source, width, height, options);
    }
}
