package app.query

/** The key of the app languages saved in the SDK's settings. */
data object LanguagesQuery
