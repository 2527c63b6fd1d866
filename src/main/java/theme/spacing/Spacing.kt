package theme.spacing

import androidx.compose.ui.unit.Dp

/**
 * With the constructor internal, this annotation also makes copy internal, so only this module can
 * create instances.
 */
@ConsistentCopyVisibility
data class Spacing internal constructor(
    val none: Dp,
    // Component
    val componentXXS: Dp,
    val componentXS: Dp,
    val componentS: Dp,
    val componentM: Dp,
    val componentL: Dp,
    val componentXL: Dp,
    val componentXXL: Dp,
    // Layout
    val layoutXXS: Dp,
    val layoutXS: Dp,
    val layoutS: Dp,
    val layoutM: Dp,
    val layoutL: Dp,
    val layoutXL: Dp,
    val layoutXXL: Dp,
    val layoutXXXL: Dp,
    // The gap above a trailing link
    val spacerHeight: Dp,
) {
    // The padding around a screen's content.
    val contentPadding: Dp get() = componentM
    // A button's inner padding, as TrekButton pads its label.
    val buttonPaddingVertical: Dp get() = componentM
    val buttonPaddingHorizontal: Dp get() = componentL
    // The gap between items of a sheet, the padding around its sections and around a tappable icon
    // (the out-of-stock sheet's).
    val itemSpacing: Dp get() = componentS
    val sectionPadding: Dp get() = componentL
    val iconPadding: Dp get() = componentXS
}
