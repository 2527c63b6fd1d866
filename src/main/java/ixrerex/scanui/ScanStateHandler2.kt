package ixrerex.scanui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.ixrerex.commons.log.Log
import com.ixrerex.defaultui.R
import com.ixrerex.defaultui.view.ScanFragment
import com.ixrerex.defaultui.view.scan.animationhandler.AnimationHandler
import com.ixrerex.defaultui.view.scan.animationhandler.animations.ShowProcessingAnimation
import com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationInterface
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.fadeAndScaleTo
import com.ixrerex.sdk.enums.IxrerexScanMode
import kotlin.math.max

/**
 * The [ScanStateHandler2] controls view updates if the state of the scan view changes, e.g. entering the
 * finish state.
 */
internal open class ScanStateHandler2(
    private val animationInterface : AnimationInterface
) : ScanStateHandlerContract {

    /**
     * Falls back to a fresh AnimationHandler when no animation interface is passed in.
     */
    constructor() : this(AnimationHandler())

    /**
     * [LifecycleOwner] of this scan UI.
     */
    open var lifecycleOwner: LifecycleOwner? = null

    /**
     * Current scan state.
     */
    var currentScanState: ScanState? = null
        private set

    /**
     * Last active scan state.
     */
    open var lastScanState: ScanState? = null

    /**
     * Current detail state.
     */
    var currentDetailState: DetailState? = null
        private set

    /**
     * Last active detail state.
     */
    var lastDetailState: DetailState? = null

    /**
     * The [ScanFragment] whose scan part determines the prompt text.
     */
    var fragment: ScanFragment? = null

    /**
     * The [AppCompatTextView] used to display texts to the user.
     */
    open var hintView: AppCompatTextView? = null

    /**
     * Android [Context].
     */
    open var context: Context? = null

    /**
     * TextView showing the scan prompt.
     */
    open var titleView: AppCompatTextView? = null

    /**
     * Handles the state transitions.
     */
    @Synchronized
    fun transitionTo(state: ScanState) {
        // Subclasses can veto a transition; a refused one leaves both current and last state
        // unchanged.
        val allowedScanUiState = canTransitionTo(state)
        if (!allowedScanUiState) {
            Log.w("Animations", "Can not transition from $currentScanState to $state -> skipping.. ")
            return
        }
        Log.v("Animations", "Scan state transition $currentScanState -> $state")

        // Shift before assigning so lastScanState holds the state being left.
        lastScanState = currentScanState
        currentScanState = state
        // Non-null here because it was just assigned from the non-null argument.
        applyScanState(currentScanState!!)
    }

    /**
     * Responsible to determine whether or not the scan ui can transition to a next [ScanState].
     * Additionally, can be overridden to provide further conditions, if necessary.
     *
     * @param scanState next scan state
     * @return true, if the passed [ScanState] can be transitioned to, false otherwise
     */
    open fun canTransitionTo(scanState: ScanState): Boolean {
        return true
    }

    /**
     * Applies the view changes for the given [ScanState].
     */
    @Synchronized
    open fun applyScanState(scanState: ScanState) {
        if (scanState is StartScanState) {
            // With no prompt for the scan mode, or no context or title view, the title is hidden
            // instead.
            getPromptResId()?.let(::setPromptText) ?: run {
                titleView?.fadeAndScaleTo(View.INVISIBLE, delay = 0L)
            }
        } else if (scanState == ScanCompletedState) {
            animationInterface.cancelCurrentAnimations()
        } else if (scanState == ProcessingState) {
            animationInterface.playAnimation(ShowProcessingAnimation::class.java)
        } else if (scanState is FallbackScanState) {
            showScanUi()
        } else if (scanState is HideHintState) {
            // Hides the hint and stops any running animation together.
            hintView?.fadeAndScaleTo(View.INVISIBLE)
            animationInterface.cancelCurrentAnimations()
        }
    }

    /**
     * Shows the scan UI elements if required; only logs by default.
     */
    open fun showScanUi() {
        Log.v("ScanStateHandler", "showScanUiElementsIfRequired")
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onReset() {
    }

    /**
     * Handles the detail state transitions.
     */
    @Synchronized
    override fun setDetailState(state: DetailState) {
        lastDetailState = currentDetailState
        currentDetailState = state
    }

    /**
     * Restores the scan state.
     */
    override fun restoreState(savedState: Bundle?) {
        // Missing bundle or key gives whatever ScanState.restore returns for null; detail states
        // are not restored.
        lastScanState = ScanState.restore(savedState?.getBundle("lastScanState"))
        currentScanState = ScanState.restore(savedState?.getBundle("currentScanState"))
    }

    /**
     * Returns the string resource ID of the hint text presented to the user for the scan mode
     * of the current scan part.
     */
    @StringRes
    fun getPromptResId(): Int? {
        // Null fragment, null scan part or an unlisted mode all give null, meaning no prompt.
        return when (fragment?.scanPart?.scanMode) {
            IxrerexScanMode.LIVENESS -> R.string.ixrerex_liveness_prompt_no_target
            IxrerexScanMode.SCREEN, IxrerexScanMode.SELFIE_TO_ID_MATCHING -> R.string.ixrerex_identity_scan_prompt_initial
            IxrerexScanMode.BARCODE -> R.string.ixrerex_id_scan_prompt_zoom_barcode
            IxrerexScanMode.MRZ_AND_OCR, IxrerexScanMode.OCR, IxrerexScanMode.MRZ, IxrerexScanMode.AUTHENTICATION -> R.string.ixrerex_id_scan_prompt_center_id
            else -> null
        }
    }

    /**
     * Sets the text of the status hint.
     *
     * @param text the hint text
     * @return null if the context or the title view is missing
     */
    fun setPromptText(@StringRes text: Int): Unit? {
        // Returns null when either context or title view is missing, so the caller can take its
        // fallback.
        return context?.let { context ->
            titleView?.let { view ->

                val realText: CharSequence = context.getString(text)
                view.fadeAndScaleTo(View.VISIBLE, delay = 0L)
                // An empty string still shows the view but keeps the old text and makes no
                // announcement.
                if (realText.isNotEmpty()) {
                    view.text = realText
                    // Focus plus a focus event and an announcement so screen readers read the new
                    // prompt.
                    view.requestFocus()
                    view.sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
                    view.announceForAccessibility(view.text)
                }
            }
        }
    }

    /**
     * Updates the layout.
     *
     * @param top Top of the view.
     * @param bottom Bottom of the view.
     */
    fun updatePromptLayout(top: Int, bottom: Int) {
        // Without a context the padding falls back to 0.
        val horizontalPadding = context?.resources?.getDimensionPixelSize(R.dimen.ixrerex_padding_medium) ?: 0
        hintView?.setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0)

        // Floor for the top margin: clear-icon width plus medium padding, each 0 without a
        // context.
        val minPadding = (context?.resources?.getDimensionPixelSize(R.dimen.ixrerex_ic_clear_width) ?: 0) + (context?.resources?.getDimensionPixelSize(R.dimen.ixrerex_padding_medium) ?: 0)
        // 18% of the given height; for top 0 and bottom 1000 this is 180 px.
        val idealPadding = (0.18f * (bottom - top)).toInt()

        val layoutParams = hintView?.layoutParams as? MarginLayoutParams
        // Uses the larger of the two, so small views still clear the floor; skipped when params
        // are not margin params.
        layoutParams?.topMargin = max(idealPadding, minPadding)
    }
}
