package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Empty path makes V4 the root, adding no segment before checkouts.
 */
@Resource("")
@Serializable
class V4 {

    @Resource("checkouts")
    @Serializable
    class CheckoutRes(
        private val parent: V4 = V4()
    ) {
        /**
         * Path segment is filled from id, so CheckoutIdRes(5) resolves to checkouts/5 under the
         * empty root path.
         */
        @Resource("{id}")
        @Serializable
        class CheckoutIdRes(
            private val id: Int,
            private val parent: CheckoutRes = CheckoutRes()
        ) {
            /**
             * Has no default parent, so the checkout id must always be given to build this path.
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
}
