package app.organisation;

import app.sdk.delegate.SdkApi;
import app.di2.DispatcherProvider;
import app.order.ValidateOrganisationPinUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dispatchers come before the api here, matching the provider's argument order; the provided value
 * is checked for null.
 */
public abstract class SwappedServiceResolver implements Factory {
   public static ValidateOrganisationPinUseCase resolve(DispatcherProvider dispatchers, SdkApi api) {
      return Preconditions.checkNotNullFromProvides(OrganisationProviders.INSTANCE.createValidateOrganisationPinUseCase(dispatchers, api));
   }
}
