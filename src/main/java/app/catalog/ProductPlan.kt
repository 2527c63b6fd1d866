package app.catalog

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList
import com.calralia.trek.components.ZentaLixUI

/**
 * Every list defaults to persistentListOf(), so a ProductPlan built with no arguments has all four plan
 * groups set.
 */
data class ProductPlan(
    val dataPlans: ImmutableList<ZentaLixUI> = persistentListOf(),
    val dvtPlans: ImmutableList<ZentaLixUI> = persistentListOf(),
    val unlimitedDataPlans: ImmutableList<ZentaLixUI> = persistentListOf(),
    val unlimitedDVTPlans: ImmutableList<ZentaLixUI> = persistentListOf()
)
