/*
 * Formats saved-card data for display and maps between brand-name strings, CalraliaPaymentMethod
 * values, CardBrands entries and drawable resource ids. The masking and expiry helpers take a
 * nullable CardModel and return an empty string for null, except getMaskedCvv, which still returns
 * three asterisks. American Express is special-cased by comparing the model's brand with
 * CardBrands.AMERICAN_EXPRESS.brandName, which gives it a different digit grouping and a
 * four-character CVV mask. The class holds no state, so calls can come in any order.
 */
package com.calvania.calralia.util

import com.calvania.calralia.R
import com.calvania.calralia.shared.model.CardBrands
import com.calvania.calralia.shared.model.CardModel
import com.calvania.calralia.shared.type.CalraliaPaymentMethod

class CardUtils {
    /**
     * Amex yields "**** ****** *" plus last4, e.g. last4 "1005" gives "**** ****** *1005" (groups
     * of 4, 6 and 5); other brands give "**** **** **** " plus last4, e.g. "**** **** **** 1234".
     */
    fun getMaskedNumber(cardModel: CardModel?, isViewMode: Boolean = false): String {
        val maskedNumber = if (cardModel != null) {
            if (cardModel.brand == CardBrands.AMERICAN_EXPRESS.brandName) {
                StringBuilder().append("****").append(" ").append("****")
                    .append("*").append("*").append(" ").append("*").append(cardModel.last4)
                    .toString()

            } else {
                StringBuilder().append("****").append(" ").append("****")
                    .append(" ").append("****").append(" ").append(cardModel.last4).toString()
            }
        } else {
            ""
        }
        // View mode widens each single space to three, e.g. "**** **** **** 1234" becomes "****
        // ****   ****   1234"; an empty string stays empty.
        return if (isViewMode) {
            maskedNumber.replace(" ","   ")
        } else {
            maskedNumber
        }
    }

    /**
     * Short form with a single masked group: Amex gives "**** *" plus last4, other brands give
     * "**** " plus last4.
     */
    fun getMaskedNumberWithMaskedBeginning(cardModel: CardModel?): String {
        return if (cardModel != null) {
            if (cardModel.brand == CardBrands.AMERICAN_EXPRESS.brandName) {
                StringBuilder().append("****").append(" ").append("*")
                    .append(cardModel.last4)
                    .toString()

            } else {
                StringBuilder().append("****").append(" ")
                    .append(cardModel.last4).toString()
            }
        } else {
            ""
        }
    }

    /**
     * Uses Kotlin's String?.equals, so a null brandName matches no branch and falls through to
     * unknown; matching is exact and case-sensitive.
     */
    fun getCalraLiaPaymentMethodByBrand(brandName: String?): CalraliaPaymentMethod {
        return when {
            brandName.equals(CardBrands.VISA.brandName) -> {
                CalraliaPaymentMethod.visa
            }
            brandName.equals(CardBrands.MASTERCARD.brandName) -> {
                CalraliaPaymentMethod.mastercard
            }
            brandName.equals(CardBrands.AMERICAN_EXPRESS.brandName) -> {
                CalraliaPaymentMethod.amex
            }
            brandName.equals(CardBrands.DISCOVER.brandName) -> {
                CalraliaPaymentMethod.discover
            }
            brandName.equals(CardBrands.DINERS_CLUB.brandName) -> {
                CalraliaPaymentMethod.dinersClub
            }
            brandName.equals(CardBrands.JCB.brandName) -> {
                CalraliaPaymentMethod.jcb
            }
            brandName.equals(CardBrands.UNIONPAY.brandName) -> {
                CalraliaPaymentMethod.unionPay
            }
            else -> {
                CalraliaPaymentMethod.unknown
            }
        }
    }

    /**
     * Uses the same brand-name keys as getSavedCardsBrandDrawableByName, and only Visa maps to a
     * different drawable here (ic_visa_payment_method); unrecognised names return null.
     */
    fun getCardBrandByBrandName(brandName: String): Int? {
        return when (brandName) {
            CardBrands.VISA.brandName -> R.drawable.ic_visa_payment_method
            CardBrands.MASTERCARD.brandName -> R.drawable.ic_mastercard_saved_card
            CardBrands.AMERICAN_EXPRESS.brandName -> R.drawable.ic_amex_saved_card
            CardBrands.DISCOVER.brandName -> R.drawable.ic_discover_saved_card
            CardBrands.DINERS_CLUB.brandName -> R.drawable.ic_diners_club_saved_card
            CardBrands.JCB.brandName -> R.drawable.ic_jcb_saved_card
            CardBrands.UNIONPAY.brandName -> R.drawable.ic_union_pay_saved_card
            else -> null
        }
    }

    /**
     * Inverse of getCalraLiaPaymentMethodByBrand for the seven named methods; unknown and any
     * other value map to CardBrands.UNKNOWN.
     */
    fun getCardBrandbyCalraliaPaymentMethod(calraliaPaymentMethod: CalraliaPaymentMethod): CardBrands {
        return when (calraliaPaymentMethod) {
            CalraliaPaymentMethod.visa -> {
                CardBrands.VISA
            }
            CalraliaPaymentMethod.mastercard -> {
                CardBrands.MASTERCARD
            }
            CalraliaPaymentMethod.amex -> {
                CardBrands.AMERICAN_EXPRESS
            }
            CalraliaPaymentMethod.discover -> {
                CardBrands.DISCOVER
            }
            CalraliaPaymentMethod.dinersClub -> {
                CardBrands.DINERS_CLUB
            }
            CalraliaPaymentMethod.jcb -> {
                CardBrands.JCB
            }
            CalraliaPaymentMethod.unionPay -> {
                CardBrands.UNIONPAY
            }
            else -> {
                CardBrands.UNKNOWN
            }
        }

    }

    /**
     * Three asterisks for any card, including a null one, plus a fourth for Amex.
     */
    fun getMaskedCvv(cardModel: CardModel?): String {
        var maskedCode =
            StringBuilder().append("*").append("*").append("*")
        if (cardModel?.brand == CardBrands.AMERICAN_EXPRESS.brandName) {
            maskedCode.append("*")
        }
        return maskedCode.toString()
    }


    /**
     * Appends expMonth and expYear unchanged, e.g. 4 and 27 give "4/27", or "4 / 27" in view mode.
     */
    fun getExpDate(cardModel: CardModel?, isViewMode: Boolean = false): String {
        return if (cardModel != null) {
            StringBuilder().append(cardModel.expMonth)
                .append(if (isViewMode) " / " else "/")
                .append(cardModel.expYear).toString()
        } else {
            ""
        }
    }

    /**
     * Drawable for saved-card lists; returns null for unrecognised names, so callers must handle a
     * missing icon.
     */
    fun getSavedCardsBrandDrawableByName(brandName: String): Int? {
        return when (brandName) {
            CardBrands.VISA.brandName -> R.drawable.ic_visa_saved_card
            CardBrands.MASTERCARD.brandName -> R.drawable.ic_mastercard_saved_card
            CardBrands.AMERICAN_EXPRESS.brandName -> R.drawable.ic_amex_saved_card
            CardBrands.DISCOVER.brandName -> R.drawable.ic_discover_saved_card
            CardBrands.DINERS_CLUB.brandName -> R.drawable.ic_diners_club_saved_card
            CardBrands.JCB.brandName -> R.drawable.ic_jcb_saved_card
            CardBrands.UNIONPAY.brandName -> R.drawable.ic_union_pay_saved_card
            else -> null
        }
    }


}
