package app.esim.details

import analytics.events2.EsimAction
import analytics.events2.EsimPageEvent
import analytics.events2.EsimPageParams
import app.analytics.AnalyticsManager
import app.analytics4.statusOf
import app.analytics4.toCoverage
import com.calralia.mobilytics.event.navigation.ScreenName
import app.analytics8.AnalyticsEvent2
import app.analytics8.AnalyticsEvent3
import app.analytics8.EventTracker
import analytics.Mobilytics
import app.renewal.RenewalToggleEvent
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
		eventManager.setUserProperty(AnalyticsEvent2(AnalyticsEvent3.esim_renamed))
	}

	override fun handleAction(action: EsimAction) {
		// Only a non-null SimItem is tracked; any other current item ends the action without
		// sending an event.
		val item = currentItem() as SimItem? ?: return

		// The active package is looked up twice, so status and pack size always come from the same
		// package for one list.
		val event: EsimPageEvent = EsimPageEvent(
			params = EsimPageParams(
				action = action,
				coverage = toCoverage(operatorCode = item.operator),
				status = findActivePackage(item.packagesInfo)?.statusOf(),
				packSize = findActivePackage(item.packagesInfo)?.title
			)
		)

		// The page event is sent to mobilytics before the user property is set on the event
		// tracker.
		mobilytics.track(event = event)
		logEsimEvent()
	}

	override fun onRenewalToggled(enabled: Boolean) {
		mobilytics.track(RenewalToggleEvent(payload = RenewalToggleEvent.Payload(isEnabled = enabled)))
		// The renewal state is sent both as a mobilytics event and as a user property with a fixed
		// location of "eSim Details".
		eventManager.setUserProperty(
			analyticsEvent = AnalyticsEvent2(
				eventName = AnalyticsEvent3.renewal_status,
				params = mapOf(
					"status" to if (enabled) "enabled" else "disabled",
					"location" to "eSim Details",
				),
			),
		)
	}

	override fun onDetailsClicked() {
		// This is the fully qualified AnalyticsEvent2 from app.analytics, not the app.analytics8
		// class imported above.
		analyticsManager.track(app.analytics.AnalyticsEvent2.DetailsTapped)
		mobilytics.trackScreen(screen = ScreenName.ESIM_DETAILS)
	}
}
