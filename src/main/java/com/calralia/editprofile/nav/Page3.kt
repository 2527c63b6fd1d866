/*
 * Serializable route that carries one string, newEmail, with the destination.
 */
package com.calralia.editprofile.nav

import kotlinx.serialization.Serializable

@Serializable
data class Page3(val newEmail: String)
