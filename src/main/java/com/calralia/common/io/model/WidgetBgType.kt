/*
 * Wraps an Int id in an inline type whose text is just the number.
 */
package com.calralia.common.io.model

@JvmInline
internal value class WidgetBgType(val widgetId: Int) {
    /**
     * WidgetBgType(7) prints as 7, not WidgetBgType(widgetId=7).
     */
    override fun toString(): String = widgetId.toString()
}
