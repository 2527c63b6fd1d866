/*
 * Draws a semicircular progress gauge: a full half-arc as the track and a second arc on top whose
 * sweep shows progress. Progress is held in mProgress as a sweep angle from 0 to 180 degrees, so
 * percentages are scaled by 1.8 on the way in through animateTo and divided back out in
 * getProgress. onMeasure sizes the view to the top half of its oval and sets the arc bounds onDraw
 * uses, while the setters change the two Paints and request a redraw.
 */
package com.calvania.calralia.designsystem.progressbars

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
import androidx.annotation.Keep
import app.callback.DarkModeChecker
import app.callback.dpToPx
import app.resources.Styleables
import kotlin.math.roundToLong
import kotlin.math.max

class CalraliaSemiProgress(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet) {

    private val foregroundPaint: Paint = Paint()
    private val backgroundPaint: Paint = Paint()
    private val rectF: RectF = RectF()
    private val defaultForegroundThickness: Float =
        14.dpToPx(context).toFloat()
    private val defaultBackgroundThickness: Float =
        14.dpToPx(context).toFloat()
    private val defaultRoundedCorner: Boolean =
        true
    private var mStartAngle: Float = 180f
    private var mFullSweepAngle: Float =
        180f

    private var mRoundedCorner: Boolean =
        true
    private val animationDuration: Float =
        1000f
    private var mProgress: Float = 0f
    private val defaultForegroundColor: Int = Color.parseColor("#FAFAFA")
    /**
     * Track colour is picked once from the theme at construction; setProgressBackgroundColor can
     * replace it later.
     */
    private val defaultBackgroundColor: Int = Color.parseColor(
        if (DarkModeChecker.isDarkMode(context)) "#343434" else "#E3E3E3"
    )
    private var mForegroundThickness: Float = defaultForegroundThickness
    private var mBackgroundThickness: Float = defaultBackgroundThickness
    private var foregroundColor: Int = defaultForegroundColor
    private var backgroundColor: Int = defaultBackgroundColor
    /**
     * Fallback size used until onMeasure overwrites it; updateGradient reads width for the
     * gradient span.
     */
    private var width: Float = 93f
    private var height: Float = 133f

    init {
        val a = context.obtainStyledAttributes(
            attributeSet, Styleables.CalraliaSemiCircleProgress
        )
        // Attributes are read first so the clamp and stroke cap below use the XML progress and
        // rounded_corner values.
        readAttributes(a)
        setProgressInternal(mProgress)
        foregroundPaint!!.strokeWidth = mForegroundThickness
        backgroundPaint!!.strokeWidth = mBackgroundThickness
        foregroundPaint!!.style = Paint.Style.STROKE
        backgroundPaint!!.color = backgroundColor
        foregroundPaint!!.color = foregroundColor
        backgroundPaint!!.style = Paint.Style.STROKE
        setRoundedCorner(mRoundedCorner)
    }

    private fun updateGradient(
        startColor: Int,
        endColor: Int,
        stopPercentage: Float,
        semiProgress: CalraliaSemiProgress
    ) {
        val colors = intArrayOf(startColor, endColor)
        val positions = floatArrayOf(0f, stopPercentage / 100)
        // The gradient runs horizontally over the stored width and clamps past its stop, e.g.
        // stopPercentage 60 on a 300px view blends from start to end colour over x 0..180, then
        // stays endColor.
        val shader = LinearGradient(0f, 0f, semiProgress.width, 0F, colors, positions, Shader.TileMode.CLAMP)
        semiProgress.foregroundPaint!!.shader = shader
    }

    private fun animateProgress(
        to: Float,
        semiProgress: CalraliaSemiProgress,
        duration: Float
    ) {
        // The percentage becomes degrees, e.g. to = 50 gives 90, and the animator moves from the
        // current angle to it through setProgress.
        val progressMax = to * 1.8
        val animator = ObjectAnimator.ofFloat(
            semiProgress, "progress", *floatArrayOf(
                semiProgress.mProgress,
                progressMax.toFloat()
            )
        )
        animator.duration = duration.roundToLong()
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    fun readAttributes(typedArray: TypedArray) {
        // The XML progress value is taken as a sweep angle, not a percentage; setProgressInternal
        // clamps it afterwards.
        mProgress = typedArray.getFloat(Styleables.CalraliaSemiCircleProgress_progress, 0f)
        mRoundedCorner =
            typedArray.getBoolean(Styleables.CalraliaSemiCircleProgress_rounded_corner, defaultRoundedCorner)
        // Recycles the array, so callers must pass a freshly obtained TypedArray and not touch it
        // afterwards.
        typedArray.recycle()
    }

    @Keep
    fun setProgress(progress: Float) {
        setProgressInternal(progress)
    }

    // Progress is stored as a sweep angle; convert it back to a percentage.
    fun getProgress(): Float {
        return (mProgress / 1.8).toFloat()
    }


    fun setProgressInternal(progress: Float) {
        // Values of 180 or more are clamped to the full half-circle; smaller values, negatives
        // included, are stored unchanged.
        mProgress = if (progress < mFullSweepAngle) progress else mFullSweepAngle
        invalidate()
    }

    /**
     * The track is drawn first so the progress arc paints over it; both start at 180 degrees, the
     * left end, and sweep clockwise over the top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setProgressInternal(mProgress)
        canvas?.drawArc(rectF!!, mStartAngle, mFullSweepAngle, false, backgroundPaint!!)
        canvas?.drawArc(rectF!!, mStartAngle, mProgress, false, foregroundPaint!!)
        invalidate()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Unless both specs are EXACTLY or AT_MOST, the view uses a square of half the screen width
        // minus 49dp.
        if (widthMode != MeasureSpec.UNSPECIFIED && heightMode != MeasureSpec.UNSPECIFIED) {
            width = widthSize.toFloat()
            height = heightSize.toFloat()
        } else {
            // E.g. a 1080px screen at 3x density gives 540 - 147 = 393px.
            width = (context.resources.displayMetrics.widthPixels / 2 - 49.dpToPx(context)).toFloat()
            height = width
        }
        // The thicker stroke sets the inset so neither arc is clipped: a 42px stroke on a 300x300
        // spec gives a rect spanning 21..279 across and 21..300 down, and a measured height of
        // 300/2 + 31 = 181.
        val max = max(
            foregroundPaint!!.strokeWidth,
            backgroundPaint!!.strokeWidth
        )
        rectF!!.left = 0f + max / 2f
        rectF!!.right = width - max / 2f
        rectF!!.top = rectF!!.left
        rectF!!.bottom = height

        setMeasuredDimension(
            width.toInt(), (rectF!!.bottom.toInt() / 2 + (3 * max / 4).toInt()).toInt()
        )
    }

    fun setForegroundProgressThickness(thickness: Float) {
        foregroundPaint!!.strokeWidth = thickness
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundColor = color
        backgroundPaint!!.color = color
        invalidate()
    }

    fun setProgressForegroundColor(color: Int) {
        foregroundColor = color
        foregroundPaint!!.color = color
        invalidate()
    }

    fun setRoundedCorner(rounded: Boolean) {
        mRoundedCorner = rounded
        if (mRoundedCorner) {
            foregroundPaint!!.strokeCap = Paint.Cap.ROUND
            backgroundPaint!!.strokeCap = Paint.Cap.ROUND
        } else {
            foregroundPaint!!.strokeCap = Paint.Cap.SQUARE
            backgroundPaint!!.strokeCap = Paint.Cap.SQUARE
        }
    }

    fun postGradientUpdate(startColor: Int, endColor: Int, stopPercentage: Float) {
        // Posted so a call made during setup runs after queued layout work and can use the
        // measured width rather than 93.
        this.post(Runnable {
            updateGradient(startColor, endColor, stopPercentage, this)
        })

    }

    /**
     * to is a percentage; duration is in milliseconds and defaults to 1000.
     */
    fun animateTo(to: Float, duration: Float = animationDuration) {
        this.post(Runnable {
            animateProgress(to, this, duration)
        })
    }

}
