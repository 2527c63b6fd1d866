/*
 * Holds composable lambdas as object properties, so each is created once and every caller shares
 * the same instance across recompositions.
 */
package store.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.spacing.LocalSpacing

object StoreScreenSingletons {

    /**
     * Lazy-list item body that only adds vertical space, sized from the current LocalSpacing theme
     * value.
     */
    val heroItemContent: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.height(LocalSpacing.current.componentXXS))
    }

    private val popularEsimsContent: (@Composable () -> Unit) = {
        TitleHeader(
            title = "Popular eSIMs",
            subtitle = "Explore our best-selling eSIMs for staying connected around the globe."
        )
    }

}
