/*
 * Holds mutable process-wide values in one singleton object: flags, codes, ids and cached Login,
 * Sim and Voucher models that callers set and read later. Nothing here is synchronized or
 * persisted.
 */
package com.calvania.calralia.util.utils

import com.calvania.calralia.shared.model.Login
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.Voucher

object KeepUtils {

    var isPasswordResetToken = false
    var passwordResetToken = ""

    var deep_link_url = ""

    var referrer_code = ""

    var isWaitingForReferralBenefit = false
    var referral_name = ""

    var dLSimActivity = false

    var discount_code: String? = null

    var auto_activate_email = ""
    var auto_activate_pin = ""

    var countryType = ""

    var splashType = ""

    var countryId = ""

    var countryName: String? = ""

    var packageID = ""


    var keepLogin: Login? = null

    /**
     * Rewardable Item
     */
    var rewardType = ""

    /**
     * When rewardType is "voucher", this and keepVoucher must be non-null, because
     * OtherUtils.listenRewardType force-unwraps both.
     */
    var keepSim: Sim? = null

    /**
     * Keep voucher for VoucherReward
     */
    var keepVoucher: Voucher? = null

    var keepZenveDex: Voucher? = null

    var ekycStatusFromNotification: Boolean? = null
}
