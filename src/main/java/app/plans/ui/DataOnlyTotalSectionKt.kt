package app.plans.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.icons.ArrowsUpDownIcon
import app.icons.IconGroup
import app.icons.ValidityIcon
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getDataLabel
import result.ApiError
import testing.testId
import app.usage.DataBundle
import app.usage.UsageProgress
import arrow.core.raise.recover
import plandetails.ui.PlanCardShimmer
import theme.spacing.LocalSpacing
import app.localization.validityCapitalised

@Composable
fun DataOnlyTotalSection(
    plans: DataBundle.DataOnly,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        when (val state = plans.data) {
            is FetchState.Content -> {
                // The cast throws if the content is not a UsageProgress; only the narrower Data
                // check further down is soft.
                val data = state.value as UsageProgress
                // A raised error skips the row without further handling
                recover({
                    // nonNullOrRaise raises when the value is null or is not a Data metric, and
                    // the empty handler below then shows nothing for this row.
                    val raise = ConfiguredRaiser(this, CardsDispatcher)
                    PlanRow(
                        icon = IconGroup.ArrowsUpDownIcon,
                        title = Babel2.INSTANCE.getDataLabel(),
                        value = raise.nonNullOrRaise((data as? UsageProgress.ValueHolder.Data)?.value),
                        modifier = Modifier
                            .testId("current-plan-data")
                    )
                }) { _: ApiError -> }
            }

            is FetchState.Error -> state.error

            // Idle shows a shimmer placeholder while the data has not arrived.
            FetchState.Idle -> {
                PlanCardShimmer()
            }
        }


        // Validity has its own fetch state and renders independently, so one row can show content
        // while the other shimmers or stays empty.
        when (val state = plans.validity) {
            is FetchState.Content -> {
                val data = state.value as UsageProgress
                recover({
                    // Same rule as the data row: a missing or non-Validity metric drops only this
                    // row.
                    val raise = ConfiguredRaiser(this, CardsDispatcher)
                    PlanRow(
                        icon = IconGroup.ValidityIcon,
                        title = LocaleHolder.validityCapitalised,
                        value = raise.nonNullOrRaise((data as? UsageProgress.ValueHolder.Validity)?.value),
                        modifier = Modifier
                            .padding(top = LocalSpacing.current.componentXS)
                            .testId("current-plan-validity")
                    )
                }) { _: ApiError -> }
            }

            is FetchState.Error -> state.error

            FetchState.Idle -> {
                PlanCardShimmer()
            }
        }

    }

}
