/*
 * Serializable navigation route carrying a required contentId and an optional title, which
 * defaults to null.
 */
package com.calralia.moreinfo.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavMoreInfoWebContent(val contentId: String, val title: String? = null): NavRoute
