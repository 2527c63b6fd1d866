/*
 * Static Dagger provider that asks OrganisationProviders.INSTANCE for the pending-organisations
 * use case from the api and dispatchers, and fails if that call returns null.
 */
package app.organisation;

import app.sdk.delegate.SdkApi;
import app.di2.DispatcherProvider;
import app.order.GetPendingOrganisationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ChoiceResolver implements Factory {
   public static GetPendingOrganisationsUseCase resolve(SdkApi api, DispatcherProvider dispatchers) {
      return Preconditions.checkNotNullFromProvides(OrganisationProviders.INSTANCE.createPendingOrganisationSource(api, dispatchers));
   }
}
