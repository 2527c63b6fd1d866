package trek.components

/**
 * The five TrekButton variants; getButtonColors maps each to its colours.
 */
enum class ButtonStyle {
    Primary,
    Secondary,
    Tertiary,
    Destructive,
    DestructiveSecondary,
}
