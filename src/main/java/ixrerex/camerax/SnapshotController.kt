/*
 * Freezes the camera preview by copying its current frame into an overlay image view, and later
 * hides and releases that copy. It also turns taps and touches on the preview into focus requests.
 * Both views are held weakly, so each method quietly does nothing while a view is unset or has
 * been collected. The snapshot bitmap is owned here, and replacing it recycles the old one.
 */
package ixrerex.camerax

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView
import com.ixrerex.commons.camera.Size
import java.lang.ref.WeakReference

class SnapshotController : CameraUiHolder, View.OnClickListener, View.OnTouchListener {
    var snapshotRef: WeakReference<ImageView>? = null
    var previewRef: WeakReference<PreviewView>? = null

    // Setting a new snapshot recycles the previous one
    private var snapshot: Bitmap? = null
        set(value) {
            field?.recycle()
            field = value
        }

    var touchListener: FocusCallback? = null

    fun captureSnapshot() {
        // Assigning through the setter recycles the previous snapshot. The bitmap is null when the
        // preview has no frame yet, and the overlay is then still shown, but with no image.
        snapshot = previewRef?.get()?.bitmap

        snapshotRef?.get()?.let {
            it.background = BitmapDrawable(it.context?.resources, snapshot)
            it.visibility = View.VISIBLE
            it.invalidate()
        }
    }

    private fun hideSnapshot() {
        snapshotRef?.get()?.let {
            it.visibility = View.GONE
            // The background is cleared before the setter recycles the bitmap, so the view no
            // longer refers to it when it is recycled.
            it.background = null
        }

        snapshot = null
    }

    fun hideSnapshotDelayed() {
        // Posted on the overlay view itself, so hideSnapshot runs on that view's thread 200 ms
        // later, and nothing is scheduled if the view is gone.
        snapshotRef?.get()?.postDelayed({
            hideSnapshot()
        }, 200)
    }

    override fun onClick(v: View) {
        // Focuses on the preview centre: a 1080x1920 preview gives (540, 960), and a missing
        // preview gives (0, 0).
        val size = Size(previewRef?.get()?.width ?: 0, previewRef?.get()?.height ?: 0)

        touchListener?.invoke(size.width / 2, size.height / 2)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        event.let { e ->
            val x = e.x.toInt()
            val y = e.y.toInt()

            // Only the first touch of a gesture requests focus. Returning false leaves the event
            // to the view's other handlers, such as the click listener.
            if (e.action == MotionEvent.ACTION_DOWN) {
                touchListener?.invoke(x, y)
            }
        }

        return false
    }
}
