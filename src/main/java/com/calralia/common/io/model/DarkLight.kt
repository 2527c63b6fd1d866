/*
 * Widget background type identified by the string dark_light.
 */
package com.calralia.common.io.model

data object DarkLight : WidgetBackgroundType("dark_light")
