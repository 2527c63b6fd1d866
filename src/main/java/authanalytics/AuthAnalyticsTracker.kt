/*
 * Turns each authentication outcome into one Mobilytics event: every public track method fixes an
 * AuthMethod and an AuthStatus and passes them to one of two private builders, login for a
 * LoginEvent or signup for a RegistrationEvent. trackReferralApplied is the exception and sets a
 * user property on the EventTracker instead. The class keeps no state of its own, so its methods
 * can be called in any order.
 */
package authanalytics

import analytics.Mobilytics
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import com.calralia.mobilytics.event.authentication.AuthMethod
import com.calralia.mobilytics.event.authentication.AuthStatus
import com.calralia.mobilytics.event.authentication.LoginEvent
import com.calralia.mobilytics.event.authentication.RegistrationEvent

/**
 * The log-in and sign-up outcomes as Mobilytics events, by method. A referral amount that is
 * missing or not a number is sent as 0.0.
 */
class AuthAnalyticsTracker(
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker,
) {
    private fun login(method: AuthMethod, status: AuthStatus) =
        mobilytics.track(LoginEvent(LoginEvent.Params(method, status)))

    /**
     * The referral amount is parsed here, so "12.5" is sent as 12.5, while "abc" and null are both
     * sent as 0.0. The context is ONBOARDING whichever track method called.
     */
    private fun signup(method: AuthMethod, status: AuthStatus, referral: String?, referralAmount: String?, currency: String) =
        mobilytics.track(
            RegistrationEvent(
                RegistrationEvent.Params(
                    method = method,
                    status = status,
                    referralCode = referral,
                    referralAmount = referralAmount?.toDoubleOrNull() ?: 0.0,
                    currency = currency,
                    context = RegistrationEvent.Context.ONBOARDING,
                ),
            ),
        )

    fun trackLoginSuccess() = login(AuthMethod.FORM, AuthStatus.SUCCESS)

    fun trackLoginFailure() = login(AuthMethod.FORM, AuthStatus.FAILURE)

    fun trackSignupSuccess(referral: String?, referralAmount: String?, currency: String) =
        signup(AuthMethod.FORM, AuthStatus.SUCCESS, referral, referralAmount, currency)

    /**
     * A failed sign-up has no referral, so its event carries a null code and, because null parses
     * to the default, an amount of 0.0.
     */
    fun trackSignupFailure() = signup(AuthMethod.FORM, AuthStatus.FAILURE, null, null, "")

    /**
     * Facebook sign-ins are sent as AuthMethod.META.
     */
    fun trackFacebookLogin() = login(AuthMethod.META, AuthStatus.SUCCESS)

    fun trackFacebookSignup(referral: String?, referralAmount: String?, currency: String) =
        signup(AuthMethod.META, AuthStatus.SUCCESS, referral, referralAmount, currency)

    fun trackGoogleLogin() = login(AuthMethod.GOOGLE, AuthStatus.SUCCESS)

    fun trackGoogleSignup(referral: String?, referralAmount: String?, currency: String) =
        signup(AuthMethod.GOOGLE, AuthStatus.SUCCESS, referral, referralAmount, currency)

    /** Called when a Google log-in fails. */
    fun trackSocialLoginFailure() = login(AuthMethod.GOOGLE, AuthStatus.FAILURE)

    fun trackSsoLogin() = login(AuthMethod.SSO, AuthStatus.SUCCESS)

    fun trackSsoLoginFailure() = login(AuthMethod.SSO, AuthStatus.FAILURE)

    /**
     * Sends the code under the key code with the referral_code_applied name; a null referral still
     * goes into the map, as null.
     */
    fun trackReferralApplied(referral: String?) =
        eventManager.setUserProperty(AnalyticsEvent(EventName.referral_code_applied, mapOf("code" to referral)))
}
