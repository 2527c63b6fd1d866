package ixrerex.scanui

import android.view.View
import com.ixrerex.defaultui.R
import com.ixrerex.defaultui.view.scan.animationhandler.animations.HideTiltCardAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.fadeAndScaleTo

/**
 * Runs around the card flip shown after the front is captured, then moves the flow on to
 * LorneZoStatus.
 */
class FlipToBackLifecycle(val handler: ScanStateHandler) : AnimationLifecycle {

    override fun onStart() {
        handler.animationInterface.playAnimation(HideTiltCardAnimation::class.java, TiltHideCallback(handler))
        handler.hideHoldStill(showScanIndicator = false)
        handler.updateGuideText()
        handler.setPromptText(R.string.ixrerex_id_scan_prompt_flip_to_back)
    }

    /**
     * The prompt is hidden at once when no prompt resource exists or setting it returns null.
     */
    override fun onEnd() {
        super.onEnd()
        handler.updateGuideText()
        handler.getPromptResId()?.let {
            if (handler.setPromptText(it) == null) {
                handler.titleView?.let { view -> view.fadeAndScaleTo(View.INVISIBLE, duration = 0L) }
            }
        } ?: handler.titleView?.let { view -> view.fadeAndScaleTo(View.INVISIBLE, duration = 0L) }
        // LorneZoStatus is reachable only from LorneZoPresenter or a fallback state, which
        // holds while the flip was started from LorneZoPresenter.
        handler.transitionTo(LorneZoStatus)
        handler.showScanUi()
    }

    /**
     * The animation waits 900 ms before onStart runs.
     */
    override fun getStartDelay(): Long {
        return 900
    }
}
