/*
 * Static provider returning BankAccountModule's emptySet result, throwing on null instead of
 * passing it on.
 */
package app.module;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SetModule implements Factory {
    public static Set provideSet() {
        return (Set) Preconditions.checkNotNullFromProvides(BankAccountModule.INSTANCE.emptySet());
    }
}
