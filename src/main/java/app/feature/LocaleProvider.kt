package app.feature

/** Names the environment whose stored sign-in token a database handler reads or writes. */
data class LocaleProvider(val environment: String)
