/*
 * Provides a CoroutineScope and takes no inputs. create returns one shared factory, and each get
 * asks FormActivityViewModelModule.a for a scope, rejecting null.
 */
package com.stripe.android.paymentelement.embedded.form;

import resourceids.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelScopeFactory implements Factory {
    public static ViewModelScopeFactory create() {
        return ViewModelScopeHolder.INSTANCE;
    }

    public static CoroutineScope provideViewModelScope() {
        return (CoroutineScope) resourceids.Preconditions.checkNotNullFromProvides(FormActivityViewModelModule.a.provideViewModelScope());
    }

    @Override
    public CoroutineScope get() {
        return provideViewModelScope();
    }

    /**
     * Under Java's class initialization rules, INSTANCE is created once, the first time this
     * holder is used.
     */
    private static abstract class ViewModelScopeHolder {
        static final ViewModelScopeFactory INSTANCE = new ViewModelScopeFactory();
    }
}
