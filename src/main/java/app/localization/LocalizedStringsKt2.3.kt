package app.localization

/**
 * The placeholder is substituted after the fallback is chosen, so a translated entry and the
 * built-in English text are formatted the same way. If a translation omits "{percentage}", replace
 * changes nothing and the argument is silently dropped. For example, an argument of "20" gives
 * "20% OFF" with the fallback.
 */
fun LocaleHolder.promoPercentOffText(percentage: String): String {
    // The cast to String? makes a missing key or a null value fall through to the fallback. A
    // present value of any other type throws ClassCastException instead of falling back.
    return (c()["components.promo.prices.percentage-off"] as String?
        ?: "{percentage}% OFF").replace("{percentage}", percentage)
}

/**
 * Calling c() on every access means a locale switch applied to the holder is picked up the next
 * time the string is requested. Callers should not expect a cached result.
 */
fun LocaleHolder.zenvedexHistoryShowMore(): String {
    return c()["components.zenvedex.transaction.history.show-more"] as String?
        ?: "SHOW MORE"
}

/**
 * Button labels here are stored already uppercased rather than transformed at display time, so a
 * lowercase translation is shown as written.
 */
fun LocaleHolder.ekycRejectedCheckButton(): String {
    return c()["components.ekyc.rejected-positive-button"] as String?
        ?: "CHECK"
}

fun LocaleHolder.loginCtaButton(): String {
    return c()["components.login.cta-button"] as String?
        ?: "LOG IN"
}

fun LocaleHolder.paymentSelectButton(): String {
    return c()["components.payment.method.select"] as String?
        ?: "SELECT"
}

fun LocaleHolder.renewalsSecondTitle(): String {
    return c()["components.renewals.how-renewals-work.sub.second-title"] as String?
        ?: "Your renewal activates when your current eSIM runs out of data"
}

fun LocaleHolder.confirmationCodeLabel(): String {
    return c()["global.confirmation-code"] as String?
        ?: "CONFIRMATION CODE"
}

/**
 * The key is matched character for character, so its spelling must stay exactly as the stored
 * entries write it. The same holds for every key in this file.
 */
fun LocaleHolder.rechargeabilityNoLabel(): String {
    return c()["global.rechargability-option-no"] as String?
        ?: "Not Available"
}

fun LocaleHolder.newPasswordMinLengthError(): String {
    // The minimum length appears only in the message text. Nothing in this function enforces or
    // reads it.
    return c()["messages.error.new-password-minimum-length-ext"] as String?
        ?: "Your new password must contain at least 8 characters."
}

fun LocaleHolder.offlineRetryConnectionButton(): String {
    return c()["offlineMode.global.retry-connection-button"] as String?
        ?: "RETRY CONNECTION"
}

fun LocaleHolder.deleteAccountStepOneSubtitle(): String {
    return c()["scenes.account.deletion.step.one.subtitle"] as String?
        ?: "You can delete your account permanently after choosing a reason and giving more details to tell us why you're deleting your account. (Optional)"
}

fun LocaleHolder.contactWhatsappButton(): String {
    return c()["scenes.contact.us.whatsapp-button"] as String?
        ?: "Open WhatsApp"
}

fun LocaleHolder.verificationStatusUsed(): String {
    return c()["scenes.identity.verification.status-used"] as String?
        ?: "Used"
}

/**
 * This key mixes "my.esims" with a hyphenated segment. Its sibling at line 155 uses "my-esims", so
 * the two segments are not interchangeable.
 */
fun LocaleHolder.referralEmptyTitle(): String {
    return c()["scenes.my.esims.refferal-empty-title"] as String?
        ?: "Use Your Free Credit."
}

fun LocaleHolder.packageDataVoiceSmsTab(): String {
    return c()["scenes.package.listing.data-voice-and-sms-tab"] as String?
        ?: "Data / Calls / Text"
}

fun LocaleHolder.referralTutorialGotItButton(): String {
    return c()["scenes.referral.tutorial.got-it"] as String?
        ?: "OK, GOT IT"
}

/**
 * URLs come from the same lookup as display text, so a translation can point each locale at a
 * different page. The fallback is used whenever no entry exists.
 */
fun LocaleHolder.identityHelpCenterUrl(): String {
    return c()["url.identity.authentication.help-center"] as String?
        ?: "https://www.globesim.example/help/getting-started-with-globesim/E8DFWD88SHUX/why-do-i-need-to-verify-my-identity"
}

/**
 * Matching is case-sensitive. The token must stay "{promotionEndDate}" even though the parameter
 * name is all lowercase; otherwise the date is never inserted.
 */
fun LocaleHolder.promoPromotionEndsText(promotionenddate: String): String {
    // The fallback puts "the" before the placeholder, so the caller's date string is read as
    // following that article.
    return (c()["components.promo.prices.promotion-ends"] as String?
        ?: "Get your eSIM package soon as the sale is only on until the {promotionEndDate}.").replace("{promotionEndDate}", promotionenddate)
}

fun LocaleHolder.zenvedexHistoryTitle(): String {
    return c()["components.zenvedex.transaction.history.title"] as String?
        ?: "Zenvedex Transaction History"
}

fun LocaleHolder.ekycRejectedTitle(): String {
    return c()["components.ekyc.rejected-title"] as String?
        ?: "Your documents were rejected. Would you like to check the reason for rejection?"
}

fun LocaleHolder.loginForgotPasswordTitle(): String {
    return c()["components.login.forgot-password-title"] as String?
        ?: "Forgot Password?"
}

fun LocaleHolder.planDataIncomingCallTooltip(): String {
    return c()["components.plan.type.data.incoming.call.tooltip.content"] as String?
        ?: "This eSIM supports data service and comes with a phone number for only receiving calls."
}

fun LocaleHolder.renewalsThirdDescription(): String {
    // The fallback contains typographic apostrophes and quotes rather than ASCII ones, so a
    // comparison against ASCII text will not match.
    return c()["components.renewals.how-renewals-work.sub.third-description"] as String?
        ?: "We’ll notify you whenever your data is running low. Manage your renewals from “My eSIMs”."
}

fun LocaleHolder.continueButton(): String {
    return c()["global.continue"] as String?
        ?: "CONTINUE"
}

fun LocaleHolder.rechargeabilityYesLabel(): String {
    return c()["global.rechargability-option-yes"] as String?
        ?: "Available"
}

fun LocaleHolder.newPasswordRequiredError(): String {
    return c()["messages.error.new-password-required"] as String?
        ?: "New Password is required."
}

fun LocaleHolder.offlineBannerOfflineLabel(): String {
    return c()["offlineMode.offlineBanner.offline-mode-label"] as String?
        ?: "You're offline"
}

/**
 * The step numbering is fixed text in the fallback and is not computed from the flow.
 */
fun LocaleHolder.deleteAccountStepOneTitle(): String {
    return c()["scenes.account.deletion.step.one.title"] as String?
        ?: "Step 1/2 - Choose a Reason"
}

fun LocaleHolder.countrySearchGlobalSection(): String {
    return c()["scenes.country.search.global-section"] as String?
        ?: "Global"
}

fun LocaleHolder.verificationStatusVerified(): String {
    return c()["scenes.identity.verification.status-verified"] as String?
        ?: "Verified"
}

fun LocaleHolder.recycledByProviderWarning(): String {
    // The fallback includes an em dash, so the text is non-ASCII even in the default locale.
    return c()["scenes.my-esims.warning.recycled-by-provider"] as String?
        ?: "This eSIM was recycled by the provider — additional top-ups can't be purchased."
}

fun LocaleHolder.paymentFailBackToCheckout(): String {
    return c()["scenes.payment.fail.back-to-checkout"] as String?
        ?: "BACK TO CHECKOUT"
}

fun LocaleHolder.referralTutorialNavigationTitle(): String {
    return c()["scenes.referral.tutorial.navigation-title"] as String?
        ?: "How It Works"
}

/**
 * The link is resolved through the locale map like any label, so a translated entry replaces the
 * whole address.
 */
fun LocaleHolder.identityProviderPrivacyPolicyUrl(): String {
    return c()["url.identity.authentication.provider-privacy-policy"] as String?
        ?: "https://www.ixrerex.com/legal-information/privacy-policy/ixrerex-corp-privacy-policy-for-online-services/"
}

/**
 * Every occurrence of "{amount}" is replaced. A translation that repeats the token shows the
 * amount each time, and one that lacks it shows no amount at all.
 */
fun LocaleHolder.referralBannerContentText(amount: String): String {
    return (c()["components.referral.banner.content.v2"] as String?
        ?: "Give {amount} to every friend that tries Globesim. Invite friends now.").replace("{amount}", amount)
}

fun LocaleHolder.alreadyPaidPositiveButton(): String {
    return c()["components.already.paid.positive-button"] as String?
        ?: "PURCHASE"
}

fun LocaleHolder.ekycApprovedWarning(): String {
    return c()["components.ekyc.warning.approved"] as String?
        ?: "Your documents were verified. You can continue purchasing."
}

/**
 * The lookup key spells the segment "seperator-text". The function name does not have to match it,
 * but the key does.
 */
fun LocaleHolder.loginSeparatorText(): String {
    return c()["components.login.seperator-text"] as String?
        ?: "OR LOG IN WITH"
}

fun LocaleHolder.planDataTooltip(): String {
    return c()["components.plan.type.data.tooltip.content"] as String?
        ?: "This eSIM supports only data service."
}

fun LocaleHolder.renewalsThirdTitle(): String {
    return c()["components.renewals.how-renewals-work.sub.third-title"] as String?
        ?: "You can turn renewals on and off, as you need"
}

/**
 * The uppercase variant at line 290 uses a separate key, so translators can case each form
 * independently rather than deriving one from the other.
 */
fun LocaleHolder.countriesLabel(): String {
    return c()["global.countries"] as String?
        ?: "Countries"
}

fun LocaleHolder.removeButton(): String {
    return c()["global.remove"] as String?
        ?: "REMOVE"
}

fun LocaleHolder.orderDetailSubtitleError(): String {
    return c()["messages.error.order-detail-subtitle"] as String?
        ?: "Your order details couldn’t be loaded. Please try again later."
}

fun LocaleHolder.offlineBannerOnlineLabel(): String {
    return c()["offlineMode.offlineBanner.online-mode-label"] as String?
        ?: "You're online"
}

/**
 * The key refers to step two's continue button, while the fallback text is the destructive action
 * label. Callers get "DELETE ACCOUNT" unless a translation overrides it.
 */
fun LocaleHolder.deleteAccountConfirmButton(): String {
    return c()["scenes.account.deletion.step.two.countinue-button"] as String?
        ?: "DELETE ACCOUNT"
}

fun LocaleHolder.countrySearchLocalSection(): String {
    return c()["scenes.country.search.local-section"] as String?
        ?: "Local"
}

fun LocaleHolder.verificationStatusVerifying(): String {
    return c()["scenes.identity.verification.status-verifying"] as String?
        ?: "Verifying"
}

fun LocaleHolder.networkListPromptText(): String {
    return c()["scenes.network.list.navigation-prompt"] as String?
        ?: "The speed may vary depending on the location."
}

fun LocaleHolder.paymentFailNavigationTitle(): String {
    return c()["scenes.payment.fail.navigation-title"] as String?
        ?: "Payment Failed"
}

/**
 * The amount in this fallback is fixed text, not a placeholder. A changed reward value needs new
 * text or a translated entry, unlike the banner functions that take an amount argument.
 */
fun LocaleHolder.referralTutorialSecondSubtitle(): String {
    return c()["scenes.referral.tutorial.second-subtitle"] as String?
        ?: "They get US$3 off their first eSIM purchase when they use your referral code."
}

/**
 * This key differs from the one at line 170 only by its suffix. The two functions must keep
 * distinct keys so each provider keeps its own link.
 */
fun LocaleHolder.ixsafenPrivacyPolicyUrl(): String {
    return c()["url.identity.authentication.provider-privacy-policy-ixsafen"] as String?
        ?: "https://ixsafen.com/privacy/"
}

/**
 * Both placeholders are replaced in sequence, term first. Any "{policy}" inside the term argument
 * is therefore also replaced by the policy argument, while "{term}" inside the policy argument is
 * left untouched. Swapping the two calls reverses that behaviour.
 */
fun LocaleHolder.registerAgreementText(term: String, policy: String): String {
    return (c()["components.register.agreement"] as String?
        ?: "By registering, you agree to our {term} and {policy}. Do note that we will not share your personal information with anyone outside of our company, and we hate spam too, so you'll never get spam emails from us.").replace("{term}", term).replace("{policy}", policy)
}

fun LocaleHolder.alreadyPaidTitle(): String {
    return c()["components.already.paid.title"] as String?
        ?: "You've recently just purchased this package. Are you sure you want to purchase this package again?"
}

fun LocaleHolder.ekycWarningButtonTitle(): String {
    return c()["components.ekyc.warning.button-title"] as String?
        ?: "GO TO eKYC DETAILS"
}

fun LocaleHolder.logoutPositiveButton(): String {
    return c()["components.logout.positive-button"] as String?
        ?: "LOG OUT"
}

fun LocaleHolder.planDataVoiceTextTooltip(): String {
    return c()["components.plan.type.data.voice.text.tooltip.content"] as String?
        ?: "This eSIM supports data, voice and text services."
}

fun LocaleHolder.renewalsHowItWorksTitle(): String {
    return c()["components.renewals.how-renewals-work.title"] as String?
        ?: "How renewals work"
}

fun LocaleHolder.countriesUppercaseLabel(): String {
    return c()["global.countries.uppercase"] as String?
        ?: "COUNTRIES"
}

fun LocaleHolder.renewalLabel(): String {
    return c()["global.renewal"] as String?
        ?: "RENEWAL"
}

fun LocaleHolder.ordersSubtitleError(): String {
    return c()["messages.error.orders-subtitle"] as String?
        ?: "Your orders couldn’t be loaded. Please try again later."
}

fun LocaleHolder.relaunchAppButton(): String {
    return c()["offlineMode.offlineBanner.relaunch-app-button"] as String?
        ?: "RELAUNCH APP"
}

fun LocaleHolder.deleteAccountNavigationTitle(): String {
    return c()["scenes.account.deletion.step.two.navigation-title"] as String?
        ?: "Delete Account"
}

fun LocaleHolder.countrySearchRecentSection(): String {
    return c()["scenes.country.search.recent-section"] as String?
        ?: "Recently Visited"
}

fun LocaleHolder.importantTipsNavigationTitle(): String {
    return c()["scenes.important.tips.navigation-title"] as String?
        ?: "Important Tips"
}

fun LocaleHolder.networkListNavigationTitle(): String {
    return c()["scenes.network.list.navigation-title"] as String?
        ?: "Network"
}

fun LocaleHolder.paymentInformationSheetSubtitle(): String {
    return c()["scenes.payment.information.bottom.sheet.subtitle"] as String?
        ?: "You can review your order summary."
}

/**
 * The figure is fixed text, as in the other tutorial strings, and nothing substitutes it at
 * runtime.
 */
fun LocaleHolder.referralTutorialSecondTitle(): String {
    return c()["scenes.referral.tutorial.second-title"] as String?
        ?: "Give US$3 Off"
}

fun LocaleHolder.profileHelpCenterUrl(): String {
    return c()["url.profile.help-center"] as String?
        ?: "https://www.globesim.example/help"
}

/**
 * The amount is inserted exactly as given, so any currency symbol or formatting must already be
 * part of the argument.
 */
fun LocaleHolder.refereeBannerText(amount: String): String {
    return (c()["components.register.referee-banner.v2"] as String?
        ?: "Enjoy {amount} off your first eSIM purchase with the referral code.").replace("{amount}", amount)
}

fun LocaleHolder.apnScreenshotBannerText(): String {
    return c()["components.apn.screenshot.banner-text"] as String?
        ?: "IMPORTANT! Make sure you follow all the steps carefully to guarantee your eSIM works successfully. Minor mistakes may prevent you from accessing data."
}

fun LocaleHolder.ekycExpiredWarning(): String {
    return c()["components.ekyc.warning.expired"] as String?
        ?: "Your documents have expired. Please re-start your identity verification process by submitting your documents."
}

fun LocaleHolder.logoutTitle(): String {
    return c()["components.logout.title"] as String?
        ?: "Are you sure you want to log out?"
}

fun LocaleHolder.planDataVoiceTooltip(): String {
    return c()["components.plan.type.data.voice.tooltip.content"] as String?
        ?: "This eSIM supports data service and comes with a phone number for outgoing and incoming calls."
}

fun LocaleHolder.renewalsIncompatibleDescription(): String {
    return c()["components.renewals.incompatible-dialog.description"] as String?
        ?: "Please add a valid card for renewals — alternative payment methods can’t be used."
}

fun LocaleHolder.coverageLabel(): String {
    return c()["global.coverage"] as String?
        ?: "COVERAGE"
}

fun LocaleHolder.salePriceLabel(): String {
    return c()["global.sale-price"] as String?
        ?: "SALE PRICE"
}

fun LocaleHolder.otpRequiredError(): String {
    // The digit count here is fixed text and is not derived from any configured code length.
    return c()["messages.error.otp-required"] as String?
        ?: "Please enter the 4-digits verification code to continue."
}

fun LocaleHolder.accessDataStepsTitle(): String {
    return c()["offlineMode.scene.accessDataSteps.title"] as String?
        ?: "View Instructions"
}

fun LocaleHolder.deleteAccountResultsText(): String {
    // The fallback uses "\n\n" between bullet items, so it renders as separated paragraphs only
    // where the text view honours line breaks.
    return c()["scenes.account.deletion.step.two.results"] as String?
        ?: "- Your account deletion request will take 7 days to process\n\n- Logging back into your account will cancel the account deletion process\n\n- You will no longer be able to use any Zenvedex you have earned\n\n- Your eSIMs, and any available remaining data on your active packages, will be disabled\n\n- All your personal information will be deleted except the information which must be stored according to our privacy policy\n\n- Once your account deletion request has been processed, your account will no longer be retrievable"
}

fun LocaleHolder.countrySearchRegionalSection(): String {
    return c()["scenes.country.search.regional-section"] as String?
        ?: "Regional"
}

fun LocaleHolder.installationTipsFirstSubtitle(): String {
    return c()["scenes.instalation.tips.first-subtitle"] as String?
        ?: "Make sure your device has a stable internet connection before installing your eSIM. This will help avoid installation errors."
}

fun LocaleHolder.networkUnlockedNavigationTitle(): String {
    return c()["scenes.network.unlocked.navigation-title"] as String?
        ?: "Device Compatibility (Network-Unlocked)"
}

fun LocaleHolder.paymentInformationSheetTitle(): String {
    return c()["scenes.payment.information.bottom.sheet.title"] as String?
        ?: "Order Summary"
}

/**
 * This fixed amount is independent of the amount passed to the referral banner functions, so the
 * two can show different values.
 */
fun LocaleHolder.referralTutorialThirdSubtitle(): String {
    return c()["scenes.referral.tutorial.third-subtitle"] as String?
        ?: "Earn US$3 Zenvedex credit when they apply your referral code and complete their first purchase."
}
