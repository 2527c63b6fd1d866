package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

/**
 * A class representing a set of API paths.
 *
 * Each nested resource holds its parent resource, so the full path follows the nesting of the classes.
 */

@Serializable
internal class V2 {
    /**
     * Users and Me carry no path annotation, so they add no segment of their own.
     */
    @Serializable
    class Users(val parent: V2 = V2()) {

        @Serializable
        class Me(val parent: Users = Users()) {

            @Serializable
            @ReleaseVersionPathAnnotation("offline")
            class Offline(val parent: Me = Me()) {

                @Serializable
                @ReleaseVersionPathAnnotation("sims")
                class Sims(val parent: Offline = Offline()) {

                    /**
                     * Defaults chain up through Sims, Offline and Me to V2, so Installations()
                     * alone yields offline/sims/installations.
                     */
                    @Serializable
                    @ReleaseVersionPathAnnotation("installations")
                    class Installations(val parent: Sims = Sims())
                }
            }

            @Serializable
            @ReleaseVersionPathAnnotation("orders")
            class Orders(val parent: Me = Me()) {

                /**
                 * The segment is a placeholder, so orderId is required and has no default, unlike
                 * every parent; build it as OrderIdRes(orderId = 42) to target that order under
                 * Orders.
                 */
                @Serializable
                @ReleaseVersionPathAnnotation("{orderId}")
                class OrderIdRes(val parent: Orders = Orders(), val orderId: Int)
            }
        }
    }
}
