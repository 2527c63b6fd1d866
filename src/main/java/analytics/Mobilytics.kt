package analytics

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsSink
import com.calralia.mobilytics.event.click.CtaClickEvent
import com.calralia.mobilytics.event.click.OutboundClickEvent
import com.calralia.splash.AfterSplashActivity
import com.calralia.mobilytics.UserProperty
import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.navigation.ScreenName
import java.io.Serializable

/**
 * The app's one tracker: every screen, event and user property goes through here to each sink
 * (the graph hands it one, the Tag Manager tracker). Event parameters are flattened to values the vendors can carry:
 * enums and other objects by their string form, lists and maps element by element.
 */
class Mobilytics(private val sinks: List<AnalyticsSink>, private val context: Context? = null) {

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

    /** Links can be opened only with the app's context; without it a banner's link is only tracked. */
    fun deepLinkEnabled(): Boolean = context != null

    /** Clicks go through the tracker's own click event while a sink takes them, else as a plain outbound click. */
    fun useMobilyticsUrls(): Boolean = sinks.isNotEmpty()

    /** An app link goes to the splash flow's "url" extra, which hands it to the app's DeepLinkRouter. */
    fun handleDeepLinkFeatureRedirection(link: String) {
        val context = context ?: return
        context.startActivity(
            AfterSplashActivity.newIntent(context).putExtra("url", link)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    fun trackBannerClick(extra: String, actionName: String) {
        track(CtaClickEvent(CtaClickEvent.Params(clickId = actionName, clickUrl = extra)))
        openUrl(extra)
    }

    fun trackWebRedirect(url: String, actionName: String) {
        track(OutboundClickEvent(OutboundClickEvent.Params(clickUrl = url, clickText = actionName)))
        openUrl(url)
    }

    private fun openUrl(url: String) {
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
