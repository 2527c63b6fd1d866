/*
 * Supplies a BiometricTokenExternalRepository from two stored providers. get() reads a Context
 * from the first and a ResultReceiver from the second, casts them, and passes them to newInstance.
 * create is a static shorthand for the constructor, and neither of them resolves a provider.
 */
package biometric.token.factories;

import android.content.Context;
import android.os.ResultReceiver;

import injection.core.InstanceProvider;

import com.ixsafen.javax.inject.Provider;
import com.ixsafen.workflow.internal.ui.processor.biometric.token.BiometricTokenExternalRepository;

public final class BiometricTokenExternalRepositoryFactory implements InstanceProvider {
    private final Provider contextProvider;
    private final Provider receiverProvider;

    /**
     * The first provider must yield a Context and the second a ResultReceiver. Swapping them fails
     * at the casts in get().
     */
    public BiometricTokenExternalRepositoryFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.receiverProvider = provider2;
    }

    public static BiometricTokenExternalRepositoryFactory create(Provider provider, Provider provider2) {
        return new BiometricTokenExternalRepositoryFactory(provider, provider2);
    }

    public static BiometricTokenExternalRepository newInstance(Context context, ResultReceiver resultReceiver) {
        return new BiometricTokenExternalRepository(context, resultReceiver);
    }

    @Override
    public BiometricTokenExternalRepository get() {
        return newInstance((Context) this.contextProvider.get(), (ResultReceiver) this.receiverProvider.get());
    }
}
