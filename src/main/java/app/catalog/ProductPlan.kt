package app.catalog

import bq0.a_2
import bq0.c_2

/**
 * Every list defaults to a_2.a(), so a ProductPlan built with no arguments has all four plan
 * groups set.
 */
data class ProductPlan(
    val dataPlans: c_2<ProductPlanSection.PlanItem> = a_2.a(),
    val dvtPlans: c_2<ProductPlanSection.PlanItem> = a_2.a(),
    val unlimitedDataPlans: c_2<ProductPlanSection.PlanItem> = a_2.a(),
    val unlimitedDVTPlans: c_2<ProductPlanSection.PlanItem> = a_2.a()
)
