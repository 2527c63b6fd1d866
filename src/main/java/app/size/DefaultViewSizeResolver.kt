/*
 * Wraps a View as a Coil ViewSizeResolver with optional padding subtraction.
 */
package app.size

import android.view.View

data class DefaultViewSizeResolver(
    override val view: View,
    override val subtractPadding: Boolean
) : coil.size.ViewSizeResolver<View>
