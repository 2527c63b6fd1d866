/*
 * Checks isUnverifiedUsBankAccount on Stripe PaymentMethods made with the SDK's builder, for bank
 * accounts with missing, partial and complete details and for a card.
 */
package app.paymentsheet

import com.stripe.android.model.PaymentMethod
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SavedPaymentMethodsTest {

    private fun method(id: String, type: PaymentMethod.Type = PaymentMethod.Type.Card, bank: PaymentMethod.USBankAccount? = null) =
        PaymentMethod.Builder().setId(id).setType(type).setUSBankAccount(bank).build()

    @Test
    fun aBankAccountWithoutLinkedFinancialAccountIsUnverified() {
        // A complete bank account whose financial connections account is set; b2 copies it with
        // only that field cleared.
        val verified = PaymentMethod.USBankAccount(
            PaymentMethod.USBankAccount.USBankAccountHolderType.INDIVIDUAL,
            PaymentMethod.USBankAccount.USBankAccountType.CHECKING,
            "Bank", "fp", "6789", "fca_1", null, "110000000",
        )

        // A bank-account method with no account details at all counts as unverified.
        assertTrue(method("b1", PaymentMethod.Type.USBankAccount).isUnverifiedUsBankAccount)
        assertTrue(method("b2", PaymentMethod.Type.USBankAccount, verified.copy(financialConnectionsAccount = null)).isUnverifiedUsBankAccount)
        assertFalse(method("b3", PaymentMethod.Type.USBankAccount, verified).isUnverifiedUsBankAccount)
        // A card method reads false.
        assertFalse(method("c1").isUnverifiedUsBankAccount)
    }
}
