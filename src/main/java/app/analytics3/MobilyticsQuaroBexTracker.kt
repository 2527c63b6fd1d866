/*
 * Implements EventLogger by turning each step of joining an organisation (checking an email,
 * checking a PIN, joining by invitation) into a Mobilytics event and tracking it at once. Each
 * method wraps its arguments in the matching event's Params, builds the event and passes it to the
 * injected Mobilytics instance. No state is kept between calls.
 */
package app.analytics3

import com.calralia.mobilytics.event.quarobex.JoinOrganisationByInvitationEvent
import com.calralia.mobilytics.event.quarobex.JoinOrganisationValidateEmailEvent
import com.calralia.mobilytics.event.quarobex.JoinOrganisationValidatePinEvent
import com.calralia.mobilytics.event.quarobex.OrganisationParam.JoinStatus
import analytics.Mobilytics

class MobilyticsQuaroBexTracker(private val mobilytics: Mobilytics) : EventLogger {

    /**
     * A null errorMessage is passed through unchanged.
     */
    override fun logVerifyEmail(email: String, status: JoinStatus, errorMessage: String?) {
        JoinOrganisationValidateEmailEvent(
            JoinOrganisationValidateEmailEvent.Params(
                email = email,
                status = status,
                errorMessage = errorMessage
            )
        ).also { mobilytics.track(it) }
    }

    override fun logVerifyPin(email: String, status: JoinStatus, errorMessage: String?) {
        JoinOrganisationValidatePinEvent(
            JoinOrganisationValidatePinEvent.Params(
                email = email,
                status = status,
                errorMessage = errorMessage
            )
        ).also { mobilytics.track(it) }
    }

    /**
     * The organisation name fills organisationName here, where the other two events take an email.
     */
    override fun logJoinByInvitation(orgName: String, status: JoinStatus, errorMessage: String?) {
        JoinOrganisationByInvitationEvent.Params(
            organisationName = orgName,
            status = status,
            errorMessage = errorMessage
        ).also { params ->
            JoinOrganisationByInvitationEvent(params = params).also { mobilytics.track(it) }
        }
    }
}
