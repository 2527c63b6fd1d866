package com.calralia.mysim.v2

data class MySimsUIState(
    val isLoading: Boolean = false,
    val content: Content2 = Content2.Idle,
) {
    sealed class Content2 {
        data object Idle : Content2()
        data class Content(
            val currentPage: Page,
            val items: List<Any>,
        ) : Content2()

        data object LoggedOut : Content2()
        data class Empty(val message: String) : Content2()
    }

    /**
     * Leaf holds a page number; Last marks that no further page exists.
     */
    sealed class Page {
        data class Leaf(val value: Int) : Page()
        data object Last : Page()
    }
}
