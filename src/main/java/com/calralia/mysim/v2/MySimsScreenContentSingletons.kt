/*
 * Keeps ready-made composable lambdas for the my-SIMs screen: four item lambdas that each draw the
 * same plan-details shimmer, and a loading page. `pageLambda` renders `MySimsScreenBody` with a
 * fresh loading state, no-op callbacks and the Scaffold's top and bottom insets.
 * `loadingPageLambda` wraps it in a Scaffold.
 */
package com.calralia.mysim.v2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import plandetails.ui.TrekCardPlanDetailsShimmer

/**
 * Because this is an object, each lambda is created once, and every read returns that same
 * instance.
 */
internal object MySimsScreenContentSingletons {
    /**
     * The item lambdas have identical bodies and differ only as separate instances.
     */
    internal val itemOne: @Composable LazyItemScope.() -> Unit = {
        TrekCardPlanDetailsShimmer()
    }
    internal val itemTwo: @Composable LazyItemScope.() -> Unit = {
        TrekCardPlanDetailsShimmer()
    }
    internal val itemFour: @Composable LazyItemScope.() -> Unit = {
        TrekCardPlanDetailsShimmer()
    }
    internal val itemThree: @Composable LazyItemScope.() -> Unit = {
        TrekCardPlanDetailsShimmer()
    }

    // Scaffold content showing the screen in its loading state with no-op callbacks.
    internal val pageLambda: @Composable (PaddingValues) -> Unit = { innerPadding ->
        MySimsScreenBody(
            MySimsUiState2(isLoading = true),
            innerPadding.calculateTopPadding(),
            innerPadding.calculateBottomPadding(),
            null,
            { },
            { },
            { },
            Modifier
        )
    }
    /**
     * Wraps the whole loading page in a Scaffold, with pageLambda as its content.
     */
    internal val loadingPageLambda: @Composable () -> Unit = {
        Scaffold(content = pageLambda)
    }

}
