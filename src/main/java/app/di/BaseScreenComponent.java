/*
 * Fragment-scoped Hilt component type that bundles many screen-level injector interfaces with
 * FragmentComponent. It sits below the activity component: AppScreenBase exposes the builder for
 * fragment components, and the DefaultViewModelFactories fragment entry point here gives fragments
 * access to Hilt's default view model factories. Because it is abstract, it leaves every inherited
 * inject method to a concrete subclass. A screen is injected by casting this component to that
 * screen's interface, as InjectableActivity does with AppInjector, so that cast only works for
 * interfaces the component implements.
 */
package app.di;

import injection.IdentityVerificationFragment_GeneratedInjector;

import com.calralia.additionalinfo.presentation.AdditionalInformationFragmentInjector;
import com.calralia.additionalinfo.presentation.CoverageListingScreenInjector;
import com.calralia.additionalinfo.presentation.MultipleApnDialogFragmentInjector;
import com.calralia.additionalinfo.presentation.NetworkListingScreenInjector;
import com.calralia.auth.presentation.LoginFragmentInjector;
import com.calralia.auth.presentation.RegisterFragmentInjector;
import com.calralia.checkout.presentation.OrderSummaryBottomSheetDialogInjector;
import com.calralia.contactus.presentation.ContactUsFragmentInjector;
import com.calralia.quarobex.presentation.quarobex.QuaroBexFragmentInjector;
import com.calralia.quarobex.presentation.verifypin.VerifyQuaroBexFragmentInjector;
import com.calralia.creditcard.presentation.AddNewCardFragmentInjector;
import com.calralia.creditcard.presentation.CalraliaFreeEsimDialogInjector;
import com.calralia.creditcard.presentation.EditCardFragmentInjector;
import com.calralia.creditcard.presentation.ExpirationDatePickerDialogInjector;
import com.calralia.creditcard.presentation.SavedCardsFragmentInjector;
import com.calralia.creditcard.presentation.airmoneyreward.ZenvedexRewardDialogInjector;
import com.calralia.customcontent.presentation.WebContentFragmentInjector;
import com.calralia.freemium.FreemiumInfoFragmentInjector;
import com.calralia.kyc.presentation.process.KycProcessDialogInjector;
import com.calralia.kyc.presentation.tips.KycTipsFragmentInjector;
import com.calralia.kyc.presentation.verification.kycdetail.KycDetailFragmentInjector;
import com.calralia.kyc.presentation.verification.onetimelist.OneTimeKycListFragmentInjector;
import com.calralia.loyalty.presentation.LoyaltyFragmentInjector;
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.AnimatedTutorialFragmentInjector;
import com.calralia.loyalty.presentation.airmoneyhistory.ZenvedexHistoryFragmentInjector;
import com.calralia.modal.CalraliaApnSelectedDialogInjector;
import com.calralia.modal.CalraliaDialogInjector;
import com.calralia.modal.CalraliaPermissionDialogInjector;
import com.calralia.modal.CalraliaVoucherEsimDialogInjector;
import com.calralia.modal.LoyaltyDialogListener;
import com.calralia.moreinfo.SeeMoreFragmentComponent;
import com.calralia.mysim.presentation.EsimActionsSheetInjector;
import com.calralia.mysim.presentation.PackageHistoryFragmentInjector;
import com.calralia.mysim.presentation.BriveDexFragmentInjector;
import com.calralia.orders.presentation.OrderDetailFragmentComponent;
import com.calralia.orders.presentation.OrdersFragmentComponent;
import com.calralia.orders.presentation.ordercompleted.OrderCompletedFragmentComponent;
import com.calralia.search.presentation.SearchFragmentInjector;
import com.calralia.gardatix.presentation.v1.InstallationFragmentInjector;
import com.calralia.gardatix.presentation.v1.wellanix.WellaNixFragmentComponent;
import com.calralia.gardatix.presentation.v1.manualinstall.ManualInstallFragmentInjector;
import com.calralia.gardatix.presentation.v1.moreactions.InstallationMoreActionsFragmentInjector;
import com.calralia.gardatix.presentation.v1.moreactions.countryselector.ScreenshotCountrySelectorFragmentInjector;
import com.calralia.gardatix.presentation.v1.qrinstall.QRInstallFragmentInjector;
import com.calralia.gardatix.presentation.v1.tips.InstallationTipsFragmentInjector;
import com.calralia.store.presentation.packagelisting.PackageListingFragmentInjector;
import com.calralia.support.SupportActionSheetFragmentInjector;
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragmentInjector;
import com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityFragmentInjector;
import com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragmentInjector;
import com.calralia.ui.checkout.securecheckout.PaymentFailedFragmentInjector;
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragmentInjector;
import com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeFragmentInjector;
import com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsListFragmentInjector;
import com.calralia.ui.mysims.MySimFragmentInjector;
import com.calralia.ui.mysims.topuplist.TopUpListFragmentComponent;
import com.calralia.ui.profile.ProfileFragmentComponent;
import com.calralia.ui.store.StoreFragmentInjector;
import com.calralia.whatsnew.presentation.WhatsNewDialogComponent;

import webview.WebFragment_GeneratedInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * MySimNavDirections has no import, so it resolves to a type in this same package. The listed
 * interfaces come from many feature packages, and some simple names end in Component or Listener
 * rather than Injector; all are listed on equal terms and the class body adds nothing. To register
 * another fragment-level injector, add its interface to this implements list and its import above.
 * Removing one can make code that casts the component to it fail with ClassCastException.
 */
public abstract class BaseScreenComponent implements AdditionalInformationFragmentInjector,
        CoverageListingScreenInjector, MultipleApnDialogFragmentInjector, NetworkListingScreenInjector,
        LoginFragmentInjector, RegisterFragmentInjector, OrderSummaryBottomSheetDialogInjector,
        ContactUsFragmentInjector, QuaroBexFragmentInjector, VerifyQuaroBexFragmentInjector,
        AddNewCardFragmentInjector, CalraliaFreeEsimDialogInjector, EditCardFragmentInjector,
        ExpirationDatePickerDialogInjector, SavedCardsFragmentInjector, ZenvedexRewardDialogInjector,
        WebContentFragmentInjector, FreemiumInfoFragmentInjector, KycProcessDialogInjector, KycTipsFragmentInjector,
        IdentityVerificationFragment_GeneratedInjector, KycDetailFragmentInjector, OneTimeKycListFragmentInjector,
        LoyaltyFragmentInjector, AnimatedTutorialFragmentInjector, ZenvedexHistoryFragmentInjector,
        CalraliaApnSelectedDialogInjector, CalraliaDialogInjector, CalraliaPermissionDialogInjector,
        CalraliaVoucherEsimDialogInjector, LoyaltyDialogListener, SeeMoreFragmentComponent, EsimActionsSheetInjector,
        PackageHistoryFragmentInjector, BriveDexFragmentInjector, OrderDetailFragmentComponent,
        OrdersFragmentComponent, OrderCompletedFragmentComponent, SearchFragmentInjector,
        InstallationFragmentInjector, WellaNixFragmentComponent,
        ManualInstallFragmentInjector, InstallationMoreActionsFragmentInjector,
        ScreenshotCountrySelectorFragmentInjector, QRInstallFragmentInjector, InstallationTipsFragmentInjector,
        PackageListingFragmentInjector, SupportActionSheetFragmentInjector, SupportedCountrySearchFragmentInjector,
        DeviceCompatibilityFragmentInjector, ChoosePaymentMethodFragmentInjector,
        PaymentFailedFragmentInjector, SecureCheckoutFragmentInjector, ApplyCodeFragmentInjector,
        SavedCardsListFragmentInjector, MySimFragmentInjector, TopUpListFragmentComponent,
        ProfileFragmentComponent, StoreFragmentInjector, MySimNavDirections, WebFragment_GeneratedInjector,
        WhatsNewDialogComponent, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
