/*
 * A serializable singleton with no properties, compared and printed by type alone.
 */
package com.calralia.store.presentation.nav

import kotlinx.serialization.Serializable

@Serializable
data object NavStore
