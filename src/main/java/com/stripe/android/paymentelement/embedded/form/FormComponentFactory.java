/*
 * Builds the object graph for the embedded payment form. builder() hands out a builder whose
 * create checks its arguments and constructs one FormComponentImpl, which keeps its providers as
 * fields. The constructor fills those fields in three passes, and their order matters, because
 * each factory is handed only the provider objects that exist when it is created. Nested
 * components for Link, Link analytics and the form activity are built on demand and read the
 * parent's provider fields at that time. The activity subcomponent adds the activity's result
 * caller and lifecycle owner, then injects the interactor, event reporter, state helper and
 * confirmation helper into FormActivity.
 */
package com.stripe.android.paymentelement.embedded.form;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.googlepaylauncher.d0_2;
import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata;
import com.stripe.android.paymentelement.EmbeddedPaymentElement;
import com.stripe.android.paymentelement.embedded.EmbeddedSelectionHolder;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.state.PaymentElementLoader;
import com.stripe.android.paymentsheet.verticalmode.DefaultVerticalModeFormInteractor;

import formactivity.FormActivity_MembersInjector;

import kotlinx.coroutines.CoroutineScope;

import linklauncher.NativeLinkActivityContract_Factory;
import linklauncher.RealLinkConfigurationCoordinator_Factory;

/**
 * Creates the dependency graph behind {@link FormComponent}.
 */
public abstract class FormComponentFactory {
    /**
     * Each call returns a new builder that has no fields; all graph state is created by its create
     * method.
     */
    public static FormComponent.FormComponentBuilder builder() {
        return new FormComponentBuilderImpl();
    }

    private static final class FormComponentBuilderImpl implements FormComponent.FormComponentBuilder {
        /**
         * Rejects null for each argument except statusBarColor, which may be null and enters the
         * graph later through createNullable.
         */
        @Override
        public FormComponent create(PaymentMethodMetadata metadata, String selectedItemCode, boolean isFormExpanded,
                Integer statusBarColor, EmbeddedPaymentElement.Configuration configuration,
                PaymentElementLoader.InitializationMode mode, String paymentElementCallbackIdentifier,
                Application application, SavedStateHandle handle) {
            resourceids.Preconditions.checkNotNull(metadata);
            resourceids.Preconditions.checkNotNull(selectedItemCode);
            resourceids.Preconditions.checkNotNull(isFormExpanded);
            resourceids.Preconditions.checkNotNull(configuration);
            resourceids.Preconditions.checkNotNull(mode);
            resourceids.Preconditions.checkNotNull(paymentElementCallbackIdentifier);
            resourceids.Preconditions.checkNotNull(application);
            resourceids.Preconditions.checkNotNull(handle);
            // Both modules are created anew here, so each FormComponent gets its own
            // CoreCommonModule and GooglePayLauncherModule; isFormExpanded is autoboxed to the
            // Boolean the constructor takes.
            return new FormComponentImpl(new coreinjection.CoreCommonModule(), new googlepay.GooglePayLauncherModule(),
                    metadata, selectedItemCode, isFormExpanded, statusBarColor, configuration, mode,
                    paymentElementCallbackIdentifier, application, handle);
        }
    }

    /**
     * One instance per create call; its provider fields are shared by the nested Link, Link
     * analytics and activity components, which reach them through a reference to this object.
     */
    private static final class FormComponentImpl implements FormComponent {
        private resourceids.Provider formActivityStateHelperProvider;
        private resourceids.Provider formInteractorFactoryProvider;
        private resourceids.Provider formInteractorProvider;
        private resourceids.Provider initializationModeProvider;
        private resourceids.Provider stripeRepositoryProvider;
        private resourceids.Provider errorReporterProvider;
        private resourceids.Provider intentCreationCallbackProvider;
        private resourceids.Provider allowsManualConfirmationProvider;
        private resourceids.Provider stripeAccountIdProvider;
        private resourceids.Provider intentConfirmationInterceptorProvider;
        /**
         * Holds the concrete g_2 object rather than a provider; initializeConfirmation passes it
         * to f_2.b to make stripePaymentLauncherAssistedFactoryProvider.
         */
        private com.stripe.android.payments.paymentlauncher.g_2 stripePaymentLauncherFactory;
        private resourceids.Provider stripePaymentLauncherAssistedFactoryProvider;
        private resourceids.Provider statusBarColorProvider;
        private resourceids.Provider intentConfirmationDefinitionProvider;
        private resourceids.Provider linkStoreProvider;
        private resourceids.Provider linkAnalyticsComponentBuilderProvider;
        private resourceids.Provider linkInlineSignupConfirmationDefinitionProvider;
        private resourceids.Provider cvcRecollectionConfirmationDefinitionProvider;
        private resourceids.Provider bacsConfirmationDefinitionProvider;
        private resourceids.Provider externalPaymentMethodConfirmHandlerProvider;
        private resourceids.Provider externalPaymentMethodConfirmationDefinitionProvider;
        private resourceids.Provider customPaymentMethodConfirmHandlerProvider;
        private resourceids.Provider customPaymentMethodConfirmationDefinitionProvider;
        private resourceids.Provider googlePayRepositoryFactoryProvider;
        /**
         * Set at the end of initializeConfirmation and read by initializeFormDependencies to build
         * googlePayPaymentMethodLauncherFactoryProvider, so it must be set before that method
         * runs.
         */
        private d0_2 googlePayPaymentMethodLauncherFactory;
        private resourceids.Provider googlePayPaymentMethodLauncherFactoryProvider;
        private resourceids.Provider googlePayConfirmationDefinitionProvider;
        private resourceids.Provider viewModelScopeProvider;
        private resourceids.Provider nativeLinkActivityContractProvider;
        private resourceids.Provider savedStateHandleProvider;
        private resourceids.Provider webLinkActivityContractProvider;
        private resourceids.Provider selectionHolderProvider;
        private resourceids.Provider linkActivityContractProvider;
        private resourceids.Provider paymentMethodMetadataProvider;
        private resourceids.Provider linkPaymentLauncherProvider;
        private resourceids.Provider selectedItemCodeProvider;
        private resourceids.Provider linkAccountHolderProvider;
        private resourceids.Provider isFormExpandedProvider;
        private resourceids.Provider linkConfirmationDefinitionProvider;
        private resourceids.Provider linkComponentBuilderProvider;
        private resourceids.Provider confirmationDefinitionsProvider;
        private resourceids.Provider linkConfigurationCoordinatorProvider;
        private resourceids.Provider confirmationRegistryProvider;
        private resourceids.Provider applicationProvider;
        private resourceids.Provider confirmationHandlerFactoryProvider;
        private resourceids.Provider contextProvider;
        private resourceids.Provider confirmationHandlerProvider;
        private resourceids.Provider loggerProvider;
        private resourceids.Provider localeProvider;
        private resourceids.Provider analyticsRequestExecutorProvider;
        private resourceids.Provider cardAccountRangeRepositoryFactoryProvider;
        private resourceids.Provider embeddedFormHelperFactoryProvider;
        private resourceids.Provider configurationProvider;
        private resourceids.Provider onClickOverrideDelegateProvider;
        private resourceids.Provider analyticsRequestV2ExecutorProvider;
        private resourceids.Provider paymentConfigurationProvider;
        private resourceids.Provider publishableKeyProvider;
        private resourceids.Provider paymentAnalyticsRequestFactoryProvider;
        private resourceids.Provider paymentElementCallbackIdentifierProvider;
        private resourceids.Provider analyticEventCallbackProvider;
        private resourceids.Provider userFacingLoggerProvider;
        private resourceids.Provider defaultEventReporterProvider;
        private resourceids.Provider eventReporterProvider;
        /**
         * Self reference given to anonymous providers and nested builders so they can read this
         * component's provider fields.
         */
        private final FormComponentImpl formComponentImpl = this;

        /**
         * Third and last pass. It needs the Link store, the Link analytics builder, the
         * user-facing logger, the callback identifier, the repository, the error reporter, the
         * saved state handle, the scope and six confirmation definitions, all set by the two
         * earlier passes, plus the Google Pay launcher factory.
         */
        private void initializeFormDependencies(coreinjection.CoreCommonModule coreCommonModule,
                googlepay.GooglePayLauncherModule googlePayLauncherModule, PaymentMethodMetadata metadata,
                String selectedItemCode, Boolean isFormExpanded, Integer statusBarColor,
                EmbeddedPaymentElement.Configuration configuration, PaymentElementLoader.InitializationMode mode,
                String paymentElementCallbackIdentifier, Application application, SavedStateHandle handle) {
            // The Google Pay launcher-factory provider is made from the plain factory and assigned
            // inline, so the definition factory receives the new provider object.
            googlePayConfirmationDefinitionProvider = googlepayconfirmation.GooglePayConfirmationDefinition_Factory.create(
                    googlePayPaymentMethodLauncherFactoryProvider = googlepay.GooglePayPaymentMethodLauncherFactory_Impl.createFactoryProvider(googlePayPaymentMethodLauncherFactory),
                    userFacingLoggerProvider);
            nativeLinkActivityContractProvider = NativeLinkActivityContract_Factory.create(paymentElementCallbackIdentifierProvider);
            // The casts only recover the concrete factory types of the providers just stored, so
            // they can be passed on to the Link activity contract.
            linklauncher.WebLinkActivityContract_Factory webLinkActivityContract = (linklauncher.WebLinkActivityContract_Factory) (webLinkActivityContractProvider = linklauncher.WebLinkActivityContract_Factory.create(stripeRepositoryProvider, errorReporterProvider));
            // The Link activity contract combines the native contract, the web contract and a link
            // gate factory.
            linklauncher.LinkActivityContract_Factory linkActivityContract = (linklauncher.LinkActivityContract_Factory) (linkActivityContractProvider = linklauncher.LinkActivityContract_Factory.create(nativeLinkActivityContractProvider, webLinkActivityContract, linkgate.DefaultLinkGateFactory_Factory.create()));
            // linkAnalyticsComponentBuilderProvider returns a new builder on each get, so the
            // launcher does not receive one shared analytics component object.
            linkPaymentLauncherProvider = resourceids.DoubleCheck.provider(linklauncher.LinkPaymentLauncher_Factory.create(linkAnalyticsComponentBuilderProvider, linkActivityContract, linkStoreProvider));
            // Because this provider lives on the form component, the account manager of every
            // LinkComponentImpl receives this same provider object.
            resourceids.Provider linkAccountHolder = linkAccountHolderProvider = resourceids.DoubleCheck.provider(q_2.a(savedStateHandleProvider));
            linkConfirmationDefinitionProvider = linkconfirmation.LinkConfirmationDefinition_Factory.create(linkPaymentLauncherProvider, linkStoreProvider, linkAccountHolder);
            // The confirmation handler is built from the set of all confirmation definitions.
            confirmationHandlerProvider = resourceids.DoubleCheck.provider(ConfirmationHandlerFactory.create(confirmationHandlerFactoryProvider = com.stripe.android.paymentelement.confirmation.e_2.a(confirmationRegistryProvider = com.stripe.android.paymentelement.confirmation.injection.a_2.a(confirmationDefinitionsProvider = resourceids.SetFactory.builder(8,
                    0).addProvider(intentConfirmationDefinitionProvider).addProvider(linkInlineSignupConfirmationDefinitionProvider).addProvider(cvcRecollectionConfirmationDefinitionProvider).addProvider(bacsConfirmationDefinitionProvider).addProvider(externalPaymentMethodConfirmationDefinitionProvider).addProvider(customPaymentMethodConfirmationDefinitionProvider).addProvider(googlePayConfirmationDefinitionProvider).addProvider(linkConfirmationDefinitionProvider).build()), savedStateHandleProvider, errorReporterProvider,
                    com.stripe.android.paymentelement.embedded.a_2.a()), viewModelScopeProvider));
            // LinkComponentImpl.initialize reads localeProvider, so a Link component built before
            // this line runs would receive null for it.
            localeProvider = resourceids.DoubleCheck.provider(coreinjection.CoreCommonModule_ProvideLocaleFactory.create(coreCommonModule));
        }

        /**
         * First pass, run first by the constructor. It wraps the constructor arguments as instance
         * providers and sets up scope, selection, context, logging, analytics and event reporting.
         * Each provider it reads is assigned earlier within this same method.
         */
        private void initializeLinkAndPayments(coreinjection.CoreCommonModule coreCommonModule,
                googlepay.GooglePayLauncherModule googlePayLauncherModule, PaymentMethodMetadata metadata,
                String selectedItemCode, Boolean isFormExpanded, Integer statusBarColor,
                EmbeddedPaymentElement.Configuration configuration, PaymentElementLoader.InitializationMode mode,
                String paymentElementCallbackIdentifier, Application application, SavedStateHandle handle) {
            viewModelScopeProvider = resourceids.DoubleCheck.provider(ViewModelScopeFactory.create());
            // savedStateHandleProvider is assigned inline here. The selection holder, the embedded
            // form helpers, the Link account holder and the confirmation handler factory all
            // receive this same provider object.
            selectionHolderProvider = resourceids.DoubleCheck.provider(embeddedselection.EmbeddedSelectionHolder_Factory.create(savedStateHandleProvider = resourceids.InstanceFactory.create(handle)));
            paymentMethodMetadataProvider = resourceids.InstanceFactory.create(metadata);
            selectedItemCodeProvider = resourceids.InstanceFactory.create(selectedItemCode);
            isFormExpandedProvider = resourceids.InstanceFactory.create(isFormExpanded);
            // Every get on the inner provider returns a fresh LinkComponentBuilder bound to this
            // component. Each build then creates a separate LinkComponentImpl with its own
            // providers.
            linkConfigurationCoordinatorProvider = resourceids.DoubleCheck.provider(RealLinkConfigurationCoordinator_Factory.create(linkComponentBuilderProvider = new resourceids.Provider() {
                @Override
                public linkinjection.LinkComponent.Builder get() {
                    return new LinkComponentBuilder(formComponentImpl);
                }
            }));
            // contextProvider is derived from the application provider, and most of the network,
            // analytics and Link providers below are built from it.
            contextProvider = p_2.a(applicationProvider = resourceids.InstanceFactory.create(application));
            // loggerProvider is assigned inline and reused by the analytics executors, the
            // repository, the Google Pay repository and the Link services.
            analyticsRequestExecutorProvider = com.stripe.android.core.networking.k_2.a(loggerProvider = resourceids.DoubleCheck.provider(coreinjection.CoreCommonModule_ProvideLoggerFactory.create(coreCommonModule,
                    com.stripe.android.paymentelement.embedded.e_2.a())),
                    com.stripe.android.paymentelement.embedded.a_2.a());
            // The cast recovers the concrete type of the provider just stored so it can be passed
            // to the form helper factory.
            com.stripe.android.cards.k_2 cardAccountRangeRepositoryFactory = (com.stripe.android.cards.k_2) (cardAccountRangeRepositoryFactoryProvider = com.stripe.android.cards.k_2.a(contextProvider,
                    com.stripe.android.paymentelement.embedded.h_2.a(), analyticsRequestExecutorProvider));
            // The embedded form helpers share the selection holder and the saved state handle with
            // the rest of the form.
            embeddedFormHelperFactoryProvider = embeddedselection.EmbeddedFormHelperFactory_Factory.create(linkConfigurationCoordinatorProvider, selectionHolderProvider, cardAccountRangeRepositoryFactory, savedStateHandleProvider);
            configurationProvider = resourceids.InstanceFactory.create(configuration);
            onClickOverrideDelegateProvider = resourceids.DoubleCheck.provider(OnClickOverrideDelegateFactory.create());
            analyticsRequestV2ExecutorProvider = com.stripe.android.payments.core.injection.g_2.a(contextProvider, com.stripe.android.paymentelement.embedded.a_2.a(),
                    loggerProvider);
            // publishableKeyProvider, and in initializeConfirmation stripeAccountIdProvider, are
            // both derived from paymentConfigurationProvider, which is itself derived from the
            // context.
            com.stripe.android.paymentelement.embedded.i_2 publishableKeyFactory = (com.stripe.android.paymentelement.embedded.i_2) (publishableKeyProvider = com.stripe.android.paymentelement.embedded.i_2.a(paymentConfigurationProvider = com.stripe.android.paymentelement.embedded.g_2.a(contextProvider)));
            paymentAnalyticsRequestFactoryProvider = com.stripe.android.networking.e_2.a(contextProvider, publishableKeyFactory, com.stripe.android.paymentelement.embedded.h_2.a());
            // The callback identifier provider assigned here is also used by the intent creation
            // callback, the external and custom payment method handlers and the native Link
            // contract.
            analyticEventCallbackProvider = com.stripe.android.paymentelement.embedded.l_2.a(paymentElementCallbackIdentifierProvider = resourceids.InstanceFactory.create(paymentElementCallbackIdentifier));
            userFacingLoggerProvider = userlogging.RealUserFacingLogger_Factory.create(contextProvider);
            // eventReporterProvider wraps defaultEventReporterProvider. The wrapped one is what
            // the state helper, the interactor, the confirmation helper and FormActivity receive.
            eventReporterProvider = resourceids.DoubleCheck.provider(defaultEventReporterProvider = com.stripe.android.paymentsheet.analytics.a_2.a(contextProvider,
                    com.stripe.android.paymentelement.embedded.f_2.a(), analyticsRequestExecutorProvider, analyticsRequestV2ExecutorProvider, paymentAnalyticsRequestFactoryProvider,
                    com.stripe.android.paymentelement.embedded.d_2.a(), analyticEventCallbackProvider,
                    com.stripe.android.paymentelement.embedded.a_2.a(), cardscan.StripeCardScanAvailability_Factory.create(), userFacingLoggerProvider));
        }

        /**
         * Second pass. It builds the form state helper and interactor, the intent confirmation
         * pieces, the Link store and six of the eight confirmation definitions. It ends with the
         * Google Pay repository and launcher factory that the third pass needs for the Google Pay
         * definition.
         */
        private void initializeConfirmation(coreinjection.CoreCommonModule coreCommonModule,
                googlepay.GooglePayLauncherModule googlePayLauncherModule, PaymentMethodMetadata metadata,
                String selectedItemCode, Boolean isFormExpanded, Integer statusBarColor,
                EmbeddedPaymentElement.Configuration configuration, PaymentElementLoader.InitializationMode mode,
                String paymentElementCallbackIdentifier, Application application, SavedStateHandle handle) {
            // The state helper provider is kept both in a local and in a field: the local feeds
            // the interactor below, and the field is read by FormActivitySubcomponentImpl.
            resourceids.Provider formActivityStateHelper = formActivityStateHelperProvider = resourceids.DoubleCheck.provider(formactivity.DefaultFormActivityStateHelper_Factory.create(paymentMethodMetadataProvider, selectionHolderProvider, configurationProvider, onClickOverrideDelegateProvider, eventReporterProvider, viewModelScopeProvider));
            // The interactor's factory receives the selected item code and the expanded flag that
            // were passed to the builder's create.
            formInteractorProvider = resourceids.DoubleCheck.provider(DefaultVerticalModeFormInteractorFactory.create(formInteractorFactoryProvider = formactivity.EmbeddedFormInteractorFactory_Factory.create(paymentMethodMetadataProvider, selectedItemCodeProvider, isFormExpandedProvider, selectionHolderProvider, embeddedFormHelperFactoryProvider, viewModelScopeProvider, formActivityStateHelper, eventReporterProvider)));
            // In this graph, initializationModeProvider is read only by the activity
            // subcomponent's confirmation helper.
            initializationModeProvider = resourceids.InstanceFactory.create(mode);
            stripeRepositoryProvider = com.stripe.android.networking.d0_2.a(contextProvider, publishableKeyProvider, com.stripe.android.paymentelement.embedded.a_2.a(),
                    com.stripe.android.paymentelement.embedded.h_2.a(), paymentAnalyticsRequestFactoryProvider, analyticsRequestExecutorProvider, loggerProvider);
            // errorReporterProvider must be set before initializeFormDependencies creates the web
            // Link contract and the confirmation handler factory, and the constructor's call order
            // makes sure of this.
            errorReporterProvider = errorreporting.RealErrorReporter_Factory.create(analyticsRequestExecutorProvider, paymentAnalyticsRequestFactoryProvider);
            intentCreationCallbackProvider = com.stripe.android.paymentelement.confirmation.intent.h_2.a(paymentElementCallbackIdentifierProvider);
            allowsManualConfirmationProvider = resourceids.DoubleCheck.provider(com.stripe.android.paymentelement.embedded.b_2.a());
            com.stripe.android.paymentelement.embedded.j_2 stripeAccountIdFactory = (com.stripe.android.paymentelement.embedded.j_2) (stripeAccountIdProvider = com.stripe.android.paymentelement.embedded.j_2.a(paymentConfigurationProvider));
            // The intent confirmation interceptor combines the repository, the error reporter, the
            // intent creation callback, the manual-confirmation flag, the publishable key and the
            // account id.
            intentConfirmationInterceptorProvider = com.stripe.android.paymentelement.confirmation.intent.a_2.a(stripeRepositoryProvider, errorReporterProvider, intentCreationCallbackProvider, allowsManualConfirmationProvider, publishableKeyProvider, stripeAccountIdFactory);
            stripePaymentLauncherAssistedFactoryProvider = com.stripe.android.payments.paymentlauncher.f_2.b(stripePaymentLauncherFactory = com.stripe.android.payments.paymentlauncher.g_2.a(com.stripe.android.paymentelement.embedded.e_2.a(),
                    com.stripe.android.paymentelement.embedded.h_2.a()));
            // statusBarColor is the one argument wrapped with createNullable, matching the
            // builder, which skips its null check.
            resourceids.Factory statusBarColorFactory = (resourceids.Factory) (statusBarColorProvider = resourceids.InstanceFactory.createNullable(statusBarColor));
            intentConfirmationDefinitionProvider = com.stripe.android.paymentelement.confirmation.intent.i_2.a(intentConfirmationInterceptorProvider, stripePaymentLauncherAssistedFactoryProvider, statusBarColorFactory, paymentConfigurationProvider);
            // The Link store provider is shared by the inline signup definition here and, in the
            // third pass, by the Link payment launcher and the Link confirmation definition.
            linkStoreProvider = resourceids.DoubleCheck.provider(linkaccount.LinkStore_Factory.create(contextProvider));
            // Each get returns a new LinkAnalyticsComponentBuilder, so components from separate
            // builds each create their own reporter and helper providers.
            resourceids.Provider linkAnalyticsComponentBuilder = linkAnalyticsComponentBuilderProvider = new resourceids.Provider() {
                @Override
                public linkinjection.LinkAnalyticsComponent.Builder get() {
                    return new LinkAnalyticsComponentBuilder(formComponentImpl);
                }
            };
            linkInlineSignupConfirmationDefinitionProvider = linksignupconfirmation.LinkInlineSignupConfirmationDefinition_Factory.create(linkStoreProvider, linkConfigurationCoordinatorProvider, linkAnalyticsComponentBuilder);
            cvcRecollectionConfirmationDefinitionProvider = cvcconfirmation.CvcRecollectionConfirmationDefinition_Factory.create(com.stripe.android.paymentelement.confirmation.cvc.a_2.a(),
                    com.stripe.android.paymentelement.confirmation.cvc.b_2.a());
            bacsConfirmationDefinitionProvider = bacsconfirmation.BacsConfirmationDefinition_Factory.create(com.stripe.android.paymentelement.confirmation.bacs.a_2.a());
            // The external and custom payment method handlers both take the callback identifier
            // provider, and each one is passed with the error reporter into its definition.
            com.stripe.android.paymentelement.confirmation.epms.a_2 externalPaymentMethodConfirmHandler = (com.stripe.android.paymentelement.confirmation.epms.a_2) (externalPaymentMethodConfirmHandlerProvider = com.stripe.android.paymentelement.confirmation.epms.a_2.a(paymentElementCallbackIdentifierProvider));
            externalPaymentMethodConfirmationDefinitionProvider = epmsconfirmation.ExternalPaymentMethodConfirmationDefinition_Factory.create(paymentElementCallbackIdentifierProvider, externalPaymentMethodConfirmHandler, errorReporterProvider);
            com.stripe.android.paymentelement.confirmation.cpms.b_2 customPaymentMethodConfirmHandler = (com.stripe.android.paymentelement.confirmation.cpms.b_2) (customPaymentMethodConfirmHandlerProvider = com.stripe.android.paymentelement.confirmation.cpms.b_2.a(paymentElementCallbackIdentifierProvider));
            customPaymentMethodConfirmationDefinitionProvider = cpmsconfirmation.CustomPaymentMethodConfirmationDefinition_Factory.create(paymentElementCallbackIdentifierProvider, customPaymentMethodConfirmHandler, errorReporterProvider);
            // The Google Pay repository and launcher factories are made at the end of this pass so
            // that initializeFormDependencies, which runs next, can wrap the launcher factory into
            // a provider.
            googlepay.GooglePayLauncherModule_ProvideGooglePayRepositoryFactory googlePayRepositoryFactory = (googlepay.GooglePayLauncherModule_ProvideGooglePayRepositoryFactory) (googlePayRepositoryFactoryProvider = googlepay.GooglePayLauncherModule_ProvideGooglePayRepositoryFactory.create(googlePayLauncherModule, contextProvider, loggerProvider, errorReporterProvider));
            googlePayPaymentMethodLauncherFactory = d0_2.a(contextProvider, googlePayRepositoryFactory, paymentAnalyticsRequestFactoryProvider, analyticsRequestExecutorProvider);
        }

        /**
         * Each call constructs a new j_2 from this component and the scope that
         * viewModelScopeProvider returns at that moment.
         */
        @Override
        public j_2 viewModelComponent() {
            return new j_2(this, (CoroutineScope) viewModelScopeProvider.get());
        }

        /**
         * Returns the holder from the same provider that the state helper, the form helpers and
         * the confirmation helper use.
         */
        @Override
        public EmbeddedSelectionHolder selectionHolder() {
            return (EmbeddedSelectionHolder) selectionHolderProvider.get();
        }

        /**
         * Each call returns a new builder, and every activity subcomponent it creates reads this
         * component's providers.
         */
        @Override
        public FormActivitySubcomponent.FormActivitySubcomponentBuilder formActivitySubcomponentBuilder() {
            return new FormActivitySubcomponentBuilderImpl(formComponentImpl);
        }

        /**
         * The three passes must run in this order. initializeConfirmation reads providers set by
         * initializeLinkAndPayments, and initializeFormDependencies reads providers set by both,
         * including googlePayPaymentMethodLauncherFactory. In any other order, factories would be
         * created with null providers.
         */
        private FormComponentImpl(coreinjection.CoreCommonModule coreCommonModule,
                googlepay.GooglePayLauncherModule googlePayLauncherModule, PaymentMethodMetadata metadata,
                String selectedItemCode, Boolean isFormExpanded, Integer statusBarColor,
                EmbeddedPaymentElement.Configuration configuration, PaymentElementLoader.InitializationMode mode,
                String paymentElementCallbackIdentifier, Application application, SavedStateHandle handle) {
            initializeLinkAndPayments(coreCommonModule, googlePayLauncherModule, metadata, selectedItemCode, isFormExpanded, statusBarColor, configuration, mode, paymentElementCallbackIdentifier, application, handle);
            initializeConfirmation(coreCommonModule, googlePayLauncherModule, metadata, selectedItemCode, isFormExpanded, statusBarColor, configuration, mode, paymentElementCallbackIdentifier, application, handle);
            initializeFormDependencies(coreCommonModule, googlePayLauncherModule, metadata, selectedItemCode, isFormExpanded, statusBarColor, configuration, mode, paymentElementCallbackIdentifier, application, handle);
        }
    }

    /**
     * Builds Link analytics from the parent's request executor, request factory, error reporter
     * and logger; its own providers are created in the constructor through initialize.
     */
    private static final class LinkAnalyticsComponentImpl implements linkinjection.LinkAnalyticsComponent {
        private resourceids.Provider defaultLinkEventsReporterProvider;
        private resourceids.Provider linkEventsReporterProvider;
        private resourceids.Provider defaultLinkAnalyticsHelperProvider;
        private resourceids.Provider linkAnalyticsHelperProvider;
        private final LinkAnalyticsComponentImpl linkAnalyticsComponentImpl = this;
        private final FormComponentImpl formComponentImpl;

        private void initialize() {
            // The helper is built on the wrapped events reporter. The intermediate providers are
            // kept in fields, but only linkAnalyticsHelperProvider is read.
            linkAnalyticsHelperProvider = resourceids.DoubleCheck.provider(defaultLinkAnalyticsHelperProvider = com.stripe.android.link.analytics.b_2.a(linkEventsReporterProvider = resourceids.DoubleCheck.provider(defaultLinkEventsReporterProvider = com.stripe.android.link.analytics.c_2.a(formComponentImpl.analyticsRequestExecutorProvider,
                    formComponentImpl.paymentAnalyticsRequestFactoryProvider, formComponentImpl.errorReporterProvider, com.stripe.android.paymentelement.embedded.a_2.a(), formComponentImpl.loggerProvider,
                    com.stripe.android.paymentelement.embedded.d_2.a()))));
        }

        @Override
        public com.stripe.android.link.analytics.d_2 linkAnalyticsHelper() {
            return (com.stripe.android.link.analytics.d_2) linkAnalyticsHelperProvider.get();
        }

        /**
         * formComponentImpl must be assigned before initialize, because initialize reads the
         * parent's fields.
         */
        private LinkAnalyticsComponentImpl(FormComponentImpl formComponentImpl) {
            this.formComponentImpl = formComponentImpl;
            initialize();
        }
    }

    /**
     * One instance per LinkComponentBuilder.build. It combines the parent's shared providers with
     * its own configuration, repository, reporter, account manager, gate, auth and attestation
     * providers.
     */
    private static final class LinkComponentImpl extends linkinjection.LinkComponent {
        private resourceids.Provider linkConfigurationProvider;
        private resourceids.Provider consumersApiServiceProvider;
        private resourceids.Provider linkApiRepositoryProvider;
        private resourceids.Provider linkRepositoryProvider;
        private resourceids.Provider defaultLinkEventsReporterProvider;
        private resourceids.Provider linkEventsReporterProvider;
        private resourceids.Provider defaultLinkAccountManagerProvider;
        private resourceids.Provider linkAccountManagerProvider;
        private resourceids.Provider defaultLinkGateProvider;
        private resourceids.Provider linkGateProvider;
        private resourceids.Provider integrityRequestManagerProvider;
        private resourceids.Provider applicationIdProvider;
        private resourceids.Provider defaultLinkAuthProvider;
        private resourceids.Provider linkAuthProvider;
        private resourceids.Provider defaultLinkAttestationCheckProvider;
        private resourceids.Provider linkAttestationCheckProvider;
        private linkinlinesignup.InlineSignupViewModel_Factory inlineSignupViewModelProvider;
        private resourceids.Provider linkInlineSignupAssistedViewModelFactoryProvider;
        private final LinkComponentImpl linkComponentImpl = this;
        private final FormComponentImpl formComponentImpl;
        private final LinkConfiguration linkConfiguration;

        /**
         * Order matters here as well. The configuration provider comes first because the account
         * manager, gate, attestation check and signup view model take it. The gate and the account
         * manager must exist before auth and attestation are created.
         */
        private void initialize(LinkConfiguration configuration) {
            linkConfigurationProvider = resourceids.InstanceFactory.create(configuration);
            consumersApiServiceProvider = resourceids.DoubleCheck.provider(com.stripe.android.link.injection.a_2.a(formComponentImpl.loggerProvider,
                    com.stripe.android.paymentelement.embedded.a_2.a()));
            // The Link repository reads parent fields such as localeProvider and
            // stripeAccountIdProvider, which the parent's constructor must already have set.
            linkRepositoryProvider = resourceids.DoubleCheck.provider(linkApiRepositoryProvider = com.stripe.android.link.repositories.a_2.a(formComponentImpl.applicationProvider, formComponentImpl.publishableKeyProvider, formComponentImpl.stripeAccountIdProvider, formComponentImpl.stripeRepositoryProvider, consumersApiServiceProvider,
                    com.stripe.android.paymentelement.embedded.a_2.a(), formComponentImpl.localeProvider, formComponentImpl.errorReporterProvider));
            linkEventsReporterProvider = resourceids.DoubleCheck.provider(defaultLinkEventsReporterProvider = com.stripe.android.link.analytics.c_2.a(formComponentImpl.analyticsRequestExecutorProvider, formComponentImpl.paymentAnalyticsRequestFactoryProvider, formComponentImpl.errorReporterProvider,
                    com.stripe.android.paymentelement.embedded.a_2.a(), formComponentImpl.loggerProvider,
                    com.stripe.android.paymentelement.embedded.d_2.a()));
            // The account manager combines the parent's shared account holder with this
            // component's configuration, repository and events reporter.
            linkAccountManagerProvider = resourceids.DoubleCheck.provider(defaultLinkAccountManagerProvider = linkaccount.DefaultLinkAccountManager_Factory.create(formComponentImpl.linkAccountHolderProvider, linkConfigurationProvider, linkRepositoryProvider, linkEventsReporterProvider, formComponentImpl.errorReporterProvider));
            linkGateProvider = resourceids.DoubleCheck.provider(defaultLinkGateProvider = linkgate.DefaultLinkGate_Factory.create(linkConfigurationProvider));
            integrityRequestManagerProvider = resourceids.DoubleCheck.provider(com.stripe.android.link.injection.b_2.a(formComponentImpl.applicationProvider));
            applicationIdProvider = appidentity.ApplicationIdFactory.create(formComponentImpl.applicationProvider);
            // Auth is kept in a local so the attestation check below receives the same wrapped
            // provider.
            resourceids.Provider linkAuth = linkAuthProvider = resourceids.DoubleCheck.provider(defaultLinkAuthProvider = linkaccount.DefaultLinkAuth_Factory.create(linkGateProvider, linkAccountManagerProvider, integrityRequestManagerProvider, formComponentImpl.errorReporterProvider, applicationIdProvider));
            linkAttestationCheckProvider = resourceids.DoubleCheck.provider(defaultLinkAttestationCheckProvider = linkattestation.DefaultLinkAttestationCheck_Factory.create(linkGateProvider, linkAuth, integrityRequestManagerProvider, linkAccountManagerProvider, linkConfigurationProvider, formComponentImpl.errorReporterProvider, com.stripe.android.paymentelement.embedded.a_2.a()));
            // The view-model factory is stored as a plain field and wrapped by
            // createFactoryProvider; inlineSignupViewModelFactory returns the wrapped result cast
            // to the assisted factory type.
            linkInlineSignupAssistedViewModelFactoryProvider = linkinjection.LinkInlineSignupAssistedViewModelFactory_Impl.createFactoryProvider(inlineSignupViewModelProvider = linkinlinesignup.InlineSignupViewModel_Factory.create(linkConfigurationProvider, linkAccountManagerProvider, linkEventsReporterProvider, formComponentImpl.loggerProvider));
        }

        @Override
        public LinkConfiguration configuration() {
            // Returns the configuration stored by the constructor directly, not through
            // linkConfigurationProvider.
            return linkConfiguration;
        }

        @Override
        public linkinjection.LinkInlineSignupAssistedViewModelFactory inlineSignupViewModelFactory() {
            return (linkinjection.LinkInlineSignupAssistedViewModelFactory) linkInlineSignupAssistedViewModelFactoryProvider.get();
        }

        @Override
        public linkaccount.LinkAccountManager linkAccountManager() {
            return (linkaccount.LinkAccountManager) linkAccountManagerProvider.get();
        }

        @Override
        public linkattestation.LinkAttestationCheck linkAttestationCheck() {
            return (linkattestation.LinkAttestationCheck) linkAttestationCheckProvider.get();
        }

        @Override
        public linkgate.LinkGate linkGate() {
            return (linkgate.LinkGate) linkGateProvider.get();
        }

        /**
         * Both fields are set before initialize, because initialize reads formComponentImpl.
         */
        private LinkComponentImpl(FormComponentImpl formComponentImpl, LinkConfiguration linkConfiguration) {
            this.formComponentImpl = formComponentImpl;
            this.linkConfiguration = linkConfiguration;
            initialize(linkConfiguration);
        }
    }

    /**
     * Per-activity component that holds this activity's result caller, lifecycle owner and
     * confirmation helper providers. The interactor, state helper and reporter come from the
     * parent's providers.
     */
    private static final class FormActivitySubcomponentImpl implements FormActivitySubcomponent {
        private resourceids.Provider lifecycleOwnerProvider;
        private resourceids.Provider activityResultCallerProvider;
        private resourceids.Provider confirmationHelperProvider;
        private final FormActivitySubcomponentImpl formActivitySubcomponentImpl = this;
        private final FormComponentImpl formComponentImpl;

        private void initialize(androidx.activity.result.a_2 activityResultCaller, LifecycleOwner lifeCycleOwner) {
            lifecycleOwnerProvider = resourceids.InstanceFactory.create(lifeCycleOwner);
            activityResultCallerProvider = resourceids.InstanceFactory.create(activityResultCaller);
            // The confirmation helper takes the parent's confirmation handler, state helper, click
            // override delegate and event reporter, together with this activity's lifecycle owner
            // and result caller.
            confirmationHelperProvider = resourceids.DoubleCheck.provider(formactivity.DefaultFormActivityConfirmationHelper_Factory.create(formComponentImpl.initializationModeProvider, formComponentImpl.paymentMethodMetadataProvider, formComponentImpl.confirmationHandlerProvider, formComponentImpl.configurationProvider, formComponentImpl.selectionHolderProvider, formComponentImpl.formActivityStateHelperProvider, formComponentImpl.onClickOverrideDelegateProvider, formComponentImpl.eventReporterProvider, lifecycleOwnerProvider,
                    activityResultCallerProvider, formComponentImpl.viewModelScopeProvider));
        }

        /**
         * Sets four members on the given activity from the providers and returns that same
         * activity; inject ignores the return value.
         */
        private FormActivity injectFormActivity(FormActivity activity) {
            FormActivity_MembersInjector.injectFormInteractor(activity, (DefaultVerticalModeFormInteractor) formComponentImpl.formInteractorProvider.get());
            FormActivity_MembersInjector.injectEventReporter(activity, (EventReporter) formComponentImpl.eventReporterProvider.get());
            FormActivity_MembersInjector.injectFormActivityStateHelper(activity, (com.stripe.android.paymentelement.embedded.form.g_2) formComponentImpl.formActivityStateHelperProvider.get());
            FormActivity_MembersInjector.injectConfirmationHelper(activity, (formactivity.FormActivityConfirmationHelper) confirmationHelperProvider.get());
            return activity;
        }

        @Override
        public void inject(FormActivity activity) {
            injectFormActivity(activity);
        }

        private FormActivitySubcomponentImpl(FormComponentImpl formComponentImpl, androidx.activity.result.a_2 activityResultCaller,
                LifecycleOwner lifeCycleOwner) {
            this.formComponentImpl = formComponentImpl;
            initialize(activityResultCaller, lifeCycleOwner);
        }
    }

    /**
     * build creates a new LinkAnalyticsComponentImpl bound to the parent each time it is called.
     */
    private static final class LinkAnalyticsComponentBuilder implements linkinjection.LinkAnalyticsComponent.Builder {
        private final FormComponentImpl formComponentImpl;

        @Override
        public linkinjection.LinkAnalyticsComponent build() {
            return new LinkAnalyticsComponentImpl(formComponentImpl);
        }

        private LinkAnalyticsComponentBuilder(FormComponentImpl formComponentImpl) {
            this.formComponentImpl = formComponentImpl;
        }
    }

    /**
     * configuration rejects null, and build checks linkConfiguration with checkBuilderRequirement
     * before it creates the component, so configuration has to be called first.
     */
    private static final class LinkComponentBuilder implements linkinjection.LinkComponent.Builder {
        private LinkConfiguration linkConfiguration;
        private final FormComponentImpl formComponentImpl;

        @Override
        public LinkComponentBuilder configuration(LinkConfiguration configuration) {
            linkConfiguration = (LinkConfiguration) resourceids.Preconditions.checkNotNull(configuration);
            return this;
        }

        @Override
        public linkinjection.LinkComponent build() {
            resourceids.Preconditions.checkBuilderRequirement(linkConfiguration, LinkConfiguration.class);
            return new LinkComponentImpl(formComponentImpl, linkConfiguration);
        }

        private LinkComponentBuilder(FormComponentImpl formComponentImpl) {
            this.formComponentImpl = formComponentImpl;
        }
    }

    private static final class FormActivitySubcomponentBuilderImpl implements FormActivitySubcomponent.FormActivitySubcomponentBuilder {
        private final FormComponentImpl formComponentImpl;

        @Override
        public FormActivitySubcomponent create(androidx.activity.result.a_2 activityResultCaller,
                LifecycleOwner lifeCycleOwner) {
            // Both values are checked before the subcomponent is constructed, because initialize
            // wraps them as instance providers.
            resourceids.Preconditions.checkNotNull(activityResultCaller);
            resourceids.Preconditions.checkNotNull(lifeCycleOwner);
            return new FormActivitySubcomponentImpl(formComponentImpl, activityResultCaller, lifeCycleOwner);
        }

        private FormActivitySubcomponentBuilderImpl(FormComponentImpl formComponentImpl) {
            this.formComponentImpl = formComponentImpl;
        }
    }
}
