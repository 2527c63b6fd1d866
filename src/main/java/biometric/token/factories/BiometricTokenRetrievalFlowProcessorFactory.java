/*
 * Supplies a BiometricTokenRetrievalFlowProcessor from five stored providers. get() reads each
 * provider once and casts the values to Navigator, SubmitTaskCompletionUseCase, String,
 * BiometricTokenRepository and IxsafenAnalytics. It passes them in that order to newInstance,
 * which only calls the constructor. Providers stay unresolved until get() runs, so a mismatched
 * provider surfaces there as a ClassCastException rather than at construction.
 */
package biometric.token.factories;

import injection.core.InstanceProvider;

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalytics;
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;
import com.ixsafen.workflow.internal.ui.processor.biometric.token.BiometricTokenRetrievalFlowProcessor;
import com.ixsafen.workflow.internal.workflow.SubmitTaskCompletionUseCase;

public final class BiometricTokenRetrievalFlowProcessorFactory implements InstanceProvider {
    private final Provider analyticsProvider;
    private final Provider navigatorProvider;
    private final Provider repositoryProvider;
    private final Provider stringProvider;
    private final Provider submitTaskCompletionUseCaseProvider;

    /**
     * Provider order is positional: navigator, task-completion use case, string, repository,
     * analytics. The fields are declared alphabetically, so when adding a dependency follow the
     * assignments, not the declarations.
     */
    public BiometricTokenRetrievalFlowProcessorFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.navigatorProvider = provider;
        this.submitTaskCompletionUseCaseProvider = provider2;
        this.stringProvider = provider3;
        this.repositoryProvider = provider4;
        this.analyticsProvider = provider5;
    }

    public static BiometricTokenRetrievalFlowProcessorFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new BiometricTokenRetrievalFlowProcessorFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The String is passed through as given; nothing here checks it for null or empty.
     */
    public static BiometricTokenRetrievalFlowProcessor newInstance(Navigator navigator, SubmitTaskCompletionUseCase submitTaskCompletionUseCase, String str, BiometricTokenRepository biometricTokenRepository, IxsafenAnalytics ixsafenAnalytics) {
        return new BiometricTokenRetrievalFlowProcessor(navigator, submitTaskCompletionUseCase, str, biometricTokenRepository, ixsafenAnalytics);
    }

    @Override
    public BiometricTokenRetrievalFlowProcessor get() {
        return newInstance((Navigator) this.navigatorProvider.get(), (SubmitTaskCompletionUseCase) this.submitTaskCompletionUseCaseProvider.get(), (String) this.stringProvider.get(), (BiometricTokenRepository) this.repositoryProvider.get(), (IxsafenAnalytics) this.analyticsProvider.get());
    }
}
