package app.analytics3

import app.organisation.join.JoinOrganisationByInvitationEvent
import app.organisation.join.JoinOrganisationValidateEmailEvent
import app.organisation.join.JoinOrganisationValidatePinEvent
import app.organisation.join.ResultStatus2
import analytics.Mobilytics

/**
 * Each method builds one event from its arguments and sends it through mobilytics.track. Nothing
 * is returned.
 */
class MobilyticsQuaroBexTracker(private val mobilytics: Mobilytics) : EventLogger {

    override fun logVerifyEmail(email: String, status: ResultStatus2, errorMessage: String?) {
        JoinOrganisationValidateEmailEvent(
            JoinOrganisationValidateEmailEvent.EmailParams(
                email = email,
                status = status,
                errorMessage = errorMessage
            )
        ).also { mobilytics.track(it) }
    }

    /**
     * The PIN event is keyed by email, not by the PIN.
     */
    override fun logVerifyPin(email: String, status: ResultStatus2, errorMessage: String?) {
        JoinOrganisationValidatePinEvent(
            JoinOrganisationValidatePinEvent.PinParams(
                email = email,
                status = status,
                errorMessage = errorMessage
            )
        ).also { mobilytics.track(it) }
    }

    /**
     * orgName is sent as organisationName. errorMessage may be null.
     */
    override fun logJoinByInvitation(orgName: String, status: ResultStatus2, errorMessage: String?) {
        JoinOrganisationByInvitationEvent.JoinByInvitationParams(
            organisationName = orgName,
            status = status,
            errorMessage = errorMessage
        ).also { params ->
            JoinOrganisationByInvitationEvent(params = params).also { mobilytics.track(it) }
        }
    }
}
