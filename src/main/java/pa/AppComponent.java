/*
 * Builds and holds the application's dependency graph for Hilt. Builder makes one
 * AppComponentImpl, whose id-switched providers create the shared services. Narrower components
 * for retained activities, activities, fragments, services and view models come from their own
 * builders and read the parent's provider fields directly. Every application-level provider except
 * the worker-factory entry is wrapped in DoubleCheck, so its first get() builds the object and
 * later calls return it; helper methods without a provider field build a new object per call.
 * Construction only assigns providers, and objects appear when an injection or another provider
 * first asks, while view-model providers build a new view model on every request.
 */
package pa;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkerParameters;

import com.calralia.CalraliaApp;
import com.calralia.HomeActivity;
import com.calralia.additionalinfo.presentation.AdditionalInformationFragment;
import com.calralia.additionalinfo.presentation.CoverageListingScreen;
import com.calralia.additionalinfo.presentation.MultipleApnDialogFragment;
import com.calralia.additionalinfo.presentation.NetworkListingScreen;
import com.calralia.analytics.clevertap.CleverGeofenceManager;
import com.calralia.analytics.clevertap.CleverHelper;
import com.calralia.auth.presentation.ActivationActivity;
import com.calralia.auth.presentation.AuthActivity;
import com.calralia.auth.presentation.ForgotPasswordActivity;
import com.calralia.auth.presentation.LoginFragment;
import com.calralia.auth.presentation.RegisterFragment;
import com.calralia.auth.presentation.ResetPasswordActivity;
import com.calralia.auth.presentation.SSOLoginActivity;
import com.calralia.autorenewal.presentation.v1.HowRenewalWorkActivity;
import com.calralia.checkout.presentation.OrderSummaryBottomSheetDialog;
import com.calralia.contactus.presentation.ContactUsFragment;
import com.calralia.quarobex.presentation.quarobex.QuaroBexFragment;
import com.calralia.quarobex.presentation.verifypin.VerifyQuaroBexFragment;
import com.calralia.creditcard.presentation.AddNewCardFragment;
import com.calralia.creditcard.presentation.CalraliaFreeEsimDialog;
import com.calralia.creditcard.presentation.EditCardFragment;
import com.calralia.creditcard.presentation.ExpirationDatePickerDialog;
import com.calralia.creditcard.presentation.SavedCardsFragment;
import com.calralia.creditcard.presentation.airmoneyreward.ZenvedexRewardDialog;
import com.calralia.customcontent.presentation.WebContentActivity;
import com.calralia.customcontent.presentation.WebContentFragment;
import com.calralia.deeplink.DeepLinkActivity;
import com.calralia.deleteaccount.presentation.AccountDeleteActionActivity;
import com.calralia.deleteaccount.presentation.AccountDeleteActivity;
import com.calralia.deleteaccount.presentation.AccountDeleteReasonActivity;
import com.calralia.devoptions.presentation.DevOptionsActivity;
import com.calralia.editprofile.changeemail.ChangeEmailActivity;
import com.calralia.editprofile.changeemail.ChangeEmailVerifyPinActivity;
import com.calralia.editprofile.changepassword.ChangePasswordActivity;
import com.calralia.editprofile.changepassword.ChangePasswordViewModel;
import com.calralia.freemium.FreemiumInfoFragment;
import com.calralia.home.HomeV2Activity;
import com.calralia.kyc.presentation.process.KycProcessDialog;
import com.calralia.kyc.presentation.tips.KycTipsFragment;
import com.calralia.kyc.presentation.verification.IdentityVerificationFragment;
import com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragment;
import com.calralia.kyc.presentation.verification.onetimelist.OneTimeKycListFragment;
import com.calralia.kycdialog.KycDialogActivity;
import com.calralia.language.viewmodel.LanguageV2ViewModel;
import com.calralia.loyalty.presentation.LoyaltyFragment;
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.AnimatedTutorialFragment;
import com.calralia.loyalty.presentation.airmoneyhistory.ZenvedexHistoryFragment;
import com.calralia.modal.CalraliaApnSelectedDialog;
import com.calralia.modal.CalraliaDialog;
import com.calralia.modal.CalraliaPermissionDialog;
import com.calralia.modal.CalraliaVoucherEsimDialog;
import com.calralia.modal.LoyaltyDialog;
import com.calralia.moreinfo.PrivacyPolicyActivity;
import com.calralia.moreinfo.SeeMoreFragment;
import com.calralia.moreinfo.TermsAndConditionsActivity;
import com.calralia.multicurrency.ui.CurrencyActivity;
import com.calralia.multicurrency.usecase.GetSelectedCurrencyUseCaseImpl;
import com.calralia.mysim.presentation.EsimActionsSheetFragment;
import com.calralia.mysim.presentation.PackageHistoryFragment;
import com.calralia.mysim.presentation.BriveDexFragment;
import com.calralia.mysim.v2.MySimsViewModel;
import com.calralia.util.firebase.FirebaseMessagingService;
import com.calralia.offlinemode.OfflineModeSavedEsimActivity;
import com.calralia.offlinemode.OfflineModeSplashActivity;
import com.calralia.offlinemode.detail.OfflineModeGardaTixDetailActivity;
import com.calralia.offlinemode.download.DownloadInstructionsWorker;
import com.calralia.orders.presentation.OrderDetailFragment;
import com.calralia.orders.presentation.OrdersFragment;
import com.calralia.orders.presentation.ordercompleted.OrderCompletedFragment;
import com.calralia.referral.presentation.ReferrerActivity;
import com.calralia.referral.presentation.ReferrerTutorialActivity;
import com.calralia.referral.presentation.RewardActivity;
import com.calralia.search.presentation.SearchFragment;
import com.calralia.gardatix.domain.EuiccHelper;
import com.calralia.gardatix.domain.v2.GardaTixHelperImpl;
import com.calralia.gardatix.presentation.v1.InstallationFragment;
import com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragment;
import com.calralia.gardatix.presentation.v1.manualinstall.ManualInstallFragment;
import com.calralia.gardatix.presentation.v1.moreactions.InstallationMoreActionsFragment;
import com.calralia.gardatix.presentation.v1.moreactions.countryselector.ScreenshotCountrySelectorFragment;
import com.calralia.gardatix.presentation.v1.qrinstall.QRInstallFragment;
import com.calralia.gardatix.presentation.v1.tips.InstallationTipsFragment;
import com.calralia.gardatix.presentation.v2.GardaTixActivity;
import com.calralia.splash.AfterSplashActivity;
import com.calralia.splash.SplashActivity;
import com.calralia.store.presentation.packagelisting.PackageListingFragment;
import com.calralia.support.SupportActionSheetFragment;
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment;
import com.calralia.tutorial.TutorialActivity;
import com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityFragment;
import com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityViewModel;
import com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragment;
import com.calralia.ui.checkout.securecheckout.PaymentFailedFragment;
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment;
import com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeFragment;
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragment;
import com.calralia.ui.mysims.MySimFragment;
import com.calralia.ui.mysims.topuplist.TopUpListFragment;
import com.calralia.ui.profile.AccountActivity;
import com.calralia.ui.profile.LanguageActivity;
import com.calralia.ui.profile.ProfileFragment;
import com.calralia.ui.store.StoreFragment;
import com.calralia.ui.store.packagedetail.PackageDetailFragment;
import com.calralia.util.VersionNameRetrieverImpl;
import com.calralia.webview.WebActivity;
import com.calralia.webview.WebFragment;
import com.calralia.whatsnew.presentation.WhatsNewDialog;
import com.calralia.widgets.presentation.SimWidget;
import com.calralia.widgets.SimWidgetConfigureActivity;
import com.stripe.android.Stripe;

import widget.WidgetBinder;





import java.util.Map;
import java.util.Set;


import kotlin.jvm.functions.Function1;






import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * Sole entry into the graph: every nested class except Builder is private, so outside code can
 * only obtain a component by calling builder() and then build().
 */
public abstract class AppComponent {
    /**
     * Returns a new Builder on each call. Builders share nothing, so two builders give two
     * independent graphs, each with its own set of memoized providers and therefore its own copies
     * of every application-wide service.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Gathers the modules for one AppComponentImpl. Only the application-context module has a
     * setter here, so the other four fields are still null when build() runs and are replaced by
     * new instances made with their no-argument constructors.
     */
    public static final class Builder {
        private app.di.AdditionalInfoModule additionalInfoModule;
        private ApplicationContextModule applicationContextModule;
        private app.di.CustomContentModule customContentModule;
        /**
         * A mapping.SdkModule, stored under this name; SwitchingProvider case 77 calls
         * provideService on it with the shared dispatchers and SDK.
         */
        private mapping.SdkModule kycModule;
        /**
         * Supplies the five widget use cases built in cases 22, 27, 28, 70 and 71, each from the
         * shared dispatchers and the memoized widget storage.
         */
        private app.widget2.WidgetUseCaseModule widgetModule;

        /**
         * Private, so builder() is the only way to get an instance and callers cannot bypass the
         * module defaults applied in build().
         */
        private Builder() {}

        /**
         * Rejects the module through Preconditions.checkNotNull before storing it, so build() never sees a value
         * that was passed in and then discarded.
         */
        public Builder applicationContextModule(ApplicationContextModule module) {
            this.applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Turns the collected modules into a component typed as app.di.BaseSheetComponent. A
         * second build() on the same builder reuses the stored module objects but creates a new
         * AppComponentImpl with fresh providers, so memoized services are not shared between the
         * two results.
         */
        public app.di.BaseSheetComponent build() {
            if (this.additionalInfoModule == null) {
                this.additionalInfoModule = new app.di.AdditionalInfoModule();
            }
            // The context module has no default: checkBuilderRequirement throws
            // IllegalStateException naming ApplicationContextModule when
            // applicationContextModule(...) was never called. The check runs before any component
            // exists, so a missing context never reaches a provider that asks for it.
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            if (this.customContentModule == null) {
                this.customContentModule = new app.di.CustomContentModule();
            }
            if (this.kycModule == null) {
                this.kycModule = new mapping.SdkModule();
            }
            if (this.widgetModule == null) {
                this.widgetModule = new app.widget2.WidgetUseCaseModule();
            }
            return new AppComponentImpl(this.additionalInfoModule, this.applicationContextModule, this.customContentModule,
                    this.kycModule, this.widgetModule);
        }
    }

    /**
     * Application-scope component. It keeps one provider field per shared binding and a set of
     * helper methods for unscoped objects, and it is the parent that every narrower component
     * stores and reads from through its package-private fields.
     */
    private static final class AppComponentImpl extends app.di.BaseSheetComponent {
        /**
         * Fields named with ImplProvider hold the raw SwitchingProvider that the matching wrapped
         * field was built from, so get() on one of them constructs a new object on every call,
         * while the wrapped field returns the single memoized instance.
         */
        Provider deviceCapabilityImplProvider;
        Provider homeTrackerImplProvider;
        /**
         * Provider fields are untyped, so each reader casts the result of get(). A cast that does
         * not match what the corresponding case returns fails with ClassCastException at the first
         * get(), not when the component is built.
         */
        Provider deviceCapabilityProvider;
        Provider homeTrackerProvider;
        Provider appStateImplProvider;
        Provider mySimsUseCaseProvider;
        Provider appStateProvider;
        Provider widgetSimListProvider;
        Provider pushNotificationHandlerProvider;
        Provider widgetSelectionProvider;
        Provider simRepositoryProvider;
        Provider attributionProvider;
        Provider widgetPreferencesProvider;
        Provider whatsNewRepositoryProvider;
        Provider widgetLocalStorageProvider;
        Provider kycStatusUseCaseProvider;
        Provider widgetStorageProvider;
        Provider installationStatusUseCaseProvider;
        Provider widgetRefreshUseCaseProvider;
        Provider kycRequirementUseCaseProvider;
        Provider widgetDataUseCaseProvider;
        Provider kycDataProvider;
        Provider widgetConfigUseCaseProvider;
        Provider userProfileProvider;
        Provider appPreferencesProvider;
        Provider simUsageUseCaseProvider;
        Provider eventTrackerProvider;
        Provider mySimsTrackerImplProvider;
        Provider geofenceManagerProvider;
        Provider mySimsTrackerProvider;
        Provider analyticsSettingsProvider;
        Provider offlineInstallationUseCaseProvider;
        Provider screenAnalyticsProvider;
        Provider autoRenewalUseCaseProvider;
        Provider googleSignInClientProvider;
        Provider orderTrackerImplProvider;
        Provider userSessionProvider;
        Provider orderTrackerProvider;
        Provider offlineEsimDataSourceProvider;
        Provider ordersRepositoryProvider;
        Provider offlineEsimRepositoryProvider;
        Provider userEmailUseCaseProvider;
        Provider deviceHelperProvider;
        Provider startupRunnerProvider;
        Provider contextProvider;
        Provider userUpdateUseCaseProvider;
        Provider euiccHelperProvider;
        Provider userClearUseCaseProvider;
        Provider accountSettingsProvider;
        Provider countryListUseCaseProvider;
        Provider stripeProvider;
        Provider searchTrackerImplProvider;
        Provider priceFormatterProvider;
        Provider searchTrackerProvider;
        Provider checkoutRepositoryProvider;
        Provider orderUseCaseProvider;
        Provider promoCodeUseCaseProvider;
        Provider topUpListUseCaseProvider;
        Provider checkoutSummaryUseCaseProvider;
        Provider briveDexUseCaseProvider;
        Provider orderPriceUseCaseProvider;
        Provider simActionsUseCaseProvider;
        Provider promotionRepositoryProvider;
        Provider simPackagesUseCaseProvider;
        /**
         * Case 2 returns DispatcherBindings.provideDispatcherProvider(). Many repository, use-case
         * and view-model cases take this one memoized object, so whatever it supplies governs
         * their threading together.
         */
        Provider dispatchersProvider;
        Provider loyaltyRepositoryProvider;
        Provider storeRepositoryProvider;
        Provider userPreferencesProvider;
        Provider loginSettingsProvider;
        Provider storeCacheProvider;
        Provider errorReporterProvider;
        Provider supportRepositoryProvider;
        Provider authHeaderProvider;
        Provider getCardsUseCaseProvider;
        Provider verifyCorporatePinProvider;
        Provider deviceInfoProvider;
        Provider addCardUseCaseProvider;
        Provider baseUrlProvider;
        Provider deleteCardUseCaseProvider;
        Provider securityProvider;
        Provider paymentProcessorImplProvider;
        Provider sdkConfigProvider;
        Provider paymentProcessorProvider;
        Provider featureFlagPreferencesProvider;
        Provider paymentMethodsUseCaseProvider;
        Provider featureFlagStoreProvider;
        Provider quaroBexStateProvider;
        Provider featureFlagRepositoryProvider;
        Provider quaroBexEnableProvider;
        Provider sdkEnvironmentProvider;
        Provider quaroBexDisableProvider;
        Provider sdkLoggingProvider;
        Provider quaroBexInfoProvider;
        /**
         * Case 3 builds the SDK facade that readers cast to app.sdk.delegate.SdkApi. Its first
         * get() also builds cases 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 and 15, because those
         * feed its arguments directly or through helpers. Every later reader gets that same
         * facade.
         */
        Provider sdkProvider;
        Provider corporatePinProvider;
        Provider gardaTixRepositoryProvider;
        Provider networkListUseCaseProvider;
        Provider offlineFileStorageImplProvider;
        Provider coverageListUseCaseProvider;
        Provider offlineFileStorageProvider;
        Provider customContentUseCaseProvider;
        Provider offlineModeRepositoryProvider;
        Provider wellaNixUseCaseProvider;
        Provider userRepositoryProvider;
        Provider gardaTixHelperProvider;
        Provider workerAssistedFactoryProvider;
        Provider deviceCompatibilityCheckerProvider;
        /**
         * Back-reference handed to every SwitchingProvider so a case can reach sibling fields and
         * helper methods at get() time. It is a field initializer, so it is set before the
         * constructor body calls the initialize methods.
         */
        private final AppComponentImpl appComponentImpl = this;
        /**
         * The modules are kept after construction because cases read them lazily:
         * applicationContextModule for the context and application, widgetModule and kycModule for
         * their provide methods.
         */
        private final ApplicationContextModule applicationContextModule;
        private final app.widget2.WidgetUseCaseModule widgetModule;
        private final app.di.AdditionalInfoModule additionalInfoModule;
        private final app.di.CustomContentModule customContentModule;
        private final mapping.SdkModule kycModule;

        /**
         * Stores the modules and then assigns every provider field. Nothing is built here: the
         * initialize methods only wrap SwitchingProviders, so creation order is decided by the
         * first get() on each field, not by the order of assignment.
         */
        AppComponentImpl(app.di.AdditionalInfoModule additionalInfoModule, ApplicationContextModule applicationContextModule, app.di.CustomContentModule customContentModule,
                mapping.SdkModule kycModule, app.widget2.WidgetUseCaseModule widgetModule) {
            this.applicationContextModule = applicationContextModule;
            this.widgetModule = widgetModule;
            this.additionalInfoModule = additionalInfoModule;
            this.customContentModule = customContentModule;
            this.kycModule = kycModule;
            // The five methods write disjoint fields, so their relative order does not matter. All
            // of them must finish before any get(), because a case that reads a sibling field
            // still holding null would throw NullPointerException.
            initializeFirst(additionalInfoModule, applicationContextModule, customContentModule, kycModule, widgetModule);
            initializeSecond(additionalInfoModule, applicationContextModule, customContentModule, kycModule, widgetModule);
            initializeThird(additionalInfoModule, applicationContextModule, customContentModule, kycModule, widgetModule);
            initializeFourth(additionalInfoModule, applicationContextModule, customContentModule, kycModule, widgetModule);
            initializeFifth(additionalInfoModule, applicationContextModule, customContentModule, kycModule, widgetModule);
        }

        private void initializeFirst(app.di.AdditionalInfoModule additionalInfoModule, ApplicationContextModule applicationContextModule,
                app.di.CustomContentModule customContentModule, mapping.SdkModule kycModule, app.widget2.WidgetUseCaseModule widgetModule) {
            // Ids follow the switch in SwitchingProvider, not the order of fields here. For
            // example sdkProvider is id 3 yet is assigned after ids 4 to 15, which it depends on.
            // This is harmless because assignment builds nothing.
            dispatchersProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
            userPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
            errorReporterProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
            // Id 4 produces the function that case 3 passes to the SDK as its first argument and
            // that case 86 casts to Function1. Both therefore hold the one memoized function,
            // adapted from a single authStore() result.
            authHeaderProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
            deviceInfoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
            // Id 8 yields the value that case 3 and view model case 5 both cast to String.
            baseUrlProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
            securityProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
            // Id 9 reads the key store from id 10, so the first get() here also creates the
            // security service from the application context.
            sdkConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
            featureFlagPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
            featureFlagStoreProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
            // Id 12 builds the config store that featureFlags(), featureFlagRefresher() and
            // featureFlagUpdater() all read. Every feature-flag checker, however many are created,
            // sits over this single memoized repository.
            featureFlagRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
            sdkEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
            sdkLoggingProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
            sdkProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
            // Id 1 builds the installation-instruction list use case from the dispatchers and SDK.
            // The worker factory in case 0, case 69 and view models 46, 48, 80 and 82 read it.
            gardaTixRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
            // The inner assignment stores the unwrapped SwitchingProvider for id 17 in
            // offlineFileStorageImplProvider, and the outer call wraps that same object. Both
            // fields point at one SwitchingProvider, but only offlineFileStorageProvider memoizes.
            offlineFileStorageProvider = DoubleCheck.provider(offlineFileStorageImplProvider = new SwitchingProvider(appComponentImpl, 17));
            // Id 16 builds the image-download use case over the loader from id 17. Case 0 passes
            // it to every DownloadInstructionsWorker it creates.
            offlineModeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
            // Id 18 builds the logged-in check that readers cast to usecase.IsUserLoggedInUseCase.
            // It feeds the worker factory, widget refresh, the stores in cases 29 and 35, case 43
            // and several view models, all sharing one instance.
            userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
            // Unlike its neighbours, this provider is wrapped with SingleCheck.provider rather than DoubleCheck.provider.
            // It is the entry that workerFactories() places under the DownloadInstructionsWorker
            // class name.
            workerAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
            // Id 19 builds an app.util.SentryReporter from the context and a new
            // flavor.AppFlavorProvider. injectApp2, analytics(), case 40, case 66 and view models
            // 20 and 21 receive this same reporter as app.util.Tracker.
            deviceCapabilityProvider = DoubleCheck.provider(deviceCapabilityImplProvider = new SwitchingProvider(appComponentImpl, 19));
            // Id 20 builds app.zendesk.ZendeskManager from the context and the config provider of
            // id 6. injectApp2 and view models 63, 76 and 83 read it as
            // app.util.StorageRepository.
            appStateProvider = DoubleCheck.provider(appStateImplProvider = new SwitchingProvider(appComponentImpl, 20));
            // Id 21 constructs app.di.AppLifecycleObserver. Because it is memoized, the observer
            // given to the application in injectApp2 and the one set on FirebaseMessagingService
            // by ServiceComponentImpl are the same object.
            pushNotificationHandlerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21));
        }

        private void initializeSecond(app.di.AdditionalInfoModule additionalInfoModule, ApplicationContextModule applicationContextModule,
                app.di.CustomContentModule customContentModule, mapping.SdkModule kycModule, app.widget2.WidgetUseCaseModule widgetModule) {
            // Id 23 builds the SIM usage use case. Case 22 and view models 32, 46 and 76 share it,
            // so usage fetched for a widget and for the SIM screens goes through one object.
            simRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
            widgetPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 26));
            widgetLocalStorageProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 25));
            // The widget storage chain runs 24 then 25 then 26: case 24 wraps the
            // WidgetPreferencesStore from case 25, which reads the SharedPreferences from case 26.
            // Each step is memoized, so cases 22, 27, 28, 70 and 71 all work through one store.
            widgetStorageProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
            widgetRefreshUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 22));
            widgetDataUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 27));
            widgetConfigUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
            // Id 30 opens the app preferences via com.calralia.di.SharedPreferencesModule. Cases
            // 29, 35, 41, 50, 85 and 88 and the language helpers all read this instance, so a
            // value written by one is visible to the others.
            appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 30));
            // Id 29 builds the store that readers cast to storage.AuthStorage. It comes from the
            // app preferences of id 30 and the login check of id 18, and it is shared by
            // cleverHelper(), several activities, fragments and the messaging service.
            eventTrackerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
            geofenceManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 31));
            analyticsSettingsProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 33));
            // Id 32 builds the analytics.Mobilytics object from the sink of id 33 and the context;
            // id 33 in turn takes a featureFlags() result. Injectors and view models throughout
            // the components read this one instance.
            screenAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 32));
            // Id 34 builds the GoogleSignInClient from the application object.
            // AccountDeleteActivity, AuthActivity, LoginFragment, RegisterFragment and
            // ProfileFragment share the same client.
            googleSignInClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 34));
            // Id 35 builds the store that readers cast to preferences.PreferenceStorage, from the
            // app preferences and the login check. Case 43, case 73, deep-link routing and many
            // screens read it.
            userSessionProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 35));
            offlineEsimDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 37));
            // Id 37 calls offlineEsimDataSourceImpl() once and memoizes it, so only one
            // SdkHealthCheck exists for the component even though the helper builds a new one per
            // call. Id 36 wraps that check in ApiHealthMonitorImpl, which readers cast to
            // app.health.InternetConnectivityChecker.
            offlineEsimRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 36));
            // Id 38 returns AnalyticsModule.provideAnalyticsManager(), cast to
            // analytics.AnalyticsManager by gardaTixFlow(), esimInstaller(), view models 76 and
            // several installation and purchase fragments.
            deviceHelperProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 38));
            // Id 39 passes the application through com.calralia.di.ContextModule. qrInstaller()
            // and manualInstaller() read this memoized value as their Context.
            contextProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 39));
            // Id 40 builds EuiccHelper with a fresh esimSupportChecker() and the shared Tracker.
            // Since the provider memoizes, that checker is created once, and view model 20 and
            // WellaNixFragment get the same helper.
            euiccHelperProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 40));
            // Id 41 calls AuthSessionProvider.provideSession over the app preferences. Id 88 makes
            // the same call under a different field, and each provider keeps its own result.
            accountSettingsProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 41));
            // Id 42 builds the Stripe client from the application. stripePaymentHelper() reads it
            // each time it creates a payment method creator, so every creator uses one client.
            stripeProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 42));
            // Id 43 builds the use case that readers cast to usecase.LoyaltyOnboardUseCase.
            // getSelectedCurrencyUseCase() and userCountryUseCase() are called once, at its first
            // get(), and those results stay inside the memoized use case.
            priceFormatterProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 43));
            // Id 45 captures a single checkoutRepositoryImpl() result. Cases 44, 46, 47, 56 and 91
            // all cast it to app.currency.selection.CheckoutDependencies and so share one
            // dependency bundle.
            checkoutRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 45));
            promoCodeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 44));
            checkoutSummaryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 46));
        }

        private void initializeThird(app.di.AdditionalInfoModule additionalInfoModule, ApplicationContextModule applicationContextModule,
                app.di.CustomContentModule customContentModule, mapping.SdkModule kycModule, app.widget2.WidgetUseCaseModule widgetModule) {
            orderPriceUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 47));
            promotionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 48));
            loyaltyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 49));
            loginSettingsProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 50));
            // Case 51 builds of.SetupIntentUseCase, case 53 builds of.DeleteCreditCardUseCase and
            // case 54 builds of.SaveCreditCardUseCase. View model case 9 reads these three fields
            // in that order and casts each to the class its case builds.
            getCardsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 51));
            addCardUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 53));
            deleteCardUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 54));
            // Id 55 builds app.checkout.CheckoutPresenter. View model case 12 reads the memoized
            // field and casts it to app.checkout.CheckoutAnalytics.
            paymentProcessorProvider = DoubleCheck.provider(paymentProcessorImplProvider = new SwitchingProvider(appComponentImpl, 55));
            paymentMethodsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 56));
            // Ids 57 to 61 each call a resolve method on an app.organisation resolver with the SDK
            // and dispatchers. View models 13, 14, 54, 74 and 88 read them as organisation use
            // cases.
            quaroBexStateProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 57));
            quaroBexEnableProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 58));
            quaroBexDisableProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 59));
            quaroBexInfoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 60));
            corporatePinProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 61));
            // Ids 62 and 63 build list loaders from the dispatchers and SDK. View model case 15
            // takes both, as network and network-APN use cases.
            networkListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 62));
            coverageListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 63));
            customContentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 64));
            wellaNixUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 65));
            // Id 66 builds GardaTixHelperImpl from the context, a fresh esimSupportChecker(), the
            // shared Tracker, a new SdkVersionChecker and a fresh gardaTixAnalytics(). All of
            // these are fixed at the first get().
            gardaTixHelperProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 66));
            deviceCompatibilityCheckerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 67));
            homeTrackerProvider = DoubleCheck.provider(homeTrackerImplProvider = new SwitchingProvider(appComponentImpl, 68));
            // Id 69 builds the my-SIMs use case over the dispatchers, the SDK and the instruction
            // list of id 1. Case 92 derives its lookup use case from this memoized instance.
            mySimsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 69));
        }

        private void initializeFourth(app.di.AdditionalInfoModule additionalInfoModule, ApplicationContextModule applicationContextModule,
                app.di.CustomContentModule customContentModule, mapping.SdkModule kycModule, app.widget2.WidgetUseCaseModule widgetModule) {
            widgetSimListProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 70));
            widgetSelectionProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 71));
            // Id 72 returns app.di4.AnalyticsModule.provideAnalytics(). View models 34 and 87 cast
            // it to app.analytics9.AnalyticsTracker.
            attributionProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 72));
            // Id 73 builds app.versioning.VersionMigrator from the SDK, the preference store, a
            // new VersionNameRetrieverImpl, the dispatchers and featureFlags(). View models 34 and
            // 90 read it as app.versioning.MigrationTask.
            whatsNewRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 73));
            // Ids 74, 76 and 77 build the identity status repository, the token-based one and the
            // kycModule service. View models 37, 46, 56 and 82 read them as identity status,
            // package-id result and data source.
            kycStatusUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 74));
            installationStatusUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 75));
            kycRequirementUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 76));
            kycDataProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 77));
            // Id 78 uses RepositoryFactory.INSTANCE.createRepository; view models 45, 63 and 82
            // cast the result to app.loyalty.SetLoyaltyOnboardUseCase.
            userProfileProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 78));
            simUsageUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 79));
            mySimsTrackerProvider = DoubleCheck.provider(mySimsTrackerImplProvider = new SwitchingProvider(appComponentImpl, 80));
            offlineInstallationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 81));
            // Id 82 comes from app.repository.RepositoryFactory, which is not the factory used by
            // id 78. View models 50, 76 and 77 read it as app.purchase.PurchaseService.
            autoRenewalUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 82));
            orderTrackerProvider = DoubleCheck.provider(orderTrackerImplProvider = new SwitchingProvider(appComponentImpl, 83));
            ordersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 84));
            userEmailUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 85));
            // Id 86 builds the rooted-device check from the context, dispatchers and the header
            // function of id 4. View model case 68 casts it to app.settings.RootDetector.
            startupRunnerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 86));
            userUpdateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 87));
            userClearUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 88));
            countryListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 89));
            searchTrackerProvider = DoubleCheck.provider(searchTrackerImplProvider = new SwitchingProvider(appComponentImpl, 90));
            orderUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 91));
        }

        private void initializeFifth(app.di.AdditionalInfoModule additionalInfoModule, ApplicationContextModule applicationContextModule,
                app.di.CustomContentModule customContentModule, mapping.SdkModule kycModule, app.widget2.WidgetUseCaseModule widgetModule) {
            // Id 92 builds a SIM lookup from the memoized my-SIMs use case of id 69. View models
            // 76 and 84 read it as FindSimUseCase.
            topUpListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 92));
            briveDexUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 93));
            simActionsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 94));
            simPackagesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 95));
            // Ids 96 and 97 build the country-packages and countries use cases. View model case 82
            // takes them as PackageRepository and CountriesUseCase.
            storeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 96));
            storeCacheProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 97));
            supportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 98));
            // Id 99 builds the organisation PIN check. View model case 88 takes it together with
            // the email check from id 61.
            verifyCorporatePinProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 99));
        }

        /**
         * Sets seven members on the application through app.di.AppInjectors, in order. The first
         * setter gets a new AppWorkerFactory, and the following ones call get() on ids 19, 20, 21
         * and 3. Unless an earlier injection already did so, this method is what first builds the
         * SDK chain.
         */
        private CalraliaApp injectApp2(CalraliaApp calraliaApp) {
            app.di.AppInjectors.setImageLoader(calraliaApp, workerFactory());
            app.di.AppInjectors.setConfigProvider(calraliaApp, (app.util.Tracker) deviceCapabilityProvider.get());
            app.di.AppInjectors.setAnalyticsHelper(calraliaApp, (app.util.StorageRepository) appStateProvider.get());
            app.di.AppInjectors.setApiClient(calraliaApp, (app.di.AppLifecycleObserver) pushNotificationHandlerProvider.get());
            // The notification helper gets a new flavor.AppFlavorProvider, not a shared one, and
            // the locale manager on the last setter gets a new RemoteConfigValueReader from
            // featureFlagReader().
            app.di.AppInjectors.setNotificationHelper(calraliaApp, new flavor.AppFlavorProvider());
            app.di.AppInjectors.setSessionStore(calraliaApp, (app.sdk.delegate.SdkApi) sdkProvider.get());
            app.di.AppInjectors.setLocaleManager(calraliaApp, featureFlagReader());
            return calraliaApp;
        }

        /**
         * Gives the widget three widget use cases through WidgetBinder. All three come from
         * memoized providers, so every SimWidget updated by this component shares the same objects
         * and, through them, the same widget storage.
         */
        private SimWidget injectSimWidget2(SimWidget widget) {
            WidgetBinder.setDataState(widget, (app.widget2.GetWidgetSimUseCase) widgetRefreshUseCaseProvider.get());
            WidgetBinder.setEventState(widget, (app.widget2.DeleteWidgetSimUseCase) widgetDataUseCaseProvider.get());
            WidgetBinder.setFormatState(widget, (app.widget2.GetWidgetBackgroundTypeUseCase) widgetConfigUseCaseProvider.get());
            return widget;
        }

        /**
         * Builds a new use case on every call by passing the shared SDK to
         * AppModule.INSTANCE.provideOrderRepository. View models 65 and 66 each receive their own
         * instance.
         */
        app.calralia.data.GetReferralEarningsUseCase referralUseCase() {
            return app.di3.AppModule.INSTANCE.provideOrderRepository((app.sdk.delegate.SdkApi) sdkProvider.get());
        }

        /**
         * New per call, from the shared SDK; view models 43 and 44 each get their own transactions
         * use case.
         */
        app.calralia.data.GetZenvedexTransactionsUseCase loyaltyUseCase() {
            return app.di3.AppModule.INSTANCE.provideOrderRemoteSource((app.sdk.delegate.SdkApi) sdkProvider.get());
        }

        /**
         * Unscoped: each call passes the shared user preferences, dispatchers and id-6 config
         * provider to StoreModule.provideStore. Case 4 calls it once and memoizes the adapted
         * function, while view model case 24 calls it again for its own store.
         */
        app.endpoint.GetEndpointUseCase authStore() {
            return app.providers.StoreModule.provideStore((SharedPreferences) userPreferencesProvider.get(), (app.di2.DispatcherProvider) dispatchersProvider.get(),
                    (app.config.AppConfigProvider) errorReporterProvider.get());
        }

        /**
         * Builds a new settings use case per call from Mobilytics, the SDK and a fresh
         * analytics(). Case 55, for example, passes both analytics() and priceCalculator(), so one
         * presenter triggers two analytics() calls and two CleverHelper constructions.
         */
        settings.GeneralSettingsUseCase priceCalculator() {
            return app.di3.AppModule.INSTANCE.provideOrderTracker((analytics.Mobilytics) screenAnalyticsProvider.get(), (app.sdk.delegate.SdkApi) sdkProvider.get(), analytics());
        }

        /**
         * New per call from the shared SDK. Case 43, startupSequence(), checkoutRepositoryImpl()
         * and view models 19 and 45 each obtain their own result.
         */
        app.calralia.data.GetListOfCurrencies userCountryUseCase() {
            return app.di3.AppModule.INSTANCE.provideOrderService((app.sdk.delegate.SdkApi) sdkProvider.get());
        }

        /**
         * New per call; view model case 71 takes it alongside the memoized APN use case of id 89.
         */
        app.order2.GetOperatorNetworksUseCase screenshotGuideUseCase() {
            return com.calralia.gardatix.di.OperatorNetworkUseCaseProvider.operatorNetworkUseCase((app.sdk.delegate.SdkApi) sdkProvider.get());
        }

        /**
         * Wraps a new ReferralContentRepository, built over a fresh priceCalculator(), through
         * AppModule.INSTANCE.bindUseCase. The chain down to cleverHelper() creates new objects at
         * every level on each call.
         */
        app.referral3.BannerInfoUseCase currencyListUseCase() {
            return app.di3.AppModule.INSTANCE.bindUseCase(currencyListUseCaseImpl());
        }

        app.referral3.ReferralContentRepository currencyListUseCaseImpl() {
            return new app.referral3.ReferralContentRepository(priceCalculator());
        }

        /**
         * Same pattern as currencyListUseCase() with TrialReferralContentRepository.
         * startupSequence() and view model case 19 call both helpers, so each ends up with two
         * separate priceCalculator() results.
         */
        app.referral3.GetOrderUseCase currencyUpdateUseCase() {
            return app.di3.AppModule.INSTANCE.bindUseCaseImpl(currencyUpdateUseCaseImpl());
        }

        app.referral3.TrialReferralContentRepository currencyUpdateUseCaseImpl() {
            return new app.referral3.TrialReferralContentRepository(priceCalculator());
        }

        /**
         * Passes a new GetSelectedCurrencyUseCaseImpl through
         * AppModule.INSTANCE.provideSelectedCurrency, so callers receive whatever that method
         * returns for the new implementation.
         */
        app.calralia.data.GetSelectedCurrencyUseCase getSelectedCurrencyUseCase() {
            return app.di3.AppModule.INSTANCE.provideSelectedCurrency(getSelectedCurrencyUseCaseImpl());
        }

        /**
         * Combines AppModule.INSTANCE.provideOrderStorage(), the shared login check of id 18,
         * Mobilytics, the SDK and a fresh analytics(). Case 43, startupSequence(),
         * checkoutRepositoryImpl() and view models 19 and 45 each hold a separate instance.
         */
        GetSelectedCurrencyUseCaseImpl getSelectedCurrencyUseCaseImpl() {
            return new GetSelectedCurrencyUseCaseImpl(app.di3.AppModule.INSTANCE.provideOrderStorage(), (usecase.IsUserLoggedInUseCase) userRepositoryProvider.get(),
                    (analytics.Mobilytics) screenAnalyticsProvider.get(), (app.sdk.delegate.SdkApi) sdkProvider.get(), analytics());
        }

        /**
         * New per call from the SDK; view model case 82 takes it together with the memoized store
         * use cases of ids 96 and 97.
         */
        app.packages.TopupsUseCase storeUseCase() {
            return com.calralia.store.di.TopupsUseCaseModule.provideTopupsUseCase((app.sdk.delegate.SdkApi) sdkProvider.get());
        }

        /**
         * New per call; startupSequence() is its caller here and receives a fresh result each time
         * the splash view model is built.
         */
        app.settings.SettingsSource startupUseCase() {
            return com.calralia.startup.di.StartupUseCaseProvider.provideStartupUseCase((app.sdk.delegate.SdkApi) sdkProvider.get());
        }

        /**
         * Builds a new WhatsApp-channel use case over a fresh featureFlagReader(); view model case
         * 83 takes it with supportEmailBuilder() and supportConfig().
         */
        yo.GetWhatsAppSupportChannelUseCase supportContactOptions() {
            return new yo.GetWhatsAppSupportChannelUseCaseImpl(featureFlagReader());
        }

        /**
         * A new GooglePayEnvironmentResolver over a new flavor provider on each call. View models
         * 13 and 74 each get their own.
         */
        app.payment2.GooglePayEnvironmentProvider paymentMethodMapper() {
            return new app.payment2.GooglePayEnvironmentResolver(new flavor.AppFlavorProvider());
        }

        /**
         * Wraps the map from workerFactories() in a new AppWorkerFactory. The map holds the
         * provider, not a factory object, so case 0 runs only when something calls get() on that
         * entry.
         */
        work.AppWorkerFactory workerFactory() {
            return new work.AppWorkerFactory(workerFactories());
        }

        /**
         * New per call from featureFlags() and the SDK. homeExperimentUseCase() calls it again
         * inside, so case 82, which uses both, builds it twice.
         */
        freemium.FreemiumAvailability experimentUseCase() {
            return providers.SessionProvider.createSession(featureFlags(), (app.sdk.delegate.SdkApi) sdkProvider.get());
        }

        /**
         * Combines the SDK with remoteConfigReader(), which itself calls featureFlagReader() and
         * reads the context; view model case 74 is its caller.
         */
        freemium.FingerprintRegistrar checkoutExperimentUseCase() {
            return providers.ProfileProvider.createProfile((app.sdk.delegate.SdkApi) sdkProvider.get(), remoteConfigReader());
        }

        /**
         * Returns a new builder on each call; every service component it builds reads the same
         * parent providers.
         */
        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceComponentBuilder(appComponentImpl);
        }

        /**
         * Builds a new live-chat visibility check over featureFlags(). View models 34 and 83 each
         * get their own.
         */
        livechat.IsLiveChatVisibleUseCase supportConfig() {
            return new livechat.IsLiveChatVisibleUseCaseImpl(featureFlags());
        }

        @Override
        public void injectApp(CalraliaApp app) {
            injectApp2(app);
        }

        /**
         * Keys the DownloadInstructionsWorker factory by its fully qualified class name, written
         * as a literal. If that class moves or is renamed, this key must change with it or the
         * lookup by name finds no entry.
         */
        Map workerFactories() {
            return ImmutableMap.of("com.calralia.offlinemode.download.DownloadInstructionsWorker",
                    workerAssistedFactoryProvider);
        }

        /**
         * Delegates to injectSimWidget2, so each widget update re-reads the three memoized use
         * cases.
         */
        @Override
        public void updateWidget(SimWidget widget) {
            injectSimWidget2(widget);
        }

        /**
         * New per call from the SDK; view model case 76 passes it as the package history source.
         */
        app.calralia.gateway.PackageRepositoryContract simHistoryUseCase() {
            return com.calralia.mysim.di.ProvidesMySimUseCaseFactory.provide((app.sdk.delegate.SdkApi) sdkProvider.get());
        }

        /**
         * Always returns the result of ImmutableSet.of(), with no contributed
         * elements.
         */
        @Override
        public Set getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Wraps the application context in a new NotificationSettings; view model case 77 is its
         * caller.
         */
        app.util.NotificationSettings packageInfoHelper() {
            return new app.util.NotificationSettings(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Each call returns a new builder, and each retained component built from one gets its own
         * lifecycle provider.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(appComponentImpl);
        }

        /**
         * Builds a new RemoteConfigValueReader over the memoized key-value store of id 14. Every
         * reader sees the same store, but each caller holds a distinct reader.
         */
        app.config4.RemoteConfigUseCase featureFlagReader() {
            return new remoteconfig.RemoteConfigValueReader((app.remoteconfig.KeyValueStore) featureFlagStoreProvider.get());
        }

        /**
         * New per call over the shared user preferences and dispatchers. profileStore(),
         * settingsStore() and authStore() all read those same preferences, and view model case 24
         * takes all three.
         */
        app.endpoint.ResetEndpointUseCase profileStore() {
            return app.providers.SettingsModule.provideSettings((SharedPreferences) userPreferencesProvider.get(), (app.di2.DispatcherProvider) dispatchersProvider.get());
        }

        app.endpoint.SaveEndpointUseCase settingsStore() {
            return app.providers.RepositoryModule.provideRepository((SharedPreferences) userPreferencesProvider.get(), (app.di2.DispatcherProvider) dispatchersProvider.get());
        }

        /**
         * Builds the flag-writing use case from the memoized repository of id 12. Values written
         * through it land in the same repository that featureFlags() reads.
         */
        remoteconfig.FeatureFlagWriter featureFlagUpdater() {
            return com.calralia.featureflag.di.SetFeatureFlagUseCaseProvider.provideSetFeatureFlagUseCase((app.config2.FeatureFlagDeps) featureFlagRepositoryProvider.get());
        }

        /**
         * New per call over the dispatchers and the app preferences of id 30. View model case 30
         * takes it with languageRepository(), which reads the same preferences.
         */
        sh.LanguageSettings languageSettings() {
            return qh.LanguageSettingsModule.provideLanguageSettings((app.di2.DispatcherProvider) dispatchersProvider.get(), (SharedPreferences) appPreferencesProvider.get());
        }

        /**
         * New per call, combining the SDK, the AuthStorage of id 29 and a fresh
         * experimentUseCase(). View models 63 and 82 each get one.
         */
        app.banners.ShowInfoBannerUseCaseImpl ratingPromptHelper() {
            return new app.banners.ShowInfoBannerUseCaseImpl((app.sdk.delegate.SdkApi) sdkProvider.get(), (storage.AuthStorage) eventTrackerProvider.get(), experimentUseCase());
        }

        /**
         * Builds a new AppCheckTokenProvider from a new flavor provider and the device-id provider
         * of id 7. Case 3 calls it once, so the SDK keeps the instance made at its first get().
         */
        app.di2.AppCheckTokenProvider requestHeaders() {
            return new app.di2.AppCheckTokenProvider(new flavor.AppFlavorProvider(), (device.DeviceIdProvider) deviceInfoProvider.get());
        }

        sh.LanguageRepository languageRepository() {
            return qh.LanguageRepositoryModule.provideLanguageRepository(featureFlags(), (app.di2.DispatcherProvider) dispatchersProvider.get(),
                    (SharedPreferences) appPreferencesProvider.get());
        }

        /**
         * Assembles the checkout bundle from new selected-currency and country use cases, a new
         * SdkVersionChecker and the SDK. Case 45 calls it once and memoizes the wrapped result.
         */
        app.currency.selection.AppDependencies checkoutRepositoryImpl() {
            return new app.currency.selection.AppDependencies(getSelectedCurrencyUseCase(), userCountryUseCase(), new app.util.SdkVersionChecker(),
                    (app.sdk.delegate.SdkApi) sdkProvider.get());
        }

        /**
         * New per call from analytics(), Mobilytics and the analytics manager of id 38; view model
         * case 79 is its caller.
         */
        com.calralia.gardatix.domain.v2.InstallationTrackerImpl gardaTixFlow() {
            return new com.calralia.gardatix.domain.v2.InstallationTrackerImpl(analytics(), (analytics.Mobilytics) screenAnalyticsProvider.get(),
                    (analytics.AnalyticsManager) deviceHelperProvider.get());
        }

        /**
         * Builds a new StartupDataLoader. It combines the memoized ids 43, 2 and 48 with new
         * results from startupUseCase(), userCountryUseCase(), startupCache(), both currency
         * helpers, getSelectedCurrencyUseCase() and featureFlagRefresher(), so each splash view
         * model triggers all those constructions.
         */
        app.settings.StartupDataProvider startupSequence() {
            return new app.settings.StartupDataLoader((usecase.LoyaltyOnboardUseCase) priceFormatterProvider.get(), startupUseCase(), userCountryUseCase(),
                    (app.di2.DispatcherProvider) dispatchersProvider.get(), startupCache(), currencyListUseCase(), currencyUpdateUseCase(),
                    getSelectedCurrencyUseCase(), featureFlagRefresher(), (sdk.eligibility.BannedUserChecker) promotionRepositoryProvider.get());
        }

        /**
         * New SdkHealthCheck per call; case 37 is the caller, and its memoization keeps one for
         * the component.
         */
        app.health.SdkHealthCheck offlineEsimDataSourceImpl() {
            return new app.health.SdkHealthCheck((app.sdk.delegate.SdkApi) sdkProvider.get(), (app.di2.DispatcherProvider) dispatchersProvider.get());
        }

        /**
         * New per call over the shared Stripe client of id 42 and the dispatchers. View models 3,
         * 9, 61 and 74 each hold their own creator.
         */
        app.payment2.StripePaymentMethodCreator stripePaymentHelper() {
            return new app.payment2.StripePaymentMethodCreator((Stripe) stripeProvider.get(), (app.di2.DispatcherProvider) dispatchersProvider.get());
        }

        /**
         * Builds a new AuthNavigatorImpl over the application context on each call. Case 3 and
         * many activity and fragment injectors each receive a separate navigator.
         */
        com.calralia.common.io.utils.AuthNavigator appVersionInfo() {
            return new app.auth5.AuthNavigatorImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        app.settings.SdkServerSettingsSource startupCache() {
            return new app.settings.SdkServerSettingsSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), new flavor.AppFlavorProvider());
        }

        /**
         * New per call over a fresh featureFlagReader(); paired with supportContactOptions() in
         * view model case 83.
         */
        yo.CheckOtherSupportChannelUseCase supportEmailBuilder() {
            return new yo.CheckOtherSupportChannelUseCaseImpl(featureFlagReader());
        }

        /**
         * New per call from the context, featureFlags() and the AuthStorage of id 29. It is
         * reached through analytics(), so every analytics() call builds one.
         */
        CleverHelper cleverHelper() {
            return new CleverHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), featureFlags(),
                    (storage.AuthStorage) eventTrackerProvider.get());
        }

        /**
         * Wraps a fresh analytics() in a new GardaTixAnalytics. Case 66 and view model case 21
         * each get their own.
         */
        com.calralia.gardatix.domain.v2.GardaTixAnalytics gardaTixAnalytics() {
            return new com.calralia.gardatix.domain.v2.GardaTixAnalytics(analytics());
        }

        /**
         * Builds a new scheduler from the context and featureFlags(). View models 74 and 76 call
         * it, each getting an instance at construction.
         */
        com.calralia.offlinemode.download.DownloadInstructionsScheduler instructionsDownloader() {
            return new com.calralia.offlinemode.download.DownloadInstructionsScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), featureFlags());
        }

        /**
         * New EuiccSupportChecker over the context per call. Cases 40, 66 and 67 and view models
         * 18, 36 and 79 each build one.
         */
        euicc.EuiccSupportChecker esimSupportChecker() {
            return new euicc.EuiccSupportChecker(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Returns the tracker that most screens receive as app.analytics8.EventTracker. Each call
         * makes a new CleverHelper, calls featureFlags() twice, reads the shared Tracker of id 19
         * and creates a new flavor provider, so the cost grows with every caller.
         */
        app.analytics8.EventTracker analytics() {
            return app.di4.CleverTapModule.provideCleverTapRepository(cleverHelper(), featureFlags(), (app.util.Tracker) deviceCapabilityProvider.get(), new flavor.AppFlavorProvider());
        }

        remoteconfig.FeatureFlagRefresher featureFlagRefresher() {
            return com.calralia.featureflag.di.FeatureFlagUseCaseInitializerProvider.provideFeatureFlagUseCaseInitializer((app.config2.FeatureFlagDeps) featureFlagRepositoryProvider.get());
        }

        /**
         * Asks FeatureFlagUseCaseProvider for a checker over the memoized repository of id 12. It
         * is called per use, but all results read that one repository.
         */
        featureflags.FeatureFlagChecker featureFlags() {
            return com.calralia.featureflag.di.FeatureFlagUseCaseProvider.provideFeatureFlagUseCase((app.config2.FeatureFlagDeps) featureFlagRepositoryProvider.get());
        }

        /**
         * Combines a fresh featureFlagReader() with the application context through
         * AccountProvider.createAccount; checkoutExperimentUseCase() is its caller.
         */
        freemium.FingerprintGenerator remoteConfigReader() {
            return providers.AccountProvider.createAccount(featureFlagReader(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Combines the SDK with a fresh experimentUseCase(). View models 26, 28 and 82 each
         * trigger both constructions.
         */
        freemium.FreemiumAvailabilityChecker homeExperimentUseCase() {
            return providers.CheckoutProvider.createCheckout((app.sdk.delegate.SdkApi) sdkProvider.get(), experimentUseCase());
        }

        // Creates the application-wide binding selected by id.
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            /**
             * Builds the object for this provider's id each time it runs; any reuse comes only
             * from the DoubleCheck or SingleCheck wrapper applied in the initialize methods.
             * Reading sibling providers here is what pulls their objects into existence on first
             * use.
             */
            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        // Case 0 returns a factory rather than a worker. Each create(...) call creates
                        // a new DownloadInstructionsWorker from the given context and parameters,
                        // while the three repositories come from shared providers.
                        return new work.WorkerAssistedFactory<DownloadInstructionsWorker>() {
                            @Override
                            public DownloadInstructionsWorker create(Context context, WorkerParameters parameters) {
                                // The context and parameters belong to the worker being created.
                                // The three use cases are read through their providers on each
                                // create(), and after the first call those return the memoized
                                // instances.
                                return new DownloadInstructionsWorker(context, parameters,
                                        (app.order2.GetGardaTixInstructionListUseCase) appComponentImpl.gardaTixRepositoryProvider.get(),
                                        (data.adapters.DownloadImageUseCase) appComponentImpl.offlineModeRepositoryProvider.get(),
                                        (usecase.IsUserLoggedInUseCase) appComponentImpl.userRepositoryProvider.get());
                            }
                        };
                    case 1:
                        // Reads the dispatchers and SDK through their providers, so the first
                        // instruction-list request also triggers the whole SDK chain of case 3.
                        return com.calralia.gardatix.di.GetSimInstallationsUseCaseProvider.getSimInstallationsUseCase((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 2:
                        return app.di2.DispatcherBindings.provideDispatcherProvider();
                    case 3:
                        // Argument order is fixed by NavigationModule.provideNavigator: header
                        // function, request headers, base URL, encryption key, pinning supplier,
                        // auth navigator, result supplier. Each cast must match what ids 4, 8, 9,
                        // 11 and 15 return, or the first SDK access fails.
                        return app.di2.NavigationModule.provideNavigator((Function1) appComponentImpl.authHeaderProvider.get(),
                                appComponentImpl.requestHeaders(), (String) appComponentImpl.baseUrlProvider.get(),
                                (com.calralia.sdk.model.EncryptionKey) appComponentImpl.sdkConfigProvider.get(),
                                (app.security.pinning.PinningConfigSupplier) appComponentImpl.sdkEnvironmentProvider.get(), appComponentImpl.appVersionInfo(),
                                (callbacks.ResultSupplier) appComponentImpl.sdkLoggingProvider.get());
                    case 4:
                        // Case 4 builds a fresh authStore() from user preferences, dispatchers and
                        // error reporter, then adapts it through FunctionModule.provideFunction.
                        return app.providers.FunctionModule.provideFunction(appComponentImpl.authStore());
                    case 5:
                        // Opens the user preferences from the application context. The stores
                        // behind ids 4, 24 and the endpoint helpers all write through this one
                        // memoized object.
                        return app.providers.PreferencesModule.providePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 6:
                        return new app.config.DefaultAppConfigProvider();
                    case 7:
                        // Id 7 builds the service that readers cast to device.DeviceIdProvider.
                        // requestHeaders() and view models 0, 19, 62, 63 and 87 all receive this
                        // memoized instance.
                        return app.di2.ApiModule.provideApiService(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 8:
                        return com.calralia.di.AppVersionModule.provideAppVersion();
                    case 9:
                        // The key store from id 10 is read here, so building the encryption key
                        // for case 3 first creates the security service.
                        return com.calralia.di.EncryptionKeyModule.provideEncryptionKey(
                                (com.calralia.common.io.security.KeyStoreOperation) appComponentImpl.securityProvider.get());
                    case 10:
                        return app.di2.SecurityModule.provideSecurityService(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 11:
                        // Both readers are fresh, so the pinning configuration handed to case 3 is
                        // derived from the feature flag repository of id 12 and the store of id 14
                        // at the moment the SDK is first built.
                        return app.di2.ConfigModule.provideConfig(appComponentImpl.featureFlags(), appComponentImpl.featureFlagReader());
                    case 12:
                        // Case 12 and case 14 both receive a new flavor.AppFlavorProvider, so the repository and the
                        // store each get their own instance of it.
                        return new app.config2.AppConfigStore((SharedPreferences) appComponentImpl.featureFlagPreferencesProvider.get(),
                                new flavor.AppFlavorProvider(), (app.remoteconfig.KeyValueStore) appComponentImpl.featureFlagStoreProvider.get());
                    case 13:
                        // Opens the preferences that back the feature-flag repository of id 12.
                        // They are separate from the user preferences of id 5 and the app
                        // preferences of id 30.
                        return com.calralia.featureflag.di.FeatureFlagsSharedPrefsProvider.provideFeatureFlagsSharedPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 14:
                        // Builds the key-value store over the dispatchers and a new flavor
                        // provider. Case 12 and every featureFlagReader() call share it.
                        return new app.remoteconfig.RemoteConfigRepository((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(), new flavor.AppFlavorProvider());
                    case 15:
                        // The result supplier for case 3 depends on featureFlags(), so building
                        // the SDK also builds the feature flag repository chain.
                        return app.di2.RepositoryModule.provideRepository(appComponentImpl.featureFlags());
                    case 16:
                        return com.calralia.offlinemode.di.OfflineModeModule.Companion.providesDownloadImageUseCase((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.image.ImageLoader) appComponentImpl.offlineFileStorageProvider.get());
                    case 17:
                        // Creates the image loader from the application context. Case 16 reads it
                        // through the memoized field.
                        return new app.image.CoilImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 18:
                        // The logged-in check depends on the SDK, so any of its readers, such as
                        // the widget refresh case, triggers the SDK chain on first use.
                        return com.calralia.startup.di.UserLoggedInUseCaseProvider.provideIsUserLoggedInUseCase((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 19:
                        return new app.util.SentryReporter(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), new flavor.AppFlavorProvider());
                    // The manager takes the shared config provider of id 6, the same one that
                    // authStore() and InstallationFragment receive.
                    case 20:
                        return new app.zendesk.ZendeskManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (app.config.AppConfigProvider) appComponentImpl.errorReporterProvider.get());
                    case 21:
                        return new app.di.AppLifecycleObserver();
                    case 22:
                        // Combines the dispatchers with the SIM usage use case, widget storage and
                        // login check. All of them are memoized, so the refresh use case and the
                        // other widget cases share state.
                        return appComponentImpl.widgetModule.provideGetWidgetSimUseCase((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.calralia.gateway.GetSimUsageUseCase) appComponentImpl.simRepositoryProvider.get(),
                                (app.widget.AppComponent) appComponentImpl.widgetStorageProvider.get(),
                                (usecase.IsUserLoggedInUseCase) appComponentImpl.userRepositoryProvider.get());
                    case 23:
                        return com.calralia.mysim.di.ProvidesGetSimUsageUseCaseFactory.provide((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 24:
                        // Wraps the memoized WidgetPreferencesStore of id 25, which readers of id
                        // 24 cast to app.widget.AppComponent.
                        return app.widget.RepositoryModule.provideRepository((app.widget.WidgetPreferencesStore) appComponentImpl.widgetLocalStorageProvider.get());
                    case 25:
                        return new app.widget.WidgetPreferencesStore((SharedPreferences) appComponentImpl.widgetPreferencesProvider.get());
                    case 26:
                        // Cases 26, 30, 34, 39 and 42 pass the module through provideApplication, while
                        // most other context-based cases use provideContext.
                        return app.widget.SharedPreferencesModule.providePreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
                    case 27:
                        return appComponentImpl.widgetModule.provideDeleteWidgetSimUseCase((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.widget.AppComponent) appComponentImpl.widgetStorageProvider.get());
                    case 28:
                        return appComponentImpl.widgetModule.provideGetWidgetBackgroundTypeUseCase((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.widget.AppComponent) appComponentImpl.widgetStorageProvider.get());
                    case 29:
                        // Built from the app preferences and the login check; readers cast the
                        // result to storage.AuthStorage.
                        return app.widget.ConsumerStoreModule.provideConsumerStore((SharedPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (usecase.IsUserLoggedInUseCase) appComponentImpl.userRepositoryProvider.get());
                    case 30:
                        return com.calralia.di.SharedPreferencesModule.provideSharedPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
                    case 31:
                        // Builds CleverGeofenceManager over the context. HomeActivity receives
                        // this single memoized instance.
                        return new CleverGeofenceManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 32:
                        // The sink from id 33 is read first, so the first Mobilytics access also
                        // builds a featureFlags() result inside the sink.
                        return app.di.MobilyticsModule.provideMobilytics((app.analytics.AnalyticsSink) appComponentImpl.analyticsSettingsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 33:
                        return app.di.MobilyticsModule.provideSink(appComponentImpl.featureFlags());
                    case 34:
                        return com.calralia.di.GoogleSignInModule.provideGoogleSignInClient(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
                    case 35:
                        return app.widget.PaymentStoreModule.providePaymentStore((SharedPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (usecase.IsUserLoggedInUseCase) appComponentImpl.userRepositoryProvider.get());
                    case 36:
                        // Wraps the memoized health check of id 37. Offline activities and view
                        // models 20 and 80 read the result as an InternetConnectivityChecker.
                        return new app.health.ApiHealthMonitorImpl((app.health.ApiHealthCheckUseCase) appComponentImpl.offlineEsimDataSourceProvider.get());
                    case 37:
                        return appComponentImpl.offlineEsimDataSourceImpl();
                    case 38:
                        return com.calralia.di.AnalyticsModule.provideAnalyticsManager();
                    case 39:
                        // Routes the application object through ContextModule.provideContext;
                        // readers cast the memoized result to Context.
                        return com.calralia.di.ContextModule.provideContext(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
                    case 40:
                        // The EuiccSupportChecker made here is kept for the lifetime of the
                        // component, because id 40 is memoized.
                        return new EuiccHelper(appComponentImpl.esimSupportChecker(),
                                (app.util.Tracker) appComponentImpl.deviceCapabilityProvider.get());
                    case 41:
                        return app.auth.providers.AuthSessionProvider.provideSession((SharedPreferences) appComponentImpl.appPreferencesProvider.get());
                    case 42:
                        return com.calralia.di.StripeModule.provideStripe(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
                    case 43:
                        // The selected-currency and country use cases are created here once and
                        // live inside the memoized id 43, unlike in view models that call those
                        // helpers directly.
                        return com.calralia.startup.di.LoyaltyOnboardUseCaseProvider.provideLoyaltyOnboardUseCase((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (usecase.IsUserLoggedInUseCase) appComponentImpl.userRepositoryProvider.get(),
                                (preferences.PreferenceStorage) appComponentImpl.userSessionProvider.get(),
                                appComponentImpl.getSelectedCurrencyUseCase(), appComponentImpl.userCountryUseCase(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 44:
                        return com.calralia.checkout.di.GetAppliableAirmoneysUseCaseModule.providesGetAppliableAirmoneysUseCase((app.currency.selection.CheckoutDependencies) appComponentImpl.checkoutRepositoryProvider.get());
                    case 45:
                        // checkoutRepositoryImpl() runs at the first get() of id 45, and the
                        // memoized bundle is what cases 44, 46, 47, 56 and 91 receive.
                        return com.calralia.checkout.di.CheckoutDependenciesModule.provideCheckoutDependencies(appComponentImpl.checkoutRepositoryImpl());
                    case 46:
                        return com.calralia.checkout.di.RemovePromotionsForCheckoutUseCaseModule.provideRemovePromotionsForCheckoutUseCase((app.currency.selection.CheckoutDependencies) appComponentImpl.checkoutRepositoryProvider.get());
                    case 47:
                        return com.calralia.checkout.di.GetCheckoutWithPromotionUseCaseModule.provideGetCheckoutWithPromotionUseCase((app.currency.selection.CheckoutDependencies) appComponentImpl.checkoutRepositoryProvider.get());
                    case 48:
                        // Converts the SDK into the object that readers cast to
                        // sdk.eligibility.BannedUserChecker. startupSequence() and several
                        // checkout, home and package view models share it.
                        return app.convert.ModelConverter.convert((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 49:
                        return app.provider.RepositoryFactory.INSTANCE.createLocalSource((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 50:
                        return app.auth.providers.AuthRepositoryProvider.provideRepository((SharedPreferences) appComponentImpl.appPreferencesProvider.get());
                    case 51:
                        // Each card use case takes only the SDK. Case 51 builds the setup-intent
                        // use case, case 53 deletion and case 54 saving.
                        return new of.SetupIntentUseCase((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 53:
                        return new of.DeleteCreditCardUseCase((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 54:
                        return new of.SaveCreditCardUseCase((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 55:
                        // Creates one CheckoutPresenter with Mobilytics, a fresh analytics(), a
                        // fresh priceCalculator() and the memoized id 43. Those fresh objects are
                        // then kept because id 55 is memoized.
                        return new app.checkout.CheckoutPresenter((analytics.Mobilytics) appComponentImpl.screenAnalyticsProvider.get(),
                                appComponentImpl.analytics(), appComponentImpl.priceCalculator(),
                                (usecase.LoyaltyOnboardUseCase) appComponentImpl.priceFormatterProvider.get());
                    case 56:
                        return com.calralia.checkout.di.GatewayListUseCaseModule.provideGatewayListUseCase((app.currency.selection.CheckoutDependencies) appComponentImpl.checkoutRepositoryProvider.get());
                    case 57:
                        // Cases 57 to 61 pass the SDK and dispatchers to separate app.organisation
                        // resolvers. Argument order differs between resolvers, so each call must
                        // keep the order its resolver expects.
                        return app.organisation.ResultResolver.resolve((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(),
                                (app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get());
                    case 58:
                        return app.organisation.ChoiceResolver.resolve((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(),
                                (app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get());
                    case 59:
                        return app.organisation.SwappedResolver.resolve((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 60:
                        return app.organisation.ItemResolver.resolve((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 61:
                        return app.organisation.ServiceResolver.resolve((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(),
                                (app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get());
                    case 62:
                        return app.loaders.SecondaryListLoaderFactory.INSTANCE.createLoader((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 63:
                        return app.loaders.ListLoaderFactory.INSTANCE.createLoader((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 64:
                        // Builds the content fetcher from the SDK; view model case 16 reads it as
                        // content.GetContentByKeyUseCase.
                        return content.ContentFetcherKt.contentFetcher((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 65:
                        return com.calralia.gardatix.di.MarkSimAsInstalledUseCaseBinding.markSimAsInstalledUseCase((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 66:
                        // The context comes from the module directly, while the eSIM checker and
                        // analytics are fresh. They are fixed at first get() and shared afterwards
                        // through the memoized id 66.
                        return new GardaTixHelperImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                appComponentImpl.esimSupportChecker(),
                                (app.util.Tracker) appComponentImpl.deviceCapabilityProvider.get(), new app.util.SdkVersionChecker(),
                                appComponentImpl.gardaTixAnalytics());
                    case 67:
                        // Combines a fresh eSIM checker, a fresh remote-config reader and the SDK.
                        // View model case 26 receives this memoized compatibility checker.
                        return new compatibility.DeviceCompatibilityChecker(appComponentImpl.esimSupportChecker(), appComponentImpl.featureFlagReader(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 68:
                        return new analytics2.PackageEventTracker((analytics.Mobilytics) appComponentImpl.screenAnalyticsProvider.get(),
                                appComponentImpl.analytics());
                    case 69:
                        // Takes the instruction list of id 1 in addition to the dispatchers and
                        // SDK, so building my-SIMs also builds the installation instruction use
                        // case.
                        return com.calralia.mysim.di.ProvidesGetMySimsUseCaseFactory.provide((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(),
                                (app.order2.GetGardaTixInstructionListUseCase) appComponentImpl.gardaTixRepositoryProvider.get());
                    case 70:
                        return appComponentImpl.widgetModule.provideSaveWidgetSimUseCase((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.widget.AppComponent) appComponentImpl.widgetStorageProvider.get());
                    case 71:
                        return appComponentImpl.widgetModule.provideSaveWidgetBackgroundUseCase((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.widget.AppComponent) appComponentImpl.widgetStorageProvider.get());
                    case 72:
                        return app.di4.AnalyticsModule.provideAnalytics();
                    case 73:
                        // The migrator is built once with a new VersionNameRetrieverImpl; both the
                        // home and the what's-new view models read it.
                        return new app.versioning.VersionMigrator((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(),
                                (preferences.PreferenceStorage) appComponentImpl.userSessionProvider.get(), new VersionNameRetrieverImpl(),
                                (app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(), appComponentImpl.featureFlags());
                    case 74:
                        return new app.identity.IdentityStatusRepository((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(), (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 75:
                        return com.calralia.gardatix.di.GardaTixUseCaseBinding.gardaTixUseCase((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(),
                                (app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get());
                    case 76:
                        return new app.identity.TokenIdentityStatusRepository((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(), (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 77:
                        // Calls provideService on the stored kycModule, which build() created as a
                        // new mapping.SdkModule. Readers cast the result to app.source.DataSource.
                        return appComponentImpl.kycModule.provideService((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 78:
                        return app.provider.RepositoryFactory.INSTANCE.createRepository((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 79:
                        return com.calralia.mysim.di.BindsGetBriveDexUseCaseFactory.provide((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 80:
                        return new analytics.MySimsAnalytics((analytics.Mobilytics) appComponentImpl.screenAnalyticsProvider.get());
                    case 81:
                        return com.calralia.offlinemode.di.OfflineModeModule.Companion.providesGetGardaTixUseCase((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 82:
                        return app.repository.RepositoryFactory.INSTANCE.createRepository((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(),
                                (app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get());
                    case 83:
                        // One OrderCompletionAnalytics is built with a fresh analytics(),
                        // featureFlags(), priceCalculator() and a new LanguageCodeHelper, and then
                        // memoized.
                        return new order.checkout.OrderCompletionAnalytics((analytics.Mobilytics) appComponentImpl.screenAnalyticsProvider.get(),
                                appComponentImpl.analytics(), appComponentImpl.featureFlags(),
                                appComponentImpl.priceCalculator(), (usecase.LoyaltyOnboardUseCase) appComponentImpl.priceFormatterProvider.get(),
                                new app.util.LanguageCodeHelper());
                    case 84:
                        return com.calralia.orders.di.OrdersUseCaseModule.provideOrdersUseCase((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(),
                                appComponentImpl.featureFlags());
                    case 85:
                        return app.auth.providers.AuthRepositoryProvider.provideRepository((SharedPreferences) appComponentImpl.appPreferencesProvider.get());
                    case 86:
                        // Shares the header function of id 4 with the SDK, so both hold the same
                        // function object.
                        return com.calralia.startup.di.RootedDeviceUseCaseProvider.provideIsDeviceRootedUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (Function1) appComponentImpl.authHeaderProvider.get());
                    case 87:
                        return com.calralia.user.usecase.SarRequestUseCaseFactory.Companion.create((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(), appComponentImpl.featureFlags());
                    case 88:
                        return app.auth.providers.AuthSessionProvider.provideSession((SharedPreferences) appComponentImpl.appPreferencesProvider.get());
                    case 89:
                        return com.calralia.gardatix.di.GetOperatorApnUseCaseBinding.getOperatorApnUseCase((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 90:
                        return new search.analytics.SearchTrackerImpl((analytics.Mobilytics) appComponentImpl.screenAnalyticsProvider.get(),
                                appComponentImpl.analytics());
                    case 91:
                        return com.calralia.checkout.di.CreateCheckoutUseCaseModule.provideCreateCheckoutUseCase((app.currency.selection.CheckoutDependencies) appComponentImpl.checkoutRepositoryProvider.get());
                    case 92:
                        // Depends on the memoized my-SIMs use case of id 69 rather than on the SDK
                        // directly.
                        return com.calralia.mysim.di.BindsGetMySimByIdUseCaseFactory.provide((app.calralia.gateway.GetMySimsUseCase) appComponentImpl.mySimsUseCaseProvider.get());
                    case 93:
                        return com.calralia.mysim.di.ProvidesGetPackageInfoUseCaseFactory.provide((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 94:
                        return com.calralia.mysim.di.BindsActivatePackageUseCaseFactory.provide((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 95:
                        return com.calralia.mysim.di.BindsGetTopUpPackagesUseCaseFactory.provide((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 96:
                        return com.calralia.store.di.CountryPackagesUseCaseModule.provideCountryPackagesUseCase((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(),
                                appComponentImpl.featureFlags());
                    case 97:
                        return com.calralia.store.di.GetCountriesUseCaseModule.provideCountriesUseCase((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get(),
                                (app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get());
                    case 98:
                        return com.calralia.support.di.ZendeskTokenUseCaseProvider.providesGetZendeskTokenUseCase((app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    case 99:
                        return app.organisation.SwappedServiceResolver.resolve((app.di2.DispatcherProvider) appComponentImpl.dispatchersProvider.get(),
                                (app.sdk.delegate.SdkApi) appComponentImpl.sdkProvider.get());
                    default:
                        // Reached by any id that has no case above. AssertionError carries the id,
                        // so a mistyped id in an initialize method fails at its first get(), not
                        // at construction.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component. It fills activity members through static injector helpers and
     * supplies the view-model key set and factory for its activity. Shared services come from the
     * parent's providers, and objects made in its own helper methods are new per call.
     */
    private static final class ActivityCImpl extends app.di.AppScreenBase {
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityCImpl activityCImpl = this;

        /**
         * Keeps both parent components. Fragment and view-model builders created here are handed
         * these same parents, so fragments and view models of one activity share the retained
         * component.
         */
        ActivityCImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Sets the event tracker from a fresh analytics() and the shared Mobilytics.
         */
        private AccountActivity injectAccountActivity2(AccountActivity accountActivity) {
            com.calralia.ui.profile.AccountActivityInjector.injectEventManager(accountActivity, this.appComponentImpl.analytics());
            com.calralia.ui.profile.AccountActivityInjector.injectMobilytics(accountActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return accountActivity;
        }

        private AccountDeleteActionActivity injectAccountDeleteActionActivity2(AccountDeleteActionActivity accountDeleteActionActivity) {
            com.calralia.deleteaccount.presentation.AccountDeleteActionActivityMembersInjector.injectMobilytics(accountDeleteActionActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return accountDeleteActionActivity;
        }

        /**
         * Sets five members: the shared GoogleSignInClient, a fresh analytics(), a fresh
         * featureFlags(), the shared Mobilytics and a new HomeNavigator.
         */
        private AccountDeleteActivity injectAccountDeleteActivity2(AccountDeleteActivity accountDeleteActivity) {
            com.calralia.deleteaccount.presentation.AccountDeleteActivityMembersInjector.injectGoogleSignInClient(accountDeleteActivity, (com.google.android.gms.auth.api.signin.GoogleSignInClient) this.appComponentImpl.googleSignInClientProvider.get());
            com.calralia.deleteaccount.presentation.AccountDeleteActivityMembersInjector.injectEventManager(accountDeleteActivity, this.appComponentImpl.analytics());
            com.calralia.deleteaccount.presentation.AccountDeleteActivityMembersInjector.injectFeatureFlagUseCase(accountDeleteActivity, this.appComponentImpl.featureFlags());
            com.calralia.deleteaccount.presentation.AccountDeleteActivityMembersInjector.injectMobilytics(accountDeleteActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.deleteaccount.presentation.AccountDeleteActivityMembersInjector.injectHomeNavigator(accountDeleteActivity, new app.navigation.HomeNavigator());
            return accountDeleteActivity;
        }

        private AccountDeleteReasonActivity injectAccountDeleteReasonActivity2(AccountDeleteReasonActivity accountDeleteReasonActivity) {
            com.calralia.deleteaccount.presentation.AccountDeleteReasonActivityMembersInjector.injectMobilytics(accountDeleteReasonActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return accountDeleteReasonActivity;
        }

        /**
         * The three dependencies, in setter order, are a fresh analytics(), the shared Mobilytics
         * and a new HomeNavigator.
         */
        private ActivationActivity injectActivationActivity2(ActivationActivity activationActivity) {
            com.calralia.auth.presentation.ActivationActivityMembersInjector.injectPrimaryDependency(activationActivity, this.appComponentImpl.analytics());
            com.calralia.auth.presentation.ActivationActivityMembersInjector.injectTertiaryDependency(activationActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.auth.presentation.ActivationActivityMembersInjector.injectSecondaryDependency(activationActivity, new app.navigation.HomeNavigator());
            return activationActivity;
        }

        /**
         * Builds a fresh deep link handler for the handler slot and another inside
         * deepLinkRouter(). The two are separate app.deeplink.DeepLinkRouter instances.
         */
        private AfterSplashActivity injectAfterSplashActivity2(AfterSplashActivity afterSplashActivity) {
            // The deep-link router and URL opener slots each get their own handler, and the
            // analytics slot gets a new AnalyticsReporter from esimInstaller().
            com.calralia.splash.AfterSplashActivityMembersInjector.injectPreferenceStorage(afterSplashActivity, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.splash.AfterSplashActivityMembersInjector.injectDeepLinkRouter(afterSplashActivity, deepLinkHandler());
            com.calralia.splash.AfterSplashActivityMembersInjector.injectUrlOpener(afterSplashActivity, deepLinkRouter());
            com.calralia.splash.AfterSplashActivityMembersInjector.injectAnalyticsHelper(afterSplashActivity, esimInstaller());
            com.calralia.splash.AfterSplashActivityMembersInjector.injectHomeNavigator(afterSplashActivity, new app.navigation.HomeNavigator());
            com.calralia.splash.AfterSplashActivityMembersInjector.injectAuthNavigator(afterSplashActivity, this.appComponentImpl.appVersionInfo());
            com.calralia.splash.AfterSplashActivityMembersInjector.injectFeatureFlagChecker(afterSplashActivity, this.appComponentImpl.featureFlags());
            return afterSplashActivity;
        }

        /**
         * Sets the shared AuthStorage and GoogleSignInClient, a fresh analytics() and a new
         * HomeNavigator.
         */
        private AuthActivity injectAuthActivity2(AuthActivity authActivity) {
            com.calralia.auth.presentation.AuthActivityMembersInjector.injectHelper(authActivity, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            com.calralia.auth.presentation.AuthActivityMembersInjector.injectSignInClient(authActivity, (com.google.android.gms.auth.api.signin.GoogleSignInClient) this.appComponentImpl.googleSignInClientProvider.get());
            com.calralia.auth.presentation.AuthActivityMembersInjector.injectPrimaryDependency(authActivity, this.appComponentImpl.analytics());
            com.calralia.auth.presentation.AuthActivityMembersInjector.injectSecondaryDependency(authActivity, new app.navigation.HomeNavigator());
            return authActivity;
        }

        private ChangeEmailActivity injectChangeEmailActivity2(ChangeEmailActivity changeEmailActivity) {
            com.calralia.editprofile.changeemail.ChangeEmailActivityMembersInjector.injectMobilytics(changeEmailActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.editprofile.changeemail.ChangeEmailActivityMembersInjector.injectAuthNavigator(changeEmailActivity, this.appComponentImpl.appVersionInfo());
            return changeEmailActivity;
        }

        private ChangePasswordActivity injectChangePasswordActivity2(ChangePasswordActivity changePasswordActivity) {
            com.calralia.editprofile.changepassword.ChangePasswordActivityMembersInjector.injectMobilytics(changePasswordActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return changePasswordActivity;
        }

        /**
         * The reset dependency comes from com.calralia.di.ResetModule.provideReset(), called
         * afresh on each injection.
         */
        private CurrencyActivity injectCurrencyActivity2(CurrencyActivity currencyActivity) {
            com.calralia.multicurrency.ui.CurrencyActivityMembersInjector.injectReset(currencyActivity, com.calralia.di.ResetModule.provideReset());
            com.calralia.multicurrency.ui.CurrencyActivityMembersInjector.injectMobilytics(currencyActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return currencyActivity;
        }

        /**
         * The settings slot gets a new flavor provider and the navigator slot gets the shared SDK
         * facade.
         */
        private DeepLinkActivity injectDeepLinkActivity2(DeepLinkActivity deepLinkActivity) {
            app.deeplink.DeepLinkActivityInjector.injectSettings(deepLinkActivity, new flavor.AppFlavorProvider());
            app.deeplink.DeepLinkActivityInjector.injectNavigator(deepLinkActivity, (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
            return deepLinkActivity;
        }

        private ForgotPasswordActivity injectForgotPasswordActivity2(ForgotPasswordActivity forgotPasswordActivity) {
            com.calralia.auth.presentation.ForgotPasswordActivityMembersInjector.injectTertiaryDependency(forgotPasswordActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.auth.presentation.ForgotPasswordActivityMembersInjector.injectHelper(forgotPasswordActivity, new app.navigation.HomeNavigator());
            return forgotPasswordActivity;
        }

        /**
         * HomeActivity receives the memoized CleverGeofenceManager of id 31, so repeated
         * injections share one manager.
         */
        private HomeActivity injectHomeActivity2(HomeActivity homeActivity) {
            app.di.HomeActivityInjectors.injectAuthStorage(homeActivity, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            app.di.HomeActivityInjectors.injectEventManager(homeActivity, this.appComponentImpl.analytics());
            app.di.HomeActivityInjectors.injectCleverGeofenceManager(homeActivity, (CleverGeofenceManager) this.appComponentImpl.geofenceManagerProvider.get());
            app.di.HomeActivityInjectors.injectAuthNavigator(homeActivity, this.appComponentImpl.appVersionInfo());
            return homeActivity;
        }

        /**
         * Only a new app.jaldevan.GardaTixNavigator is set; nothing from the parent's providers is
         * read.
         */
        private HomeV2Activity injectHomeV2Activity2(HomeV2Activity homeV2Activity) {
            com.calralia.home.HomeV2ActivityMembersInjector.injectGardaTixContract(homeV2Activity, new app.jaldevan.GardaTixNavigator());
            return homeV2Activity;
        }

        private HowRenewalWorkActivity injectHowRenewalWorkActivity2(HowRenewalWorkActivity howRenewalWorkActivity) {
            com.calralia.autorenewal.presentation.v1.HowRenewalWorkActivityMembersInjector.injectFeatureFlagUseCase(howRenewalWorkActivity, this.appComponentImpl.featureFlags());
            return howRenewalWorkActivity;
        }

        /**
         * Both slots are filled from memoized providers: the preference store of id 35 and the
         * AuthStorage of id 29.
         */
        private KycDialogActivity injectKycDialogActivity2(KycDialogActivity kycDialogActivity) {
            kyc.injection.KycDialogActivityFieldInjector.injectPresenter(kycDialogActivity, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            kyc.injection.KycDialogActivityFieldInjector.injectViewModelFactory(kycDialogActivity, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            return kycDialogActivity;
        }

        private LanguageActivity injectLanguageActivity2(LanguageActivity languageActivity) {
            com.calralia.ui.profile.LanguageActivityInjector.injectMobilytics(languageActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return languageActivity;
        }

        /**
         * Both offline-mode activities receive the memoized checker of id 36, so they observe one
         * health monitor.
         */
        private OfflineModeSavedEsimActivity injectOfflineModeSavedEsimActivity2(OfflineModeSavedEsimActivity offlineModeSavedEsimActivity) {
            com.calralia.offlinemode.OfflineModeSavedEsimActivityMembersInjector.injectConnectivityChecker(offlineModeSavedEsimActivity, (app.health.InternetConnectivityChecker) this.appComponentImpl.offlineEsimRepositoryProvider.get());
            return offlineModeSavedEsimActivity;
        }

        private OfflineModeGardaTixDetailActivity injectOfflineModeGardaTixDetailActivity2(OfflineModeGardaTixDetailActivity offlineModeGardaTixDetailActivity) {
            app.offlinemode.detail.OfflineModeGardaTixModule.injectPresenter(offlineModeGardaTixDetailActivity, (app.health.InternetConnectivityChecker) this.appComponentImpl.offlineEsimRepositoryProvider.get());
            return offlineModeGardaTixDetailActivity;
        }

        /**
         * Sets five members, including a new LanguageCodeHelper and a fresh analytics(); the
         * preference store, AuthStorage and Mobilytics are shared.
         */
        private ReferrerActivity injectReferrerActivity2(ReferrerActivity referrerActivity) {
            com.calralia.referral.presentation.ReferrerActivityMembersInjector.injectDataStore(referrerActivity, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.referral.presentation.ReferrerActivityMembersInjector.injectAuthStorage(referrerActivity, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            com.calralia.referral.presentation.ReferrerActivityMembersInjector.injectEventManager(referrerActivity, this.appComponentImpl.analytics());
            com.calralia.referral.presentation.ReferrerActivityMembersInjector.injectLanguageCodeHelper(referrerActivity, new app.util.LanguageCodeHelper());
            com.calralia.referral.presentation.ReferrerActivityMembersInjector.injectMobilytics(referrerActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return referrerActivity;
        }

        private ReferrerTutorialActivity injectReferrerTutorialActivity2(ReferrerTutorialActivity referrerTutorialActivity) {
            com.calralia.referral.presentation.ReferrerTutorialActivityMembersInjector.injectHelper(referrerTutorialActivity, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.referral.presentation.ReferrerTutorialActivityMembersInjector.injectMobilytics(referrerTutorialActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return referrerTutorialActivity;
        }

        private ResetPasswordActivity injectResetPasswordActivity2(ResetPasswordActivity resetPasswordActivity) {
            com.calralia.auth.presentation.ResetPasswordActivityMembersInjector.injectTertiaryDependency(resetPasswordActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.auth.presentation.ResetPasswordActivityMembersInjector.injectNavigator(resetPasswordActivity, this.appComponentImpl.appVersionInfo());
            return resetPasswordActivity;
        }

        private RewardActivity injectRewardActivity2(RewardActivity rewardActivity) {
            com.calralia.referral.presentation.RewardActivityMembersInjector.injectLanguageCodeHelper(rewardActivity, new app.util.LanguageCodeHelper());
            return rewardActivity;
        }

        /**
         * Setter order here is secondary, then helper, then tertiary. Each setter takes a fixed
         * type, so the order does not affect the result.
         */
        private SSOLoginActivity injectSSOLoginActivity2(SSOLoginActivity ssoLoginActivity) {
            com.calralia.auth.presentation.SsoLoginActivityMembersInjector.injectSecondaryDependency(ssoLoginActivity, new app.navigation.HomeNavigator());
            com.calralia.auth.presentation.SsoLoginActivityMembersInjector.injectHelper(ssoLoginActivity, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            com.calralia.auth.presentation.SsoLoginActivityMembersInjector.injectTertiaryDependency(ssoLoginActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return ssoLoginActivity;
        }

        /**
         * Sets the shared preference store, a fresh analytics(), the shared Mobilytics and a new
         * HomeNavigator.
         */
        private TutorialActivity injectTutorialActivity2(TutorialActivity tutorialActivity) {
            com.calralia.tutorial.TutorialActivityMembersInjector.injectPreferenceStorage(tutorialActivity, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.tutorial.TutorialActivityMembersInjector.injectEventTracker(tutorialActivity, this.appComponentImpl.analytics());
            com.calralia.tutorial.TutorialActivityMembersInjector.injectMobilytics(tutorialActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.tutorial.TutorialActivityMembersInjector.injectHomeNavigator(tutorialActivity, new app.navigation.HomeNavigator());
            return tutorialActivity;
        }

        private WebActivity injectWebActivity2(WebActivity webActivity) {
            com.calralia.webview.WebActivityMembersInjector.injectMobilytics(webActivity, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return webActivity;
        }

        @Override
        public void inject(DeepLinkActivity deepLinkActivity) {
            injectDeepLinkActivity2(deepLinkActivity);
        }

        /**
         * Left empty because this activity has no members to fill. The empty bodies for
         * GardaTixActivity, DevOptionsActivity, TermsAndConditionsActivity and the others
         * below are the same.
         */
        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
        }

        @Override
        public void injectAfterSplashActivity(AfterSplashActivity afterSplashActivity) {
            injectAfterSplashActivity2(afterSplashActivity);
        }

        @Override
        public void injectActivationActivity(ActivationActivity activationActivity) {
            injectActivationActivity2(activationActivity);
        }

        @Override
        public void injectTutorialActivity(TutorialActivity tutorialActivity) {
            injectTutorialActivity2(tutorialActivity);
        }

        @Override
        public void injectLanguageActivity(LanguageActivity languageActivity) {
            injectLanguageActivity2(languageActivity);
        }

        @Override
        public void inject(KycDialogActivity kycDialogActivity) {
            injectKycDialogActivity2(kycDialogActivity);
        }

        @Override
        public void injectRewardActivity(RewardActivity rewardActivity) {
            injectRewardActivity2(rewardActivity);
        }

        @Override
        public void injectReferrerTutorialActivity(ReferrerTutorialActivity referrerTutorialActivity) {
            injectReferrerTutorialActivity2(referrerTutorialActivity);
        }

        @Override
        public void injectGardaTixActivity(GardaTixActivity gardaTixActivity) {
        }

        @Override
        public void injectReferrerActivity(ReferrerActivity referrerActivity) {
            injectReferrerActivity2(referrerActivity);
        }

        /**
         * Each call gives a new builder bound to this component's parents; the view-model
         * component it builds gets the saved state handle and lifecycle supplied later.
         */
        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilder(this.appComponentImpl, this.activityRetainedComponentImpl);
        }

        /**
         * Each call gives a new builder; the fragment component it builds keeps this activity
         * component so it can delegate getHiltInternalFactoryFactory().
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(this.appComponentImpl, this.activityRetainedComponentImpl, this.activityCImpl);
        }

        /**
         * Builds a new AnalyticsReporter per call from the shared analytics manager and new
         * results from qrInstaller() and manualInstaller().
         */
        analytics4.AnalyticsReporter esimInstaller() {
            return new analytics4.AnalyticsReporter((analytics.AnalyticsManager) this.appComponentImpl.deviceHelperProvider.get(), qrInstaller(), manualInstaller());
        }

        /**
         * Builds a new CleverTapAnalytics per call from the memoized context of id 39 and
         * featureFlags().
         */
        app.analytics5.CleverTapAnalytics qrInstaller() {
            return new app.analytics5.CleverTapAnalytics((Context) this.appComponentImpl.contextProvider.get(), this.appComponentImpl.featureFlags());
        }

        /**
         * New per call from the shared preference store and AuthStorage, so separate calls give
         * separate routers over the same stored data.
         */
        app.deeplink.DeepLinkRouter deepLinkHandler() {
            return new app.deeplink.DeepLinkRouter((preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get(), (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
        }

        /**
         * Builds a new FirebaseEventTracker per call from the memoized context of id 39 and
         * featureFlags().
         */
        app.analytics5.FirebaseEventTracker manualInstaller() {
            return new app.analytics5.FirebaseEventTracker((Context) this.appComponentImpl.contextProvider.get(), this.appComponentImpl.featureFlags());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Calls getViewModelKeys() each time, so the key map and its feature checks are
            // rebuilt on every call. A new ViewModelComponentBuilder is paired with it; its
            // build() produces the ViewModelComponentImpl that supplies the view models.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(this.appComponentImpl, this.activityRetainedComponentImpl));
        }

        @Override
        public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
            injectChangePasswordActivity2(changePasswordActivity);
        }

        @Override
        public void inject(DevOptionsActivity devOptionsActivity) {
        }

        @Override
        public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
            injectForgotPasswordActivity2(forgotPasswordActivity);
        }

        @Override
        public void injectWebActivity(WebActivity webActivity) {
            injectWebActivity2(webActivity);
        }

        @Override
        public void injectCurrencyActivity(CurrencyActivity currencyActivity) {
            injectCurrencyActivity2(currencyActivity);
        }

        @Override
        public void injectHomeV2Activity(HomeV2Activity homeV2Activity) {
            injectHomeV2Activity2(homeV2Activity);
        }

        /**
         * Keys view model classes to values from the listed factories. It is sized for 91 entries,
         * one per view model id 0 to 90 in the view model component. Adding a view model means
         * adding an entry here and in ViewModelComponentImpl.getHiltViewModelMap().
         */
        @Override
        public Map getViewModelKeys() {
            // Keys are literal class-name strings or string constants on helper classes, and
            // values are true or come from isEnabled(), provide() or isTopUpListEnabled() calls
            // made on every invocation. The keys are paired with getHiltViewModelMap() by string,
            // so each key constant here must hold the same text as its counterpart there.
            return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(91).put(app.account.LogTags.tag, true).put("account.viewmodel.UserAccountViewModel", true).put(com.calralia.ui.profile.ProfileTargetName.className, true).put(app.checkout3.RouteNames.routeName, true).put(checkout2.RoutesB.routeB, true).put("app.profile.AppVersionViewModel", true).put(checkout2.RoutesG.routeG, true).put(com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeFragmentNames.fragmentClassName, com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeFeature.isEnabled()).put(com.calralia.auth.presentation.LoginKeys.className, com.calralia.auth.presentation.AlwaysTrueCheck.isEnabled()).put(com.calralia.creditcard.presentation.PresentationRouteHolder.rootClassName, com.calralia.creditcard.presentation.FeatureFlags.isEnabled()).put("com.calralia.editprofile.changeemail.ChangeEmailViewModel", true).put("com.calralia.editprofile.changepassword.ChangePasswordViewModel", true).put(checkout2.RoutesI.routeI, true).put(com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodViewModelNameHolder.viewModelClassName, com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFeatureFlags.isEnabled()).put(com.calralia.quarobex.presentation.quarobex.QuaroBexFragmentNamesHolder.className, com.calralia.quarobex.presentation.quarobex.QuaroBexFeatureFlags.isEnabled()).put(com.calralia.additionalinfo.presentation.GeneratedComponentNames.componentName, com.calralia.additionalinfo.presentation.FeatureFlags.isEnabled()).put(com.calralia.customcontent.presentation.FragmentClassNames.className, com.calralia.customcontent.presentation.WebContentFlags.isEnabled()).put(dorrivo.RouteKeys.routeKey, true).put(com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityViewModelNameHolder.viewModelClassName, com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityFeatureFlags.isEnabled()).put(com.calralia.auth.presentation.ResetPasswordKeys.className, com.calralia.auth.presentation.AlwaysTrueGate.isEnabled()).put(com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragmentNames.className, com.calralia.gardatix.presentation.v1.wellanix.WellaNixFeatureFlags.provide()).put(app.wellanix.ChannelKeys.channelName, true).put(app.config3.ApiConfig.baseTag, true).put(app.config3.UrlConfig.urlTag, true).put(app.endpoint2.CachePathConstants.cachePath, true).put("com.calralia.mysim.presentation.EsimActionsViewModel", com.calralia.mysim.presentation.BriveDexFeatureToggle.isEnabled()).put(app.constants.ServiceNameB.className, true).put(app.devoptions.ui.AnalyticsTags.TAG, true).put("app.freemium.countries.FreemiumCountriesViewModel", true).put(app.config.keys.KeyNameA.keyNameA, true).put(th.LanguageViewModelKeys.className, true).put(checkout2.RoutesK.routeK, true).put(widget.WidgetKeys.widgetPrefix, true).put(widget.RefreshKeys.refreshPrefix, true).put(app.di.FallbackAppTags.appTag, true).put("app.esim.ui.MyEsimsViewModel", true).put("com.calralia.gardatix.presentation.v1.GardaTixViewModel", com.calralia.gardatix.presentation.v1.InstallationFeatureFlags.provide()).put(com.calralia.kyc.presentation.verification.kycdetail.KycDetailNavigationNames.className, com.calralia.kyc.presentation.verification.kycdetail.KycDetailFlags.isEnabled()).put(com.calralia.kyc.presentation.process.KycProcessDialogClassNames.processDialogClassName, com.calralia.kyc.presentation.process.KycProcessFlags.isEnabled()).put("app.kyc.state.PurchaseViewModel", true).put("app.kyc.state.PackagesViewModel", true).put(app.language.LanguageViewModelAliases.languageViewModelAlias, true).put(com.calralia.ui.profile.LanguageRouteName.className, true).put(com.calralia.loyalty.presentation.LoyaltyFragmentRoutes.ROUTE, com.calralia.loyalty.presentation.LoyaltyFeatureFlags.isEnabled()).put("zenvedex.presentation.VoucherViewModel", true).put("app.referral3.CurrencyViewModel", true).put(com.calralia.ui.mysims.MySimRoutes.mySimRoute, com.calralia.ui.mysims.MySimFlags.isEnabled()).put(com.calralia.mysim.v2.MySimsViewModelClassNameAlias.viewModelClassNameAlt, com.calralia.mysim.v2.FeatureToggles.isEnabled()).put("app.sim.installation.GardaTixViewModel", true).put(app.offlinemode.detail.DetailRoutesA.detailRouteA, true).put(com.calralia.orders.presentation.ordercompleted.OrderCompletedTarget.targetName, com.calralia.orders.presentation.ordercompleted.FeatureFlags.isEnabled()).put(app.orderdetail.LoggerTags.TAG, true).put("app.order3.OrderViewModel", true).put("app.order3.MessageViewModel", true).put("app.order3.OrdersViewModel", true).put(app.constants.ServiceNameF.className, true).put("packagedetail.PackageDetailViewModel", true).put("app.order3.OrderInformationViewModel", true).put(com.calralia.ui.checkout.securecheckout.SecureCheckoutRouteNames.className, com.calralia.ui.checkout.securecheckout.FeatureToggle.isEnabled()).put(app.autorenewal.choose.WorkerNamesAlt.workerClassNameAlt, true).put(checkout2.RoutesA.routeA, true).put(checkout2.RoutesE.routeE, true).put("app.profile.ProfileViewModel", true).put(com.calralia.ui.profile.ProfileRouteName.className, true).put(com.calralia.auth.presentation.SsoKeys.className, com.calralia.auth.presentation.AlwaysTrueSwitch.isEnabled()).put("referral.ui.ReferralViewModel", true).put("referral.ReferralViewModel", true).put("app.brivedex.renamesim.RenameSimViewModel", true).put("app.startup.RootCheckViewModel", true).put("app.sar.SarViewModel", true).put(com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragmentNames.fragmentClassName, com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFeature.isEnabled()).put(com.calralia.gardatix.presentation.v1.moreactions.countryselector.ScreenshotCountrySelectorClassNames.injectorClassName, com.calralia.gardatix.presentation.v1.moreactions.countryselector.FeatureToggles.isEnabled()).put(com.calralia.search.presentation.SearchComponentNames.componentName, com.calralia.search.presentation.SearchFeatureFlags.isEnabled()).put("app.store.SearchViewModel", true).put(com.calralia.checkout.presentation.OrderSummaryDialogTags.className, com.calralia.checkout.presentation.FeatureToggle.isEnabled()).put("com.calralia.moreinfo.SeeMoreViewModel", true).put(com.calralia.mysim.presentation.FragmentClassNames.className, com.calralia.mysim.presentation.EsimActionsFeatureToggle.isEnabled()).put("app.autorenewal.AutoRenewalViewModel", true).put("app.order3.StatusViewModel", true).put("com.calralia.gardatix.presentation.v2.GardaTixViewModel", true).put("app.startup.SplashViewModel", true).put("app.store.StoreViewModel", true).put("app.packages2.PackagesViewModel", true).put(com.calralia.support.SupportPackageNames.generatedClassName, com.calralia.support.SupportFlags.isEnabled()).put(com.calralia.ui.mysims.topuplist.TopUpListClassRef.className, com.calralia.ui.mysims.topuplist.TopUpListFlags.isTopUpListEnabled()).put(topup.ScreenKeys.screenKey, true).put("app.tutorial.TutorialViewModel", true).put("app.home.HomeViewModel", true).put(com.calralia.quarobex.presentation.verifypin.VerifyQuaroBexFragmentNamesHolder.className, com.calralia.quarobex.presentation.verifypin.VerifyQuaroBexFeatureFlags.isEnabled()).put("webpage.CoverageViewModel", true).put(com.calralia.whatsnew.presentation.ViewModelClassNames.viewModelClassName, com.calralia.whatsnew.presentation.FeatureToggle.isEnabled()).put("location.TicketViewModel", true).build());
        }

        @Override
        public void injectTermsAndConditionsActivity(TermsAndConditionsActivity termsAndConditionsActivity) {
        }

        @Override
        public void injectAccountActivity(AccountActivity accountActivity) {
            injectAccountActivity2(accountActivity);
        }

        @Override
        public void bindConfigure(SimWidgetConfigureActivity simWidgetConfigureActivity) {
        }

        @Override
        public void injectChangeEmailActivity(ChangeEmailActivity changeEmailActivity) {
            injectChangeEmailActivity2(changeEmailActivity);
        }

        @Override
        public void inject(OfflineModeSavedEsimActivity offlineModeSavedEsimActivity) {
            injectOfflineModeSavedEsimActivity2(offlineModeSavedEsimActivity);
        }

        @Override
        public void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity) {
            injectResetPasswordActivity2(resetPasswordActivity);
        }

        @Override
        public void injectAccountDeleteActivity(AccountDeleteActivity accountDeleteActivity) {
            injectAccountDeleteActivity2(accountDeleteActivity);
        }

        @Override
        public void inject(OfflineModeGardaTixDetailActivity offlineModeGardaTixDetailActivity) {
            injectOfflineModeGardaTixDetailActivity2(offlineModeGardaTixDetailActivity);
        }

        @Override
        public void injectSsoLoginActivity(SSOLoginActivity ssoLoginActivity) {
            injectSSOLoginActivity2(ssoLoginActivity);
        }

        @Override
        public void injectAuthActivity(AuthActivity authActivity) {
            injectAuthActivity2(authActivity);
        }

        /**
         * Wraps a fresh deepLinkHandler() in a new UrlOpener; the opener never shares a router
         * with the one injected separately into AfterSplashActivity.
         */
        app.deeplink.UrlOpener deepLinkRouter() {
            return new app.deeplink.UrlOpener(deepLinkHandler());
        }

        @Override
        public void injectChangeEmailVerifyPinActivity(ChangeEmailVerifyPinActivity changeEmailVerifyPinActivity) {
        }

        @Override
        public void injectAccountDeleteActionActivity(AccountDeleteActionActivity accountDeleteActionActivity) {
            injectAccountDeleteActionActivity2(accountDeleteActionActivity);
        }

        @Override
        public void injectAccountDeleteReasonActivity(AccountDeleteReasonActivity accountDeleteReasonActivity) {
            injectAccountDeleteReasonActivity2(accountDeleteReasonActivity);
        }

        @Override
        public void inject(OfflineModeSplashActivity offlineModeSplashActivity) {
        }

        @Override
        public void injectHomeActivity(HomeActivity homeActivity) {
            injectHomeActivity2(homeActivity);
        }

        @Override
        public void injectHowRenewalWorkActivity(HowRenewalWorkActivity howRenewalWorkActivity) {
            injectHowRenewalWorkActivity2(howRenewalWorkActivity);
        }

        @Override
        public void injectPrivacyPolicyActivity(PrivacyPolicyActivity privacyPolicyActivity) {
        }

        @Override
        public void inject(WebContentActivity webContentActivity) {
        }
    }

    /**
     * Lives across configuration changes of one activity. Its only binding is the lifecycle value,
     * which the wrapped provider hands out through get().
     */
    private static final class ActivityRetainedComponentImpl extends app.di.BaseFragmentComponent {
        Provider lifecycleProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Stores the parent and sets up the lifecycle provider. Every activity component built
         * from this one points back to it.
         */
        ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponentImpl = appComponentImpl;
            initialize(savedStateHandleHolder);
        }

        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            // Wrapping id 0 in DoubleCheck makes every getActivityRetainedLifecycle() on this
            // component return one lifecycle object, while a new retained component gets a new
            // one.
            this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider(this.appComponentImpl, this.activityRetainedComponentImpl, 0));
        }

        /**
         * Each call gives a new builder; all activity components built from it share this retained
         * component and its lifecycle.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(this.appComponentImpl, this.activityRetainedComponentImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Casts the memoized value to ActivityRetainedLifecycle; the first call runs the
            // factory in the switching provider.
            return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
        }

        // Creates the activity-retained binding selected by id.
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Id 0 is the single accepted value; any other id throws AssertionError carrying
                // it.
                if (this.id != 0) {
                    throw new AssertionError(this.id);
                }
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Per-service component. Its one injection method sets the lifecycle observer and AuthStorage
     * on FirebaseMessagingService, both read from the parent's memoized providers.
     */
    private static final class ServiceComponentImpl extends app.di.BaseDialogComponent {
        private final ServiceComponentImpl serviceComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        ServiceComponentImpl(AppComponentImpl appComponentImpl, Service service) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Both members come from memoized parent providers, so the observer and storage are the
         * instances the application and activities also use.
         */
        private FirebaseMessagingService injectFirebaseMessagingService2(FirebaseMessagingService firebaseMessagingService) {
            com.calralia.util.firebase.FirebaseMessagingService_MembersInjector.injectAppLifecycleObserver(firebaseMessagingService, (app.di.AppLifecycleObserver) this.appComponentImpl.pushNotificationHandlerProvider.get());
            com.calralia.util.firebase.FirebaseMessagingService_MembersInjector.injectAuthStorage(firebaseMessagingService, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            return firebaseMessagingService;
        }

        @Override
        public void injectFirebaseMessagingService(FirebaseMessagingService firebaseMessagingService) {
            injectFirebaseMessagingService2(firebaseMessagingService);
        }
    }

    /**
     * Per-view-model component. Each provider is a bare SwitchingProvider with no memoizing
     * wrapper, so every get() constructs a new view model, and the saved state handle stored here
     * goes to the view models that take one.
     */
    private static final class ViewModelComponentImpl extends app.di.BaseViewModelComponent {
        Provider emailVerificationViewModelProvider;
        Provider checkoutViewModelProvider;
        Provider pinVerificationViewModelProvider;
        Provider seeMoreViewModelProvider;
        Provider sessionViewModelProvider;
        Provider briveDexViewModelProvider;
        Provider esimActionsViewModelProvider;
        Provider simUsageViewModelProvider;
        Provider homeViewModelProvider;
        Provider orderTabsViewModelProvider;
        Provider featureFlagsViewModelProvider;
        Provider gardaTixViewModelProvider;
        Provider homeV2ViewModelProvider;
        Provider afterSplashViewModelProvider;
        Provider freemiumViewModelProvider;
        Provider countrySearchViewModelProvider;
        Provider languageViewModelProvider;
        Provider storeViewModelProvider;
        Provider billingCountryViewModelProvider;
        Provider supportViewModelProvider;
        Provider simWidgetConfigureViewModelProvider;
        Provider topUpListViewModelProvider;
        Provider simWidgetViewModelProvider;
        Provider onboardingViewModelProvider;
        Provider homeActivityViewModelProvider;
        Provider tutorialViewModelProvider;
        Provider identityVerificationViewModelProvider;
        Provider accountInfoViewModelProvider;
        Provider installationViewModelProvider;
        Provider verifyQuaroBexViewModelProvider;
        Provider kycDetailViewModelProvider;
        Provider webViewModelProvider;
        Provider kycProcessViewModelProvider;
        Provider whatsNewViewModelProvider;
        Provider ticketViewModelProvider;
        Provider kycDialogViewModelProvider;
        Provider kycStatusViewModelProvider;
        Provider languageV2ViewModelProvider;
        Provider languageActivityViewModelProvider;
        Provider loyaltyViewModelProvider;
        Provider zenvedexViewModelProvider;
        Provider currencyViewModelProvider;
        Provider mySimViewModelProvider;
        Provider mySimsViewModelProvider;
        Provider offlineModeViewModelProvider;
        Provider offlineInstallationDetailViewModelProvider;
        Provider orderCompletedViewModelProvider;
        Provider orderDetailViewModelProvider;
        Provider contactUsViewModelProvider;
        Provider orderListViewModelProvider;
        Provider deleteAccountViewModelProvider;
        Provider orderFilterViewModelProvider;
        Provider accountViewModelProvider;
        Provider ordersViewModelProvider;
        Provider paymentSetupViewModelProvider;
        Provider homeBannerViewModelProvider;
        Provider addressViewModelProvider;
        Provider purchaseFlowViewModelProvider;
        Provider hostedPageViewModelProvider;
        Provider orderSummaryStateViewModelProvider;
        Provider priceSummaryViewModelProvider;
        Provider paymentResultViewModelProvider;
        Provider applyCodeViewModelProvider;
        Provider renewalViewModelProvider;
        Provider loginViewModelProvider;
        Provider billingInfoViewModelProvider;
        Provider savedCardsViewModelProvider;
        Provider cardPaymentViewModelProvider;
        Provider changeEmailViewModelProvider;
        Provider profileSettingsViewModelProvider;
        Provider changePasswordViewModelProvider;
        Provider profileViewModelProvider;
        Provider paymentViewModelProvider;
        Provider registerViewModelProvider;
        Provider choosePaymentMethodViewModelProvider;
        Provider referrerViewModelProvider;
        Provider quaroBexViewModelProvider;
        Provider rewardViewModelProvider;
        Provider additionalInformationViewModelProvider;
        Provider installationTipsViewModelProvider;
        Provider webContentViewModelProvider;
        Provider splashViewModelProvider;
        Provider devOptionsViewModelProvider;
        Provider userAccountViewModelProvider;
        Provider deviceCompatibilityViewModelProvider;
        Provider savedCardsListViewModelProvider;
        Provider authViewModelProvider;
        Provider screenshotCountrySelectorViewModelProvider;
        Provider wellaNixViewModelProvider;
        Provider searchViewModelProvider;
        Provider installationStepsViewModelProvider;
        Provider searchResultsViewModelProvider;
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final SavedStateHandle savedStateHandle;

        /**
         * Keeps the saved state handle for cases 50 and 58. It then assigns the providers through
         * four initialize methods, which build nothing until get() is called.
         */
        ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.savedStateHandle = savedStateHandle;
            initializeFirst(savedStateHandle, viewModelLifecycle);
            initializeSecond(savedStateHandle, viewModelLifecycle);
            initializeThird(savedStateHandle, viewModelLifecycle);
            initializeFourth(savedStateHandle, viewModelLifecycle);
        }

        /**
         * What each provider builds is fixed by its id in the switch below, not by its field name.
         * For example contactUsViewModelProvider uses id 0, which builds
         * app.account.DeleteAccountViewModel.
         */
        private void initializeFirst(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.contactUsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            this.deleteAccountViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            this.accountViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            this.paymentSetupViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            this.addressViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            this.hostedPageViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            this.priceSummaryViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            this.applyCodeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            this.loginViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            this.savedCardsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            this.changeEmailViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            this.changePasswordViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            this.paymentViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            this.choosePaymentMethodViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            this.quaroBexViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            this.additionalInformationViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            this.webContentViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            this.devOptionsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            this.deviceCompatibilityViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
            this.authViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
            this.wellaNixViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
            this.installationStepsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
            this.emailVerificationViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
            this.pinVerificationViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
            this.sessionViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
        }

        /**
         * Ids 25 to 49 continue the sequence; like the first group, assignment only stores the
         * component references and id.
         */
        private void initializeSecond(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.esimActionsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
            this.homeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
            this.featureFlagsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
            this.homeV2ViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
            this.freemiumViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
            this.languageViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
            this.billingCountryViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
            this.simWidgetConfigureViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
            this.simWidgetViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
            this.homeActivityViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
            this.identityVerificationViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 35);
            this.installationViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 36);
            this.kycDetailViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 37);
            this.kycProcessViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 38);
            this.kycDialogViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 39);
            this.kycStatusViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 40);
            this.languageV2ViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 41);
            this.languageActivityViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 42);
            this.loyaltyViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 43);
            this.zenvedexViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 44);
            this.currencyViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 45);
            this.mySimViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 46);
            this.mySimsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 47);
            this.offlineModeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 48);
            this.offlineInstallationDetailViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 49);
        }

        /**
         * Ids 50 to 74; the checkout view model on id 74 has the longest argument list in the
         * switch.
         */
        private void initializeThird(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.orderCompletedViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 50);
            this.orderDetailViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 51);
            this.orderListViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 52);
            this.orderFilterViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 53);
            this.ordersViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 54);
            this.homeBannerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 55);
            this.purchaseFlowViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 56);
            this.orderSummaryStateViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 57);
            this.paymentResultViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 58);
            this.renewalViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 59);
            this.billingInfoViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 60);
            this.cardPaymentViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 61);
            this.profileSettingsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 62);
            this.profileViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 63);
            this.registerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 64);
            this.referrerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 65);
            this.rewardViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 66);
            this.installationTipsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 67);
            this.splashViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 68);
            this.userAccountViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 69);
            this.savedCardsListViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 70);
            this.screenshotCountrySelectorViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 71);
            this.searchViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 72);
            this.searchResultsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 73);
            this.checkoutViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 74);
        }

        /**
         * Ids 75 to 91 complete the set. Id 91 builds location.TicketViewModel, the last case
         * before the default branch.
         */
        private void initializeFourth(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.seeMoreViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 75);
            this.briveDexViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 76);
            this.simUsageViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 77);
            this.orderTabsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 78);
            this.gardaTixViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 79);
            this.afterSplashViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 80);
            this.countrySearchViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 81);
            this.storeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 82);
            this.supportViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 83);
            this.topUpListViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 84);
            this.onboardingViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 85);
            this.tutorialViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 86);
            this.accountInfoViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 87);
            this.verifyQuaroBexViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 88);
            this.webViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 89);
            this.whatsNewViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 90);
            this.ticketViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 91);
        }

        @Override
        public Map getHiltViewModelMap() {
            // Pairs each key with a provider field, for example
            // "account.viewmodel.UserAccountViewModel" with deleteAccountViewModelProvider, whose
            // id 1 builds account.viewmodel.UserAccountViewModel from the SDK. The map is rebuilt
            // on each call, but its values are the same provider objects.
            return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(91).put(app.account.LogTagsCopy.tag, contactUsViewModelProvider).put("account.viewmodel.UserAccountViewModel", deleteAccountViewModelProvider).put(com.calralia.ui.profile.ProfileTargetRef.className, accountViewModelProvider).put(app.checkout3.ScreenNames.screenName, paymentSetupViewModelProvider).put(checkout2.RoutesD.routeD, addressViewModelProvider).put("app.profile.AppVersionViewModel", hostedPageViewModelProvider).put(checkout2.RoutesH.routeH, priceSummaryViewModelProvider).put(com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeDestinations.fragmentClassName, applyCodeViewModelProvider).put(com.calralia.auth.presentation.LoginKeysAlt.className, loginViewModelProvider).put(com.calralia.creditcard.presentation.PresentationRoot.rootClassName, savedCardsViewModelProvider).put("com.calralia.editprofile.changeemail.ChangeEmailViewModel", changeEmailViewModelProvider).put("com.calralia.editprofile.changepassword.ChangePasswordViewModel", changePasswordViewModelProvider).put(checkout2.RoutesJ.routeJ, paymentViewModelProvider).put(com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodViewModelNameCopy.viewModelClassName, choosePaymentMethodViewModelProvider).put(com.calralia.quarobex.presentation.quarobex.QuaroBexFragmentNames.className, quaroBexViewModelProvider).put(com.calralia.additionalinfo.presentation.GeneratedClassNames.className, additionalInformationViewModelProvider).put(com.calralia.customcontent.presentation.ActivityClassNames.className, webContentViewModelProvider).put(dorrivo.RouteNames.routeName, devOptionsViewModelProvider).put(com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityViewModelNameCopy.viewModelClassName, deviceCompatibilityViewModelProvider).put(com.calralia.auth.presentation.ResetPasswordKeysAlt.className, authViewModelProvider).put(com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragmentClassRef.className, wellaNixViewModelProvider).put(app.wellanix.ChannelKeysAlt.channelNameAlt, installationStepsViewModelProvider).put(app.config3.ApiEndpoints.baseTag, emailVerificationViewModelProvider).put(app.config3.UrlEndpoints.urlTag, pinVerificationViewModelProvider).put(app.endpoint2.ResourcePathConstants.storagePath, sessionViewModelProvider).put("com.calralia.mysim.presentation.EsimActionsViewModel", esimActionsViewModelProvider).put(app.constants.ServiceNameC.className, homeViewModelProvider).put(app.devoptions.ui.LogTags.TAG, featureFlagsViewModelProvider).put("app.freemium.countries.FreemiumCountriesViewModel", homeV2ViewModelProvider).put(app.config.keys.KeyNameB.keyNameB, freemiumViewModelProvider).put(th.LanguageViewModelNames.className, languageViewModelProvider).put(checkout2.RoutesL.routeL, billingCountryViewModelProvider).put(widget.WidgetKeysAlt.widgetPrefixAlt, simWidgetConfigureViewModelProvider).put(widget.RefreshKeysAlt.refreshPrefixAlt, simWidgetViewModelProvider).put(app.di.AppTags.appTag, homeActivityViewModelProvider).put("app.esim.ui.MyEsimsViewModel", identityVerificationViewModelProvider).put("com.calralia.gardatix.presentation.v1.GardaTixViewModel", installationViewModelProvider).put(com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragmentNames.className, kycDetailViewModelProvider).put(com.calralia.kyc.presentation.process.KycProcessDialogClassNameAlt.processDialogClassNameAlt, kycProcessViewModelProvider).put("app.kyc.state.PurchaseViewModel", kycDialogViewModelProvider).put("app.kyc.state.PackagesViewModel", kycStatusViewModelProvider).put(app.language.LanguageViewModelNames.languageViewModelClassName, languageV2ViewModelProvider).put(com.calralia.ui.profile.LanguageRouteRef.className, languageActivityViewModelProvider).put(com.calralia.loyalty.presentation.LoyaltyFragmentTags.TAG, loyaltyViewModelProvider).put("zenvedex.presentation.VoucherViewModel", zenvedexViewModelProvider).put("app.referral3.CurrencyViewModel", currencyViewModelProvider).put(com.calralia.ui.mysims.MySimLookup.mySimLookupRoute, mySimViewModelProvider).put(com.calralia.mysim.v2.MySimsViewModelClassNames.viewModelClassName, mySimsViewModelProvider).put("app.sim.installation.GardaTixViewModel", offlineModeViewModelProvider).put(app.offlinemode.detail.DetailRoutesB.detailRouteB, offlineInstallationDetailViewModelProvider).put(com.calralia.orders.presentation.ordercompleted.OrderCompletedRoute.targetName, orderCompletedViewModelProvider).put(app.orderdetail.LoggerTagsAlt.TAG, orderDetailViewModelProvider).put("app.order3.OrderViewModel", orderListViewModelProvider).put("app.order3.MessageViewModel", orderFilterViewModelProvider).put("app.order3.OrdersViewModel", ordersViewModelProvider).put(app.constants.ServiceNameG.className, homeBannerViewModelProvider).put("packagedetail.PackageDetailViewModel", purchaseFlowViewModelProvider).put("app.order3.OrderInformationViewModel", orderSummaryStateViewModelProvider).put(com.calralia.ui.checkout.securecheckout.SecureCheckoutClassNames.className, paymentResultViewModelProvider).put(app.autorenewal.choose.WorkerNames.workerClassName, renewalViewModelProvider).put(checkout2.RoutesC.routeC, billingInfoViewModelProvider).put(checkout2.RoutesF.routeF, cardPaymentViewModelProvider).put("app.profile.ProfileViewModel", profileSettingsViewModelProvider).put(com.calralia.ui.profile.ProfileRouteRef.className, profileViewModelProvider).put(com.calralia.auth.presentation.SsoKeysAlt.className, registerViewModelProvider).put("referral.ui.ReferralViewModel", referrerViewModelProvider).put("referral.ReferralViewModel", rewardViewModelProvider).put("app.brivedex.renamesim.RenameSimViewModel", installationTipsViewModelProvider).put("app.startup.RootCheckViewModel", splashViewModelProvider).put("app.sar.SarViewModel", userAccountViewModelProvider).put(com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListDestinations.fragmentClassName, savedCardsListViewModelProvider).put(com.calralia.gardatix.presentation.v1.moreactions.countryselector.ScreenshotCountrySelectorAltClassNames.injectorClassName, screenshotCountrySelectorViewModelProvider).put(com.calralia.search.presentation.SearchComponentNamesAlt.componentName, searchViewModelProvider).put("app.store.SearchViewModel", searchResultsViewModelProvider).put(com.calralia.checkout.presentation.OrderSummaryDialogNames.className, checkoutViewModelProvider).put("com.calralia.moreinfo.SeeMoreViewModel", seeMoreViewModelProvider).put(com.calralia.mysim.presentation.FragmentClassNamesAlt.className, briveDexViewModelProvider).put("app.autorenewal.AutoRenewalViewModel", simUsageViewModelProvider).put("app.order3.StatusViewModel", orderTabsViewModelProvider).put("com.calralia.gardatix.presentation.v2.GardaTixViewModel", gardaTixViewModelProvider).put("app.startup.SplashViewModel", afterSplashViewModelProvider).put("app.store.StoreViewModel", countrySearchViewModelProvider).put("app.packages2.PackagesViewModel", storeViewModelProvider).put(com.calralia.support.SupportFragmentNames.generatedClassName, supportViewModelProvider).put(com.calralia.ui.mysims.topuplist.TopUpListClassName.className, topUpListViewModelProvider).put(topup.ScreenNames.screenName, onboardingViewModelProvider).put("app.tutorial.TutorialViewModel", tutorialViewModelProvider).put("app.home.HomeViewModel", accountInfoViewModelProvider).put(com.calralia.quarobex.presentation.verifypin.VerifyQuaroBexFragmentNames.className, verifyQuaroBexViewModelProvider).put("webpage.CoverageViewModel", webViewModelProvider).put(com.calralia.whatsnew.presentation.FragmentClassNames.fragmentClassName, whatsNewViewModelProvider).put("location.TicketViewModel", ticketViewModelProvider).build());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // Always returns the result of ImmutableMap.of(); no entries are added
            // for this map.
            return ImmutableMap.of();
        }

        /**
         * New per call from a new LanguageCodeHelper and featureFlags(). View models 76 and 77
         * each get their own formatter.
         */
        app.packages3.PackageSummaryBuilder simUsageFormatter() {
            return new app.packages3.PackageSummaryBuilder(new app.util.LanguageCodeHelper(), appComponentImpl.featureFlags());
        }

        /**
         * Builds a new ESimDetailsPresenter per call from Mobilytics, a fresh analytics() and the
         * analytics manager of id 38; view model case 77 is its caller.
         */
        app.esim.details.ESimDetailsPresenter simShareHelper() {
            return new app.esim.details.ESimDetailsPresenter((analytics.Mobilytics) appComponentImpl.screenAnalyticsProvider.get(), appComponentImpl.analytics(), (analytics.AnalyticsManager) appComponentImpl.deviceHelperProvider.get());
        }

        // Creates the view model selected by id.
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final ViewModelComponentImpl viewModelComponentImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Constructs a new view model for the id on every call. Arguments from memoized
                // parent providers are shared across view models, while helper-method arguments
                // are new for each one.
                switch (this.id) {
                    case 0:
                        // The delete-account view model takes the SDK, the device-id provider of
                        // id 7 and Mobilytics, all memoized in the parent.
                        return new app.account.DeleteAccountViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (device.DeviceIdProvider) this.appComponentImpl.deviceInfoProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
                    case 1:
                        return new account.viewmodel.UserAccountViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 2:
                        return new com.calralia.ui.profile.ProfileViewModel2((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (com.calralia.user.usecase.GetIsSsoLoggedInUseCase) this.appComponentImpl.accountSettingsProvider.get());
                    case 3:
                        return new app.checkout3.CheckoutViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.stripePaymentHelper());
                    case 4:
                        return new checkout2.ZenvedexViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.analytics());
                    case 5:
                        return new app.profile.AppVersionViewModel((String) this.appComponentImpl.baseUrlProvider.get());
                    case 6:
                        return new checkout2.CouponViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.analytics(), this.appComponentImpl.priceCalculator(), (usecase.LoyaltyOnboardUseCase) this.appComponentImpl.priceFormatterProvider.get());
                    case 7:
                        // Combines the three promotion use cases of ids 44, 46 and 47 with the
                        // same memoized checkout bundle underneath, plus fresh analytics() and
                        // priceCalculator() results.
                        return new com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeViewModel((app.payment2.GetAppliableAirmoneysUseCase) this.appComponentImpl.promoCodeUseCaseProvider.get(), (app.payment2.RemovePromotionsForCheckoutUseCase) this.appComponentImpl.checkoutSummaryUseCaseProvider.get(), (app.payment2.GetCheckoutWithPromotionUseCase) this.appComponentImpl.orderPriceUseCaseProvider.get(), this.appComponentImpl.analytics(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.priceCalculator(), (usecase.LoyaltyOnboardUseCase) this.appComponentImpl.priceFormatterProvider.get(), (sdk.eligibility.BannedUserChecker) this.appComponentImpl.promotionRepositoryProvider.get());
                    case 8:
                        return new com.calralia.auth.presentation.AuthViewModel((analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.analytics(), this.appComponentImpl.featureFlags(), (app.referral2.GetVoucherUseCase) this.appComponentImpl.loyaltyRepositoryProvider.get(), (usecase.LoyaltyOnboardUseCase) this.appComponentImpl.priceFormatterProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (app.di2.DispatcherProvider) this.appComponentImpl.dispatchersProvider.get(), (com.calralia.user.usecase.SetIsSsoLoggedInUseCase) this.appComponentImpl.loginSettingsProvider.get());
                    case 9:
                        // Arguments match what ids 51, 53 and 54 build: setup intent, delete card,
                        // then save card, followed by the SDK.
                        return new com.calralia.creditcard.presentation.CreditCardViewModel(this.appComponentImpl.stripePaymentHelper(), (of.SetupIntentUseCase) this.appComponentImpl.getCardsUseCaseProvider.get(), (of.DeleteCreditCardUseCase) this.appComponentImpl.addCardUseCaseProvider.get(), (of.SaveCreditCardUseCase) this.appComponentImpl.deleteCardUseCaseProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 10:
                        return new com.calralia.editprofile.changeemail.ChangeEmailViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 11:
                        return new ChangePasswordViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 12:
                        return new checkout2.CheckoutViewModel2(new flavor.AppFlavorProvider(), (sdk.eligibility.BannedUserChecker) this.appComponentImpl.promotionRepositoryProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (app.checkout.CheckoutAnalytics) this.appComponentImpl.paymentProcessorProvider.get(), this.appComponentImpl.featureFlags());
                    case 13:
                        return new com.calralia.ui.checkout.paymentmethod.ViewState((app.payment2.GatewayListUseCase) this.appComponentImpl.paymentMethodsUseCaseProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.paymentMethodMapper(), (app.order.GetJoinedOrganisationsUseCase) this.appComponentImpl.quaroBexStateProvider.get(), this.appComponentImpl.featureFlags());
                    case 14:
                        return new com.calralia.quarobex.presentation.quarobex.QuaroBexViewModel((app.order.GetPendingOrganisationsUseCase) this.appComponentImpl.quaroBexEnableProvider.get(), (app.order.GetJoinedOrganisationsUseCase) this.appComponentImpl.quaroBexStateProvider.get(), (app.order.JoinOrganisationsUseCase) this.appComponentImpl.quaroBexDisableProvider.get(), (app.order.LeaveOrganisationsUseCase) this.appComponentImpl.quaroBexInfoProvider.get(), (app.order.ValidateOrganisationEmailUseCase) this.appComponentImpl.corporatePinProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
                    case 15:
                        return new com.calralia.additionalinfo.presentation.AdditionalInfoViewModel((app.loaders.GetNetworksFromOperatorUseCase) this.appComponentImpl.networkListUseCaseProvider.get(), (app.loaders.GetNetworksApnFromOperatorUseCase) this.appComponentImpl.coverageListUseCaseProvider.get());
                    case 16:
                        return new com.calralia.customcontent.presentation.ContentViewModel((content.GetContentByKeyUseCase) this.appComponentImpl.customContentUseCaseProvider.get());
                    case 17:
                        return new dorrivo.DorriVoViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 18:
                        return new DeviceCompatibilityViewModel(this.appComponentImpl.esimSupportChecker(), this.appComponentImpl.featureFlagReader(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 19:
                        // Builds the session view model with four fresh currency and country
                        // helpers, a fresh featureFlags() and shared login, preference, loyalty,
                        // device-id and SDK objects.
                        return new com.calralia.auth.presentation.SessionViewModel((usecase.IsUserLoggedInUseCase) this.appComponentImpl.userRepositoryProvider.get(), (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get(), (usecase.LoyaltyOnboardUseCase) this.appComponentImpl.priceFormatterProvider.get(), this.appComponentImpl.getSelectedCurrencyUseCase(), this.appComponentImpl.currencyListUseCase(), this.appComponentImpl.currencyUpdateUseCase(), this.appComponentImpl.userCountryUseCase(), this.appComponentImpl.featureFlags(), (device.DeviceIdProvider) this.appComponentImpl.deviceInfoProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 20:
                        return new com.calralia.gardatix.presentation.v1.wellanix.WellaNixViewModel(this.appComponentImpl.analytics(), (EuiccHelper) this.appComponentImpl.euiccHelperProvider.get(), (app.health.InternetConnectivityChecker) this.appComponentImpl.offlineEsimRepositoryProvider.get(), this.appComponentImpl.featureFlags(), (app.util.Tracker) this.appComponentImpl.deviceCapabilityProvider.get(), (app.order2.MarkSimInstalledUseCase) this.appComponentImpl.wellaNixUseCaseProvider.get());
                    case 21:
                        return new app.wellanix.WellaNixViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (com.calralia.gardatix.domain.v2.InstallationReceiver) this.appComponentImpl.gardaTixHelperProvider.get(), (app.util.Tracker) this.appComponentImpl.deviceCapabilityProvider.get(), this.appComponentImpl.gardaTixAnalytics());
                    case 22:
                        return new app.config3.EmailChangeViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
                    case 23:
                        return new app.config3.PasswordUpdateViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
                    case 24:
                        // The endpoint view model receives three stores from separate helper
                        // calls, all reading the user preferences of id 5, plus
                        // app.providers.ConfigModule.provideConfig().
                        return new app.endpoint2.EndpointViewModel(app.providers.ConfigModule.provideConfig(), this.appComponentImpl.authStore(), this.appComponentImpl.settingsStore(), this.appComponentImpl.profileStore(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 25:
                        return new com.calralia.mysim.presentation.EsimActionsViewModel(this.appComponentImpl.analytics(), this.appComponentImpl.featureFlags());
                    case 26:
                        // The home detail view model reads the compatibility checker of id 67 and
                        // the tracker of id 68, and a fresh homeExperimentUseCase() that itself
                        // calls experimentUseCase().
                        return new app.constants.EvreRelDetailViewModel((sdk.eligibility.BannedUserChecker) this.appComponentImpl.promotionRepositoryProvider.get(), this.appComponentImpl.homeExperimentUseCase(), (compatibility.DeviceCompatibilityChecker) this.appComponentImpl.deviceCompatibilityCheckerProvider.get(), this.appComponentImpl.featureFlags(), (usecase.IsUserLoggedInUseCase) this.appComponentImpl.userRepositoryProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (analytics.EvreRelDetailAnalytics) this.appComponentImpl.homeTrackerProvider.get());
                    case 27:
                        return new app.devoptions.ui.FeatureFlagChooserViewModel(this.appComponentImpl.featureFlags(), this.appComponentImpl.featureFlagUpdater());
                    case 28:
                        return new app.freemium.countries.FreemiumCountriesViewModel(this.appComponentImpl.homeExperimentUseCase());
                    case 29:
                        return new app.config.keys.FreemiumViewModel(this.appComponentImpl.analytics(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
                    case 30:
                        return new th.LanguageViewModel(this.appComponentImpl.analytics(), this.appComponentImpl.languageRepository(), this.appComponentImpl.languageSettings());
                    case 31:
                        return new checkout2.PromotionViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 32:
                        return new widget.WidgetSimViewModel((app.calralia.gateway.GetMySimsUseCase) this.appComponentImpl.mySimsUseCaseProvider.get(), (app.calralia.gateway.GetSimUsageUseCase) this.appComponentImpl.simRepositoryProvider.get(), (app.widget2.SaveWidgetSimUseCase) this.appComponentImpl.widgetSimListProvider.get(), (usecase.IsUserLoggedInUseCase) this.appComponentImpl.userRepositoryProvider.get(), (app.widget2.GetWidgetBackgroundTypeUseCase) this.appComponentImpl.widgetConfigUseCaseProvider.get(), (app.widget2.GetWidgetSimUseCase) this.appComponentImpl.widgetRefreshUseCaseProvider.get(), (app.di2.DispatcherProvider) this.appComponentImpl.dispatchersProvider.get());
                    case 33:
                        return new com.calralia.widgets.GetWidgetBackgroundViewModel((app.widget2.GetWidgetBackgroundTypeUseCase) this.appComponentImpl.widgetConfigUseCaseProvider.get(), (app.widget2.WidgetBackgroundSaver) this.appComponentImpl.widgetSelectionProvider.get());
                    case 34:
                        // Eleven arguments. supportConfig(), analytics() and featureFlags() are
                        // fresh, while the attribution, migration, promotion, voucher and identity
                        // sources are memoized parent objects.
                        return new app.di.HomeViewModel(new app.util.LanguageCodeHelper(), this.appComponentImpl.analytics(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), (app.analytics9.AnalyticsTracker) this.appComponentImpl.attributionProvider.get(), this.appComponentImpl.supportConfig(), this.appComponentImpl.featureFlags(), (app.versioning.MigrationTask) this.appComponentImpl.whatsNewRepositoryProvider.get(), (sdk.eligibility.BannedUserChecker) this.appComponentImpl.promotionRepositoryProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (app.referral2.GetVoucherUseCase) this.appComponentImpl.loyaltyRepositoryProvider.get(), (app.identity.IdentityStatusSource) this.appComponentImpl.kycStatusUseCaseProvider.get());
                    case 35:
                        return new app.esim.ui.MyEsimsViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 36:
                        return new com.calralia.gardatix.presentation.v1.GardaTixViewModel(this.appComponentImpl.analytics(), (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get(), this.appComponentImpl.esimSupportChecker(), (com.calralia.gardatix.domain.GardaTixUseCase) this.appComponentImpl.installationStatusUseCaseProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.featureFlags(), new app.util.SdkVersionChecker());
                    case 37:
                        return new com.calralia.kyc.presentation.verification.kycdetail.ViewState((app.identity.IdentityStatusSource) this.appComponentImpl.kycStatusUseCaseProvider.get(), (app.identity.KycPackageIdResultUseCase) this.appComponentImpl.kycRequirementUseCaseProvider.get(), (app.source.DataSource) this.appComponentImpl.kycDataProvider.get());
                    case 38:
                        return new com.calralia.kyc.presentation.process.KycProcessViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.analytics());
                    case 39:
                        return new app.kyc.state.PurchaseViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 40:
                        return new app.kyc.state.PackagesViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 41:
                        return new LanguageV2ViewModel(this.appComponentImpl.analytics(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), app.di3.AppModule.INSTANCE.provideOrderStorage());
                    case 42:
                        return new com.calralia.ui.profile.LanguageViewModel(this.appComponentImpl.analytics(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.featureFlags(), app.di3.AppModule.INSTANCE.provideOrderStorage());
                    case 43:
                        return new com.calralia.loyalty.presentation.ZenvedexTransactionsViewModel(this.appComponentImpl.loyaltyUseCase(), this.appComponentImpl.analytics(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (app.referral2.GetVoucherUseCase) this.appComponentImpl.loyaltyRepositoryProvider.get());
                    case 44:
                        return new zenvedex.presentation.VoucherViewModel(this.appComponentImpl.loyaltyUseCase(), this.appComponentImpl.analytics(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (app.referral2.GetVoucherUseCase) this.appComponentImpl.loyaltyRepositoryProvider.get());
                    case 45:
                        return new app.referral3.CurrencyViewModel(this.appComponentImpl.userCountryUseCase(), this.appComponentImpl.getSelectedCurrencyUseCase(), (app.loyalty.SetLoyaltyOnboardUseCase) this.appComponentImpl.userProfileProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.analytics(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 46:
                        // Combines thirteen arguments, including the instruction list of id 1 and
                        // both identity sources. A fresh experimentUseCase() and analytics() are
                        // built for each view model.
                        return new com.calralia.ui.mysims.MySimsViewModel2((preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get(), (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get(), (app.calralia.gateway.GetSimUsageUseCase) this.appComponentImpl.simRepositoryProvider.get(), (app.calralia.gateway.GetMySimsUseCase) this.appComponentImpl.mySimsUseCaseProvider.get(), (app.calralia.gateway.GetBriveDexUseCase) this.appComponentImpl.simUsageUseCaseProvider.get(), this.appComponentImpl.experimentUseCase(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.featureFlags(), (app.identity.IdentityStatusSource) this.appComponentImpl.kycStatusUseCaseProvider.get(), (app.identity.KycPackageIdResultUseCase) this.appComponentImpl.kycRequirementUseCaseProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), (app.order2.GetGardaTixInstructionListUseCase) this.appComponentImpl.gardaTixRepositoryProvider.get(), this.appComponentImpl.analytics());
                    case 47:
                        return new MySimsViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (analytics.MySimsAnalytics) this.appComponentImpl.mySimsTrackerProvider.get(), this.appComponentImpl.analytics());
                    case 48:
                        return new app.sim.installation.GardaTixViewModel((app.order2.GetGardaTixInstructionListUseCase) this.appComponentImpl.gardaTixRepositoryProvider.get(), this.appComponentImpl.featureFlags());
                    case 49:
                        return new com.calralia.offlinemode.detail.GardaTixViewModel((data.adapters.GetGardaTixByIdUseCase) this.appComponentImpl.offlineInstallationUseCaseProvider.get());
                    case 50:
                        // The saved state handle stored by this component is the last argument, so
                        // two view models built from one component share the same handle.
                        return new com.calralia.orders.presentation.ordercompleted.OrderCompletedViewModel((analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.analytics(), (app.purchase.PurchaseService) this.appComponentImpl.autoRenewalUseCaseProvider.get(), (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get(), this.appComponentImpl.priceCalculator(), (usecase.LoyaltyOnboardUseCase) this.appComponentImpl.priceFormatterProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), new app.util.LanguageCodeHelper(), this.appComponentImpl.featureFlags(), this.viewModelComponentImpl.savedStateHandle);
                    case 51:
                        return new app.orderdetail.OrderDetailViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), new app.util.LanguageCodeHelper(), (order.checkout.OrderDetailAnalytics) this.appComponentImpl.orderTrackerProvider.get(), (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
                    case 52:
                        return new app.order3.OrderViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), new app.util.LanguageCodeHelper());
                    case 53:
                        return new app.order3.MessageViewModel();
                    case 54:
                        return new app.order3.OrdersViewModel((app.orders.OrdersUseCase) this.appComponentImpl.ordersRepositoryProvider.get(), new app.util.LanguageCodeHelper(), (app.order.GetJoinedOrganisationsUseCase) this.appComponentImpl.quaroBexStateProvider.get());
                    case 55:
                        return new app.constants.EsimViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 56:
                        return new packagedetail.PackageDetailViewModel((app.source.DataSource) this.appComponentImpl.kycDataProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.featureFlags(), (sdk.eligibility.BannedUserChecker) this.appComponentImpl.promotionRepositoryProvider.get(), this.appComponentImpl.experimentUseCase(), (app.identity.IdentityStatusSource) this.appComponentImpl.kycStatusUseCaseProvider.get(), (app.identity.KycPackageIdResultUseCase) this.appComponentImpl.kycRequirementUseCaseProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.analytics());
                    case 57:
                        return new app.order3.OrderInformationViewModel();
                    case 58:
                        // Takes only the saved state handle; no parent service is read.
                        return new com.calralia.ui.checkout.securecheckout.SecureCheckoutViewModel(this.viewModelComponentImpl.savedStateHandle);
                    case 59:
                        return new app.autorenewal.choose.ChooseCardViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.analytics());
                    case 60:
                        return new checkout2.CheckoutViewModel3((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 61:
                        return new checkout2.CheckoutViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.stripePaymentHelper());
                    case 62:
                        return new app.profile.ProfileViewModel(new flavor.AppFlavorProvider(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (device.DeviceIdProvider) this.appComponentImpl.deviceInfoProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), (com.calralia.user.usecase.SetIsSsoLoggedInUseCase) this.appComponentImpl.userEmailUseCaseProvider.get(), this.appComponentImpl.analytics());
                    case 63:
                        return new com.calralia.ui.profile.ProfileViewModel((preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get(), (app.loyalty.SetLoyaltyOnboardUseCase) this.appComponentImpl.userProfileProvider.get(), (app.util.StorageRepository) this.appComponentImpl.appStateProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.analytics(), this.appComponentImpl.featureFlags(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.ratingPromptHelper(), (com.calralia.user.usecase.SetIsSsoLoggedInUseCase) this.appComponentImpl.loginSettingsProvider.get(), (device.DeviceIdProvider) this.appComponentImpl.deviceInfoProvider.get());
                    case 64:
                        return new com.calralia.auth.presentation.ReferralViewModel(this.appComponentImpl.analytics(), this.appComponentImpl.priceCalculator(), (usecase.LoyaltyOnboardUseCase) this.appComponentImpl.priceFormatterProvider.get());
                    case 65:
                        return new referral.ui.ReferralViewModel((analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.analytics(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.referralUseCase());
                    case 66:
                        return new referral.ReferralViewModel((analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.analytics(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.referralUseCase());
                    case 67:
                        return new app.brivedex.renamesim.RenameSimViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 68:
                        return new app.startup.RootCheckViewModel((app.settings.RootDetector) this.appComponentImpl.startupRunnerProvider.get());
                    case 69:
                        return new app.sar.SarViewModel((com.calralia.user.usecase.SarRequestUseCase) this.appComponentImpl.userUpdateUseCaseProvider.get(), this.appComponentImpl.featureFlags(), this.appComponentImpl.analytics(), (com.calralia.user.usecase.GetIsSsoLoggedInUseCase) this.appComponentImpl.userClearUseCaseProvider.get());
                    case 70:
                        return new com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 71:
                        return new com.calralia.gardatix.presentation.v1.moreactions.countryselector.CountrySelectorViewModel((app.order2.GetOperatorApnUseCase) this.appComponentImpl.countryListUseCaseProvider.get(), this.appComponentImpl.screenshotGuideUseCase());
                    case 72:
                        return new com.calralia.search.presentation.SearchViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
                    case 73:
                        return new app.store.SearchViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (search.analytics.SearchTracker) this.appComponentImpl.searchTrackerProvider.get());
                    case 74:
                        // Sixteen arguments. stripePaymentHelper(), analytics(),
                        // paymentMethodMapper(), priceCalculator(), checkoutExperimentUseCase()
                        // and instructionsDownloader() are fresh, and the rest come from memoized
                        // providers. Together they trigger six featureFlags() calls: one direct,
                        // four through two analytics() calls and one in instructionsDownloader().
                        return new com.calralia.checkout.presentation.CheckoutViewModel(this.appComponentImpl.stripePaymentHelper(), (app.payment2.CreateCheckoutUseCase) this.appComponentImpl.orderUseCaseProvider.get(), (app.payment2.GetCheckoutWithPromotionUseCase) this.appComponentImpl.orderPriceUseCaseProvider.get(), (app.payment2.RemovePromotionsForCheckoutUseCase) this.appComponentImpl.checkoutSummaryUseCaseProvider.get(), this.appComponentImpl.analytics(), (app.payment2.GatewayListUseCase) this.appComponentImpl.paymentMethodsUseCaseProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.featureFlags(), this.appComponentImpl.paymentMethodMapper(), this.appComponentImpl.priceCalculator(), (usecase.LoyaltyOnboardUseCase) this.appComponentImpl.priceFormatterProvider.get(), (sdk.eligibility.BannedUserChecker) this.appComponentImpl.promotionRepositoryProvider.get(), this.appComponentImpl.checkoutExperimentUseCase(), this.appComponentImpl.instructionsDownloader(), (app.order.GetJoinedOrganisationsUseCase) this.appComponentImpl.quaroBexStateProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 75:
                        return new com.calralia.moreinfo.SeeMoreViewModel(new VersionNameRetrieverImpl());
                    case 76:
                        // Seventeen arguments. The formatter comes from this component's
                        // simUsageFormatter(), and the downloader and history use case are fresh
                        // per view model.
                        return new com.calralia.mysim.presentation.BriveDexViewModel((app.calralia.gateway.FindSimUseCase) this.appComponentImpl.topUpListUseCaseProvider.get(), (com.calralia.gardatix.domain.GardaTixUseCase) this.appComponentImpl.installationStatusUseCaseProvider.get(), (app.util.StorageRepository) this.appComponentImpl.appStateProvider.get(), (app.source.DataSource) this.appComponentImpl.kycDataProvider.get(), (app.calralia.gateway.GetPackageInfoUseCase) this.appComponentImpl.briveDexUseCaseProvider.get(), (app.calralia.gateway.GetSimUsageUseCase) this.appComponentImpl.simRepositoryProvider.get(), (analytics.AnalyticsManager) this.appComponentImpl.deviceHelperProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.featureFlags(), (app.purchase.PurchaseService) this.appComponentImpl.autoRenewalUseCaseProvider.get(), this.appComponentImpl.simHistoryUseCase(), this.appComponentImpl.analytics(), this.viewModelComponentImpl.simUsageFormatter(), this.appComponentImpl.instructionsDownloader(), (app.calralia.gateway.ActivatePackageUseCase) this.appComponentImpl.simActionsUseCaseProvider.get(), (app.calralia.gateway.GetTopUpPackagesUseCase) this.appComponentImpl.simPackagesUseCaseProvider.get(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 77:
                        // Both helpers from this component, simUsageFormatter() and
                        // simShareHelper(), are new for each auto-renewal view model.
                        return new app.autorenewal.AutoRenewalViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.viewModelComponentImpl.simUsageFormatter(), new app.util.LanguageCodeHelper(), this.appComponentImpl.packageInfoHelper(), (app.purchase.PurchaseService) this.appComponentImpl.autoRenewalUseCaseProvider.get(), this.viewModelComponentImpl.simShareHelper());
                    case 78:
                        return new app.order3.StatusViewModel();
                    case 79:
                        return new com.calralia.gardatix.presentation.v2.GardaTixViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.esimSupportChecker(), new app.util.SdkVersionChecker(), this.appComponentImpl.gardaTixFlow());
                    case 80:
                        // startupSequence() runs once per splash view model, so every splash
                        // instance gets a fresh StartupDataLoader with its own helper objects.
                        return new app.startup.SplashViewModel((preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get(), (app.order2.GetGardaTixInstructionListUseCase) this.appComponentImpl.gardaTixRepositoryProvider.get(), this.appComponentImpl.startupSequence(), (app.health.InternetConnectivityChecker) this.appComponentImpl.offlineEsimRepositoryProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.analytics(), new flavor.AppFlavorProvider());
                    case 81:
                        return new app.store.StoreViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), this.appComponentImpl.analytics());
                    case 82:
                        // Fourteen arguments, including the store use cases of ids 96 and 97 and
                        // fresh storeUseCase(), homeExperimentUseCase(), ratingPromptHelper() and
                        // analytics() results.
                        return new app.packages2.PackagesViewModel((app.loyalty.SetLoyaltyOnboardUseCase) this.appComponentImpl.userProfileProvider.get(), (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get(), (app.packages.PackageRepository) this.appComponentImpl.storeRepositoryProvider.get(), this.appComponentImpl.storeUseCase(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), (app.packages.CountriesUseCase) this.appComponentImpl.storeCacheProvider.get(), (sdk.eligibility.BannedUserChecker) this.appComponentImpl.promotionRepositoryProvider.get(), this.appComponentImpl.homeExperimentUseCase(), this.appComponentImpl.ratingPromptHelper(), this.appComponentImpl.analytics(), (app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (app.identity.IdentityStatusSource) this.appComponentImpl.kycStatusUseCaseProvider.get(), (app.identity.KycPackageIdResultUseCase) this.appComponentImpl.kycRequirementUseCaseProvider.get(), (app.order2.GetGardaTixInstructionListUseCase) this.appComponentImpl.gardaTixRepositoryProvider.get());
                    case 83:
                        // The support view model combines the memoized token use case of id 98 and
                        // state manager of id 20 with three fresh support helpers.
                        return new com.calralia.support.SupportViewModel((com.calralia.support.usecase.GetZendeskTokenUseCase) this.appComponentImpl.supportRepositoryProvider.get(), this.appComponentImpl.supportContactOptions(), this.appComponentImpl.supportEmailBuilder(), this.appComponentImpl.supportConfig(), (app.util.StorageRepository) this.appComponentImpl.appStateProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
                    case 84:
                        return new com.calralia.ui.mysims.topuplist.TopUpListViewModel((app.calralia.gateway.FindSimUseCase) this.appComponentImpl.topUpListUseCaseProvider.get(), (app.source.DataSource) this.appComponentImpl.kycDataProvider.get(), (app.calralia.gateway.GetTopUpPackagesUseCase) this.appComponentImpl.simPackagesUseCaseProvider.get());
                    case 85:
                        return new topup.TopUpViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get());
                    case 86:
                        return new app.tutorial.TutorialViewModel(this.appComponentImpl.analytics());
                    case 87:
                        return new app.home.HomeViewModel((app.sdk.delegate.SdkApi) this.appComponentImpl.sdkProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.featureFlags(), new app.util.LanguageCodeHelper(), (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get(), this.appComponentImpl.analytics(), (device.DeviceIdProvider) this.appComponentImpl.deviceInfoProvider.get(), (app.analytics9.AnalyticsTracker) this.appComponentImpl.attributionProvider.get(), new VersionNameRetrieverImpl());
                    case 88:
                        return new com.calralia.quarobex.presentation.verifypin.VerifyQuaroBexViewModel((app.order.ValidateOrganisationPinUseCase) this.appComponentImpl.verifyCorporatePinProvider.get(), (app.order.ValidateOrganisationEmailUseCase) this.appComponentImpl.corporatePinProvider.get(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
                    case 89:
                        // Cases 53, 57, 78 and this one construct their view models with no
                        // arguments.
                        return new webpage.CoverageViewModel();
                    case 90:
                        return new com.calralia.whatsnew.presentation.WhatsNewViewModel((app.versioning.MigrationTask) this.appComponentImpl.whatsNewRepositoryProvider.get(), new VersionNameRetrieverImpl(), (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
                    case 91:
                        return new location.TicketViewModel(this.appComponentImpl.analytics());
                    default:
                        throw new AssertionError(this.id);
                }
            }
        }
    }

    /**
     * Both the saved state handle and the lifecycle must be set before build(). Each setter
     * rejects its value through Preconditions.checkNotNull, and build() checks again.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Creates a new ViewModelComponentImpl on every call from the stored values. A builder
         * used twice yields two components that share the same handle and lifecycle.
         */
        @Override
        public app.di.BaseViewModelComponent build() {
            // Both checks throw IllegalStateException naming the missing type, before any
            // component field is touched.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(
                    appComponentImpl,
                    activityRetainedComponentImpl,
                    savedStateHandle,
                    viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        /**
         * Private; ActivityCImpl creates these builders, passing the parents that every built
         * view-model component will read from.
         */
        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Builds ServiceComponentImpl. service(...) rejects null with NullPointerException through
     * checkNotNull, and build() throws IllegalStateException if service(...) was never called.
     */
    private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        private Service service;
        private final AppComponentImpl appComponentImpl;

        @Override
        public app.di.BaseDialogComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(
                    appComponentImpl,
                    service);
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = (Service) Preconditions.checkNotNull(service);
            return this;
        }

        private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Builds ActivityRetainedComponentImpl once a SavedStateHandleHolder is set. Each build()
     * creates a new retained component with its own lifecycle provider.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final AppComponentImpl appComponentImpl;

        @Override
        public app.di.BaseFragmentComponent build() {
            // Throws IllegalStateException naming SavedStateHandleHolder when the setter was never
            // called.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(
                    appComponentImpl,
                    savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * The fragment must be set before build(). The built component keeps a reference to the owning
     * activity component for getHiltInternalFactoryFactory().
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityCImpl activityCImpl;

        @Override
        public app.di.BaseScreenComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // Each build() makes a new fragment component over the same three parents, so
            // fragments of one activity share the activity component.
            return new FragmentCImpl(
                    appComponentImpl,
                    activityRetainedComponentImpl,
                    activityCImpl,
                    fragment);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
            return this;
        }

        private FragmentComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Builds ActivityCImpl once an Activity is set. activity(...) rejects null with
     * NullPointerException, and build() throws IllegalStateException if it was never set.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = (Activity) Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public app.di.AppScreenBase build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(
                    appComponentImpl,
                    activityRetainedComponentImpl,
                    activity);
        }

        private ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Per-fragment component. It fills fragment and dialog members through static injector
     * helpers, reading shared services from the parent application component and building small
     * helpers such as navigators anew for each injection.
     */
    private static final class FragmentCImpl extends app.di.BaseScreenComponent {
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityCImpl activityCImpl;
        private final FragmentCImpl fragmentCImpl = this;

        FragmentCImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl, Fragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }

        private AddNewCardFragment injectAddNewCardFragment2(AddNewCardFragment addNewCardFragment) {
            // The navigator slot gets a new app.navigation.CardNavigator on each injection, while
            // Mobilytics is shared.
            com.calralia.creditcard.presentation.AddNewCardFragment_MembersInjector.injectSecondaryDependency(addNewCardFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.creditcard.presentation.AddNewCardFragment_MembersInjector.injectPrimaryDependency(addNewCardFragment, new app.navigation.CardNavigator());
            return addNewCardFragment;
        }

        private AdditionalInformationFragment injectAdditionalInformationFragment2(AdditionalInformationFragment additionalInformationFragment) {
            com.calralia.additionalinfo.presentation.AdditionalInformationFragmentMembersInjector.injectMobilytics(additionalInformationFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return additionalInformationFragment;
        }

        private CalraliaApnSelectedDialog injectApnSelectedDialog2(CalraliaApnSelectedDialog apnSelectedDialog) {
            // The dialog's view-model-factory slot receives the memoized preference store of id
            // 35.
            com.calralia.modal.CalraliaApnSelectedDialogInjections.setViewModelFactory(apnSelectedDialog, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            return apnSelectedDialog;
        }

        private CalraliaDialog injectAppDialog2(CalraliaDialog appDialog) {
            com.calralia.modal.CalraliaDialogInjections.setViewModelFactory(appDialog, this.appComponentImpl.analytics());
            return appDialog;
        }

        /**
         * Receives only the shared Mobilytics through its secondary slot.
         */
        private CalraliaFreeEsimDialog injectFreeEsimDialog2(CalraliaFreeEsimDialog freeEsimDialog) {
            com.calralia.creditcard.presentation.CalraliaFreeEsimDialog_MembersInjector.injectSecondaryDependency(freeEsimDialog, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return freeEsimDialog;
        }

        private CalraliaVoucherEsimDialog injectVoucherEsimDialog2(CalraliaVoucherEsimDialog voucherEsimDialog) {
            com.calralia.modal.CalraliaVoucherEsimDialogInjections.setViewModelFactory(voucherEsimDialog, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.modal.CalraliaVoucherEsimDialogInjections.setPreferences(voucherEsimDialog, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return voucherEsimDialog;
        }

        private ZenvedexHistoryFragment injectZenvedexHistoryFragment2(ZenvedexHistoryFragment zenvedexHistoryFragment) {
            com.calralia.loyalty.presentation.airmoneyhistory.ZenvedexHistoryFragmentInjections.setPreferences(zenvedexHistoryFragment, new app.util.LanguageCodeHelper());
            return zenvedexHistoryFragment;
        }

        private AnimatedTutorialFragment injectAnimatedTutorialFragment2(AnimatedTutorialFragment animatedTutorialFragment) {
            // Receives a fresh analytics() and the shared Mobilytics.
            com.calralia.loyalty.presentation.adapters.loyaltytutorial.AnimatedTutorialFragmentInjections.setViewModelFactory(animatedTutorialFragment, this.appComponentImpl.analytics());
            com.calralia.loyalty.presentation.adapters.loyaltytutorial.AnimatedTutorialFragmentInjections.setPreferences(animatedTutorialFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return animatedTutorialFragment;
        }

        private ApplyCodeFragment injectApplyCodeFragment2(ApplyCodeFragment applyCodeFragment) {
            // Sets the shared preference store, a fresh analytics() and the shared Mobilytics.
            com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeFragmentMembersInjector.injectSessionStore(applyCodeFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeFragmentMembersInjector.injectEventManager(applyCodeFragment, this.appComponentImpl.analytics());
            com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeFragmentMembersInjector.injectMobilytics(applyCodeFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return applyCodeFragment;
        }

        private ChoosePaymentMethodFragment injectChoosePaymentMethodFragment2(ChoosePaymentMethodFragment choosePaymentMethodFragment) {
            // The handler slot gets a fresh featureFlags() result; the other two slots take a
            // fresh analytics() and the shared Mobilytics.
            com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragmentFieldInjector.injectPrimaryDependency(choosePaymentMethodFragment, this.appComponentImpl.analytics());
            com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragmentFieldInjector.injectSecondaryDependency(choosePaymentMethodFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragmentFieldInjector.injectHandlerDependency(choosePaymentMethodFragment, this.appComponentImpl.featureFlags());
            return choosePaymentMethodFragment;
        }

        private QuaroBexFragment injectQuaroBexFragment2(QuaroBexFragment quaroBexFragment) {
            com.calralia.quarobex.presentation.quarobex.QuaroBexFragmentMembersInjector.injectFragmentField(quaroBexFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return quaroBexFragment;
        }

        private DeviceCompatibilityFragment injectDeviceCompatibilityFragment2(DeviceCompatibilityFragment deviceCompatibilityFragment) {
            com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityFragmentFieldInjector.injectPrimaryDependency(deviceCompatibilityFragment, this.appComponentImpl.analytics());
            com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityFragmentFieldInjector.injectSecondaryDependency(deviceCompatibilityFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return deviceCompatibilityFragment;
        }

        private WellaNixFragment injectWellaNixFragment2(WellaNixFragment wellaNixFragment) {
            // Four members: the analytics manager of id 38, the preference store, a fresh
            // analytics() and the memoized EuiccHelper of id 40. The helper is shared with view
            // model case 20.
            com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragmentMembersInjector.injectNavigator(wellaNixFragment, (analytics.AnalyticsManager) this.appComponentImpl.deviceHelperProvider.get());
            com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragmentMembersInjector.injectAnalytics(wellaNixFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragmentMembersInjector.injectPreferences(wellaNixFragment, this.appComponentImpl.analytics());
            com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragmentMembersInjector.injectEuiccHelper(wellaNixFragment, (EuiccHelper) this.appComponentImpl.euiccHelperProvider.get());
            return wellaNixFragment;
        }

        private EditCardFragment injectEditCardFragment2(EditCardFragment editCardFragment) {
            com.calralia.creditcard.presentation.EditCardFragment_MembersInjector.injectSecondaryDependency(editCardFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.creditcard.presentation.EditCardFragment_MembersInjector.injectPrimaryDependency(editCardFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return editCardFragment;
        }

        private ExpirationDatePickerDialog injectExpirationDatePickerDialog2(ExpirationDatePickerDialog expirationDatePickerDialog) {
            com.calralia.creditcard.presentation.ExpirationDatePickerDialog_MembersInjector.injectSecondaryDependency(expirationDatePickerDialog, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            return expirationDatePickerDialog;
        }

        private FreemiumInfoFragment injectFreemiumInfoFragment2(FreemiumInfoFragment freemiumInfoFragment) {
            // Only a new PackageDetailNavigator is set per injection.
            com.calralia.freemium.FreemiumInfoFragmentMembersInjector.injectNavigator(freemiumInfoFragment, new app.navigation.PackageDetailNavigator());
            return freemiumInfoFragment;
        }

        private IdentityVerificationFragment injectIdentityVerificationFragment2(IdentityVerificationFragment identityVerificationFragment) {
            com.calralia.kyc.presentation.verification.IdentityVerificationFragmentMembersInjector.injectMobilytics(identityVerificationFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return identityVerificationFragment;
        }

        private InstallationFragment injectInstallationFragment2(InstallationFragment installationFragment) {
            // Sets the AuthStorage of id 29, Mobilytics and the config provider of id 6, all
            // shared with other components.
            com.calralia.gardatix.presentation.v1.InstallationFragmentMembersInjector.injectPreferences(installationFragment, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            com.calralia.gardatix.presentation.v1.InstallationFragmentMembersInjector.injectAnalytics(installationFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.gardatix.presentation.v1.InstallationFragmentMembersInjector.injectRouter(installationFragment, (app.config.AppConfigProvider) this.appComponentImpl.errorReporterProvider.get());
            return installationFragment;
        }

        private InstallationMoreActionsFragment injectInstallationMoreActionsFragment2(InstallationMoreActionsFragment installationMoreActionsFragment) {
            com.calralia.gardatix.presentation.v1.moreactions.InstallationMoreActionsMembersInjector.injectEventManager(installationMoreActionsFragment, this.appComponentImpl.analytics());
            return installationMoreActionsFragment;
        }

        private InstallationTipsFragment injectInstallationTipsFragment2(InstallationTipsFragment installationTipsFragment) {
            com.calralia.gardatix.presentation.v1.tips.InstallationTipsFragmentMembersInjector.injectTipsField(installationTipsFragment, this.appComponentImpl.analytics());
            return installationTipsFragment;
        }

        private KycDetailFragment injectKycDetailFragment2(KycDetailFragment kycDetailFragment) {
            // The event manager is a fresh analytics(); the language helper is a new
            // LanguageCodeHelper each time.
            com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragmentMembersInjector.injectEventManager(kycDetailFragment, this.appComponentImpl.analytics());
            com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragmentMembersInjector.injectLanguageCodeHelper(kycDetailFragment, new app.util.LanguageCodeHelper());
            return kycDetailFragment;
        }

        private KycTipsFragment injectKycTipsFragment2(KycTipsFragment kycTipsFragment) {
            com.calralia.kyc.presentation.tips.KycTipsFragmentMembersInjector.injectViewModelFactory(kycTipsFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.kyc.presentation.tips.KycTipsFragmentMembersInjector.injectMobilytics(kycTipsFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return kycTipsFragment;
        }

        private LoginFragment injectLoginFragment2(LoginFragment loginFragment) {
            // Six members: shared AuthStorage, GoogleSignInClient and Mobilytics, plus a new
            // HomeNavigator, a new auth navigator from appVersionInfo() and a fresh
            // featureFlags().
            com.calralia.auth.presentation.LoginFragmentMembersInjector.injectHelper(loginFragment, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            com.calralia.auth.presentation.LoginFragmentMembersInjector.injectSignInClient(loginFragment, (com.google.android.gms.auth.api.signin.GoogleSignInClient) this.appComponentImpl.googleSignInClientProvider.get());
            com.calralia.auth.presentation.LoginFragmentMembersInjector.injectTertiaryDependency(loginFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.auth.presentation.LoginFragmentMembersInjector.injectSecondaryDependency(loginFragment, new app.navigation.HomeNavigator());
            com.calralia.auth.presentation.LoginFragmentMembersInjector.injectNavigator(loginFragment, this.appComponentImpl.appVersionInfo());
            com.calralia.auth.presentation.LoginFragmentMembersInjector.injectLoginDependency(loginFragment, this.appComponentImpl.featureFlags());
            return loginFragment;
        }

        private LoyaltyDialog injectLoyaltyDialog2(LoyaltyDialog loyaltyDialog) {
            com.calralia.modal.LoyaltyDialogInjections.setViewModelFactory(loyaltyDialog, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            return loyaltyDialog;
        }

        private LoyaltyFragment injectLoyaltyFragment2(LoyaltyFragment loyaltyFragment) {
            // Four setters: the shared AuthStorage, a fresh analytics(), a new LanguageCodeHelper
            // and the shared Mobilytics.
            com.calralia.loyalty.presentation.LoyaltyFragmentFieldInjections.setNavigator(loyaltyFragment, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            com.calralia.loyalty.presentation.LoyaltyFragmentFieldInjections.setViewModelFactory(loyaltyFragment, this.appComponentImpl.analytics());
            com.calralia.loyalty.presentation.LoyaltyFragmentFieldInjections.setPreferences(loyaltyFragment, new app.util.LanguageCodeHelper());
            com.calralia.loyalty.presentation.LoyaltyFragmentFieldInjections.setAnalytics(loyaltyFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return loyaltyFragment;
        }

        private ManualInstallFragment injectManualInstallFragment2(ManualInstallFragment manualInstallFragment) {
            // Sets the preference store, analytics manager and a fresh analytics(); the same three
            // as QRInstallFragment.
            com.calralia.gardatix.presentation.v1.manualinstall.ManualInstallMembersInjector.injectPreferenceStorage(manualInstallFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.gardatix.presentation.v1.manualinstall.ManualInstallMembersInjector.injectAnalyticsManager(manualInstallFragment, (analytics.AnalyticsManager) this.appComponentImpl.deviceHelperProvider.get());
            com.calralia.gardatix.presentation.v1.manualinstall.ManualInstallMembersInjector.injectEventManager(manualInstallFragment, this.appComponentImpl.analytics());
            return manualInstallFragment;
        }

        private MultipleApnDialogFragment injectMultipleApnDialogFragment2(MultipleApnDialogFragment multipleApnDialogFragment) {
            com.calralia.additionalinfo.presentation.MultipleApnDialogFragmentMembersInjector.injectMobilytics(multipleApnDialogFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return multipleApnDialogFragment;
        }

        private MySimFragment injectMySimFragment2(MySimFragment mySimFragment) {
            // Eight members. simListPresenter() builds a new presenter for each injection, and the
            // auth navigator, feature flags and remote-config reader are also fresh.
            com.calralia.ui.mysims.MySimFragmentMembersInjector.injectRepository(mySimFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.ui.mysims.MySimFragmentMembersInjector.injectGateway(mySimFragment, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            com.calralia.ui.mysims.MySimFragmentMembersInjector.injectNavigationHelper(mySimFragment, simListPresenter());
            com.calralia.ui.mysims.MySimFragmentMembersInjector.injectTracker(mySimFragment, this.appComponentImpl.analytics());
            com.calralia.ui.mysims.MySimFragmentMembersInjector.injectSimRepository(mySimFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.ui.mysims.MySimFragmentMembersInjector.injectAuthNavigator(mySimFragment, this.appComponentImpl.appVersionInfo());
            com.calralia.ui.mysims.MySimFragmentMembersInjector.injectPreferences(mySimFragment, this.appComponentImpl.featureFlags());
            com.calralia.ui.mysims.MySimFragmentMembersInjector.injectResourceProvider(mySimFragment, this.appComponentImpl.featureFlagReader());
            return mySimFragment;
        }

        private NetworkListingScreen injectNetworkListingScreen2(NetworkListingScreen networkListingScreen) {
            com.calralia.additionalinfo.presentation.NetworkListingScreenMembersInjector.injectMobilytics(networkListingScreen, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return networkListingScreen;
        }

        private OneTimeKycListFragment injectOneTimeKycListFragment2(OneTimeKycListFragment oneTimeKycListFragment) {
            com.calralia.kyc.presentation.verification.onetimelist.OneTimeKycListFragmentFieldSetter.injectFragmentField(oneTimeKycListFragment, new app.util.LanguageCodeHelper());
            return oneTimeKycListFragment;
        }

        private OrderCompletedFragment injectOrderCompletedFragment2(OrderCompletedFragment orderCompletedFragment) {
            // The orders navigator is a new PaymentNavigator; OrderDetailFragment also gets its
            // own.
            com.calralia.orders.presentation.ordercompleted.OrderCompletedFragmentMembersInjector.injectEventManager(orderCompletedFragment, this.appComponentImpl.analytics());
            com.calralia.orders.presentation.ordercompleted.OrderCompletedFragmentMembersInjector.injectMobilytics(orderCompletedFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.orders.presentation.ordercompleted.OrderCompletedFragmentMembersInjector.injectOrdersNavigator(orderCompletedFragment, new app.navigation.PaymentNavigator());
            return orderCompletedFragment;
        }

        private OrderDetailFragment injectOrderDetailFragment2(OrderDetailFragment orderDetailFragment) {
            com.calralia.orders.presentation.OrderDetailFragmentMembersInjector.injectMobilytics(orderDetailFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.orders.presentation.OrderDetailFragmentMembersInjector.injectOrdersNavigator(orderDetailFragment, new app.navigation.PaymentNavigator());
            return orderDetailFragment;
        }

        private OrderSummaryBottomSheetDialog injectOrderSummaryBottomSheetDialog2(OrderSummaryBottomSheetDialog orderSummaryBottomSheetDialog) {
            com.calralia.checkout.presentation.OrderSummaryBottomSheetDialogMembersInjector.injectPreferenceStorage(orderSummaryBottomSheetDialog, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            return orderSummaryBottomSheetDialog;
        }

        private OrdersFragment injectOrdersFragment2(OrdersFragment ordersFragment) {
            // Sets the preference store, Mobilytics and a fresh featureFlags().
            com.calralia.orders.presentation.OrdersFragmentMembersInjector.injectEventTracker(ordersFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.orders.presentation.OrdersFragmentMembersInjector.injectMobilytics(ordersFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.orders.presentation.OrdersFragmentMembersInjector.injectFeatureFlagUseCase(ordersFragment, this.appComponentImpl.featureFlags());
            return ordersFragment;
        }

        private PackageDetailFragment injectPackageDetailFragment2(PackageDetailFragment packageDetailFragment) {
            // Five members, including the shared analytics manager of id 38 and a new auth
            // navigator.
            com.calralia.ui.store.packagedetail.PackageDetailFragmentMembersInjector.injectAuthStorage(packageDetailFragment, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            com.calralia.ui.store.packagedetail.PackageDetailFragmentMembersInjector.injectAnalyticsManager(packageDetailFragment, (analytics.AnalyticsManager) this.appComponentImpl.deviceHelperProvider.get());
            com.calralia.ui.store.packagedetail.PackageDetailFragmentMembersInjector.injectEventManager(packageDetailFragment, this.appComponentImpl.analytics());
            com.calralia.ui.store.packagedetail.PackageDetailFragmentMembersInjector.injectMobilytics(packageDetailFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.ui.store.packagedetail.PackageDetailFragmentMembersInjector.injectAuthNavigator(packageDetailFragment, this.appComponentImpl.appVersionInfo());
            return packageDetailFragment;
        }

        private PackageHistoryFragment injectPackageHistoryFragment2(PackageHistoryFragment packageHistoryFragment) {
            com.calralia.mysim.presentation.PackageHistoryFragmentMembersInjector.injectPackageRepository(packageHistoryFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.mysim.presentation.PackageHistoryFragmentMembersInjector.injectLanguageCodeHelper(packageHistoryFragment, new app.util.LanguageCodeHelper());
            com.calralia.mysim.presentation.PackageHistoryFragmentMembersInjector.injectMobilytics(packageHistoryFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return packageHistoryFragment;
        }

        private PackageListingFragment injectPackageListingFragment2(PackageListingFragment packageListingFragment) {
            // Three new navigators are created per injection: freemium info, package detail and
            // country search.
            com.calralia.store.presentation.packagelisting.PackageListingFragmentMembersInjector.injectAuthStorage(packageListingFragment, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            com.calralia.store.presentation.packagelisting.PackageListingFragmentMembersInjector.injectEventManager(packageListingFragment, this.appComponentImpl.analytics());
            com.calralia.store.presentation.packagelisting.PackageListingFragmentMembersInjector.injectFreemiumNavigator(packageListingFragment, new app.navigation.FreemiumInfoNavigator());
            com.calralia.store.presentation.packagelisting.PackageListingFragmentMembersInjector.injectPackageDetailNavigator(packageListingFragment, new app.navigation.PackageDetailNavigator());
            com.calralia.store.presentation.packagelisting.PackageListingFragmentMembersInjector.injectSupportedCountryNavigator(packageListingFragment, new app.navigation.CountrySearchNavigator());
            com.calralia.store.presentation.packagelisting.PackageListingFragmentMembersInjector.injectMobilytics(packageListingFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return packageListingFragment;
        }

        private PaymentFailedFragment injectPaymentFailedFragment2(PaymentFailedFragment paymentFailedFragment) {
            com.calralia.ui.checkout.securecheckout.PaymentFailedFragmentMembersInjector.injectMobilytics(paymentFailedFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return paymentFailedFragment;
        }

        private ProfileFragment injectProfileFragment2(ProfileFragment profileFragment) {
            // Five members: shared preference store, GoogleSignInClient and Mobilytics, a fresh
            // analytics() and a new auth navigator.
            com.calralia.ui.profile.ProfileFragmentInjector.injectPreferenceStorage(profileFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.ui.profile.ProfileFragmentInjector.injectGoogleSignInClient(profileFragment, (com.google.android.gms.auth.api.signin.GoogleSignInClient) this.appComponentImpl.googleSignInClientProvider.get());
            com.calralia.ui.profile.ProfileFragmentInjector.injectEventTracker(profileFragment, this.appComponentImpl.analytics());
            com.calralia.ui.profile.ProfileFragmentInjector.injectMobilytics(profileFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.ui.profile.ProfileFragmentInjector.injectAuthNavigator(profileFragment, this.appComponentImpl.appVersionInfo());
            return profileFragment;
        }

        private QRInstallFragment injectQRInstallFragment2(QRInstallFragment qrInstallFragment) {
            com.calralia.gardatix.presentation.v1.qrinstall.QRInstallMembersInjector.injectPreferenceStorage(qrInstallFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.gardatix.presentation.v1.qrinstall.QRInstallMembersInjector.injectAnalyticsManager(qrInstallFragment, (analytics.AnalyticsManager) this.appComponentImpl.deviceHelperProvider.get());
            com.calralia.gardatix.presentation.v1.qrinstall.QRInstallMembersInjector.injectEventManager(qrInstallFragment, this.appComponentImpl.analytics());
            return qrInstallFragment;
        }

        private RegisterFragment injectRegisterFragment2(RegisterFragment registerFragment) {
            // Seven members. It is the same set as LoginFragment, with the feature-flag result
            // going to the registration slot.
            com.calralia.auth.presentation.RegisterFragmentMembersInjector.injectHelper(registerFragment, (storage.AuthStorage) this.appComponentImpl.eventTrackerProvider.get());
            com.calralia.auth.presentation.RegisterFragmentMembersInjector.injectSignInClient(registerFragment, (com.google.android.gms.auth.api.signin.GoogleSignInClient) this.appComponentImpl.googleSignInClientProvider.get());
            com.calralia.auth.presentation.RegisterFragmentMembersInjector.injectPrimaryDependency(registerFragment, this.appComponentImpl.analytics());
            com.calralia.auth.presentation.RegisterFragmentMembersInjector.injectTertiaryDependency(registerFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.auth.presentation.RegisterFragmentMembersInjector.injectSecondaryDependency(registerFragment, new app.navigation.HomeNavigator());
            com.calralia.auth.presentation.RegisterFragmentMembersInjector.injectNavigator(registerFragment, this.appComponentImpl.appVersionInfo());
            com.calralia.auth.presentation.RegisterFragmentMembersInjector.injectRegistrationDependency(registerFragment, this.appComponentImpl.featureFlags());
            return registerFragment;
        }

        private SavedCardsFragment injectSavedCardsFragment2(SavedCardsFragment savedCardsFragment) {
            com.calralia.creditcard.presentation.SavedCardsFragment_MembersInjector.injectSecondaryDependency(savedCardsFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.creditcard.presentation.SavedCardsFragment_MembersInjector.injectPrimaryDependency(savedCardsFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return savedCardsFragment;
        }

        private SavedCardsListFragment injectSavedCardsListFragment2(SavedCardsListFragment savedCardsListFragment) {
            // Sets the shared preference store and a fresh analytics().
            com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragmentMembersInjector.injectSessionStore(savedCardsListFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragmentMembersInjector.injectEventManager(savedCardsListFragment, this.appComponentImpl.analytics());
            return savedCardsListFragment;
        }

        private ScreenshotCountrySelectorFragment injectScreenshotCountrySelectorFragment2(ScreenshotCountrySelectorFragment screenshotCountrySelectorFragment) {
            com.calralia.gardatix.presentation.v1.moreactions.countryselector.ScreenshotCountrySelectorMembersInjector.injectEventTracker(screenshotCountrySelectorFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            return screenshotCountrySelectorFragment;
        }

        private SearchFragment injectSearchFragment2(SearchFragment searchFragment) {
            // The third dependency is a new PackageListingNavigator per injection.
            com.calralia.search.presentation.SearchFragmentMembersInjector.injectFirstDependency(searchFragment, this.appComponentImpl.analytics());
            com.calralia.search.presentation.SearchFragmentMembersInjector.injectSecondDependency(searchFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.search.presentation.SearchFragmentMembersInjector.injectThirdDependency(searchFragment, new app.navigation.PackageListingNavigator());
            return searchFragment;
        }

        private SecureCheckoutFragment injectSecureCheckoutFragment2(SecureCheckoutFragment secureCheckoutFragment) {
            // Sets the analytics manager of id 38, a fresh analytics() and the shared Mobilytics.
            com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentMembersInjector.injectAnalyticsManager(secureCheckoutFragment, (analytics.AnalyticsManager) this.appComponentImpl.deviceHelperProvider.get());
            com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentMembersInjector.injectEventTracker(secureCheckoutFragment, this.appComponentImpl.analytics());
            com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentMembersInjector.injectMobilytics(secureCheckoutFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return secureCheckoutFragment;
        }

        private SeeMoreFragment injectSeeMoreFragment2(SeeMoreFragment seeMoreFragment) {
            com.calralia.moreinfo.SeeMoreFragmentMembersInjector.injectEventManager(seeMoreFragment, this.appComponentImpl.analytics());
            return seeMoreFragment;
        }

        private BriveDexFragment injectBriveDexFragment2(BriveDexFragment briveDexFragment) {
            // Four members; the navigator is a new MySimNavigatorImpl each time.
            com.calralia.mysim.presentation.BriveDexFragmentMembersInjector.injectPreferenceStorage(briveDexFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.mysim.presentation.BriveDexFragmentMembersInjector.injectAnalyticsManager(briveDexFragment, (analytics.AnalyticsManager) this.appComponentImpl.deviceHelperProvider.get());
            com.calralia.mysim.presentation.BriveDexFragmentMembersInjector.injectMobilytics(briveDexFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.mysim.presentation.BriveDexFragmentMembersInjector.injectNavigator(briveDexFragment, new app.navigation.MySimNavigatorImpl());
            return briveDexFragment;
        }

        private StoreFragment injectStoreFragment2(StoreFragment storeFragment) {
            // Sets the preference store, Mobilytics and a new auth navigator.
            com.calralia.ui.store.StoreFragmentMembersInjector.injectPreferenceStorage(storeFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.ui.store.StoreFragmentMembersInjector.injectMobilytics(storeFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            com.calralia.ui.store.StoreFragmentMembersInjector.injectAuthNavigator(storeFragment, this.appComponentImpl.appVersionInfo());
            return storeFragment;
        }

        private SupportedCountrySearchFragment injectSupportedCountrySearchFragment2(SupportedCountrySearchFragment supportedCountrySearchFragment) {
            com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment_MembersInjector.injectMobilytics(supportedCountrySearchFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return supportedCountrySearchFragment;
        }

        private TopUpListFragment injectTopUpListFragment2(TopUpListFragment topUpListFragment) {
            com.calralia.ui.mysims.topuplist.TopUpListFragmentInjector.injectPreferenceStorage(topUpListFragment, (preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get());
            com.calralia.ui.mysims.topuplist.TopUpListFragmentInjector.injectMobilytics(topUpListFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return topUpListFragment;
        }

        private VerifyQuaroBexFragment injectVerifyQuaroBexFragment2(VerifyQuaroBexFragment verifyQuaroBexFragment) {
            com.calralia.quarobex.presentation.verifypin.VerifyQuaroBexFragmentMembersInjector.injectFragmentField(verifyQuaroBexFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return verifyQuaroBexFragment;
        }

        private WebFragment injectWebFragment2(WebFragment webFragment) {
            com.calralia.webview.WebFragmentMembersInjector.injectMobilytics(webFragment, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return webFragment;
        }

        private WhatsNewDialog injectWhatsNewDialog2(WhatsNewDialog whatsNewDialog) {
            com.calralia.whatsnew.presentation.WhatsNewDialogMembersInjector.injectPresenter(whatsNewDialog, (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get());
            return whatsNewDialog;
        }

        /**
         * Builds a new LorneZoPresenter per call from the preference store, a new
         * LanguageCodeHelper, a fresh analytics(), Mobilytics and a fresh featureFlagReader().
         * MySimFragment is its caller.
         */
        app.lornezo.LorneZoPresenter simListPresenter() {
            return new app.lornezo.LorneZoPresenter((preferences.PreferenceStorage) this.appComponentImpl.userSessionProvider.get(), new app.util.LanguageCodeHelper(), this.appComponentImpl.analytics(), (analytics.Mobilytics) this.appComponentImpl.screenAnalyticsProvider.get(), this.appComponentImpl.featureFlagReader());
        }

        @Override
        public void inject(SearchFragment searchFragment) {
            injectSearchFragment2(searchFragment);
        }

        /**
         * Nothing is set on the permission dialog. ContactUsFragment, CoverageListingScreen,
         * EsimActionsSheetFragment, SupportActionSheetFragment, ZenvedexRewardDialog,
         * KycProcessDialog and WebContentFragment also have empty bodies here.
         */
        @Override
        public void injectCalraliaPermissionDialog(CalraliaPermissionDialog permissionDialog) {
        }

        @Override
        public void injectFragment(OneTimeKycListFragment oneTimeKycListFragment) {
            injectOneTimeKycListFragment2(oneTimeKycListFragment);
        }

        @Override
        public void injectAnimatedTutorialFragment(AnimatedTutorialFragment animatedTutorialFragment) {
            injectAnimatedTutorialFragment2(animatedTutorialFragment);
        }

        @Override
        public void injectFragment(ContactUsFragment contactUsFragment) {
        }

        @Override
        public void injectProfileFragment(ProfileFragment profileFragment) {
            injectProfileFragment2(profileFragment);
        }

        @Override
        public void injectFragment(ApplyCodeFragment applyCodeFragment) {
            injectApplyCodeFragment2(applyCodeFragment);
        }

        @Override
        public void injectOrderSummaryBottomSheetDialog(OrderSummaryBottomSheetDialog orderSummaryBottomSheetDialog) {
            injectOrderSummaryBottomSheetDialog2(orderSummaryBottomSheetDialog);
        }

        @Override
        public void injectEditCardFragment(EditCardFragment editCardFragment) {
            injectEditCardFragment2(editCardFragment);
        }

        @Override
        public void injectSupportedCountrySearchFragment(SupportedCountrySearchFragment supportedCountrySearchFragment) {
            injectSupportedCountrySearchFragment2(supportedCountrySearchFragment);
        }

        @Override
        public void injectPackageHistoryFragment(PackageHistoryFragment packageHistoryFragment) {
            injectPackageHistoryFragment2(packageHistoryFragment);
        }

        @Override
        public void injectInstallationTipsFragment(InstallationTipsFragment installationTipsFragment) {
            injectInstallationTipsFragment2(installationTipsFragment);
        }

        @Override
        public void inject(SecureCheckoutFragment secureCheckoutFragment) {
            injectSecureCheckoutFragment2(secureCheckoutFragment);
        }

        @Override
        public void injectDeviceCompatibilityFragment(DeviceCompatibilityFragment deviceCompatibilityFragment) {
            injectDeviceCompatibilityFragment2(deviceCompatibilityFragment);
        }

        @Override
        public void injectRegisterFragment(RegisterFragment registerFragment) {
            injectRegisterFragment2(registerFragment);
        }

        @Override
        public void injectZenvedexHistoryFragment(ZenvedexHistoryFragment zenvedexHistoryFragment) {
            injectZenvedexHistoryFragment2(zenvedexHistoryFragment);
        }

        @Override
        public void inject(WellaNixFragment wellaNixFragment) {
            injectWellaNixFragment2(wellaNixFragment);
        }

        @Override
        public void injectIdentityVerificationFragment(IdentityVerificationFragment identityVerificationFragment) {
            injectIdentityVerificationFragment2(identityVerificationFragment);
        }

        @Override
        public void injectExpirationDatePickerDialog(ExpirationDatePickerDialog expirationDatePickerDialog) {
            injectExpirationDatePickerDialog2(expirationDatePickerDialog);
        }

        @Override
        public void inject(ScreenshotCountrySelectorFragment screenshotCountrySelectorFragment) {
            injectScreenshotCountrySelectorFragment2(screenshotCountrySelectorFragment);
        }

        @Override
        public void injectVerifyQuaroBexFragment(VerifyQuaroBexFragment verifyQuaroBexFragment) {
            injectVerifyQuaroBexFragment2(verifyQuaroBexFragment);
        }

        @Override
        public void injectFragment(SavedCardsListFragment savedCardsListFragment) {
            injectSavedCardsListFragment2(savedCardsListFragment);
        }

        @Override
        public void injectLoyaltyFragment(LoyaltyFragment loyaltyFragment) {
            injectLoyaltyFragment2(loyaltyFragment);
        }

        @Override
        public void injectBriveDexFragment(BriveDexFragment briveDexFragment) {
            injectBriveDexFragment2(briveDexFragment);
        }

        /**
         * Delegates to injectLoyaltyDialog2, which sets only the shared preference store.
         */
        @Override
        public void handleLoyaltyDialog(LoyaltyDialog loyaltyDialog) {
            injectLoyaltyDialog2(loyaltyDialog);
        }

        @Override
        public void injectOrdersFragment(OrdersFragment ordersFragment) {
            injectOrdersFragment2(ordersFragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the owning activity component, so a fragment's view models come from
            // the same key map and builder pattern as the activity's. Each call still rebuilds
            // that key map.
            return this.activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void inject(MultipleApnDialogFragment multipleApnDialogFragment) {
            injectMultipleApnDialogFragment2(multipleApnDialogFragment);
        }

        @Override
        public void injectPackageListingFragment(PackageListingFragment packageListingFragment) {
            injectPackageListingFragment2(packageListingFragment);
        }

        @Override
        public void injectKycDetailFragment(KycDetailFragment kycDetailFragment) {
            injectKycDetailFragment2(kycDetailFragment);
        }

        @Override
        public void inject(MySimFragment mySimFragment) {
            injectMySimFragment2(mySimFragment);
        }

        @Override
        public void injectTopUpListFragment(TopUpListFragment topUpListFragment) {
            injectTopUpListFragment2(topUpListFragment);
        }

        @Override
        public void injectKycTipsFragment(KycTipsFragment kycTipsFragment) {
            injectKycTipsFragment2(kycTipsFragment);
        }

        /**
         * Delegates to injectAppDialog2, which passes a fresh analytics() into the dialog's
         * view-model-factory slot.
         */
        @Override
        public void injectCalraliaDialog(CalraliaDialog appDialog) {
            injectAppDialog2(appDialog);
        }

        @Override
        public void inject(CoverageListingScreen coverageListingScreen) {
        }

        @Override
        public void injectFreemiumInfoFragment(FreemiumInfoFragment freemiumInfoFragment) {
            injectFreemiumInfoFragment2(freemiumInfoFragment);
        }

        @Override
        public void inject(InstallationFragment installationFragment) {
            injectInstallationFragment2(installationFragment);
        }

        @Override
        public void injectAddNewCardFragment(AddNewCardFragment addNewCardFragment) {
            injectAddNewCardFragment2(addNewCardFragment);
        }

        /**
         * Delegates to injectFreeEsimDialog2, giving the dialog the shared Mobilytics.
         */
        @Override
        public void injectCalraliaFreeEsimDialog(CalraliaFreeEsimDialog freeEsimDialog) {
            injectFreeEsimDialog2(freeEsimDialog);
        }

        @Override
        public void injectChoosePaymentMethodFragment(ChoosePaymentMethodFragment choosePaymentMethodFragment) {
            injectChoosePaymentMethodFragment2(choosePaymentMethodFragment);
        }

        /**
         * Delegates to injectApnSelectedDialog2, which sets the preference store of id 35.
         */
        @Override
        public void injectCalraliaApnSelectedDialog(CalraliaApnSelectedDialog apnSelectedDialog) {
            injectApnSelectedDialog2(apnSelectedDialog);
        }

        @Override
        public void injectOrderCompletedFragment(OrderCompletedFragment orderCompletedFragment) {
            injectOrderCompletedFragment2(orderCompletedFragment);
        }

        @Override
        public void inject(SeeMoreFragment seeMoreFragment) {
            injectSeeMoreFragment2(seeMoreFragment);
        }

        @Override
        public void injectStoreFragment(StoreFragment storeFragment) {
            injectStoreFragment2(storeFragment);
        }

        @Override
        public void inject(QRInstallFragment qrInstallFragment) {
            injectQRInstallFragment2(qrInstallFragment);
        }

        @Override
        public void injectEsimActionsSheetFragment(EsimActionsSheetFragment esimActionsSheetFragment) {
        }

        @Override
        public void injectSupportActionSheetFragment(SupportActionSheetFragment supportActionSheetFragment) {
        }

        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
            injectLoginFragment2(loginFragment);
        }

        @Override
        public void injectWebFragment(WebFragment webFragment) {
            injectWebFragment2(webFragment);
        }

        @Override
        public void inject(NetworkListingScreen networkListingScreen) {
            injectNetworkListingScreen2(networkListingScreen);
        }

        @Override
        public void injectPackageDetailFragment(PackageDetailFragment packageDetailFragment) {
            injectPackageDetailFragment2(packageDetailFragment);
        }

        @Override
        public void inject(ZenvedexRewardDialog zenvedexRewardDialog) {
        }

        @Override
        public void inject(InstallationMoreActionsFragment installationMoreActionsFragment) {
            injectInstallationMoreActionsFragment2(installationMoreActionsFragment);
        }

        @Override
        public void injectKycProcessDialog(KycProcessDialog kycProcessDialog) {
        }

        @Override
        public void inject(PaymentFailedFragment paymentFailedFragment) {
            injectPaymentFailedFragment2(paymentFailedFragment);
        }

        @Override
        public void inject(ManualInstallFragment manualInstallFragment) {
            injectManualInstallFragment2(manualInstallFragment);
        }

        @Override
        public void injectSavedCardsFragment(SavedCardsFragment savedCardsFragment) {
            injectSavedCardsFragment2(savedCardsFragment);
        }

        @Override
        public void injectOrderDetailFragment(OrderDetailFragment orderDetailFragment) {
            injectOrderDetailFragment2(orderDetailFragment);
        }

        /**
         * Delegates to injectWhatsNewDialog2, which passes the shared Mobilytics into the
         * presenter slot.
         */
        @Override
        public void injectDialog(WhatsNewDialog whatsNewDialog) {
            injectWhatsNewDialog2(whatsNewDialog);
        }

        @Override
        public void inject(WebContentFragment webContentFragment) {
        }

        @Override
        public void inject(AdditionalInformationFragment additionalInformationFragment) {
            injectAdditionalInformationFragment2(additionalInformationFragment);
        }

        /**
         * Delegates to injectVoucherEsimDialog2, which sets the preference store and the shared
         * Mobilytics.
         */
        @Override
        public void injectCalraliaVoucherEsimDialog(CalraliaVoucherEsimDialog voucherEsimDialog) {
            injectVoucherEsimDialog2(voucherEsimDialog);
        }

        /**
         * Delegates to injectQuaroBexFragment2, which sets only the shared Mobilytics.
         */
        @Override
        public void injectQuaroBexFragment(QuaroBexFragment quaroBexFragment) {
            injectQuaroBexFragment2(quaroBexFragment);
        }
    }
}
