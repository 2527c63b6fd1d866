package trek.components

/**
 * The line thicknesses of a TrekDivider, in dp.
 */
enum class SpacingSize(val thickness: Float) {
    ExtraSmall(1f),
    Small(2f),
}
