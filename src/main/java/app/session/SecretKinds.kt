/*
 * Sorts a customer session client secret into one of four SecretKind results by checking, in
 * order, for a blank value, the ek_ prefix and then the cuss_ prefix.
 */
package app.session

import app.session.SecretKinds.SecretKind

import kotlin.text.isBlank
import kotlin.text.startsWith

object SecretKinds {

    // Classifies a customer session client secret by its prefix.
    fun validate(customerSessionClientSecret: String): SecretKind {
        if (customerSessionClientSecret.isBlank()) {
            return BlankSecret
        }
        // This test runs before the cuss_ check, so "ek_abc" returns EkPrefixedSecret rather than
        // InvalidSecret.
        if (customerSessionClientSecret.startsWith("ek_")) {
            return EkPrefixedSecret
        }
        if (!customerSessionClientSecret.startsWith("cuss_")) {
            return InvalidSecret
        }
        return SecretKind.Valid
    }

    sealed interface SecretKind {
        data object Valid : SecretKind
    }

    data object BlankSecret : SecretKind

    data object EkPrefixedSecret : SecretKind

    data object InvalidSecret : SecretKind
}
