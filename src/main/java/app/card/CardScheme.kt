package app.card

/** The card schemes the card input recognises from a number; UNKNOWN for any other. */
enum class CardScheme { VISA, MASTERCARD, AMEX, UNION_PAY, JCB, UNKNOWN }
