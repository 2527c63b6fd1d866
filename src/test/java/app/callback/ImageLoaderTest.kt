/*
 * Checks which bitmap transformation loadImage puts on an ImageView's Glide request for a given
 * mix of circle, corner radius and centre-crop options. The helper reads the request Glide stores
 * on the view, then pulls its options out by reflection.
 */
package app.callback

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // The options of the request Glide keeps on the view's tag.
    private fun bitmapTransformation(view: ImageView): Transformation<*>? {
        // The request is stored on the view under Glide's custom view target tag.
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        // `requestOptions` is not public, so reflection opens it.
        val field = request.javaClass.getDeclaredField("requestOptions").apply { isAccessible = true }
        // Only the transformation registered for Bitmap is compared.
        return (field.get(request) as BaseRequestOptions<*>).transformations[Bitmap::class.java]
    }

    @Test
    fun circleWinsOverCornersAndCentreCropOnlyShapesRoundedCorners() {
        val circle = ImageView(context).apply { loadImage("https://img/a.png", circle = true, cornerRadius = 8) }
        // Circle is asked for together with a radius of 8, yet only CircleCrop is applied.
        assertEquals(CircleCrop(), bitmapTransformation(circle))

        val cropped = ImageView(context).apply { loadImage("https://img/a.png", cornerRadius = 8, centerCrop = true) }
        assertEquals(MultiTransformation(CenterCrop(), RoundedCorners(8)), bitmapTransformation(cropped))

        val fitted = ImageView(context).apply { loadImage("https://img/a.png", cornerRadius = 8) }
        // Without centerCrop the corners are paired with FitCenter instead.
        assertEquals(MultiTransformation(FitCenter(), RoundedCorners(8)), bitmapTransformation(fitted))
    }
}
