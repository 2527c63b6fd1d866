/*
 * Draws a fade from a previous drawable to a current one, with both children sending their
 * invalidation and scheduling requests through this drawable. start() records the start time and
 * marks the fade as running. Each draw then turns the elapsed uptime into a progress value and
 * calls invalidateSelf to ask for the next frame, until progress reaches 1. At that point the
 * previous drawable is released and only the current one is drawn. Alpha fading happens only when
 * reversed is set; otherwise the two children are drawn stacked at their own alpha.
 */
package app.callback

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.SystemClock
import kotlin.math.min

internal class CrossfadeDrawable(
    previousDrawable: Drawable,
    private val currentDrawable: Drawable
) : Drawable(), Drawable.Callback {

    /**
     * Nullable copy of the constructor argument, so the reference can be dropped once the fade
     * finishes.
     */
    private var previousDrawable: Drawable? = previousDrawable
    /**
     * Zero means the fade has not started, and computeProgress then reports 0.
     */
    private var startTimeMillis: Long = 0
    private var running = false
    private var reversed = false
    private var durationMillis = 300f
    /**
     * Full-opacity value that the children are reset to after every faded draw.
     */
    private var alpha = 255

    /**
     * Registering as callback routes the children's invalidate and schedule calls to the host
     * through the overrides below.
     */
    init {
        previousDrawable.callback = this
        currentDrawable.callback = this
    }

    private fun computeProgress(): Float {
        if (startTimeMillis == 0L) {
            return 0f
        }
        // Example: with a duration of 200 and 50 ms elapsed, progress is 0.25; at 250 ms it is
        // 1.25, which min clamps to 1.
        val normalizedTime: Float = (
            SystemClock.uptimeMillis() -
                startTimeMillis
            ).toFloat() / durationMillis
        return min(1f, normalizedTime)
    }

    fun setReversed(reversed: Boolean) {
        this.reversed = reversed
    }

    fun start() {
        running = true
        startTimeMillis = SystemClock.uptimeMillis()
        invalidateSelf()
    }

    fun setDurationMillis(durationMillis: Float) {
        this.durationMillis = durationMillis
        // Setting the duration also restarts the timer, so this call starts the fade.
        start()
    }

    override fun draw(canvas: Canvas) {
        // When no fade is running, both drawables are drawn stacked; previous is null after a
        // finished fade.
        if (!running) {
            previousDrawable?.draw(canvas)
            currentDrawable.draw(canvas)
            return
        }
        val progress: Float = computeProgress()
        // Once the fade is done, detach the old child and stop the animation, so later draws take
        // the not-running branch.
        if (progress >= 1f) {
            previousDrawable?.callback = null
            running = false
            previousDrawable = null
            currentDrawable.draw(canvas)
        } else {
            if (reversed) {
                // Example: alpha 255 and progress 0.4 give currentAlpha 102, so the previous
                // drawable is drawn at 153.
                val currentAlpha: Int = (alpha * progress).toInt()
                previousDrawable?.alpha = 0b11111111 - currentAlpha
                previousDrawable?.draw(canvas)
                // Restore the child's alpha after the frame so the faded value stays local to this
                // draw.
                previousDrawable?.alpha = alpha
                currentDrawable.alpha = currentAlpha
                currentDrawable.draw(canvas)
                currentDrawable.alpha = alpha
            } else {
                previousDrawable?.draw(canvas)
                currentDrawable.draw(canvas)
            }
            // Requesting another frame keeps the fade advancing until progress reaches 1.
            invalidateSelf()
        }
    }

    override fun getAlpha(): Int = alpha

    override fun getIntrinsicHeight(): Int = if (!running) {
        previousDrawable?.intrinsicHeight ?: 0
    } else {
        currentDrawable.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int = if (!running) {
        previousDrawable?.intrinsicWidth ?: 0
    } else {
        currentDrawable.intrinsicWidth
    }

    /**
     * -2 is PixelFormat.TRANSLUCENT.
     */
    override fun getOpacity(): Int = -2

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    /**
     * Both children always fill this drawable's bounds.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        previousDrawable?.bounds = bounds
        currentDrawable.bounds = bounds
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
        scheduleSelf(what, time)
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }
}
