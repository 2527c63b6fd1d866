/*
 * Injection provider that produces LinkPaymentConfirmation.Factory objects from a
 * LinkConfiguration and a Logger, each supplied by its own InstanceProvider.
 */
package app.stripe.link;

import com.stripe.android.core.Logger;
import com.stripe.android.link.LinkConfiguration;

import inject.InstanceProvider;
import inject.Provider2;

public final class LinkViewModelFactory implements Provider2 {

    private final InstanceProvider linkConfigurationProvider;
    private final InstanceProvider loggerProvider;

    public LinkViewModelFactory(final InstanceProvider linkConfigurationProvider, final InstanceProvider loggerProvider) {
        this.linkConfigurationProvider = linkConfigurationProvider;
        this.loggerProvider = loggerProvider;
    }

    public static LinkViewModelFactory create(final InstanceProvider linkConfigurationProvider, final InstanceProvider loggerProvider) {
        return new LinkViewModelFactory(linkConfigurationProvider, loggerProvider);
    }

    /**
     * Direct construction for callers that already have both dependencies.
     */
    public static LinkPaymentConfirmation.Factory createLinkViewModel(final LinkConfiguration linkConfiguration, final Logger logger) {
        return new LinkPaymentConfirmation.Factory(linkConfiguration, logger);
    }

    @Override
    public LinkPaymentConfirmation.Factory get() {
        // Resolves the configuration, then the logger, on each call and builds a fresh Factory. A
        // provider returning the wrong type fails its cast with ClassCastException.
        return createLinkViewModel((LinkConfiguration) this.linkConfigurationProvider.get(), (Logger) this.loggerProvider.get());
    }
}
