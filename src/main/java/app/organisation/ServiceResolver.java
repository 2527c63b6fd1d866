package app.organisation;

import app.sdk.delegate.SdkApi;
import app.di2.DispatcherProvider;
import app.order.ValidateOrganisationEmailUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static factory for the organisation email validation use case; the provided value is checked
 * for null.
 */
public abstract class ServiceResolver implements Factory {
   public static ValidateOrganisationEmailUseCase resolve(SdkApi api, DispatcherProvider dispatchers) {
      return Preconditions.checkNotNullFromProvides(OrganisationProviders.INSTANCE.createValidateOrganisationEmailUseCase(api, dispatchers));
   }
}
