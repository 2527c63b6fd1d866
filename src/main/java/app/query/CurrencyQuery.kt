package app.query

/** The key of the currency the user chose, in the SDK's settings. */
data object CurrencyQuery
