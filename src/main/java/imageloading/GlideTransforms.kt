package imageloading

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.FitCenter

// Written from its caller (the v1 QR installation tab): the transformation a loaded QR image gets,
// scaled whole into its view so that no part of the code is cropped.
object GlideTransforms {
    fun defaultTransform(): Transformation<Bitmap> = FitCenter()
}
