/*
 * Immutable screen state holding a loading flag alongside exactly one content case, where Loaded
 * pairs its items with the page cursor.
 */
package com.calralia.mysim.v2

import plandetails.ui.PlanDetailsState

/**
 * The defaults describe a state that is not loading and is Idle.
 */
data class MySimsUiState2(
    val isLoading: Boolean = false,
    val content: Content2 = Content2.Idle,
) {
    sealed class Content2 {
        data object Idle : Content2()
        data class Loaded(
            val currentPage: Page,
            val items: List<PlanDetailsState>,
        ) : Content2()

        data object LoggedOut : Content2()
        /**
         * Empty carries its own message text.
         */
        data class Empty(val message: String) : Content2()
    }

    /**
     * PageIndex holds a page number; LastPage marks that no further page exists.
     */
    sealed class Page {
        data class PageIndex(val pageIndex: Int) : Page()
        data object LastPage : Page()
    }
}
