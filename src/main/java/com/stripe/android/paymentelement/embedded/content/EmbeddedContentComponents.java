/*
 * Wires the object graph behind the embedded payment element. A factory checks the saved state
 * handle, application and callback identifier, then builds a component whose constructor fills its
 * provider fields in four initialize passes. Each field is a factory handed earlier fields, so the
 * passes run from the application context through networking, analytics and confirmation up to the
 * configuration coordinator. Three hand-written providers hand out builders for child components:
 * one for Link analytics, one for a single Link configuration, and one for host-bound content.
 * Children reach the parent's providers through static accessors, so they share its state instead
 * of rebuilding it.
 */
package com.stripe.android.paymentelement.embedded.content;

import android.app.Application;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.cards.CardAccountRangeRepositoryProviderFactory;
import com.stripe.android.core.networking.AnalyticsRequestExecutorFactory;
import com.stripe.android.googlepaylauncher.GooglePayLauncherFactoryDelegate;
import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.link.analytics.LinkAnalyticsHelper;
import com.stripe.android.link.analytics.LinkAnalyticsHelperFactory;
import com.stripe.android.link.analytics.LinkEventsReporterFactory;
import com.stripe.android.link.injection.ConsumersApiServiceFactory;
import com.stripe.android.link.injection.IntegrityManagerFactory;
import com.stripe.android.link.repositories.LinkApiRepositoryFactory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactoryFactory;
import com.stripe.android.networking.StripeRepositoryFactory;
import com.stripe.android.paymentelement.EmbeddedPaymentElement;
import com.stripe.android.paymentelement.confirmation.ConfirmationHandlerProviderFactory;
import com.stripe.android.paymentelement.confirmation.bacs.BacsMandateLauncherProviderFactory;
import com.stripe.android.paymentelement.confirmation.cpms.CustomPaymentMethodHandlerFactory;
import com.stripe.android.paymentelement.confirmation.cvc.CvcRecollectionHandlerFactory;
import com.stripe.android.paymentelement.confirmation.cvc.CvcRecollectionLauncherProviderFactory;
import com.stripe.android.paymentelement.confirmation.epms.ExternalPaymentMethodHandlerFactory;
import com.stripe.android.paymentelement.confirmation.injection.ConfirmationRegistryFactory;
import com.stripe.android.paymentelement.confirmation.intent.IntentCallbackFactory;
import com.stripe.android.paymentelement.confirmation.intent.IntentConfirmationDefinitionFactory;
import com.stripe.android.paymentelement.confirmation.intent.IntentConfirmationInterceptorFactory;
import com.stripe.android.paymentelement.embedded.AnalyticsCallbackFactory;
import com.stripe.android.paymentelement.embedded.DurationProviderFactory;
import com.stripe.android.paymentelement.embedded.EnableLoggingFactory;
import com.stripe.android.paymentelement.embedded.EventReporterModeFactory;
import com.stripe.android.paymentelement.embedded.IntentConfirmationFlagFactory;
import com.stripe.android.paymentelement.embedded.PaymentConfigurationFactory;
import com.stripe.android.paymentelement.embedded.ProductUsageFactory;
import com.stripe.android.paymentelement.embedded.PublishableKeyFactory;
import com.stripe.android.paymentelement.embedded.SelectionChooserFactory;
import com.stripe.android.paymentelement.embedded.SheetStateHolderFactory;
import com.stripe.android.paymentelement.embedded.StripeAccountIdFactory;
import com.stripe.android.paymentelement.embedded.WorkContextFactory;
import com.stripe.android.payments.core.injection.AnalyticsHelperFactory;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherAssistedFactory;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherFactoryDelegate;
import com.stripe.android.paymentsheet.LinkHandlerFactory;
import com.stripe.android.paymentsheet.analytics.EventReporterFactory;
import com.stripe.android.paymentsheet.model.SavedSelectionRepositoryFactory;
import com.stripe.android.ui.core.elements.ElementsErrorHandlerFactory;

import analytics.AnalyticsSettingsFactory;
import attestation.AttestationCheckFactory;
import attestation.AttestationModule;
import attestation.AttestationRequestManagerFactory;
import attestationhelper.AttestationHelperFactory;
import bacsconfirmation.BacsConfirmationDefinitionFactory;
import corecommon.CommonModule;
import corecommon.CommonModuleLocaleFactory;
import corecommon.CommonModuleLoggerFactory;
import cpmconfirmation.CustomPaymentMethodConfirmationDefinitionFactory;
import cvcconfirmation.CvcConfirmationDefinitionFactory;
import element.EmbeddedPaymentElementFactory;
import embeddedinternal.ConfigurationCoordinatorFactory;
import embeddedinternal.ConfigurationHandlerFactory;
import embeddedinternal.ConfigurationLoaderFactory;
import embeddedinternal.ConfirmationHelperFactory;
import embeddedinternal.ConfirmationStarterFactory;
import embeddedinternal.ConfirmationStateHolderFactory;
import embeddedinternal.FormLauncherHelperFactory;
import embeddedinternal.InitializationStateFactory;
import embeddedinternal.LinkHandlerSupplierFactory;
import embeddedinternal.PaymentSheetHost;
import embeddedinternal.PaymentSheetHostFactory;
import embeddedinternal.SelectionPersistenceFactory;
import embeddedinternal.SheetLauncherFactory;
import embeddedinternal.StateHelperFactory;
import epmconfirmation.ExternalPaymentMethodConfirmationDefinitionFactory;
import app.payments.errors.ErrorReporterFactory;
import googlepay.GooglePayLauncherAssistedFactory;
import googlepay.GooglePayModule;
import googlepay.GooglePayRepositoryFactory;
import googlepayconfirmation.GooglePayConfirmationDefinitionFactory;
import injection.Checks;
import injection.InstanceProvider;
import injection.MemoizedProvider;
import injection.SetProvider;
import injection.ValueFactory;
import injection.ValueProvider;
import linkaccount.LinkAccountManager;
import linkaccount.LinkAccountManagerFactory;
import linkaccount.LinkAttestationCheckFactory;
import linkaccount.LinkStoreFactory;
import linkconfirmation.LinkConfirmationDefinitionFactory;
import linkcore.LinkActivityContractFactory;
import linkcore.LinkApiClientFactory;
import linkcore.LinkCallbacksFactory;
import linkcore.LinkConfigurationCoordinatorFactory;
import linkcore.LinkPaymentLauncherFactory;
import linkdata.LinkDataHandlerFactory;
import linkdata.LinkDataSource;
import linkdata.LinkDataSourceFactory;
import linkinjection.LinkAnalyticsComponent;
import linkinjection.LinkConfigurationComponent;
import linkinjection.LinkInteractor;
import linkinjection.LinkInteractorAssistedFactory;
import linkinteraction.LinkInteractorDelegate;
import linkpassthrough.LinkPassthroughConfirmationDefinitionFactory;
import linkselection.LinkSelectionHandler;
import linkselection.LinkSelectionHandlerFactory;
import loader.CustomerLoaderFactory;
import loader.LinkAccountStatusFactory;
import loader.PaymentElementLoaderFactory;
import lpm.LpmRepositoryFactory;
import repositories.CustomerRepositoryFactory;
import repositories.ElementsSessionRepositoryFactory;
import selection.CallbackHelperFactory;
import selection.EmbeddedSelectionHolderFactory;
import selection.FormHelperFactory;
import session.ApplicationIdFactory;
import session.SessionIdFactory;
import session.SessionModule;
import userlogging.UserFacingLoggerFactory;

/**
 * Dependency graph for the embedded payment element content and its Link subcomponents.
 */
public abstract class EmbeddedContentComponents {
    /**
     * Entry point to the graph; each call returns a new factory object with no fields, so
     * components built from different calls are independent.
     */
    public static ContentComponent.Factory createFactory() {
        return new ComponentFactoryImpl();
    }

    /**
     * Has no state of its own: build checks three arguments and hands them, with freshly made
     * modules, to a new component, so two build calls never share provider fields.
     */
    private static final class ComponentFactoryImpl implements ContentComponent.Factory {
        @Override
        public ContentComponent build(SavedStateHandle savedStateHandle, Application application, String callbackIdentifier,
                Integer statusBarColor) {
            // Only the saved state handle, application and callback identifier are checked;
            // statusBarColor may be null and is later wrapped with InstanceProvider.ofNullable
            // rather than InstanceProvider.of.
            Checks.requireNonNull(savedStateHandle);
            Checks.requireNonNull(application);
            Checks.requireNonNull(callbackIdentifier);
            // GooglePayModule, CommonModule, SessionModule and AttestationModule are created per
            // build, so the Google Pay repository, logger, locale, session id and attestation
            // factories of one component never receive another component's module instances.
            return new ComponentImpl(new GooglePayModule(), new CommonModule(), new SessionModule(), new AttestationModule(),
                    savedStateHandle, application, callbackIdentifier, statusBarColor);
        }
    }

    /**
     * Root component. Every ValueProvider field starts null and is assigned during construction by
     * initialize, initialize2, initialize3 and initialize4, run in that order. A factory created
     * in a pass receives field values as they are at that moment, so a field read as an argument
     * must already have been assigned by an earlier line or pass, otherwise the factory captures
     * null.
     */
    private static final class ComponentImpl implements ContentComponent {
        private ValueProvider linkPassthroughConfirmationDefinitionProvider;
        private ValueProvider localeProvider;
        private ValueProvider cvcConfirmationDefinitionProvider;
        private ValueProvider attestationRequestManagerProvider;
        private ValueProvider bacsConfirmationDefinitionProvider;
        private ValueProvider attestationHelperProvider;
        private ValueProvider externalPaymentMethodHandlerProvider;
        private ValueProvider attestationCheckProvider;
        private ValueProvider externalPaymentMethodConfirmationDefinitionProvider;
        private ValueProvider elementsErrorHandlerProvider;
        private ValueProvider customPaymentMethodHandlerProvider;
        private ValueProvider paymentElementLoaderProvider;
        private ValueProvider customPaymentMethodConfirmationDefinitionProvider;
        private ValueProvider initializationStateProvider;
        private ValueProvider googlePayRepositoryFactoryProvider;
        private ValueProvider configurationLoaderProvider;
        /**
         * Kept as the delegate type rather than a ValueProvider because
         * GooglePayLauncherAssistedFactory.provider takes the delegate itself to produce
         * googlePayLauncherFactoryProvider.
         */
        private GooglePayLauncherFactoryDelegate googlePayLauncherFactoryDelegate;
        private ValueProvider formLauncherHelperProvider;
        private ValueProvider googlePayLauncherFactoryProvider;
        private ValueProvider configurationCoordinatorProvider;
        private ValueProvider userFacingLoggerProvider;
        private ValueProvider googlePayConfirmationDefinitionProvider;
        private ValueProvider linkCallbacksProvider;
        private ValueProvider linkApiClientProvider;
        private ValueProvider linkActivityContractProvider;
        private ValueProvider linkPaymentLauncherProvider;
        private ValueProvider savedStateHandleProvider;
        private ValueProvider linkAccountHolderProvider;
        private ValueProvider linkConfirmationDefinitionProvider;
        private ValueProvider confirmationDefinitionsProvider;
        private ValueProvider confirmationRegistryProvider;
        private ValueProvider confirmationHandlerFactoryProvider;
        private ValueProvider confirmationHandlerProvider;
        private ValueProvider confirmationStarterProvider;
        private ValueProvider selectionHolderProvider;
        private ValueProvider confirmationStateHolderProvider;
        private ValueProvider analyticsHelperProvider;
        private ValueProvider contentSubcomponentFactoryProvider;
        private ValueProvider analyticsCallbackProvider;
        private ValueProvider coroutineScopeProvider;
        private ValueProvider defaultEventReporterProvider;
        private ValueProvider contentHelperProvider;
        private ValueProvider eventReporterProvider;
        private ValueProvider applicationProvider;
        private ValueProvider confirmationStateSupplierProvider;
        private ValueProvider contextProvider;
        private ValueProvider selectionChooserProvider;
        private ValueProvider paymentConfigurationProvider;
        private ValueProvider sheetStateHolderProvider;
        private ValueProvider publishableKeyProvider;
        private ValueProvider customerRepositoryProvider;
        private ValueProvider paymentAnalyticsRequestFactoryProvider;
        private ValueProvider linkHandlerProvider;
        private ValueProvider loggerProvider;
        private ValueProvider linkHandlerSupplierProvider;
        private ValueProvider analyticsRequestExecutorProvider;
        private ValueProvider cardAccountRangeRepositoryFactoryProvider;
        private ValueProvider stripeRepositoryProvider;
        private ValueProvider formHelperProvider;
        private ValueProvider errorReporterProvider;
        private ValueProvider configurationHandlerProvider;
        private ValueProvider callbackIdentifierProvider;
        private ValueProvider stateHelperProvider;
        private ValueProvider intentCallbackProvider;
        private ValueProvider confirmationStateFunctionProvider;
        private ValueProvider intentConfirmationFlagProvider;
        private ValueProvider savedSelectionStoreProvider;
        private ValueProvider stripeAccountIdProvider;
        private ValueProvider selectionDataSourceProvider;
        private ValueProvider intentConfirmationInterceptorProvider;
        private ValueProvider savedSelectionRepositoryProvider;
        /**
         * Same pattern as the Google Pay delegate: PaymentLauncherAssistedFactory.provider wraps
         * this delegate to produce paymentLauncherFactoryProvider, which feeds the intent
         * confirmation definition.
         */
        private PaymentLauncherFactoryDelegate paymentLauncherFactoryDelegate;
        private ValueProvider selectionPersistenceProvider;
        private ValueProvider paymentLauncherFactoryProvider;
        private ValueProvider selectionUpdaterProvider;
        private ValueProvider statusBarColorProvider;
        private ValueProvider prefsRepositoryProvider;
        private ValueProvider intentConfirmationDefinitionProvider;
        private ValueProvider sessionIdProvider;
        private ValueProvider linkStoreProvider;
        private ValueProvider applicationIdProvider;
        private ValueProvider linkConfigurationComponentBuilderProvider;
        private ValueProvider elementsSessionRepositoryProvider;
        private ValueProvider linkConfigurationCoordinatorProvider;
        private ValueProvider customerLoaderProvider;
        private ValueProvider linkAnalyticsComponentBuilderProvider;
        private ValueProvider linkAccountStatusProvider;
        /**
         * Field initializers run before the constructor body, so this self reference is set before
         * initialize runs and the anonymous builder providers can hand it to child builders.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Second pass: builds the confirmation definitions, the registry over them and the handler
         * and starter on top, plus the saved-state-backed Link account holder and selection
         * holder. It relies on the Link store, Link coordinator, Link analytics builder, callback
         * identifier, error reporter, networking providers, intent confirmation definition and
         * coroutine scope, all already set by initialize.
         */
        private void initialize2(GooglePayModule googlePayModule, CommonModule commonModule, SessionModule sessionModule,
                AttestationModule attestationModule, SavedStateHandle savedStateHandle, Application application,
                String callbackIdentifier, Integer statusBarColor) {
            // Reads linkStoreProvider, linkConfigurationCoordinatorProvider and
            // linkAnalyticsComponentBuilderProvider, all assigned in initialize; moving this line
            // ahead of that pass would hand the factory null providers.
            linkPassthroughConfirmationDefinitionProvider = LinkPassthroughConfirmationDefinitionFactory.create(linkStoreProvider,
                    linkConfigurationCoordinatorProvider, linkAnalyticsComponentBuilderProvider);
            cvcConfirmationDefinitionProvider = CvcConfirmationDefinitionFactory.create(CvcRecollectionHandlerFactory.create(),
                    CvcRecollectionLauncherProviderFactory.create());
            bacsConfirmationDefinitionProvider = BacsConfirmationDefinitionFactory.create(BacsMandateLauncherProviderFactory.create());
            // The assignment stores the factory in the ValueProvider field, while the cast back
            // gives a local of the concrete factory type, which is what the external payment
            // method definition on the next line is handed.
            ExternalPaymentMethodHandlerFactory externalPaymentMethodHandlerFactory = (ExternalPaymentMethodHandlerFactory) (externalPaymentMethodHandlerProvider = ExternalPaymentMethodHandlerFactory.create(callbackIdentifierProvider));
            externalPaymentMethodConfirmationDefinitionProvider = ExternalPaymentMethodConfirmationDefinitionFactory.create(
                    callbackIdentifierProvider, externalPaymentMethodHandlerFactory, errorReporterProvider);
            // Custom payment methods follow the same shape as external ones: a handler built from
            // the callback identifier, then a definition that also takes errorReporterProvider.
            CustomPaymentMethodHandlerFactory customPaymentMethodHandlerFactory = (CustomPaymentMethodHandlerFactory) (customPaymentMethodHandlerProvider = CustomPaymentMethodHandlerFactory.create(callbackIdentifierProvider));
            customPaymentMethodConfirmationDefinitionProvider = CustomPaymentMethodConfirmationDefinitionFactory.create(
                    callbackIdentifierProvider, customPaymentMethodHandlerFactory, errorReporterProvider);
            // The repository factory is built from the per-component GooglePayModule; the same
            // field is reused in initialize4 as an input to the payment element loader, so Google
            // Pay launching and element loading are handed one factory object.
            GooglePayRepositoryFactory googlePayRepositoryFactory = (GooglePayRepositoryFactory) (googlePayRepositoryFactoryProvider = GooglePayRepositoryFactory.create(googlePayModule, contextProvider, loggerProvider, errorReporterProvider));
            googlePayLauncherFactoryDelegate = GooglePayLauncherFactoryDelegate.create(contextProvider, googlePayRepositoryFactory,
                    paymentAnalyticsRequestFactoryProvider, analyticsRequestExecutorProvider);
            // googlePayLauncherFactoryProvider wraps the delegate; the Google Pay confirmation
            // definition below takes it together with the user facing logger factory.
            googlePayLauncherFactoryProvider = GooglePayLauncherAssistedFactory.provider(googlePayLauncherFactoryDelegate);
            UserFacingLoggerFactory userFacingLoggerFactory = (UserFacingLoggerFactory) (userFacingLoggerProvider = UserFacingLoggerFactory.create(contextProvider));
            googlePayConfirmationDefinitionProvider = GooglePayConfirmationDefinitionFactory.create(googlePayLauncherFactoryProvider,
                    userFacingLoggerFactory);
            linkCallbacksProvider = LinkCallbacksFactory.create(callbackIdentifierProvider);
            // The Link API client sits on the shared stripeRepositoryProvider; the activity
            // contract on the next line combines it with Link callbacks built from the callback
            // identifier and a Link data handler factory.
            LinkApiClientFactory linkApiClientFactory = (LinkApiClientFactory) (linkApiClientProvider = LinkApiClientFactory.create(stripeRepositoryProvider, errorReporterProvider));
            LinkActivityContractFactory linkActivityContractFactory = (LinkActivityContractFactory) (linkActivityContractProvider = LinkActivityContractFactory.create(linkCallbacksProvider, linkApiClientFactory, LinkDataHandlerFactory.create()));
            // The Link payment launcher is wrapped with MemoizedProvider.wrap and, in this class,
            // read only by the Link confirmation definition below; it also takes the Link
            // analytics builder provider, which creates a new LinkSubcomponentImpl on each get.
            linkPaymentLauncherProvider = MemoizedProvider.wrap(LinkPaymentLauncherFactory.create(linkAnalyticsComponentBuilderProvider,
                    linkActivityContractFactory, linkStoreProvider));
            // First assignment of savedStateHandleProvider; every factory reading it, from the
            // Link account holder here to the loaders in initialize4, is created after this line,
            // which keeps them from capturing null.
            savedStateHandleProvider = InstanceProvider.of(savedStateHandle);
            // The Link account holder is built from the saved state handle;
            // LinkConfigSubcomponentImpl fetches this same provider through
            // getLinkAccountHolderProvider, so every Link configuration child shares the parent's
            // account holder provider.
            linkAccountHolderProvider = MemoizedProvider.wrap(LinkAccountHolderFactory.create(savedStateHandleProvider));
            linkConfirmationDefinitionProvider = LinkConfirmationDefinitionFactory.create(linkPaymentLauncherProvider, linkStoreProvider,
                    linkAccountHolderProvider);
            // Set of every confirmation definition available to the confirmation registry.
            confirmationDefinitionsProvider = SetProvider.builder(8, 0)
                    .add(intentConfirmationDefinitionProvider)
                    .add(linkPassthroughConfirmationDefinitionProvider)
                    .add(cvcConfirmationDefinitionProvider)
                    .add(bacsConfirmationDefinitionProvider)
                    .add(externalPaymentMethodConfirmationDefinitionProvider)
                    .add(customPaymentMethodConfirmationDefinitionProvider)
                    .add(googlePayConfirmationDefinitionProvider)
                    .add(linkConfirmationDefinitionProvider)
                    .build();
            // The registry receives the set of eight definitions assembled above, the SetProvider
            // builder's first argument being that same count of 8.
            confirmationRegistryProvider = ConfirmationRegistryFactory.create(confirmationDefinitionsProvider);
            // The handler factory joins the registry with the saved state handle, error reporter
            // and a work context; the handler on the next line adds the component's coroutine
            // scope.
            confirmationHandlerFactoryProvider = ConfirmationHandlerProviderFactory.create(confirmationRegistryProvider,
                    savedStateHandleProvider, errorReporterProvider, WorkContextFactory.create());
            confirmationHandlerProvider = MemoizedProvider.wrap(ConfirmationHandlerFactory.create(confirmationHandlerFactoryProvider,
                    coroutineScopeProvider));
            // The starter wraps the handler with the same coroutine scope; ContentSubcomponentImpl
            // reaches it through getConfirmationStarterProvider to build its confirmation helper,
            // so each content child starts confirmations through this parent-level provider.
            confirmationStarterProvider = MemoizedProvider.wrap(ConfirmationStarterFactory.create(confirmationHandlerProvider,
                    coroutineScopeProvider));
            // The selection holder is built from the saved state handle and is read by many later
            // factories, from the confirmation state holder and chooser to the form helper,
            // coordinator and each content child.
            selectionHolderProvider = MemoizedProvider.wrap(EmbeddedSelectionHolderFactory.create(savedStateHandleProvider));
        }

        /**
         * Third pass: confirmation state, analytics and event reporting, selection choosing,
         * customer and Link handling, configuration handling, persistence of the chosen selection,
         * and the elements session repository used when loading.
         */
        private void initialize3(GooglePayModule googlePayModule, CommonModule commonModule, SessionModule sessionModule,
                AttestationModule attestationModule, SavedStateHandle savedStateHandle, Application application,
                String callbackIdentifier, Integer statusBarColor) {
            // Example of the ordering rule: the confirmation state holder reads
            // savedStateHandleProvider and selectionHolderProvider from initialize2 and
            // coroutineScopeProvider from initialize, so it can only be built in this pass or
            // later.
            confirmationStateHolderProvider = MemoizedProvider.wrap(ConfirmationStateHolderFactory.create(savedStateHandleProvider,
                    selectionHolderProvider, coroutineScopeProvider));
            // The analytics helper and the event reporter below both draw on contextProvider,
            // loggerProvider and the request executor built in initialize.
            analyticsHelperProvider = AnalyticsHelperFactory.create(contextProvider, WorkContextFactory.create(), loggerProvider);
            analyticsCallbackProvider = AnalyticsCallbackFactory.create(callbackIdentifierProvider);
            // The default reporter gathers context, request executor, analytics helper, request
            // factory, duration, analytics callback, analytics settings and the user facing
            // logger; nothing reads it directly except the wrapper on the next line.
            defaultEventReporterProvider = EventReporterFactory.create(contextProvider, EventReporterModeFactory.create(),
                    analyticsRequestExecutorProvider, analyticsHelperProvider, paymentAnalyticsRequestFactoryProvider,
                    DurationProviderFactory.create(), analyticsCallbackProvider, WorkContextFactory.create(),
                    AnalyticsSettingsFactory.create(), userFacingLoggerProvider);
            // Consumers take eventReporterProvider, the MemoizedProvider wrapper around the
            // default reporter: the configuration handler, attestation helper, both loaders, the
            // form launcher helper, and content children through getEventReporterProvider.
            eventReporterProvider = MemoizedProvider.wrap(defaultEventReporterProvider);
            // The supplier reads the confirmation state holder; the concrete-typed local is what
            // the selection chooser on the next line is handed.
            ConfirmationStateSupplierFactory confirmationStateSupplierFactory = (ConfirmationStateSupplierFactory) (confirmationStateSupplierProvider = ConfirmationStateSupplierFactory.create(confirmationStateHolderProvider));
            // The selection chooser combines saved state, the selection holder and confirmation
            // state; it is also handed to the configuration handler and state helper here and to
            // the sheet launcher in each content child.
            selectionChooserProvider = MemoizedProvider.wrap(SelectionChooserFactory.create(savedStateHandleProvider,
                    selectionHolderProvider, confirmationStateSupplierFactory));
            sheetStateHolderProvider = MemoizedProvider.wrap(SheetStateHolderFactory.create());
            // The customer repository depends on paymentConfigurationProvider and
            // stripeRepositoryProvider from initialize; the customer loader in initialize4 reads
            // this same field.
            customerRepositoryProvider = MemoizedProvider.wrap(CustomerRepositoryFactory.create(stripeRepositoryProvider,
                    paymentConfigurationProvider, loggerProvider, errorReporterProvider, WorkContextFactory.create(),
                    ProductUsageFactory.create()));
            // The Link handler depends only on the Link configuration coordinator;
            // LinkHandlerSupplierFactory wraps it so the configuration handler receives the
            // supplier rather than the handler provider itself.
            linkHandlerProvider = MemoizedProvider.wrap(LinkHandlerFactory.create(linkConfigurationCoordinatorProvider));
            linkHandlerSupplierProvider = LinkHandlerSupplierFactory.create(linkHandlerProvider);
            // The card account range repository factory uses context, product usage and the
            // analytics request executor; its concrete-typed local goes to the form helper.
            CardAccountRangeRepositoryProviderFactory cardAccountRangeRepositoryFactory = (CardAccountRangeRepositoryProviderFactory) (cardAccountRangeRepositoryFactoryProvider = CardAccountRangeRepositoryProviderFactory.create(contextProvider, ProductUsageFactory.create(), analyticsRequestExecutorProvider));
            // The form helper is not wrapped with MemoizedProvider.wrap, unlike most neighbours;
            // it is passed to the configuration handler and, in initialize4, to the form launcher
            // helper.
            formHelperProvider = FormHelperFactory.create(linkConfigurationCoordinatorProvider, selectionHolderProvider,
                    cardAccountRangeRepositoryFactory, savedStateHandleProvider);
            // The configuration handler takes twelve inputs spanning scope, saved state, event
            // reporting, sheet state, customers, selection, Link, forms and confirmation; each one
            // is assigned above in this pass or an earlier one.
            configurationHandlerProvider = MemoizedProvider.wrap(ConfigurationHandlerFactory.create(coroutineScopeProvider,
                    savedStateHandleProvider, eventReporterProvider, WorkContextFactory.create(), sheetStateHolderProvider,
                    customerRepositoryProvider, selectionHolderProvider, linkHandlerSupplierProvider, selectionChooserProvider,
                    formHelperProvider, confirmationHandlerProvider, confirmationStateHolderProvider));
            // The state helper bundles selection holder, chooser, confirmation state holder and
            // configuration handler, so it must follow the handler's assignment; content children
            // pass it to the callback helper and the element.
            stateHelperProvider = StateHelperFactory.create(selectionHolderProvider, selectionChooserProvider,
                    confirmationStateHolderProvider, configurationHandlerProvider);
            // This function provider reads the confirmation state holder; it becomes the Function0
            // argument of the SelectionUpdater built below.
            confirmationStateFunctionProvider = ConfirmationStateFunctionFactory.create(confirmationStateHolderProvider);
            // The saved selection store and data source are both built from the context; the
            // repository on the following lines combines them, and selection persistence adds the
            // context again.
            savedSelectionStoreProvider = SavedSelectionStoreFactory.create(contextProvider);
            selectionDataSourceProvider = MemoizedProvider.wrap(SelectionDataSourceFactory.create(contextProvider));
            savedSelectionRepositoryProvider = SavedSelectionRepositoryFactory.create(savedSelectionStoreProvider,
                    selectionDataSourceProvider);
            SelectionPersistenceFactory selectionPersistenceFactory = (SelectionPersistenceFactory) (selectionPersistenceProvider = SelectionPersistenceFactory.create(savedSelectionRepositoryProvider, contextProvider));
            // SelectionHolderFactory yields a SelectionUpdater from the scope, selection holder,
            // confirmation state function and selection persistence; the embedded payment element
            // reads it via getSelectionUpdaterProvider.
            selectionUpdaterProvider = MemoizedProvider.wrap(SelectionHolderFactory.create(coroutineScopeProvider,
                    selectionHolderProvider, confirmationStateFunctionProvider, selectionPersistenceFactory));
            // The prefs repository is built here but first read in initialize4 by the payment
            // element loader.
            prefsRepositoryProvider = PrefsRepositoryProviderFactory.create(contextProvider, WorkContextFactory.create());
            // Session id comes from the per-component SessionModule and application id from the
            // application provider; the elements session repository combines both with the Stripe
            // repository and payment configuration.
            sessionIdProvider = SessionIdFactory.create(sessionModule);
            applicationIdProvider = ApplicationIdFactory.create(applicationProvider);
            elementsSessionRepositoryProvider = ElementsSessionRepositoryFactory.create(stripeRepositoryProvider,
                    paymentConfigurationProvider, WorkContextFactory.create(), sessionIdProvider, applicationIdProvider);
        }

        /**
         * Fourth pass: customer and Link status loading, locale and attestation, the payment
         * element loader, and the configuration loader and coordinator at the top of the loading
         * path.
         */
        private void initialize4(GooglePayModule googlePayModule, CommonModule commonModule, SessionModule sessionModule,
                AttestationModule attestationModule, SavedStateHandle savedStateHandle, Application application,
                String callbackIdentifier, Integer statusBarColor) {
            // The customer loader reuses the customer repository from initialize3 and is read
            // twice below, by the attestation helper and the payment element loader.
            customerLoaderProvider = CustomerLoaderFactory.create(customerRepositoryProvider);
            linkAccountStatusProvider = LinkAccountStatusFactory.create(linkConfigurationCoordinatorProvider);
            // Locale comes from the per-component CommonModule; it is also exposed to Link
            // configuration children for their API repository.
            localeProvider = MemoizedProvider.wrap(CommonModuleLocaleFactory.create(commonModule));
            // The attestation request manager draws on application, publishable key, Stripe
            // account id, Stripe repository, logger, locale and error reporter, with locale taken
            // from the line above.
            AttestationRequestManagerFactory attestationRequestManagerFactory = (AttestationRequestManagerFactory) (attestationRequestManagerProvider = AttestationRequestManagerFactory.create(attestationModule, applicationProvider, publishableKeyProvider, stripeAccountIdProvider, stripeRepositoryProvider, WorkContextFactory.create(), loggerProvider, localeProvider, errorReporterProvider));
            // The attestation helper sits on the event reporter, the request manager, the customer
            // loader and the Link configuration coordinator; AttestationCheckFactory then binds it
            // to the per-component AttestationModule.
            attestationHelperProvider = AttestationHelperFactory.create(eventReporterProvider, attestationRequestManagerFactory,
                    WorkContextFactory.create(), customerLoaderProvider, linkConfigurationCoordinatorProvider,
                    EventReporterModeFactory.create(), loggerProvider);
            attestationCheckProvider = AttestationCheckFactory.create(attestationModule, attestationHelperProvider);
            elementsErrorHandlerProvider = ElementsErrorHandlerFactory.create(errorReporterProvider);
            // The loader is the widest node: prefs, Google Pay repository factory, elements
            // session and customer repositories, event reporting, customer and Link status
            // loaders, attestation check, Link store and error handling all flow into it, so it
            // can only be built in this last pass.
            paymentElementLoaderProvider = MemoizedProvider.wrap(PaymentElementLoaderFactory.create(prefsRepositoryProvider,
                    googlePayRepositoryFactoryProvider, elementsSessionRepositoryProvider, customerRepositoryProvider,
                    LpmRepositoryFactory.create(), loggerProvider, eventReporterProvider, errorReporterProvider,
                    WorkContextFactory.create(), customerLoaderProvider, linkAccountStatusProvider, attestationCheckProvider,
                    linkStoreProvider, LinkDataHandlerFactory.create(), elementsErrorHandlerProvider, userFacingLoggerProvider,
                    CvcRecollectionHandlerFactory.create()));
            // The initialization state is built from saved state and is read by the configuration
            // loader and by each content child's sheet launcher.
            initializationStateProvider = MemoizedProvider.wrap(InitializationStateFactory.create(savedStateHandleProvider));
            // The configuration loader combines the payment element loader with saved state,
            // initialization state and event reporting; it is passed unwrapped to the coordinator
            // below.
            configurationLoaderProvider = ConfigurationLoaderFactory.create(paymentElementLoaderProvider, savedStateHandleProvider,
                    initializationStateProvider, eventReporterProvider);
            FormLauncherHelperFactory formLauncherHelperFactory = (FormLauncherHelperFactory) (formLauncherHelperProvider = FormLauncherHelperFactory.create(savedStateHandleProvider, formHelperProvider, eventReporterProvider, coroutineScopeProvider));
            // Top of the loading path: the coordinator ties confirmation state, configuration
            // loader, selection holder, form launcher helper, state helper and scope; the embedded
            // payment element obtains it through getConfigurationCoordinatorProvider.
            configurationCoordinatorProvider = MemoizedProvider.wrap(ConfigurationCoordinatorFactory.create(
                    confirmationStateHolderProvider, configurationLoaderProvider, selectionHolderProvider,
                    formLauncherHelperFactory, stateHelperProvider, coroutineScopeProvider));
        }

        /**
         * Static accessors like this one let LinkSubcomponentImpl, LinkConfigSubcomponentImpl and
         * ContentSubcomponentImpl read the parent's provider fields; each returns the field's
         * value at call time, so a child built after construction sees the providers assigned by
         * the four passes.
         */
        static ValueProvider getApplicationProvider(ComponentImpl component) {
            return component.applicationProvider;
        }

        static ValueProvider getEventReporterProvider(ComponentImpl component) {
            return component.eventReporterProvider;
        }

        static ValueProvider getAnalyticsRequestExecutorProvider(ComponentImpl component) {
            return component.analyticsRequestExecutorProvider;
        }

        static ValueProvider getConfigurationCoordinatorProvider(ComponentImpl component) {
            return component.configurationCoordinatorProvider;
        }

        static ValueProvider getConfigurationHandlerProvider(ComponentImpl component) {
            return component.configurationHandlerProvider;
        }

        static ValueProvider getStateHelperProvider(ComponentImpl component) {
            return component.stateHelperProvider;
        }

        static ValueProvider getSelectionUpdaterProvider(ComponentImpl component) {
            return component.selectionUpdaterProvider;
        }

        static ValueProvider getConfirmationStarterProvider(ComponentImpl component) {
            return component.confirmationStarterProvider;
        }

        static ValueProvider getConfirmationStateHolderProvider(ComponentImpl component) {
            return component.confirmationStateHolderProvider;
        }

        /**
         * Returns the self reference; the anonymous builder providers call it with
         * ComponentImpl.this, which yields that same object.
         */
        static ComponentImpl getComponentImpl(ComponentImpl component) {
            return component.componentImpl;
        }

        static ValueProvider getSelectionHolderProvider(ComponentImpl component) {
            return component.selectionHolderProvider;
        }

        static ValueProvider getPaymentAnalyticsRequestFactoryProvider(ComponentImpl component) {
            return component.paymentAnalyticsRequestFactoryProvider;
        }

        static ValueProvider getCallbackIdentifierProvider(ComponentImpl component) {
            return component.callbackIdentifierProvider;
        }

        static ValueProvider getSelectionChooserProvider(ComponentImpl component) {
            return component.selectionChooserProvider;
        }

        static ValueProvider getLocaleProvider(ComponentImpl component) {
            return component.localeProvider;
        }

        static ValueProvider getLoggerProvider(ComponentImpl component) {
            return component.loggerProvider;
        }

        static ValueProvider getPublishableKeyProvider(ComponentImpl component) {
            return component.publishableKeyProvider;
        }

        static ValueProvider getStripeAccountIdProvider(ComponentImpl component) {
            return component.stripeAccountIdProvider;
        }

        /**
         * Link configuration children use this to share the account holder provider with the
         * parent's Link confirmation path.
         */
        static ValueProvider getLinkAccountHolderProvider(ComponentImpl component) {
            return component.linkAccountHolderProvider;
        }

        static ValueProvider getErrorReporterProvider(ComponentImpl component) {
            return component.errorReporterProvider;
        }

        static ValueProvider getSavedStateHandleProvider(ComponentImpl component) {
            return component.savedStateHandleProvider;
        }

        static ValueProvider getInitializationStateProvider(ComponentImpl component) {
            return component.initializationStateProvider;
        }

        /**
         * This provider was made with InstanceProvider.ofNullable, so its value can be null; the
         * sheet launcher in each content child receives it.
         */
        static ValueProvider getStatusBarColorProvider(ComponentImpl component) {
            return component.statusBarColorProvider;
        }

        static ValueProvider getStripeRepositoryProvider(ComponentImpl component) {
            return component.stripeRepositoryProvider;
        }

        /**
         * First pass: the three anonymous builder providers, coroutine scope, content helper,
         * application context, payment configuration with key and account id, logging, networking,
         * error reporting, callback identifier, intent confirmation, Link store and Link
         * configuration coordinator. These are the roots that the later passes read.
         */
        private void initialize(GooglePayModule googlePayModule, CommonModule commonModule, SessionModule sessionModule,
                AttestationModule attestationModule, SavedStateHandle savedStateHandle, Application application,
                String callbackIdentifier, Integer statusBarColor) {
            // A new ContentSubcomponentBuilder is returned on every get; the builder reads parent
            // fields only when createContent runs, so it can be defined before the fields its
            // children later read.
            contentSubcomponentFactoryProvider = new ValueProvider() {
                @Override
                public ContentSubcomponent.Factory get() {
                    return new ContentSubcomponentBuilder(ComponentImpl.getComponentImpl(ComponentImpl.this));
                }
            };
            // One coroutine scope provider is shared by the content helper, confirmation handler
            // and starter, state holders, configuration handler, selection updater, form launcher
            // helper and coordinator.
            coroutineScopeProvider = MemoizedProvider.wrap(CoroutineScopeFactory.create());
            // getContentSubcomponentBuilder returns this provider's value; it combines the content
            // builder provider with the scope, giving the content helper a way to create
            // host-bound children.
            contentHelperProvider = MemoizedProvider.wrap(EmbeddedContentHelperFactory.create(contentSubcomponentFactoryProvider,
                    coroutineScopeProvider));
            // The application is wrapped as an instance; the context, application id, attestation
            // and Link providers derive from it.
            applicationProvider = InstanceProvider.of(application);
            contextProvider = ApplicationContextFactory.create(applicationProvider);
            // Payment configuration comes from the context, and both the publishable key and the
            // Stripe account id are derived from it; the key feeds the request factory, Stripe
            // repository, intent interceptor, attestation and Link API repository.
            paymentConfigurationProvider = PaymentConfigurationFactory.create(contextProvider);
            PublishableKeyFactory publishableKeyFactory = (PublishableKeyFactory) (publishableKeyProvider = PublishableKeyFactory.create(paymentConfigurationProvider));
            paymentAnalyticsRequestFactoryProvider = PaymentAnalyticsRequestFactoryFactory.create(contextProvider,
                    publishableKeyFactory, ProductUsageFactory.create());
            // The logger is built from CommonModule and the logging flag; the analytics executor,
            // Stripe repository, Google Pay, attestation and Link providers all take it.
            loggerProvider = MemoizedProvider.wrap(CommonModuleLoggerFactory.create(commonModule, EnableLoggingFactory.create()));
            analyticsRequestExecutorProvider = AnalyticsRequestExecutorFactory.create(loggerProvider, WorkContextFactory.create());
            // The Stripe repository joins context, key, product usage, request factory, request
            // executor and logger, and is the network base for customers, elements session, intent
            // interception, attestation and Link.
            stripeRepositoryProvider = StripeRepositoryFactory.create(contextProvider, publishableKeyProvider,
                    WorkContextFactory.create(), ProductUsageFactory.create(), paymentAnalyticsRequestFactoryProvider,
                    analyticsRequestExecutorProvider, loggerProvider);
            // The error reporter uses the same executor and request factory as analytics and is
            // handed to most confirmation, Link and loading factories.
            errorReporterProvider = ErrorReporterFactory.create(analyticsRequestExecutorProvider,
                    paymentAnalyticsRequestFactoryProvider);
            // The callback identifier, checked non-null in build, is what the intent, external,
            // custom, Link and analytics callback factories receive, as do each content child's
            // sheet launcher and payment sheet host.
            callbackIdentifierProvider = InstanceProvider.of(callbackIdentifier);
            intentCallbackProvider = IntentCallbackFactory.create(callbackIdentifierProvider);
            intentConfirmationFlagProvider = MemoizedProvider.wrap(IntentConfirmationFlagFactory.create());
            StripeAccountIdFactory stripeAccountIdFactory = (StripeAccountIdFactory) (stripeAccountIdProvider = StripeAccountIdFactory.create(paymentConfigurationProvider));
            // The interceptor draws on the Stripe repository, error reporter, intent callback,
            // confirmation flag, key and account id; through the intent definition below it
            // reaches the confirmation definition set.
            intentConfirmationInterceptorProvider = IntentConfirmationInterceptorFactory.create(stripeRepositoryProvider,
                    errorReporterProvider, intentCallbackProvider, intentConfirmationFlagProvider, publishableKeyProvider,
                    stripeAccountIdFactory);
            paymentLauncherFactoryDelegate = PaymentLauncherFactoryDelegate.create(EnableLoggingFactory.create(),
                    ProductUsageFactory.create());
            paymentLauncherFactoryProvider = PaymentLauncherAssistedFactory.provider(paymentLauncherFactoryDelegate);
            // ofNullable accepts the unchecked statusBarColor; the local keeps the ValueFactory
            // type for the intent definition on the next line.
            ValueFactory statusBarColorFactory = (ValueFactory) (statusBarColorProvider = InstanceProvider.ofNullable(statusBarColor));
            intentConfirmationDefinitionProvider = IntentConfirmationDefinitionFactory.create(intentConfirmationInterceptorProvider,
                    paymentLauncherFactoryProvider, statusBarColorFactory, paymentConfigurationProvider);
            // The Link store is read by Link passthrough, the Link payment launcher and
            // confirmation definition, and the payment element loader.
            linkStoreProvider = MemoizedProvider.wrap(LinkStoreFactory.create(contextProvider));
            // Hands out a new LinkConfigSubcomponentBuilder on every get, so each configured child
            // gets its own providers while sharing the parent's account holder, logger and
            // networking.
            linkConfigurationComponentBuilderProvider = new ValueProvider() {
                @Override
                public LinkConfigurationComponent.Builder get() {
                    return new LinkConfigSubcomponentBuilder(ComponentImpl.getComponentImpl(ComponentImpl.this));
                }
            };
            // The Link configuration coordinator builds configuration children through the
            // provider above; it is read by Link passthrough, the Link handler, form helper, Link
            // account status and attestation helper.
            linkConfigurationCoordinatorProvider = MemoizedProvider.wrap(
                    LinkConfigurationCoordinatorFactory.create(linkConfigurationComponentBuilderProvider));
            // A new LinkSubcomponentBuilder per get, so each Link analytics component has its own
            // events reporter and analytics helper providers.
            linkAnalyticsComponentBuilderProvider = new ValueProvider() {
                @Override
                public LinkAnalyticsComponent.Builder get() {
                    return new LinkSubcomponentBuilder(ComponentImpl.getComponentImpl(ComponentImpl.this));
                }
            };
        }

        /**
         * The only ContentComponent method implemented here; it returns contentHelperProvider's
         * value cast to EmbeddedContentHelper.
         */
        @Override
        public EmbeddedContentHelper getContentSubcomponentBuilder() {
            return (EmbeddedContentHelper) contentHelperProvider.get();
        }

        /**
         * Runs the four passes in order; swapping them would pass null providers, for example
         * initialize3 needs savedStateHandleProvider set in initialize2, and initialize2 needs
         * linkStoreProvider set in initialize.
         */
        private ComponentImpl(GooglePayModule googlePayModule, CommonModule commonModule, SessionModule sessionModule,
                AttestationModule attestationModule, SavedStateHandle savedStateHandle, Application application,
                String callbackIdentifier, Integer statusBarColor) {
            initialize(googlePayModule, commonModule, sessionModule, attestationModule, savedStateHandle, application,
                    callbackIdentifier, statusBarColor);
            initialize2(googlePayModule, commonModule, sessionModule, attestationModule, savedStateHandle, application,
                    callbackIdentifier, statusBarColor);
            initialize3(googlePayModule, commonModule, sessionModule, attestationModule, savedStateHandle, application,
                    callbackIdentifier, statusBarColor);
            initialize4(googlePayModule, commonModule, sessionModule, attestationModule, savedStateHandle, application,
                    callbackIdentifier, statusBarColor);
        }
    }

    /**
     * Link analytics child: builds an events reporter and, on top of it, an analytics helper from
     * the parent's request executor, request factory, error reporter and logger.
     */
    private static final class LinkSubcomponentImpl implements LinkAnalyticsComponent {
        private ValueProvider linkEventsReporterFactory;
        private ValueProvider linkEventsReporterProvider;
        private ValueProvider linkAnalyticsHelperFactory;
        private ValueProvider linkAnalyticsHelperProvider;
        private final LinkSubcomponentImpl linkSubcomponentImpl = this;
        private final ComponentImpl componentImpl;

        private void initialize() {
            linkEventsReporterFactory = LinkEventsReporterFactory.create(
                    ComponentImpl.getAnalyticsRequestExecutorProvider(componentImpl),
                    ComponentImpl.getPaymentAnalyticsRequestFactoryProvider(componentImpl),
                    ComponentImpl.getErrorReporterProvider(componentImpl), WorkContextFactory.create(),
                    ComponentImpl.getLoggerProvider(componentImpl), DurationProviderFactory.create());
            linkEventsReporterProvider = MemoizedProvider.wrap(linkEventsReporterFactory);
            linkAnalyticsHelperFactory = LinkAnalyticsHelperFactory.create(linkEventsReporterProvider);
            linkAnalyticsHelperProvider = MemoizedProvider.wrap(linkAnalyticsHelperFactory);
        }

        @Override
        public LinkAnalyticsHelper getAnalyticsTracker() {
            // Yields the helper from the wrapper around LinkAnalyticsHelperFactory; separate
            // LinkSubcomponentImpl instances keep separate wrappers.
            return (LinkAnalyticsHelper) linkAnalyticsHelperProvider.get();
        }

        /**
         * componentImpl is assigned before initialize because initialize reads the parent's
         * providers through it.
         */
        private LinkSubcomponentImpl(ComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
            initialize();
        }
    }

    /**
     * Link configuration child: holds one LinkConfiguration and builds the Link API, account,
     * data, attestation, selection and interactor chain for it. Parent providers reached through
     * the static accessors are shared; everything built here belongs to this instance.
     */
    private static final class LinkConfigSubcomponentImpl extends LinkConfigurationComponent {
        private ValueProvider configurationProvider;
        private ValueProvider consumersApiServiceProvider;
        private ValueProvider linkApiRepositoryFactory;
        private ValueProvider linkApiRepositoryProvider;
        private ValueProvider linkEventsReporterFactory;
        private ValueProvider linkEventsReporterProvider;
        private ValueProvider linkAccountManagerFactory;
        private ValueProvider linkAccountManagerProvider;
        private ValueProvider linkDataSourceFactory;
        private ValueProvider linkDataSourceProvider;
        private ValueProvider integrityManagerProvider;
        private ValueProvider applicationIdProvider;
        private ValueProvider linkAttestationCheckFactory;
        private ValueProvider linkAttestationCheckProvider;
        private ValueProvider linkSelectionHandlerFactory;
        private ValueProvider linkSelectionHandlerProvider;
        private LinkInteractorDelegate linkInteractorDelegate;
        private ValueProvider linkInteractorProvider;
        private final LinkConfigSubcomponentImpl linkConfigSubcomponentImpl = this;
        private final ComponentImpl componentImpl;
        private final LinkConfiguration linkConfiguration;

        /**
         * Builds in dependency order: consumers API service, Link API repository, events reporter,
         * account manager, data source, integrity manager, application id, attestation check,
         * selection handler, interactor.
         */
        private void initialize(LinkConfiguration configuration) {
            configurationProvider = InstanceProvider.of(configuration);
            // The consumers API service needs only the parent's logger and a work context, and
            // feeds the Link API repository on the next line.
            consumersApiServiceProvider = MemoizedProvider.wrap(ConsumersApiServiceFactory.create(
                    ComponentImpl.getLoggerProvider(componentImpl), WorkContextFactory.create()));
            linkApiRepositoryFactory = LinkApiRepositoryFactory.create(ComponentImpl.getApplicationProvider(componentImpl),
                    ComponentImpl.getPublishableKeyProvider(componentImpl),
                    ComponentImpl.getStripeAccountIdProvider(componentImpl),
                    ComponentImpl.getStripeRepositoryProvider(componentImpl), consumersApiServiceProvider,
                    WorkContextFactory.create(), ComponentImpl.getLocaleProvider(componentImpl),
                    ComponentImpl.getErrorReporterProvider(componentImpl));
            linkApiRepositoryProvider = MemoizedProvider.wrap(linkApiRepositoryFactory);
            // This events reporter is a separate provider chain from the one in
            // LinkSubcomponentImpl, though both are built from the same parent inputs.
            linkEventsReporterFactory = LinkEventsReporterFactory.create(
                    ComponentImpl.getAnalyticsRequestExecutorProvider(componentImpl),
                    ComponentImpl.getPaymentAnalyticsRequestFactoryProvider(componentImpl),
                    ComponentImpl.getErrorReporterProvider(componentImpl), WorkContextFactory.create(),
                    ComponentImpl.getLoggerProvider(componentImpl), DurationProviderFactory.create());
            linkEventsReporterProvider = MemoizedProvider.wrap(linkEventsReporterFactory);
            // The account manager combines the parent's account holder with this child's
            // configuration, API repository and events reporter.
            linkAccountManagerFactory = LinkAccountManagerFactory.create(ComponentImpl.getLinkAccountHolderProvider(componentImpl),
                    configurationProvider, linkApiRepositoryProvider, linkEventsReporterProvider,
                    ComponentImpl.getErrorReporterProvider(componentImpl));
            linkAccountManagerProvider = MemoizedProvider.wrap(linkAccountManagerFactory);
            linkDataSourceFactory = LinkDataSourceFactory.create(configurationProvider);
            linkDataSourceProvider = MemoizedProvider.wrap(linkDataSourceFactory);
            // The integrity manager and application id both derive from the parent application
            // provider; the attestation check and selection handler use them.
            integrityManagerProvider = MemoizedProvider.wrap(IntegrityManagerFactory.create(
                    ComponentImpl.getApplicationProvider(componentImpl)));
            applicationIdProvider = ApplicationIdFactory.create(ComponentImpl.getApplicationProvider(componentImpl));
            linkAttestationCheckFactory = LinkAttestationCheckFactory.create(linkDataSourceProvider, linkAccountManagerProvider,
                    integrityManagerProvider, ComponentImpl.getErrorReporterProvider(componentImpl), applicationIdProvider);
            linkAttestationCheckProvider = MemoizedProvider.wrap(linkAttestationCheckFactory);
            // The selection handler draws on data source, attestation check, integrity manager,
            // account manager and configuration.
            linkSelectionHandlerFactory = LinkSelectionHandlerFactory.create(linkDataSourceProvider, linkAttestationCheckProvider,
                    integrityManagerProvider, linkAccountManagerProvider, configurationProvider,
                    ComponentImpl.getErrorReporterProvider(componentImpl), WorkContextFactory.create());
            linkSelectionHandlerProvider = MemoizedProvider.wrap(linkSelectionHandlerFactory);
            linkInteractorDelegate = LinkInteractorDelegate.create(configurationProvider, linkAccountManagerProvider,
                    linkEventsReporterProvider, ComponentImpl.getLoggerProvider(componentImpl));
            // The interactor provider comes from the assisted delegate rather than
            // MemoizedProvider.wrap; getLinkInteractor returns whatever it yields.
            linkInteractorProvider = LinkInteractorAssistedFactory.provider(linkInteractorDelegate);
        }

        @Override
        public LinkConfiguration getLinkConfiguration() {
            // Returns the configuration given to the builder, the same object wrapped by
            // configurationProvider.
            return linkConfiguration;
        }

        @Override
        public LinkInteractor getLinkInteractor() {
            return (LinkInteractor) linkInteractorProvider.get();
        }

        @Override
        public LinkAccountManager getLinkRepository() {
            return (LinkAccountManager) linkAccountManagerProvider.get();
        }

        @Override
        public LinkSelectionHandler getLinkSelectionHandler() {
            return (LinkSelectionHandler) linkSelectionHandlerProvider.get();
        }

        @Override
        public LinkDataSource getLinkDataSource() {
            return (LinkDataSource) linkDataSourceProvider.get();
        }

        /**
         * Both fields are set before initialize; the configuration is also passed straight to
         * initialize, which wraps it.
         */
        private LinkConfigSubcomponentImpl(ComponentImpl componentImpl, LinkConfiguration linkConfiguration) {
            this.componentImpl = componentImpl;
            this.linkConfiguration = linkConfiguration;
            initialize(linkConfiguration);
        }
    }

    /**
     * Host-bound child: wraps the activity result caller, lifecycle owner and result callback and
     * combines them with parent providers to build the embedded payment element and the payment
     * sheet host.
     */
    private static final class ContentSubcomponentImpl implements ContentSubcomponent {
        private ValueProvider activityResultCallerProvider;
        private ValueProvider lifecycleOwnerProvider;
        private ValueProvider resultCallbackProvider;
        private ValueProvider callbackHelperProvider;
        private ValueProvider confirmationHelperProvider;
        private ValueProvider embeddedPaymentElementProvider;
        private ValueProvider sheetLauncherProvider;
        private ValueProvider paymentSheetHostProvider;
        private final ContentSubcomponentImpl contentSubcomponentImpl = this;
        private final ComponentImpl componentImpl;

        private void initialize(ActivityResultCaller activityResultCaller, LifecycleOwner lifecycleOwner,
                EmbeddedPaymentElement.ResultCallback resultCallback) {
            activityResultCallerProvider = InstanceProvider.of(activityResultCaller);
            lifecycleOwnerProvider = InstanceProvider.of(lifecycleOwner);
            resultCallbackProvider = InstanceProvider.of(resultCallback);
            // The callback helper joins the host's result callback with the parent's state helper
            // and is handed to both the confirmation helper and the sheet launcher.
            callbackHelperProvider = MemoizedProvider.wrap(CallbackHelperFactory.create(resultCallbackProvider,
                    ComponentImpl.getStateHelperProvider(componentImpl)));
            // The confirmation helper ties the parent's starter, confirmation state holder and
            // event reporter to this host's result caller and lifecycle.
            confirmationHelperProvider = MemoizedProvider.wrap(ConfirmationHelperFactory.create(
                    ComponentImpl.getConfirmationStarterProvider(componentImpl), activityResultCallerProvider,
                    lifecycleOwnerProvider, ComponentImpl.getConfirmationStateHolderProvider(componentImpl),
                    ComponentImpl.getEventReporterProvider(componentImpl), callbackHelperProvider));
            // The element uses the confirmation helper plus the parent's configuration handler,
            // selection holder, selection updater, configuration coordinator and state helper.
            embeddedPaymentElementProvider = MemoizedProvider.wrap(EmbeddedPaymentElementFactory.create(
                    confirmationHelperProvider, ComponentImpl.getConfigurationHandlerProvider(componentImpl),
                    ComponentImpl.getSelectionHolderProvider(componentImpl),
                    ComponentImpl.getSelectionUpdaterProvider(componentImpl),
                    ComponentImpl.getConfigurationCoordinatorProvider(componentImpl),
                    ComponentImpl.getStateHelperProvider(componentImpl)));
            // The sheet launcher reads the parent's initialization state, status bar color, which
            // may be null, and callback identifier.
            sheetLauncherProvider = MemoizedProvider.wrap(SheetLauncherFactory.create(activityResultCallerProvider,
                    lifecycleOwnerProvider, ComponentImpl.getSelectionHolderProvider(componentImpl),
                    ComponentImpl.getSelectionChooserProvider(componentImpl),
                    ComponentImpl.getInitializationStateProvider(componentImpl),
                    ComponentImpl.getErrorReporterProvider(componentImpl),
                    ComponentImpl.getStatusBarColorProvider(componentImpl),
                    ComponentImpl.getCallbackIdentifierProvider(componentImpl), callbackHelperProvider));
            // The payment sheet host wraps the sheet launcher with configuration handler,
            // lifecycle, saved state, event reporting and callback identifier.
            paymentSheetHostProvider = MemoizedProvider.wrap(PaymentSheetHostFactory.create(sheetLauncherProvider,
                    ComponentImpl.getConfigurationHandlerProvider(componentImpl), lifecycleOwnerProvider,
                    ComponentImpl.getSavedStateHandleProvider(componentImpl),
                    ComponentImpl.getEventReporterProvider(componentImpl),
                    ComponentImpl.getCallbackIdentifierProvider(componentImpl)));
        }

        @Override
        public EmbeddedPaymentElement getEmbeddedPaymentElement() {
            return (EmbeddedPaymentElement) embeddedPaymentElementProvider.get();
        }

        @Override
        public PaymentSheetHost getPaymentSheetHost() {
            return (PaymentSheetHost) paymentSheetHostProvider.get();
        }

        /**
         * componentImpl is set before initialize since every parent accessor call there takes it.
         */
        private ContentSubcomponentImpl(ComponentImpl componentImpl, ActivityResultCaller activityResultCaller,
                LifecycleOwner lifecycleOwner, EmbeddedPaymentElement.ResultCallback resultCallback) {
            this.componentImpl = componentImpl;
            initialize(activityResultCaller, lifecycleOwner, resultCallback);
        }
    }

    /**
     * Builds a new LinkSubcomponentImpl on each build, tied to the parent handed in by
     * linkAnalyticsComponentBuilderProvider.
     */
    private static final class LinkSubcomponentBuilder implements LinkAnalyticsComponent.Builder {
        private final ComponentImpl componentImpl;

        @Override
        public LinkAnalyticsComponent build() {
            return new LinkSubcomponentImpl(componentImpl);
        }

        private LinkSubcomponentBuilder(ComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * configuration must be called with a non-null value before build;
     * linkConfigurationComponentBuilderProvider creates a fresh builder for each get.
     */
    private static final class LinkConfigSubcomponentBuilder implements LinkConfigurationComponent.Builder {
        private LinkConfiguration linkConfiguration;
        private final ComponentImpl componentImpl;

        @Override
        public LinkConfigSubcomponentBuilder configuration(LinkConfiguration configuration) {
            // Rejects null at once and returns this for chaining.
            linkConfiguration = (LinkConfiguration) Checks.requireNonNull(configuration);
            return this;
        }

        @Override
        public LinkConfigurationComponent build() {
            // Fails the build if configuration was never called, since linkConfiguration is then
            // still null.
            Checks.requireBuilderValue(linkConfiguration, LinkConfiguration.class);
            return new LinkConfigSubcomponentImpl(componentImpl, linkConfiguration);
        }

        private LinkConfigSubcomponentBuilder(ComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Implements ContentSubcomponent.Factory for the content helper; each createContent call makes
     * an independent child.
     */
    private static final class ContentSubcomponentBuilder implements ContentSubcomponent.Factory {
        private final ComponentImpl componentImpl;

        @Override
        public ContentSubcomponent createContent(ActivityResultCaller activityResultCaller, LifecycleOwner lifecycleOwner,
                EmbeddedPaymentElement.ResultCallback resultCallback) {
            // All three host objects are required; the child wraps each with InstanceProvider.of.
            Checks.requireNonNull(activityResultCaller);
            Checks.requireNonNull(lifecycleOwner);
            Checks.requireNonNull(resultCallback);
            return new ContentSubcomponentImpl(componentImpl, activityResultCaller, lifecycleOwner, resultCallback);
        }

        private ContentSubcomponentBuilder(ComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }
}
