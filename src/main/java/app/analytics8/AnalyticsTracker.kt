/*
 * Fans analytics out to several backends. User properties go to CleverHelper; profile updates go
 * to Firebase and CleverHelper, plus the user id to sentryWrapper on login; events go to Firebase,
 * Adjust and CleverHelper. Firebase and Adjust helpers are built anew on each call from the
 * injected flag checker and flavor provider.
 */
package app.analytics8

import com.calralia.mobilytics.UserProperty
import app.analytics.AdjustAnalyticsTracker
import app.util.Tracker
import com.calralia.analytics.FirebaseEvent
import com.calralia.analytics.clevertap.CleverHelper
import com.calralia.sdk.model.User
import com.google.firebase.crashlytics.FirebaseCrashlytics
import featureflags.FeatureFlagChecker
import flavor.AppFlavorProvider

class AnalyticsTracker(
	private val cleverHelper: CleverHelper,
	private val featureFlagUseCase: FeatureFlagChecker,
	private val sentryWrapper: Tracker,
	private val appFlavorProvider: AppFlavorProvider,
) : EventTracker {

	/**
	 * The property's toString becomes the key, and a null value is forwarded unchanged.
	 */
	override fun logEvent(property: UserProperty, s: String?) {
		cleverHelper.pushProperty(property.toString(), s)
	}

	override fun logScreenView(property: ProfileEvent) {
		try {
			// All steps share one try, so a throw here skips every later step, including the user
			// id.
			FirebaseEvent(featureFlagUseCase).setUserProperty(property)
			cleverHelper.updateProfile(property)
			if (property.flag == UserFlag.SET_USER_ON_LOGIN) {
				// Only SET_USER_ON_LOGIN reads params["user"]. A missing key throws through error()
				// and a non-User value throws ClassCastException; both are caught below.
				sentryWrapper.setLevel(
					((property.params["user"] ?: error("Cannot cast to User")) as User).id,
				)
			}
		} catch (ex: Exception) {
			// An exception whose message is null is dropped without any log.
			ex.localizedMessage?.let {
				FirebaseCrashlytics.getInstance().log(it)
			}
		}
	}

	override fun setUserProperty(event: AnalyticsEvent) {
		try {
			FirebaseEvent(featureFlagUseCase).trackEvent(event)
			AdjustAnalyticsTracker(featureFlagUseCase, appFlavorProvider).track(event)
			cleverHelper.trackEvent(event)
		} catch (ex: Exception) {
			ex.localizedMessage?.let {
				FirebaseCrashlytics.getInstance().log(it)
			}
		}
	}
}
