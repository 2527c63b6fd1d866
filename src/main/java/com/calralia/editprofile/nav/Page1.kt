/*
 * Serializable object with no fields, encoded as a route without arguments.
 */
package com.calralia.editprofile.nav

import kotlinx.serialization.Serializable

@Serializable
data object Page1
