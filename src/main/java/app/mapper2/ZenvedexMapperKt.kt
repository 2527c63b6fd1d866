/*
 * Maps a ZenvedexEntity to Zenvedex, converting amount with toPrice and copying the id, dates and
 * title unchanged.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.ZenvedexEntity
import com.calralia.sdk.model.Zenvedex

internal fun ZenvedexEntity.toModel(): Zenvedex = Zenvedex(
    amount = amount.toPrice(),
    id = id,
    createdAt = createdAt,
    title = title,
    expireAt = expireAt
)
