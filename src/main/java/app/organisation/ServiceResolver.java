package app.organisation;

import api.BackendApi;
import dispatch.DispatcherBundle;
import app.order.ValidateOrganisationEmailUseCase;

import inject.ProviderFactory;
import inject.ProvisionChecks;

/**
 * Static factory for the organisation email validation use case; the provided value is checked
 * before the cast.
 */
public abstract class ServiceResolver implements ProviderFactory {
   public static ValidateOrganisationEmailUseCase resolve(BackendApi api, DispatcherBundle dispatchers) {
      return (ValidateOrganisationEmailUseCase)ProvisionChecks.checkProvided(OrganisationProviders.INSTANCE.createValidateOrganisationEmailUseCase(api, dispatchers));
   }
}
