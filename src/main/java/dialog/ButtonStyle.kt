package dialog

/**
 * Look of a CalraliaDialog button.
 */
enum class ButtonStyle {
    PRIMARY,
    PRIMARY_V2,
    SECONDARY,
    DESTRUCTIVE,
}
