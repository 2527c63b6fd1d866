package trek.components

/**
 * The sizes of a TrekIcon: Small is 16dp, Normal 24dp.
 */
enum class IconSize {
    Small,
    Normal,
}
