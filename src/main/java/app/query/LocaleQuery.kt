package app.query

/** The key of the app language the user chose, in the SDK's settings. */
data object LocaleQuery
