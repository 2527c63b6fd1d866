package cards

/**
 * Card brands as the backend names them on saved cards.
 */
enum class CardBrand(val brandName: String) {
    VISA("Visa"),
    MASTERCARD("MasterCard"),
    AMERICAN_EXPRESS("American Express"),
    DISCOVER("Discover"),
    DINERS_CLUB("Diners Club"),
    JCB("JCB"),
    UNIONPAY("UnionPay"),
    UNKNOWN("Unknown"),
}
