/*
 * Holds six border widths, from none to XL, and gives them value-based equality. equals and
 * hashCode use all six Dp fields, so instances with equal widths behave as equal keys. toString
 * prints every field.
 */
package app.ui.border

import androidx.compose.ui.unit.Dp

/**
 * Three widths are private and show up only through equals, hashCode and toString.
 */
class BorderWidths(
    private val none: Dp,
    val borderXS: Dp,
    val borderS: Dp,
    val borderM: Dp,
    private val borderL: Dp,
    private val borderXL: Dp
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderWidths) return false

        if (none != other.none) return false
        if (borderXS != other.borderXS) return false
        if (borderS != other.borderS) return false
        if (borderM != other.borderM) return false
        if (borderL != other.borderL) return false
        if (borderXL != other.borderXL) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, over the same fields that equals
     * checks, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = none.hashCode()
        result = 31 * result + borderXS.hashCode()
        result = 31 * result + borderS.hashCode()
        result = 31 * result + borderM.hashCode()
        result = 31 * result + borderL.hashCode()
        result = 31 * result + borderXL.hashCode()
        return result
    }

    override fun toString(): String {
        return (
            "Border(" +
                "none=$none, " +
                "borderXS=$borderXS, " +
                "borderS=$borderS, " +
                "borderM=$borderM, " +
                "borderL=$borderL, " +
                "borderXL=$borderXL" +
                ")"
        )
    }
}
