package com.calralia.util.deeplink

/**
 * Host name that handleDeeplink routes to handlePackage.
 */
const val PACK_DEEPLINK = "package"
