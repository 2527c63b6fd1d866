/*
 * Wraps an empty serializers module into the ApiUrlConfig that request building uses.
 */
package app.resources7

import form.encoding.ApiUrlConfig
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

class ApiRequestBuilder(configuration: ResourceConfigBuilder) {
    val client: ApiUrlConfig = ApiUrlConfig(configuration.format)

    class ResourceConfigBuilder() {
        // This module is always empty, and the builder offers no way to add to it.
        val format: SerializersModule = EmptySerializersModule()
    }
}
