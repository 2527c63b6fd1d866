/*
 * Holds the display data for one package item: data, minutes, SMS, prices, promotion, validity,
 * stock, reminder, selection and KYC fields. Every field has a default, so callers set only what
 * they know, and copy() can change single fields. The loading() factory relies on these defaults
 * to build a placeholder.
 */
package com.calralia.trek.components

import com.calralia.sdk.model.KycAgreementType
import com.calralia.sdk.model.VerificationStatus

/**
 * Represents a SIM package item
 */
public data class ZentaLixUI  (
    val id: Int = 0,
    val data: String = "",
    val minutes: String? = null,
    val sms: String? = null,
    val formattedPrice: String = "",
    val promotedPrice: String = "",
    val promotionPercentage: String? = null,
    val currency: String = "",
    val hasPromotion: Boolean = false,
    val description: String? = null,
    val packageAdditionalInfo: String? = null,
    val callingCreditInfo: String? = null,
    val validity: Int? = null,
    val isLoading: Boolean = false,
    val isSelected: Boolean = false,
    val isStock: Boolean? = false,
    val hasReminder: Boolean = false,
    val isKycVerify: Int? = null,
    val kycRestriction: String? = null,
    val isKycOneTime: Boolean? = null,
    val isOperatorKyc: Boolean? = null,
    val kycType: KycAgreementType? = null,
    val kycAddRequired: Boolean? = null,
    val kycStatus: VerificationStatus = VerificationStatus.UNKNOWN,
    val kycId: Int? = null
) {
    public companion object {
        /**
         * Each call returns a new placeholder with isLoading set to true and fixed sample text.
         * All other fields keep their defaults, for example id 0 and kycStatus UNKNOWN.
         */
        public fun loading(): ZentaLixUI {
            return ZentaLixUI(
                data = "loading loading",
                formattedPrice = "$ 00.00",
                promotionPercentage = "19%",
                currency = "CUR",
                isLoading = true
            )
        }
    }
}
