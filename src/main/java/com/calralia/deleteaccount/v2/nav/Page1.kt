/*
 * Serializable navigation destination object with no arguments, usable as a typed route.
 */
package com.calralia.deleteaccount.v2.nav

import kotlinx.serialization.Serializable

@Serializable
data object Page1
