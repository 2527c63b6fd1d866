package app.feature

/** The saved installations of all the user's eSIMs, for offline use; it carries nothing. */
data object OfflineInstallationRequestData
