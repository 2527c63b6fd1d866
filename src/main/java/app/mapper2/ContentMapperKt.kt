/*
 * Maps a content entity to Content, copying id, title and text unchanged.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.ContentEntity
import com.calralia.sdk.model.Content

internal fun ContentEntity.toContent() = Content(
    id = id,
    title = title,
    content = content,
)
