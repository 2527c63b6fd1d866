package analytics

import app.analytics.AnalyticsSink
import com.calralia.mobilytics.UserProperty
import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.navigation.ScreenName
import java.io.Serializable

/**
 * The app's one tracker: every screen, event and user property goes through here to each sink
 * (Firebase, CleverTap, GTM). Event parameters are flattened to values the vendors can carry:
 * enums and other objects by their string form, lists and maps element by element.
 */
class Mobilytics(private val sinks: List<AnalyticsSink>) {

    fun track(event: Event) {
        val params = event.parameters?.let { toSerializable(it) as HashMap<String?, Serializable?> }
        sinks.forEach { it.trackEvent(event.eventId, params) }
    }

    fun track(screen: ScreenName) = trackScreen(screen)

    /**
     * Reported by its label ("Login / Sign Up"), not the constant's name.
     */
    fun trackScreen(screen: ScreenName) {
        sinks.forEach { it.trackScreen(screen.value) }
    }

    fun setProperty(property: UserProperty, value: Any?) {
        sinks.forEach { it.setUserProperty(property.key, value?.toString()) }
    }

    fun setCurrency(currency: String?) = setProperty(UserProperty.CURRENCY, currency)

    fun setUserId(userId: String?) {
        sinks.forEach { it.setUserId(userId) }
    }

    /**
     * On logout or account deletion the following reports no longer belong to the user.
     */
    fun reset() = setUserId(null)

    private fun toSerializable(value: Any?): Serializable? = when (value) {
        null -> null
        is String, is Number, is Boolean, is Char -> value as Serializable
        is Map<*, *> -> HashMap<String?, Serializable?>().also { map ->
            value.forEach { (k, v) -> map[k?.toString()] = toSerializable(v) }
        }
        is Iterable<*> -> ArrayList(value.map { toSerializable(it) })
        else -> value.toString()
    }
}
