/*
 * Factory that builds a_2 from four injected providers. create and the constructor only store the
 * providers. get resolves them and passes the resolved values to newInstance, which calls the a_2
 * constructor in a fixed argument order: StateHolder, remote config, schedulers, then tracker.
 * Each get therefore yields a new a_2. Whether its dependencies are shared across calls depends
 * only on the providers supplied.
 */
package app.workflow.ui;

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.WaitingScreenTracker;
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.javax.inject.Provider;
import com.ixsafen.workflow.internal.ui.a_2;
import injection.core.Factory;
import state.StateHolder;

public final class WaitingScreenViewModelFactory implements Factory<a_2> {
  private final Provider<StateHolder> interactorProvider;

  private final Provider<IxsafenRemoteConfig> remoteConfigProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<WaitingScreenTracker> trackerProvider;

  /**
   * Keeps the providers unresolved, so nothing is built until get is called.
   */
  public WaitingScreenViewModelFactory(Provider<StateHolder> interactorProvider,
      Provider<IxsafenRemoteConfig> remoteConfigProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<WaitingScreenTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.schedulersProvider = schedulersProvider;
    this.trackerProvider = trackerProvider;
  }

  public static WaitingScreenViewModelFactory create(Provider<StateHolder> interactorProvider,
      Provider<IxsafenRemoteConfig> remoteConfigProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<WaitingScreenTracker> trackerProvider) {
    return new WaitingScreenViewModelFactory(interactorProvider, remoteConfigProvider, schedulersProvider, trackerProvider);
  }

  /**
   * Usable without providers when the dependencies are already at hand; get builds through this
   * same method.
   */
  public static a_2 newInstance(
      StateHolder interactor, IxsafenRemoteConfig remoteConfig, SchedulersProvider schedulersProvider,
      WaitingScreenTracker tracker) {
    return new a_2(interactor, remoteConfig, schedulersProvider, tracker);
  }

  @Override
  public a_2 get() {
    return newInstance(interactorProvider.get(), remoteConfigProvider.get(), schedulersProvider.get(), trackerProvider.get());
  }
}
