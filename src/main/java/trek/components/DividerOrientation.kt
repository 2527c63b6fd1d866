package trek.components

/**
 * Which way a TrekDivider runs.
 */
enum class DividerOrientation {
    Horizontal,
    Vertical,
}
