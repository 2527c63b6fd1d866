/*
 * Builds a WhatsNew model, mapping each feature entity with toFeature. A null feature list becomes
 * an empty list.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.WhatsNewEntity
import com.calralia.sdk.model.WhatsNew

internal fun WhatsNewEntity.toWhatsNew(): WhatsNew = WhatsNew(
    id = id,
    version = version,
    featureFlag = featureFlag,
    features = feature?.map { it.toFeature() }.orEmpty()
)
