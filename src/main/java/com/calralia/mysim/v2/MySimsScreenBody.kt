/*
 * Renders the My SIMs screen body as a column: top padding, an optional toast with the delete
 * result, then either loading skeletons or the pull-to-refresh content, and finally bottom
 * padding. MySimsScreenBody picks the branch from uiState. MySimsContent picks an empty,
 * logged-out or list view from the Content2 variant. SimListContent draws the plan cards and
 * reports the current page through onRequestMore when the user scrolls near the end. All
 * navigation goes through the navigator from LocalAppNavigator.
 */
package com.calralia.mysim.v2

import trek.components.ResultStatus
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.calralia.auth.contract.destination.NavAuth
import com.calralia.brivedex.contract.NavBriveDex
import com.calralia.topup.contract.NavTopUp
import com.calralia.trek.components.TrekSkeleton
import com.calralia.trek.components.TrekToast
import app.mysim.components2.LoggedInMySimsEmptyView
import app.mysim.components2.LoggedOutMySimsEmptyView
import app.icons.IconGroup
import app.icons.CheckCircle
import app.icons.ExclamationCircle
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import plandetails.ui.PlanDetailsState
import plandetails.ui.TrekCardPlanDetails
import theme.spacing.LocalSpacing

@Composable
private fun MySimsContent(
    content: MySimsUiState2.Content2,
    padding: Dp,
    onRequestMore: (MySimsUiState2.Page) -> Unit
) {
    val context = LocalContext.current
    // The navigator is nullable, and every navigate call uses a safe call, so without a navigator
    // the taps do nothing.
    val navigator = LocalAppNavigator.current

    // Idle draws nothing here, and MySimsScreenBody also skips this composable while content is
    // Idle.
    when (content) {
        is MySimsUiState2.Content2.Empty -> {
            // Dp.value passes the bottom padding to the empty view as a raw dp number.
            LoggedInMySimsEmptyView(
                bottomInset = padding.value,
                subtitle = content.message,
                modifier = Modifier.fillMaxWidth(),
            ) {
                showNotImplementedToast(context)
            }
        }

        MySimsUiState2.Content2.LoggedOut -> {
            // The button on the logged-out view opens the auth destination.
            LoggedOutMySimsEmptyView(
                bottomInset = padding.value,
                modifier = Modifier.fillMaxWidth(),
                onButtonClick = { navigateToAuth(navigator) }
            )
        }

        is MySimsUiState2.Content2.Loaded -> {
            // The loaded list gets the paging callback so it can ask for more items from inside
            // the scroll.
            SimListContent(content, padding, onRequestMore)
        }

        MySimsUiState2.Content2.Idle -> {}
    }
}

private fun showNotImplementedToast(context: Context) {
    Toast.makeText(context, "Not yet implemented", Toast.LENGTH_SHORT).show()
}

private fun navigateToAuth(navigator: AppNavigator?) {
    navigator?.navigate(NavAuth())
}

@Suppress("MagicNumber")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MySimsScreenBody(
    uiState: MySimsUiState2,
    topPadding: Dp,
    bottomPadding: Dp,
    deleteDialogState: DeleteDialogState?,
    onHideEvent: (Boolean) -> Unit,
    onRefreshTriggered: () -> Unit,
    requestMoreItems: (MySimsUiState2.Page) -> Unit,
    modifier: Modifier = Modifier
) {
    val spacing = LocalSpacing.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(topPadding))
        // isVisible is fixed to true, so the toast shows whenever deleteDialogState is non-null.
        // Dismissal is reported through onHideEvent.
        if (deleteDialogState != null) {
            // Success maps to the Success status and the CheckCircle icon. Failure maps to the
            // Negative status and the ExclamationCircle icon.
            val status = when (deleteDialogState) {
                is DeleteDialogState.Success -> ResultStatus.Success
                is DeleteDialogState.Failure -> ResultStatus.Negative
            }
            val icon: ImageVector = when (deleteDialogState) {
                is DeleteDialogState.Success -> IconGroup.CheckCircle
                is DeleteDialogState.Failure -> IconGroup.ExclamationCircle
            }
            TrekToast(
                title = deleteDialogState.title,
                text = deleteDialogState.message,
                isVisible = true,
                icon = icon,
                status = status,
                onDismiss = onHideEvent
            )
        }

        // While loading, three skeleton bars of growing height (componentM, componentXL,
        // componentXXL) replace the content completely, so pull-to-refresh is not shown.
        if (uiState.isLoading) {
            LazyColumn(
                modifier = Modifier.padding(spacing.componentM),
                verticalArrangement = Arrangement.spacedBy(spacing.componentXS),
            ) {
                item {
                    TrekSkeleton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(LocalSpacing.current.componentM)
                    )
                }
                item {
                    TrekSkeleton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(LocalSpacing.current.componentXL)
                    )
                }
                item {
                    TrekSkeleton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(LocalSpacing.current.componentXXL)
                    )
                }
            }
        } else if (uiState.content != MySimsUiState2.Content2.Idle) {
            @Suppress("DEPRECATION")
            val state = rememberPullToRefreshState()
            // A pull gesture calls onRefreshTriggered, and the caller is left to reload the state.
            PullToRefreshBox(
                isRefreshing = uiState.isLoading,
                onRefresh = onRefreshTriggered,
                modifier = Modifier.fillMaxWidth(),
                state = state
            ) {
                MySimsContent(uiState.content, bottomPadding, requestMoreItems)
            }
        }

        // The bottom spacer is added after either branch, and also when nothing is drawn for Idle.
        Spacer(Modifier.height(bottomPadding))
    }
}

@Composable
private fun SimListContent(
    content: MySimsUiState2.Content2.Loaded,
    padding: Dp,
    onRequestMore: (MySimsUiState2.Page) -> Unit
) {
    val spacing = LocalSpacing.current
    // The same list state drives the LazyColumn and the isNearEnd check, so the scroll position
    // decides when paging fires.
    val state = rememberLazyListState()
    val navigator = LocalAppNavigator.current
    // rememberUpdatedState lets the effect call the newest callback without restarting when the
    // caller passes a new lambda.
    val latestOnRequestMore by rememberUpdatedState(onRequestMore)
    // True once the last visible item is within two items of the end of the list
    val isNearEnd by remember {
        derivedStateOf {
            // totalItemsCount also counts the trailing skeleton and spacer items. For example, 5
            // plans not on the last page make 7 items, so this turns true once the last visible
            // index reaches 5, which is the skeleton. A layout with no visible items yields false.
            state.layoutInfo.visibleItemsInfo.lastOrNull()?.let {
                it.index >= state.layoutInfo.totalItemsCount - 2
            } ?: false
        }
    }

    // Keyed on isNearEnd and content, so a request fires when the end comes into view and again
    // whenever new content arrives while the user stays near the end.
    LaunchedEffect(isNearEnd, content) {
        // Only the current page is passed. Choosing what to load next is left to the callback.
        if (isNearEnd) latestOnRequestMore(content.currentPage)
    }

    LazyColumn(
        modifier = Modifier
            .padding(horizontal = spacing.componentM)
            .padding(bottom = spacing.componentM),
        state = state,
        verticalArrangement = Arrangement.spacedBy(spacing.componentXS)
    ) {
        // A spacer is placed inside the first plan's item rather than as its own item, so the item
        // count stays at plans plus the trailing items.
        itemsIndexed(content.items) { index, plan ->
            if (index == 0) {
                Spacer(Modifier.height(LocalSpacing.current.componentXL))
            }

            // Each card gets its own action handler that captures its plan's sim id, name, slug
            // and type.
            val onAction: (PlanDetailsState.Action) -> Unit = { action ->
                when (action) {
                    // The primary and secondary details actions both open the same NavBriveDex
                    // destination for this sim.
                    PlanDetailsState.Action.PrimaryAction.PrimaryDetailsAction
                        -> navigator?.navigate(
                        NavBriveDex(plan.simId.simId)
                    )

                    // Top-up passes the sim id along with the eSIM name, slug and SIM type from
                    // the plan.
                    PlanDetailsState.Action.PrimaryAction.PrimaryTopUpAction
                        -> navigator?.navigate(
                        NavTopUp(
                            plan.simId.simId,
                            esimName = plan.esimName,
                            slug = plan.slug,
                            simType = plan.simType
                        )
                    )

                    PlanDetailsState.Action.SecondaryAction.SecondaryDetailsAction
                        -> navigator?.navigate(
                        NavBriveDex(plan.simId.simId)
                    )
                }
            }

            TrekCardPlanDetails(item = plan, onAction = onAction)
        }

        // Show skeleton loading if not on the last page
        if (content.currentPage !is MySimsUiState2.Page.LastPage) {
            // This skeleton is a real list item, so it counts toward totalItemsCount in the
            // near-end check.
            item {
                TrekSkeleton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(LocalSpacing.current.componentXL)
                )
            }
        }

        // Add space after list
        item { Spacer(Modifier.height(padding)) }
    }
}
