/*
 * Static Dagger provider that asks OrganisationProviders.INSTANCE for the joined-organisations use
 * case from the api and dispatchers, and fails if that call returns null.
 */
package app.organisation;

import app.sdk.delegate.SdkApi;
import app.di2.DispatcherProvider;
import app.order.GetJoinedOrganisationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ResultResolver implements Factory {
   public static GetJoinedOrganisationsUseCase resolve(SdkApi api, DispatcherProvider dispatchers) {
      return Preconditions.checkNotNullFromProvides(OrganisationProviders.INSTANCE.createJoinedOrganisationSource(api, dispatchers));
   }
}
