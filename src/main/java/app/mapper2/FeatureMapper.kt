/*
 * Copies a feature's id, title and content; the image is converted only when present, otherwise it
 * stays null.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.FeatureEntity
import com.calralia.sdk.model.Feature

fun FeatureEntity.toFeature(): Feature = Feature(
    id = id,
    title = title,
    content = content,
    image = image?.toImage()
)
