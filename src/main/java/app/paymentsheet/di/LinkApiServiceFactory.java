/*
 * Provides an ElementsSessionCallback by passing a LinkConfig to LinkModule.provideLinkApiService.
 * On each call, get() reads the config from its InstanceProvider, casts it to LinkConfig and
 * routes through the static method. That method runs the module's result through Preconditions.d
 * and casts it back.
 */
package app.paymentsheet.di;

import linkfactory.ElementsSessionCallback;
import linkfactory.LinkConfig;
import inject.InstanceProvider;
import inject.Preconditions;
import inject.Provider2;

public final class LinkApiServiceFactory implements Provider2<ElementsSessionCallback> {
    private final InstanceProvider configProvider;
    private final LinkModule module;

    public LinkApiServiceFactory(LinkModule module, InstanceProvider config) {
        this.module = module;
        this.configProvider = config;
    }

    public static LinkApiServiceFactory create(LinkModule module, InstanceProvider config) {
        return new LinkApiServiceFactory(module, config);
    }

    public static ElementsSessionCallback provideLinkApiService(LinkModule instance, LinkConfig config) {
        return (ElementsSessionCallback) Preconditions.d(instance.provideLinkApiService(config));
    }

    @Override
    public ElementsSessionCallback get() {
        // If the provider yields anything but a LinkConfig, this cast fails with
        // ClassCastException.
        return provideLinkApiService(this.module, (LinkConfig) this.configProvider.get());
    }
}
