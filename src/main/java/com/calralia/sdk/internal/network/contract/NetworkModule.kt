/*
 * Declares the network layer as a flat set of endpoint properties, all typed EventHandler except
 * one typed a_2, which the SDK's dependency graph reads from. The companion offers two ways to
 * obtain one. The public invoke takes raw configuration, turns it into a NetworkDependencies
 * (whose own factory returns an AuthNetworkDependencies), and passes that to ApiServiceModule. The
 * internal invoke starts from a NetworkDependencies built elsewhere. Both paths end in the same
 * ApiServiceModule constructor, so the only difference is who assembles the dependencies.
 */
package com.calralia.sdk.internal.network.contract

import com.calralia.sdk.database.di.StorageDependencies
import com.calralia.sdk.model.CertificatePin
import environment.AppEnvironment
import app.flow.EventHandler
import headers.Headers2
import app.network.ApiServiceModule
import uq0.a_2

/**
 * Contract interface for the network layer.
 *
 * A single [NetworkModule] exposes the [app.flow.EventHandler] instances of the
 * network layer plus one [a_2] client.
 *
 * Implementations: [app.network.ApiServiceModule].
 */
interface NetworkModule {
    /**
     * Every handler shares the EventHandler type, so the compiler cannot tell one endpoint group
     * from another; the property name is the only thing that selects the right one.
     */
    val authenticationEndpointService: EventHandler
    val deviceEndpointService: EventHandler
    val esimManagementEndpointService: EventHandler
    val esimCloudEndpointService: EventHandler
    val orderEsimSharingEndpointService: EventHandler
    val userEndpointService: EventHandler
    val simTopupEndpointService: EventHandler
    val resellerDepositEndpointService: EventHandler
    val topupEndpointService: EventHandler
    val orderEsimTopupEndpointService: EventHandler
    val orderEsimPackageEndpointService: EventHandler
    val esimGoodieEndpointService: EventHandler
    val apnEndpointService: EventHandler
    val orderEndpointService: EventHandler
    val zendeskEndpointService: EventHandler
    val voucherEndpointService: EventHandler
    val affiliateEnrollmentEndpointService: EventHandler
    val roleSwapEndpointService: EventHandler
    val affiliateProfileEndpointService: EventHandler
    val fetchMyQRCodesEndpointService: EventHandler
    val separateIdentityEndpointService: EventHandler
    val whatsAppEndpointService: EventHandler
    val couponEndpointService: EventHandler
    val countryServiceEndpointService: EventHandler
    val zendeskTicketEndpointService: EventHandler
    val zendeskTicketFeedbackEndpointService: EventHandler
    val zendeskUploadCardsEndpointService: EventHandler
    val zendeskCategoryEndpointService: EventHandler
    val deviceSystemListEndpointService: EventHandler
    val weChatStatusEndpointService: EventHandler
    val aliPayStatusEndpointService: EventHandler
    val alipayPaymentEndpointService: EventHandler
    val alipayAccountManagementEndpointService: EventHandler
    val alipayAuthorizationEndpointService: EventHandler
    val alipayQrCodeEndpointService: EventHandler
    /**
     * Breaks the ...EndpointService naming pattern, as do customerSupport and
     * mobilePaymentApiService, so implementers and callers must use these names exactly as
     * written.
     */
    val paymentConfirmHandler: EventHandler
    val creditCardPaymentEndpointService: EventHandler
    val mobileCorrelationEndpointService: EventHandler
    val payWithBankEndpointService: EventHandler
    /**
     * The only member not typed EventHandler; its singular name is easy to confuse with
     * bankDepositsEndpointService further down, which is an EventHandler.
     */
    val bankDepositEndpointService: a_2
    val customerSupport: EventHandler
    val mobilePaymentApiService: EventHandler
    val topPackagesEndpointService: EventHandler
    val homeEarningDetailEndpointService: EventHandler
    val homeFilterEndpointService: EventHandler
    val userProfileDetailsEndpointService: EventHandler
    val paymentReportEndpointService: EventHandler
    val yearlyOverviewEndpointService: EventHandler
    val settingsGameModesEndpointService: EventHandler
    val invoiceEndpointService: EventHandler
    val addressEndpointService: EventHandler
    val esimEndpointService: EventHandler
    val esimCopyEndpointService: EventHandler
    val orderEarningsSettingsEndpointService: EventHandler
    val orderDetailsEndpointService: EventHandler
    val creditBalanceEndpointService: EventHandler
    val referralEndpointService: EventHandler

    /**
     * The plural name marks this EventHandler as distinct from the singular
     * bankDepositEndpointService, which is typed a_2.
     */
    val bankDepositsEndpointService: EventHandler
    val beneficiaryEndpointService: EventHandler
    val payoutEndpointService: EventHandler
    val bankAccountsEndpointService: EventHandler
    val tokenRefreshEndpointService: EventHandler
    val notificationEndpointService: EventHandler
    val localizationEndpointService: EventHandler
    val currencyEndpointService: EventHandler
    val configurationEndpointService: EventHandler
    val pushTokenEndpointService: EventHandler
    val loyaltyEndpointService: EventHandler
    val rewardsEndpointService: EventHandler
    val reviewEndpointService: EventHandler
    val faqEndpointService: EventHandler
    val announcementEndpointService: EventHandler
    val bannerEndpointService: EventHandler
    val regionEndpointService: EventHandler
    val packageDetailEndpointService: EventHandler
    val packageSearchEndpointService: EventHandler
    val compatibilityEndpointService: EventHandler
    val installationGuideEndpointService: EventHandler
    val dataUsageEndpointService: EventHandler
    val esimLabelEndpointService: EventHandler
    val esimArchiveEndpointService: EventHandler
    val orderHistoryEndpointService: EventHandler
    val receiptEndpointService: EventHandler
    val refundEndpointService: EventHandler
    val savedCardsEndpointService: EventHandler
    val paymentMethodsEndpointService: EventHandler
    val googlePayEndpointService: EventHandler
    val walletEndpointService: EventHandler
    val giftCardEndpointService: EventHandler
    val referralRewardEndpointService: EventHandler
    val membershipEndpointService: EventHandler
    val identityVerificationEndpointService: EventHandler
    val emailVerificationEndpointService: EventHandler
    val passwordEndpointService: EventHandler
    val socialLoginEndpointService: EventHandler
    val accountDeletionEndpointService: EventHandler
    val marketingConsentEndpointService: EventHandler
    val privacyEndpointService: EventHandler
    val termsEndpointService: EventHandler
    val appVersionEndpointService: EventHandler
    val featureFlagEndpointService: EventHandler
    val analyticsEndpointService: EventHandler
    val feedbackEndpointService: EventHandler
    val surveyEndpointService: EventHandler
    val partnerEndpointService: EventHandler
    val campaignEndpointService: EventHandler
    val deepLinkEndpointService: EventHandler
    val sessionEndpointService: EventHandler

    /**
     * Holds two invoke overloads with different parameter lists, so a call such as
     * NetworkModule(env, headers, pin, storage, callback) and NetworkModule(deps) pick different
     * entries, and only the first is visible outside the module.
     */
    companion object {
        /**
         * Factory that assembles a fully configured [NetworkModule].
         *
         * Creates [NetworkDependencies] with the supplied configuration, then
         * hands it to [ApiServiceModule] to instantiate the concrete network module.
         */
        operator fun invoke(
            env: AppEnvironment,
            headers: Headers2,
            certificatePin: CertificatePin,
            storageDependencies: StorageDependencies,
            onUnauthorized: () -> Unit,
        ): NetworkModule {
            // Arguments are forwarded in the same order that AuthNetworkDependencies takes them;
            // the storage passed here is the same instance that SdkDependencies also hands to
            // SdkFactory.
            val networkDependencies =
                NetworkDependencies(env, headers, certificatePin, storageDependencies, onUnauthorized)
            // The internal overload below reaches this same constructor from a ready-made
            // NetworkDependencies, so both paths yield an ApiServiceModule.
            return ApiServiceModule(networkDependencies)
        }

        /**
         * Instantiate the concrete [NetworkModule] from already-built [NetworkDependencies].
         */
        internal operator fun invoke(deps: NetworkDependencies): NetworkModule = ApiServiceModule(deps)
    }
}
