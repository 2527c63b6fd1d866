/*
 * Gathers many screen injector interfaces and Hilt's activity-scoped component contracts into one
 * abstract type. Because it is abstract, it inherits every interface method without implementing
 * any, so a concrete subclass must supply them all, including injectHomeActivity from
 * HomeActivityInjector. Code that injects a screen the way InjectableActivity injects the app, by
 * casting generatedComponent() to an injector interface, only succeeds if the component implements
 * that interface, and listing it here guarantees that. Next to ActivityComponent, the Hilt entry
 * points let the activity component hand out the default view model factory support and a builder
 * for fragment components.
 */
package app.di;

import app.consent.ConsentInjector;
import app.deeplink.DeepLinkInjector;
import app.devoptions.compose.DevOptionsInjector;
import kyc.injection.KycDialogActivityInjector;
import changepasswordinjection.ChangePasswordActivityInjector;
import widget.ConfigureHost;
import app.offlinemode.detail.OfflineModeGardaTixView;
import changeemailinjection.ChangeEmailActivityInjector;
import injection.HowRenewalWorkActivityInjector;
import webview.WebActivity_GeneratedInjector;
import app.jaldevan.JaldeVanInjector;
import jaldevan.GardaTixActivityInjector;
import injection.AccountDeleteComponent;
import injection.InputType;
import injection.PaymentMode;
import com.calralia.auth.presentation.ActivationActivityInjector;
import com.calralia.auth.presentation.AuthActivityInjector;
import com.calralia.auth.presentation.ForgotPasswordActivityInjector;
import com.calralia.auth.presentation.ResetPasswordActivityInjector;
import com.calralia.auth.presentation.SsoLoginActivityInjector;
import com.calralia.customcontent.presentation.WebContentActivityInjector;
import com.calralia.home.HomeV2ActivityInjector;
import com.calralia.moreinfo.PrivacyPolicyActivityComponent;
import com.calralia.moreinfo.TermsAndConditionsActivityInjector;
import com.calralia.offlinemode.OfflineModeSavedEsimInjector;
import com.calralia.offlinemode.OfflineModeSplashInjector;
import com.calralia.splash.AfterSplashActivityInjector;
import com.calralia.splash.SplashActivityInjector;
import com.calralia.ui.profile.AccountActivityComponent;
import com.calralia.ui.profile.LanguageActivityComponent;
import com.calralia.multicurrency.ui.CurrencyActivityInjector;
import referral.ui.LorneZoStatus;
import referral.ui.ReferralActivityInjector;
import referral.ui.ReferralFragmentInjector;
import referral.ui.ReferrerComponent;
import referral.ui.ReferrerTutorialComponent;
import referral.ui.RewardComponent;
import app.tutorial.TutorialActivity_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The import already takes the simple name PaymentMode for the one in package injection, so the
 * one from changeemailinjection must be written with its full package name; the two are distinct
 * types that share a simple name. HomeActivityInjector needs no import because it lives in this
 * same package. GeneratedComponent is the marker interface Hilt uses to tag its generated
 * components.
 */
public abstract class AppScreenBase implements HomeActivityInjector, ActivationActivityInjector, AuthActivityInjector,
        ForgotPasswordActivityInjector, ResetPasswordActivityInjector, SsoLoginActivityInjector, HowRenewalWorkActivityInjector,
        WebContentActivityInjector, DeepLinkInjector, InputType, AccountDeleteComponent,
        PaymentMode, DevOptionsInjector, ChangeEmailActivityInjector,
        changeemailinjection.PaymentMode, ChangePasswordActivityInjector, GardaTixActivityInjector, KycDialogActivityInjector, PrivacyPolicyActivityComponent,
        TermsAndConditionsActivityInjector, ConsentInjector, OfflineModeSavedEsimInjector, OfflineModeSplashInjector,
        OfflineModeGardaTixView, ReferralFragmentInjector, ReferralActivityInjector, ReferrerComponent, RewardComponent, ReferrerTutorialComponent, LorneZoStatus,
        JaldeVanInjector, AfterSplashActivityInjector, SplashActivityInjector, HomeV2ActivityInjector, TutorialActivity_GeneratedInjector,
        AccountActivityComponent, LanguageActivityComponent, CurrencyActivityInjector, WebActivity_GeneratedInjector, ConfigureHost,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
