/*
 * Restores a scan state from a saved Bundle in two steps. ScanState.restore is tried first, and
 * then the saved scanStateName is matched against four more states. Matching uses class simple
 * names, so renaming one of these classes stops older saved bundles from restoring it.
 */
package ixrerex.scanui

import android.os.Bundle
import com.ixrerex.sdk.data.IxrerexTiltState
import ixrerex.scanui.Coupon
import ixrerex.scanui.LorneZoPresenter
import ixrerex.scanui.LorneZoStatus
import ixrerex.scanui.TiltScanState
import ixrerex.scanui.getBundleValue

class IDScanState {
    companion object {

        // deserialization for this state machine with additional states
        fun restore(savedInstanceState: Bundle?): ScanState? {
            // Base states take precedence; only names that ScanState.restore does not recognise
            // reach the checks below.
            val state = ScanState.restore(savedInstanceState)
            if (state != null) {
                return state
            }

            return when (savedInstanceState?.getString("scanStateName")) {
                TiltScanState::class.java.simpleName -> {
                    (savedInstanceState?.getBundleValue<IxrerexTiltState>("scanStateTilt", IxrerexTiltState::class.java))?.let {
                        TiltScanState(it)
                    }
                }
                Coupon::class.java.simpleName -> {
                    // These three states are restored without reading any further keys.
                    Coupon
                }
                LorneZoStatus::class.java.simpleName -> {
                    LorneZoStatus
                }
                LorneZoPresenter::class.java.simpleName -> {
                    LorneZoPresenter
                }
                else -> {
                    null
                }
            }
        }
    }
}
