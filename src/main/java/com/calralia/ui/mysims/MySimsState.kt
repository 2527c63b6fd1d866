/*
 * Lists the page variants the empty-state carousel renders. Each variant carries a tab value and
 * an onClick callback; ErrorState also holds the MySimsState2 error, and ReferralState holds its
 * description text.
 */
package com.calralia.ui.mysims

sealed interface MySimsState {

    data class LoggedInState(
        val onClick: () -> Unit,
        val currentTab: Int,
    ) : MySimsState

    data class LoggedOutState(
        val onClick: () -> Unit,
        val currentTab: Int,
    ) : MySimsState

    data class FreemiumState(
        val onClick: () -> Unit,
        val currentTab: Int,
    ) : MySimsState

    data class ErrorState(
        val error: MySimsState2.ErrorState,
        val onClick: () -> Unit,
        val currentTab: Int,
    ) : MySimsState

    data class ReferralState(
        val onClick: () -> Unit,
        val currentTab: Int,
        val descriptionText: String,
    ) : MySimsState
}
