/*
 * Exposes two stores over one widget SharedPreferences, separated by key prefix. Background types
 * are stored as plain strings and widget items as SimItem JSON, and each getter builds a new store
 * on every call.
 */
package app.widget

import android.content.SharedPreferences
import background.StringBijection
import app.flow.SharedPreferencesStore
import app.expiry.CacheConfig

internal class WidgetPreferencesStore(
    private val widgetPreferences: SharedPreferences
) : AppComponent {

    override fun getBgTypeStorage(): CacheConfig =
        SharedPreferencesStore(widgetPreferences, "widget_bg_type_", StringBijection.Default)
    override fun getWidgetStorage(): CacheConfig =
        SharedPreferencesStore(widgetPreferences, "widget_", SimItemSerializer())
}
