/*
 * Formats saved payment cards for display: masked card numbers, masked CVVs and expiry strings,
 * built from asterisks and space or slash separators held in the companion constants. It also maps
 * a brand name string to a drawable resource id or a CalraliaPaymentMethod, and maps a
 * CalraliaPaymentMethod back to a CardBrands entry. A view-mode flag widens gaps and separators.
 * Brand checks are exact string matches against CardBrands.brandName, and American Express is the
 * only brand that changes a masked layout.
 */
package com.calralia.util

import card.CardModel
import com.calralia.shared.model.CardBrands
import com.calralia.shared.type.CalraliaPaymentMethod
import images.ImageResources

class CardUtils {
    /**
     * Delegates to the string overload below, so the same null handling applies.
     */
    fun getExpDate(creditCard: CardModel, isViewMode: Boolean = false): String =
        getExpDate(creditCard.expMonth, creditCard.expYear, isViewMode)

    fun getMaskedNumber(cardModel: CardModel, isViewMode: Boolean = false): String {
        val maskedNumber = StringBuilder().apply {

            // American Express follows a 4-6-5 grouping, so lastFour 1234 gives "**** ******
            // *1234", while every other brand gives "**** **** **** 1234".
            if (cardModel.brand == CardBrands.AMERICAN_EXPRESS.brandName) {
                append(HIDDEN_DIGITS)
                append(HIDDEN_GAP)
                append(HIDDEN_DIGITS)
                append(HIDDEN_DIGIT)
                append(HIDDEN_DIGIT)
                append(HIDDEN_GAP)
                append(HIDDEN_DIGIT)
                append(cardModel.lastFour)
            } else {
                append(HIDDEN_DIGITS)
                append(HIDDEN_GAP)
                append(HIDDEN_DIGITS)
                append(HIDDEN_GAP)
                append(HIDDEN_DIGITS)
                append(HIDDEN_GAP)
                append(cardModel.lastFour)
            }
        }
        // View mode swaps every single space, including any inside lastFour, for three spaces:
        // "****   ****   ****   1234".
        if (isViewMode) return maskedNumber.toString().replace(HIDDEN_GAP, HIDDEN_GAP_VIEW_MODE)
        return maskedNumber.toString()
    }

    /**
     * Returns null for an unrecognised brand, so callers must handle a missing icon.
     */
    fun getCardBrandByBrandName(brandName: String): Int? = when (brandName) {
        CardBrands.VISA.brandName -> {
            ImageResources.visa
        }

        CardBrands.MASTERCARD.brandName -> {
            ImageResources.mastercard
        }

        CardBrands.AMERICAN_EXPRESS.brandName -> {
            ImageResources.americanExpress
        }

        CardBrands.DISCOVER.brandName -> {
            ImageResources.discover
        }

        CardBrands.DINERS_CLUB.brandName -> {
            ImageResources.dinersClub
        }

        CardBrands.JCB.brandName -> {
            ImageResources.jcb
        }

        CardBrands.UNIONPAY.brandName -> {
            ImageResources.unionPay
        }

        else -> {
            null
        }
    }

    /**
     * StringBuilder appends a null month or year as the text "null". For example, "07" and "27"
     * give "07/27", or "07 / 27" in view mode.
     */
    fun getExpDate(expMonth: String?, expYear: String?, isViewMode: Boolean = false): String {
        val expDate = StringBuilder().append(expMonth)
            .append(if (isViewMode) EXP_DATE_SEPARATOR_VIEW_MODE else EXP_DATE_SEPARATOR)
            .append(expYear)
        return expDate.toString()
    }

    /**
     * Same mapping as getCardBrandByBrandName, except that Visa uses its saved-card drawable.
     */
    fun getSavedCardsBrandDrawableByName(brandName: String): Int? {
        return when (brandName) {
            CardBrands.VISA.brandName -> ImageResources.visaSavedCard
            CardBrands.MASTERCARD.brandName -> ImageResources.mastercard
            CardBrands.AMERICAN_EXPRESS.brandName -> ImageResources.americanExpress
            CardBrands.DISCOVER.brandName -> ImageResources.discover
            CardBrands.DINERS_CLUB.brandName -> ImageResources.dinersClub
            CardBrands.JCB.brandName -> ImageResources.jcb
            CardBrands.UNIONPAY.brandName -> ImageResources.unionPay
            else -> null
        }
    }

    fun getCalraLiaPaymentMethodByBrand(brandName: String?): CalraliaPaymentMethod {
        // A subject-less when lets a null brand fall through every comparison to unknown.
        return when {
            brandName == CardBrands.VISA.brandName -> CalraliaPaymentMethod.visa
            brandName == CardBrands.MASTERCARD.brandName -> CalraliaPaymentMethod.mastercard
            brandName == CardBrands.AMERICAN_EXPRESS.brandName -> CalraliaPaymentMethod.amex
            brandName == CardBrands.DISCOVER.brandName -> CalraliaPaymentMethod.discover

            brandName == CardBrands.DINERS_CLUB.brandName -> CalraliaPaymentMethod.dinersClub
            brandName == CardBrands.JCB.brandName -> CalraliaPaymentMethod.jcb
            brandName == CardBrands.UNIONPAY.brandName -> CalraliaPaymentMethod.unionPay
            else -> CalraliaPaymentMethod.unknown
        }
    }

    fun getMaskedNumberWithMaskedBeginning(creditCard: CardModel): String =
        getMaskedNumberWithMaskedBeginning(creditCard.lastFour, creditCard.brand)

    /**
     * Shows only the tail: "**** *1234" for American Express and "**** 1234" otherwise. A null
     * lastFourDigits is appended as "null".
     */
    fun getMaskedNumberWithMaskedBeginning(lastFourDigits: String?, brand: String?): String {
        val maskedNumber = StringBuilder().apply {
            if (brand == CardBrands.AMERICAN_EXPRESS.brandName) {
                append(HIDDEN_DIGITS)
                append(HIDDEN_GAP)
                append(HIDDEN_DIGIT)
                append(lastFourDigits)
            } else {
                append(HIDDEN_DIGITS)
                append(HIDDEN_GAP)
                append(lastFourDigits)
            }
        }
        return maskedNumber.toString()
    }

    fun getCardBrandbyCalraliaPaymentMethod(calraliaPaymentMethod: CalraliaPaymentMethod): CardBrands {
        // Inverse of getCalraLiaPaymentMethodByBrand; unknown and any other value map to
        // CardBrands.UNKNOWN.
        return when (calraliaPaymentMethod) {
            CalraliaPaymentMethod.visa -> CardBrands.VISA
            CalraliaPaymentMethod.mastercard -> CardBrands.MASTERCARD
            CalraliaPaymentMethod.dinersClub -> CardBrands.DINERS_CLUB
            CalraliaPaymentMethod.jcb -> CardBrands.JCB
            CalraliaPaymentMethod.discover -> CardBrands.DISCOVER
            CalraliaPaymentMethod.unionPay -> CardBrands.UNIONPAY
            CalraliaPaymentMethod.amex -> CardBrands.AMERICAN_EXPRESS
            else -> CardBrands.UNKNOWN
        }
    }

    fun getMaskedCvv(cardModel: CardModel): String {
        val maskedCvv = StringBuilder().apply {
            append(HIDDEN_DIGIT)
            append(HIDDEN_DIGIT)
            append(HIDDEN_DIGIT)
            // The CVV mask is three asterisks, or four for American Express.
            if (cardModel.brand == CardBrands.AMERICAN_EXPRESS.brandName) append(HIDDEN_DIGIT)
        }
        return maskedCvv.toString()
    }

    companion object {
        const val HIDDEN_DIGIT = "*"
        /**
         * Four asterisks, the block that every masked card number starts with.
         */
        const val HIDDEN_DIGITS = HIDDEN_DIGIT + HIDDEN_DIGIT + HIDDEN_DIGIT + HIDDEN_DIGIT
        const val HIDDEN_GAP = " "
        /**
         * Three spaces, used by getMaskedNumber in view mode; EXP_DATE_SEPARATOR_VIEW_MODE widens
         * expiry dates the same way.
         */
        const val HIDDEN_GAP_VIEW_MODE = "   "
        const val EXP_DATE_SEPARATOR = "/"
        const val EXP_DATE_SEPARATOR_VIEW_MODE = " / "
    }
}
