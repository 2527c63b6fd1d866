/*
 * Declares a serializable data class whose only field is the string newEmail.
 */
package com.calralia.editprofile.v2.nav

import kotlinx.serialization.Serializable

@Serializable
data class Page3(val newEmail: String)
