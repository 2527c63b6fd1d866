/*
 * Serializable navigation route that carries a URL and a title as its arguments.
 */
package com.calralia.webview.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavWebView(
    val url: String,
    val title: String,
) : NavRoute
