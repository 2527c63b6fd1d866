package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * Represents the root response of the API call to fetch languages. The API returns a JSON object
 * with a single key, "data", containing a list of language objects.
 *
 * ```json
 * {
 *   "data": [
 *     {
 *       "id": 0,
 *       "locale": "string",
 *       "english": "string",
 *       "native": "string"
 *     }
 *   ]
 * }
 * ```
 * It acts as a wrapper for the list of languages returned by the API.
 *
 * @property data The list of languages, or null.
 */
@Serializable
internal data class LanguagesResponseEntity(
    val data: List<LanguageEntity>?
)
