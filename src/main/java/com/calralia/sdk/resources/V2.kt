package com.calralia.sdk.resources

import kotlinx.serialization.Serializable

// Checkout resource paths: v2/checkouts/{checkoutId}/complete and complete_async.
// Each resource keeps its parent resource as a serialized field.
@Serializable
@ReleaseVersionPathAnnotation("v2")
class V2 {

    /**
     * The default V2() parent lets a CheckoutsRes be built with no arguments.
     */
    @Serializable
    @ReleaseVersionPathAnnotation("checkouts")
    class CheckoutsRes(
        private val parent: V2 = V2(),
    ) {

        /**
         * checkoutId fills the {checkoutId} segment; the parent defaults to a fresh CheckoutsRes.
         */
        @Serializable
        @ReleaseVersionPathAnnotation("{checkoutId}")
        class CheckoutIdRes(
            private val parent: CheckoutsRes = CheckoutsRes(),
            private val checkoutId: Int,
        ) {

            /**
             * Complete and CompleteAsync have no default parent, so a caller must always pass a
             * CheckoutIdRes, and with it a checkoutId.
             */
            @Serializable
            @ReleaseVersionPathAnnotation("complete")
            class Complete(
                private val parent: CheckoutIdRes,
            )

            @Serializable
            @ReleaseVersionPathAnnotation("complete_async")
            class CompleteAsync(
                private val parent: CheckoutIdRes,
            )
        }
    }
}
