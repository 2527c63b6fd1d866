package camera.state;

import androidx.camera.core.impl.x_2;
import androidx.camera.core.impl.z2_2;

import frame.FrameInfo;

import metadata.ImageMetadata;

/**
 * Forwards calls to the supplied {@link x_2} instance.
 */
public final class ForwardingCameraSession implements FrameInfo {

    private final x_2 delegate;

    /**
     * Constructs an instance of this class that forwards calls to the supplied
     * {@link x_2} instance.
     *
     * @param delegate The {@link x_2} instance to forward calls to.
     */
    public ForwardingCameraSession(x_2 delegate) {
        // There is no null check, so a null delegate fails only when a forwarding method is
        // called.
        this.delegate = delegate;
    }

    /** Returns the delegate {@link x_2} that calls are forwarded to. */
    public x_2 getDelegate() {
        return this.delegate;
    }


    @Override
    public void populateMetadata(ImageMetadata.Builder useCaseSessionConfig) {
        this.delegate.a(useCaseSessionConfig);
    }

    @Override
    public z2_2 getTags() {
        return this.delegate.b();
    }

    @Override
    public int getRotation() {
        // Rotation is always 0 here and is never read from the delegate.
        return 0;
    }

    @Override
    public long getTimestamp() {
        return this.delegate.getTimestamp();
    }
}
