/*
 * Sealed base whose constructor gives every widget background type a name.
 */
package com.calralia.common.io.model

sealed class WidgetBackgroundType(val name: String)
