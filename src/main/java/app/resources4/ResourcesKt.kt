/*
 * Returns the Resources plugin's request builder from a client config, or throws
 * IllegalStateException when it is not installed.
 */
package app.resources4

import client.ClientConfig
import plugins.pluginOrNull
import requests.ApiRequestBuilder

public fun ClientConfig.getResourcesPlugin(): ApiRequestBuilder =
    pluginOrNull(ResourcesPlugin) ?: throw IllegalStateException("Resources plugin is not installed")
