/*
 * Draws a half-circle gauge: a 180-degree track arc, with a progress arc of the same bounds and
 * start angle drawn over it. Progress is held in degrees (0 to 180). updateProgress caps it at
 * 180, while animateTo takes a 0–100 value and scales it by 1.8 before animating. onMeasure sizes
 * the arc's bounding box from the measure spec, or from the screen width when a spec is
 * unspecified. setGradientColors and animateTo are posted to the view's queue, so they read
 * viewWidth and progress when they run, not when they are called.
 */
package com.calralia.designsystem.progressbars

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.callback.DarkModeChecker
import app.callback.dpToPx
import kotlin.math.max
import kotlin.math.roundToLong
import app.resources.Styleables

class CalraliaSemiProgress(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    private val progressPaint = Paint()
    private val trackPaint = Paint()
    private val defaultStrokeWidth: Float = 14.dpToPx(context).toFloat()
    private val defaultTrackStrokeWidth: Float = 14.dpToPx(context).toFloat()
    /**
     * Canvas angles run clockwise from 3 o'clock, so starting at 180 and sweeping 180 draws the
     * upper half of the oval, from 9 o'clock over the top to 3 o'clock.
     */
    private val startAngle = 180f
    private val sweepAngle = 180f
    private val arcBounds = RectF()
    /**
     * Sweep of the progress arc in degrees, not a percentage.
     */
    private var progress = 0f
    private var roundedCorner = true
    private val defaultProgressColor = Color.parseColor("#FAFAFA")
    /**
     * Picked once at construction, so a later theme change does not recolour an existing view.
     */
    private val defaultTrackColor = if (DarkModeChecker.isDarkMode(context)) Color.parseColor("#343434") else Color.parseColor("#E3E3E3")
    private val progressStrokeWidth: Float
    private val trackStrokeWidth: Float
    private val progressColor: Int
    private val trackColor: Int
    /**
     * Fallback sizes, replaced on every onMeasure pass.
     */
    private var viewWidth = 93f
    private var viewHeight = 133f

    init {
        // readAttributes recycles this array, so it must not be read after the next call.
        val typedArray = context.obtainStyledAttributes(attributeSet, Styleables.CalraliaSemiCircleProgress)
        readAttributes(typedArray)
        progressStrokeWidth = defaultStrokeWidth
        trackStrokeWidth = defaultTrackStrokeWidth
        progressColor = defaultProgressColor
        trackColor = defaultTrackColor
        // Caps an attribute value above 180 before the first draw.
        updateProgress(progress)
        progressPaint.strokeWidth = progressStrokeWidth
        trackPaint.strokeWidth = trackStrokeWidth
        progressPaint.style = Paint.Style.STROKE
        trackPaint.color = trackColor
        progressPaint.color = progressColor
        trackPaint.style = Paint.Style.STROKE
        setRoundedCorner(roundedCorner)
    }

    /**
     * Recycles the array it is given, so each call needs a freshly obtained TypedArray.
     */
    fun readAttributes(typedArray: TypedArray) {
        progress = typedArray.getFloat(Styleables.CalraliaSemiCircleProgress_progress, 0f)
        roundedCorner = typedArray.getBoolean(Styleables.CalraliaSemiCircleProgress_rounded_corner, true)
        typedArray.recycle()
    }

    // Invoked by the animator's update listener in runAnimation.
    private fun setProgress(progress: Float) {
        // No cap is applied here; onDraw's call to updateProgress caps the value at draw time.
        this.progress = progress
        invalidate()
    }

    fun updateProgress(progress: Float) {
        when {
            // For example, 200 becomes 180 and 90 stays 90.
            progress >= sweepAngle -> this.progress = sweepAngle
            else -> this.progress = progress
        }
        invalidate()
    }

    fun setGradientColors(startColor: Int, endColor: Int, progress: Float) {
        // progress here is a 0–100 percentage that places the end color stop, not the arc's degree
        // value.
        post { applyGradient(startColor, endColor, progress, this) }
    }

    fun animateTo(targetProgress: Float, duration: Float = 1000f) {
        post { runAnimation(targetProgress, this, duration) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Caps any value set through setProgress before it is used as the sweep.
        updateProgress(progress)
        // The track is drawn first, so the progress arc paints over it.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint)
        canvas.drawArc(arcBounds, startAngle, progress, false, progressPaint)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A mode other than UNSPECIFIED means the spec is EXACTLY or AT_MOST.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
            viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        } else {
            val displaymetrics: DisplayMetrics = context.resources.displayMetrics
            // With the screen width at 1080 px and 49dp equal to 147 px, the result is 540 - 147 =
            // 393, giving a 393 x 393 box.
            viewHeight = (displaymetrics.widthPixels / 2 - 49.dpToPx(context)).toFloat()
            viewWidth = viewHeight
        }

        val maxStrokeWidth = max(progressPaint.strokeWidth, trackPaint.strokeWidth)
        // Half the stroke is inset so the thick stroke is not clipped at the left, right and top
        // edges.
        val strokeOffset = maxStrokeWidth / 2f
        arcBounds.left = 0f + strokeOffset
        arcBounds.right = viewWidth - strokeOffset
        arcBounds.top = arcBounds.left
        // The bottom is the full oval height, but only the upper half is drawn, so the view is
        // measured at about half that height.
        arcBounds.bottom = viewHeight
        // With a 393 x 393 box and 42 px strokes, the measured size is 393 x (196 + 31) = 393 x
        // 227.
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt() / 2 + (maxStrokeWidth * 3 / 4).toInt())
    }

    private fun setRoundedCorner(isRoundCorner: Boolean) {
        roundedCorner = isRoundCorner
        if (isRoundCorner) {
            progressPaint.strokeCap = Paint.Cap.ROUND
            trackPaint.strokeCap = Paint.Cap.ROUND
        } else {
            progressPaint.strokeCap = Paint.Cap.SQUARE
            trackPaint.strokeCap = Paint.Cap.SQUARE
        }
    }

    private companion object {
        /**
         * Sets a horizontal gradient on the progress paint only. It takes effect when the view is
         * next drawn.
         */
        private fun applyGradient(
            startColor: Int,
            endColor: Int,
            progress: Float,
            circleView: CalraliaSemiProgress,
        ) {
            val colors = intArrayOf(startColor, endColor)
            // The end color stop is placed at the given percentage of the width.
            val positions = floatArrayOf(0f, progress / 100f)
            circleView.progressPaint.shader = LinearGradient(
                0f,
                0f,
                circleView.viewWidth,
                0f,
                colors,
                positions,
                Shader.TileMode.CLAMP
            )
        }

        /**
         * Animates from the current degree value, so a second call continues from wherever the
         * last animation left off. For example, a target of 50 ends at 90 degrees.
         */
        private fun runAnimation(targetProgress: Float, view: CalraliaSemiProgress, duration: Float) {
            // Maps a 0-100 value onto the 180 degree arc.
            val animator = ObjectAnimator.ofFloat(view, "progress", view.progress, (targetProgress * 1.8).toFloat())
            // The duration is in milliseconds, rounded from the float, so 1000f becomes 1000 ms.
            animator.duration = duration.roundToLong()
            animator.interpolator = DecelerateInterpolator()
            // Each frame writes the animated value and invalidates the view.
            animator.addUpdateListener { view.setProgress(it.animatedValue as Float) }
            animator.start()
        }
    }
}
