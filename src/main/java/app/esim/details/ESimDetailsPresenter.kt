/*
 * Turns user actions on the eSIM details screen into analytics calls. Each handler builds events
 * from its input and sends them to one or more of the three injected trackers, and no state is
 * kept between calls. handleAction reads the current item from the base presenter and picks one
 * package to describe it. It then reports to both the Mobilytics tracker and the event tracker.
 */
package app.esim.details

import analytics.events2.EsimPageEvent.EsimAction
import analytics.events2.EsimPageEvent
import analytics.AnalyticsManager
import app.analytics4.statusOf
import app.analytics4.toCoverage
import com.calralia.mobilytics.event.navigation.ScreenName
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import analytics.Mobilytics
import com.calralia.mobilytics.event.renewal.RenewalStatusEvent
import events.AnalyticsEvent2
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.SimItem

class ESimDetailsPresenter(
	private val mobilytics: Mobilytics,
	private val eventManager: EventTracker,
	private val analyticsManager: AnalyticsManager,
) : BasePresenter() {

	// Prefers the package of the first active entry, otherwise falls back to the last entry's package
	private fun findActivePackage(list: List<PackageInfo>): Package? =
		list.find { it.status == "ACTIVE" }?.pack ?: list.lastOrNull()?.pack

	private fun logEsimEvent() {
		// Sends the same esim_renamed event whatever action was handled.
		eventManager.setUserProperty(AnalyticsEvent(EventName.esim_renamed))
	}

	override fun handleAction(action: EsimAction) {
		// When the current item is missing or is not a SimItem, nothing is tracked.
		val item = currentItem() as? SimItem ?: return

		// findActivePackage runs twice over the same list and returns the same package both times,
		// so type and details describe one package. With an empty list, both are null.
		val event: EsimPageEvent = EsimPageEvent(
			params = EsimPageEvent.Params(
				action = action,
				location = item.operator.toCoverage(),
				type = findActivePackage(item.packagesInfo)?.statusOf(),
				details = findActivePackage(item.packagesInfo)?.title
			)
		)

		mobilytics.track(event = event)
		logEsimEvent()
	}

	override fun onRenewalToggled(enabled: Boolean) {
		mobilytics.track(RenewalStatusEvent(params = RenewalStatusEvent.Params(isRenewalEnabled = enabled)))
		// The same toggle also goes to the event tracker, with the state as the text enabled or
		// disabled and a fixed location label.
		eventManager.setUserProperty(
			event = AnalyticsEvent(
				event = EventName.renewal_status,
				params = mapOf(
					"status" to if (enabled) "enabled" else "disabled",
					"location" to "eSim Details",
				),
			),
		)
	}

	override fun onDetailsClicked() {
		analyticsManager.track(AnalyticsEvent2.EsimDetailScreenViewed)
		mobilytics.trackScreen(screen = ScreenName.ESIM_DETAILS)
	}
}
