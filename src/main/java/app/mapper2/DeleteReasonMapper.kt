package app.mapper2

import com.calralia.sdk.internal.network.model.DeleteReasonEntity
import com.calralia.sdk.model.DeleteReason

/**
 * The entity's id is exposed as reasonId.
 */
fun DeleteReasonEntity.toDeleteReason(): DeleteReason {
    return DeleteReason(
        reasonId = id,
        reason = reason
    )
}
