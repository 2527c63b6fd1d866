/*
 * Builds a SelectionUpdater on demand from four providers: a coroutine scope, the embedded
 * selection holder, a state function and selection persistence. get reads each provider once per
 * call and passes the results to newInstance.
 */
package com.stripe.android.paymentelement.embedded.content;

import com.stripe.android.paymentelement.embedded.EmbeddedSelectionHolder;

import embeddedinternal.SelectionPersistence;
import injection.ValueFactory;
import injection.ValueProvider;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates {@link SelectionUpdater} instances from the providers of its dependencies.
 */
public final class SelectionHolderFactory implements ValueFactory {
    /**
     * The four providers are kept rather than their values, so nothing is read until get runs.
     */
    private final ValueProvider scopeProvider;
    private final ValueProvider selectionHolderProvider;
    private final ValueProvider stateFunctionProvider;
    private final ValueProvider selectionPersistenceProvider;

    public SelectionHolderFactory(ValueProvider scopeProvider, ValueProvider selectionHolderProvider,
            ValueProvider stateFunctionProvider, ValueProvider selectionPersistenceProvider) {
        this.scopeProvider = scopeProvider;
        this.selectionHolderProvider = selectionHolderProvider;
        this.stateFunctionProvider = stateFunctionProvider;
        this.selectionPersistenceProvider = selectionPersistenceProvider;
    }

    public static SelectionHolderFactory create(ValueProvider scopeProvider, ValueProvider selectionHolderProvider,
            ValueProvider stateFunctionProvider, ValueProvider selectionPersistenceProvider) {
        return new SelectionHolderFactory(scopeProvider, selectionHolderProvider, stateFunctionProvider,
                selectionPersistenceProvider);
    }

    /**
     * Direct construction path for callers that already hold the four objects; get funnels through
     * it.
     */
    public static SelectionUpdater newInstance(CoroutineScope scope, EmbeddedSelectionHolder selectionHolder,
            Function0 stateFunction, SelectionPersistence selectionPersistence) {
        return new SelectionUpdater(scope, selectionHolder, stateFunction, selectionPersistence);
    }

    @Override
    public SelectionUpdater get() {
        // Each provider's value is cast to the expected type, so a provider yielding the wrong
        // type fails here with ClassCastException.
        return newInstance((CoroutineScope) scopeProvider.get(), (EmbeddedSelectionHolder) selectionHolderProvider.get(),
                (Function0) stateFunctionProvider.get(), (SelectionPersistence) selectionPersistenceProvider.get());
    }
}
