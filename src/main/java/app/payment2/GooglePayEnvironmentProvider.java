package app.payment2;

public interface GooglePayEnvironmentProvider {
    /**
     * Returns a type from Stripe's googlepaylauncher package, named j_2 as it stands.
     */
    com.stripe.android.googlepaylauncher.j_2 getLauncher();
}
