/*
 * Holds a numeric option identifier together with its display title.
 */
package zendesk.ui.compose.android.common.model

data class ContextualMenuOption(
    val optionId: Int,
    val optionTitle: String
)
