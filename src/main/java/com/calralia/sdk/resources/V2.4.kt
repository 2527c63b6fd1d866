package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Root of the Ktor type-safe resource tree; each nested class names its parent through a "parent"
 * property, so its path segment is appended to the parent's path, giving
 * v2/operators/{operatorId}/apns and v2/operators/{operatorId}/networks.
 */
@Serializable
class V2(
) {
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

}
