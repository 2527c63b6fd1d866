/*
 * Builds a 3DS2 transaction for the Stripe3ds2TransactionContract flow. It passes the application,
 * several values taken from the contract arguments and the caller's coroutine context to n_2, then
 * returns the result of its a() call.
 */
package app.payments

import android.app.Application
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionContract
import com.stripe.android.stripe3ds2.transaction.m_2
import com.stripe.android.stripe3ds2.transaction.n_2
import kotlin.coroutines.CoroutineContext

class ThreeDs2TransactionFactory {

    fun createTransaction(
        application: Application,
        args: Stripe3ds2TransactionContract.Args,
        workContext: CoroutineContext
    ): m_2 {
        return n_2(
            application,
            args.m().b(),
            args.k(),
            args.c().e().c(),
            args
                .e()
                .c()
                .h(),
            args.d(),
            workContext
        ).a()
    }
}
