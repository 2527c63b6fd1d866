/*
 * Maps a bank-account collection configuration to its elements session context.
 * toElementsSessionContext delegates to a type switch over the three configuration kinds.
 */
package bankaccount;

import com.stripe.android.financialconnections.ElementsSessionContext;
import com.stripe.android.payments.bankaccount.CollectBankAccountConfiguration;

import errors.NoWhenBranchException;

public abstract class BankAccountConfigurationKt {
   public static final ElementsSessionContext toElementsSessionContext(CollectBankAccountConfiguration configuration) {
      return sessionContextOf(configuration);
   }

   private static final ElementsSessionContext sessionContextOf(CollectBankAccountConfiguration configuration) {
      if (configuration instanceof CollectBankAccountConfiguration.InstantDebits) {
         return ((CollectBankAccountConfiguration.InstantDebits)configuration).getElementsSessionContext();
      } else if (configuration instanceof CollectBankAccountConfiguration.USBankAccountInternal) {
         return ((CollectBankAccountConfiguration.USBankAccountInternal)configuration).getElementsSessionContext();
      } else if (configuration instanceof CollectBankAccountConfiguration.USBankAccount) {
         // Plain USBankAccount yields null, so callers of toElementsSessionContext must handle a
         // null result.
         return null;
      } else {
         // Any other subtype, and also a null configuration (instanceof is false for null),
         // reaches this throw instead of returning null.
         throw new NoWhenBranchException();
      }
   }
}
