/*
 * Declares Ktor type-safe resource paths for referral earnings, where each nested class adds its
 * segment to its parent's path.
 */
package com.calralia.sdk.resources

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("referral")
class ReferralRes {

    @Serializable
    @Resource("v1")
    class V1(private val parent: ReferralRes = ReferralRes()) {
        @Serializable
        @Resource("earnings")
        class EarningsRes(private val parent: V1 = V1()) {
            /**
             * Default parents let TotalRes() alone resolve to referral/v1/earnings/total.
             */
            @Serializable
            @Resource("total")
            class TotalRes(private val parent: EarningsRes = EarningsRes())
        }
    }
}
