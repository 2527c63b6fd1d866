/*
 * Models the v2 API's URL tree as Ktor typed resources that are formatted into request paths. Each
 * nested class adds its own @Resource segment after its parent's path, which it reaches through
 * its parent property, so the chain of parent objects decides the full path. Properties named in a
 * {segment} template fill that segment, and other constructor properties become query parameters.
 * Parents that need no arguments default to a fresh instance, so a deep resource can be built from
 * its leaf values alone. Resources under a parent that carries an ID take that parent explicitly.
 */
package com.calralia.sdk.resources

import kotlinx.serialization.Serializable
import io.ktor.resources.Resource

// Checkout resource paths: v2/checkouts/{checkoutId}/complete and complete_async.
// Each resource keeps its parent resource as a serialized field.
@Serializable
@Resource("v2")
class V2 {
    /**
     * Gives v2/checkouts; because it has a default parent, CheckoutIdRes can default it too.
     */
    @Serializable
    @Resource("checkouts")
    class CheckoutsRes(
        private val parent: V2 = V2(),
    ) {

        /**
         * checkoutId fills the {checkoutId} segment, so CheckoutIdRes(checkoutId = 5) gives
         * v2/checkouts/5.
         */
        @Serializable
        @Resource("{checkoutId}")
        class CheckoutIdRes(
            private val parent: CheckoutsRes = CheckoutsRes(),
            private val checkoutId: Int,
        ) {

            /**
             * Has no default parent because CheckoutIdRes needs an ID;
             * Complete(CheckoutIdRes(checkoutId = 5)) gives v2/checkouts/5/complete.
             */
            @Serializable
            @Resource("complete")
            class Complete(
                private val parent: CheckoutIdRes,
            )

            /**
             * Follows the same parent rule as Complete and ends in complete_async instead.
             */
            @Serializable
            @Resource("complete_async")
            class CompleteAsync(
                private val parent: CheckoutIdRes,
            )
        }
    }

    @Serializable
    @Resource("compatible")
    class Compatible(val parent: V2 = V2()) {

        @Serializable
        @Resource("devices")
        class Devices(val parent: Compatible = Compatible()) {

            /**
             * The model name string fills the last segment, giving
             * v2/compatible/devices/{deviceModelName}.
             */
            @Serializable
            @Resource("{deviceModelName}")
            class DeviceModelNameRes(val parent: Devices = Devices(), val deviceModelName: String)
        }
    }

    @Serializable
    @Resource("contents")
    class Contents(val parent: V2 = V2()) {
        /**
         * key fills the segment directly under v2/contents.
         */
        @Serializable
        @Resource("{key}")
        class Key(val parent: Contents = Contents(), val key: String)
    }

    /**
     * This and the next two resources take only the V2 parent and add one fixed segment, so
     * DeleteReasons() gives v2/deletereasons.
     */
    @Serializable
    @Resource(path = "deletereasons")
    class DeleteReasons(
        private val parent: V2 = V2(),
    )

    @Serializable
    @Resource(path = "gateways")
    class GatewaysRes(
        private val parent: V2 = V2(),
    )

    @Serializable
    @Resource(path = "languages")
    class Languages(
        private val parent: V2 = V2()
    )

    // region + Operators
    /**
     * BaseURL: v2/operators
     */
    @Serializable
    @Resource("operators")
    class Operators(private val parent: V2 = V2()) {

        /**
         * BaseURL: v2/operators/{operatorId}
         */
        @Serializable
        @Resource("{operatorId}")
        class OperatorIdRes(private val parent: Operators = Operators(), private val operatorId: Int) {

            // region ++ Apns
            /**
             * BaseURL: v2/operators/{operatorId}/apns
             */
            @Serializable
            @Resource("apns")
            class Apns(private val parent: OperatorIdRes)
            // endregion

            // region ++ Networks
            /**
             * BaseURL: v2/operators/{operatorId}/networks
             */
            @Serializable
            @Resource("networks")
            class Networks(private val parent: OperatorIdRes)
            // endregion

        }
    }

    // endregion

    @Serializable @Resource("releases")
    class Releases(private val parent: V2 = V2()) {

        /**
         * Version(version = "1.2") walks its default Releases parent to v2/releases/1.2.
         */
        @Serializable @Resource("{version}")
        class Version(
            private val parent: Releases = Releases(),
            private val version: String
        )
    }

    @Serializable @Resource("store")
    class Store(private val parent: V2 = V2()) {

        @Serializable @Resource("recently")
        class Recently(private val parent: Store = Store())

        /**
         * q matches no template segment, so it is sent as a query parameter: Search(q = "abc")
         * gives v2/store/search?q=abc.
         */
        @Serializable @Resource("search")
        class Search(private val parent: Store = Store(), private val q: String)
    }

    /**
     * Singular user tree, kept separate from the plural users tree below, where each has its own
     * me and package resources.
     */
    @Serializable
    @Resource("user")
    class UserRes(private val parent: V2 = V2()) {

        @Serializable
        @Resource("me")
        class Me(private val parent: UserRes = UserRes()) {

            @Serializable
            @Resource("package")
            class Package(private val parent: Me = Me()) {

                /**
                 * PackageIdRes(packageId = "p1") gives v2/user/me/package/p1.
                 */
                @Serializable
                @Resource("{packageId}")
                class PackageIdRes(
                    private val parent: Package = Package(),
                    private val packageId: String
                ) {

                    /**
                     * Needs an explicit PackageIdRes because packageId has no default, and ends in
                     * /reminders.
                     */
                    @Serializable
                    @Resource("reminders")
                    class Reminders(
                        private val parent: PackageIdRes
                    )
                }
            }
        }
    }

    /**
     * These classes expose parent and IDs as public vals, while most resources outside this users
     * tree keep them private.
     */
    @Serializable
    @Resource("users")
    class Users(val parent: V2 = V2()) {
        @Serializable
        @Resource("me")
        class Me(val parent: Users = Users()) {
            @Serializable
            @Resource("cards")
            class Cards(val parent: Me = Me()) {
                /**
                 * CardId(cardId = 3) gives v2/users/me/cards/3.
                 */
                @Serializable
                @Resource("{cardId}")
                class CardId(val parent: Cards = Cards(), val cardId: Int)

                /**
                 * A fixed setup segment that sits beside the {cardId} template under cards.
                 */
                @Serializable
                @Resource("setup")
                class Setup(val parent: Cards = Cards())
            }

            @Serializable
            @Resource("identities")
            class Identities(
                val parent: Me = Me()
            ) {
                /**
                 * A fixed default segment that sits beside the {identityId} and {transactionId}
                 * templates.
                 */
                @Serializable
                @Resource("default")
                class Default(
                    val parent: Identities = Identities()
                )

                @Serializable
                @Resource("{identityId}")
                class IdentityIdRes(
                    val parent: Identities = Identities(),
                    val identityId: String
                ) {
                    /**
                     * Needs an explicit IdentityIdRes, giving
                     * v2/users/me/identities/{identityId}/destination.
                     */
                    @Serializable
                    @Resource("destination")
                    class Destination(
                        val parent: IdentityIdRes
                    )
                }

                /**
                 * Formats to the same path shape as IdentityIdRes, v2/users/me/identities/{value};
                 * only the property that fills the segment differs.
                 */
                @Serializable
                @Resource("{transactionId}")
                class TransactionRes(
                    val parent: Identities = Identities(),
                    val transactionId: String
                )
            }

            @Serializable
            @Resource("offline")
            class Offline(val parent: Me = Me()) {

                @Serializable
                @Resource("sims")
                class Sims(val parent: Offline = Offline()) {

                    /**
                     * Installations() alone walks its default parents to
                     * v2/users/me/offline/sims/installations.
                     */
                    @Serializable
                    @Resource("installations")
                    class Installations(val parent: Sims = Sims())
                }
            }

            @Serializable
            @Resource("orders")
            class Orders(val parent: Me = Me()) {

                /**
                 * OrderIdRes(orderId = 12) gives v2/users/me/orders/12.
                 */
                @Serializable
                @Resource("{orderId}")
                class OrderIdRes(val parent: Orders = Orders(), val orderId: Int)
            }

            /**
             * Plural packages under users/me, separate from the singular package path under
             * user/me.
             */
            @Serializable
            @Resource("packages")
            class Packages(
                private val parent: Me = Me(),
            ) {
                // The package ID fills the path template segment.
                @Serializable
                @Resource("{packageId}")
                class PackageIdRes(
                    private val parent: Packages = Packages(),
                    private val packageId: String,
                ) {
                    /**
                     * Takes an explicit PackageIdRes, giving
                     * v2/users/me/packages/{packageId}/identity.
                     */
                    @Serializable
                    @Resource("identity")
                    class Identity(
                        private val parent: PackageIdRes,
                    )

                }
            }

            /**
             * type matches no segment, so it is a query parameter; left null it is omitted, while
             * SimsRes(type = "t") gives v2/users/me/sims?type=t.
             */
            @Serializable
            @Resource("sims")
            class SimsRes(
                private val parent: Me = Me(),
                private val type: String? = null
            ) {
                /**
                 * SimIdRes(simId = 42) walks its default SimsRes parent to v2/users/me/sims/42.
                 */
                @Serializable
                @Resource("{simId}")
                class SimIdRes(
                    private val parent: SimsRes = SimsRes(),
                    private val simId: Int
                ) {
                    /**
                     * Usage, Installation and Birthday each need an explicit SimIdRes because
                     * simId has no default.
                     */
                    @Serializable
                    @Resource("usage")
                    class Usage(
                        private val parent: SimIdRes
                    )

                    /**
                     * format is an optional query parameter, so a non-null value is appended as
                     * ?format= after v2/users/me/sims/{simId}/installation.
                     */
                    @Serializable
                    @Resource("installation")
                    class Installation(
                        private val parent: SimIdRes,
                        private val format: String? = null
                    )

                    /**
                     * Ends in /birthday under the same SimIdRes path.
                     */
                    @Serializable
                    @Resource("birthday")
                    class Birthday(
                        private val parent: SimIdRes
                    )
                }
            }
        }
    }
}
