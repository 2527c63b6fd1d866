/*
 * Supplies a BiometricTokenStorageFlowProcessor from five stored providers. get() reads each
 * provider once and casts the values to BiometricTokenApi, SubmitTaskCompletionUseCase, String,
 * BiometricTokenRepository and IxsafenAnalytics. It passes them in that order to newInstance,
 * which only calls the constructor. Providers stay unresolved until get() runs, so a mismatched
 * provider surfaces there as a ClassCastException rather than at construction.
 */
package biometric.token.factories;

import injection.core.InstanceProvider;

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalytics;
import com.ixsafen.javax.inject.Provider;
import com.ixsafen.workflow.internal.ui.processor.biometric.token.BiometricTokenStorageFlowProcessor;
import com.ixsafen.workflow.internal.workflow.SubmitTaskCompletionUseCase;

import app.workflow.network.BiometricTokenApi;

public final class BiometricTokenStorageFlowProcessorFactory implements InstanceProvider {
    private final Provider analyticsProvider;
    private final Provider repositoryProvider;
    private final Provider storageProvider;
    private final Provider stringProvider;
    private final Provider submitTaskCompletionUseCaseProvider;

    /**
     * Provider order is positional: API, task-completion use case, string, repository, analytics.
     * The first provider is kept in storageProvider, and the fields are declared alphabetically,
     * so follow the assignments when adding a dependency.
     */
    public BiometricTokenStorageFlowProcessorFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.storageProvider = provider;
        this.submitTaskCompletionUseCaseProvider = provider2;
        this.stringProvider = provider3;
        this.repositoryProvider = provider4;
        this.analyticsProvider = provider5;
    }

    public static BiometricTokenStorageFlowProcessorFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new BiometricTokenStorageFlowProcessorFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The String is passed through as given; nothing here checks it for null or empty.
     */
    public static BiometricTokenStorageFlowProcessor newInstance(BiometricTokenApi biometricTokenApi, SubmitTaskCompletionUseCase submitTaskCompletionUseCase, String str, BiometricTokenRepository biometricTokenRepository, IxsafenAnalytics ixsafenAnalytics) {
        return new BiometricTokenStorageFlowProcessor(biometricTokenApi, submitTaskCompletionUseCase, str, biometricTokenRepository, ixsafenAnalytics);
    }

    @Override
    public BiometricTokenStorageFlowProcessor get() {
        return newInstance((BiometricTokenApi) this.storageProvider.get(), (SubmitTaskCompletionUseCase) this.submitTaskCompletionUseCaseProvider.get(), (String) this.stringProvider.get(), (BiometricTokenRepository) this.repositoryProvider.get(), (IxsafenAnalytics) this.analyticsProvider.get());
    }
}
