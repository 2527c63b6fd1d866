/*
 * Provides stateless values: the Application is returned as its Context, isEnabled is always
 * false, the configuration set is always empty, and argsSupplier wraps
 * CollectBankAccountContract.Args in a function that reads them later.
 */
package app.module

import android.app.Application
import android.content.Context
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract

object BankAccountModule {

    fun provideContext(application: Application): Context {
        return application
    }

    fun isEnabled(): Boolean {
        return false
    }

    fun providePaymentSdkConfiguration(): Set<String> {
        return emptySet()
    }

    // Defers reading the value from the args until the supplier is invoked.
    fun argsSupplier(args: CollectBankAccountContract.Args): () -> String {
        // Each call of the returned function calls argsTitle again, so nothing is cached.
        return fun(): String {
            return argsTitle(args)
        }
    }

    private fun argsTitle(args: CollectBankAccountContract.Args): String {
        return args.h()
    }
}
