/*
 * Holds fixed composable lambdas that render a ConversationListCell with hard-coded sample
 * content, in a short-text variant and a long-text variant. lambda1 and lambda3 each build their
 * colours from the current MaterialTheme and a dimension resource, then pass them with the sample
 * strings to the cell. lambda2 and lambda4 wrap those two in a Surface by calling them directly,
 * so each pair shares one set of cell arguments.
 */
package zendesk.ui.compose.android.conversations

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.utils.floatResources

internal object ConversationListCellSingletons {
    internal val lambda1 = @Composable {
        val authorNameTextColor = MaterialTheme.colorScheme.onSurface
        val previewTextColor = MaterialTheme.colorScheme.onSurface
        // The timestamp reuses the onSurface colour with only its alpha replaced by a float read
        // from a dimension resource, so it is a dimmed version of the name and preview colour.
        val timestampTextColor = MaterialTheme.colorScheme.onSurface.copy(
            alpha = floatResources(R.dimen.zuic_conversation_list_cell_timestamp_alpha)
        )
        val avatarBorderColor = Color.White
        val unreadMarkerAndAvatarBackgroundColor = Color.Red

        ConversationListCell(
            authorImageUri = "",
            authorName = "Marisol",
            preview = "What can I help you with",
            timeStamp = "Just now",
            unreadMessageCount = 100,
            authorNameColor = authorNameTextColor,
            previewColor = previewTextColor,
            timeStampColor = timestampTextColor,
            avatarBorderColor = avatarBorderColor,
            unreadMarkerAndAvatarBackgroundColor = unreadMarkerAndAvatarBackgroundColor,
            onClick = {},
        )
    }

    internal val lambda2 = @Composable {
        Surface {
            // Surface supplies the theme's surface background and content colour around the cell
            // that lambda1 draws.
            lambda1()
        }
    }

    internal val lambda3 = @Composable {
        val authorNameTextColor = MaterialTheme.colorScheme.onSurface
        val previewTextColor = MaterialTheme.colorScheme.onSurface
        val timestampTextColor = MaterialTheme.colorScheme.onSurface.copy(
            alpha = floatResources(R.dimen.zuic_conversation_list_cell_timestamp_alpha)
        )
        val avatarBorderColor = Color.White
        val unreadMarkerAndAvatarBackgroundColor = Color.Red

        // Differs from lambda1 only in the author name and preview, which are much longer strings.
        ConversationListCell(
            authorImageUri = "",
            authorName = "Marisol has this super long name that never will be shown",
            preview = "What can I help you with long long long long long long long longlong long long long long long long",
            timeStamp = "Just now",
            unreadMessageCount = 100,
            authorNameColor = authorNameTextColor,
            previewColor = previewTextColor,
            timeStampColor = timestampTextColor,
            avatarBorderColor = avatarBorderColor,
            unreadMarkerAndAvatarBackgroundColor = unreadMarkerAndAvatarBackgroundColor,
            onClick = {},
        )
    }

    internal val lambda4 = @Composable {
        Surface {
            lambda3()
        }
    }
}
