/*
 * Wraps one string id in its own type, kept apart from plain String.
 */
package com.calralia.sdk.model

data class ContentId(val id: String)
