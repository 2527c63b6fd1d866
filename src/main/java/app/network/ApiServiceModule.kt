/*
 * Supplies the network module's request handlers, one accessor per remote operation, each backed
 * by an EventHandler that an endpoint factory builds from the shared configuration. Construction
 * only keeps the dependencies and reads the client once. No handler is built until its accessor is
 * first called, and from then on that accessor returns the same instance. Configuration and every
 * other dependency member are forwarded to the wrapped NetworkDependencies, so the factories see
 * the caller-supplied settings. Registration differs: its handler is the nested ErrorMapper, which
 * runs the registrar and turns selected API error codes into RenewalType results, while social
 * login calls its factory on every request instead of caching.
 */
package app.network

import com.calralia.sdk.internal.network.contract.NetworkDependencies
import com.calralia.sdk.internal.network.contract.NetworkModule
import com.calralia.sdk.model.RenewalType

import arrow.core.raise.catch
import arrow.core.raise.recover

import app.cache.CacheMiss

import endpoints.AccountEndpoints
import api.remote.AccountRegistrar
import endpoints.AnnouncementEndpoints
import api.remote.AuthRequests
import endpoints.BannerEndpoints
import endpoints.CardEndpoints
import endpoints.ConfigEndpoints
import endpoints.ConsentEndpoints
import endpoints.DeviceEndpoints
import endpoints.EmailEndpoints
import endpoints.FaqEndpoints
import endpoints.FeatureFlagEndpoints
import endpoints.LoginEndpoints
import endpoints.LogoutEndpoints
import endpoints.NotificationEndpoints
import endpoints.OrderEndpoints
import endpoints.PasswordEndpoints
import endpoints.PromotionEndpoints
import endpoints.RatingEndpoints
import endpoints.RecentlyVisitedEndpoints
import endpoints.ReminderEndpoints
import endpoints.SessionEndpoints
import endpoints.SettingsEndpoints
import endpoints.SimEndpoints
import endpoints.StoreEndpoints
import endpoints.SupportEndpoints
import endpoints.TranslationEndpoints
import endpoints.VerificationEndpoints
import endpoints.WalletEndpoints

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler

import request.RegisterRequest

import result.ApiError
import result.ErrorPayload
import result.ErrorSignal
import result.MessageResult

import uq0.a_2

/**
 * Implements NetworkModule and uses interface delegation to forward every NetworkDependencies
 * member to dependencies. The one exception is configuration, which is overridden below but still
 * reads from the same object. The reference is final, so using different dependencies means
 * building a new module instance.
 */
class ApiServiceModule(
    private val dependencies: NetworkDependencies,
) : NetworkModule,
    NetworkDependencies by dependencies {

    // Resolved once at construction and handed out by sharedClient().
    private val cachedClient: a_2 = client

    /**
     * Every handler field follows this pattern. Kotlin's default lazy mode is synchronized, so the
     * factory runs at most once even when two threads ask at the same moment. A factory that
     * throws leaves the field uninitialised, so the next access tries again. Reading configuration
     * inside the lambda moves that read to first use instead of construction.
     */
    private val searchPackagesHandler: Lazy<EventHandler> = lazy { StoreEndpoints.searchPackages(configuration) }

    private val forgotPasswordHandler: Lazy<EventHandler> = lazy { PasswordEndpoints.forgotPassword(configuration) }

    /**
     * Unlike its neighbours, this lazy calls no endpoint factory; it wraps the module itself so
     * ErrorMapper can read configuration when a registration runs. Passing this does not expose a
     * half-built object, because the lambda runs only after construction has finished.
     */
    private val registerHandler: Lazy<EventHandler> = lazy { ErrorMapper(this) }

    private val loginHandler: Lazy<EventHandler> = lazy { LoginEndpoints.login(configuration) }

    private val consentsHandler: Lazy<EventHandler> = lazy { ConsentEndpoints.consents(configuration) }

    private val translationsHandler: Lazy<EventHandler> = lazy { TranslationEndpoints.translations(configuration) }

    private val featureFlagsHandler: Lazy<EventHandler> = lazy { FeatureFlagEndpoints.featureFlags(configuration) }

    private val promotionsHandler: Lazy<EventHandler> = lazy { PromotionEndpoints.promotions(configuration) }

    private val announcementsHandler: Lazy<EventHandler> = lazy { AnnouncementEndpoints.announcements(configuration) }

    private val compatibleDevicesHandler: Lazy<EventHandler> = lazy { DeviceEndpoints.compatibleDevices(configuration) }

    private val updateEmailHandler: Lazy<EventHandler> = lazy { AccountEndpoints.updateEmail(configuration) }

    /**
     * The reminder operations (list, stock, delete, add, update) each have their own handler from
     * ReminderEndpoints, so first use of one never initialises another.
     */
    private val remindersHandler: Lazy<EventHandler> = lazy { ReminderEndpoints.reminders(configuration) }

    private val stockReminderHandler: Lazy<EventHandler> = lazy { ReminderEndpoints.stockReminder(configuration) }

    private val deleteReminderHandler: Lazy<EventHandler> = lazy { ReminderEndpoints.deleteReminder(configuration) }

    private val addReminderHandler: Lazy<EventHandler> = lazy { ReminderEndpoints.addReminder(configuration) }

    private val updateReminderHandler: Lazy<EventHandler> = lazy { ReminderEndpoints.updateReminder(configuration) }

    private val submitRatingHandler: Lazy<EventHandler> = lazy { RatingEndpoints.submitRating(configuration) }

    private val topUpsHandler: Lazy<EventHandler> = lazy { OrderEndpoints.topUps(configuration) }

    /**
     * Submit documents, status and start here, plus result and requirements further down, all come
     * from VerificationEndpoints but are cached separately.
     */
    private val submitDocumentsHandler: Lazy<EventHandler> = lazy { VerificationEndpoints.submitDocuments(configuration) }

    private val verificationStatusHandler: Lazy<EventHandler> = lazy { VerificationEndpoints.verificationStatus(configuration) }

    private val startVerificationHandler: Lazy<EventHandler> = lazy { VerificationEndpoints.startVerification(configuration) }

    private val simPackagesHandler: Lazy<EventHandler> = lazy { SimEndpoints.simPackages(configuration) }

    private val archiveSimHandler: Lazy<EventHandler> = lazy { SimEndpoints.archiveSim(configuration) }

    private val renameSimHandler: Lazy<EventHandler> = lazy { SimEndpoints.renameSim(configuration) }

    private val simHistoryHandler: Lazy<EventHandler> = lazy { SimEndpoints.simHistory(configuration) }

    private val installationGuideHandler: Lazy<EventHandler> = lazy { SimEndpoints.installationGuide(configuration) }

    private val cancelOrderHandler: Lazy<EventHandler> = lazy { OrderEndpoints.cancelOrder(configuration) }

    private val createOrderHandler: Lazy<EventHandler> = lazy { OrderEndpoints.createOrder(configuration) }

    private val topUpPackagesHandler: Lazy<EventHandler> = lazy { OrderEndpoints.topUpPackages(configuration) }

    private val applyZenvedexHandler: Lazy<EventHandler> = lazy { OrderEndpoints.applyZenvedex(configuration) }

    private val orderDetailsHandler: Lazy<EventHandler> = lazy { OrderEndpoints.orderDetails(configuration) }

    private val removeVoucherHandler: Lazy<EventHandler> = lazy { OrderEndpoints.removeVoucher(configuration) }

    private val createTopUpHandler: Lazy<EventHandler> = lazy { OrderEndpoints.createTopUp(configuration) }

    private val receiptHandler: Lazy<EventHandler> = lazy { OrderEndpoints.receipt(configuration) }

    private val faqsHandler: Lazy<EventHandler> = lazy { FaqEndpoints.faqs(configuration) }

    private val logoutHandler: Lazy<EventHandler> = lazy { LogoutEndpoints.logout(configuration) }

    private val currenciesHandler: Lazy<EventHandler> = lazy { SettingsEndpoints.currencies(configuration) }

    private val languagesHandler: Lazy<EventHandler> = lazy { SettingsEndpoints.languages(configuration) }

    /**
     * Card handlers are spread through this list (update, setup intent, default, list, delete,
     * save). All of them come from CardEndpoints and none shares an instance with another.
     */
    private val updateCardHandler: Lazy<EventHandler> = lazy { CardEndpoints.updateCard(configuration) }

    private val appConfigHandler: Lazy<EventHandler> = lazy { ConfigEndpoints.appConfig(configuration) }

    private val setupIntentHandler: Lazy<EventHandler> = lazy { CardEndpoints.setupIntent(configuration) }

    private val defaultCardHandler: Lazy<EventHandler> = lazy { CardEndpoints.defaultCard(configuration) }

    private val simUsageHandler: Lazy<EventHandler> = lazy { SimEndpoints.simUsage(configuration) }

    private val simsHandler: Lazy<EventHandler> = lazy { SimEndpoints.sims(configuration) }

    private val simDetailsHandler: Lazy<EventHandler> = lazy { SimEndpoints.simDetails(configuration) }

    private val ratingStatusHandler: Lazy<EventHandler> = lazy { RatingEndpoints.ratingStatus(configuration) }

    private val dismissRatingHandler: Lazy<EventHandler> = lazy { RatingEndpoints.dismissRating(configuration) }

    private val addRecentlyVisitedHandler: Lazy<EventHandler> = lazy { RecentlyVisitedEndpoints.addRecentlyVisited(configuration) }

    private val deleteRecentlyVisitedHandler: Lazy<EventHandler> = lazy { RecentlyVisitedEndpoints.deleteRecentlyVisited(configuration) }

    private val recentlyVisitedHandler: Lazy<EventHandler> = lazy { RecentlyVisitedEndpoints.recentlyVisited(configuration) }

    private val resendActivationHandler: Lazy<EventHandler> = lazy { EmailEndpoints.resendActivation(configuration) }

    private val verifyChangeEmailHandler: Lazy<EventHandler> = lazy { EmailEndpoints.verifyChangeEmail(configuration) }

    private val initiateEmailVerifyHandler: Lazy<EventHandler> = lazy { EmailEndpoints.initiateEmailVerify(configuration) }

    private val unregisterPushTokenHandler: Lazy<EventHandler> = lazy { NotificationEndpoints.unregisterPushToken(configuration) }

    private val markNotificationReadHandler: Lazy<EventHandler> = lazy { NotificationEndpoints.markNotificationRead(configuration) }

    /**
     * The store listings (search, country, global and region packages, regions, package details,
     * countries, popular countries) each get a separate handler from StoreEndpoints. Changing one
     * factory leaves the others' cached instances alone.
     */
    private val countryPackagesHandler: Lazy<EventHandler> = lazy { StoreEndpoints.countryPackages(configuration) }

    private val globalPackagesHandler: Lazy<EventHandler> = lazy { StoreEndpoints.globalPackages(configuration) }

    private val regionPackagesHandler: Lazy<EventHandler> = lazy { StoreEndpoints.regionPackages(configuration) }

    private val regionsHandler: Lazy<EventHandler> = lazy { StoreEndpoints.regions(configuration) }

    private val packageDetailsHandler: Lazy<EventHandler> = lazy { StoreEndpoints.packageDetails(configuration) }

    private val countriesHandler: Lazy<EventHandler> = lazy { StoreEndpoints.countries(configuration) }

    private val userHandler: Lazy<EventHandler> = lazy { AccountEndpoints.user(configuration) }

    private val updatePasswordHandler: Lazy<EventHandler> = lazy { AccountEndpoints.updatePassword(configuration) }

    /**
     * The wallet handlers (zenvedex, its history, referral, referral history, rewards and
     * redeemCode below) all come from WalletEndpoints. Applying or removing zenvedex on an order
     * goes through OrderEndpoints instead.
     */
    private val zenvedexHistoryHandler: Lazy<EventHandler> = lazy { WalletEndpoints.zenvedexHistory(configuration) }

    private val zenvedexHandler: Lazy<EventHandler> = lazy { WalletEndpoints.zenvedex(configuration) }

    private val referralHistoryHandler: Lazy<EventHandler> = lazy { WalletEndpoints.referralHistory(configuration) }

    private val rewardsHandler: Lazy<EventHandler> = lazy { WalletEndpoints.rewards(configuration) }

    private val referralHandler: Lazy<EventHandler> = lazy { WalletEndpoints.referral(configuration) }

    private val ordersHandler: Lazy<EventHandler> = lazy { OrderEndpoints.orders(configuration) }

    private val cardsHandler: Lazy<EventHandler> = lazy { CardEndpoints.cards(configuration) }

    private val deleteCardHandler: Lazy<EventHandler> = lazy { CardEndpoints.deleteCard(configuration) }

    private val saveCardHandler: Lazy<EventHandler> = lazy { CardEndpoints.saveCard(configuration) }

    private val deleteReasonsHandler: Lazy<EventHandler> = lazy { AccountEndpoints.deleteReasons(configuration) }

    private val exportDataHandler: Lazy<EventHandler> = lazy { AccountEndpoints.exportData(configuration) }

    private val applyVoucherHandler: Lazy<EventHandler> = lazy { OrderEndpoints.applyVoucher(configuration) }

    private val invoiceHandler: Lazy<EventHandler> = lazy { OrderEndpoints.invoice(configuration) }

    private val orderHistoryHandler: Lazy<EventHandler> = lazy { OrderEndpoints.orderHistory(configuration) }

    private val pendingOrdersHandler: Lazy<EventHandler> = lazy { OrderEndpoints.pendingOrders(configuration) }

    private val orderStatusHandler: Lazy<EventHandler> = lazy { OrderEndpoints.orderStatus(configuration) }

    private val quoteHandler: Lazy<EventHandler> = lazy { OrderEndpoints.quote(configuration) }

    private val refundHandler: Lazy<EventHandler> = lazy { OrderEndpoints.refund(configuration) }

    private val paymentMethodsHandler: Lazy<EventHandler> = lazy { OrderEndpoints.paymentMethods(configuration) }

    private val supportTicketHandler: Lazy<EventHandler> = lazy { SupportEndpoints.supportTicket(configuration) }

    private val deleteAccountHandler: Lazy<EventHandler> = lazy { AccountEndpoints.deleteAccount(configuration) }

    private val popularCountriesHandler: Lazy<EventHandler> = lazy { StoreEndpoints.popularCountries(configuration) }

    private val notificationPreferencesHandler: Lazy<EventHandler> = lazy { NotificationEndpoints.notificationPreferences(configuration) }

    private val updateNotificationPreferencesHandler: Lazy<EventHandler> = lazy { NotificationEndpoints.updateNotificationPreferences(configuration) }

    private val faqDetailsHandler: Lazy<EventHandler> = lazy { FaqEndpoints.faqDetails(configuration) }

    private val checkoutHandler: Lazy<EventHandler> = lazy { OrderEndpoints.checkout(configuration) }

    private val reorderHandler: Lazy<EventHandler> = lazy { OrderEndpoints.reorder(configuration) }

    private val verifyEmailHandler: Lazy<EventHandler> = lazy { EmailEndpoints.verifyEmail(configuration) }

    private val initiateEmailChangeHandler: Lazy<EventHandler> = lazy { EmailEndpoints.initiateEmailChange(configuration) }

    private val updateUserHandler: Lazy<EventHandler> = lazy { AccountEndpoints.updateUser(configuration) }

    private val settingsHandler: Lazy<EventHandler> = lazy { SettingsEndpoints.settings(configuration) }

    private val notificationsHandler: Lazy<EventHandler> = lazy { NotificationEndpoints.notifications(configuration) }

    private val registerPushTokenHandler: Lazy<EventHandler> = lazy { NotificationEndpoints.registerPushToken(configuration) }

    private val verificationResultHandler: Lazy<EventHandler> = lazy { VerificationEndpoints.verificationResult(configuration) }

    private val verificationRequirementsHandler: Lazy<EventHandler> = lazy { VerificationEndpoints.verificationRequirements(configuration) }

    private val deviceSessionsHandler: Lazy<EventHandler> = lazy { AccountEndpoints.deviceSessions(configuration) }

    private val redeemCodeHandler: Lazy<EventHandler> = lazy { WalletEndpoints.redeemCode(configuration) }

    private val refreshTokenHandler: Lazy<EventHandler> = lazy { SessionEndpoints.refreshToken(configuration) }

    private val bannersHandler: Lazy<EventHandler> = lazy { BannerEndpoints.banners(configuration) }

    private val removeZenvedexHandler: Lazy<EventHandler> = lazy { OrderEndpoints.removeZenvedex(configuration) }

    private val verifyResetCodeHandler: Lazy<EventHandler> = lazy { PasswordEndpoints.verifyResetCode(configuration) }

    private val resetPasswordHandler: Lazy<EventHandler> = lazy { PasswordEndpoints.resetPassword(configuration) }

    /**
     * This is the last cached handler; the order of these fields has no effect, since nothing is
     * created until its accessor is called.
     */
    private val deviceCheckHandler: Lazy<EventHandler> = lazy { DeviceEndpoints.deviceCheck(configuration) }

    /**
     * An explicit getter with no backing field, so each read goes straight to dependencies. The
     * lazy factories above can use it at any time, because dependencies is a constructor property
     * and is set before any field initialiser runs.
     */
    override val configuration: NetworkConfiguration
        get() = dependencies.configuration

    /**
     * Every accessor of this shape works the same way: the first call builds the handler through
     * its lazy field, and every later call, from any caller, gets that same instance back. For
     * example, calling pendingOrders() three times runs OrderEndpoints.pendingOrders once and
     * returns one object three times.
     */
    override fun pendingOrders(): EventHandler {
        return pendingOrdersHandler.value
    }

    override fun startVerification(): EventHandler {
        return startVerificationHandler.value
    }

    override fun notificationPreferences(): EventHandler {
        return notificationPreferencesHandler.value
    }

    override fun saveCard(): EventHandler {
        return saveCardHandler.value
    }

    override fun verifyChangeEmail(): EventHandler {
        return verifyChangeEmailHandler.value
    }

    override fun submitRating(): EventHandler {
        return submitRatingHandler.value
    }

    override fun searchPackages(): EventHandler {
        return searchPackagesHandler.value
    }

    override fun rewards(): EventHandler {
        return rewardsHandler.value
    }

    override fun updateNotificationPreferences(): EventHandler {
        return updateNotificationPreferencesHandler.value
    }

    override fun resendActivation(): EventHandler {
        return resendActivationHandler.value
    }

    override fun recentlyVisited(): EventHandler {
        return recentlyVisitedHandler.value
    }

    override fun resetPassword(): EventHandler {
        return resetPasswordHandler.value
    }

    override fun unregisterPushToken(): EventHandler {
        return unregisterPushTokenHandler.value
    }

    override fun removeVoucher(): EventHandler {
        return removeVoucherHandler.value
    }

    override fun stockReminder(): EventHandler {
        return stockReminderHandler.value
    }

    override fun referralHistory(): EventHandler {
        return referralHistoryHandler.value
    }

    override fun orders(): EventHandler {
        return ordersHandler.value
    }

    override fun orderDetails(): EventHandler {
        return orderDetailsHandler.value
    }

    override fun verifyResetCode(): EventHandler {
        return verifyResetCodeHandler.value
    }

    override fun countries(): EventHandler {
        return countriesHandler.value
    }

    override fun redeemCode(): EventHandler {
        return redeemCodeHandler.value
    }

    override fun zenvedexHistory(): EventHandler {
        return zenvedexHistoryHandler.value
    }

    override fun notifications(): EventHandler {
        return notificationsHandler.value
    }

    /**
     * Returns the cached login handler; socialLogin further down keeps no cached instance of its
     * own.
     */
    override fun login(): EventHandler {
        return loginHandler.value
    }

    override fun archiveSim(): EventHandler {
        return archiveSimHandler.value
    }

    override fun registerPushToken(): EventHandler {
        return registerPushTokenHandler.value
    }

    override fun promotions(): EventHandler {
        return promotionsHandler.value
    }

    override fun dismissRating(): EventHandler {
        return dismissRatingHandler.value
    }

    override fun deleteRecentlyVisited(): EventHandler {
        return deleteRecentlyVisitedHandler.value
    }

    override fun verificationResult(): EventHandler {
        return verificationResultHandler.value
    }

    override fun languages(): EventHandler {
        return languagesHandler.value
    }

    override fun exportData(): EventHandler {
        return exportDataHandler.value
    }

    override fun invoice(): EventHandler {
        return invoiceHandler.value
    }

    override fun cancelOrder(): EventHandler {
        return cancelOrderHandler.value
    }

    override fun submitDocuments(): EventHandler {
        return submitDocumentsHandler.value
    }

    override fun createTopUp(): EventHandler {
        return createTopUpHandler.value
    }

    override fun deleteReminder(): EventHandler {
        return deleteReminderHandler.value
    }

    override fun orderStatus(): EventHandler {
        return orderStatusHandler.value
    }

    override fun settings(): EventHandler {
        return settingsHandler.value
    }

    /**
     * Because the handler is cached, all token refreshes share one instance, so any per-request
     * state has to travel in the event rather than in the handler.
     */
    override fun refreshToken(): EventHandler {
        return refreshTokenHandler.value
    }

    override fun simPackages(): EventHandler {
        return simPackagesHandler.value
    }

    override fun deleteCard(): EventHandler {
        return deleteCardHandler.value
    }

    override fun currencies(): EventHandler {
        return currenciesHandler.value
    }

    override fun checkout(): EventHandler {
        return checkoutHandler.value
    }

    override fun updatePassword(): EventHandler {
        return updatePasswordHandler.value
    }

    /**
     * Returns the cached ErrorMapper, so every registration passes through the same mapping of
     * error codes to RenewalType values.
     */
    override fun register(): EventHandler {
        return registerHandler.value
    }

    override fun receipt(): EventHandler {
        return receiptHandler.value
    }

    override fun simHistory(): EventHandler {
        return simHistoryHandler.value
    }

    override fun cards(): EventHandler {
        return cardsHandler.value
    }

    override fun orderHistory(): EventHandler {
        return orderHistoryHandler.value
    }

    override fun deviceSessions(): EventHandler {
        return deviceSessionsHandler.value
    }

    override fun zenvedex(): EventHandler {
        return zenvedexHandler.value
    }

    override fun updateUser(): EventHandler {
        return updateUserHandler.value
    }

    override fun topUps(): EventHandler {
        return topUpsHandler.value
    }

    override fun banners(): EventHandler {
        return bannersHandler.value
    }

    override fun topUpPackages(): EventHandler {
        return topUpPackagesHandler.value
    }

    override fun updateEmail(): EventHandler {
        return updateEmailHandler.value
    }

    override fun globalPackages(): EventHandler {
        return globalPackagesHandler.value
    }

    override fun markNotificationRead(): EventHandler {
        return markNotificationReadHandler.value
    }

    override fun addRecentlyVisited(): EventHandler {
        return addRecentlyVisitedHandler.value
    }

    override fun removeZenvedex(): EventHandler {
        return removeZenvedexHandler.value
    }

    override fun consents(): EventHandler {
        return consentsHandler.value
    }

    override fun regions(): EventHandler {
        return regionsHandler.value
    }

    override fun sims(): EventHandler {
        return simsHandler.value
    }

    override fun referral(): EventHandler {
        return referralHandler.value
    }

    override fun applyVoucher(): EventHandler {
        return applyVoucherHandler.value
    }

    /**
     * Like its neighbours, this accessor carries no logic; the logout behaviour comes entirely
     * from LogoutEndpoints.logout.
     */
    override fun logout(): EventHandler {
        return logoutHandler.value
    }

    override fun createOrder(): EventHandler {
        return createOrderHandler.value
    }

    override fun announcements(): EventHandler {
        return announcementsHandler.value
    }

    override fun countryPackages(): EventHandler {
        return countryPackagesHandler.value
    }

    override fun regionPackages(): EventHandler {
        return regionPackagesHandler.value
    }

    override fun applyZenvedex(): EventHandler {
        return applyZenvedexHandler.value
    }

    override fun addReminder(): EventHandler {
        return addReminderHandler.value
    }

    override fun quote(): EventHandler {
        return quoteHandler.value
    }

    override fun appConfig(): EventHandler {
        return appConfigHandler.value
    }

    override fun deviceCheck(): EventHandler {
        return deviceCheckHandler.value
    }

    override fun deleteAccount(): EventHandler {
        return deleteAccountHandler.value
    }

    override fun faqDetails(): EventHandler {
        return faqDetailsHandler.value
    }

    override fun initiateEmailVerify(): EventHandler {
        return initiateEmailVerifyHandler.value
    }

    override fun ratingStatus(): EventHandler {
        return ratingStatusHandler.value
    }

    override fun defaultCard(): EventHandler {
        return defaultCardHandler.value
    }

    override fun compatibleDevices(): EventHandler {
        return compatibleDevicesHandler.value
    }

    override fun simDetails(): EventHandler {
        return simDetailsHandler.value
    }

    override fun supportTicket(): EventHandler {
        return supportTicketHandler.value
    }

    /**
     * Returns the client captured at construction rather than a fresh read of the delegated
     * client. If dependencies later yields a different client, this still returns the first one.
     */
    override fun sharedClient(): a_2 {
        return cachedClient
    }

    override fun refund(): EventHandler {
        return refundHandler.value
    }

    /**
     * Not backed by a lazy field: AuthRequests.socialLogin is invoked on every call with the
     * current configuration. This module keeps no cached instance, so whether two calls yield the
     * same object depends on AuthRequests.
     */
    override fun socialLogin(): EventHandler {
        return AuthRequests.socialLogin(configuration)
    }

    override fun updateReminder(): EventHandler {
        return updateReminderHandler.value
    }

    override fun verificationRequirements(): EventHandler {
        return verificationRequirementsHandler.value
    }

    override fun renameSim(): EventHandler {
        return renameSimHandler.value
    }

    override fun forgotPassword(): EventHandler {
        return forgotPasswordHandler.value
    }

    override fun verificationStatus(): EventHandler {
        return verificationStatusHandler.value
    }

    override fun reorder(): EventHandler {
        return reorderHandler.value
    }

    override fun faqs(): EventHandler {
        return faqsHandler.value
    }

    override fun updateCard(): EventHandler {
        return updateCardHandler.value
    }

    override fun translations(): EventHandler {
        return translationsHandler.value
    }

    override fun featureFlags(): EventHandler {
        return featureFlagsHandler.value
    }

    override fun packageDetails(): EventHandler {
        return packageDetailsHandler.value
    }

    override fun simUsage(): EventHandler {
        return simUsageHandler.value
    }

    override fun setupIntent(): EventHandler {
        return setupIntentHandler.value
    }

    override fun initiateEmailChange(): EventHandler {
        return initiateEmailChangeHandler.value
    }

    override fun popularCountries(): EventHandler {
        return popularCountriesHandler.value
    }

    override fun user(): EventHandler {
        return userHandler.value
    }

    override fun verifyEmail(): EventHandler {
        return verifyEmailHandler.value
    }

    override fun reminders(): EventHandler {
        return remindersHandler.value
    }

    override fun installationGuide(): EventHandler {
        return installationGuideHandler.value
    }

    override fun deleteReasons(): EventHandler {
        return deleteReasonsHandler.value
    }

    override fun paymentMethods(): EventHandler {
        // This is the last accessor; as with the others, the handler's behaviour lives entirely in
        // its factory, here OrderEndpoints.paymentMethods.
        return paymentMethodsHandler.value
    }

    /** Runs account registration and turns its known API error codes into [RenewalType] results. */
    private class ErrorMapper(
        private val module: ApiServiceModule
    ) : EventHandler {
        /**
         * Receives an untyped event. The cast to CacheMiss happens here, outside mapResponse's
         * catch, so an event of another type throws ClassCastException straight to the caller
         * instead of being wrapped as an ErrorSignal.
         */
        override suspend fun handle(
            ctx: ConfiguredRaiser,
            event: Any?
        ): RenewalType {
            // The result of mapResponse is returned unchanged; this method adds no handling of its
            // own.
            return mapResponse(ctx, event as CacheMiss<*>)
        }

        // Errors without a dedicated result are raised unchanged on the caller's context;
        // unexpected failures are wrapped in an ErrorSignal.
        suspend fun mapResponse(
            ctx: ConfiguredRaiser,
            miss: CacheMiss<*>,
        ): RenewalType = catch({
            // This cast sits inside catch, so a query that is not a RegisterRequest ends in
            // ctx.raiseError(ErrorSignal(e)) instead of escaping as an exception.
            val request = miss.query as RegisterRequest
            // recover runs the block with a Raise<ApiError> scope, and errors raised on that scope
            // arrive in the lambda below as ApiError. The send receives a ConfiguredRaiser built
            // from that scope and ctx. On success, the registrar's RenewalType is returned as is.
            recover({
                // AccountRegistrar.register is called again for each registration, using the
                // module's current configuration.
                ConfiguredRaiser(this, ctx).sendToSource(AccountRegistrar.register(module.configuration), request)
            }) { err: ApiError ->
                if (err is MessageResult<*>) {
                    // Codes are matched as exact, case-sensitive strings. For example, code
                    // "common.throttle" with message "Slow down" yields
                    // RenewalType.Throttled("Slow down"). "validation" yields ValidationFailed
                    // with the payload's message, and "auth.verify.required" yields
                    // VerificationRequired and drops the message. Any other code falls to else and
                    // is re-raised as the original error.
                    when (val md = err.messageData) {
                        is ErrorPayload.MessageData -> when (md.code) {
                            "validation" -> RenewalType.ValidationFailed(md.message)
                            "common.throttle" -> RenewalType.Throttled(md.message)
                            "auth.verify.required" -> RenewalType.VerificationRequired
                            else -> ctx.raiseError(err)
                        }
                        // A MessageResult with no payload has no code to match, so it is raised
                        // exactly as an unknown code would be.
                        null -> ctx.raiseError(err)
                    }
                } else {
                    // Non-message errors keep their original type, so callers can still tell them
                    // apart from the wrapped ErrorSignal used for thrown exceptions.
                    ctx.raiseError(err)
                }
            }
        }) { e -> ctx.raiseError(ErrorSignal(e)) }
    }
}
