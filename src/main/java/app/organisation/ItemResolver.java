package app.organisation;

import api.BackendApi;
import dispatch.DispatcherBundle;
import app.order.LeaveOrganisationsUseCase;

import inject.ProviderFactory;
import inject.ProvisionChecks;

/**
 * Dispatchers come before the api here; the provided leave-organisations use case is checked
 * before the cast.
 */
public abstract class ItemResolver implements ProviderFactory {
   public static LeaveOrganisationsUseCase resolve(DispatcherBundle dispatchers, BackendApi api) {
      return (LeaveOrganisationsUseCase)ProvisionChecks.checkProvided(OrganisationProviders.INSTANCE.createLeaveOrganisationsUseCase(dispatchers, api));
   }
}
