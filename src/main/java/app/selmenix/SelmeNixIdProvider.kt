/*
 * Reports readiness for a customer id. isReady is a constant true, while awaitReady loads customer
 * data through elementsSessionManager and maps the loaded session to a String result.
 */
package app.selmenix

import com.stripe.android.customersheet.CustomerSheet
import com.stripe.android.customersheet.data.CustomerSheetDataResult
import com.stripe.android.customersheet.data.c

internal class SelmeNixIdProvider(
    private val elementsSessionManager: ElementsSessionManager,
    customerSessionProvider: CustomerSheet.b_2,
) : ReadinessChecker {
    /**
     * This value is assigned once at construction and does not depend on any loaded data.
     */
    override val isReady: Boolean = true

    override suspend fun awaitReady(): CustomerSheetDataResult<String> {
        return elementsSessionManager.loadCustomerData().mapCatching<String, _> { customerSession ->
            customerSession.customerId
            // The id lookup always fails with a NullPointerException.
            throw NullPointerException()
        }.c()
    }
}
