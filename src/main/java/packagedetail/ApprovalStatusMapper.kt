// A package's identity-check status as the view_item event reports it; packagedetail.PackageDetailViewModel calls it (written from it).
package packagedetail

import app.ecommerce.ApprovalStatus
import com.calralia.sdk.model.VerificationStatus

object ApprovalStatusMapper {
    /** Approved and rejected as they are; a check not (or no longer) passed is still required; an unknown status is none. */
    fun map(status: VerificationStatus): ApprovalStatus? = when (status) {
        VerificationStatus.APPROVED -> ApprovalStatus.APPROVED
        VerificationStatus.REJECTED -> ApprovalStatus.REJECTED
        VerificationStatus.PENDING, VerificationStatus.NOT_VERIFIED, VerificationStatus.EXPIRED,
        VerificationStatus.USED, VerificationStatus.DESTINATION_ADDRESS_MISSING -> ApprovalStatus.REQUIRED
        VerificationStatus.UNKNOWN -> null
    }
}
