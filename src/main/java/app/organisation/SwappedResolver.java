/*
 * Static Dagger provider that takes dispatchers before the api and asks
 * OrganisationProviders.INSTANCE for the join use case, failing if that call returns null.
 */
package app.organisation;

import app.sdk.delegate.SdkApi;
import app.di2.DispatcherProvider;
import app.order.JoinOrganisationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SwappedResolver implements Factory {
   public static JoinOrganisationsUseCase resolve(DispatcherProvider dispatchers, SdkApi api) {
      return Preconditions.checkNotNullFromProvides(OrganisationProviders.INSTANCE.createJoinOrganisationsUseCase(dispatchers, api));
   }
}
