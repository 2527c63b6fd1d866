/*
 * Holds composable lambdas as properties of one object, so each is created once and every
 * reference returns the same instance. The two private lambdas wrap a BottomSheetScaffold with a
 * fixed header title and an empty dismiss handler around the content lambdas; the second also
 * passes a page subtitle.
 */
package trek.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas for BottomSheetScaffold and its sample content.
 */
object BottomSheetScaffoldSingletons {
    /**
     * Draws nothing; fills a composable slot that needs no content.
     */
    val emptyLambda: @Composable () -> Unit = {}

    val contentLambda: @Composable (PaddingValues) -> Unit = {
        Text(text = "The Content of the Bottom Sheet")
    }

    private val headerTitleLambda: @Composable () -> Unit = {
        BottomSheetScaffold(
            propagateMinConstraints = false,
            headerTitle = "Header Title",
            onDismiss = { },
            content = contentLambda,
        )
    }

    val contentPreviewLambda: @Composable (PaddingValues) -> Unit = {
        Text(text = "The Content of the Bottom Sheet")
    }

    private val headerPageTitleLambda: @Composable () -> Unit = {
        BottomSheetScaffold(
            propagateMinConstraints = false,
            headerTitle = "Header Title",
            onDismiss = { },
            subtitle = "Page 1/2",
            content = contentPreviewLambda,
        )
    }
}
