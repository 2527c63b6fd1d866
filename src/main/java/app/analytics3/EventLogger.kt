/*
 * Logs the email check, the PIN check and the invitation-link join, each with its JoinStatus and a
 * last step that defaults to null.
 */
package app.analytics3

import com.calralia.mobilytics.event.quarobex.OrganisationParam.JoinStatus

interface EventLogger {
    fun logVerifyEmail(email: String, resultStatus: JoinStatus, lastStep: String? = null)

    fun logVerifyPin(email: String, resultStatus: JoinStatus, lastStep: String? = null)

    fun logJoinByInvitation(invitationLink: String, resultStatus: JoinStatus, lastStep: String? = null)
}
