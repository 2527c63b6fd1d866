package app.catalog

import bq0.c_2

/**
 * Keeps unlimited plans in a list of their own, apart from plans.
 */
private data class PlanSection(
    val isDataCallsText: Boolean,
    val title: String,
    val plans: c_2<ProductPlanSection.PlanItem>,
    val unlimitedPlans: c_2<ProductPlanSection.PlanItem>
)
