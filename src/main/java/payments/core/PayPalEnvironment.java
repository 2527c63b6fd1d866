/*
 * Pairs each PayPal environment, live or sandbox, with two base addresses that are fixed when the
 * constant is created.
 */
package payments.core;

import org.jetbrains.annotations.NotNull;

public enum PayPalEnvironment {
    LIVE("https://api-m.paypal.com", "https://www.paypal.com"),
    SANDBOX("https://api-m.sandbox.paypal.com", "https://www.sandbox.paypal.com");

    @NotNull
    private final String url;
    @NotNull
    private final String graphQLEndpoint;

    /**
     * Arguments are positional: the first goes to url and the second to graphQLEndpoint.
     */
    PayPalEnvironment(String url, String graphQLEndpoint) {
        this.url = url;
        this.graphQLEndpoint = graphQLEndpoint;
    }

    /**
     * The name suffix is how Kotlin marks members internal to the CorePayments module.
     */
    @NotNull
    public final String getGraphQLEndpoint$CorePayments_release() {
        return graphQLEndpoint;
    }

    @NotNull
    public final String getUrl$CorePayments_release() {
        return url;
    }
}
