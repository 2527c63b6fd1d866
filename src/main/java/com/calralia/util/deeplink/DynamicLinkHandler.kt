package com.calralia.util.deeplink

import android.content.Context
import android.net.Uri

/**
 * A Firebase dynamic link's target, handled as a universal link (written from its factory, which builds it over a
 * UniversalLinkHandler, and the older splash's handleDynamicLink(link, activity); the built splash routes the same link
 * through UrlOpener.route).
 */
class DynamicLinkHandler(private val universalLinkHandler: UniversalLinkHandler) {
    fun handleDynamicLink(uri: Uri, context: Context) {
        universalLinkHandler.handleUniversalLink(uri, context)
    }
}
