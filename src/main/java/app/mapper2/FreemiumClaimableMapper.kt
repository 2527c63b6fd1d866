/*
 * Wraps the entity's hash in the SDK FreemiumClaimable model without changing it.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.FreemiumClaimableEntity
import com.calralia.sdk.model.FreemiumClaimable

fun FreemiumClaimableEntity.toFreemiumClaimable(): FreemiumClaimable = FreemiumClaimable(
    hash = hash
)
