/*
 * Declares the version-four HTTP routes as typed objects for Ktor's Resources plugin. Each class
 * is one path segment, named by its @Resource annotation. Its parent property points to the
 * enclosing resource, so the full URL is built by walking parents up to V4 and joining their
 * segments. Properties whose names match a {placeholder} fill that segment, and other non-parent
 * properties become query parameters. Most parents default to a fresh instance, so a route can be
 * built from its own arguments alone, but a few nested resources must be given their parent.
 */
package com.calralia.sdk.resources

import kotlinx.serialization.Serializable
import io.ktor.resources.Resource
import kotlinx.serialization.SerialName

/**
 * Root of every route. It holds no properties, so it contributes only the v4 segment.
 */
@Serializable
@Resource("v4")
class V4 {
    @Serializable
    @Resource("auth")
    class Auth(private val parent: V4 = V4()) {
        @Serializable
        @Resource("login")
        class Login(private val parent: Auth = Auth())

        @Serializable
        @Resource("sso-login")
        class SSOLogin(private val parent: V4.Auth = V4.Auth()) {

            @Serializable
            @Resource("auth")
            class Auth(private val parent: SSOLogin = SSOLogin())

            @Serializable
            @Resource("init")
            class Init(private val parent: SSOLogin = SSOLogin())
        }

        @Serializable
        @Resource(path = "social")
        class Social(private val parent: Auth = Auth()) {
            @Serializable
            @Resource(path = "facebook")
            class Facebook(private val parent: Social = Social())
            @Serializable
            @Resource(path = "google")
            class Google(private val parent: Social = Social())
            @Serializable
            @Resource(path = "google-custom")
            class GoogleV2(private val parent: Social = Social())
        }

        /**
         * The annotation holds two segments at once, giving v4/auth/email/verify with no separate
         * email class in between.
         */
        @Serializable
        @Resource(path = "email/verify")
        class Verify(private val parent: Auth = Auth())
    }

    @Resource("checkouts")
    @Serializable
    class CheckoutRes(
        private val parent: V4 = V4()
    ) {
        /**
         * The id property fills the {id} placeholder, so CheckoutIdRes(42) gives v4/checkouts/42.
         */
        @Resource("{id}")
        @Serializable
        class CheckoutIdRes(
            private val id: Int,
            private val parent: CheckoutRes = CheckoutRes()
        ) {
            /**
             * There is no default parent here because a checkout id is required.
             * PromotionsRes(CheckoutIdRes(42)) resolves to v4/checkouts/42/promotions, and
             * AirmoneysRes and Pay below follow the same pattern.
             */
            @Resource("promotions")
            @Serializable
            class PromotionsRes(
                private val parent: CheckoutIdRes
            )

            @Resource("airmoneys")
            @Serializable
            class AirmoneysRes(
                private val parent: CheckoutIdRes
            )

            @Resource("pay")
            @Serializable
            class Pay(
                private val parent: CheckoutIdRes
            )
        }
    }

    @Serializable
    @Resource("countries")
    class CountriesRes(val parent: V4 = V4(), val type: String? = null) {
        /**
         * countryId comes after the defaulted parent, so callers usually pass it by name, as
         * CountryIdRes(countryId = "x").
         */
        @Serializable
        @Resource("{countryId}")
        class CountryIdRes(val parent: CountriesRes = CountriesRes(), val countryId: String)

        /**
         * Both segments sit in one annotation, giving v4/countries/{countryId}/regions. This class
         * is a sibling of CountryIdRes, not its child, so it does not take a CountryIdRes as
         * parent.
         */
        @Serializable
        @Resource("{countryId}/regions")
        class CountryIdRegionsRes(val parent: CountriesRes = CountriesRes(), val countryId: String)
    }

    @Serializable
    @Resource("currencies")
    class CurrenciesRes(val parent: V4 = V4())

    @Resource("freemium")
    @Serializable
    class Freemium(private val parent: V4 = V4()) {

        @Resource("countries")
        @Serializable
        class Countries(private val parent: Freemium = Freemium()) {
            /**
             * Resolves to v4/freemium/countries/{countryId}. countryId is declared first, so it
             * can be passed positionally.
             */
            @Serializable
            @Resource("{countryId}")
            class CountryIdRes(
                private val countryId: String,
                private val parent: Countries = Countries(),
            )
        }
    }

    @Resource("general")
    @Serializable
    class General(
        private val parent: V4 = V4(),
    ) {
        /**
         * Settings() resolves to v4/general/settings, a separate path from the settings route
         * under users/me.
         */
        @Resource("settings")
        @Serializable
        class Settings(
            private val parent: General = General(),
        )
    }

    @Serializable
    @Resource("packages")
    class Packages(private val parent: V4 = V4()) {
        /**
         * PackageIdRes("p1") resolves to v4/packages/p1.
         */
        @Serializable
        @Resource("{packageId}")
        class PackageIdRes(private val packageId: String, private val parent: Packages = Packages())
    }

    @Serializable
    @Resource("operator")
    class OperatorRes(private val parent: V4 = V4()) {
        @Serializable
        @Resource("{id}")
        class OperatorIdRes(private val id: String, private val parent: OperatorRes = OperatorRes()) {
            /**
             * parent has no default, so an OperatorIdRes with its id must be supplied. type is not
             * a placeholder and is therefore a query parameter, with topup as its default value.
             */
            @Serializable
            @Resource("package")
            class PackageRes(private val parent: OperatorIdRes, private val type: String = "topup")
        }
    }

    /**
     * Create a Resource object for the `regions` route.
     */
    @Serializable
    @Resource("regions")
    class RegionsRes(val parent: V4 = V4()) {
        /**
         * Create a Resource object for the `{regionId}` route.
         */
        @Serializable
        @Resource("{regionId}")
        class RegionIdRes(
            val parent: RegionsRes = RegionsRes(),
            val regionId: String,
        )

        /**
         * Create a Resource object for the `world` route.
         */
        @Serializable
        @Resource("world")
        class World(val parent: RegionsRes = RegionsRes())
    }

    /**
     * Create a Resource object for the `store` route.
     */
    @Serializable
    @Resource("store")
    class Store(val parent: V4 = V4()) {
        /**
         * Create a Resource object for the `search` route.
         */
        @Serializable
        @Resource("search")
        class Search(
            val parent: Store = Store(),
            val q: String,
        )
    }

    /**
     * This is the singular user segment, so Me here resolves to v4/user/me, a different path from
     * UsersRes.Me below.
     */
    @Serializable
    @Resource("user")
    class UserRes(
        val parent: V4 = V4()
    ) {
        @Serializable
        @Resource("me")
        class Me(
            val parent: UserRes = UserRes()
        )
    }

    @Serializable
    @Resource("users")
    class UsersRes(
        val parent: V4 = V4()
    ) {
        @Serializable
        @Resource("me")
        class Me(
            val parent: UsersRes = UsersRes()
        ) {
            /**
             * The parent chain from here runs users, me, zenvedex, each segment taken from its
             * annotation.
             */
            @Serializable
            @Resource("zenvedex")
            class ZenveDexRes(
                val parent: Me = Me()
            )

            /** Manage user orders */
            @Serializable
            @Resource("orders")
            class OrdersRes(
                private val parent: Me = Me(),
                @SerialName("next_cursor") private val nextCursor: String? = null,
                @SerialName("sim_id") private val simId: String? = null,
                private val state: String? = null,
                private val type: String? = null,
            ) {

                /**
                 * orderId fills the placeholder under v4/users/me/orders. The default parent is an
                 * OrdersRes with every filter left null.
                 */
                @Serializable
                @Resource("{orderId}")
                class OrderIdRes(
                    private val orderId: Int,
                    private val parent: OrdersRes = OrdersRes(),
                )
            }

            @Serializable
            @Resource("referral")
            class ReferralRes(
                    @SerialName("parent")
                    private val parent: Me = Me()) {

                @Serializable
                @Resource("benefit")
                class BenefitRes(@SerialName("parent")
                                 private val parent: Me.ReferralRes = Me.ReferralRes())

                @Serializable
                @Resource("earning")
                class EarningRes(@SerialName("parent")
                                 private val parent: Me.ReferralRes = Me.ReferralRes())
            }

            @Serializable
            @Resource("settings")
            class SettingsRes(@SerialName("parent")
                              private val parent: Me = Me())

            /**
             * perPage and page are query parameters, so SimsRes(perPage = 20, page = 2) gives
             * v4/users/me/sims with those two values in the query.
             */
            @Serializable
            @Resource("sims")
            class SimsRes(
                private val parent: Me = Me(),
                private val perPage: Int? = null,
                private val page: Int? = null,
            ) {

                /**
                 * simId is an Int that fills {simId}, so SimIdRes(simId = 7) gives
                 * v4/users/me/sims/7.
                 */
                @Serializable
                @Resource("{simId}")
                class SimIdRes(
                    private val parent: SimsRes = SimsRes(),
                    private val simId: Int,
                ) {

                    /**
                     * This class takes its SimIdRes with no default, so the sim id must always be
                     * supplied; TopupsRes(SimIdRes(simId = 7)) gives v4/users/me/sims/7/topups.
                     */
                    @Resource("topups")
                    @Serializable
                    class TopupsRes(private val parent: SimIdRes)
                }
            }

            /**
             * code has no default and is not a placeholder, so a VoucherRes cannot be built
             * without it, and it is sent as a query parameter.
             */
            @Resource("voucher")
            @Serializable
            class VoucherRes(
                private val parent: Me = Me(),
                private val code: String
            )

            @Serializable
            @Resource("welcome")
            class WelcomeRes(
                private val parent: Me = Me()
            )
        }
    }
}
