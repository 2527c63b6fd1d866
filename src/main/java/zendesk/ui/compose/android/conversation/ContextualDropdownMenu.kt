package zendesk.ui.compose.android.conversation

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import zendesk.ui.compose.android.common.model.ContextualMenuOption
import zendesk.ui.compose.android.common.model.ContextualMenuOptionsList

/**
 * A DropdownMenu Composable that shows a list of options.
 * @param contextualMenuOptionsList The options to show; the menu is expanded while it is not empty.
 * @param onDismissRequest Callback for passing back whenever the drop down has been dismissed.
 * @param onMenuItemClick Callback for passing back the click event of a selected ContextualMenuOption
 * item.
 */
@Composable
fun ContextualDropdownMenu(
    contextualMenuOptionsList: ContextualMenuOptionsList,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    onMenuItemClick: (ContextualMenuOption) -> Unit = {},
) {
    // Visibility is driven only by the list: an empty list closes the menu, so the caller hides it
    // by clearing the options rather than toggling a separate flag.
    DropdownMenu(
        expanded = contextualMenuOptionsList.items.isNotEmpty(),
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    ) {
        // Each click reports the chosen option first and then dismisses, so the caller sees the
        // selection before it is expected to clear the list and close the menu.
        contextualMenuOptionsList.items.forEach { menuItem ->
            DropdownMenuItem(
                text = {
                    Text(menuItem.optionTitle)
                },
                onClick = {
                    onMenuItemClick(menuItem)
                    onDismissRequest.invoke()
                },
            )
        }
    }
}
