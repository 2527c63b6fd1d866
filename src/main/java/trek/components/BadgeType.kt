package trek.components

/**
 * The kinds of TrekBadge; each has its own border and fill colour.
 */
enum class BadgeType {
    Normal,
    Positive,
    Negative,
    Warning,
    Highlight,
}
