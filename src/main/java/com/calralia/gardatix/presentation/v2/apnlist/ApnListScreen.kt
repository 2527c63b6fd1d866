/*
 * Shows the APN list for one operator. It asks AdditionalInfoViewModel to load that operator's
 * APNs, then reduces the view model's state to a shimmer flag plus a list of rows and hands both
 * to ApnListScreenContent.
 */
package com.calralia.gardatix.presentation.v2.apnlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import com.calralia.additionalinfo.presentation.AdditionalInfoViewModel
import com.calralia.additionalinfo.presentation.CountryOperatorsState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import operators.CountryOperatorMapper

@Composable
fun ApnListScreen(
    operatorId: Int,
    modifier: Modifier = Modifier,
    viewModel: AdditionalInfoViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
) {
    // Seven empty placeholder rows are remembered, so the same list instance survives
    // recompositions.
    val loadingItems = remember {
        List(7) {
            ApnItem.loading()
        }.toImmutableList()
    }
    val stateHolder = viewModel.state.collectAsState()

    // Keyed on Unit, the load is dispatched once when the screen enters composition; a later
    // change to operatorId alone does not trigger a new load.
    LaunchedEffect(Unit) {
        viewModel.dispatch(
            AdditionalInfoViewModel.Action.LoadApn(
                operatorId = operatorId
            )
        )
    }
    // first is the shimmer flag and second is the list of rows to render.
    val result: Pair<Boolean, ImmutableList<ApnItem>> =
        when (val uiState = stateHolder.value) {
            // While loading, the content gets the placeholder rows; an error leaves an empty list.
            CountryOperatorsState.LoadingState -> true to loadingItems
            is CountryOperatorsState.ErrorState -> false to persistentListOf()
            is CountryOperatorsState.SuccessState -> {
                // Each country operator becomes one ApnItem through CountryOperatorMapper, keeping
                // the order of the state's list.
                val apnItems = uiState.countryOperators.map {
                    CountryOperatorMapper.toApnItem(it)
                }
                false to apnItems.toImmutableList()
            }
        }

    // The shimmer flag from result.first is passed as isDark.
    ApnListScreenContent(
        isDark = result.first,
        apnItems = result.second,
        onDismiss = onDismiss,
        modifier = modifier,
    )
}
