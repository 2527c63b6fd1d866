/*
 * Serializable data object with no properties, so every instance encodes identically.
 */
package com.calralia.store.presentation.v2.nav

import kotlinx.serialization.Serializable

@Serializable
data object NavStore
