/*
 * Wraps a list of menu options as one value with structural equality.
 */
package zendesk.ui.compose.android.common.model

data class ContextualMenuOptionsList(
    val items: List<ContextualMenuOption>
)
