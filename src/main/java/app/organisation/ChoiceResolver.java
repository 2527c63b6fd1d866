package app.organisation;

import api.BackendApi;
import dispatch.DispatcherBundle;
import app.order.GetPendingOrganisationsUseCase;

import inject.ProviderFactory;
import inject.ProvisionChecks;

/**
 * Static factory that returns the pending-organisations use case from the shared organisation
 * providers, failing if nothing was provided.
 */
public abstract class ChoiceResolver implements ProviderFactory {
   public static GetPendingOrganisationsUseCase resolve(BackendApi api, DispatcherBundle dispatchers) {
      return (GetPendingOrganisationsUseCase)ProvisionChecks.checkProvided(OrganisationProviders.INSTANCE.createPendingOrganisationSource(api, dispatchers));
   }
}
