/*
 * A scan state that records a credential part and adds it to the base Bundle under
 * "scanStateCredentialPart". Equality and hash use only that part, so two instances for the same
 * part are equal.
 */
package ixrerex.scanui

import android.os.Bundle
import com.ixrerex.sdk.enums.IxrerexCredentialPart

class FallbackScanState(val credentialPart: IxrerexCredentialPart) : ScanState() {

    override fun toBundle(): Bundle {
        return super.toBundle().apply {
            putSerializable("scanStateCredentialPart", credentialPart)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FallbackScanState) return false

        return credentialPart == other.credentialPart
    }

    override fun hashCode(): Int {
        return credentialPart.hashCode()
    }

    override fun toString(): String {
        return "Fallback(credentialPart=$credentialPart)"
    }
}
