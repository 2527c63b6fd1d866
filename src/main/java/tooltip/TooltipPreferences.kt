/*
 * Saves a boolean under the given key in a private shared preferences file, and apply writes it
 * asynchronously.
 */
package tooltip

import android.content.Context

object TooltipPreferences {

    fun savePreference(context: Context, key: String?, value: Boolean) {
        val settings = context.getSharedPreferences("ugly_tooltip_pref", Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }
}
