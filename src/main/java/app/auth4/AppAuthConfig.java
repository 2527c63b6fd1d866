package app.auth4;

import configuration.ServiceConfiguration;
import configuration.ServiceConfigurationDefaults;

import network.http.HttpsConnectionFactory;
import network.http.UrlConnectionOpener;

public class AppAuthConfig {
    /**
     * Shared instance holding exactly the Builder defaults.
     */
    public static final AppAuthConfig DEFAULT = new Builder().build();

    private final ServiceConfiguration serviceConfiguration;

    private final UrlConnectionOpener connectionBuilder;

    private AppAuthConfig(ServiceConfiguration mServiceConfiguration,
                          UrlConnectionOpener mConnectionBuilder) {
        serviceConfiguration = mServiceConfiguration;
        connectionBuilder = mConnectionBuilder;
    }

    public ServiceConfiguration getServiceConfiguration() {
        return serviceConfiguration;
    }

    public UrlConnectionOpener getConnectionBuilder() {
        return connectionBuilder;
    }

    public static class Builder {
        /**
         * Defaults are the default service configuration and the HTTPS connection factory
         * singleton.
         */
        private ServiceConfiguration mServiceConfiguration = ServiceConfigurationDefaults.DEFAULT;

        private UrlConnectionOpener mConnectionBuilder = HttpsConnectionFactory.INSTANCE;

        /**
         * Each call creates a new config, but the held values are passed as references, not
         * copied.
         */
        public AppAuthConfig build() {
            return new AppAuthConfig(
                    mServiceConfiguration,
                    mConnectionBuilder);
        }
    }
}
