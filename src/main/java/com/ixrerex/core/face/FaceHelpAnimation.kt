/*
 * Drives a looping face-capture help animation on a MotionLayout by chaining transitions through
 * the ids start, appear, align, focus, flash and success. configure binds the layout and its child
 * image views and must come before start, which sets running and calls beginSequence to register
 * this object as the transition listener and queue the first transition. Each
 * onTransitionCompleted callback then picks the next pair of ids from animationState and the
 * forward flag, so the sequence keeps cycling until stop resets the state to 1 and clears running.
 * applyCustomizations tints the bound views with a themed foreground color, and destroy stops the
 * cycle and drops every view reference.
 */
package com.ixrerex.core.face

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ixrerex.core.MobileContext
import com.ixrerex.core.R
import javax.security.auth.Destroyable
import ixrerex.core.AnimationStep
import util.Lists

class FaceHelpAnimation(context: MobileContext) : MotionLayout.TransitionListener, Destroyable {
    /**
     * When false, the completion callback skips flash and jumps from focus straight to success.
     */
    private var forward = false
    /**
     * True while the cycle is active; the completion callback ignores events whenever it is false,
     * which is how stop halts the loop.
     */
    private var running = false
    /**
     * Set once configure has bound a layout; start, stop and pause do nothing until then.
     */
    private var configured = false
    private var layout: MotionLayout? = null
    private var faceImage: ImageView? = null
    private var faceOvalMaskImage: ImageView? = null
    private var checkmarkImage: ImageView? = null
    private var checkmarkCircleImage: ImageView? = null
    private var crosshairTopLeft: ImageView? = null
    private var crosshairTopRight: ImageView? = null
    private var crosshairBottomLeft: ImageView? = null
    private var crosshairBottomRight: ImageView? = null
    private var progressLane: ImageView? = null
    private var progressBar: ImageView? = null
    var context: MobileContext = context
    /**
     * Loaded once at construction, keyed by attribute id, holding the resolved color or the -1
     * default from loadCustomizations.
     */
    private val customizations = loadCustomizations(context)

    // 1 = start, 2 = appear, 3 = align, 4 = focus, 5 = flash, 6 = success
    private var animationState = 1

    /**
     * Reads only the views bound by configure, so calling it earlier skips every ?. call and tints
     * nothing.
     */
    fun applyCustomizations(animationViewContext: Context) {
        val customizations2 = customizations
        // Falls back to opaque black (0xFF000000 as an ARGB int) when the foreground attribute has
        // no entry or a null one.
        val foregroundColor = customizations2[R.attr.ixrerex_face_animation_foreground] ?: -16777216
        val motionLayout = layout
        // Zero is fully transparent, so the host background shows through.
        motionLayout?.setBackgroundColor(0)
        val contextTheme = animationViewContext.theme
        val typedValue = TypedValue()
        // Uses the style resource the theme assigns to the customization attribute, or the library
        // default style when the theme leaves it unset.
        val style = if (contextTheme != null && contextTheme.resolveAttribute(R.attr.ixrerex_face_animation_customization, typedValue, true)) typedValue.data else R.style.Ixrerex_Face_Animation_Customization
        val contextThemeWrapper = ContextThemeWrapper(animationViewContext, style)
        val resources = animationViewContext.resources
        val drawableRes = R.drawable.ixrerex_ic_face_oval_mask
        val theme = contextThemeWrapper.getTheme()
        // Only the oval mask is reloaded under the customization style; the other views keep their
        // drawables and are only tinted.
        val drawable = ResourcesCompat.getDrawable(resources, drawableRes, theme)
        val imageView = faceOvalMaskImage
        imageView?.setImageDrawable(drawable)
        val imageView2 = crosshairTopLeft
        val tintDrawable = imageView2?.getDrawable()
        if (tintDrawable != null) {
            DrawableCompat.setTint(tintDrawable, foregroundColor)
        }
        // The other three corners get the same drawable instance as top-left, so they share its
        // tint instead of being tinted separately.
        crosshairBottomLeft?.setImageDrawable(crosshairTopLeft?.getDrawable())
        crosshairBottomRight?.setImageDrawable(crosshairTopLeft?.getDrawable())
        crosshairTopRight?.setImageDrawable(crosshairTopLeft?.getDrawable())
        val imageView3 = faceImage
        val tintDrawable2 = imageView3?.getDrawable()
        if (tintDrawable2 != null) {
            DrawableCompat.setTint(tintDrawable2, foregroundColor)
        }
        val imageView4 = checkmarkImage
        val tintDrawable3 = imageView4?.getDrawable()
        if (tintDrawable3 != null) {
            DrawableCompat.setTint(tintDrawable3, foregroundColor)
        }
        val imageView5 = checkmarkCircleImage
        val tintDrawable4 = imageView5?.getDrawable()
        if (tintDrawable4 != null) {
            DrawableCompat.setTint(tintDrawable4, foregroundColor)
        }
        val imageView6 = progressLane
        val progressLaneDrawable = imageView6?.getDrawable()
        if (progressLaneDrawable != null) {
            DrawableCompat.setTint(progressLaneDrawable, foregroundColor)
        }
        val imageView7 = progressBar
        val progressBarDrawable = imageView7?.getDrawable()
        if (progressBarDrawable != null) {
            DrawableCompat.setTint(progressBarDrawable, foregroundColor)
        }
    }

    /**
     * Stopping first resets animationState and clears running while the old layout is still bound,
     * before the fields are repointed.
     */
    fun configure(animationContainer: MotionLayout, forward: Boolean) {
        synchronized(this) {
            if (running) {
                stop()
            }
            layout = animationContainer
            // findViewById returns null for an id missing from this layout, and every later use
            // goes through ?. so such views are skipped.
            faceImage = animationContainer.findViewById(R.id.iv_face)
            faceOvalMaskImage = animationContainer.findViewById(R.id.iv_face_oval_mask)
            crosshairBottomLeft = animationContainer.findViewById(R.id.iv_crosshair_bl)
            crosshairBottomRight = animationContainer.findViewById(R.id.iv_crosshair_br)
            crosshairTopLeft = animationContainer.findViewById(R.id.iv_crosshair_tl)
            crosshairTopRight = animationContainer.findViewById(R.id.iv_crosshair_tr)
            checkmarkImage = animationContainer.findViewById(R.id.iv_checkmark)
            checkmarkCircleImage = animationContainer.findViewById(R.id.iv_checkmark_circle)
            progressLane = animationContainer.findViewById(R.id.iv_progress_lane)
            progressBar = animationContainer.findViewById(R.id.iv_progress_bar)
            this.forward = forward
            configured = true
        }
    }

    /**
     * stop runs first while the layout is still bound so it can reset it; afterwards every view
     * reference is cleared.
     */
    override fun destroy() {
        stop()
        layout = null
        faceImage = null
        faceOvalMaskImage = null
        checkmarkImage = null
        checkmarkCircleImage = null
        crosshairTopLeft = null
        crosshairTopRight = null
        crosshairBottomLeft = null
        crosshairBottomRight = null
        progressLane = null
        progressBar = null
    }

    override fun isDestroyed(): Boolean = !running

    /**
     * Each completed transition queues the next one, moving start, appear, align, focus,
     * optionally flash, then success and back to start, so the cycle repeats while running.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        if (running) {
            if (forward) {
                // The step value returned for animationState picks the branch; for example step 2
                // stores 4 and passes the align and focus ids to the layout.
                val step = AnimationStep.ordinal(animationState)
                if (step != 0) {
                    if (step == 1) {
                        animationState = 3
                        layout?.i0(R.id.appear, R.id.align)
                    } else if (step == 2) {
                        animationState = 4
                        layout?.i0(R.id.align, R.id.focus)
                    } else if (step == 3) {
                        animationState = 5
                        layout?.i0(R.id.focus, R.id.flash)
                    } else if (step == 4) {
                        animationState = 6
                        layout?.i0(R.id.flash, R.id.success)
                    } else if (step == 5) {
                        animationState = 1
                        layout?.i0(R.id.success, R.id.start)
                    }
                } else {
                    animationState = 2
                    layout?.i0(R.id.start, R.id.appear)
                }
            } else {
                val step = AnimationStep.ordinal(animationState)
                if (step != 0) {
                    if (step == 1) {
                        animationState = 3
                        layout?.i0(R.id.appear, R.id.align)
                    } else if (step == 2) {
                        animationState = 4
                        layout?.i0(R.id.align, R.id.focus)
                    } else if (step == 3) {
                        animationState = 6
                        layout?.i0(R.id.focus, R.id.success)
                    } else if (step == 5) {
                        animationState = 1
                        layout?.i0(R.id.success, R.id.start)
                    }
                } else {
                    animationState = 2
                    layout?.i0(R.id.start, R.id.appear)
                }
            }
            // Called after every completion while running, even when no branch matched.
            layout?.m0()
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }

    /**
     * Halves the alpha of the bound layout only when it is fully opaque, so repeated calls do not
     * dim it further.
     */
    fun pause() {
        synchronized(this) {
            if (configured && running) {
                for (imageView in Lists.listOf(layout)) {
                    if (imageView != null && imageView.getAlpha() == 1.0f) {
                        imageView.setAlpha(0.5f)
                    }
                }
            }
        }
    }

    /**
     * Guarded so a second start while running, or one before configure, has no effect.
     */
    fun start() {
        synchronized(this) {
            if (configured && !running) {
                running = true
                beginSequence()
            }
        }
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    }

    /**
     * Resetting animationState to 1 lets a later start pass beginSequence's guard and restart from
     * the beginning.
     */
    fun stop() {
        synchronized(this) {
            if (configured && running) {
                animationState = 1
                layout?.let { it.t0(R.id.start, it.X(R.id.start)) }
                layout?.o0()
                running = false
            }
        }
    }

    /**
     * Only acts from state 1; it registers this object as listener so completions drive the chain,
     * then stores 2 to match the start and appear pair it just queued.
     */
    fun beginSequence() {
        synchronized(this) {
            if (animationState == 1) {
                layout?.setTransitionListener(this)
                layout?.i0(R.id.start, R.id.appear)
                animationState = 2
                running = true
                // The layout call is posted to the main looper 50 ms later, so it runs on the UI
                // thread after this lock is released.
                Handler(Looper.getMainLooper()).postDelayed({ layout?.m0() }, 50)
            }
        }
    }

    companion object {
        /**
         * The lambda reads each attribute with getColor, whose -1 default (opaque white as ARGB)
         * applies when the attribute is absent from the resolved style.
         */
        fun loadCustomizations(context: MobileContext): Map<Int, Int?> {
            return context.getCustomizations(
                R.style.Ixrerex_Face_Animation_Customization,
                R.attr.ixrerex_face_animation_customization,
                intArrayOf(R.attr.ixrerex_face_animation_foreground)
            ) { typedArray, index -> typedArray.getColor(index, -1) }
        }
    }
}
