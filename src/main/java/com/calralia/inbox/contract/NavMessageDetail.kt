/*
 * Declares a serializable navigation route whose only argument is a message id.
 */
package com.calralia.inbox.contract

import kotlinx.serialization.Serializable
import app.navigation.NavRoute

@Serializable
data class NavMessageDetail(val messageId: String) : NavRoute
