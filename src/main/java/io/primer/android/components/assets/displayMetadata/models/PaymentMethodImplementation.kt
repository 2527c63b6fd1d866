/*
 * Holds immutable values for a payment method's type, name and optional button styling.
 * ButtonMetadata collects the icons, colors, border, corner radius, text and icon position for the
 * button.
 */
package io.primer.android.components.assets.displayMetadata.models

import io.primer.android.configuration.data.model.IconPosition
import io.primer.android.displayMetadata.domain.model.IconDisplayMetadata

internal data class PaymentMethodImplementation(
    val paymentMethodType: String,
    val name: String?,
    val buttonMetadata: ButtonMetadata?,
) {
    data class ButtonMetadata(
        val iconDisplayMetadata: List<IconDisplayMetadata>,
        val backgroundColor: ColorMetadata?,
        val borderColor: ColorMetadata?,
        val borderWidth: BorderWidthMetadata?,
        val cornerRadius: Float?,
        val text: String?,
        val textColor: ColorMetadata?,
        val iconPosition: IconPosition?
    ) {
        /**
         * Each color is kept once for each theme variant, and any of the three variants may be
         * absent.
         */
        data class ColorMetadata(
            val colored: String?,
            val light: String?,
            val dark: String?
        )

        /**
         * Holds border widths for the same three variants as ColorMetadata, but as numbers.
         */
        data class BorderWidthMetadata(
            val colored: Float?,
            val light: Float?,
            val dark: Float?
        )
    }
}
