/*
 * Serializable destination with no arguments; as a data object it has one shared instance.
 */
package com.calralia.auth.contract.destination

import kotlinx.serialization.Serializable

@Serializable
data object NavForgotPassword
