package app.headers

import app.config.ClientVersion

/**
 * Only the app check token is nullable, and every other field is required. The token is read
 * through its function each time a request is built, so a refreshed token reaches later requests.
 */
data class FixHeaders(
    val model: String,
    val appVersion: String,
    val deviceUuid: String,
    val firebaseAppCheckToken: () -> String?,
    val clientVersion: ClientVersion
)
