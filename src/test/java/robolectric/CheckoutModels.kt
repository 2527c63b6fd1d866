package robolectric

import analytics.Mobilytics
import app.analytics8.EventTracker
import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.calralia.data.ReferralSettingsSyncer
import app.order.GetJoinedOrganisationsUseCase
import app.payment2.CalraliaOrderSource
import app.payment2.CreateCheckoutUseCase
import app.payment2.GatewayListUseCase
import app.payment2.GooglePayEnvironmentResolver
import app.payment2.PackageDetailFetcher
import app.payment2.PaymentGatewayRepository
import app.payment2.PromotionUpdater
import app.payment2.StripePaymentMethodCreator
import app.sdk.delegate.SdkApi
import app.util.VersionChecker
import arrow.core.left
import arrow.core.right
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.offlinemode.download.DownloadInstructionsScheduler
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Organisation
import com.stripe.android.Stripe
import featureflags.FeatureFlagChecker
import flavor.AppFlavorProvider
import freemium.FingerprintRegistrar
import kotlinx.coroutines.Dispatchers
import org.robolectric.RuntimeEnvironment
import sdk.eligibility.BannedUserChecker
import sdk.eligibility.createEligibilityChecker
import usecase.LoyaltyOnboardUseCase

/** The stub's gateways in US dollars, as the checkout screens' tests list them. */
internal fun dollarGateways(api: SdkApi) = PaymentGatewayRepository(
    api,
    object : GetSelectedCurrencyUseCase { override suspend fun invoke(currencies: List<Currency.Named>) = currencies.first() },
    object : GetListOfCurrencies { override suspend fun invoke() = listOf(Currency.Named("USD", "USD", true, "USD", "$")) },
    object : VersionChecker {
        override fun getSdkInt() = 35
        override fun isAtLeast(i: Int) = VersionChecker.VersionCheckHelper.isAtLeast(this, i)
    },
)

/**
 * The checkout's view model with the graph's arguments: the ones its screen uses are the test's
 * (by default over the stub's client), the others built over the stub's client as the graph does.
 */
fun checkoutViewModel(
    api: SdkApi,
    create: CreateCheckoutUseCase = PackageDetailFetcher(api),
    gateways: GatewayListUseCase = dollarGateways(api),
    banned: BannedUserChecker = createEligibilityChecker(api),
    events: EventTracker = NoEvents,
    flags: FeatureFlagChecker = FeatureFlagChecker { false },
): CheckoutViewModel {
    val context = RuntimeEnvironment.getApplication()
    return CheckoutViewModel(
        StripePaymentMethodCreator(Stripe(context, "pk_test_checkout")) { Dispatchers.IO },
        create, PromotionUpdater(api), CalraliaOrderSource(api), events, gateways, Mobilytics(emptyList()), flags,
        GooglePayEnvironmentResolver(AppFlavorProvider()), ReferralSettingsSyncer(Mobilytics(emptyList()), api, events),
        object : LoyaltyOnboardUseCase { override suspend fun invoke() = LoyaltyOnboardUseCase.Result.Unavailable.left() },
        banned, object : FingerprintRegistrar {}, DownloadInstructionsScheduler(context, flags),
        object : GetJoinedOrganisationsUseCase { override suspend fun execute() = emptyList<Organisation>().right() },
        api,
    )
}
