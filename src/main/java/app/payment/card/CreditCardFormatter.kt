/*
 * Converts between brand name strings, CardBrand values and CalraliaPaymentMethod values, picks
 * drawable ids for brands, and builds display strings for expiry dates and masked card numbers.
 * Every function works only on its arguments. Brands are matched against CardBrand.brandName, by
 * substring in toPaymentMethod and by exact equality everywhere else, and American Express gets
 * its own masking layout.
 */
package app.payment.card

import app.resources.DrawableIds
import cards.CardBrand
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.sdk.model.CreditCard

internal object CreditCardFormatter {

    /**
     * Branches are tried in order and the first brandName contained in brand wins, so a string
     * containing two brand names maps to the earlier one. If nothing matches, the result is
     * unknown.
     */
    fun toPaymentMethod(brand: String): CalraliaPaymentMethod {
        return when {
            brand.contains(CardBrand.VISA.brandName) -> CalraliaPaymentMethod.visa
            brand.contains(CardBrand.MASTERCARD.brandName) -> CalraliaPaymentMethod.mastercard
            brand.contains(CardBrand.AMERICAN_EXPRESS.brandName) -> CalraliaPaymentMethod.amex
            brand.contains(CardBrand.DISCOVER.brandName) -> CalraliaPaymentMethod.discover
            brand.contains(CardBrand.DINERS_CLUB.brandName) -> CalraliaPaymentMethod.dinersClub
            brand.contains(CardBrand.JCB.brandName) -> CalraliaPaymentMethod.jcb
            brand.contains(CardBrand.UNIONPAY.brandName) -> CalraliaPaymentMethod.unionPay
            else -> CalraliaPaymentMethod.unknown
        }
    }

    /**
     * This is an exact, case-sensitive match on brandName, and any other string gives null.
     */
    fun getBrandIcon(brandName: String): Int? {
        return when (brandName) {
            CardBrand.VISA.brandName -> DrawableIds.ic_visa_card
            CardBrand.MASTERCARD.brandName -> DrawableIds.img_mastercard
            CardBrand.AMERICAN_EXPRESS.brandName -> DrawableIds.ic_amex_card
            CardBrand.DISCOVER.brandName -> DrawableIds.ic_discover_card
            CardBrand.DINERS_CLUB.brandName -> DrawableIds.ic_diner_card
            CardBrand.JCB.brandName -> DrawableIds.img_jcb
            CardBrand.UNIONPAY.brandName -> DrawableIds.ic_unionpay_card
            else -> null
        }
    }

    /**
     * Reverses toPaymentMethod for the seven listed brands, and every other value becomes
     * CardBrand.UNKNOWN.
     */
    fun toCardBrand(calraliaPaymentMethod: CalraliaPaymentMethod): CardBrand {
        return when (calraliaPaymentMethod) {
            CalraliaPaymentMethod.visa -> CardBrand.VISA
            CalraliaPaymentMethod.mastercard -> CardBrand.MASTERCARD
            CalraliaPaymentMethod.amex -> CardBrand.AMERICAN_EXPRESS
            CalraliaPaymentMethod.discover -> CardBrand.DISCOVER
            CalraliaPaymentMethod.dinersClub -> CardBrand.DINERS_CLUB
            CalraliaPaymentMethod.jcb -> CardBrand.JCB
            CalraliaPaymentMethod.unionPay -> CardBrand.UNIONPAY
            else -> CardBrand.UNKNOWN
        }
    }

    /**
     * A null month or year becomes an empty string, so month M with no year gives "M/".
     */
    fun getExpiryText(
        creditCard: CreditCard,
        spacedSlash: Boolean = false,
    ): String = formatExpiry(creditCard.expMonth.orEmpty(), creditCard.expYear.orEmpty(), spacedSlash)

    fun formatExpiry(
        expMonth: String,
        expYear: String,
        spacedSlash: Boolean = false,
    ): String = expMonth +
        (
            if (spacedSlash) {
                " / "
            } else {
                "/"
            }
            ) +
        expYear

    /**
     * Gives three asterisks, or four when brand equals the American Express brandName.
     */
    fun getMaskedNumber(cardModel: CreditCard): String =
        buildString {
            append("*")
            append("*")
            append("*")
            if (cardModel.brand == CardBrand.AMERICAN_EXPRESS.brandName) {
                append("*")
            }
        }

    fun getFormattedMaskedNumber(
        cardModel: CreditCard,
        forShadow: Boolean = false,
    ): String {
        // American Express is masked as groups of 4, 6 and 1 stars before the last four, 15 places
        // in all. Other brands are masked as three groups of 4 stars, 16 places in all.
        val masked = if (cardModel.brand == CardBrand.AMERICAN_EXPRESS.brandName) {
            "**** ****** *" + cardModel.lastFourDigits
        } else {
            "**** **** **** " + cardModel.lastFourDigits
        }

        // forShadow widens each space to three spaces, so "**** **** **** 1234" becomes "****
        // ****   ****   1234".
        return if (forShadow) {
            masked.replace(" ", "   ")
        } else {
            masked
        }
    }

    /**
     * A null last four or brand becomes empty, and an empty brand never matches American Express,
     * so a card with neither gives "**** ".
     */
    fun getMaskedLastFour(creditCard: CreditCard): String = formatMaskedLastFour(
        lastFour = creditCard.lastFourDigits.orEmpty(),
        brand = creditCard.brand.orEmpty(),
    )

    /**
     * With lastFour "1234", American Express gives "**** *1234" and any other brand gives "****
     * 1234".
     */
    fun formatMaskedLastFour(
        lastFour: String,
        brand: String,
    ): String = if (brand == CardBrand.AMERICAN_EXPRESS.brandName) {
        "**** *" + lastFour
    } else {
        "****" +
                " " +
                lastFour
    }

    /**
     * Same as getBrandIcon except for Visa, which maps to img_visa instead of ic_visa_card.
     */
    fun getBrandIconLarge(brandName: String): Int? = when (brandName) {
        CardBrand.VISA.brandName -> DrawableIds.img_visa
        CardBrand.MASTERCARD.brandName -> DrawableIds.img_mastercard
        CardBrand.AMERICAN_EXPRESS.brandName -> DrawableIds.ic_amex_card
        CardBrand.DISCOVER.brandName -> DrawableIds.ic_discover_card
        CardBrand.DINERS_CLUB.brandName -> DrawableIds.ic_diner_card
        CardBrand.JCB.brandName -> DrawableIds.img_jcb
        CardBrand.UNIONPAY.brandName -> DrawableIds.ic_unionpay_card
        else -> null
    }
}
