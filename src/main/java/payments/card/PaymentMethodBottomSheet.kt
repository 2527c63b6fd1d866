/*
 * Binds one ConsumerPaymentDetails entry to the sheet composable c. It adds a test tag and passes
 * four actions in a fixed order: select, select details, dismiss only and delete.
 */
package payments.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.stripe.android.model.ConsumerPaymentDetails
import payments.card.c
import r1.i_2

internal class PaymentMethodBottomSheet(
    private val details: ConsumerPaymentDetails.PaymentDetails,
    private val onCancel: () -> Unit,
    private val onSelect: (details: ConsumerPaymentDetails.PaymentDetails) -> Unit,
    private val onSelectDetails: (details: ConsumerPaymentDetails.PaymentDetails) -> Unit,
    private val onDelete: (details: ConsumerPaymentDetails.PaymentDetails) -> Unit
) {

    @Composable
    fun render(
        scope: i_2
    ) {
        // Every action closes the sheet before it is carried out.
        c(
            Modifier.testTag("wallet_screen_menu_sheet_tag"),
            details,
            {
                onCancel()
                // details is the entry fixed at construction, not a value handed back by the
                // sheet.
                onSelect(details)
            },
            {
                onCancel()
                onSelectDetails(details)
            },
            {
                // The third action only dismisses the sheet and passes no details on.
                onCancel()
            },
            {
                onCancel()
                onDelete(details)
            }
        )
    }
}
