/*
 * Holds composable lambdas as shared object properties, so each lambda instance is created once
 * and reused. Each lambda delegates to the Content function of a nested object. Two of them draw a
 * single icon with no content description, and a private one renders TrekSearchBar with fixed
 * sample values.
 */
package textfield

import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.resources.DrawableIds

object ComposableSingletons {
    val labelLambda: @Composable () -> Unit = { LabelContent.Content() }

    val supportingTextLambda: @Composable () -> Unit = { SupportingTextContent.Content() }

    object LabelContent {
        @Composable
        fun Content() {
            Image(
                painter = painterResource(DrawableIds.search),
                contentDescription = null
            )
        }
    }

    object SupportingTextContent {
        @Composable
        fun Content() {
            Icon(
                painter = painterResource(DrawableIds.info_icon),
                contentDescription = null
            )
        }
    }

    private val previewLambda: @Composable () -> Unit = { PlaceholderPreviewContent.Content() }

    object PlaceholderPreviewContent {
        @Composable
        fun Content() {
            // The callbacks are remembered no-op lambdas, so they keep the same identity across
            // recompositions of this sample.
            TrekSearchBar(
                value = "value",
                placeholder = "placeholder",
                onValueChange = remember { {} },
                onClearButtonClick = remember { {} }
            )
        }
    }
}
