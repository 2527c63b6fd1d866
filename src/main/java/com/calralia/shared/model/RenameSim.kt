/*
 * Serializable holder for one nullable label string, stored under the key label.
 */
package com.calralia.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class RenameSim(val label: String?)
