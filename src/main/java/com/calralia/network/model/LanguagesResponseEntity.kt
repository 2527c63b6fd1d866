/*
 * Holds the decoded language list under the data key, which may be null.
 */
package com.calralia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LanguagesResponseEntity(val data: List<LanguageEntity>?)
