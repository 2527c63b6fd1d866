/*
 * Drives a looping passport-and-phone animation on views found in a caller's layout. attach looks
 * up the views and themed drawables, start begins the loop, and playAnimation chains the create*
 * builders into one sequential AnimatorSet. When that set ends, a delayed animator restarts it
 * 2000 ms later. The wide flag picks the offsets and whether the passport opens with page flips or
 * a plain pause. The fields carry state across calls: active lets the loop continue, prepared
 * gates start and cancel until attach has run, and animatorSet holds the current sequence so a
 * stale restart can be told apart.
 */
package ixrerex.scanui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.ixrerex.commons.utils.dpToPx
import com.ixrerex.defaultui.R
import java.util.Collections
import kotlin.math.abs

class NfcPassportAnimator(val context: Context): NfcAnimationControl {

    /**
     * Base length that the phone slide distances in pause and createPhoneSlideAnimator are scaled
     * from.
     */
    private val size = dpToPx(144, context)
    /**
     * True while the loop should keep going; start sets it, destroy and any exception in
     * playAnimation clear it, and isDestroyed reports its negation.
     */
    private var active = false
    /**
     * Set by attach and never cleared in this class; until then start and cancelAnimation return
     * at once.
     */
    private var prepared = false
    /**
     * Set by the first flip animator to pass halfway, so the cover drawable swap happens once;
     * nothing in this class resets it.
     */
    private var imageSwapped = false

    private var animationContainer: RelativeLayout? = null

    private var coverImage: AppCompatImageView? = null
    private var openedImage: AppCompatImageView? = null
    private var checkmarkImage: AppCompatImageView? = null
    private var phoneImage: AppCompatImageView? = null

    private var coverOnlyDrawable: Drawable? = null
    private var coverDrawable: Drawable? = null
    private var pageDrawable: Drawable? = null

    private var interpolator: TimeInterpolator? = null

    /**
     * The sequence currently playing; playAnimation replaces it on each loop, and the restart
     * listener compares against it by identity.
     */
    private var animatorSet: AnimatorSet = AnimatorSet()

    /**
     * Setting this also sets both offsets: wide gives coverOffset 100 dp and pageOffset 4 dp,
     * narrow gives 48 dp and 8 dp.
     */
    private var wide = false
        set(wide) {
            field = wide
            if (wide) {
                coverOffset = dpToPx(100, context).toFloat()
                pageOffset = dpToPx(4, context).toFloat()
            } else {
                coverOffset = dpToPx(48, context).toFloat()
                pageOffset = dpToPx(8, context).toFloat()
            }
        }
    /**
     * Vertical start position of the flipped pages, set only through wide.
     */
    private var pageOffset = 0f
    /**
     * Horizontal position of the cover and pages, also used to place the phone in pause.
     */
    private var coverOffset = 0f

    /**
     * Cancels a running sequence first but leaves active as it was, then stores the views, loads
     * drawables under the resolved style's theme and resets each view; prepared is set last, so
     * start stays a no-op if a lookup or cast throws.
     */
    @Synchronized
    override fun attach(rootView: View, wide: Boolean) {
        if (active) {
            cancelAnimation()
        }

        this.wide = wide
        interpolator = PathInterpolator(0.25f, 0f, 0.25f, 1f)

        // The cast throws if the container is missing or is not a RelativeLayout.
        animationContainer = rootView.findViewById<View>(R.id.animation_container) as RelativeLayout
        animationContainer?.alpha = 1.0f

        coverImage = rootView.findViewById(R.id.iv_pp_cover)
        openedImage = rootView.findViewById(R.id.iv_pp_opened)
        phoneImage = rootView.findViewById(R.id.iv_phone)
        checkmarkImage = rootView.findViewById(R.id.iv_checkmark)

        // Drawables come from the root view's resources but take the theme of the constructor
        // context wrapped in the chosen style.
        val resources = rootView.context.resources
        val theme = context.theme
        val typedValue = TypedValue()
        // A theme can point ixrerex_nfc_customization at its own style; otherwise the default NFC
        // customization style tints the drawables.
        val styleId = if (theme.resolveAttribute(R.attr.ixrerex_nfc_customization, typedValue, true)) {
            typedValue.data
        } else {
            R.style.Ixrerex_Nfc_Customization
        }
        val wrapper = ContextThemeWrapper(context, styleId)
        coverDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ixrerex_nfc_pp_cover, wrapper.theme)
        pageDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ixrerex_nfc_pp_page, wrapper.theme)
        coverOnlyDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ixrerex_nfc_pp_cover_only, wrapper.theme)
        val openedDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ixrerex_nfc_pp_open, wrapper.theme)
        openedImage?.setImageDrawable(openedDrawable)
        val phoneDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ixrerex_nfc_device, wrapper.theme)
        phoneImage?.setImageDrawable(phoneDrawable)
        val checkmarkDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ixrerex_nfc_check_white, wrapper.theme)
        checkmarkImage?.setImageDrawable(checkmarkDrawable)

        coverImage?.let { ImageViewAnimationUtils.resetView(it) }
        openedImage?.let { ImageViewAnimationUtils.resetView(it) }
        phoneImage?.let { ImageViewAnimationUtils.resetView(it) }
        checkmarkImage?.let { ImageViewAnimationUtils.resetView(it) }
        prepared = true
    }

    /**
     * Clears active before cancelling, so the restart check in playAnimation's end listener fails
     * after the cancel; the view references are dropped but prepared stays true.
     */
    override fun destroy() {
        active = false
        cancelAnimation()
        openedImage = null
        coverImage = null
        phoneImage = null
        checkmarkImage = null
        animationContainer = null
    }

    /**
     * Only acts while the sequence runs: it pauses it and snaps views to the end pose. That is the
     * opened passport in wide mode or the closed cover otherwise, with the checkmark hidden and
     * the phone animated onto the passport. For example, wide with coverOffset 100, pageOffset 4
     * and a phone width of 60 gives translationX 100 + 40 / 2 - 2 = 118.
     */
    override fun pause() {
        if (animatorSet.isRunning) {
            animatorSet.pause()
            checkmarkImage?.alpha = 0.0f
            if (wide) {
                coverImage?.alpha = 0.0f
                openedImage?.alpha = 1f
            } else {
                coverImage?.alpha = 1f
                openedImage?.alpha = 0.0f
            }
            phoneImage?.let {
                it.animate().alpha(1.0f)
                    .translationX(coverOffset + abs(coverOffset - it.width) / 2f - pageOffset / 2f)
                    .translationY(size * 0.65f)
            }
        }
    }

    /**
     * A paused sequence is not continued but restarted. Cancelling fires the old set's end
     * listener, whose delayed restart later finds a newer animatorSet and does nothing, while the
     * views are reset and the loop starts over at once.
     */
    override fun resume() {
        if (animatorSet.isPaused) {
            animatorSet.cancel()
            coverImage?.let { ImageViewAnimationUtils.resetView(it) }
            openedImage?.let { ImageViewAnimationUtils.resetView(it) }
            phoneImage?.let { ImageViewAnimationUtils.resetView(it) }
            checkmarkImage?.let { ImageViewAnimationUtils.resetView(it) }
            playAnimation()
        }
    }

    /**
     * Repeated calls while active do nothing, so only one loop is started this way.
     */
    @Synchronized
    override fun start() {
        if (!prepared) {
            return
        }
        if (!active) {
            active = true
            playAnimation()
        }
    }

    /**
     * Also true before the first start, since active begins false.
     */
    override fun isDestroyed(): Boolean {
        return !active
    }

    /**
     * Builds a new sequence on every call. The steps are the cover fade-in, then the page flip
     * (wide) or a 500 ms pause, phone fade-in, phone slide, checkmark fade-in, a 1000 ms hold and
     * the fade-out. Any exception clears active, which ends the loop.
     */
    @Synchronized
    fun playAnimation() {
        try {
            if (!active) {
                return
            }
            animatorSet = AnimatorSet()
            SystemClock.uptimeMillis()

            val pageSlideAnimator = createCoverSlideAnimator()
            // In narrow mode the rotation-free checkmark animator serves only as a 500 ms gap.
            val pageFlipAnimator: AnimatorSet? = if (wide) createPageFlipAnimator() else createCheckmarkAnimator(500L)
            val phoneFadeInAnimator = createPhoneAnimator()
            val phoneSlideAnimator = createPhoneSlideAnimator()

            val checkmarkAlphaSet = AnimatorSet()
            // Once the checkmark has faded in, the cover is hidden.
            checkmarkAlphaSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    coverImage?.alpha = 0.0f
                }
            })
            val alphaCheckmark = checkmarkImage?.let { ObjectAnimator.ofFloat(it, "alpha", 0.0f, 1.0f) }
            alphaCheckmark?.duration = 400L
            alphaCheckmark?.interpolator = AnticipateOvershootInterpolator()
            checkmarkAlphaSet.play(alphaCheckmark)

            val reveal = checkmarkAlphaSet
            val show = createCheckmarkAnimator(1000L)
            val hide = createFadeOutAnimator()
            animatorSet!!.playSequentially(
                pageSlideAnimator, pageFlipAnimator, phoneFadeInAnimator,
                phoneSlideAnimator, reveal, show, hide
            )

            // When the sequence ends, a 250 ms no-op animator started after 2000 ms restarts the
            // loop if still active and no newer sequence has replaced this one.
            animatorSet!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Kept so the delayed restart can check that this sequence is still the
                    // current one.
                    val finished = animation
                    // Resets the checkmark and phone for the next loop before the 2000 ms wait.
                    checkmarkImage?.alpha = 0.0f
                    phoneImage?.visibility = View.VISIBLE
                    val delayAnim = ObjectAnimator.ofFloat(checkmarkImage, "translationY", 0.0f)
                    delayAnim.duration = 250L
                    delayAnim.startDelay = 2000L
                    delayAnim.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (active && animatorSet === finished) {
                                playAnimation()
                            }
                        }
                    })
                    delayAnim.start()
                }
            })
            animatorSet!!.start()
        } catch (e: Exception) {
            active = false
        }
    }

    // rotationX stays at 0, so this only holds the sequence for the given duration
    fun createCheckmarkAnimator(duration: Long): AnimatorSet {
        val animatorSet = AnimatorSet()
        val yAnim = checkmarkImage?.let { ObjectAnimator.ofFloat(it, "rotationX", 0.0f, 0.0f) }
        yAnim?.duration = duration
        yAnim?.interpolator = AnticipateOvershootInterpolator()
        animatorSet.play(yAnim)
        return animatorSet
    }

    fun createFadeOutAnimator(): AnimatorSet {
        val animatorSet = AnimatorSet()
        // Runs when playAnimation builds the sequence, not when this set plays; the cover slide at
        // the start fades the cover back in from 0.
        coverImage?.alpha = 0.0f
        // The listed views fade from 1 to 0 together over 200 ms; the opened passport is included
        // only in wide mode.
        val views = if (wide) listOf(openedImage, phoneImage, checkmarkImage) else listOf(phoneImage, checkmarkImage)
        val list = ArrayList<Animator?>()
        for (view in views) {
            val anim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)
            anim.duration = 200L
            list.add(anim)
        }
        animatorSet.playTogether(Collections.unmodifiableList<Animator>(list))
        return animatorSet
    }

    /**
     * Creates four fresh page views per call, each added to animationContainer, hidden and placed
     * at coverOffset, pageOffset. The set waits 1000 ms, then turns the cover in 400 ms while the
     * pages turn with delays 200, 300, 400 and 600 ms and lengths 800, 800, 1000 and 1200 ms. The
     * last page therefore ends 1800 ms after the wait.
     */
    fun createPageFlipAnimator(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val scale = context.resources.displayMetrics.density
        // Camera distance is twice the screen height in pixels times the density, e.g. 2000 px at
        // density 3 gives 12000, which keeps the Y rotation's perspective mild.
        val distance = context.resources.displayMetrics.heightPixels * 2
        val pages = ArrayList<ImageView>()
        for (i in 0..3) {
            val img = ImageView(context)
            // -2 is wrap_content for both dimensions.
            img.layoutParams = RelativeLayout.LayoutParams(-2, -2)
            img.setImageDrawable(pageDrawable)
            img.alpha = 0.0f
            img.translationX = coverOffset
            img.translationY = pageOffset
            img.cameraDistance = distance * scale
            pages.add(img)
        }
        for (page in pages) {
            animationContainer?.addView(page)
        }

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Outside wide mode, the cover and opened image are moved to x 0 and 16 px down,
                // with the same camera distance.
                if (!wide) {
                    coverImage?.let {
                        it.cameraDistance = distance * scale
                        it.translationX = 0f
                        it.translationY = 16f
                    }
                    openedImage?.let {
                        it.cameraDistance = distance * scale
                        it.translationX = 0f
                        it.translationY = 16f
                    }
                }
            }
            override fun onAnimationEnd(animation: Animator) {
                // On end the cover, opened image and pages are hidden, and the pages are unrotated
                // for the next run.
                if (pages.size == 4) {
                    coverImage?.alpha = 0.0f
                    openedImage?.alpha = 0.0f
                    for (i in pages.indices) {
                        pages[i].alpha = 0.0f
                        pages[i].rotationY = 0.0f
                    }
                }
            }
        })

        val fadeIn = openedImage?.let {
            val anim = ObjectAnimator.ofFloat(it, "alpha", 0.0f, 1.0f)
            // The opened passport appears with a 1 ms fade at 199 ms, about halfway through the
            // 400 ms cover flip.
            anim.startDelay = 199L
            anim.duration = 1L
            anim
        }

        val cover = createFlipAnimator(coverImage, 400, isCover = true)
        // the first page becomes visible once the cover is almost half turned
        cover?.addUpdateListener { animation ->
            if (animation.animatedFraction >= 0.45) {
                pages[0].alpha = 1.0f
            }
        }
        animatorSet.startDelay = 1000L
        animatorSet.playTogether(
            cover,
            fadeIn,
            createFlipAnimator(pages[0], 800, 200L),
            createFlipAnimator(pages[1], 800, 300L),
            createFlipAnimator(pages[2], 1000, 400L),
            createFlipAnimator(pages[3], 1200, 600L)
        )
        return animatorSet
    }

    /**
     * Returns null for a null view. Otherwise it turns the view from 0 to -180 degrees around Y,
     * with pivotX 0 for the cover and the view's left coordinate for other views. The view shows
     * from 1% progress, and the first flip past halfway swaps the cover to the cover-only
     * drawable.
     */
    fun createFlipAnimator(view: View?, duration: Long, delay: Long = 0L, isCover: Boolean = false): ObjectAnimator? {
        if (view == null) {
            return null
        }
        view.rotationY = 0.0f
        if (!isCover) {
            view.pivotX = view.left.toFloat()
        } else {
            view.pivotX = 0.0f
        }
        val flip = ObjectAnimator.ofFloat(view, "rotationY", 0.0f, -180.0f)
        flip.duration = duration
        flip.startDelay = delay
        flip.interpolator = interpolator
        flip.addUpdateListener {
            if (it.animatedFraction >= 0.01) {
                view.alpha = 1.0f
            }
            if (it.animatedFraction >= 0.5 && !imageSwapped) {
                coverImage?.setImageDrawable(coverOnlyDrawable)
                imageSwapped = true
            }
        }
        return flip
    }

    /**
     * The set's own 600 ms duration and 200 ms delay apply to the phone fading in and shrinking
     * from 110% to 100%; at start it restores the full cover drawable that the flip swapped out.
     */
    fun createPhoneAnimator(): AnimatorSet {
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                coverImage?.setImageDrawable(coverDrawable)
            }
        })
        animatorSet.startDelay = 200L
        animatorSet.duration = 600L

        phoneImage?.let {
            val alpha = ObjectAnimator.ofFloat(it, "alpha", 0.0f, 1.0f)
            alpha.duration = 600L
            alpha.interpolator = interpolator
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1.1f, 1.0f)
            scaleX.duration = 600L
            scaleX.interpolator = interpolator
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1.1f, 1.0f)
            scaleY.duration = 600L
            scaleY.interpolator = interpolator
            animatorSet.playTogether(alpha, scaleX, scaleY)
        }
        return animatorSet
    }

    /**
     * Places the cover at coverOffset when built, then fades it in over 200 ms after a 200 ms
     * delay; AnticipateInterpolator dips the value below 0 before rising.
     */
    fun createCoverSlideAnimator(): AnimatorSet {
        val animatorSet = AnimatorSet()
        coverImage?.setImageDrawable(coverDrawable)
        coverImage?.translationX = coverOffset

        val cover = coverImage?.let { ObjectAnimator.ofFloat(it, "alpha", 0.0f, 1.0f) }
        cover?.startDelay = 200L
        cover?.duration = 200L
        cover?.interpolator = AnticipateInterpolator()

        animatorSet.play(cover)
        return animatorSet
    }

    /**
     * Moves the phone down in two steps, to 0.4 and then 0.65 of size, each waiting 600 ms and
     * lasting 600 ms. With size 432 that is 172.8 then 280.8 px, and pause uses the same 0.65 end
     * point.
     */
    fun createPhoneSlideAnimator(): AnimatorSet {
        val animatorSet = AnimatorSet()

        phoneImage?.let {
            val anim1 = ObjectAnimator.ofFloat(it, "translationY", (size * 0.4f))
            anim1.startDelay = 600L
            anim1.duration = 600L
            anim1.interpolator = interpolator
            val anim2 = ObjectAnimator.ofFloat(it, "translationY", (size * 0.65f))
            anim2.startDelay = 600L
            anim2.duration = 600L
            anim2.interpolator = interpolator

            animatorSet.playSequentially(anim1, anim2)
        }
        return animatorSet
    }

    /**
     * Does nothing before the first attach; cancelling fires the set's end listener and with it
     * the delayed restart check.
     */
    @Synchronized
    fun cancelAnimation() {
        if (!prepared) {
            return
        }
        animatorSet.cancel()
    }
}
