/*
 * Builds a Stripe DefaultFormHelper for an embedded payment element. It combines the constructor's
 * link configuration, card account range factory and saved state with the per-call scope,
 * metadata, event reporter and selection callback. The helper gets a lambda instead of a fixed
 * selection. So whenever that lambda is invoked, the current value is read again from
 * EmbeddedSelectionHolder and mapped by mapSelectionToFormSelection.
 */
package app.payment3

import androidx.lifecycle.SavedStateHandle
import com.stripe.android.cards.a_2.a_3
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.paymentelement.embedded.EmbeddedSelectionHolder
import com.stripe.android.paymentsheet.DefaultFormHelper
import com.stripe.android.paymentsheet.LinkInlineHandler
import com.stripe.android.paymentsheet.analytics.EventReporter
import com.stripe.android.paymentsheet.model.PaymentSelection
import com.stripe.android.paymentsheet.o
import com.stripe.android.paymentsheet.t_2
import kotlinx.coroutines.CoroutineScope
import linkconfig.ConfigRepository

class FormHelperFactory(
    private val linkConfigurationCoordinator: ConfigRepository,
    private val embeddedSelectionHolder: EmbeddedSelectionHolder,
    private val cardAccountRangeRepositoryFactory: a_3,
    private val savedStateHandle: SavedStateHandle
) {
    /**
     * Passes the holder's current PaymentSelection to the matching t_2 member only for the
     * external, custom and new-payment-method kinds. Any other selection, or none at all, yields
     * null.
     */
    private fun mapSelectionToFormSelection(
        formHelperFactory: FormHelperFactory
    ): t_2? {
        return when (
            val paymentSelection = formHelperFactory.embeddedSelectionHolder.a().value
        ) {
            is PaymentSelection.ExternalPaymentMethod -> {
                t_2.b_2(paymentSelection)
            }

            is PaymentSelection.CustomPaymentMethod -> {
                t_2.a_2(paymentSelection)
            }

            is PaymentSelection.New -> {
                t_2.c_2(paymentSelection)
            }

            else -> {
                null
            }
        }
    }

    fun createFormHelper(
        coroutineScope: CoroutineScope,
        areExternalPaymentMethodsEnabled: Boolean,
        paymentMethodMetadata: PaymentMethodMetadata,
        eventReporter: EventReporter,
        selectionUpdater: (PaymentSelection?) -> Unit
    ): o {
        // Arguments are positional and must follow DefaultFormHelper's parameter order. The lambda
        // passes this so the mapping reads this factory's own selection holder.
        return DefaultFormHelper(
            coroutineScope,
            LinkInlineHandler.c.create(),
            cardAccountRangeRepositoryFactory,
            paymentMethodMetadata,
            { mapSelectionToFormSelection(this) },
            selectionUpdater,
            linkConfigurationCoordinator,
            areExternalPaymentMethodsEnabled,
            eventReporter,
            savedStateHandle,
        )
    }
}
