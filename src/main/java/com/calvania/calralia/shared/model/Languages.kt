/*
 * kotlinx-serializable wrapper whose JSON key is languages, holding a non-null list.
 */
package com.calvania.calralia.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class Languages(
    val languages: List<Language>,
)
