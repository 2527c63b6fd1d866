/*
 * Maps face and liveness detail states and overall scan states to prompt texts, on top of the
 * handling the base class does for each state. Both overrides run the base logic first and only
 * then set the prompt chosen here. Entering processing also starts the processing animation and
 * sets a second prompt after a short delay.
 */
package ixrerex.scanui

import androidx.lifecycle.lifecycleScope

import com.ixrerex.commons.log.Log
import com.ixrerex.defaultui.R
import com.ixrerex.defaultui.view.scan.animationhandler.LivenessAnimationHandler
import com.ixrerex.defaultui.view.scan.animationhandler.animations.ShowProcessingAnimation
import com.ixrerex.sdk.enums.IxrerexScanMode

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fixes some out facing messages for face/liveness detail states on top of the base class functionality.
 */
internal class LivenessAnimationPresenter : ScanStateHandler2(LivenessAnimationHandler()) {
    override fun setDetailState(detailState: DetailState) {
        super.setDetailState(detailState)

        // Logged after the base call, so it shows whatever the base left in lastDetailState and
        // currentDetailState.
        Log.v("Animations", "Positioning $lastDetailState -> $currentDetailState")
        when (detailState) {
            NoTargetState -> setPromptText(R.string.ixrerex_liveness_prompt_no_target)
            FaceNotCenteredState -> setPromptText(R.string.ixrerex_liveness_prompt_keep_centered)
            // Only a face that is not still also stops running animations; the other listed states
            // just change the text, and unlisted states get no prompt from this override.
            FaceNotStillState -> {
                animationInterface.cancelCurrentAnimations()
                setPromptText(R.string.ixrerex_liveness_prompt_keep_still)
            }
            FaceNotUprightState -> setPromptText(R.string.ixrerex_liveness_prompt_keep_upright)
            TiltUpState -> setPromptText(R.string.ixrerex_liveness_prompt_tilt_up)
            TiltDownState -> setPromptText(R.string.ixrerex_liveness_prompt_tilt_down)
            TiltLeftState -> setPromptText(R.string.ixrerex_liveness_prompt_tilt_left)
            TiltRightState -> setPromptText(R.string.ixrerex_liveness_prompt_tilt_right)
            MoveAwayState -> setPromptText(R.string.ixrerex_liveness_prompt_move_away)
            TooFarState -> setPromptText(R.string.ixrerex_liveness_prompt_too_far)
            AnotherScanState -> setPromptText(R.string.ixrerex_liveness_prompt_success_another_scan)
            else -> Unit
        }
    }

    override fun applyScanState(scanState: ScanState) {
        super.applyScanState(scanState)

        if (scanState == ScanCompletedState) {
            // The completion prompt is skipped only in FACE_MANUAL mode; a null fragment or
            // scanPart makes the comparison unequal, so the prompt is still shown.
            if (fragment?.scanPart?.scanMode != IxrerexScanMode.FACE_MANUAL) {
                setPromptText(R.string.ixrerex_liveness_scanning_completed)
            }
        } else if (scanState == ProcessingState) {
            animationInterface.playAnimation(ShowProcessingAnimation::class.java)
            // The delayed prompt runs in the lifecycle owner's scope, so it is dropped if that
            // lifecycle is destroyed within 1500 ms; with no lifecycle owner no delayed prompt is
            // set.
            lifecycleOwner?.lifecycleScope?.launch {
                delay(1500)
                setPromptText(R.string.ixrerex_analyzing_biometric)
            }
        } else if (scanState is FallbackScanState) {
            // An is-check, so every FallbackScanState subtype gets the initial identity-scan
            // prompt.
            setPromptText(R.string.ixrerex_identity_scan_prompt_initial)
        }
    }
}
