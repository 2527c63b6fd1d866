package app.feature

/** Starts single sign-on for the account with this email. */
class SsoInitParams(val email: String)
