/*
 * Serializable enum of the three sources carried by the in-app education route.
 */
package com.calralia.inappeducation.contract

import kotlinx.serialization.Serializable

@Serializable
enum class InAppEducationSource {
    STORE,

    PROFILE,

    MY_SIMS,
}
