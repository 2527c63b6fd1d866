/*
 * Drives the ID scan screen's prompts, guide text and animations from two inputs: scan states,
 * which canTransitionTo checks and applyScanState applies, and detail states from setDetailState,
 * which give positioning feedback. Some states move on by themselves: a start outside DOCFINDER
 * goes to Coupon, the LorneZoPresenter flip ends in LorneZoStatus, and a fallback goes to Coupon
 * or LorneZoStatus. Current and last states, views and fragment live in the base class, and both
 * state setters are synchronized on this handler. restoreState reads saved states from a Bundle
 * and replays the current one through onReset.
 */
package ixrerex.scanui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import com.ixrerex.commons.log.Log
import com.ixrerex.defaultui.R
import com.ixrerex.defaultui.view.scan.animationhandler.IDAnimationHandler
import com.ixrerex.defaultui.view.scan.animationhandler.animations.FlipCardAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.animations.HideCardOverlayAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.animations.HideHoldStillAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.animations.HideIDProcessingAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.animations.HideScanIndicatorAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.animations.HideTiltCardAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.animations.ShowCardOverlayAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.animations.ShowHoldStillAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.animations.ShowScanIndicatorAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.animations.ShowTiltCardAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.fadeAndScaleTo
import com.ixrerex.defaultui.view.scan.scanstates.IDScanState
import com.ixrerex.sdk.document.IxrerexDocumentVariant
import com.ixrerex.sdk.document.IxrerexPhysicalDocument
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanMode

internal class ScanStateHandler : ScanStateHandler2(IDAnimationHandler()) {

    /**
     * Returns early while holding still or in the start, tilt or LorneZoPresenter states.
     * Otherwise it shows the scan indicator for DOCFINDER and BARCODE and plays
     * HideIDProcessingAnimation for any other mode.
     */
    override fun showScanUi() {
        Log.v("ScanStateHandler", "showScanUiElementsIfRequired")
        if (currentDetailState is HoldStillDetailState) {
            // don't show UI
            return
        }

        val state = currentScanState
        if (state is StartScanState || state is TiltScanState || state is LorneZoPresenter) {
            return
        }
        val scanModes = listOf(IxrerexScanMode.DOCFINDER, IxrerexScanMode.BARCODE)
        // A missing fragment or scan part gives null, which is not in the list, so that case takes
        // the HideIDProcessingAnimation branch.
        if (getScanFragment()?.scanPart?.scanMode in scanModes) {
            animationInterface.playAnimation(ShowScanIndicatorAnimation::class.java)
        } else {
            animationInterface.playAnimation(HideIDProcessingAnimation::class.java)
        }
    }

    /**
     * The when has no else, so it must cover every ScanState case, and a new state type has to be
     * handled here.
     */
    override fun canTransitionTo(
        scanState: ScanState
    ): Boolean {
        // Allowed order is Start, Coupon, optional Tilt, LorneZoPresenter, LorneZoStatus,
        // Processing, ProcessingSuccess. A fallback may be entered from anywhere, and nothing may
        // enter ScanCompletedState.
        return when (scanState) {
            // ScanCompletedState is never allowed by this check.
            ScanCompletedState -> false
            is StartScanState -> currentScanState == null
            // Coupon follows the start or a fallback, e.g. a FallbackScanState for FRONT leads
            // back here in applyScanState.
            Coupon -> currentScanState is StartScanState || currentScanState is FallbackScanState
            is TiltScanState -> currentScanState == Coupon || currentScanState is TiltScanState
            is FallbackScanState -> true
            // From LorneZoPresenter only LorneZoStatus follows, and FlipToBackLifecycle requests
            // it when the flip ends.
            LorneZoPresenter -> currentScanState == Coupon || currentScanState is TiltScanState
            LorneZoStatus -> currentScanState == LorneZoPresenter || currentScanState is FallbackScanState
            // Processing may come straight from Coupon, skipping tilt and both LorneZo states.
            ProcessingState -> currentScanState == Coupon || currentScanState == LorneZoStatus || currentScanState is TiltScanState
            is ProcessingSuccessState -> currentScanState is ProcessingState
        }
    }

    /**
     * A null bundle or missing keys pass null into IDScanState.restore.
     */
    override fun restoreState(state: Bundle?) {
        currentScanState = IDScanState.restore(state?.getBundle("currentScanState"))
        lastScanState = IDScanState.restore(state?.getBundle("lastScanState"))

        // onReset rewinds the restored state one step and re-enters it, so its UI effects play
        // again on the current views.
        onReset()
    }

    /**
     * Does nothing when there is no current state. Otherwise it sets currentScanState to a
     * predecessor and transitions back into the saved state. For example, Tilt becomes Coupon and
     * then Tilt again, and Start becomes null and then Start. Other states use lastScanState as
     * the predecessor.
     */
    override fun onReset() {
        currentScanState?.let {
            currentScanState = when (it) {
                is StartScanState -> null
                is TiltScanState -> Coupon
                else -> lastScanState
            }
            transitionTo(it)
        }
    }

    /**
     * Acts only in a tilt state, so every detail update can call it safely. It sets the tilt guide
     * text and fades hintView in with 50 passed as the duration.
     */
    fun showTiltSideGuide() {
        if(currentScanState is TiltScanState) {
            hintView?.let {
                it.setText(R.string.ixrerex_id_scan_guide_photo_side_tilt)
                it.fadeAndScaleTo(View.VISIBLE, 50L)
            }
        }
    }

    /**
     * Null when there is no fragment or it does not implement InstallationScreenContract, and each
     * caller here accepts that null.
     */
    fun getScanFragment(): InstallationScreenContract? {
        return fragment as? InstallationScreenContract
    }

    /**
     * 0 means no guide text, and updateGuideText clears the hint for it. FRONT and BACK use manual
     * wording only in MANUAL mode, e.g. BACK in BARCODE mode gives
     * ixrerex_id_scan_guide_back_side.
     */
    fun getGuideTextRes(): Int {
        return when (getScanFragment()?.credentialSubPart) {
            null -> 0
            IxrerexCredentialPart.FRONT -> if (getScanFragment()?.scanPart?.scanMode == IxrerexScanMode.MANUAL) R.string.ixrerex_id_scan_guide_photo_side_manually else R.string.ixrerex_id_scan_guide_photo_side
            IxrerexCredentialPart.BACK -> if (getScanFragment()?.scanPart?.scanMode == IxrerexScanMode.MANUAL) R.string.ixrerex_id_scan_guide_back_side_manually else R.string.ixrerex_id_scan_guide_back_side
            IxrerexCredentialPart.DOCUMENT -> R.string.ixrerex_id_scan_manual
            else -> 0
        }
    }

    fun updateGuideText() {
        // && binds tighter than ||, so the bubble background applies to any DOCUMENT part, or to a
        // paper document scanned in MANUAL mode.
        if(getScanFragment()?.credentialSubPart == IxrerexCredentialPart.DOCUMENT || (getScanFragment()?.document as? IxrerexPhysicalDocument)?.variant == IxrerexDocumentVariant.PAPER && getScanFragment()?.scanPart?.scanMode == IxrerexScanMode.MANUAL) {
            val value = TypedValue()
            // resolveAttribute with true follows references to the final value. With a null
            // context nothing is resolved, and value.data is applied unchanged.
            context?.theme?.resolveAttribute(R.attr.ixrerex_scanview_bubble_background, value, true)
            hintView?.setBackgroundColor(value.data)
        }
        val res = getGuideTextRes()
        if(res != 0) {
            hintView?.setText(context?.getString(res))
        } else {
            // Clearing also drops the background. Only the DOCUMENT or paper-manual path above
            // sets it again.
            hintView?.let {
                it.setText("")
                it.background = null
            }
        }
    }

    /**
     * A first non-init detail while in Start triggers the move to Coupon before the prompt below
     * is set.
     */
    @Synchronized
    override fun setDetailState(detailState: DetailState) {
        super.setDetailState(detailState)

        if (currentScanState is StartScanState && detailState != InitDetailState) {
            transitionTo(Coupon)
        }

        Log.v(
            "Animations",
            "Positioning ${lastDetailState?:"null"} -> ${currentDetailState?:"null"}"
        )

        // Every branch but hold-still hides hold-still, and all but NoPrompt show the tilt guide
        // again so it stays visible during tilt.
        if (detailState == InitDetailState) {
            hideHoldStill()
            // Init keeps the start state's own prompt, and elsewhere asks to center the ID.
            if (currentScanState !is StartScanState) {
                setPromptText(R.string.ixrerex_id_scan_prompt_center_id)
            }
            showTiltSideGuide()
        } else if (detailState is HoldStillDetailState) {
            // showScanUi also returns early during hold-still, so the indicator stays hidden until
            // another detail state arrives.
            animationInterface.playAnimation(HideScanIndicatorAnimation::class.java)
            showHoldStill(detailState.holdStillTime)
            showTiltSideGuide()
            setPromptText(R.string.ixrerex_id_scan_prompt_hold_still)
        } else if (detailState == CoverageOutOfRangeDetailState) {
            hideHoldStill()
            showTiltSideGuide()
            setPromptText(R.string.ixrerex_id_scan_prompt_hold_straight)
        } else if (detailState == GlareOutOfRangeDetailState) {
            hideHoldStill()
            showTiltSideGuide()
            setPromptText(R.string.ixrerex_id_scan_prompt_move_closer)
        } else if (detailState == TooCloseDetailState) {
            hideHoldStill()
            showTiltSideGuide()
            setPromptText(R.string.ixrerex_id_scan_prompt_too_close)
        } else if (detailState == NoPromptDetailState) {
            // NoPrompt leaves the current prompt text unchanged.
            hideHoldStill()
        }
    }

    /**
     * Runs after super.applyScanState. Each branch sets the new state's animations and prompts,
     * and some call transitionTo from inside this method.
     */
    @Synchronized
    override fun applyScanState(scanState: ScanState) {
        super.applyScanState(scanState)
        if (scanState is StartScanState) {
            // Stops whatever animations are running before the start sets up its own.
            animationInterface.cancelCurrentAnimations()
            updateGuideText()
            // DOCFINDER shows the card overlay for the part. Other modes call showScanUi and move
            // straight to Coupon without it.
            if (scanState.scanMode == IxrerexScanMode.DOCFINDER) {
                showCardOverlay(scanState.credentialPart)
            } else {
                showScanUi()
                transitionTo(Coupon)
            }
        } else if (scanState == Coupon) {
            // Coupon hides the card overlay that a DOCFINDER start showed.
            animationInterface.playAnimation(
                HideCardOverlayAnimation::class.java, HideCardOverlayCallback(this)
            )
            updateGuideText()
        } else if (scanState == LorneZoStatus) {
            animationInterface.playAnimation(
                HideCardOverlayAnimation::class.java, HideCardOverlayCallback(this)
            )
            updateGuideText()
            // The title is hidden at once (duration 0) if there is no prompt resource or
            // setPromptText returns null for it.
            getPromptResId()?.let {
                if (setPromptText(it) == null) {
                    titleView?.let { view -> view.fadeAndScaleTo(View.INVISIBLE, duration = 0L) }
                }
            } ?: titleView?.let { view -> view.fadeAndScaleTo(View.INVISIBLE, duration = 0L) }
        } else if (scanState is TiltScanState) {
            val tiltState = (scanState as TiltScanState).tiltState
            // Coming from a state that is not tilt shows the tilt card. Later tilt states update
            // the shown animation's angle and the prompt instead.
            if (lastScanState !is TiltScanState) {
                showTiltCard(tiltState.targetAngle.toFloat())
            } else {
                hideHoldStill()
                showTiltSideGuide()
                (animationInterface.getAnimation(ShowTiltCardAnimation::class.java) as ShowTiltCardAnimation?)?.let {
                    it.targetAngle = tiltState.targetAngle.toFloat()
                    it.showTiltedCardBorder()
                }
                // Example: with target 30, a current angle of 10 gives tilt more, and 40 or any
                // negative angle gives tilt less.
                setPromptText(
                    if (tiltState.currentAngle >= 0 && tiltState.currentAngle <= tiltState.targetAngle)
                        R.string.ixrerex_id_scan_prompt_tilt_more
                    else R.string.ixrerex_id_scan_prompt_tilt_less
                )
            }
        } else if (scanState == ProcessingState) {
            setPromptText(R.string.ixrerex_id_scan_prompt_processing)
        } else if (scanState == LorneZoPresenter) {
            // FlipToBackLifecycle replaces this captured prompt with the flip-to-back prompt when
            // its onStart runs.
            setPromptText(R.string.ixrerex_id_scan_prompt_captured)
            // The flip lifecycle moves on to LorneZoStatus when the flip ends.
            animationInterface.playAnimation(
                FlipCardAnimation::class.java, FlipToBackLifecycle(this)
            )
        } else if (scanState is FallbackScanState) {
            // A fallback may follow any state, so it cancels running animations and hides the
            // overlay, the tilt card and hold-still, stopping that animation.
            animationInterface.cancelCurrentAnimations()
            animationInterface.playAnimation(
                HideCardOverlayAnimation::class.java, HideCardOverlayCallback(this)
            )
            animationInterface.playAnimation(
                HideTiltCardAnimation::class.java, TiltHideCallback(this)
            )
            hideHoldStill(
                stopAnimation = true
            )
            updateGuideText()
            getPromptResId()?.let {
                if (setPromptText(it) == null) {
                    titleView?.let { view -> view.fadeAndScaleTo(View.INVISIBLE, duration = 0L) }
                }
            } ?: titleView?.let { view -> view.fadeAndScaleTo(View.INVISIBLE, duration = 0L) }
            // The front side goes back to Coupon for a new scan. Any other part goes on to
            // LorneZoStatus.
            when(scanState.credentialPart) {
                // canTransitionTo accepts a fallback as the predecessor of both Coupon and
                // LorneZoStatus.
                IxrerexCredentialPart.FRONT -> transitionTo(Coupon)
                else -> transitionTo(LorneZoStatus)
            }
        } else if (scanState is ProcessingSuccessState) {
            // The config block sets showSuccess on HideIDProcessingAnimation to the part that
            // succeeded.
            animationInterface.playAnimation(
                HideIDProcessingAnimation::class.java, LoadingSkeletonAdapter(this), { animation ->
                    animation.showSuccess = (scanState as ProcessingSuccessState).credentialPart
                }
            )
        }
    }

    /**
     * The part goes both to the callback and to the animation's credentialPart.
     */
    fun showCardOverlay(part: IxrerexCredentialPart) {
        animationInterface.playAnimation(
            ShowCardOverlayAnimation::class.java,
            ShowCardOverlayCallback(this, part)
        ) {
            it.credentialPart = part
        }
    }

    /**
     * Both flags go to HoldStillHideCallback. FlipToBackLifecycle passes false for the indicator,
     * and a fallback passes stopAnimation true.
     */
    fun hideHoldStill(showScanIndicator: Boolean = true, stopAnimation: Boolean = false) {
        animationInterface.playAnimation(
            HideHoldStillAnimation::class.java,
            HoldStillHideCallback(
                showScanIndicator,
                this, stopAnimation
            )
        )
    }

    /**
     * Called only for the first tilt state, and the angle goes in through configBlock.
     */
    fun showTiltCard(targetAngle: Float) {
        animationInterface.playAnimation(
            ShowTiltCardAnimation::class.java,
            showCallback = ShowTiltCallback(this),
            configBlock = {
                it.targetAngle = targetAngle
            })
    }

    /**
     * setDetailState passes the hold-still detail's holdStillTime as time.
     */
    fun showHoldStill(time: Long) {
        animationInterface.playAnimation(
            ShowHoldStillAnimation::class.java,
            configBlock = {
                it.holdStillTime = time
            })
    }
}
