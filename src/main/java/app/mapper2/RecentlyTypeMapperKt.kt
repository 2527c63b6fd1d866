/*
 * Maps the REGION and COUNTRY entity values onto the CoverageScope constants of the same names.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.RecentlyTypeEntity
import com.calralia.sdk.model.CoverageScope

internal fun RecentlyTypeEntity.toRecentlyType(): CoverageScope = when (this) {
    RecentlyTypeEntity.REGION -> CoverageScope.REGION
    RecentlyTypeEntity.COUNTRY -> CoverageScope.COUNTRY
}
