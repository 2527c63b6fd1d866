package app.payment2;

public interface GooglePayEnvironmentProvider {
    /**
     * The Google Pay environment (Stripe's googlepaylauncher) that payments run in.
     */
    com.stripe.android.googlepaylauncher.GooglePayEnvironment getEnvironment();
}
