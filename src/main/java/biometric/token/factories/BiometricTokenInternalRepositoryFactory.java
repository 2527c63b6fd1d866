/*
 * Supplies a BiometricTokenInternalRepository from two stored providers. get() reads a Context
 * from the first and a Json from the second, casts them, and passes them to newInstance. create is
 * a static shorthand for the constructor, and neither of them resolves a provider.
 */
package biometric.token.factories;

import android.content.Context;

import injection.core.InstanceProvider;

import com.ixsafen.javax.inject.Provider;
import com.ixsafen.workflow.internal.ui.processor.biometric.token.BiometricTokenInternalRepository;

import kotlinx.serialization.json.Json;

public final class BiometricTokenInternalRepositoryFactory implements InstanceProvider {
    private final Provider contextProvider;
    private final Provider jsonProvider;

    /**
     * The first provider must yield a Context and the second a Json instance. Swapping them fails
     * at the casts in get().
     */
    public BiometricTokenInternalRepositoryFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.jsonProvider = provider2;
    }

    public static BiometricTokenInternalRepositoryFactory create(Provider provider, Provider provider2) {
        return new BiometricTokenInternalRepositoryFactory(provider, provider2);
    }

    public static BiometricTokenInternalRepository newInstance(Context context, Json json) {
        return new BiometricTokenInternalRepository(context, json);
    }

    @Override
    public BiometricTokenInternalRepository get() {
        return newInstance((Context) this.contextProvider.get(), (Json) this.jsonProvider.get());
    }
}
