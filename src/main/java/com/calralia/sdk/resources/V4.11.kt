package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
class V4 {

    @Serializable
    class UsersRes(private val parent: V4) {

        @Serializable
        class Me(private val parent: UsersRes = UsersRes(V4())) {

            /**
             * perPage and page stay null unless set, so a default SimsRes carries no paging.
             */
            @Serializable
            @AuthVerifyPathAnnotation("sims")
            class SimsRes(
                private val parent: Me = Me(),
                private val perPage: Int? = null,
                private val page: Int? = null,
            ) {

                /**
                 * Pairs with the parent's "sims" segment to give sims/{simId}; simId has no
                 * default, so each instance names one SIM, while parent defaults to an unpaged
                 * SimsRes.
                 */
                @Serializable
                @AuthVerifyPathAnnotation("{simId}")
                class SimIdRes(
                    private val parent: SimsRes = SimsRes(),
                    private val simId: Int,
                ) {

                    /**
                     * TopupsRes has no default parent, so it must be built from a concrete
                     * SimIdRes.
                     */
                    @AuthVerifyPathAnnotation("topups")
                    @Serializable
                    class TopupsRes(private val parent: SimIdRes)
                }
            }

            @AuthVerifyPathAnnotation("voucher")
            @Serializable
            class VoucherRes(
                private val parent: Me = Me(),
                private val code: String
            )
        }
    }
}
