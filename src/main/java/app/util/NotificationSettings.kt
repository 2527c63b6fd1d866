package app.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications; written from the graph, which builds it over
 * the application context for the auto-renewal screen's threshold switch.
 */
class NotificationSettings(private val context: Context) : FlagSource {
    override fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
