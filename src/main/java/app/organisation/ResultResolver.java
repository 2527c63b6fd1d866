package app.organisation;

import api.BackendApi;
import dispatch.DispatcherBundle;
import app.order.GetJoinedOrganisationsUseCase;

import inject.ProviderFactory;
import inject.ProvisionChecks;

/**
 * Static factory that returns the joined-organisations use case from the shared organisation
 * providers, failing if nothing was provided.
 */
public abstract class ResultResolver implements ProviderFactory {
   public static GetJoinedOrganisationsUseCase resolve(BackendApi api, DispatcherBundle dispatchers) {
      return (GetJoinedOrganisationsUseCase)ProvisionChecks.checkProvided(OrganisationProviders.INSTANCE.createJoinedOrganisationSource(api, dispatchers));
   }
}
