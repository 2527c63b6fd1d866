package dialog

/**
 * The styles of a dialog's action buttons; CalraliaDialogActionButton maps each to its
 * background, text colour and font.
 */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    DESTRUCTIVE,
    PRIMARY_V2,
}
