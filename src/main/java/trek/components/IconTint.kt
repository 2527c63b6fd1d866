package trek.components

/**
 * The colour roles of a TrekIcon; each maps to one colour of the scheme.
 */
enum class IconTint {
    Normal,
    Positive,
    Negative,
    Warning,
    Highlight,
    Disabled,
    Inverted,
}
