package ekyc

import com.calralia.mobilytics.event.knowyourclient.KycInteractionEvent.KycType
import com.calralia.sdk.model.Package

/**
 * The KYC type analytics reports for a package; written from its caller. A package whose operator
 * verifies once per package is ONE_TIME, anything else (or no package) REGULAR.
 */
fun toEKyc(pack: Package?): KycType =
    if (pack?.operator?.isKycOneTime == true) KycType.ONE_TIME else KycType.REGULAR
