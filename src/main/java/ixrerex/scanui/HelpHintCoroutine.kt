package ixrerex.scanui

import com.ixrerex.defaultui.view.IDScanFragment
import com.ixrerex.sdk.enums.IxrerexScanStep
import kotlinx.coroutines.delay

suspend fun IDScanFragment.showHelpHint() {
    // Waits 10 seconds. If the calling coroutine is cancelled during the delay, the hint is never
    // shown.
    delay(10000)
    // only show the hint outside the scan view step and when no bottom sheet is shown
    if (ixrerexViewModel.scanStep.value != IxrerexScanStep.SCAN_VIEW && bottomSheet == null) {
        helpButton?.performLongClick()
    }
}
