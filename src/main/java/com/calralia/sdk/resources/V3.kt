/*
 * Declares a typed URL tree for Ktor's resources plugin, where each nested class adds its segment
 * after its parent's path; for example, Packages with simId 7 becomes v3/users/me/sims/7/packages.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("v3")
class V3 {

    @Serializable
    @Resource("regions")
    class Regions(val parent: V3 = V3())

    @Serializable
    @Resource("users")
    class Users(val parent: V3 = V3()) {

        @Serializable
        @Resource("me")
        class Me(val parent: Users = Users()) {

            @Serializable
            @Resource("sims")
            class SimsRes(val parent: Me = Me()) {

                @Serializable
                @Resource("{simId}")
                class SimIdRes(val parent: SimsRes = SimsRes(), val simId: Int) {

                    @Serializable
                    @Resource("packages")
                    class Packages(val parent: SimIdRes)

                }

            }

        }

    }

}
