package com.calralia.ui.mysims

/**
 * Routes each list load state to the fragment: loading refreshes the adapter, while success and
 * error first hide the loading indicator and then hand over the data or the error.
 */
internal class LoadStateCollector(private val fragment: MySimFragment) {

    suspend fun invokeLoadState(loadState: MySimsState2) {
        when (loadState) {
            is MySimsState2.LoadingState -> {
                fragment.refreshAdapterOf()
            }
            is MySimsState2.SuccessState -> {
                fragment.hideLoading()
                fragment.handleSimsLoadedOf(loadState.sims, loadState.orders, loadState.simType)
            }
            is MySimsState2.ErrorState -> {
                fragment.hideLoading()
                fragment.handleLoadErrorOf(loadState)
            }
        }
        // Runs after every branch, so the pull-to-refresh spinner stops whichever state arrives.
        fragment.bindingOf().swipeRefresh.isRefreshing = false
    }
}
