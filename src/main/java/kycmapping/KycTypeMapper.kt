// The KYC type the KYC flow events report for a package; analytics2.PackageEventTracker calls it (written from it).
package kycmapping

import com.calralia.sdk.model.Package
import kyc2.KycInteractionEvent.KycType

object KycTypeMapper {
    /** A package whose operator verifies once per package is ONE_TIME, any other REGULAR. */
    fun fromPackage(pack: Package): KycType =
        if (pack.operator?.isKycOneTime == true) KycType.ONE_TIME else KycType.REGULAR
}
