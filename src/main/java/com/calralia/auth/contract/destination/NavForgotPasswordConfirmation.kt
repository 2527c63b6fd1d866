/*
 * Serializable destination carrying an email string; equality compares the email.
 */
package com.calralia.auth.contract.destination

import kotlinx.serialization.Serializable

@Serializable
data class NavForgotPasswordConfirmation(
    val email: String,
)
