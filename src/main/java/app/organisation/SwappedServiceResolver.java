package app.organisation;

import api.BackendApi;
import dispatch.DispatcherBundle;
import app.order.ValidateOrganisationPinUseCase;

import inject.ProviderFactory;
import inject.ProvisionChecks;

/**
 * Dispatchers come before the api here, matching the provider's argument order; the provided value
 * is checked before the cast.
 */
public abstract class SwappedServiceResolver implements ProviderFactory {
   public static ValidateOrganisationPinUseCase resolve(DispatcherBundle dispatchers, BackendApi api) {
      return (ValidateOrganisationPinUseCase)ProvisionChecks.checkProvided(OrganisationProviders.INSTANCE.createValidateOrganisationPinUseCase(dispatchers, api));
   }
}
