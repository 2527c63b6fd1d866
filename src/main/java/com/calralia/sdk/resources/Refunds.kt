/*
 * Ktor typed resources for the refunds API paths, where each nested class keeps a default parent
 * so routes compose as refunds/v1/claim/{claimUuid} and refunds/v1/reasons.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("refunds")
class Refunds {
    @Serializable
    @Resource("v1")
    class V1(val parent: Refunds = Refunds()) {
        @Serializable
        @Resource("claim")
        class Claim(val parent: V1 = V1()) {
            /**
             * The claimUuid property fills the placeholder, so ClaimUuid(claimUuid = "x") maps to
             * refunds/v1/claim/x.
             */
            @Serializable
            @Resource("{claimUuid}")
            class ClaimUuid(val parent: Claim = Claim(), val claimUuid: String)
        }

        @Serializable
        @Resource("reasons")
        class Reasons(val parent: V1 = V1())
    }
}
