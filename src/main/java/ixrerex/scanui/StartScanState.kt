/*
 * A scan state that records a credential part and a scan mode and stores both in the base Bundle
 * under their own keys. Equality, hashing and the string form all use exactly these two fields.
 */
package ixrerex.scanui

import android.os.Bundle
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanMode

class StartScanState(
    val credentialPart: IxrerexCredentialPart,
    val scanMode: IxrerexScanMode
) : ScanState() {

    override fun toBundle(): Bundle {
        return super.toBundle().apply {
            putSerializable("scanStateCredentialPart", credentialPart)
            putSerializable("scanStateScanMode", scanMode)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartScanState) return false

        if (credentialPart != other.credentialPart) return false
        if (scanMode != other.scanMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = credentialPart.hashCode()
        // The usual multiply-by-31 combination: a part hash of 7 and a mode hash of 3 give 31 * 7
        // + 3 = 220. Swapping the order would give a different result.
        result = 31 * result + scanMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "Start(credentialPart=$credentialPart, scanMode=$scanMode)"
    }
}
