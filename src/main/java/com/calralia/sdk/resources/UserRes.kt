/*
 * Defines typed Ktor resource classes for the nested user/me request paths, where each class adds
 * its own segment after its parent's path. Most parent parameters have defaults, so leaf resources
 * can be built without arguments; for example, Email.Verify() resolves to user/me/email/verify.
 * Braced segments are filled from the simId and packageId constructor properties.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("user")
internal class UserRes {

    @Serializable
    @Resource("me")
    internal class Me(val parent: UserRes = UserRes()) {

        @Serializable
        @Resource("email")
        internal class Email(val parent: Me = Me()) {

            @Serializable
            @Resource("initiate")
            internal class Initiate(val parent: Email = Email())

            @Serializable
            @Resource("initiate-verify")
            internal class InitiateVerify(val parent: Email = Email())

            @Serializable
            @Resource("verify")
            internal class Verify(val parent: Email = Email())
        }

        @Serializable
        @Resource("password")
        internal class Password(val parent: Me = Me())

        @Serializable
        @Resource("referral")
        internal class ReferralRes(val parent: Me = Me()) {

            @Serializable
            @Resource("enroll")
            internal class Enroll(val parent: ReferralRes = ReferralRes())

        }

        @Serializable
        @Resource("sim")
        internal class SimRes(val parent: Me = Me()) {

            /**
             * The simId value fills the braced segment, so SimIdRes(simId = 7) resolves to
             * user/me/sim/7.
             */
            @Serializable
            @Resource("{simId}")
            internal class SimIdRes(val parent: SimRes = SimRes(), val simId: Int) {

                /**
                 * There is no default parent here, so callers must pass a SimIdRes that already
                 * carries the sim id.
                 */
                @Serializable
                @Resource("archive")
                internal class Archive(val parent: SimIdRes)

                @Serializable
                @Resource("package")
                internal class PackageRes(val parent: SimIdRes) {

                    @Serializable
                    @Resource("{packageId}")
                    internal class PackageIdRes(val parent: PackageRes, val packageId: String) {

                        /**
                         * For simId 7 and packageId abc, this resolves to
                         * user/me/sim/7/package/abc/activate.
                         */
                        @Serializable
                        @Resource("activate")
                        internal class Activate(val parent: PackageIdRes)

                    }

                }

            }
        }

        @Serializable
        @Resource("sims")
        internal class SimsRes(val parent: Me = Me()) {

            /**
             * This is separate from SimRes.SimIdRes and sits under the plural segment, so simId 7
             * resolves to user/me/sims/7.
             */
            @Serializable
            @Resource("{simId}")
            internal class SimIdRes(val parent: SimsRes = SimsRes(), val simId: Int)

        }

    }

}
