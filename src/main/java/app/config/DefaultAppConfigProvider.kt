// The build's app configuration, the graph's no-argument AppConfigProvider.
package app.config

import app.endpoint.Endpoint

/**
 * This build is the develop flavor ([flavor.AppFlavorProvider]'s no-argument one), so the API base URL
 * that the dev options fall back to is [Endpoint.Dev]'s. The support-chat channel key is the build's
 * setting [ZENDESK_CHANNEL_KEY_PROPERTY] (empty when the build names none); the build carries no 3-D
 * Secure requestor URL; the package is the manifest's.
 */
class DefaultAppConfigProvider : AppConfigProvider {
    override val config: AppConfig = AppConfig(
        baseUrl = Endpoint.Dev.value,
        zendeskChannelKey = System.getProperty(ZENDESK_CHANNEL_KEY_PROPERTY).orEmpty(),
        threeDsAppRequestorUrl = "",
    )

    override val packageName: String = "com.calvania.calralia"

    companion object {
        const val ZENDESK_CHANNEL_KEY_PROPERTY: String = "calralia.zendeskChannelKey"
    }
}
