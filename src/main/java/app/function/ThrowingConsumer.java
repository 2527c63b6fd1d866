/*
 * Consumes one untyped value and may throw the checked CameraSource.TakePictureException, which
 * callers must handle or declare.
 */
package app.function;

import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSource;

public interface ThrowingConsumer {
    void accept(Object value) throws CameraSource.TakePictureException;
}
