/*
 * Holds the caller's access token and intent name, and either may be null.
 */
package app.auth.tokentocode

data class TokenToCodeInputData(
    val accessToken: String?,
    val intentName: String?,
)
