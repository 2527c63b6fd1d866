/*
 * Maps a search entity to SearchItem, copying plain fields and converting an optional image.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.SearchItemEntity
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.SearchItem

internal fun SearchItemEntity.toSearchItem(): SearchItem = SearchItem(
    id = id,
    slug = slug,
    title = title,
    image = image?.toImage(),
    packageCount = packageCount,
    packageID = packageID,
    gradientStart = gradientStart,
    gradientEnd = gradientEnd,
    style = if (style == "light") {
        Operator.OperatorStyle.LIGHT
    } else {
        // Any style other than exactly "light", including null or "Light", ends up DARK.
        Operator.OperatorStyle.DARK
    }
)
