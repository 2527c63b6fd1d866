package zendesk.ui.compose.android.common.model

/**
 * Pairs a numeric option id with the title shown for it.
 */
internal data class ContextualMenuOption(
    val optionId: Int,
    val optionTitle: String
)
