package app.localization

// Extension functions on LocaleHolder that read localized UI strings by key from its map, falling
// back to default English text, and substitute placeholders such as {email} or {number}.
fun LocaleHolder.getRegisterEmailOptIn(): String {
    // Each getter returns the map value for its key when present, otherwise the English default.
    // The result is never null.
    return translations()["components.register.email-optin"] ?: "I'd like to receive promotional emails."
}

fun LocaleHolder.getTabbarProfile(): String {
    return translations()["components.tabbar.profile"] ?: "Profile"
}

fun LocaleHolder.getInternalError(): String {
    return translations()["global.internal-error"] ?: "An unexpected error has occurred."
}

fun LocaleHolder.getCardCvvRequiredError(): String {
    return translations()["messages.error.card-cvv-required"] ?: "CVV is required."
}

fun LocaleHolder.getCreditCardDeletedMessage(): String {
    return translations()["messages.success.credit-card-deleted"] ?: "Your saved card has been successfully deleted."
}

fun LocaleHolder.getCreditCardAliasPlaceholder(): String {
    return translations()["placeholders.text.field.credit-card-alias"] ?: "Card Name"
}

fun LocaleHolder.getUseZenvedexInsufficientInfo(): String {
    // The US$1 minimum appears only in this fallback text. A translation under the key replaces
    // the whole sentence, including the amount.
    return translations()["scenes.apply.code.zenvedex.use-zenvedex-insufficient-info"] ?: "You don’t have enough Zenvedex to use on this purchase. The minimum amount you can use is US$1."
}

fun LocaleHolder.getValidDestinationButton(): String {
    return translations()["scenes.freemium.info.screen.valid-destination-button"] ?: "VIEW VALID DESTINATIONS"
}

fun LocaleHolder.getAsyncEsimFailedSingleTitle(): String {
    return translations()["scenes.my-esims.async-esim.failed-single-title"] ?: "We’re sorry — technical issues affected your eSIM delivery. Your order will automatically be refunded."
}

fun LocaleHolder.getOrganisationJoinButton(): String {
    return translations()["scenes.organisations.button.join"] ?: "JOIN"
}

fun LocaleHolder.getProfileSavedCards(): String {
    return translations()["scenes.profile.saved-cards"] ?: "Saved Cards"
}

fun LocaleHolder.getForgotMessageTitle(): String {
    return translations()["scenes.success.screen.forgot-message-title"] ?: "Your link has been successfully sent."
}

/**
 * The ".v2" suffix is part of the lookup key. A translation stored under the key without it is
 * never read, and the English fallback is used instead.
 */
fun LocaleHolder.getEkycNoAgreementPolicyTip(providerprivacypolicy: String): String {
    // The token is matched case-sensitively as "{providerPrivacyPolicy}", while the parameter name
    // is all lowercase. A translation must spell the token exactly as the code does. If it does
    // not, replace finds nothing and the text is returned without the link text.
    return (translations()["scenes.ekyc.tips.no-agreement-policy.v2"] ?: "By continuing with the identity verification, you agree to the {providerPrivacyPolicy}.").replace("{providerPrivacyPolicy}", providerprivacypolicy)
}

fun LocaleHolder.getDataUsageContactUsPlaceholder(email: String): String {
    // The fallback is used only when the key is absent from the map. A translation that is present
    // is returned and substituted even if it lacks "{email}", in which case the address does not
    // appear.
    return (translations()["components.data.usage.contact-us-text-placeholder"] ?: "Please email {email} to know about data usage or chat with a live agent.").replace("{email}", email)
}

fun LocaleHolder.getEkycDefaultInfo(): String {
    return translations()["components.additional.info-ekyc-default"] ?: "Standard"
}

fun LocaleHolder.getDataUsageEmailSupportButton(): String {
    return translations()["components.data.usage.email-support-button"] ?: "EMAIL SUPPORT"
}

fun LocaleHolder.getInstallationTutorialAction(): String {
    return translations()["components.installation.action.sheet.tutorial"] ?: "Show Onboarding Tutorial"
}

fun LocaleHolder.getOrderCompletedAsyncEsimSubtitle(): String {
    return translations()["components.order.completed.footer.async-esim-subtitle"] ?: "Your eSIM is on the way — when it’s delivered, open the details and follow the instructions to install."
}

fun LocaleHolder.getRegisterHaveReferralCode(): String {
    return translations()["components.register.have-referral-code"] ?: "Do you have a referral or voucher code?"
}

fun LocaleHolder.getTabbarStore(): String {
    return translations()["components.tabbar.store"] ?: "Store"
}

fun LocaleHolder.getLearnMore(): String {
    return translations()["global.learn-more"] ?: "Learn More"
}

fun LocaleHolder.getCardExpireDateRequiredError(): String {
    return translations()["messages.error.card-expire-date-required"] ?: "Expiration Date is required."
}

fun LocaleHolder.getCreditCardUpdatedMessage(): String {
    return translations()["messages.success.credit-card-updated"] ?: "Your saved card has been updated successfully."
}

fun LocaleHolder.getCreditCardCvvPlaceholder(): String {
    return translations()["placeholders.text.field.credit-card-cvv"] ?: "CVV"
}

fun LocaleHolder.getUseZenvedexSubtitleError(): String {
    return translations()["scenes.apply.code.zenvedex.use-zenvedex-subtitle-error"] ?: "Your Zenvedex amount couldn’t be loaded. Please try again later."
}

fun LocaleHolder.getIdentityAuthDescriptionTitle(): String {
    // The key ends in ".v2", as does the subtitle key below, so both are looked up under their
    // versioned names.
    return translations()["scenes.identity.authentication.description-title.v2"] ?: "Data security and privacy"
}

fun LocaleHolder.getAsyncEsimInProgressSubtitle(): String {
    return translations()["scenes.my-esims.async-esim.inprogress-subtitle"] ?: "It may take a moment – we’ll email you when it’s ready. You can refresh to check the status."
}

fun LocaleHolder.getOrganisationLeaveButton(): String {
    return translations()["scenes.organisations.button.leave"] ?: "LEAVE"
}

fun LocaleHolder.getProfileShare(): String {
    return translations()["scenes.profile.share"] ?: "Share with Friends"
}

fun LocaleHolder.getForgotTitle(): String {
    return translations()["scenes.success.screen.forgot-title"] ?: "Forgot Password"
}

fun LocaleHolder.getIdentityAuthDescriptionSubtitle(gotohelpcenter: String): String {
    // The argument is meant to be spliced into the middle of a sentence, which is why
    // getIdentityGoToHelpCenter returns a lowercase phrase. Passing that phrase gives "...identity
    // verification providers, go to our Help Center." The token "{goToHelpCenter}" is camelCase
    // and must appear in the translation exactly like this to be substituted.
    return (translations()["scenes.identity.authentication.description-subtitle.v2"] ?: "Roamly works with third-party services that maintain the highest levels of compliance and encryption when processing your data. To learn more about eKYC and our identity verification providers, {goToHelpCenter}.").replace("{goToHelpCenter}", gotohelpcenter)
}

fun LocaleHolder.getDataUsageDialText(number: String): String {
    // replace substitutes every occurrence of "{number}", so a translation may repeat the token.
    // With "*100#" the fallback reads: Please dial "*100#" to learn your data usage.
    return (translations()["components.data.usage.dial-text"] ?: "Please dial \"{number}\" to learn your data usage.").replace("{number}", number)
}

fun LocaleHolder.getEkycOneTimeInfo(): String {
    return translations()["components.additional.info-ekyc-one-time"] ?: "Temporary"
}

fun LocaleHolder.getLowDataAllowButton(): String {
    return translations()["components.data.usage.low-data-allow-button"] ?: "ALLOW"
}

fun LocaleHolder.getApnBannerSettingsButton(): String {
    return translations()["components.installation.apn.banner.settings-button"] ?: "OPEN APN SETTINGS"
}

fun LocaleHolder.getOrderCompletedAsyncEsimTitle(): String {
    return translations()["components.order.completed.footer.async-esim-title"] ?: "Ready to use your eSIM?"
}

fun LocaleHolder.getRegisterRefereeBanner(): String {
    // The US$3 amount is fixed in the fallback text and does not come from any parameter.
    return translations()["components.register.referee-banner"] ?: "Enjoy US$3 off your first eSIM purchase with the referral code."
}

fun LocaleHolder.getTooltipGotItButton(): String {
    return translations()["components.tooltip.got-it-button"] ?: "OK, GOT IT"
}

fun LocaleHolder.getMinutesUnit(): String {
    return translations()["global.minutes"] ?: "Mins"
}

fun LocaleHolder.getCardNameRequiredError(): String {
    return translations()["messages.error.card-name-required"] ?: "Name on Card is required."
}

fun LocaleHolder.getCurrencyChangedMessage(): String {
    return translations()["messages.success.currency-changed"] ?: "Currency successfully updated."
}

fun LocaleHolder.getCreditCardExpirationPlaceholder(): String {
    return translations()["placeholders.text.field.credit-card-expiration-date"] ?: "Expiration Date"
}

fun LocaleHolder.getUseZenvedexTitle(): String {
    return translations()["scenes.apply.code.zenvedex.use-zenvedex-title"] ?: "Use Zenvedex"
}

fun LocaleHolder.getIdentityDriverLicense(): String {
    return translations()["scenes.identity.authentication.driver-license"] ?: "Driver License"
}

fun LocaleHolder.getAsyncEsimInProgressTitle(): String {
    return translations()["scenes.my-esims.async-esim.inprogress-title"] ?: "DELIVERING YOUR eSIM"
}

fun LocaleHolder.getOrganisationVerifyWithPinButton(): String {
    return translations()["scenes.organisations.button.verify-with-pin"] ?: "VERIFY ACCOUNT"
}

fun LocaleHolder.getReferralCopyTitle(): String {
    return translations()["scenes.referral.copy-title"] ?: "YOUR REFERRAL CODE"
}

fun LocaleHolder.getResetCtaButton(): String {
    return translations()["scenes.success.screen.reset-cta-button"] ?: "LOG IN"
}

fun LocaleHolder.getActivationDateWarning(date: String): String {
    // The date is inserted as the caller formats it. Locale-specific date formatting has to happen
    // before this call.
    return (translations()["scenes.my.esims.activation-date-warning"] ?: "Please note, you must activate your purchased eSIM by {date}.").replace("{date}", date)
}

/**
 * The two replacements run in order, so any "{number}" inside the message argument is also
 * replaced by the number. For example, message "BAL {number}" with number "123" gives "Please send
 * "BAL 123" to "123" to learn your data usage." Swapping the calls changes this only for a number
 * that contains "{message}".
 */
fun LocaleHolder.getDataUsageSmsText(message: String, number: String): String {
    return (translations()["components.data.usage.sms-text"] ?: "Please send \"{message}\" to \"{number}\" to learn your data usage.").replace("{message}", message).replace("{number}", number)
}

fun LocaleHolder.getEkycRestrictionInfo(): String {
    return translations()["components.additional.info-ekyc-restriction"] ?: "eKYC DOCUMENT RESTRICTIONS"
}

fun LocaleHolder.getLowDataNotificationNotAllowed(): String {
    return translations()["components.data.usage.low-data-notification-not-allowed"] ?: "Your push notification permission is currently disabled. Allow notifications to be notified when the remaining data is low, or your package is about to expire."
}

fun LocaleHolder.getApnBannerSubtitle(): String {
    return translations()["components.installation.apn.banner-subtitle"] ?: "To connect between a cellular network and the internet, you must manually add the APN in your device settings. Copy the code listed under \"APN\" below. Open the APN settings and paste the code to add the APN."
}

fun LocaleHolder.getOrderCompletedAsyncTopupSubtitle(): String {
    return translations()["components.order.completed.footer.async-topup-subtitle"] ?: "Your top-up will activate when your package expires or runs out. You don’t need to reinstall your eSIM — please don’t delete it from your device."
}

fun LocaleHolder.getRegisterSeparatorText(): String {
    // The key keeps the spelling "seperator-text". Correcting it here would stop the stored
    // translation from being found.
    return translations()["components.register.seperator-text"] ?: "OR SIGN UP WITH"
}

fun LocaleHolder.getUnlimitedCallsLabel2(): String {
    // This reads "components.usage.unlimited-calls". The fallback uses "MINS", to match the
    // minutes wording of getMinutesUnit, rather than "CALLS".
    return translations()["components.usage.unlimited-calls"] ?: "UNLIMITED MINS"
}

fun LocaleHolder.getMultipleApnLink(): String {
    return translations()["global.multiple-apn"] ?: "Check Available APNs"
}

fun LocaleHolder.getCardNumberInvalidError(): String {
    return translations()["messages.error.card-number-invalid"] ?: "Please enter a valid card number."
}

fun LocaleHolder.getDirectResultSuccessMessage(): String {
    return translations()["messages.success.direct-result-success"] ?: "Your eSIM has been successfully installed."
}

fun LocaleHolder.getCreditCardNamePlaceholder(): String {
    return translations()["placeholders.text.field.credit-card-name"] ?: "Name on Card"
}

fun LocaleHolder.getAuthLoginTab(): String {
    return translations()["scenes.auth.login-tab"] ?: "Login"
}

fun LocaleHolder.getIdentityAuthExpired(): String {
    return translations()["scenes.identity.authentication.expired"] ?: "EXPIRED"
}

fun LocaleHolder.getAsyncTopupDelayedSubtitle(): String {
    return translations()["scenes.my.esims.async-topup.delayed-subtitle"] ?: "Your top-up is on the way — it should be delivered within an hour. We will email you once it’s ready."
}

fun LocaleHolder.getJoinOrganisationDescription(): String {
    return translations()["scenes.organisations.join-new-organisation.description"] ?: "Received an invite from your organization? Enter your organization email to verify your account."
}

fun LocaleHolder.getReferralEarningsFailedToLoad(): String {
    return translations()["scenes.referral.earnings.failed-to-load"] ?: "Your rewards couldn’t be loaded."
}

fun LocaleHolder.getResetMessageDescription(): String {
    return translations()["scenes.success.screen.reset-message-description"] ?: "You can log in with your new password now."
}

/**
 * This is the multiple-eSIM variant. For a single failure use getAsyncEsimFailedSingleTitle, which
 * takes no count.
 */
fun LocaleHolder.getAsyncEsimFailedMultipleTitle(number: String): String {
    // The number is passed as a String and inserted as-is, with no plural handling. With "3" the
    // fallback reads "...your delivery of 3 eSIMs."
    return (translations()["scenes.my-esims.async-esim.failed-multiple-title"] ?: "We’re sorry — technical issues affected your delivery of {number} eSIMs. Your orders will automatically be refunded.").replace("{number}", number)
}

fun LocaleHolder.getDataUsageVoiceTextDialText(number: String): String {
    // This is the same dial pattern as getDataUsageDialText, but under a separate key whose
    // wording also covers calls and texts.
    return (translations()["components.data.usage.voice-text-dial-text"] ?: "Please dial \"{number}\" to know about data, calls and texts usage.").replace("{number}", number)
}

fun LocaleHolder.getEkycDefaultTooltip(): String {
    return translations()["components.additional.info-ekyc-tooltip-default"] ?: "A Standard eKYC check means that once your documents are verified, you will be able to purchase this eSIM until the expiration date of your documents."
}

fun LocaleHolder.getLowDataNotificationNotSupported(): String {
    return translations()["components.data.usage.low-data-notification-not-supported"] ?: "We're sorry, this eSIM does not support notifications. You won't be able to receive any notifications when the remaining data is low, or your package is about to expire."
}

fun LocaleHolder.getApnBannerTitle(): String {
    return translations()["components.installation.apn.banner-title"] ?: "Create new APN"
}

fun LocaleHolder.getOrderCompletedAsyncTopupTitle(): String {
    return translations()["components.order.completed.footer.async-topup-title"] ?: "Ready to use your top-up?"
}

fun LocaleHolder.getRegisterSignupButton(): String {
    return translations()["components.register.signup-button"] ?: "AGREE AND SIGN UP"
}

fun LocaleHolder.getUnlimitedTextsLabel(): String {
    return translations()["components.usage.unlimited-texts"] ?: "UNLIMITED TEXTS"
}

fun LocaleHolder.getMultipleNetworkLink(): String {
    return translations()["global.multiple-network"] ?: "Check Available Networks"
}

fun LocaleHolder.getCardNumberRequiredError(): String {
    return translations()["messages.error.card-number-required"] ?: "Card Number is required."
}

fun LocaleHolder.getEmailChangeMessage(): String {
    return translations()["messages.success.email-change"] ?: "Your email has been successfully changed."
}

fun LocaleHolder.getCreditCardNumberPlaceholder(): String {
    return translations()["placeholders.text.field.credit-card-number"] ?: "Card Number"
}

fun LocaleHolder.getAuthRegisterTab(): String {
    return translations()["scenes.auth.register-tab"] ?: "Signup"
}

fun LocaleHolder.getIdentityGoToHelpCenter(): String {
    // The phrase starts lowercase because it is inserted into the subtitle sentence rather than
    // shown on its own.
    return translations()["scenes.identity.authentication.go-to-help-center.v2"] ?: "go to our Help Center"
}

fun LocaleHolder.getAsyncTopupDelayedTitle(): String {
    return translations()["scenes.my.esims.async-topup.delayed-title"] ?: "Your top-up delivery is delayed"
}

fun LocaleHolder.getJoinOrganisationHint(): String {
    return translations()["scenes.organisations.join-new-organisation.hint"] ?: "By connecting your account, joined organizations can manage eSIM packages they assign to you."
}
