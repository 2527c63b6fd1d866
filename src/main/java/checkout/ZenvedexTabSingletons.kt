/*
 * Holds composable lambdas as object properties, so each is created once when the object
 * initializes and the same instance is reused. They render bordered placeholder cards, a header
 * item and a sample tab with fixed inputs.
 */
package checkout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.zenvedex.ZenvedexState
import app.fetch.flow.FetchState
import theme.spacing.LocalSpacing
import trek.components.TrekCard

private object ZenvedexTabSingletons {
    val emptyLambda: @Composable () -> Unit = {}
    /**
     * The Int index is ignored, so every item draws the same bordered card with empty content.
     */
    val itemsLambda: @Composable LazyItemScope.(Int) -> Unit = {
        TrekCard(
            modifier = Modifier.padding(top = LocalSpacing.current.componentXS),
            showBorder = true,
            content = emptyLambda,
        )
    }
    val itemLambda: @Composable LazyItemScope.() -> Unit = { showHeaderText() }
    /**
     * Uses a fixed price of "10" and a Content state wrapping zero entries.
     */
    val badgeLambda: @Composable () -> Unit = {
        ZenvedexTabContent(
            packagePrice = "10",
            zenvedexUI = ZenvedexState(FetchState.Content<List<String>>(emptyList())),
        )
    }
}
