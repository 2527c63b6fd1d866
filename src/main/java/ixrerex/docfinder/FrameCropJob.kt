/*
 * The NV21 bytes are decoded at the width and height stored in the frame metadata. The bitmap is
 * then passed to cropRotateScale together with that metadata, the camera settings and the crop
 * rectangle, which do the actual work.
 */
package ixrerex.docfinder

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.utils.cropRotateScale
import com.ixrerex.commons.utils.nv21ToBitmap

/**
 * Converts an NV21 camera frame into a bitmap and crops, rotates and scales it.
 */
internal class FrameCropJob(
    private val frame: Frame,
    private val settings: CameraSettings,
    private val cropRect: Rect
) {
    suspend fun crop(): Bitmap =
        nv21ToBitmap(
            frame.byteArray,
            frame.metadata.size.width,
            frame.metadata.size.height
        )
            .cropRotateScale(
                frame.metadata,
                settings,
                cropRect,
                true
            )
}
