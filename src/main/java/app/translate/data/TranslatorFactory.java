/*
 * Asks the TranslateModule for a translator, built from the dispatcher provider and remote API. It
 * then passes the result through Preconditions.checkNotNullFromProvides and casts it to
 * GetNetworksFromOperatorUseCase.
 */
package app.translate.data;

import api.RemoteApi;
import app.di2.DispatcherProvider;
import app.loaders.GetNetworksFromOperatorUseCase;

import inject.Preconditions;
import inject.Provider2;

public abstract class TranslatorFactory implements Provider2 {

    public static GetNetworksFromOperatorUseCase createTranslator(
            TranslateModule component,
            DispatcherProvider dispatcherProvider,
            RemoteApi api
    ) {
        return (GetNetworksFromOperatorUseCase) Preconditions.checkNotNullFromProvides(
                component.provideTranslator(dispatcherProvider, api));
    }
}
