package app.widget

import android.content.SharedPreferences
import background.StringBijection
import app.flow.SharedPreferencesStore

internal class WidgetPreferencesStore(
    widgetPreferences: SharedPreferences
) : WidgetStorageProvider {

    /**
     * Both stores share one preferences file and are kept apart only by their key prefixes,
     * "widget_bg_type_" and "widget_".
     */
    override val bgTypeStorage =
        SharedPreferencesStore<String>(widgetPreferences, "widget_bg_type_", StringBijection.Default)
    override val widgetStorage =
        SharedPreferencesStore<SimItem>(widgetPreferences, "widget_", SimItemSerializer())
}
