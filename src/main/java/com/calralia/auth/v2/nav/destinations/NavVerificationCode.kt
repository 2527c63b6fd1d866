/*
 * A serializable value carrying only an email; two instances with the same email compare equal.
 */
package com.calralia.auth.v2.nav.destinations

import kotlinx.serialization.Serializable

@Serializable
internal data class NavVerificationCode(
    val email: String
)
