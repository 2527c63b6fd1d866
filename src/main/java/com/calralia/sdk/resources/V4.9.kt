package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class V4 {

    @Serializable
    class UsersRes(private val parent: V4) {

        /**
         * Defaulting parent lets callers build OrdersRes() without supplying the V4 and UsersRes
         * chain by hand.
         */
        @Serializable
        class Me(private val parent: UsersRes = UsersRes(V4())) {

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
                 * Nested under OrdersRes, so the path becomes "orders/{orderId}" appended to the
                 * parent's path; orderId is required, and the default parent carries no filter
                 * parameters.
                 */
                @Serializable
                @Resource("{orderId}")
                class OrderIdRes(
                    private val orderId: Int,
                    private val parent: OrdersRes = OrdersRes(),
                )

            }

        }

    }

}
