/*
 * Maps the class simple name saved under scanStateName back to one of four base scan states,
 * reading each state's extra values from the same Bundle. A null Bundle or an unknown name gives
 * null, which lets IDScanState.restore try its own states next.
 */
package ixrerex.scanui

import android.os.Bundle
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanMode
import ixrerex.scanui.FallbackScanState
import ixrerex.scanui.ProcessingState
import ixrerex.scanui.StartScanState
import ixrerex.scanui.SuccessScanState
import ixrerex.scanui.getBundleValue

abstract class ScanState {
    companion object {
        fun restore(savedInstanceState: Bundle?): ScanState? =
            when (savedInstanceState?.getString("scanStateName")) {
                StartScanState::class.java.simpleName -> {
                    // Both the credential part and the scan mode are required; if either is
                    // missing, the result is null rather than a partial state.
                    val scanPart = savedInstanceState?.getBundleValue<IxrerexCredentialPart>("scanStateCredentialPart", IxrerexCredentialPart::class.java)
                    val scanMode = savedInstanceState?.getBundleValue<IxrerexScanMode>("scanStateScanMode", IxrerexScanMode::class.java)

                    if (scanPart != null && scanMode != null) StartScanState(scanPart, scanMode) else null
                }
                ProcessingState::class.java.simpleName -> {
                    ProcessingState
                }
                FallbackScanState::class.java.simpleName -> {
                    // Falls back to the FRONT part when none was saved.
                    FallbackScanState(savedInstanceState?.getBundleValue<IxrerexCredentialPart>("scanStateCredentialPart", IxrerexCredentialPart::class.java) ?: IxrerexCredentialPart.FRONT)
                }
                SuccessScanState::class.java.simpleName -> {
                    // Bundle.getBoolean returns false for an absent key.
                    SuccessScanState(savedInstanceState?.getBoolean("scanStateShowSuccess") ?: false)
                }
                else -> {
                    null
                }
            }
    }
}
