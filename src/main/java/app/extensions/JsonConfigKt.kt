/*
 * Provides one shared Json configuration that ignores unknown keys and leaves default-valued
 * properties out of output.
 */
package app.extensions

import kotlinx.serialization.json.Json

private val json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = false
}

val KotlinXSerialization get() = json
