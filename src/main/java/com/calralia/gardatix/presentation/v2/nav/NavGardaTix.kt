/*
 * Serializable singleton with no fields, so every reference encodes identically and compares
 * equal.
 */
package com.calralia.gardatix.presentation.v2.nav

import kotlinx.serialization.Serializable

@Serializable
data object NavGardaTix
