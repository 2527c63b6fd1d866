/*
 * Wires the dependency graph for the workflow screens on top of an SdkComponent. factory() hands
 * out a component factory whose create builds one WorkflowComponentImpl, and its constructor runs
 * initialize once to chain the Providers. Some are small adapters that read services from the
 * SdkComponent; the others are factories that build repositories, processors and view models from
 * other providers. The inject methods then push the results into a WorkflowFragment or a
 * WorkflowLoadingFragment. The navigation, workflow state store and workflow view model providers
 * are wrapped with cb0.a_2.b, and the state store feeds the view models of both fragments.
 */
package com.ixsafen.workflow.internal.di;

import android.content.Context;

import biometric.BiometricNavigationProcessorFactory;
import biometric.BiometricTokenApiProcessorFactory;
import biometric.BiometricTokenExternalRepositoryFactory;
import biometric.BiometricTokenInternalRepositoryFactory;
import app.navigation.di.NavigationManagerProvider;
import app.navigation.di.NavigationProvider2;
import app.navigation.di.NavigatorProvider2;
import app.ixsafen.providers.NavigationViewModelFactory;
import app.ixsafen.providers.NfcViewModelFactory;
import processor.CameraCaptureProcessorFactory;
import processor.CaptureTaskProcessorFactory;
import processor.CompletionProcessorFactory;
import processor.ConfigFlowProcessorFactory;
import processor.DocumentCaptureProcessorFactory;
import processor.DocumentUploadProcessorFactory;
import processor.ExternalTaskProcessorFactory;
import processor.PermissionsProcessorFactory;
import processor.ThemedTaskProcessorFactory;
import processor.WelcomeProcessorFactory;
import app.serialization2.JsonServiceFactory;
import state.WorkflowStateStoreFactory;
import workflowui.WorkflowFragmentInjector;
import workflowui.WorkflowLoadingFragmentInjector;
import workflowui.WorkflowLoadingViewModelFactory;
import workflowui.WorkflowViewModelFactory;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.android.sdk.capture.common.data.ThemeDataSource_Factory;
import com.ixsafen.android.sdk.capture.common.di.SdkComponent;
import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager_Factory;
import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource_Factory;
import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager_Factory;
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalytics;
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.FlowTracker;
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.NfcTracker_Factory;
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.WaitingScreenTracker;
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig;
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;
import com.ixsafen.android.sdk.capture.internal.nfc.NfcInteractor;
import com.ixsafen.android.sdk.capture.internal.token.IxsafenTokenProvider;
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.capture.network.IxsafenApiService;
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository_Factory;
import com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload.WorkflowSupportedDocumentsStore;
import com.ixsafen.api.client.IxsafenFetcher;
import com.ixsafen.api.client.token.sdk.ApplicantId;
import com.ixsafen.javax.inject.Provider;
import com.ixsafen.workflow.internal.ui.WorkflowFragment;
import com.ixsafen.workflow.internal.ui.WorkflowLoadingFragment;
import com.ixsafen.workflow.internal.ui.WorkflowViewModel;
import com.ixsafen.workflow.internal.utils.WorkflowActivityHelper;
import com.ixsafen.workflow.internal.utils.WorkflowActivityHelperFactory;
import com.ixsafen.workflow.internal.utils.WorkflowActivityHelperFactoryImpl;
import com.ixsafen.workflow.internal.workflow.DocumentUploadRepositoryFactory;
import com.ixsafen.workflow.internal.workflow.TaskSubmissionRepositoryFactory;
import com.ixsafen.workflow.internal.workflow.WorkflowRepositoryFactory;
import com.ixsafen.workflow.internal.workflow.WorkflowResourcesFactory;
import com.ixsafen.workflow.internal.workflow.WorkflowTaskMapperFactory;

import kotlinx.serialization.json.Json;

public abstract class WorkflowComponentFactory {
  /**
   * This holds no state and returns a new ComponentFactoryImpl on each call; it is create, not
   * this call, that builds a graph.
   */
  public static WorkflowComponent.Factory factory() {
    return new WorkflowComponentFactory.ComponentFactoryImpl();
  }

  private static final class ComponentFactoryImpl implements WorkflowComponent.Factory {
    private ComponentFactoryImpl() {
    }

    @Override
    public WorkflowComponent create(SdkComponent sdkComponent) {
      cb0.d_2.b(sdkComponent);
      return new WorkflowComponentFactory.WorkflowComponentImpl(sdkComponent);
    }
  }

  private static final class WorkflowComponentImpl implements WorkflowComponent {
    private final WorkflowComponentFactory.WorkflowComponentImpl workflowComponentImpl;
    private final SdkComponent sdkComponent;
    /**
     * Every field from here down is assigned exactly once, inside initialize, and stays null until
     * the constructor has run it.
     */
    private Provider ixsafenFetcherProvider;
    private Provider workflowApiProvider;
    private Provider ixsafenConfigProvider;
    private Provider workflowConfigProvider;
    private Provider supportedDocumentsRepositoryProvider;
    private Provider remoteConfigProvider;
    private Provider jsonProvider;
    private Provider workflowTaskMapperProvider;
    private Provider schedulersProviderProvider;
    private Provider contextProvider;
    private Provider workflowResourcesProvider;
    private Provider applicantIdProvider;
    private Provider workflowRepositoryProvider;
    private Provider ixsafenNavigationProvider;
    private Provider navigatorProvider;
    private Provider configFlowProcessorProvider;
    private Provider taskSubmissionRepositoryProvider;
    private Provider sharedPreferencesDataSourceProvider;
    private Provider runtimePermissionsManagerProvider;
    private Provider permissionsProcessorProvider;
    private Provider cameraCaptureProcessorProvider;
    private Provider captureTaskProcessorProvider;
    private Provider welcomeProcessorProvider;
    private Provider customerUserHashProvider;
    private Provider biometricTokenInternalRepositoryProvider;
    private Provider biometricTokenCallbackProvider;
    private Provider biometricTokenExternalRepositoryProvider;
    private Provider biometricTokenRepositoryProvider;
    private Provider ixsafenAnalyticsProvider;
    private Provider biometricNavigationProcessorProvider;
    private Provider biometricTokenApiProvider;
    private Provider biometricTokenApiProcessorProvider;
    private Provider ixsafenApiServiceProvider;
    private Provider nfcDataRepositoryProvider;
    private Provider nfcTrackerProvider;
    private Provider nfcViewModelProvider;
    private Provider navigationViewModelProvider;
    private Provider ixsafenTokenProviderProvider;
    private Provider documentUploadRepositoryProvider;
    private Provider documentUploadProcessorProvider;
    private Provider supportedDocumentsStoreProvider;
    private Provider nfcInteractorProvider;
    private Provider documentCaptureProcessorProvider;
    private Provider completionProcessorProvider;
    private Provider externalTaskProcessorProvider;
    private Provider themeDataSourceProvider;
    private Provider themedTaskProcessorProvider;
    private Provider flowTrackerProvider;
    private Provider jsonServiceProvider;
    private Provider workflowStateStoreProvider;
    private Provider workflowViewModelProvider;
    private WorkflowActivityHelperFactory workflowActivityHelperFactory;
    private Provider workflowActivityHelperFactoryProvider;
    private Provider waitingScreenTrackerProvider;
    private Provider workflowLoadingViewModelProvider;

    /**
     * Order matters here: each create call stores the provider objects it is given. A field must
     * therefore be assigned before any later line passes it on. Moving a line above one of its
     * inputs would store null, and the failure would show only when that input is first used.
     */
    private void initialize(final SdkComponent sdkComponent) {
      // The fetcher adapter feeds both the workflow API factory and the biometric token API
      // factory.
      this.ixsafenFetcherProvider = new IxsafenFetcherProvider(sdkComponent);
      // workflowApiProvider is shared by the workflow, task submission and document upload
      // repositories.
      workflowApiProvider = WorkflowApiFactory.create(ixsafenFetcherProvider);
      ixsafenConfigProvider = new IxsafenConfigProvider(sdkComponent);
      // The workflow config, derived from the SDK config, goes to those same three repositories
      // and straight into the workflow view model.
      workflowConfigProvider = WorkflowConfigFactory.create(ixsafenConfigProvider);
      supportedDocumentsRepositoryProvider = new SupportedDocumentsRepositoryProvider(sdkComponent);
      remoteConfigProvider = new RemoteConfigProvider(sdkComponent);
      jsonProvider = new JsonProvider(sdkComponent);
      // The task mapper needs supported documents, remote config and the JSON parser, so those
      // three adapters are created just above it.
      workflowTaskMapperProvider = WorkflowTaskMapperFactory.create(supportedDocumentsRepositoryProvider, remoteConfigProvider, jsonProvider);
      schedulersProviderProvider = new SchedulersProviderProvider(sdkComponent);
      contextProvider = new ContextProvider(sdkComponent);
      workflowResourcesProvider = WorkflowResourcesFactory.create(contextProvider);
      applicantIdProvider = new ApplicantIdProvider(sdkComponent);
      // The workflow repository takes six inputs, and each must already be non-null here,
      // including applicantIdProvider from the line above.
      workflowRepositoryProvider = WorkflowRepositoryFactory.create(workflowApiProvider, workflowConfigProvider, workflowTaskMapperProvider, schedulersProviderProvider, workflowResourcesProvider, applicantIdProvider);
      // Wrapped by cb0.a_2.b, so navigation is meant to be shared; the navigator, the navigation
      // manager holder and every processor built from navigatorProvider then see the same
      // IxsafenNavigation instance.
      ixsafenNavigationProvider = cb0.a_2.b(NavigationProvider2.create(schedulersProviderProvider));
      // navigatorProvider, built on the wrapped navigation provider, is the handle given to every
      // processor, to the navigation and workflow view models, and to the activity helper factory.
      navigatorProvider = NavigatorProvider2.create(ixsafenNavigationProvider);
      configFlowProcessorProvider = ConfigFlowProcessorFactory.create(remoteConfigProvider, navigatorProvider);
      // Task submission is reused by eight processors: camera capture, capture task, welcome, both
      // biometric processors, completion, external and themed.
      taskSubmissionRepositoryProvider = TaskSubmissionRepositoryFactory.create(workflowApiProvider, workflowConfigProvider, schedulersProviderProvider);
      sharedPreferencesDataSourceProvider = SharedPreferencesDataSource_Factory.create(contextProvider, jsonProvider);
      runtimePermissionsManagerProvider = RuntimePermissionsManager_Factory.create(contextProvider, sharedPreferencesDataSourceProvider);
      // Camera capture, capture task and document capture all take permissionsProcessorProvider,
      // so it must come before all three.
      permissionsProcessorProvider = PermissionsProcessorFactory.create(navigatorProvider, runtimePermissionsManagerProvider);
      cameraCaptureProcessorProvider = CameraCaptureProcessorFactory.create(navigatorProvider, taskSubmissionRepositoryProvider, permissionsProcessorProvider, remoteConfigProvider);
      // Capture task takes cameraCaptureProcessorProvider as an input, so the camera line must
      // stay above it.
      captureTaskProcessorProvider = CaptureTaskProcessorFactory.create(contextProvider, cameraCaptureProcessorProvider, permissionsProcessorProvider, navigatorProvider, taskSubmissionRepositoryProvider, remoteConfigProvider);
      welcomeProcessorProvider = WelcomeProcessorFactory.create(navigatorProvider, taskSubmissionRepositoryProvider);
      customerUserHashProvider = new CustomerUserHashProvider(sdkComponent);
      // In the biometric chain, the callback must precede the external repository, and the
      // internal repository, callback and external repository must all precede the combined
      // repository factory.
      biometricTokenInternalRepositoryProvider = BiometricTokenInternalRepositoryFactory.create(contextProvider, jsonProvider);
      biometricTokenCallbackProvider = BiometricTokenCallbackFactory.create(ixsafenConfigProvider);
      biometricTokenExternalRepositoryProvider = BiometricTokenExternalRepositoryFactory.create(contextProvider, biometricTokenCallbackProvider);
      biometricTokenRepositoryProvider = BiometricTokenRepositoryFactory.create(ixsafenConfigProvider, biometricTokenInternalRepositoryProvider, biometricTokenExternalRepositoryProvider);
      ixsafenAnalyticsProvider = new AnalyticsProvider(sdkComponent);
      // Both biometric processors share task submission, the customer user hash, the token
      // repository and analytics. They differ only in their first input: the navigator here and
      // the token API below.
      biometricNavigationProcessorProvider = BiometricNavigationProcessorFactory.create(navigatorProvider, taskSubmissionRepositoryProvider, customerUserHashProvider, biometricTokenRepositoryProvider, ixsafenAnalyticsProvider);
      biometricTokenApiProvider = BiometricTokenApiFactory.create(ixsafenFetcherProvider);
      biometricTokenApiProcessorProvider = BiometricTokenApiProcessorFactory.create(biometricTokenApiProvider, taskSubmissionRepositoryProvider, customerUserHashProvider, biometricTokenRepositoryProvider, ixsafenAnalyticsProvider);
      ixsafenApiServiceProvider = new ApiServiceProvider(sdkComponent);
      // The NFC chain runs like this: the data repository and tracker feed the NFC view model,
      // which feeds the navigation view model, then document upload, then document capture.
      nfcDataRepositoryProvider = NfcDataRepository_Factory.create(ixsafenApiServiceProvider, jsonProvider);
      nfcTrackerProvider = NfcTracker_Factory.create(ixsafenAnalyticsProvider);
      nfcViewModelProvider = NfcViewModelFactory.create(nfcDataRepositoryProvider, nfcTrackerProvider);
      navigationViewModelProvider = NavigationViewModelFactory.create(navigatorProvider, nfcViewModelProvider);
      ixsafenTokenProviderProvider = new TokenProviderProvider(sdkComponent);
      documentUploadRepositoryProvider = DocumentUploadRepositoryFactory.create(workflowApiProvider, workflowConfigProvider, schedulersProviderProvider, ixsafenTokenProviderProvider);
      // The document configuration manager factory takes no inputs and is built inline, so no
      // field holds it.
      documentUploadProcessorProvider = DocumentUploadProcessorFactory.create(DocumentConfigurationManager_Factory.create(), navigationViewModelProvider, navigatorProvider, documentUploadRepositoryProvider, remoteConfigProvider);
      supportedDocumentsStoreProvider = new SupportedDocumentsStoreProvider(sdkComponent);
      nfcInteractorProvider = new NfcInteractorProvider(sdkComponent);
      // Document capture takes six inputs, including document upload and the supported documents
      // store and NFC interactor adapters from the two lines above.
      documentCaptureProcessorProvider = DocumentCaptureProcessorFactory.create(navigatorProvider, permissionsProcessorProvider, documentUploadProcessorProvider, supportedDocumentsStoreProvider, nfcInteractorProvider, remoteConfigProvider);
      completionProcessorProvider = CompletionProcessorFactory.create(navigatorProvider, taskSubmissionRepositoryProvider);
      externalTaskProcessorProvider = ExternalTaskProcessorFactory.create(navigatorProvider, taskSubmissionRepositoryProvider);
      // The theme data source reuses the shared preferences data source already built for runtime
      // permissions.
      themeDataSourceProvider = ThemeDataSource_Factory.create(sharedPreferencesDataSourceProvider);
      themedTaskProcessorProvider = ThemedTaskProcessorFactory.create(navigatorProvider, taskSubmissionRepositoryProvider, themeDataSourceProvider);
      flowTrackerProvider = new FlowTrackerProvider(sdkComponent);
      jsonServiceProvider = JsonServiceFactory.create(jsonProvider);
      // The state store factory takes no inputs. Its wrapped provider is later given to both the
      // workflow view model and the loading view model.
      workflowStateStoreProvider = cb0.a_2.b(WorkflowStateStoreFactory.create());
      // Sixteen raw providers go in by position, and all share the same static type, so a swapped
      // pair still compiles; keep the parameter order of WorkflowViewModelFactory.create. The
      // camera, permissions and document upload processors are not passed directly but are reached
      // through capture task and document capture.
      workflowViewModelProvider = cb0.a_2.b(WorkflowViewModelFactory.create(workflowRepositoryProvider, schedulersProviderProvider, navigatorProvider, configFlowProcessorProvider, captureTaskProcessorProvider, welcomeProcessorProvider, biometricNavigationProcessorProvider, biometricTokenApiProcessorProvider, documentCaptureProcessorProvider, completionProcessorProvider, externalTaskProcessorProvider, themedTaskProcessorProvider, flowTrackerProvider, jsonServiceProvider, workflowStateStoreProvider, workflowConfigProvider));
      // This is a factory object rather than a Provider. The next line wraps it so the fragment
      // can receive a WorkflowActivityHelper.Factory.
      workflowActivityHelperFactory = WorkflowActivityHelperFactory.create(contextProvider, navigatorProvider, ixsafenConfigProvider);
      workflowActivityHelperFactoryProvider = WorkflowActivityHelperFactoryImpl.create(workflowActivityHelperFactory);
      waitingScreenTrackerProvider = new WaitingScreenTrackerProvider(sdkComponent);
      // The loading view model provider is left unwrapped, and the loading fragment is given this
      // provider itself.
      workflowLoadingViewModelProvider = WorkflowLoadingViewModelFactory.create(workflowStateStoreProvider, remoteConfigProvider, schedulersProviderProvider, waitingScreenTrackerProvider);
    }

    /**
     * Fills four fragment fields: the view model resolved through the wrapped provider, the
     * activity helper factory, schedulers and a navigation manager holder. Schedulers are read
     * from sdkComponent directly, through the same accessor the schedulers adapter uses.
     */
    private WorkflowFragment injectWorkflowFragment(final WorkflowFragment workflowFragment) {
      WorkflowFragmentInjector.injectViewModel(workflowFragment, (WorkflowViewModel) workflowViewModelProvider.get());
      WorkflowFragmentInjector.injectActivityHelperFactory(workflowFragment, (WorkflowActivityHelper.Factory) workflowActivityHelperFactoryProvider.get());
      WorkflowFragmentInjector.injectSchedulersProvider(workflowFragment, cb0.d_2.d(sdkComponent.schedulersProvider()));
      WorkflowFragmentInjector.injectNavigationManagerHolder(workflowFragment, navigationManagerHolder());
      return workflowFragment;
    }

    private WorkflowLoadingFragment injectWorkflowLoadingFragment(final WorkflowLoadingFragment workflowLoadingFragment) {
      // This passes the provider rather than an instance, so the fragment decides when, and how
      // often, WorkflowLoadingViewModelFactory is asked for a view model.
      WorkflowLoadingFragmentInjector.injectViewModelProvider(workflowLoadingFragment, workflowLoadingViewModelProvider);
      return workflowLoadingFragment;
    }

    /**
     * Built fresh on every call, but always from the shared IxsafenNavigation instance.
     */
    private NavigationManagerHolder navigationManagerHolder() {
      return NavigationManagerProvider.provideNavigationManagerHolder((IxsafenNavigation) ixsafenNavigationProvider.get());
    }

    @Override
    public void inject(final WorkflowFragment workflowFragment) {
      this.injectWorkflowFragment(workflowFragment);
    }

    @Override
    public void inject(final WorkflowLoadingFragment workflowLoadingFragment) {
      this.injectWorkflowLoadingFragment(workflowLoadingFragment);
    }

    /**
     * sdkComponent is stored before initialize runs. initialize must complete here because both
     * inject methods rely on every provider field being set.
     */
    private WorkflowComponentImpl(final SdkComponent sdkComponent) {
      this.workflowComponentImpl = this;
      this.sdkComponent = sdkComponent;
      this.initialize(sdkComponent);
    }

    /**
     * This is an SdkComponent adapter: get() calls the matching accessor on every call and passes
     * the result through cb0.d_2.d, holding nothing but the component. The other adapters below
     * follow the same shape.
     */
    private static final class IxsafenFetcherProvider implements Provider {
      private final SdkComponent sdkComponent;

      IxsafenFetcherProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public IxsafenFetcher get() {
        return cb0.d_2.d(this.sdkComponent.ixsafenFetcher());
      }
    }

    /**
     * The config adapter is read by the workflow config, biometric callback, biometric repository
     * and activity helper factories.
     */
    private static final class IxsafenConfigProvider implements Provider {
      private final SdkComponent sdkComponent;

      IxsafenConfigProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public IxsafenConfig get() {
        return cb0.d_2.d(this.sdkComponent.ixsafenConfig());
      }
    }

    /**
     * Only the task mapper reads supported documents through this adapter.
     */
    private static final class SupportedDocumentsRepositoryProvider implements Provider {
      private final SdkComponent sdkComponent;

      SupportedDocumentsRepositoryProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public IxsafenSupportedDocumentsRepository get() {
        return cb0.d_2.d(this.sdkComponent.ixsafenSupportedDocumentsRepository());
      }
    }

    /**
     * Remote config goes to the task mapper, the config flow, camera, capture task, document
     * upload and document capture processors, and the loading view model.
     */
    private static final class RemoteConfigProvider implements Provider {
      private final SdkComponent sdkComponent;

      RemoteConfigProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public IxsafenRemoteConfig get() {
        return cb0.d_2.d(this.sdkComponent.ixsafenRemoteConfig());
      }
    }

    /**
     * Returns the SDK's JSON parser, which is used by the task mapper, shared preferences, the
     * biometric internal repository, the NFC data repository and the JSON service.
     */
    private static final class JsonProvider implements Provider {
      private final SdkComponent sdkComponent;

      JsonProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public Json get() {
        return cb0.d_2.d(this.sdkComponent.getJsonParser());
      }
    }

    /**
     * Schedulers go to the workflow, submission and document upload repositories, to navigation,
     * and to both view models. The workflow fragment also receives schedulers, but fetched
     * directly from sdkComponent.
     */
    private static final class SchedulersProviderProvider implements Provider {
      private final SdkComponent sdkComponent;

      SchedulersProviderProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public SchedulersProvider get() {
        return cb0.d_2.d(this.sdkComponent.schedulersProvider());
      }
    }

    /**
     * Returns the application context, the only Context this graph hands to resources,
     * preferences, permissions, capture task, both biometric repositories and the activity helper
     * factory.
     */
    private static final class ContextProvider implements Provider {
      private final SdkComponent sdkComponent;

      ContextProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public Context get() {
        return cb0.d_2.d(this.sdkComponent.applicationContext());
      }
    }

    /**
     * The applicant id adapter has one consumer, the workflow repository.
     */
    private static final class ApplicantIdProvider implements Provider {
      private final SdkComponent sdkComponent;

      ApplicantIdProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public ApplicantId get() {
        return cb0.d_2.d(this.sdkComponent.provideApplicantId());
      }
    }

    /**
     * The raw Provider type lets this adapter return a plain String, the customer user hash read
     * by both biometric processors.
     */
    private static final class CustomerUserHashProvider implements Provider {
      private final SdkComponent sdkComponent;

      CustomerUserHashProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public String get() {
        return cb0.d_2.d(this.sdkComponent.provideCustomerUserHash());
      }
    }

    /**
     * The analytics adapter feeds both biometric processors and the NFC tracker.
     */
    private static final class AnalyticsProvider implements Provider {
      private final SdkComponent sdkComponent;

      AnalyticsProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public IxsafenAnalytics get() {
        return cb0.d_2.d(this.sdkComponent.ixsafenAnalytics());
      }
    }

    /**
     * The API service adapter has one consumer, the NFC data repository.
     */
    private static final class ApiServiceProvider implements Provider {
      private final SdkComponent sdkComponent;

      ApiServiceProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public IxsafenApiService get() {
        return cb0.d_2.d(this.sdkComponent.ixsafenApiService());
      }
    }

    /**
     * The token provider adapter is used only by the document upload repository.
     */
    private static final class TokenProviderProvider implements Provider {
      private final SdkComponent sdkComponent;

      TokenProviderProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public IxsafenTokenProvider get() {
        return cb0.d_2.d(this.sdkComponent.ixsafenTokenProvider());
      }
    }

    /**
     * The supported documents store adapter is read only by the document capture processor.
     */
    private static final class SupportedDocumentsStoreProvider implements Provider {
      private final SdkComponent sdkComponent;

      SupportedDocumentsStoreProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public WorkflowSupportedDocumentsStore get() {
        return cb0.d_2.d(this.sdkComponent.workflowSupportedDocumentsStore());
      }
    }

    /**
     * The NFC interactor adapter is also read only by the document capture processor.
     */
    private static final class NfcInteractorProvider implements Provider {
      private final SdkComponent sdkComponent;

      NfcInteractorProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public NfcInteractor get() {
        return cb0.d_2.d(this.sdkComponent.provideNfcInteractor());
      }
    }

    /**
     * The flow tracker adapter is passed only to the workflow view model.
     */
    private static final class FlowTrackerProvider implements Provider {
      private final SdkComponent sdkComponent;

      FlowTrackerProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public FlowTracker get() {
        return cb0.d_2.d(this.sdkComponent.flowTracker());
      }
    }

    /**
     * The waiting screen tracker adapter is passed only to the loading view model.
     */
    private static final class WaitingScreenTrackerProvider implements Provider {
      private final SdkComponent sdkComponent;

      WaitingScreenTrackerProvider(final SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public WaitingScreenTracker get() {
        return cb0.d_2.d(this.sdkComponent.waitingScreenTracker());
      }
    }
  }
}
