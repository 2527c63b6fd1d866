/*
 * Asks the TranslateModule for its repository, built from the dispatcher provider and remote API.
 * It then passes the result through Preconditions.checkNotNullFromProvides and casts it to
 * GetNetworksApnFromOperatorUseCase.
 */
package app.translate.data;

import api.RemoteApi;
import app.di2.DispatcherProvider;
import app.loaders.GetNetworksApnFromOperatorUseCase;

import inject.Preconditions;
import inject.Provider2;

public abstract class TranslateRepositoryFactory implements Provider2 {

    public static GetNetworksApnFromOperatorUseCase createTranslateRepository(
            TranslateModule module,
            DispatcherProvider dispatcherProvider,
            RemoteApi remoteApi
    ) {
        return (GetNetworksApnFromOperatorUseCase) Preconditions.checkNotNullFromProvides(
                module.provideTranslateRepository(dispatcherProvider, remoteApi));
    }
}
