/*
 * Horizontal progress bar drawn as a rounded track with a rounded fill on top. Progress is a
 * fraction clamped to 0..1. onMeasure sizes both rectangles, updateProgress sets the fill's right
 * edge from the view width, and onDraw paints the track and then the fill. Styled attributes set
 * the starting progress, setGradient replaces the fill paint's colour with a gradient, and
 * animateProgress drives setProgress through an ObjectAnimator.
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
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.callback.DarkModeChecker
import app.callback.dpToPx
import app.resources.Styleables
import animation.AnimationDurations

class CalraliaLinearProgress(context: Context, attributes: AttributeSet?) : View(context, attributes) {
    private var progress: Float = 0f
    private val backgroundRect = RectF()
    private val progressRect = RectF()
    private val trackPaint = Paint()
    private val progressPaint = Paint()
    /**
     * Both heights are 14dp, and onMeasure uses the larger one as the view height.
     */
    private val defaultHeight = 14.dpToPx(context).toFloat()
    private val defaultTrackHeight = 14.dpToPx(context).toFloat()
    private var roundedCorner = true
    private val lightTrackColor = Color.parseColor("#FAFAFA")
    /**
     * The track colour follows dark mode at construction and does not change afterwards.
     */
    private val themeTrackColor = if (DarkModeChecker.isDarkMode(context)) Color.parseColor("#343434") else Color.parseColor("#E3E3E3")
    private val progressHeight = defaultHeight
    private val trackHeight = defaultTrackHeight
    private val progressColor = lightTrackColor
    private val trackColor = themeTrackColor

    init {
        // readStyledAttributes recycles the array, so it must not be read after this call.
        val typedArray = context.obtainStyledAttributes(attributes, Styleables.CalraliaLinearProgress)
        readStyledAttributes(typedArray)
        // Width is still zero here, so the fill stays empty until measure and draw run.
        updateProgress(progress)
        trackPaint.color = trackColor
        progressPaint.color = progressColor
        setRoundedCorner(roundedCorner)
    }

    private fun readStyledAttributes(typedArray: TypedArray) {
        progress = typedArray.getFloat(Styleables.CalraliaLinearProgress_progress, 0f)
        roundedCorner = typedArray.getBoolean(Styleables.CalraliaLinearProgress_roundedCorner, true)
        typedArray.recycle()
    }

    private fun updateProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        progressRect.right = width * progress
        invalidate()
    }

    private fun applyGradient(startColor: Int, endColor: Int, targetProgress: Float, progressView: CalraliaLinearProgress) {
        val colors = intArrayOf(startColor, endColor)
        // The target is read as a percentage, so 50 places the end colour at half the width; CLAMP
        // fills the rest with the end colour.
        val positions = floatArrayOf(0f, targetProgress / 100)
        val gradient = LinearGradient(
            0f, 0f, progressView.width.toFloat(), 0f, colors, positions, Shader.TileMode.CLAMP
        )
        progressView.progressPaint.shader = gradient
        progressView.invalidate()
    }

    fun setGradient(startColor: Int, endColor: Int, targetProgress: Float) {
        // Posting runs the gradient after pending layout work, so the width used for its span is
        // set.
        this.post {
            applyGradient(startColor, endColor, targetProgress, this)
        }
    }

    fun animateProgress(progress: Float, duration: Float = 1000f) {
        // Starts at the current value and moves to the target. The "progress"
        // property resolves to setProgress.
        val animator = ObjectAnimator.ofFloat(this, "progress", this.progress, progress)
        animator.duration = AnimationDurations.toMillis(duration)
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Recomputes the fill edge from the current width on every frame before drawing.
        updateProgress(progress)
        canvas.drawRoundRect(backgroundRect, trackHeight / 2, trackHeight / 2, trackPaint)
        canvas.drawRoundRect(progressRect, progressHeight / 2, progressHeight / 2, progressPaint)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthFloat = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // The height ignores the measure spec and is 14dp whatever the parent offers.
        val heightFloat = trackHeight.coerceAtLeast(progressHeight)

        setMeasuredDimension(widthFloat.toInt(), heightFloat.toInt())
        backgroundRect.set(0f, 0f, widthFloat, heightFloat)
        // For example, a width of 200px at progress 0.25 gives a fill 50px wide.
        progressRect.set(0f, 0f, widthFloat * progress, heightFloat)
    }

    fun setProgress(progress: Float) {
        updateProgress(progress)
    }

    private fun setRoundedCorner(isRoundCorner: Boolean) {
        roundedCorner = isRoundCorner
        invalidate()
    }
}
