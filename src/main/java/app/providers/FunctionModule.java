package app.providers;

import app.endpoint.GetEndpointUseCase;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FunctionModule implements Factory {

    /**
     * Provides the function built for the given store.
     *
     * @param store {@link GetEndpointUseCase} instance.
     * @return Function built for the store.
     */
    public static Function1 provideFunction(GetEndpointUseCase store) {
        // The returned Function1 is raw, so callers get no compile-time check on its argument or
        // result types.
        return (Function1) Preconditions.checkNotNullFromProvides(DevOptionsModule.INSTANCE.provideEndpointChangeHandler(store));
    }
}
