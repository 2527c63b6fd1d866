/*
 * Builds a NavigationViewModel from a Navigator and an NfcUploadUseCase, each drawn from its own
 * Provider. create only wraps the two providers, while newInstance builds from ready values. Each
 * get call delegates to newInstance, so it makes a new view model and asks both providers afresh.
 */
package app.ixsafen.providers;

import captureinject.CaptureFactory;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;

public final class NavigationViewModelFactory implements CaptureFactory<NavigationViewModel> {
    private final Provider<Navigator> navigatorProvider;
    private final Provider<NfcUploadUseCase> trackerProvider;

    public NavigationViewModelFactory(Provider<Navigator> navigatorProvider, Provider<NfcUploadUseCase> trackerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.trackerProvider = trackerProvider;
    }
    public static NavigationViewModelFactory create(Provider<Navigator> navigatorProvider, Provider<NfcUploadUseCase> trackerProvider) {
        return new NavigationViewModelFactory(navigatorProvider, trackerProvider);
    }

    public static NavigationViewModel newInstance(Navigator navigator, NfcUploadUseCase useCase) {
        return new NavigationViewModel(navigator, useCase);
    }

    @Override
    public NavigationViewModel get() {
        // Java evaluates arguments left to right, so the Navigator is fetched before the use case;
        // any failure in either provider surfaces here.
        return newInstance(navigatorProvider.get(), trackerProvider.get());
    }
}
