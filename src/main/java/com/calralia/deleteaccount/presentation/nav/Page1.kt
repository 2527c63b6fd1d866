/*
 * Serializable navigation key with no arguments and a single shared instance.
 */
package com.calralia.deleteaccount.presentation.nav

import kotlinx.serialization.Serializable

@Serializable
data object Page1
