/*
 * Wires the payment sheet's object graph. A builder collects an Application, a SavedStateHandle
 * and a tag, and ComponentImpl then turns them into a web of provider fields in two initialization
 * passes. Objects held in those fields are shared, while private helper methods build new
 * executors, request factories, reporters and repositories on every call. PaymentSheetSubcomponent
 * adds a LoadingSkeletonAdapter and assembles the confirmation definitions and a
 * PaymentSheetViewModel on demand. LinkSubcomponentImpl and the two analytics subcomponents hang
 * off the same ComponentImpl and read its provider fields directly instead of copying them.
 */
package app.paymentsheet.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.core.Logger;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.link.account.LinkAccountHolder;
import com.stripe.android.link.account.LinkStore;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.networking.d0_2;
import com.stripe.android.paymentelement.confirmation.ConfirmationDefinition;
import com.stripe.android.paymentelement.confirmation.DefaultConfirmationHandler;
import com.stripe.android.paymentelement.confirmation.intent.DefaultIntentConfirmationInterceptor;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.b1_2;
import com.stripe.android.paymentsheet.state.PaymentElementLoader;
import com.stripe.android.ui.core.elements.d2_2;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import app.payments.errors.ErrorConfirmationDefinition;
import app.payments.link.LinkLauncherHolder;
import app.payments.link.LinkLauncherHolderFactory;
import app.payments.link.LinkViewModelFactory;
import attestation.AnalyticsSubcomponent;
import attestation.LinkSignUpHandler;
import attestation.LinkSignUpModule;
import attestation.LinkSubcomponent;
import bacs.BacsConfirmationDefinition;
import clock.ClockFactory;
import defaults.LoaderDefaultsFactory;
import deviceinfo.DeviceInfoSource;
import deviceinfo.DeviceInfoSourceFactory;
import form.PaymentSheetForm;
import inject.CachedProvider;
import inject.InstanceFactory;
import inject.Preconditions;
import inject.Provider;
import inject.SetBuilder;
import link.exception.DeviceInfoFactory;
import link.exception.LinkAccountManager;
import link.exception.LinkAccountManagerFactory;
import link.exception.LinkAuthenticatorFactory;
import linkconfirmation.LinkConfirmationDefinition;
import linkdefinition.LinkConfirmationDefinitionFactory;
import linkevents.LinkEventReporter;
import linkevents.LinkEventReporterFactory;
import linksignup.LinkSignUpHandlerFactory;
import linkui.LinkPaymentLauncherFactory;
import linkui.SheetTagFactory;
import linkui.UiFactory;
import linkui.ViewModelFactory;
import linkui.ViewModelLoader;
import linkui.ViewModelLoaderFactory;
import paymentelement.GooglePayLauncher;
import paymentelement.GooglePayLauncherFactory;
import paymentelement.PaymentElementFactory;
import paymentelement.PaymentElementModule;
import analytics3.AnalyticsTrackerFactory;
import sdkprovider.CoroutineDispatchers;
import sdkprovider.IoDispatcherProvider;
import sdkprovider.LocaleProvider;
import sdkprovider.LoggerProvider;
import sdkprovider.SdkEnvironment;
import sheetlauncher.ConfirmationHandlerFactory;
import sheetlauncher.PaymentLauncherFactory;
import sheetlauncher.PaymentSheetLauncherFactory;
import sheetstate.PaymentSheetLoaderFactory;
import sheetstate.PaymentSheetStateHolder;
import sheetstate.PaymentSheetStateHolderFactory;
import tracker.TrackerFactory;
import tracker.TrackerModule;
import tracker.TrackerProviderFactory;
import usecase.PaymentSheetUseCaseFactory;

/**
 * Holds no state of its own; all behavior lives in the nested builder, component and subcomponent
 * classes.
 */
public abstract class DaggerPaymentSheetComponent2 {

    /**
     * Returns a new builder on each call, so two callers never share partly set fields.
     */
    public static PaymentSheetComponent.Builder createBuilder() {
        return new ComponentBuilder();
    }

    /**
     * Each setter only overwrites its field, so the three setters may be called in any order, and
     * calling one twice keeps the last value.
     */
    private static final class ComponentBuilder implements PaymentSheetComponent.Builder {
        private String tag;
        private SavedStateHandle savedStateHandle;
        private Application application;

        @Override
        public PaymentSheetComponent build() {
            // All three inputs are checked before anything is constructed, so a missing setter is
            // caught here rather than partway through provider wiring.
            Preconditions.checkRequirement(this.application, Application.class);
            Preconditions.checkRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkRequirement(this.tag, String.class);
            // New module objects are created on every build, so each ComponentImpl gets its own
            // modules and its own provider graph. Calling build twice on one builder gives two
            // separate components that share only the three inputs.
            return new ComponentImpl(new PaymentElementModule(), new CoroutineDispatchers(), new SdkEnvironment(), new TrackerModule(), new PaymentMode(), this.application, this.savedStateHandle, this.tag);
        }

        @Override
        public ComponentBuilder setApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public ComponentBuilder setTag(String tag) {
            this.tag = Preconditions.checkNotNull(tag);
            return this;
        }

        @Override
        public ComponentBuilder setSavedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }
    }

    /**
     * Root graph. Its provider fields are assigned once during construction and are read
     * afterwards by the helper methods and by every nested subcomponent through its componentImpl
     * reference. Several field names do not match what the fields hold, so go by the assigned
     * factory and by the casts where each value is used.
     */
    private static final class ComponentImpl implements PaymentSheetComponent {
        /**
         * Self-reference handed to the builders so they bind to this exact instance; it is always
         * equal to this.
         */
        private final ComponentImpl componentSelf = this;
        /**
         * The raw inputs are kept next to their provider forms because helpers such as
         * createCardAccountRangeRepository, deviceInfo and confirmationHandler use them directly
         * instead of going through a provider.
         */
        private final Application application;
        private final SavedStateHandle savedStateHandle;
        private final String tag;
        private Provider applicationProvider;
        private Provider resourcesHolder;
        private Provider resourcesProvider;
        private Provider loggerProvider;
        private Provider coroutineContextProvider;
        private Provider analyticsRequestExecutorProvider;
        private Provider stripeRequestExecutorProvider;
        private Provider customerRepositoryProvider;
        private Provider linkStoreProvider;
        private Provider productUsageProvider;
        private Provider paymentAnalyticsRequestFactoryProvider;
        private Provider paymentOptionsProvider;
        /**
         * Holds the builder's tag string, not a context: it is an InstanceFactory over tag.
         * tagProvider, sheetTagProvider and the subcomponent's intent, epms and cpms providers are
         * all derived from it.
         */
        private Provider uiContextProvider;
        private Provider tagProvider;
        private Provider deviceInfoSourceProvider;
        private Provider eventReporterImpl;
        private Provider eventReporterProvider;
        private Provider googlePayFactoryProvider;
        private Provider linkProcessorProvider;
        private Provider paymentIntentEngineProvider;
        private Provider paymentCoordinatorProvider;
        private Provider navigationHandlerProvider;
        /**
         * Holds the same TrackerFactory instance that initializeFirst also passes into
         * paymentSheetLoaderProvider.
         */
        private Provider linkAccountHolderProvider2;
        private Provider paymentSheetLoaderProvider;
        private Provider paymentSheetStateHolderProvider;
        private Provider confirmationHandlerProvider;
        private Provider linkSubcomponentBuilderProvider;
        private Provider viewModelLoaderProvider;
        private Provider paymentLauncherProvider;
        private Provider accountIdProvider;
        private Provider localeProvider;
        private Provider linkInteractorProvider;
        private Provider linkHandlerProvider;
        private Provider linkFlowProvider;
        /**
         * Despite its name, this value is cast to LinkStore wherever get() is called on it in this
         * file.
         */
        private Provider deviceInfoProvider;
        private Provider cardFormProvider;
        private Provider paymentSheetFormProvider;
        private Provider paymentSheetLauncherProvider;
        /**
         * Its value is cast to com.stripe.android.paymentsheet.q_2 in createPaymentSheetViewModel.
         * The subcomponent has its own field with the same name, and that one yields a
         * GooglePayLauncher.
         */
        private Provider googlePayLauncherProvider;
        /**
         * Supplies the Boolean that intentInterceptor passes to
         * DefaultIntentConfirmationInterceptor, not an account holder.
         */
        private Provider linkAccountHolderProvider;
        private Provider subcomponentBuilderProvider;
        private Provider sheetTagProvider;
        private Provider uiProvider;
        private Provider viewModelProvider;
        /**
         * Supplies the com.stripe.android.link.c_2 used by linkAccountDefinition. It does not
         * produce PaymentSheetViewModel, which createPaymentSheetViewModel constructs directly.
         */
        private Provider paymentSheetViewModelProvider;
        private Provider savedStateProvider;
        /**
         * This is the provider whose value is cast to LinkAccountHolder. It is built from
         * savedStateProvider, so it depends on the SavedStateHandle given to the builder, and
         * LinkSubcomponentImpl also passes it to LinkAccountManagerFactory.
         */
        private Provider linkAccountHolderProvider3;

        private ComponentImpl(PaymentElementModule paymentElementModule, CoroutineDispatchers coroutineDispatchers, SdkEnvironment sdkEnvironment, TrackerModule trackerModule, PaymentMode paymentMode, Application application, SavedStateHandle savedStateHandle, String tag) {

            this.application = application;
            this.savedStateHandle = savedStateHandle;
            this.tag = tag;
            // initializeFirst has to run before initializeSecond. The second pass passes fields
            // such as paymentSheetStateHolderProvider, eventReporterProvider,
            // customerRepositoryProvider and linkStoreProvider into new factories, and if the two
            // calls were swapped those factories would receive null.
            initializeFirst(paymentElementModule, coroutineDispatchers, sdkEnvironment, trackerModule, paymentMode, application, savedStateHandle, tag);
            initializeSecond(paymentElementModule, coroutineDispatchers, sdkEnvironment, trackerModule, paymentMode, application, savedStateHandle, tag);
        }

        /**
         * Builds a new executor on every call from the shared logger and coroutine context.
         * createCardAccountRangeRepository, createPaymentAnalyticsReporter and
         * createStripeApiRepository therefore each get their own executor, separate from
         * analyticsRequestExecutorProvider.
         */
        private DefaultAnalyticsRequestExecutor createAnalyticsRequestExecutor() {
            return new DefaultAnalyticsRequestExecutor((Logger) this.loggerProvider.get(), (CoroutineContext) this.coroutineContextProvider.get());
        }

        /**
         * Constructs a new j_2 on each call from the raw application, the current product-usage
         * set and a new analytics executor; createPaymentSheetViewModel is its only caller.
         */
        private com.stripe.android.cards.j_2 createCardAccountRangeRepository() {
            return new com.stripe.android.cards.j_2(this.application, (Set) this.productUsageProvider.get(), createAnalyticsRequestExecutor());
        }

        /**
         * Each assignment here can only refer to fields set above it, because the create and a
         * calls receive whatever a field holds at that moment. Moving a line above one of its
         * inputs would pass null into that factory.
         */
        private void initializeFirst(PaymentElementModule paymentElementModule, CoroutineDispatchers coroutineDispatchers, SdkEnvironment sdkEnvironment, TrackerModule trackerModule, PaymentMode paymentMode, Application application, SavedStateHandle savedStateHandle, String tag) {
            this.applicationProvider = InstanceFactory.create(application);
            this.resourcesHolder = CachedProvider.wrap(com.stripe.android.paymentsheet.injection.l_2.a());
            this.resourcesProvider = CachedProvider.wrap(com.stripe.android.paymentsheet.injection.b_2.a());
            // The logger is built from resourcesProvider, so the resources line has to come first.
            this.loggerProvider = CachedProvider.wrap(LoggerProvider.create(sdkEnvironment, this.resourcesProvider));
            this.coroutineContextProvider = CachedProvider.wrap(IoDispatcherProvider.create(coroutineDispatchers));
            this.analyticsRequestExecutorProvider = com.stripe.android.core.networking.k_2.a(this.loggerProvider, this.coroutineContextProvider);
            this.stripeRequestExecutorProvider = com.stripe.android.payments.core.injection.g_2.a(this.applicationProvider, this.coroutineContextProvider, this.loggerProvider);
            this.customerRepositoryProvider = com.stripe.android.paymentsheet.injection.c_2.a(this.applicationProvider);
            this.linkStoreProvider = com.stripe.android.paymentsheet.injection.e_2.a(this.customerRepositoryProvider);
            this.productUsageProvider = CachedProvider.wrap(com.stripe.android.paymentsheet.injection.m_2.a());
            // Takes linkStoreProvider, which is built from customerRepositoryProvider, so both of
            // those lines must already have run.
            this.paymentAnalyticsRequestFactoryProvider = com.stripe.android.networking.e_2.a(this.applicationProvider, this.linkStoreProvider, this.productUsageProvider);
            this.paymentOptionsProvider = CachedProvider.wrap(com.stripe.android.paymentsheet.injection.a_2.a());
            this.uiContextProvider = InstanceFactory.create(tag);
            this.tagProvider = com.stripe.android.paymentsheet.injection.g_2.a(this.uiContextProvider);
            this.deviceInfoSourceProvider = DeviceInfoSourceFactory.create(this.applicationProvider);
            // The event reporter takes ten inputs, including a new ClockFactory and the
            // device-info source. eventReporterImpl is read only once, to build the wrapped
            // eventReporterProvider that consumers actually use.
            this.eventReporterImpl = com.stripe.android.paymentsheet.analytics.a_2.a(this.applicationProvider, this.resourcesHolder, this.analyticsRequestExecutorProvider, this.stripeRequestExecutorProvider, this.paymentAnalyticsRequestFactoryProvider, this.paymentOptionsProvider, this.tagProvider, this.coroutineContextProvider, ClockFactory.create(), this.deviceInfoSourceProvider);
            this.eventReporterProvider = CachedProvider.wrap(this.eventReporterImpl);
            this.googlePayFactoryProvider = CachedProvider.wrap(com.stripe.android.paymentsheet.injection.d_2.a(this.applicationProvider, this.coroutineContextProvider));
            // One AnalyticsTrackerFactory instance is both stored in linkProcessorProvider and
            // passed to PaymentElementFactory, so every later consumer of linkProcessorProvider
            // shares that same factory object.
            AnalyticsTrackerFactory analyticsTrackerFactory = AnalyticsTrackerFactory.create(this.analyticsRequestExecutorProvider, this.paymentAnalyticsRequestFactoryProvider);
            this.linkProcessorProvider = analyticsTrackerFactory;
            this.paymentIntentEngineProvider = PaymentElementFactory.create(paymentElementModule, this.applicationProvider, this.loggerProvider, analyticsTrackerFactory);
            // This provider takes seven inputs and is reused by the loader, the state holder,
            // PaymentType, UiFactory and the Link repository inside LinkSubcomponentImpl.
            this.paymentCoordinatorProvider = d0_2.a(this.applicationProvider, this.linkStoreProvider, this.coroutineContextProvider, this.productUsageProvider, this.paymentAnalyticsRequestFactoryProvider, this.analyticsRequestExecutorProvider, this.loggerProvider);
            this.navigationHandlerProvider = TrackerProviderFactory.create(trackerModule);
            // The same TrackerFactory instance goes into linkAccountHolderProvider2 and into the
            // loader. LinkSubcomponentImpl creates a separate TrackerFactory instead of reusing
            // this one.
            TrackerFactory trackerFactory = TrackerFactory.create(this.applicationProvider);
            this.linkAccountHolderProvider2 = trackerFactory;
            this.paymentSheetLoaderProvider = PaymentSheetLoaderFactory.create(this.paymentCoordinatorProvider, this.customerRepositoryProvider, this.coroutineContextProvider, this.navigationHandlerProvider, trackerFactory);
            // The state holder has to exist before the second pass, because initializeSecond
            // builds confirmationHandlerProvider from it.
            this.paymentSheetStateHolderProvider = CachedProvider.wrap(PaymentSheetStateHolderFactory.create(this.paymentCoordinatorProvider, this.customerRepositoryProvider, this.loggerProvider, this.linkProcessorProvider, this.coroutineContextProvider, this.productUsageProvider));
        }

        /**
         * Wires everything that depends on the first pass. Within this method,
         * linkSubcomponentBuilderProvider must exist before viewModelLoaderProvider, which in turn
         * feeds paymentLauncherProvider, PaymentSheetUseCaseFactory and googlePayLauncherProvider.
         */
        private void initializeSecond(PaymentElementModule paymentElementModule, CoroutineDispatchers coroutineDispatchers, SdkEnvironment sdkEnvironment, TrackerModule trackerModule, PaymentMode paymentMode, Application application, SavedStateHandle savedStateHandle, String tag) {
            this.confirmationHandlerProvider = ConfirmationHandlerFactory.create(this.paymentSheetStateHolderProvider);
            // Each request builds a fresh Link subcomponent builder bound to this component.
            this.linkSubcomponentBuilderProvider = new Provider() {
                @Override
                public LinkSubcomponent.Builder get() {
                    return new LinkSubcomponentBuilder(ComponentImpl.this.componentSelf);
                }
            };
            // Receives the builder provider rather than a built LinkSubcomponent, because building
            // one needs a LinkConfiguration, which this component does not hold.
            this.viewModelLoaderProvider = CachedProvider.wrap(ViewModelLoaderFactory.create(this.linkSubcomponentBuilderProvider));
            this.paymentLauncherProvider = PaymentLauncherFactory.create(this.viewModelLoaderProvider);
            this.accountIdProvider = com.stripe.android.paymentsheet.injection.f_2.a(this.customerRepositoryProvider);
            this.localeProvider = CachedProvider.wrap(LocaleProvider.create(sdkEnvironment));
            // One PaymentType instance is kept in linkInteractorProvider and passed to
            // PaymentSheetUseCaseFactory. It takes the same paymentMode module that PurchaseType
            // uses two lines below.
            PaymentType paymentTypeFactory = PaymentType.create(paymentMode, this.applicationProvider, this.linkStoreProvider, this.accountIdProvider, this.paymentCoordinatorProvider, this.coroutineContextProvider, this.loggerProvider, this.localeProvider, this.linkProcessorProvider);
            this.linkInteractorProvider = paymentTypeFactory;
            // Takes seven inputs, including confirmationHandlerProvider and
            // viewModelLoaderProvider from the lines above, so this line cannot move earlier.
            this.linkHandlerProvider = PaymentSheetUseCaseFactory.create(this.eventReporterProvider, paymentTypeFactory, this.coroutineContextProvider, this.confirmationHandlerProvider, this.viewModelLoaderProvider, this.resourcesHolder, this.loggerProvider);
            this.linkFlowProvider = PurchaseType.create(paymentMode, this.linkHandlerProvider);
            this.deviceInfoProvider = CachedProvider.wrap(DeviceInfoFactory.create(this.applicationProvider));
            this.cardFormProvider = d2_2.a(this.linkProcessorProvider);
            this.paymentSheetFormProvider = CachedProvider.wrap(com.stripe.android.paymentsheet.injection.k_2.a());
            // The largest provider here takes seventeen inputs, mixing component fields with new
            // factories from LoaderDefaultsFactory and LinkViewModelFactory. Its value is read as
            // a PaymentElementLoader in createPaymentSheetViewModel.
            this.paymentSheetLauncherProvider = CachedProvider.wrap(PaymentSheetLauncherFactory.create(this.googlePayFactoryProvider, this.paymentIntentEngineProvider, this.paymentSheetLoaderProvider, this.paymentSheetStateHolderProvider, LoaderDefaultsFactory.create(), this.loggerProvider, this.eventReporterProvider, this.linkProcessorProvider, this.coroutineContextProvider, this.confirmationHandlerProvider, this.paymentLauncherProvider, this.linkFlowProvider, this.deviceInfoProvider, LinkViewModelFactory.create(), this.cardFormProvider, this.deviceInfoSourceProvider, this.paymentSheetFormProvider));
            this.googlePayLauncherProvider = CachedProvider.wrap(com.stripe.android.paymentsheet.r_2.a(this.viewModelLoaderProvider));
            this.linkAccountHolderProvider = CachedProvider.wrap(com.stripe.android.paymentsheet.injection.j_2.a());
            // Unlike linkSubcomponentBuilderProvider, the builders from this provider need no
            // setter call, since LinkAnalyticsSubcomponentBuilder.build can run at once. Each get
            // returns a new builder bound to this component.
            this.subcomponentBuilderProvider = new Provider() {
                @Override
                public AnalyticsSubcomponent.Builder get() {
                    return new LinkAnalyticsSubcomponentBuilder(ComponentImpl.this.componentSelf);
                }
            };
            this.sheetTagProvider = SheetTagFactory.create(this.uiContextProvider);
            // UiFactory and ViewModelFactory are kept in locals so the same instances go into
            // uiProvider and viewModelProvider and into the next factory call.
            UiFactory uiFactory = UiFactory.create(this.paymentCoordinatorProvider, this.linkProcessorProvider);
            this.uiProvider = uiFactory;
            ViewModelFactory viewModelFactory = ViewModelFactory.create(this.sheetTagProvider, uiFactory, LinkViewModelFactory.create());
            this.viewModelProvider = viewModelFactory;
            // The wrapped result takes the analytics builder provider, the view-model factory and
            // deviceInfoProvider, which is the provider read as LinkStore.
            this.paymentSheetViewModelProvider = CachedProvider.wrap(LinkPaymentLauncherFactory.create(this.subcomponentBuilderProvider, viewModelFactory, this.deviceInfoProvider));
            this.savedStateProvider = InstanceFactory.create(savedStateHandle);
            // Built last because it needs savedStateProvider from the line above. Nothing earlier
            // in either pass reads it, but LinkSubcomponentImpl and linkAccountDefinition do
            // later.
            this.linkAccountHolderProvider3 = CachedProvider.wrap(com.stripe.android.paymentsheet.injection.i_2.a(this.savedStateProvider));
        }

        /**
         * Returns a Function0 from f_2.c over the customer repository provider. intentInterceptor
         * passes it as its last argument, next to the e_2.c function from
         * createPaymentSheetLauncherProvider.
         */
        private Function0 createGooglePayLauncherProvider() {
            return com.stripe.android.paymentsheet.injection.f_2.c(this.customerRepositoryProvider);
        }

        /**
         * Builds a new reporter on each call from a new executor and a new request factory. A
         * single createPaymentSheetViewModel call reaches this five times: directly, through
         * confirmationHandler, and through the intent interceptor, error definition and cpms
         * definition. Those five therefore hold separate reporter instances.
         */
        private com.stripe.android.payments.core.analytics.f_2 createPaymentAnalyticsReporter() {
            return new com.stripe.android.payments.core.analytics.f_2(createAnalyticsRequestExecutor(), createPaymentAnalyticsRequestFactory());
        }

        /**
         * Unlike paymentAnalyticsRequestFactoryProvider, which is wired through a factory with
         * linkStoreProvider, this builds the request factory directly from the raw application, an
         * e_2.c function and the current product-usage set.
         */
        private PaymentAnalyticsRequestFactory createPaymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(this.application, createPaymentSheetLauncherProvider(), (Set) this.productUsageProvider.get());
        }

        /**
         * The function is built from the provider object itself rather than from a resolved value,
         * and it is handed as a function to the request factory, the API repository and the intent
         * interceptor.
         */
        private Function0 createPaymentSheetLauncherProvider() {
            return com.stripe.android.paymentsheet.injection.e_2.c(this.customerRepositoryProvider);
        }

        /**
         * Creates a new DeviceInfoSource on each call from the raw application, separate from
         * deviceInfoSourceProvider; gpayDefinition is its only caller.
         */
        private DeviceInfoSource deviceInfo() {
            return new DeviceInfoSource(this.application);
        }

        /**
         * Assembles the API repository from seven pieces and builds its own request factory and
         * executor, so it shares no analytics objects with the other helpers; intentInterceptor is
         * its only caller.
         */
        private StripeApiRepository createStripeApiRepository() {
            return new StripeApiRepository(this.application, createPaymentSheetLauncherProvider(), (CoroutineContext) this.coroutineContextProvider.get(), (Set) this.productUsageProvider.get(), createPaymentAnalyticsRequestFactory(), createAnalyticsRequestExecutor(), (Logger) this.loggerProvider.get());
        }

        /**
         * Each call returns a new builder bound to this component, so every build from it gives a
         * separate subcomponent.
         */
        @Override
        public PaymentSheetChildComponent.Builder createSubcomponentBuilder() {
            return new PaymentSheetSubcomponentBuilder(this.componentSelf);
        }

        /**
         * setPaymentSheetComponent must be called before build. Its parameter is named after a
         * component but carries the LoadingSkeletonAdapter, which the subcomponent reads for its
         * sheet arguments, its state and its intent confirmation input.
         */
        private static final class PaymentSheetSubcomponentBuilder implements PaymentSheetChildComponent.Builder {
            private final ComponentImpl componentImpl;
            private LoadingSkeletonAdapter loadingSkeletonAdapter;

            private PaymentSheetSubcomponentBuilder(ComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public PaymentSheetSubcomponentBuilder setPaymentSheetComponent(LoadingSkeletonAdapter paymentSheetComponent) {
                this.loadingSkeletonAdapter = Preconditions.checkNotNull(paymentSheetComponent);
                return this;
            }

            @Override
            public PaymentSheetChildComponent build() {
                Preconditions.checkRequirement(this.loadingSkeletonAdapter, LoadingSkeletonAdapter.class);
                return new PaymentSheetSubcomponent(this.componentImpl, this.loadingSkeletonAdapter);
            }
        }

        /**
         * Per-sheet graph. Its initialize method only builds provider chains, while the
         * confirmation definitions, the registry and the confirmation handler are constructed anew
         * each time createPaymentSheetViewModel runs.
         */
        private static final class PaymentSheetSubcomponent implements PaymentSheetChildComponent {
            private final ComponentImpl componentImpl;
            private final PaymentSheetSubcomponent paymentSheetSubcomponent = this;
            private final LoadingSkeletonAdapter loadingSkeletonAdapter;
            private Provider intentConfirmationProvider;
            private com.stripe.android.payments.paymentlauncher.g_2 paymentLauncherFactory;
            private Provider paymentLauncherConfirmationProvider;
            private Provider epmsConfirmationProvider;
            private Provider cpmsConfirmationProvider;
            private com.stripe.android.googlepaylauncher.d0_2 googlePayLauncherFactory;
            /**
             * Subcomponent-level provider that yields the GooglePayLauncher for gpayDefinition; it
             * is distinct from componentImpl.googlePayLauncherProvider.
             */
            private Provider googlePayLauncherProvider;

            private PaymentSheetSubcomponent(ComponentImpl componentImpl, LoadingSkeletonAdapter loadingSkeletonAdapter) {
                this.componentImpl = componentImpl;
                this.loadingSkeletonAdapter = loadingSkeletonAdapter;
                // initialize runs inside the constructor, so every provider field is set before
                // any definition method can read it.
                initialize(loadingSkeletonAdapter);
            }

            private BacsConfirmationDefinition bacsDefinition() {
                // Built from a value returned by bacs.a_2.c(); it takes nothing from the component
                // or from the adapter.
                return new BacsConfirmationDefinition(com.stripe.android.paymentelement.confirmation.bacs.a_2.c());
            }

            /**
             * Wraps the seven definitions into a registry; each call rebuilds every definition
             * from scratch.
             */
            private com.stripe.android.paymentelement.confirmation.d_2 confirmationRegistry() {
                return com.stripe.android.paymentelement.confirmation.injection.a_2.c(confirmationDefinitions());
            }

            private com.stripe.android.paymentelement.confirmation.cpms.a_2 cpmsDefinition() {
                // Takes the raw tag, the cpms provider built in initialize and its own new
                // analytics reporter.
                return new com.stripe.android.paymentelement.confirmation.cpms.a_2(this.componentImpl.tag, this.cpmsConfirmationProvider, this.componentImpl.createPaymentAnalyticsReporter());
            }

            private DefaultConfirmationHandler.b_2 confirmationHandler() {
                // Combines a new registry with the shared SavedStateHandle, a new reporter and the
                // root's coroutine context.
                return new DefaultConfirmationHandler.b_2(confirmationRegistry(), this.componentImpl.savedStateHandle, this.componentImpl.createPaymentAnalyticsReporter(), (CoroutineContext) this.componentImpl.coroutineContextProvider.get());
            }

            private DefaultIntentConfirmationInterceptor intentInterceptor() {
                // Takes six arguments: a new API repository, a new reporter, the tag-derived
                // intent confirmation provider, the Boolean from linkAccountHolderProvider, and
                // the two functions built over the customer repository provider.
                return new DefaultIntentConfirmationInterceptor(this.componentImpl.createStripeApiRepository(), this.componentImpl.createPaymentAnalyticsReporter(), this.intentConfirmationProvider, (Boolean) this.componentImpl.linkAccountHolderProvider.get(), this.componentImpl.createPaymentSheetLauncherProvider(), this.componentImpl.createGooglePayLauncherProvider());
            }

            private ErrorConfirmationDefinition errorDefinition() {
                // Mirrors cpmsDefinition but uses the epms provider; both read componentImpl.tag
                // directly rather than through a provider.
                return new ErrorConfirmationDefinition(this.componentImpl.tag, this.epmsConfirmationProvider, this.componentImpl.createPaymentAnalyticsReporter());
            }

            private com.stripe.android.paymentelement.confirmation.gpay.a_2 gpayDefinition() {
                // Resolves the GooglePayLauncher at call time from the subcomponent's provider
                // chain, which starts at googlePayLauncherFactory in initialize.
                return new com.stripe.android.paymentelement.confirmation.gpay.a_2((GooglePayLauncher) this.googlePayLauncherProvider.get(), this.componentImpl.deviceInfo());
            }

            /**
             * Order matters here. paymentLauncherFactory must be set before
             * paymentLauncherConfirmationProvider, and googlePayLauncherFactory before
             * googlePayLauncherProvider, because each later line takes the earlier field. The
             * intent, epms and cpms providers all derive from the root's tag provider.
             */
            private void initialize(LoadingSkeletonAdapter loadingSkeletonAdapter) {
                this.intentConfirmationProvider = com.stripe.android.paymentelement.confirmation.intent.h_2.a(this.componentImpl.uiContextProvider);
                this.paymentLauncherFactory = com.stripe.android.payments.paymentlauncher.g_2.a(this.componentImpl.resourcesProvider, this.componentImpl.productUsageProvider);
                this.paymentLauncherConfirmationProvider = com.stripe.android.payments.paymentlauncher.f_2.b(this.paymentLauncherFactory);
                this.epmsConfirmationProvider = com.stripe.android.paymentelement.confirmation.epms.a_2.a(this.componentImpl.uiContextProvider);
                this.cpmsConfirmationProvider = com.stripe.android.paymentelement.confirmation.cpms.b_2.a(this.componentImpl.uiContextProvider);
                this.googlePayLauncherFactory = com.stripe.android.googlepaylauncher.d0_2.a(this.componentImpl.applicationProvider, this.componentImpl.paymentIntentEngineProvider, this.componentImpl.paymentAnalyticsRequestFactoryProvider, this.componentImpl.analyticsRequestExecutorProvider);
                this.googlePayLauncherProvider = GooglePayLauncherFactory.create(this.googlePayLauncherFactory);
            }

            private LinkConfirmationDefinition linkAccountDefinition() {
                // Resolves three root-level values. deviceInfoProvider is read here as a
                // LinkStore, and the holder comes from the SavedStateHandle-backed
                // linkAccountHolderProvider3.
                return new LinkConfirmationDefinition((com.stripe.android.link.c_2) this.componentImpl.paymentSheetViewModelProvider.get(), (LinkStore) this.componentImpl.deviceInfoProvider.get(), (LinkAccountHolder) this.componentImpl.linkAccountHolderProvider3.get());
            }

            private b1_2 paymentSheetState() {
                // Each call creates a new b1_2 from the adapter, the raw application and the
                // coroutine context; createPaymentSheetViewModel is its only caller.
                return PaymentSheetStateFactory.create(this.loadingSkeletonAdapter, this.componentImpl.application, (CoroutineContext) this.componentImpl.coroutineContextProvider.get());
            }

            private ConfirmationDefinition intentConfirmationDefinition() {
                // Uses the adapter's intent confirmation input and passes
                // customerRepositoryProvider unresolved, next to a newly built interceptor.
                return com.stripe.android.paymentelement.confirmation.intent.i_2.c(intentInterceptor(), (com.stripe.android.payments.paymentlauncher.e_2) this.paymentLauncherConfirmationProvider.get(), this.loadingSkeletonAdapter.getIntentConfirmationInput(), this.componentImpl.customerRepositoryProvider);
            }

            private ConfirmationDefinition linkConfirmationDefinition() {
                // A new SignUpSubcomponentBuilder is passed on each call and is tied to this
                // subcomponent as well as the root. LinkAnalyticsSubcomponentBuilder, by contrast,
                // only knows the root.
                return LinkConfirmationDefinitionFactory.create((LinkStore) this.componentImpl.deviceInfoProvider.get(), (ViewModelLoader) this.componentImpl.viewModelLoaderProvider.get(), new SignUpSubcomponentBuilder(this.componentImpl, this.paymentSheetSubcomponent));
            }

            private Set confirmationDefinitions() {
                // The capacity of seven matches the seven add calls, so adding or removing a
                // definition means changing both the number and the chain. Every element is built
                // anew on each call.
                return SetBuilder.withCapacity(7).add(intentConfirmationDefinition()).add(linkConfirmationDefinition()).add(bacsDefinition()).add(errorDefinition()).add(cpmsDefinition()).add(gpayDefinition()).add(linkAccountDefinition()).build();
            }

            @Override
            public PaymentSheetViewModel createPaymentSheetViewModel() {
                // Passes fourteen constructor arguments in a fixed order. Per-sheet objects (the
                // arguments from the adapter, the b1_2 state, a new confirmation handler, a new
                // card repository and a new reporter) are mixed with values drawn from the root's
                // providers, such as the event reporter, the loader and the state holder. Each
                // call yields a new view model.
                return new PaymentSheetViewModel(PaymentSheetArgsFactory.create(this.loadingSkeletonAdapter), (EventReporter) this.componentImpl.eventReporterProvider.get(), (PaymentElementLoader) this.componentImpl.paymentSheetLauncherProvider.get(), (PaymentSheetStateHolder) this.componentImpl.paymentSheetStateHolderProvider.get(), paymentSheetState(), (Logger) this.componentImpl.loggerProvider.get(), (CoroutineContext) this.componentImpl.coroutineContextProvider.get(), this.componentImpl.savedStateHandle, (com.stripe.android.paymentsheet.q_2) this.componentImpl.googlePayLauncherProvider.get(), confirmationHandler(), this.componentImpl.createCardAccountRangeRepository(), this.componentImpl.createPaymentAnalyticsReporter(), (PaymentSheetForm) this.componentImpl.paymentSheetFormProvider.get(), com.stripe.android.paymentsheet.injection.h_2.a());
            }
        }

        /**
         * Created on each call of linkConfirmationDefinition. build needs no setter and returns a
         * new CardLinkAnalyticsSubcomponent every time.
         */
        private static final class SignUpSubcomponentBuilder implements AnalyticsSubcomponent.Builder {
            private final ComponentImpl componentImpl;
            private final PaymentSheetSubcomponent paymentSheetSubcomponent;

            private SignUpSubcomponentBuilder(ComponentImpl componentImpl, PaymentSheetSubcomponent paymentSheetSubcomponent) {
                this.componentImpl = componentImpl;
                this.paymentSheetSubcomponent = paymentSheetSubcomponent;
            }

            @Override
            public AnalyticsSubcomponent build() {
                return new CardLinkAnalyticsSubcomponent(this.componentImpl, this.paymentSheetSubcomponent);
            }
        }

        /**
         * Builds its own analytics chain on construction: a c_2 factory over six root providers,
         * then a b_2 reporter over it, each wrapped. Two instances therefore never share these
         * providers.
         */
        private static final class CardLinkAnalyticsSubcomponent implements AnalyticsSubcomponent {
            private final ComponentImpl componentImpl;
            private final PaymentSheetSubcomponent paymentSheetSubcomponent;
            private final CardLinkAnalyticsSubcomponent cardLinkAnalyticsSubcomponent = this;
            private Provider linkAnalyticsFactory;
            private Provider linkAnalyticsProvider;
            private Provider cardAnalyticsReporterFactory;
            private Provider cardAnalyticsReporterProvider;

            private CardLinkAnalyticsSubcomponent(ComponentImpl componentImpl, PaymentSheetSubcomponent paymentSheetSubcomponent) {
                this.componentImpl = componentImpl;
                this.paymentSheetSubcomponent = paymentSheetSubcomponent;
                initialize();
            }

            private void initialize() {
                // Uses the same six inputs in the same order as LinkAnalyticsSubcomponent and
                // LinkSubcomponentImpl, so all three copies must be kept in step if the factory's
                // inputs change.
                this.linkAnalyticsFactory = com.stripe.android.link.analytics.c_2.a(this.componentImpl.analyticsRequestExecutorProvider, this.componentImpl.paymentAnalyticsRequestFactoryProvider, this.componentImpl.linkProcessorProvider, this.componentImpl.coroutineContextProvider, this.componentImpl.loggerProvider, this.componentImpl.paymentOptionsProvider);
                this.linkAnalyticsProvider = CachedProvider.wrap(this.linkAnalyticsFactory);
                // The reporter factory takes the wrapped analytics provider, so the wrap on the
                // line above has to happen first.
                this.cardAnalyticsReporterFactory = com.stripe.android.link.analytics.b_2.a(this.linkAnalyticsProvider);
                this.cardAnalyticsReporterProvider = CachedProvider.wrap(this.cardAnalyticsReporterFactory);
            }

            @Override
            public com.stripe.android.link.analytics.d_2 getAnalyticsReporter() {
                // Returns the reporter from the wrapped provider, cast to d_2.
                return (com.stripe.android.link.analytics.d_2) this.cardAnalyticsReporterProvider.get();
            }
        }
    }

    /**
     * setLinkConfiguration must be called before build. The root hands out these builders through
     * linkSubcomponentBuilderProvider.
     */
    private static final class LinkSubcomponentBuilder implements LinkSubcomponent.Builder {
        private final ComponentImpl componentImpl;
        private LinkConfiguration linkConfiguration;

        private LinkSubcomponentBuilder(ComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public LinkSubcomponentBuilder setLinkConfiguration(LinkConfiguration linkConfiguration) {
            this.linkConfiguration = Preconditions.checkNotNull(linkConfiguration);
            return this;
        }

        @Override
        public LinkSubcomponent build() {
            // A missing configuration is caught here, before LinkSubcomponentImpl starts wiring
            // providers that depend on it.
            Preconditions.checkRequirement(this.linkConfiguration, LinkConfiguration.class);
            return new LinkSubcomponentImpl(this.componentImpl, this.linkConfiguration);
        }
    }

    /**
     * Needs nothing beyond the root, so build can be called at once; it returns a new
     * LinkAnalyticsSubcomponent each time.
     */
    private static final class LinkAnalyticsSubcomponentBuilder implements AnalyticsSubcomponent.Builder {
        private final ComponentImpl componentImpl;

        private LinkAnalyticsSubcomponentBuilder(ComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public AnalyticsSubcomponent build() {
            return new LinkAnalyticsSubcomponent(this.componentImpl);
        }
    }

    /**
     * Per-configuration Link graph. The configuration becomes configurationProvider and feeds the
     * account manager, launcher holder, event reporter and sign-up handler. The repository,
     * analytics and networking pieces combine root providers with providers local to this
     * instance.
     */
    private static final class LinkSubcomponentImpl extends LinkSubcomponent {
        private final ComponentImpl componentImpl;
        private final LinkConfiguration linkConfiguration;
        private final LinkSubcomponentImpl linkSubcomponent = this;
        private Provider configurationProvider;
        private Provider linkDependencyProvider;
        private Provider linkRepository;
        private Provider linkRepositoryProvider;
        private Provider linkAnalyticsFactory;
        private Provider linkAnalyticsProvider;
        private Provider linkAccountManagerFactory;
        private Provider linkAccountManagerProvider;
        private Provider linkLauncherFactory;
        private Provider linkLauncherProvider;
        private Provider linkNetworkingProvider;
        private Provider linkTrackerFactory;
        private Provider linkAuthenticator;
        private Provider linkAuthenticatorProvider;
        private Provider linkEventReporterFactory;
        private Provider linkEventReporterProvider;
        private LinkSignUpHandlerFactory linkSignUpHandlerFactory;
        private Provider linkSignUpHandlerProvider;

        private LinkSubcomponentImpl(ComponentImpl componentImpl, LinkConfiguration linkConfiguration) {
            this.componentImpl = componentImpl;
            this.linkConfiguration = linkConfiguration;
            initialize(linkConfiguration);
        }

        private void initialize(LinkConfiguration linkConfiguration) {
            // Must come first, because the account manager, launcher holder, event reporter and
            // sign-up handler factories below all take configurationProvider.
            this.configurationProvider = InstanceFactory.create(linkConfiguration);
            this.linkDependencyProvider = CachedProvider.wrap(com.stripe.android.link.injection.a_2.a(this.componentImpl.loggerProvider, this.componentImpl.coroutineContextProvider));
            // The repository takes eight inputs: seven from the root plus the local
            // linkDependencyProvider created just above.
            this.linkRepository = com.stripe.android.link.repositories.a_2.a(this.componentImpl.applicationProvider, this.componentImpl.linkStoreProvider, this.componentImpl.accountIdProvider, this.componentImpl.paymentCoordinatorProvider, this.linkDependencyProvider, this.componentImpl.coroutineContextProvider, this.componentImpl.localeProvider, this.componentImpl.linkProcessorProvider);
            this.linkRepositoryProvider = CachedProvider.wrap(this.linkRepository);
            this.linkAnalyticsFactory = com.stripe.android.link.analytics.c_2.a(this.componentImpl.analyticsRequestExecutorProvider, this.componentImpl.paymentAnalyticsRequestFactoryProvider, this.componentImpl.linkProcessorProvider, this.componentImpl.coroutineContextProvider, this.componentImpl.loggerProvider, this.componentImpl.paymentOptionsProvider);
            this.linkAnalyticsProvider = CachedProvider.wrap(this.linkAnalyticsFactory);
            // Combines the SavedStateHandle-backed holder from the root with the configuration,
            // repository and analytics from this instance. The authenticator, event reporter and
            // sign-up handler below all depend on the wrapped result.
            this.linkAccountManagerFactory = LinkAccountManagerFactory.create(this.componentImpl.linkAccountHolderProvider3, this.configurationProvider, this.linkRepositoryProvider, this.linkAnalyticsProvider, this.componentImpl.linkProcessorProvider);
            this.linkAccountManagerProvider = CachedProvider.wrap(this.linkAccountManagerFactory);
            this.linkLauncherFactory = LinkLauncherHolderFactory.create(this.configurationProvider);
            this.linkLauncherProvider = CachedProvider.wrap(this.linkLauncherFactory);
            this.linkNetworkingProvider = CachedProvider.wrap(com.stripe.android.link.injection.b_2.a(this.componentImpl.applicationProvider));
            // A separate TrackerFactory instance, not the one created in initializeFirst.
            this.linkTrackerFactory = TrackerFactory.create(this.componentImpl.applicationProvider);
            // Needs the launcher holder, account manager and networking providers, so those three
            // lines must stay above it.
            this.linkAuthenticator = LinkAuthenticatorFactory.create(this.linkLauncherProvider, this.linkAccountManagerProvider, this.linkNetworkingProvider, this.componentImpl.linkProcessorProvider, this.linkTrackerFactory);
            this.linkAuthenticatorProvider = CachedProvider.wrap(this.linkAuthenticator);
            // Takes seven inputs, including the authenticator, so it must be wired after
            // linkAuthenticatorProvider.
            this.linkEventReporterFactory = LinkEventReporterFactory.create(this.linkLauncherProvider, this.linkAuthenticatorProvider, this.linkNetworkingProvider, this.linkAccountManagerProvider, this.configurationProvider, this.componentImpl.linkProcessorProvider, this.componentImpl.coroutineContextProvider);
            this.linkEventReporterProvider = CachedProvider.wrap(this.linkEventReporterFactory);
            this.linkSignUpHandlerFactory = LinkSignUpHandlerFactory.create(this.configurationProvider, this.linkAccountManagerProvider, this.linkAnalyticsProvider, this.componentImpl.loggerProvider);
            // The sign-up handler provider comes from LinkSignUpModule over the handler factory
            // and, unlike the other providers here, is not wrapped in CachedProvider.
            this.linkSignUpHandlerProvider = LinkSignUpModule.create(this.linkSignUpHandlerFactory);
        }

        @Override
        public LinkConfiguration getLinkConfiguration() {
            // Returns the configuration object passed to the builder, not a value read through
            // configurationProvider.
            return this.linkConfiguration;
        }

        @Override
        public LinkSignUpHandler getLinkSignUpHandler() {
            return (LinkSignUpHandler) this.linkSignUpHandlerProvider.get();
        }

        @Override
        public LinkAccountManager getLinkAccountManager() {
            return (LinkAccountManager) this.linkAccountManagerProvider.get();
        }

        @Override
        public LinkEventReporter getLinkEventReporter() {
            return (LinkEventReporter) this.linkEventReporterProvider.get();
        }

        /**
         * Of the values these getters expose, the launcher holder depends only on the
         * configuration, while the others need the repository and analytics chains.
         */
        @Override
        public LinkLauncherHolder getLinkPaymentLauncher() {
            return (LinkLauncherHolder) this.linkLauncherProvider.get();
        }
    }

    /**
     * Root-level analytics subcomponent served through subcomponentBuilderProvider. Its wiring
     * matches CardLinkAnalyticsSubcomponent, except that it holds no PaymentSheetSubcomponent.
     */
    private static final class LinkAnalyticsSubcomponent implements AnalyticsSubcomponent {
        private final ComponentImpl componentImpl;
        private final LinkAnalyticsSubcomponent linkAnalyticsSubcomponent = this;
        private Provider linkAnalyticsFactory;
        private Provider linkAnalyticsProvider;
        private Provider linkAnalyticsReporterFactory;
        private Provider linkAnalyticsReporterProvider;

        private LinkAnalyticsSubcomponent(ComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
            initialize();
        }

        private void initialize() {
            this.linkAnalyticsFactory = com.stripe.android.link.analytics.c_2.a(this.componentImpl.analyticsRequestExecutorProvider, this.componentImpl.paymentAnalyticsRequestFactoryProvider, this.componentImpl.linkProcessorProvider, this.componentImpl.coroutineContextProvider, this.componentImpl.loggerProvider, this.componentImpl.paymentOptionsProvider);
            this.linkAnalyticsProvider = CachedProvider.wrap(this.linkAnalyticsFactory);
            this.linkAnalyticsReporterFactory = com.stripe.android.link.analytics.b_2.a(this.linkAnalyticsProvider);
            this.linkAnalyticsReporterProvider = CachedProvider.wrap(this.linkAnalyticsReporterFactory);
        }

        @Override
        public com.stripe.android.link.analytics.d_2 getAnalyticsReporter() {
            return (com.stripe.android.link.analytics.d_2) this.linkAnalyticsReporterProvider.get();
        }
    }
}
