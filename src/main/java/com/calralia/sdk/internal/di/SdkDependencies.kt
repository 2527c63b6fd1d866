/*
 * Declares the SDK's single dependency graph: each use case is a property typed Deferred or
 * ContentSource, next to an AppEnvironment, a BaseComponent and, through inheritance, the Logger
 * members, so any SdkDependencies can be passed where a Logger is expected. The companion keeps
 * one instance in a private lateinit field and builds it in invoke. The encryption key and logger
 * go into StorageDependencies. That storage object, plus env, headers, certificate pin and the
 * unauthorized callback, goes into NetworkModule. SdkFactory.createDependencies then combines env,
 * the network module, CardsDispatcher, the logger and the same storage object. Only the arguments
 * of the call that performs the build take effect.
 */
package com.calralia.sdk.internal.di

import com.calralia.sdk.database.di.StorageDependencies
import com.calralia.sdk.internal.network.contract.NetworkModule
import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.CertificatePin
import com.calralia.sdk.model.EncryptionKey
import app.datasource.Deferred
import environment.AppEnvironment
import app.fetch.flow.ContentSource
import headers.Headers2
import app.retry.SdkFactory
import config.BaseComponent
import dispatch.CardsDispatcher

/**
 * Top-level dependency container for the SDK.
 *
 * The companion [invoke] factory builds the dependency graph on the first call:
 * 1. [StorageDependencies]
 * 2. [NetworkModule]
 * 3. the [SdkDependencies] instance built by [SdkFactory]
 *
 * Subsequent calls return the cached instance.
 *
 * @see NetworkModule for the network layer.
 */
interface SdkDependencies : Logger {
    /**
     * Every property here whose name starts with observe is typed ContentSource, and every other
     * use-case property is typed Deferred, so the prefix tells a caller which of the two kinds it
     * gets back.
     */
    val getTokenUseCase: Deferred
    val getTokenByEmailUseCase: Deferred
    val registerDeviceUseCase: Deferred
    val unregisterDeviceUseCase: Deferred
    val observeEsimsUseCase: ContentSource
    val observeOrdersUseCase: ContentSource
    val installEsimUseCase: Deferred
    val activateEsimUseCase: Deferred
    val deleteEsimUseCase: Deferred
    val shareEsimUseCase: Deferred
    val renewEsimUseCase: Deferred
    val getEsimStatusUseCase: Deferred
    val getCloudEsimsUseCase: Deferred
    val destroyCloudEsimUseCase: Deferred
    val getBalanceUseCase: Deferred
    val unregisterUserUseCase: Deferred
    val getTopupPackagesUseCase: Deferred
    val orderTopupUseCase: Deferred
    val depositBalanceUseCase: Deferred
    val observeBalanceUseCase: ContentSource
    val getResellerFeeUseCase: Deferred
    val precheckTopupUseCase: Deferred
    val createOrderUseCase: Deferred
    val orderEsimUseCase: Deferred
    val renewValidityUseCase: Deferred
    val getEsimHistoryUseCase: Deferred
    val observeProfileUseCase: ContentSource
    val observeTicketsUseCase: ContentSource
    val getPackageListUseCase: Deferred
    val addGoodieUseCase: Deferred
    val observeCouponsUseCase: ContentSource
    val getApnSettingsUseCase: Deferred
    val prevalidateOrderUseCase: Deferred
    val prevalidateBulkOrderUseCase: Deferred
    val observePackagesUseCase: ContentSource
    val getTicketsUseCase: Deferred
    val observeTopupsUseCase: ContentSource
    val getTicketUseCase: Deferred
    val createTicketUseCase: Deferred
    val getTopicsUseCase: Deferred
    val observeCountriesUseCase: ContentSource
    val getDiagnosticDataUseCase: Deferred
    val claimVoucherUseCase: Deferred
    val preRegisterAffiliateUseCase: Deferred
    val setupAffiliateSessionUseCase: Deferred
    val getRegisteredUserUseCase: Deferred
    val enrollAffiliateUseCase: Deferred
    val observeEarningsUseCase: ContentSource
    val unenrollAffiliateUseCase: Deferred
    val requestRoleSwapUseCase: Deferred
    val revokeRoleSwapUseCase: Deferred
    val approveRoleSwapUseCase: Deferred
    val declineRoleSwapUseCase: Deferred
    val cancelRoleSwapUseCase: Deferred
    val switchActiveRoleUseCase: Deferred
    val getAffiliateProfileUseCase: Deferred
    val getMyQrCodesUseCase: Deferred
    val separateIdentityUseCase: Deferred
    val toggleWhatsAppUseCase: Deferred
    val checkCouponUseCase: Deferred
    val applyCouponUseCase: Deferred
    val removeCouponUseCase: Deferred
    val detectCountryUseCase: Deferred
    val submitTicketFeedbackUseCase: Deferred
    val getFeedbackQuestionsUseCase: Deferred
    val uploadTicketFileUseCase: Deferred
    val getTicketCategoriesUseCase: Deferred
    val getOperatingSystemsUseCase: Deferred
    val getWeChatStatusUseCase: Deferred
    val getAliPayStatusUseCase: Deferred
    val payWithAlipayUseCase: Deferred
    /**
     * environment and baseComponent are the only members that are not use cases; their position
     * among the use cases has no effect, since the order of members in a Kotlin interface carries
     * no meaning.
     */
    val environment: AppEnvironment
    val manageAlipayAccountUseCase: Deferred
    val authorizeAlipayUseCase: Deferred
    val generateAlipayQrCodeUseCase: Deferred
    val baseComponent: BaseComponent
    val observePayoutsUseCase: ContentSource
    val confirmPaymentUseCase: Deferred
    val payWithCreditCardUseCase: Deferred
    val correlateMobilePaymentUseCase: Deferred
    val getBankTransferAccountsUseCase: Deferred
    val submitBankTransferUseCase: Deferred
    val observeBeneficiariesUseCase: ContentSource
    val acceptBankTransferTermsUseCase: Deferred
    val getBankTransferStatusUseCase: Deferred
    val getTopPackagesUseCase: Deferred
    val getEarningDetailUseCase: Deferred
    val getHomeFilterUseCase: Deferred
    val getUserProfileDetailsUseCase: Deferred
    val getPaymentReportUseCase: Deferred
    val getYearlyOverviewUseCase: Deferred
    val getGameModesUseCase: Deferred
    val getBillerTypesUseCase: Deferred
    val getInvoiceDetailsUseCase: Deferred
    val getInvoicePdfUseCase: Deferred
    val getAddressUseCase: Deferred
    val observeBankAccountsUseCase: ContentSource
    val saveAddressUseCase: Deferred
    val getEsimDetailUseCase: Deferred
    val copyEsimUseCase: Deferred
    val copyEsimsInBulkUseCase: Deferred
    val getEarningsSettingsUseCase: Deferred
    val getOrderDetailsUseCase: Deferred
    val observeInvoicesUseCase: ContentSource
    val getCreditBalanceUseCase: Deferred
    val saveCreditBalanceUseCase: Deferred
    val getReferralSettingsUseCase: Deferred
    val getBankDepositAccountsUseCase: Deferred
    val addBeneficiaryUseCase: Deferred
    val verifyBeneficiaryUseCase: Deferred
    val deleteBeneficiaryUseCase: Deferred
    val getPayoutConfigUseCase: Deferred
    val getPayoutFeeUseCase: Deferred
    val previewPayoutUseCase: Deferred
    val settlePayoutUseCase: Deferred
    val observeNotificationsUseCase: ContentSource
    val getBankAccountsUseCase: Deferred
    val removeBankAccountUseCase: Deferred
    val logoutUseCase: Deferred

    companion object {
        /**
         * Only invoke below writes this private field, and nothing in the companion clears it, so
         * once set it holds the same graph for as long as the class stays loaded.
         */
        private lateinit var sdkDependencies: SdkDependencies

        /**
         * Create or return the cached [SdkDependencies] instance.
         *
         * On the first call, this factory builds the full dependency graph:
         * [StorageDependencies] → [NetworkModule] → [SdkDependencies].
         *
         * Subsequent calls return the cached instance without re-running the factory.
         *
         * @param env Backend environment.
         * @param headers Client headers handed to the network layer.
         * @param encryptionKey Key handed to [StorageDependencies].
         * @param certificatePin Certificate pinning configuration.
         * @param logger Logger handed to the storage layer and the dependency graph.
         * @param onUnauthorized Callback handed to the network layer.
         * @return The SDK's dependency graph.
         */
        operator fun invoke(
            env: AppEnvironment,
            headers: Headers2,
            encryptionKey: EncryptionKey,
            certificatePin: CertificatePin,
            logger: Logger,
            onUnauthorized: () -> Unit,
        ): SdkDependencies {

            // Later calls skip this block and ignore all six arguments: a first call with one env
            // and a second call with another both return the graph built for the first env, and a
            // new onUnauthorized callback is never wired in.
            if (!::sdkDependencies.isInitialized) {
                // Storage is built first because the same instance is handed both to the network
                // module and to SdkFactory; the encryption key reaches only this constructor.
                val storageDependencies = StorageDependencies(encryptionKey, logger)
                // Resolves to NetworkModule's public companion invoke, which wraps these five
                // values in NetworkDependencies and then builds an ApiServiceModule;
                // onUnauthorized travels down into that network layer.
                val networkDependencies = NetworkModule(
                    env,
                    headers,
                    certificatePin,
                    storageDependencies,
                    onUnauthorized,
                )

                // The field is assigned only after all three constructions return, so if any of
                // them throws it stays uninitialized and the next invoke starts over from
                // StorageDependencies.
                sdkDependencies = SdkFactory.createDependencies(
                    env,
                    networkDependencies,
                    CardsDispatcher,
                    logger,
                    storageDependencies
                )
            }

            return sdkDependencies
        }

    }
}
