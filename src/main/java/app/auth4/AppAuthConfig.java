/*
 * Holds an immutable pair of an AppAuth BrowserMatcher and a UrlConnectionOpener, built through
 * the nested Builder. The Builder starts from AnyBrowserMatcher, which accepts any browser, and
 * the HttpsConnectionFactory singleton.
 */
package app.auth4;

import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserMatcher;

import network.http.HttpsConnectionFactory;
import network.http.UrlConnectionOpener;

public class AppAuthConfig {
    /**
     * Shared instance built from the Builder's starting values, so it holds the same fields as a
     * fresh Builder().build().
     */
    public static final AppAuthConfig DEFAULT = new Builder().build();

    private final BrowserMatcher serviceConfiguration;

    private final UrlConnectionOpener connectionBuilder;

    /**
     * Private, so instances come only from Builder.build().
     */
    private AppAuthConfig(BrowserMatcher mServiceConfiguration,
                          UrlConnectionOpener mConnectionBuilder) {
        serviceConfiguration = mServiceConfiguration;
        connectionBuilder = mConnectionBuilder;
    }

    public BrowserMatcher getServiceConfiguration() {
        return serviceConfiguration;
    }

    public UrlConnectionOpener getConnectionBuilder() {
        return connectionBuilder;
    }

    public static class Builder {
        private BrowserMatcher mServiceConfiguration = AnyBrowserMatcher.INSTANCE;

        private UrlConnectionOpener mConnectionBuilder = HttpsConnectionFactory.INSTANCE;

        public AppAuthConfig build() {
            return new AppAuthConfig(
                    mServiceConfiguration,
                    mConnectionBuilder);
        }
    }
}
