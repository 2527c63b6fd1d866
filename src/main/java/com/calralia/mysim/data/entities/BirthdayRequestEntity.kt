/*
 * Serializable body holding one optional birthday string, null when left out.
 */
package com.calralia.mysim.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class BirthdayRequestEntity(val birthday: String? = null)
