/*
 * Declares Ktor type-safe resources under company-mode; each nested class holds its parent in a
 * parent property, so the paths chain, and default parents let callers skip the outer levels.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("company-mode")
class CompanyModeRes {

    @Serializable
    @Resource("invitations")
    class InvitationsRes(
        val parent: CompanyModeRes = CompanyModeRes(),
        val status: String? = null,
    ) {
        @Serializable
        @Resource("{id}")
        class InvitationId(val parent: InvitationsRes = InvitationsRes(), val id: Int) {
            @Serializable
            @Resource("join")
            class Join(val parent: InvitationId)

            @Serializable
            @Resource("leave")
            class Leave(val parent: InvitationId)
        }

        @Serializable
        @Resource("join-with-pin")
        class JoinWithPin(val parent: InvitationsRes = InvitationsRes()) {
            @Serializable
            @Resource("send-pin")
            class SendPin(val parent: JoinWithPin = JoinWithPin())
        }
    }
}
