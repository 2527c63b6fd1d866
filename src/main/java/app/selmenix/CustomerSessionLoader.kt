/*
 * Builds a SelmeNixSession for the customer sheet by refreshing the customer's elements session
 * and then reading the stored saved selection for it. The whole flow runs on the injected work
 * context. A failed refresh or a failed selection lookup ends the flow without a session.
 * Permissions and save-consent behavior are derived from the refreshed customer component state
 * and the sheet configuration.
 */
package app.selmenix

import com.stripe.android.customersheet.CustomerSheet
import com.stripe.android.customersheet.c_2
import com.stripe.android.customersheet.data.CustomerSheetDataResult
import com.stripe.android.customersheet.data.c
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodSaveConsentBehavior
import com.stripe.android.model.ElementsSession
import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Builds a SelmeNixSession from a refreshed elements session and the stored saved selection.
 */
internal class CustomerSessionLoader(
    private val elementsSessionManager: ElementsSessionManager,
    private val savedSelectionDataSource: SavedSelectionDataSource,
    private val workContext: CoroutineContext,
) : SelmeNixInitializer {
    override suspend fun initialize(
        configuration: CustomerSheet.Configuration
    ): CustomerSheetDataResult<SelmeNixSession> {
        // Both the refresh and the saved-selection lookup below run on workContext, not on the
        // caller's context.
        return withContext(workContext) {
            // The block runs only on a successful refresh, and getOrThrow inside it stops the
            // session from being built when the selection lookup did not succeed.
            elementsSessionManager.refreshCustomerData().mapCatching { elementsSession ->
                val savedSelection = savedSelectionDataSource.saveSelection(elementsSession)
                    .a()
                    .getOrThrow()

                // The component status is read from this customer data twice: here for editing,
                // and again inside the permissions.
                val selmeNixData = elementsSession.customer
                // With a Disabled status this is false, so the configuration flag cannot turn
                // editing on.
                val isEditEnabledInConfiguration = when (val status = selmeNixData.e().e().c()) {
                    is ElementsSession.Customer.Components.CustomerSheet.Enabled -> status.c()
                    is ElementsSession.Customer.Components.CustomerSheet.Disabled -> false
                }

                // Save consent is fixed to Disabled with ALWAYS redisplay for every session. In
                // permissions, the second argument is true only when configuration.c() and the
                // Enabled status's c() are both true, and the third argument is always true.
                SelmeNixSession(
                    elementsSession = elementsSession.elementsSession,
                    paymentMethods = selmeNixData.d(),
                    savedSelection = savedSelection,
                    paymentMethodSaveConsentBehavior = PaymentMethodSaveConsentBehavior.Disabled(
                        PaymentMethod.AllowRedisplay.ALWAYS
                    ),
                    permissions = c_2(
                        when (val status = selmeNixData.e().e().c()) {
                            is ElementsSession.Customer.Components.CustomerSheet.Enabled -> status.d()
                            is ElementsSession.Customer.Components.CustomerSheet.Disabled -> false
                        },
                        configuration.c() && isEditEnabledInConfiguration,
                        true,
                    ),
                    defaultPaymentMethodId = selmeNixData.c(),
                )
            }.c()
        }
    }
}
