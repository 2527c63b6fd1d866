/*
 * Builds the SDK DeleteReason by copying the entity's id and reason text as they are.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.DeleteReasonEntity
import com.calralia.sdk.model.DeleteReason

internal fun DeleteReasonEntity.toDeleteReason(): DeleteReason {
    return DeleteReason(
        id = id,
        reason = reason
    )
}
