package store.screen

import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.Spacer
import lazylist.LazyItemScope
import theme.spacing.LocalSpacing

/**
 * Lambdas are stored once here, so every use passes the same instance rather than building a new
 * one on each recomposition.
 */
object StoreScreenSingletons {

    /**
     * Draws only a spacer whose size follows the current LocalSpacing componentXXS value.
     */
    val heroItemContent: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(e0_2.i(Modifier, LocalSpacing.current.componentXXS))
    }

    private val popularEsimsContent: (@Composable () -> Unit) = {
        ShowTitleHeader(
            title = "Popular eSIMs",
            subTitle = "Explore our best-selling eSIMs for staying connected around the globe."
        )
    }

}
