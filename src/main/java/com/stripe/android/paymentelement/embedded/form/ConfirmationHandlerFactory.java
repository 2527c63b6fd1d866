/*
 * Turns two providers into a provider of ConfirmationHandler. get reads a ConfirmationHandler.a_2
 * from one provider and a CoroutineScope from the other. It passes both to
 * provideConfirmationHandler, which delegates to FormActivityViewModelModule.a and rejects a null
 * result through checkNotNullFromProvides.
 */
package com.stripe.android.paymentelement.embedded.form;

import com.stripe.android.paymentelement.confirmation.ConfirmationHandler;

import resourceids.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class ConfirmationHandlerFactory implements Factory {
    /**
     * Set from the constructor's first argument; get casts its value to ConfirmationHandler.a_2.
     */
    private final resourceids.Provider confirmationHandlerFactoryProvider;

    private final resourceids.Provider coroutineScopeProvider;

    public ConfirmationHandlerFactory(resourceids.Provider formActivityDependencyComponentBuilder, resourceids.Provider coroutineScope) {
        this.confirmationHandlerFactoryProvider = formActivityDependencyComponentBuilder;
        this.coroutineScopeProvider = coroutineScope;
    }

    public static ConfirmationHandlerFactory create(resourceids.Provider formActivityDependencyComponentBuilder, resourceids.Provider coroutineScope) {
        return new ConfirmationHandlerFactory(formActivityDependencyComponentBuilder, coroutineScope);
    }

    /**
     * get uses this static form, and it can also be called directly with values that are already
     * resolved.
     */
    public static ConfirmationHandler provideConfirmationHandler(ConfirmationHandler.a_2 confirmationHandlerFactory, CoroutineScope scope) {
        return (ConfirmationHandler) resourceids.Preconditions.checkNotNullFromProvides(FormActivityViewModelModule.a.provideConfirmationHandler(confirmationHandlerFactory, scope));
    }

    @Override
    public ConfirmationHandler get() {
        // Both providers are read again on every call, and a provider that yields another type
        // fails at the cast.
        return provideConfirmationHandler((ConfirmationHandler.a_2) this.confirmationHandlerFactoryProvider.get(), (CoroutineScope) this.coroutineScopeProvider.get());
    }
}
