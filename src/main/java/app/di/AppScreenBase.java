package app.di;

import account.viewmodel.AccountOrderViewModelInjector;
import account.viewmodel.AccountProfileViewModelInjector;
import account.viewmodel.AccountViewModelInjector;
import app.consent.ConsentInjector;
import app.deeplink.DeepLinkInjector;
import app.devoptions.compose.DevOptionsInjector;
import app.help.HelpInjector;
import app.location.LocationInjector;
import app.main.TutorialInjector;
import app.offlinemode.detail.OfflineModeGardaTixView;
import app.review.ReferralInjector;
import app.review.ReviewInjector;
import app.screen.ScreenInjector;
import app.settings.SettingsInjector;
import app.jaldevan.JaldeVanInjector;
import app.widgethost.WidgetHostInjector;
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
import com.calralia.moreinfo.TermsAndConditionsActivityComponent;
import com.calralia.offlinemode.OfflineModeSavedEsimInjector;
import com.calralia.offlinemode.OfflineModeSplashInjector;
import com.calralia.splash.AfterSplashActivityInjector;
import com.calralia.splash.SplashActivityInjector;
import com.calralia.ui.profile.AccountActivityComponent;
import com.calralia.ui.profile.LanguageActivityComponent;
import referral.ui.LorneZoStatus;
import referral.ui.ReferralActivityInjector;
import referral.ui.ReferralFragmentInjector;
import referral.ui.ReferrerComponent;
import referral.ui.ReferrerTutorialComponent;
import referral.ui.RewardComponent;
import widget.WidgetSheetInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Aggregates every activity and screen injector interface, so a single component type can inject
 * all of these targets.
 */
public abstract class AppScreenBase implements HomeActivityInjector, ActivationActivityInjector, AuthActivityInjector,
        ForgotPasswordActivityInjector, ResetPasswordActivityInjector, SsoLoginActivityInjector, ScreenInjector,
        WebContentActivityInjector, DeepLinkInjector, AccountViewModelInjector, AccountProfileViewModelInjector,
        AccountOrderViewModelInjector, DevOptionsInjector, ReviewInjector,
        ReferralInjector, LocationInjector, WidgetHostInjector, HelpInjector, PrivacyPolicyActivityComponent,
        TermsAndConditionsActivityComponent, ConsentInjector, OfflineModeSavedEsimInjector, OfflineModeSplashInjector,
        OfflineModeGardaTixView, ReferralFragmentInjector, ReferralActivityInjector, ReferrerComponent, RewardComponent, ReferrerTutorialComponent, LorneZoStatus,
        JaldeVanInjector, AfterSplashActivityInjector, SplashActivityInjector, HomeV2ActivityInjector, WidgetSheetInjector,
        AccountActivityComponent, LanguageActivityComponent, SettingsInjector, TutorialInjector, AccountDeleteComponent,
        InputType, PaymentMode, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
