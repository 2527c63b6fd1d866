/*
 * Defines the Resources client plugin. Its key is what getResourcesPlugin passes to pluginOrNull
 * to find the installed ApiRequestBuilder. prepare runs the caller's configuration block on a
 * fresh Builder and wraps the result in an ApiRequestBuilder.
 */
package app.resources4

import attributes.AttributeKey
import client.ClientConfig
import plugins.ClientPlugin
import requests.ApiRequestBuilder
import app.typeinfo.TypeInfo
import kotlin.reflect.typeOf

internal object ResourcesPlugin : ClientPlugin<ApiRequestBuilder.Builder, ApiRequestBuilder> {
    override val key: AttributeKey<ApiRequestBuilder> =
        AttributeKey(
            "Resources",
            TypeInfo(
                ApiRequestBuilder::class,
                try {
                    // Any Throwable from typeOf is caught, so the key is still built, with a null
                    // Kotlin type in its TypeInfo.
                    typeOf<ApiRequestBuilder>()
                } catch (e: Throwable) {
                    null
                },
            ),
        )

    override fun prepare(block: ApiRequestBuilder.Builder.() -> Unit): ApiRequestBuilder =
        ApiRequestBuilder(ApiRequestBuilder.Builder().apply(block))

    override fun install(plugin: ApiRequestBuilder, scope: ClientConfig) {
        // Nothing to set up when installed.
    }
}
