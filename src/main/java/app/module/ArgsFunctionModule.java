/*
 * Static provider that wraps the bank-account args in a Function0 through
 * BankAccountModule.argsSupplier; checkNotNullFromProvides throws if that supplier returns null
 * instead of passing the null on.
 */
package app.module;

import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

public abstract class ArgsFunctionModule implements Factory {
    public static Function0 provideArgsFunction(CollectBankAccountContract.Args args) {
        return (Function0) Preconditions.checkNotNullFromProvides(BankAccountModule.INSTANCE.argsSupplier(args));
    }
}
