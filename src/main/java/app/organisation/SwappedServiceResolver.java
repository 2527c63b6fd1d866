package app.organisation;

import app.sdk.delegate.SdkApi;
import app.di2.DispatcherProvider;
import app.order.ValidateOrganisationPinUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dispatchers come before the api here, matching the provider's argument order; the provided value
 * is checked before the cast.
 */
public abstract class SwappedServiceResolver implements Factory {
   public static ValidateOrganisationPinUseCase resolve(DispatcherProvider dispatchers, SdkApi api) {
      return (ValidateOrganisationPinUseCase)Preconditions.checkNotNullFromProvides(OrganisationProviders.INSTANCE.createValidateOrganisationPinUseCase(dispatchers, api));
   }
}
