/*
 * Injection provider that builds an a_2 object from a LauncherFactory and a MessageLogger, each
 * pulled from its own InstanceProvider.
 */
package app.stripe.gpay;

import com.stripe.android.paymentelement.confirmation.gpay.a_2;

import app.util4.MessageLogger;

import googlepay.LauncherFactory;

import inject.InstanceProvider;
import inject.Provider2;

public final class GooglePayConfirmationFactory implements Provider2 {

    private final InstanceProvider launcherProvider;
    private final InstanceProvider messageLoggerProvider;

    public GooglePayConfirmationFactory(final InstanceProvider launcherProvider, final InstanceProvider messageLoggerProvider) {
        this.launcherProvider = launcherProvider;
        this.messageLoggerProvider = messageLoggerProvider;
    }

    public static GooglePayConfirmationFactory create(final InstanceProvider launcherProvider, final InstanceProvider messageLoggerProvider) {
        return new GooglePayConfirmationFactory(launcherProvider, messageLoggerProvider);
    }

    /**
     * Static path for callers that already hold both dependencies, bypassing the providers.
     */
    public static a_2 createGooglePayConfirmation(final LauncherFactory launcherFactory, final MessageLogger messageLogger) {
        return new a_2(launcherFactory, messageLogger);
    }

    @Override
    public a_2 get() {
        // Both providers are queried on every call, launcher first, and a new a_2 is built each
        // time. If a provider returns another type, the cast throws ClassCastException.
        return createGooglePayConfirmation((LauncherFactory) this.launcherProvider.get(), (MessageLogger) this.messageLoggerProvider.get());
    }
}
