/*
 * Declares a second serializable data object with no fields or arguments.
 */
package com.calralia.editprofile.v2.nav

import kotlinx.serialization.Serializable

@Serializable
data object Page2
