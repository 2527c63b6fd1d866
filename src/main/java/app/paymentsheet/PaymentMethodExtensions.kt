/*
 * Flags US bank account methods that lack a linked financial connections account.
 */
package app.paymentsheet

import com.stripe.android.model.PaymentMethod

internal val PaymentMethod.isUnverifiedUsBankAccount: Boolean
    get() {
        return type == PaymentMethod.Type.USBankAccount &&
            usBankAccount?.financialConnectionsAccount == null
    }
