package app.organisation;

import api.BackendApi;
import dispatch.DispatcherBundle;
import app.order.JoinOrganisationsUseCase;

import inject.ProviderFactory;
import inject.ProvisionChecks;

/**
 * Unlike its siblings, this factory takes the dispatchers first and the api second, matching the
 * provider's argument order.
 */
public abstract class SwappedResolver implements ProviderFactory {
   public static JoinOrganisationsUseCase resolve(DispatcherBundle dispatchers, BackendApi api) {
      return (JoinOrganisationsUseCase)ProvisionChecks.checkProvided(OrganisationProviders.INSTANCE.createJoinOrganisationsUseCase(dispatchers, api));
   }
}
