/*
 * Serializable body carrying the label to set when renaming a SIM.
 */
package com.calralia.mysim.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class RenameSimEntity(val label: String?)
