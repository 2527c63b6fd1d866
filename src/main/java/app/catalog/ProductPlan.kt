package app.catalog

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

/**
 * Every list defaults to persistentListOf(), so a ProductPlan built with no arguments has all four plan
 * groups set.
 */
data class ProductPlan(
    val dataPlans: ImmutableList<ProductPlanSection.PlanItem> = persistentListOf(),
    val dvtPlans: ImmutableList<ProductPlanSection.PlanItem> = persistentListOf(),
    val unlimitedDataPlans: ImmutableList<ProductPlanSection.PlanItem> = persistentListOf(),
    val unlimitedDVTPlans: ImmutableList<ProductPlanSection.PlanItem> = persistentListOf()
)
