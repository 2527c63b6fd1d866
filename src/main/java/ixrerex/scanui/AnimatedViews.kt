/*
 * Drives an NFC scan hint in which a phone appears, an ID card fades in and moves onto it, a
 * checkmark shows, and then everything fades out. attachViews must run first: it looks up and
 * themes the three image views, measures the card's resting offset and sets prepared, and until
 * then start and cancelAnimation do nothing. start marks the instance active and calls
 * runSequence, which builds one AnimatorSet from the create* factories and plays them in order.
 * pause and resume act on that current set, and destroy cancels it and drops the views and the
 * layout listener.
 */
package ixrerex.scanui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.PathInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import com.ixrerex.commons.utils.dpToPx
import com.ixrerex.defaultui.R
import java.util.Collections

internal class AnimatedViews(
    val context: Context
) : NfcAnimationControl {

    /**
     * Set only at the end of attachViews; start and cancelAnimation return early while it is
     * false.
     */
    var prepared = false
    /**
     * Set by start and cleared here only when runSequence throws; start will not begin a second
     * sequence while it is true, and runSequence aborts when it is false.
     */
    var active = false

    var idCardView: AppCompatImageView? = null
    var phoneView: AppCompatImageView? = null
    var checkmarkView: AppCompatImageView? = null

    /**
     * Replaced by a new set on every runSequence, so pause, resume and cancelAnimation act on the
     * latest run.
     */
    var animatorSet = AnimatorSet()

    var interpolator: TimeInterpolator? = null
    /**
     * Base vertical travel for the card; its Y positions are fractions of this value (0.1 at
     * reset, 0.3 and 0.5 during the move).
     */
    val offsetPx = dpToPx(167, context)

    /**
     * Horizontal resting position of the card, centred over the phone minus 2 px; computed in
     * attachViews and reused by the move step and by pause.
     */
    var cardOffsetX = 0.0f

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    @Synchronized
    override fun attachViews(view: View, defaultDark: Boolean) {
        // Stops any running sequence before new views are taken, so it does not keep animating the
        // old ones.
        if (active) {
            cancelAnimation()
        }

        interpolator = PathInterpolator(0.25f, 0.0f, 0.5f, 1f)
        (view.findViewById<View>(R.id.animation_container) as RelativeLayout).alpha = 1f
        // Must run before the views are reassigned, because removal goes through the current card
        // view's tree observer.
        removeLayoutListener()
        idCardView = view.findViewById(R.id.iv_id_card)
        phoneView = view.findViewById(R.id.iv_phone)
        checkmarkView = view.findViewById(R.id.iv_checkmark)

        val resources = view.context.resources

        // Theme from the customization attribute, falling back to the default NFC style
        val contextWrapper = run {
            // If the theme defines the customization attribute, its data is the style resource to
            // wrap; otherwise the default NFC style is used.
            val contextThemeWrapper = TypedValue().let { themeResTyped ->
                val themeRes = if (context.theme.resolveAttribute(R.attr.ixrerex_nfc_customization, themeResTyped, true)) {
                    themeResTyped.data
                } else {
                    R.style.Ixrerex_Nfc_Customization
                }

                ContextThemeWrapper(context, themeRes)
            }

            contextThemeWrapper
        }

        phoneView?.setImageDrawable(
                ResourcesCompat.getDrawable(
                        resources, R.drawable.ixrerex_nfc_device, contextWrapper.theme
                )
        )

        checkmarkView?.setImageDrawable(
                ResourcesCompat.getDrawable(
                        resources, R.drawable.ixrerex_nfc_check_white, contextWrapper.theme
                )
        )

        idCardView?.setImageDrawable(
                ResourcesCompat.getDrawable(
                        resources, R.drawable.ixrerex_nfc_id_card, contextWrapper.theme
                )
        )

        // Both views must be found, or the !! throws before prepared is set. Example: a 400 px
        // phone and a 200 px card give (400 - 200) / 2 - 2 = 98 px.
        cardOffsetX = (phoneView!!.width - idCardView!!.width) / 2f - 2f

        idCardView?.apply {
            // This listener is removed on the next attachViews or on destroy. It runs on every
            // layout pass and keeps the card at half the phone's width.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                // Integer halving: a 401 px wide phone gives a 200 px card, and with no phone view
                // the width becomes 0.
                idCardView?.updateLayoutParams { width = (phoneView?.width ?: 0) / 2 }
            }
            layoutListener = listener
            viewTreeObserver.addOnGlobalLayoutListener(listener)
            applyTintList()
        }

        phoneView?.applyTintList()

        checkmarkView?.applyTintList()

        prepared = true
    }

    @Synchronized
    override fun pause() {
        // Only a running set is paused; the views then jump to the end state of the card move,
        // with the checkmark hidden, the phone shown and the card sent to its resting offset.
        if (animatorSet.isRunning) {
            animatorSet.pause()
            checkmarkView?.alpha = 0f
            phoneView?.alpha = 1f
            idCardView?.animate()
                ?.alpha(1f)
                ?.translationX(cardOffsetX)
                ?.translationY(offsetPx * 0.3f)
        }
    }

    override fun destroy() {
        // Cancels before dropping references so no animator keeps updating the released views.
        cancelAnimation()

        removeLayoutListener()
        idCardView = null
        phoneView = null
        checkmarkView = null
    }

    private fun removeLayoutListener() {
        // Nothing to do if no listener was added; a dead observer is skipped, but the reference is
        // still cleared.
        val listener = layoutListener ?: return
        idCardView?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(listener)
        layoutListener = null
    }

    @Synchronized
    fun cancelAnimation() {
        if (!prepared) return
        animatorSet.cancel()
    }

    /**
     * Places the card half its width left of its origin, 0.1 of offsetPx down and at 1.1 scale,
     * then fades it in while scaling to 1. This placement happens when the set is built, which
     * runSequence does before any step plays. The set's 300 ms duration applies to every child,
     * and with its 800 ms delay the step takes 1100 ms.
     */
    fun createCardAnimation() = AnimatorSet().apply {
        // Reset card animation
        idCardView?.apply {
            translationX = -(width / 2).toFloat()
            translationY = offsetPx * 0.1f
            scaleX = 1.1f
            scaleY = 1.1f
        }

        startDelay = 800
        duration = 300
        idCardView?.run {
            val fadeInCard = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                duration = 300
                interpolator = this@AnimatedViews.interpolator
            }
            val scaleXCard = ObjectAnimator.ofFloat(idCardView, "scaleX", 1.1f, 1f).apply {
                duration = 300
                interpolator = this@AnimatedViews.interpolator
            }
            val scaleYCard = ObjectAnimator.ofFloat(idCardView, "scaleY", 1.1f, 1f).apply {
                duration = 300
                interpolator = this@AnimatedViews.interpolator
            }

            playTogether(fadeInCard, scaleXCard, scaleYCard)
        }
    }

    /**
     * Fades the checkmark in after an 800 ms delay over 300 ms, with the listener attached to the
     * whole step.
     */
    fun createCheckmarkAnimation() = AnimatorSet().apply {
        addListener(CenterAlignAnimatorListener(this@AnimatedViews))
        val fadeCheckmark = checkmarkView?.run {
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                startDelay = 800
                duration = 300
                interpolator = AnticipateOvershootInterpolator()
            }
        }

        play(fadeCheckmark)
    }

    /**
     * Same shape as the card step but without repositioning: a 300 ms delay, then 300 ms, since
     * the set's duration overrides each child's.
     */
    fun createPhoneAnimation() = AnimatorSet().apply {
        addListener(ScaleUpAnimatorListener(this@AnimatedViews))

        startDelay = 300
        duration = 300
        phoneView?.run {
            val fadeIndevice = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                duration = 300
                interpolator = this@AnimatedViews.interpolator
            }
            val scaleXPhone = ObjectAnimator.ofFloat(phoneView, "scaleX", 1.1f, 1f).apply {
                duration = 300
                interpolator = this@AnimatedViews.interpolator
            }
            val scaleYPhone = ObjectAnimator.ofFloat(phoneView, "scaleY", 1.1f, 1f).apply {
                duration = 300
                interpolator = this@AnimatedViews.interpolator
            }

            playTogether(fadeIndevice, scaleXPhone, scaleYPhone)
        }
    }

    /**
     * Four single-value animators play in turn, each starting from the property's current value: X
     * slides to cardOffsetX, then Y goes to 0.3, 0.5 and back to 0.3 of offsetPx. Each waits 800
     * ms and runs 300 ms, so the step lasts 4400 ms; with an offsetPx of 334 px the card dips from
     * about 100 px to 167 px and back.
     */
    fun createCardMoveAnimation() = AnimatorSet().apply {
        val moveSequence = idCardView?.run {
            arrayOf(
                    ObjectAnimator.ofFloat(idCardView, "translationX", cardOffsetX).apply {
                        startDelay = 800
                        duration = 300
                        interpolator = this@AnimatedViews.interpolator
                    },
                    ObjectAnimator.ofFloat(idCardView, "translationY", offsetPx * .3f).apply {
                        startDelay = 800
                        duration = 300
                        interpolator = this@AnimatedViews.interpolator
                    },
                    ObjectAnimator.ofFloat(idCardView, "translationY", offsetPx * .5f).apply {
                        startDelay = 800
                        duration = 300
                        interpolator = this@AnimatedViews.interpolator
                    },
                    ObjectAnimator.ofFloat(idCardView, "translationY", offsetPx * .3f).apply {
                        startDelay = 800
                        duration = 300
                        interpolator = this@AnimatedViews.interpolator
                    }
            )
        }

        // With no card view the sequence is empty.
        playSequentially(*moveSequence ?: emptyArray())
    }

    /**
     * Fades the phone, checkmark and card from 1 to 0 together over 200 ms.
     */
    fun createFadeOutAnimation() = AnimatorSet().apply {
        val fadeOutElements = listOf(
                phoneView,
                checkmarkView,
                idCardView
                ).map { it to "alpha" }
        .map { (animItem, animType) ->
            ObjectAnimator.ofFloat(animItem, animType, 1f, 0f).apply {
                duration = 200
            }
        }

        playTogether(Collections.unmodifiableList(fadeOutElements))
    }

    @Synchronized
    override fun start() {
        // Does nothing until attachViews has completed, and a second call while active does not
        // start a parallel sequence.
        if (!prepared) return

        if (!active) {
            active = true
            runSequence()
        }
    }

    override fun isDestroyed() = !active
    
    @Synchronized
    override fun resume() {
        // Only a paused set is restarted: it is cancelled, tints are reapplied and start is
        // called, which runs a new sequence only if active is false by then.
        if (animatorSet.isPaused) {
            animatorSet.cancel()
            idCardView?.applyTintList()
            phoneView?.applyTintList()
            checkmarkView?.applyTintList()
            start()
        }
    }

    @Synchronized
    fun runSequence() {
        try {
            if (!active) return
            // A fresh set each run, so the previous run's children and listeners are not carried
            // over.
            animatorSet = AnimatorSet()
            
            SystemClock.uptimeMillis()
            animatorSet.run {
                val _createPhoneAnimation = createPhoneAnimation()
                val _createCardAnimation = createCardAnimation()
                val _createCardMoveAnimation = createCardMoveAnimation()
                val _createCheckmarkAnimation = createCheckmarkAnimation()
                // Animates rotationX from 0 to 0, so it only holds the finished checkmark still
                // for 1000 ms before the fade-out.
                val _rotX = AnimatorSet().apply {
                    val _rotXImpl = checkmarkView?.run {
                        ObjectAnimator.ofFloat(checkmarkView, "rotationX", 0f, 0f).apply {
                            duration = 1000
                            interpolator = AnticipateOvershootInterpolator()
                        }
                    }

                    play(_rotXImpl)
                }
                val _fadeOut = createFadeOutAnimation()

                // With the step timings above, one run lasts 600 + 1100 + 4400 + 1100 + 1000 + 200
                // = 8400 ms.
                playSequentially(
                        _createPhoneAnimation,
                        _createCardAnimation,
                        _createCardMoveAnimation,
                        _createCheckmarkAnimation,
                        _rotX,
                        _fadeOut
                )

                addListener(AnimationEndListener(this@AnimatedViews))
            }

            animatorSet.start()
        } catch (e: Exception) {
            active = false
        }
    }
}
