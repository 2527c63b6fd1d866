/*
 * Widget background type identified by the string esim_color.
 */
package com.calralia.common.io.model

data object EsimColor : WidgetBackgroundType("esim_color")
