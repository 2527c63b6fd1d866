package app.organisation;

import app.sdk.delegate.SdkApi;
import app.di2.DispatcherProvider;
import app.order.LeaveOrganisationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dispatchers come before the api here; the provided leave-organisations use case is checked
 * for null.
 */
public abstract class ItemResolver implements Factory {
   public static LeaveOrganisationsUseCase resolve(DispatcherProvider dispatchers, SdkApi api) {
      return Preconditions.checkNotNullFromProvides(OrganisationProviders.INSTANCE.createLeaveOrganisationsUseCase(dispatchers, api));
   }
}
