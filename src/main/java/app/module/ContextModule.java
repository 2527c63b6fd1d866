/*
 * Static provider that turns the Application into a Context through
 * BankAccountModule.provideContext, throwing on a null result instead of returning it.
 */
package app.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextModule implements Factory {
    public static Context provideContext(Application application) {
        return (Context) Preconditions.checkNotNullFromProvides(BankAccountModule.INSTANCE.provideContext(application));
    }
}
