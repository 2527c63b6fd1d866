/*
 * Builds an NfcUploadUseCase from an NfcDataRepository and an NfcTracker, each drawn from its own
 * Provider. create only wraps the providers, while newInstance builds from ready values. Each get
 * call delegates to newInstance, so every call yields a new use case and asks both providers
 * again.
 */
package app.ixsafen.providers;

import captureinject.CaptureFactory;

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.NfcTracker;
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository;
import com.ixsafen.javax.inject.Provider;

public final class NfcViewModelFactory implements CaptureFactory<NfcUploadUseCase> {
    private final Provider<NfcDataRepository> repositoryProvider;
    private final Provider<NfcTracker> trackerProvider;

    public NfcViewModelFactory(Provider<NfcDataRepository> repositoryProvider, Provider<NfcTracker> trackerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
    }
    public static NfcViewModelFactory create(Provider<NfcDataRepository> repositoryProvider, Provider<NfcTracker> trackerProvider) {
        return new NfcViewModelFactory(repositoryProvider, trackerProvider);
    }

    public static NfcUploadUseCase newInstance(NfcDataRepository repository, NfcTracker tracker) {
        return new NfcUploadUseCase(repository, tracker);
    }

    @Override
    public NfcUploadUseCase get() {
        // The repository is fetched before the tracker, since Java evaluates arguments left to
        // right.
        return newInstance(repositoryProvider.get(), trackerProvider.get());
    }
}
