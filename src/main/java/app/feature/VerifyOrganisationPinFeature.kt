/*
 * Holds a non-null email and pin together as one immutable value.
 */
package app.feature

data class VerifyOrganisationPinFeature(
    val email: String,
    val pin: String
)
