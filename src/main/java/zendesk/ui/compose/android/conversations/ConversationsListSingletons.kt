/*
 * Holds fixed composable lambdas for a conversations list screen: a NavigationToolbar with a fixed
 * title, coloured from the theme's primary and onPrimary pair, and a full-width button for
 * starting a new conversation. lambda3 builds the button and passes lambda2 as its content.
 */
package zendesk.ui.compose.android.conversations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.conversation.NavigationToolbar

internal object ConversationsListSingletons {
    internal val lambda1: @Composable () -> Unit = {
        NavigationToolbar(
            title = "Zendesk",
            backgroundColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            onClose = {},
        )
    }

    /**
     * Declared with a RowScope receiver because Button lays out its content in a Row; the text
     * uses the primary colour against the surface-coloured container set in lambda3.
     */
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text("New conversation", color = MaterialTheme.colorScheme.primary)
    }

    internal val lambda3: @Composable () -> Unit = {
        Button(
            onClick = {},
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.zuic_spacing_large),
                    end = dimensionResource(R.dimen.zuic_spacing_large),
                )
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.surface),
            content = lambda2,
        )
    }
}
