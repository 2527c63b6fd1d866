package app.catalog

import kotlinx.collections.immutable.ImmutableList

/**
 * Keeps unlimited plans in a list of their own, apart from plans.
 */
private data class PlanSection(
    val isDataCallsText: Boolean,
    val title: String,
    val plans: ImmutableList<ProductPlanSection.PlanItem>,
    val unlimitedPlans: ImmutableList<ProductPlanSection.PlanItem>
)
