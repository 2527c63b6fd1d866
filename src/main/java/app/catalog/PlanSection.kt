package app.catalog

import com.calralia.trek.components.ZentaLixUI
import kotlinx.collections.immutable.ImmutableList

/**
 * Keeps unlimited plans in a list of their own, apart from dataPlans.
 */
data class PlanSection(
    val isRoaming: Boolean,
    val title: String,
    val dataPlans: ImmutableList<ZentaLixUI>,
    val unlimitedPlans: ImmutableList<ZentaLixUI>
)
