package orders.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.localization.Babel2
import app.localization.getSaleLabel
import app.localization.getTotalLabel
import app.localization.getUsedZenvedexLabel
import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.trek.type.localTypography
import androidx.compose.ui.platform.testTag
import theme.spacing.LocalSpacing
import trek.components.TrekText

/**
 * Renders a payment row as a column with a label above the formatted price.
 */
@Composable
fun renderPrice(model: PaymentDetailModel, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        // Payment-method, discount-code and promotion rows, and rows with no type, get an
        // empty label.
        val headingText: String = when (model.paymentDetailRowType) {
            PaymentDetailRowType.TOTAL_PRICE -> Babel2.INSTANCE.getTotalLabel()
            PaymentDetailRowType.FINAL_PRICE -> "Final price"
            PaymentDetailRowType.REFERRAL_CODE -> "Referral code"
            PaymentDetailRowType.USED_ZENVEDEX -> Babel2.INSTANCE.getUsedZenvedexLabel()
            PaymentDetailRowType.PAYMENT_METHOD,
            PaymentDetailRowType.DISCOUNT_CODE,
            PaymentDetailRowType.PROMOTION,
            null -> ""
        }
        TrekText(headingText, Modifier.testTag("order-details-price_text"), style = localTypography.current.label)
        Spacer(Modifier.height(LocalSpacing.current.itemSpacing))
        // A null formattedPrice stops here, so rows without a price show only the label and
        // spacer.
        val price = model.formattedPrice ?: return@Column
        TrekText(
            price,
            Modifier.testTag("order-details-price_amount"),
            style = localTypography.current.title.copy(fontWeight = FontWeight.Normal),
        )
    }
}

/**
 * Renders a discount row as a label above a text showing the rate and amount.
 */
@Composable
fun renderDiscount(model: PaymentDetailModel, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        // Only discount-code rows use the fixed label; every other row type gets the localized
        // sale label.
        val label: String = if (model.paymentDetailRowType == PaymentDetailRowType.DISCOUNT_CODE) {
            "Discount (Zenvedex)"
        } else {
            Babel2.INSTANCE.getSaleLabel()
        }
        TrekText(label, style = localTypography.current.label)
        Spacer(Modifier.height(LocalSpacing.current.itemSpacing))
        // Both the rate and the discount must be non-null. If either is null, only the label and
        // spacer are shown.
        val rate = model.discountRate ?: return@Column
        val formattedDiscount = model.discount ?: return@Column
        // For example, with a rate of 10 and a discount of "$2.00", the text is "**(10%**)
        // $2.00".
        val discountText = "**($rate%**) $formattedDiscount"
        TrekText(discountText, style = localTypography.current.title.copy(fontWeight = FontWeight.Normal))
    }
}
