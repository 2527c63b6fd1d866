package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// User resource types nested under UsersRes: the current user, its referral records with their
// benefit and earning entries, and its settings.

@Serializable
class V4 {
    /**
     * Ktor builds each nested resource's path by prefixing its parent's path, so every class must
     * keep its "parent" property to stay under V4.
     */
    @Serializable
    @Resource("users")
    class UsersRes(@SerialName("parent")
                   private val parent: V4 = V4()) {
        @Serializable
        @Resource("users/{?}")
        class Me(@SerialName("parent")
                 private val parent: UsersRes = UsersRes()) {
            @Serializable
            @Resource("referral")
            class ReferralRes(
                    @SerialName("parent")
                    private val parent: Me = Me()) {

                /**
                 * The parent is a ReferralRes, so benefit is resolved beneath the referral path.
                 */
                @Serializable
                @Resource("benefit")
                class BenefitRes(@SerialName("parent")
                                 private val parent: Me.ReferralRes = Me.ReferralRes())

                /**
                 * Shares ReferralRes as parent with BenefitRes, so both sit beside each other
                 * under referral.
                 */
                @Serializable
                @Resource("earning")
                class EarningRes(@SerialName("parent")
                                 private val parent: Me.ReferralRes = Me.ReferralRes())

            }

            /**
             * Settings hangs directly off Me, not off ReferralRes.
             */
            @Serializable
            @Resource("settings")
            class SettingsRes(@SerialName("parent")
                              private val parent: Me = Me())


        }

    }

}
