/*
 * Drives an ID-scanning screen by turning scan-engine callbacks into states on the scan state
 * interface, mostly through updateScanState, while next-part, tilt and processing-finished states
 * go through transitionTo after a cast to ScanStateMachine. The credential part and document are
 * read from the view model's saved state handle, not stored here. A help-button tooltip is set
 * when scanning starts and cleared when processing begins; both steps are skipped while TalkBack
 * is on. tooltipJob holds the one pending tooltip coroutine.
 */
package com.ixrerex.defaultui.view

import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.lifecycleScope

import com.ixrerex.core.util.deviceUtil
import com.ixrerex.defaultui.R
import com.ixrerex.sdk.data.IxrerexTiltState
import com.ixrerex.sdk.document.IxrerexDocument
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanUpdate

import ixrerex.scanui.CenterIdState
import ixrerex.scanui.DefaultScanStateMachine
import ixrerex.scanui.HelpState
import ixrerex.scanui.HoldStillState
import ixrerex.scanui.HoldStraightState
import ixrerex.scanui.MoveCloserState
import ixrerex.scanui.NextPartState
import ixrerex.scanui.ProcessingFinishedState
import ixrerex.scanui.ScanStateInterface
import ixrerex.scanui.ScanStateMachine
import ixrerex.scanui.ScanStateView
import ixrerex.scanui.TiltState
import ixrerex.scanui.TooCloseState

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IDScanFragment @JvmOverloads constructor(
    scanStateInterface: ScanStateInterface = DefaultScanStateMachine()
) : ScanFragment(scanStateInterface), ScanStateView {

    private var tooltipJob: Job? = null
    /**
     * Cancels any pending tooltip coroutine and clears the help button's tooltip text; if the
     * button is null, only the job is cancelled.
     */
    private fun cancelToolTip() {
        tooltipJob?.cancel()
        tooltipJob = null
        helpButton?.let { TooltipCompat.setTooltipText(it, null) }
    }
    /**
     * Read again on every access, so it reflects whatever is stored under
     * "currentCredentialSubPart" at that time, or null when the key is absent.
     */
    override val credentialSubPart: IxrerexCredentialPart?
        get() = ixrerexViewModel.savedStateHandle.get<IxrerexCredentialPart>("currentCredentialSubPart")

    override val document: IxrerexDocument?
        get() = ixrerexViewModel.savedStateHandle.get<IxrerexDocument>("currentDocument")

    override fun handleNextPart() {
        super.handleNextPart()
        // The shutter is shown again before the state machine moves to NextPartState.
        showAndEnableShutterIfRequired()
        (scanStateInterface as ScanStateMachine).transitionTo(NextPartState)
    }

    override fun handleProcessing() {
        super.handleProcessing()
        val ctx = context ?: return
        // With TalkBack on, the tooltip is left untouched, which matches handleStarted never
        // setting it in that case.
        if (deviceUtil.isTalkbackEnabled(ctx)) return
        cancelToolTip()
    }

    override fun handleScanUpdate(
        ixrerexScanUpdate: IxrerexScanUpdate, data: Any?
    ) {
        super.handleScanUpdate(ixrerexScanUpdate, data)
        when (ixrerexScanUpdate) {
            IxrerexScanUpdate.CENTER_ID -> {
                scanStateInterface.updateScanState(CenterIdState)
            }

            // A Long payload sets the hold duration, and any other or null payload falls back to
            // 1500. For example, data = 2000L gives HoldStillState(2000).
            IxrerexScanUpdate.HOLD_STILL -> {
                scanStateInterface.updateScanState(
                    HoldStillState(
                        data as? Long
                            ?: 1500L
                    )
                )
            }

            IxrerexScanUpdate.HOLD_STRAIGHT -> {
                scanStateInterface.updateScanState(HoldStraightState)
            }

            IxrerexScanUpdate.MOVE_CLOSER -> {
                scanStateInterface.updateScanState(MoveCloserState)
            }

            IxrerexScanUpdate.TOO_CLOSE -> {
                scanStateInterface.updateScanState(TooCloseState)
            }

            // Tilt needs a IxrerexTiltState payload; with any other data no transition happens at
            // all.
            IxrerexScanUpdate.TILT -> {
                (data as? IxrerexTiltState)?.also { (scanStateInterface as ScanStateMachine).transitionTo(TiltState(it)) }
            }

            else -> {}
        }
    }

    override fun handleStarted() {
        super.handleStarted()
        showAndEnableShutterIfRequired()
        val ctx = context ?: return
        if (deviceUtil.isTalkbackEnabled(ctx)) return
        setupTooltip()
    }

    /**
     * Image-taken callbacks cause no state change in this screen.
     */
    override fun handleImageTaken() {
        // Ignored
    }

    override fun processingFinished(showConfirmation: Boolean) {
        super.processingFinished(showConfirmation)
        (scanStateInterface as ScanStateMachine).transitionTo(ProcessingFinishedState(showConfirmation))
    }

    private fun setupTooltip() {

        helpButton?.let { TooltipCompat.setTooltipText(it, getString(R.string.ixrerex_id_scan_tooltip)) }

        // Cancelling first keeps a single tooltip job when handleStarted runs more than once.
        tooltipJob?.cancel()
        // Launched in the view lifecycle scope, so the job is cancelled when the fragment's view
        // is destroyed.
        tooltipJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(30000)
            delay(30000)
        }
    }

    /**
     * HelpState is posted before the superclass shows the bottom sheet.
     */
    override fun showBottomSheetHelp() {
        scanStateInterface.updateScanState(HelpState)
        super.showBottomSheetHelp()
    }
}
