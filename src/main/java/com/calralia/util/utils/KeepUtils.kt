/*
 * Holds mutable flags and values shared across the app in one singleton object. Nothing here saves
 * them, so each value lasts only as long as the process and returns to its default after a
 * restart.
 */
package com.calralia.util.utils

import annotations.StateMarker
import com.calralia.sdk.model.Voucher

@StateMarker
object KeepUtils {
    @StateMarker
    var dLSimActivity = false

    @StateMarker
    var navigateToManagePayment = false
    @StateMarker
    var keepVoucher: Voucher? = null
    @StateMarker
    var isPasswordResetToken: Boolean = false
    @StateMarker
    var isWaitingForQuaroBex: Boolean = false
    @StateMarker
    var isWaitingForReferralBenefit: Boolean = false
    @StateMarker
    var countryType: String = ""
    @StateMarker
    var rewardType: String = ""
    @StateMarker
    var splashType: String = ""
    @StateMarker
    var countryId: String = ""
    /**
     * countryName starts as an empty string but may be set to null, so readers must handle both.
     */
    @StateMarker
    var countryName: String? = ""
    @StateMarker
    var packageID: String = ""
    @StateMarker
    var passwordResetToken: String = ""
    @StateMarker
    var referrer_code: String = ""
    /**
     * Unlike most strings here, discount_code starts as null rather than empty.
     */
    @StateMarker
    var discount_code: String? = null
    @StateMarker
    var auto_activate_email: String = ""
    @StateMarker
    var auto_activate_pin: String = ""
    @StateMarker
    var referral_name: String = ""
}
