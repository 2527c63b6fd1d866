package app.localization

// This file is one section of a larger set of localized string accessors. Each extension
// function on LocaleHolder looks up a translated string by key and falls back to the
// built-in English text when no translation is present, filling in named placeholders.

fun LocaleHolder.getZenvedexInsufficientSubtitle(amount: String): String {
    // The cast only tolerates a missing key or a null value, which both fall back to English. Any
    // other non-String value under this key throws ClassCastException at runtime. The same holds
    // for every accessor in this file.
    val localized = translations()["scenes.apply.code.zenvedex.use-zenvedex-subtitle-insufficient"] as String?
    val template = localized ?: "You have a total of {amount} Zenvedex on your wallet."
    // replace substitutes every occurrence of the token, not just the first. If a translation
    // omits "{amount}", the amount silently disappears from the text and no error is raised.
    return template.replace("{amount}", amount)
}

/**
 * Placeholder accessors follow one order: look up the key, pick the translation or the English
 * fallback, then substitute the arguments. Substitution must come after the fallback choice so
 * both sources get filled.
 */
fun LocaleHolder.getYouAreInvitedBanner(organization: String): String {
    // An empty string stored under this key is not null, so it is returned as the template and the
    // English fallback is skipped. The same applies to every key here.
    val localized = translations()["components.banners.you-are-invited"] as String?
    val template = localized ?: "You\u2019re invited! Join {organization} now."
    return template.replace("{organization}", organization)
}

/**
 * Accessors without placeholders return the translation untouched. Any braces in the translated
 * text pass through literally.
 */
fun LocaleHolder.getRestoreAction(): String {
    val localized = translations()["components.action.sheet.restore"] as String?
    return localized ?: "Restore"
}

fun LocaleHolder.getChoosePaymentMethodSubtitle(): String {
    val localized = translations()["components.choose.payment.method.subtitle"] as String?
    return localized ?: "You can choose or change the payment method to complete your order."
}

fun LocaleHolder.getOneTimeExpiredTooltip(): String {
    val localized = translations()["components.identity.authentication.tooltip.one-time-expired"] as String?
    return localized ?: "Your documents have expired. Please re-start your identity verification process by submitting your documents."
}

fun LocaleHolder.getNotificationContinueButton(): String {
    val localized = translations()["components.notification.permission.dialog.continue-button"] as String?
    return localized ?: "CONTINUE"
}

fun LocaleHolder.getRedeemCodeButton(): String {
    val localized = translations()["components.redeem.code.positive-button"] as String?
    return localized ?: "REDEEM"
}

fun LocaleHolder.getWhatsAppError(): String {
    val localized = translations()["components.support.popup.row.whatsapp-error"] as String?
    return localized ?: "WhatsApp is not installed. Please use the in-app chat."
}

fun LocaleHolder.getExpiry(): String {
    val localized = translations()["global.expiry"] as String?
    return localized ?: "EXPIRY"
}

fun LocaleHolder.getSmdpCodeCopiedMessage(): String {
    val localized = translations()["installation.smdp.activation.code.copied"] as String?
    return localized ?: "SM-DP+ Address & Activation Code has been successfully copied."
}

fun LocaleHolder.getAccountUpdatedMessage(): String {
    val localized = translations()["messages.success.account-informations-updated"] as String?
    return localized ?: "Your account information has been successfully updated."
}

fun LocaleHolder.getSearchLanguagePlaceholder(): String {
    val localized = translations()["placeholders.search.bar.language"] as String?
    return localized ?: "Language"
}

fun LocaleHolder.getApplyCodeTitle(): String {
    val localized = translations()["scenes.apply.code.zenvedex.apply-code-title"] as String?
    return localized ?: "Apply Code"
}

fun LocaleHolder.getFreemiumSecondSubtitle(): String {
    val localized = translations()["scenes.freemium.info.screen.second-subtitle"] as String?
    return localized ?: "Voyalink offers eSIMs for 200+ countries and regions. Please note, free eSIM packages may slightly differ based on your selected destination."
}

fun LocaleHolder.getArchivedEsimsEmptySubtitle(): String {
    val localized = translations()["scenes.my.esims.archived-empty-subtitle"] as String?
    return localized ?: "When you archive your eSIM, you\u2019ll see your archived eSIM details here."
}

fun LocaleHolder.getOrdersNavigationTitle(): String {
    val localized = translations()["scenes.orders.navigation-title"] as String?
    return localized ?: "Orders"
}

fun LocaleHolder.getProfileMoreInfo(): String {
    val localized = translations()["scenes.profile.more-info"] as String?
    return localized ?: "More Info"
}

fun LocaleHolder.getRegionalTab(): String {
    val localized = translations()["scenes.store.regional-tab"] as String?
    return localized ?: "Regional eSIMs"
}

/**
 * The parameter is named ekycduration, but the token is matched case-sensitively as
 * "{eKycDuration}". Translations must spell the token exactly that way or the duration is dropped.
 */
fun LocaleHolder.getEkycExpiresInHour(ekycduration: String): String {
    val localized = translations()["scenes.ekyc.detail.expires-in-hour"] as String?
    val template = localized ?: "EXPIRES IN {eKycDuration} HOUR"
    // The duration is inserted verbatim. For example, "2" gives "EXPIRES IN 2 HOUR", and no plural
    // handling happens here.
    return template.replace("{eKycDuration}", ekycduration)
}

/**
 * The learnmore argument is appended wherever "{learnMore}" sits in the template. The token's
 * capitalisation differs from the parameter name and must match exactly.
 */
fun LocaleHolder.getCardSecurityFirstDescription(learnmore: String): String {
    val localized = translations()["components.card.security.information.first-description"] as String?
    val template = localized ?: "Stripe has been audited by a PCI-certified auditor and is certified to PCI Service Provider Level 1. This is the most stringent level of certification available in the payments industry. {learnMore}"
    return template.replace("{learnMore}", learnmore)
}

fun LocaleHolder.getActivationPolicyFirstUsage(): String {
    val localized = translations()["components.activation.policy.first-usage"] as String?
    return localized ?: "The validity period starts when the eSIM connects to a mobile network in its coverage area. If you install the eSIM outside of the coverage area, you can connect to a network when you arrive."
}

fun LocaleHolder.getChoosePaymentMethodTitle(): String {
    val localized = translations()["components.choose.payment.method.title"] as String?
    return localized ?: "Choose Payment Method"
}

fun LocaleHolder.getInstallationActionSheetTitle(): String {
    val localized = translations()["components.installation.action.sheet.esim-action-title"] as String?
    return localized ?: "What would you like to do about the eSIM installation and accessing data process?"
}

fun LocaleHolder.getNotificationPermissionHeadTitle(): String {
    val localized = translations()["components.notification.permission.dialog.head-title"] as String?
    return localized ?: "Enable notifications from Voyalink"
}

fun LocaleHolder.getReferralBannerContent(): String {
    // The amount in this fallback is fixed text. Translations carry their own figures, and no
    // value is substituted.
    val localized = translations()["components.referral.banner.content"] as String?
    return localized ?: "Give US$3 to every friend that tries Voyalink. Invite friends now."
}

fun LocaleHolder.getWhatsAppTitle(): String {
    val localized = translations()["components.support.popup.row.whatsapp-title"] as String?
    return localized ?: "WhatsApp"
}

fun LocaleHolder.getFinishedStatus(): String {
    val localized = translations()["global.finished"] as String?
    return localized ?: "FINISHED"
}

fun LocaleHolder.getAgreementNotCheckedError(): String {
    val localized = translations()["messages.error.agreement-not-checked"] as String?
    return localized ?: "Please agree to all the terms and conditions to complete your order."
}

fun LocaleHolder.getApnCopiedMessage(): String {
    val localized = translations()["messages.success.apn-copied"] as String?
    return localized ?: "APN has been successfully copied."
}

fun LocaleHolder.getSearchStorePlaceholder(): String {
    val localized = translations()["placeholders.search.bar.store"] as String?
    return localized ?: "Search data packs for 200+ countries and regions"
}

fun LocaleHolder.getApplyCodeNavigationTitle(): String {
    val localized = translations()["scenes.apply.code.zenvedex.navigation-title"] as String?
    return localized ?: "Apply Code / Use Zenvedex"
}

fun LocaleHolder.getFreemiumSecondTitle(): String {
    val localized = translations()["scenes.freemium.info.screen.second-title"] as String?
    return localized ?: "Choose your destination"
}

/**
 * This reads the archived-empty-title key. The trailing 2 in the function name does not appear in
 * the key.
 */
fun LocaleHolder.getArchivedEsimsEmptyTitle2(): String {
    val localized = translations()["scenes.my.esims.archived-empty-title"] as String?
    return localized ?: "You don't have any archived eSIMs yet."
}

fun LocaleHolder.getOrdersRenewal(): String {
    val localized = translations()["scenes.orders.renewal"] as String?
    return localized ?: "Renewal"
}

/**
 * This returns the same English fallback as getOrdersNavigationTitle. The two use different keys,
 * though, so translations may diverge.
 */
fun LocaleHolder.getProfileOrders(): String {
    val localized = translations()["scenes.profile.orders"] as String?
    return localized ?: "Orders"
}

fun LocaleHolder.getRegionsTitle(): String {
    val localized = translations()["scenes.store.regions-title"] as String?
    return localized ?: "Regions"
}

/**
 * Same token as the hour variant, but a separate key, so each unit can be translated
 * independently.
 */
fun LocaleHolder.getEkycExpiresInMinutes(ekycduration: String): String {
    val localized = translations()["scenes.ekyc.detail.expires-in-minutes"] as String?
    val template = localized ?: "EXPIRES IN {eKycDuration} MINUTES"
    return template.replace("{eKycDuration}", ekycduration)
}

/**
 * The learnmore text replaces "{learnMore}". It is usually the trailing sentence, but translations
 * may move it anywhere.
 */
fun LocaleHolder.getNetworkUnlockedDeviceNotice(learnmore: String): String {
    val localized = translations()["components.checkout.network-unlocked-device"] as String?
    val template = localized ?: "Before completing this order, please confirm your device is eSIM compatible and network-unlocked. {learnMore}"
    return template.replace("{learnMore}", learnmore)
}

fun LocaleHolder.getActivationPolicyInstall(): String {
    val localized = translations()["components.activation.policy.install"] as String?
    return localized ?: "The validity period starts as soon as the eSIM is installed on a device, even outside of its coverage area. If you install your eSIM outside of its coverage area, the validity period will begin before it can connect to a network."
}

fun LocaleHolder.getDataRoamingTooltip(): String {
    val localized = translations()["components.data.roaming.tooltip.content"] as String?
    return localized ?: "Make sure to turn data roaming on for your eSIM line. You'll have access to the data plan you've purchased. IMPORTANT: Make sure to turn data roaming off on your PRIMARY LINE. You'll avoid roaming charges from your primary carrier."
}

fun LocaleHolder.getInstallationFeedbackTitle(): String {
    val localized = translations()["components.installation.action.sheet.feedback"] as String?
    return localized ?: "Rate Your Experience"
}

fun LocaleHolder.getNotificationPermissionSubtitle(): String {
    val localized = translations()["components.notification.permission.dialog.sub-title"] as String?
    return localized ?: "We\u2019ll only send notifications that improve your app experience, like when you\u2019re running out of data or for important updates."
}

fun LocaleHolder.getReferralEnrollFailTitle(): String {
    val localized = translations()["components.referral.enroll.fail-title"] as String?
    return localized ?: "We're sorry, something went wrong while your referral code was being generated. Please try again later."
}

fun LocaleHolder.getSupportPopupTitle(): String {
    val localized = translations()["components.support.popup.title"] as String?
    return localized ?: "Choose your preferred channel to get help from the Voyalink support team."
}

fun LocaleHolder.getGotItButton(): String {
    val localized = translations()["global.got-it"] as String?
    return localized ?: "OK, GOT IT"
}

fun LocaleHolder.getArchivedSimsErrorSubtitle(): String {
    val localized = translations()["messages.error.archived-sims-subtitle"] as String?
    return localized ?: "Your archived eSIMs couldn't be loaded. Please try again later."
}

fun LocaleHolder.getConfirmationCodeCopiedMessage(): String {
    val localized = translations()["messages.success.confirmation-code-copied"] as String?
    return localized ?: "Confirmation Code has been successfully copied."
}

fun LocaleHolder.getAccountDeletionMessagePlaceholder(): String {
    val localized = translations()["placeholders.text.field.account-deletion-message"] as String?
    return localized ?: "Additional Comments"
}

fun LocaleHolder.getZenvedexSeparatorText(): String {
    // The key is matched character for character against the translation table. Changing its
    // spelling here stops translated text from being found and leaves only the English fallback.
    val localized = translations()["scenes.apply.code.zenvedex.seperator-text"] as String?
    return localized ?: "OR USE ZENVEDEX"
}

fun LocaleHolder.getFreemiumThirdSubtitle(): String {
    val localized = translations()["scenes.freemium.info.screen.third-subtitle"] as String?
    return localized ?: "Complete the checkout process to receive your free eSIM and get connected. If you need more data, you can easily purchase a top-up package from My eSIMs."
}

fun LocaleHolder.getArchivedEsimsTab(): String {
    val localized = translations()["scenes.my.esims.archived-tab"] as String?
    return localized ?: "Archived eSIMs"
}

fun LocaleHolder.getOrdersTopUp(): String {
    val localized = translations()["scenes.orders.topup"] as String?
    return localized ?: "Top-up"
}

fun LocaleHolder.getProfileRateApp(): String {
    val localized = translations()["scenes.profile.rate"] as String?
    return localized ?: "Rate App"
}

/**
 * The fallback matches getGotItButton but is read from its own key. Translating one does not
 * affect the other.
 */
fun LocaleHolder.getForgotSuccessButton(): String {
    val localized = translations()["scenes.success.screen.forgot-cta-button"] as String?
    return localized ?: "OK, GOT IT"
}

/**
 * The two substitutions run in sequence on the same string. If providerprivacypolicy itself
 * contains "{operatorPrivacyPolicy}", the second replace also rewrites that inserted text.
 */
fun LocaleHolder.getEkycAgreementCheckboxPolicy(providerprivacypolicy: String, operatorprivacypolicy: String): String {
    val localized = translations()["scenes.ekyc.tips.agreement-checkbox-policy.v2"] as String?
    val template = localized ?: "By continuing with the identity verification, I agree to the {providerPrivacyPolicy} and {operatorPrivacyPolicy}."
    // Provider first, then operator. Swapping the order changes the result only when one argument
    // contains the other's token.
    return template.replace("{providerPrivacyPolicy}", providerprivacypolicy)
        .replace("{operatorPrivacyPolicy}", operatorprivacypolicy)
}

/**
 * The term argument is substituted before privacy. Text inside term that contains "{privacy}"
 * would be replaced as well.
 */
fun LocaleHolder.getCheckoutTermsAgreement(term: String, privacy: String): String {
    val localized = translations()["components.checkout.terms"] as String?
    val template = localized ?: "By completing the order, you agree to our {term} and {privacy}."
    // For example, term "Terms" and privacy "Policy" give "By completing the order, you agree to
    // our Terms and Policy." with the English fallback.
    return template.replace("{term}", term)
        .replace("{privacy}", privacy)
}

fun LocaleHolder.getAddVoucherSubtitle(): String {
    val localized = translations()["components.add.voucher.subtitle"] as String?
    return localized ?: "Please enter your voucher code to redeem."
}

fun LocaleHolder.getDialNumberButton(): String {
    val localized = translations()["components.data.usage.dial-number-button"] as String?
    return localized ?: "DIAL NUMBER"
}

fun LocaleHolder.getInstallationScreenshotAction(): String {
    val localized = translations()["components.installation.action.sheet.screenshot"] as String?
    return localized ?: "Save a Screenshot"
}

fun LocaleHolder.getNotificationSettingsButton(): String {
    val localized = translations()["components.notification.permission.positive-button"] as String?
    return localized ?: "GO TO SETTINGS"
}

fun LocaleHolder.getRegisterButton(): String {
    val localized = translations()["components.register.cta-button"] as String?
    return localized ?: "SIGN UP"
}

fun LocaleHolder.getMyEsimsTabTitle(): String {
    val localized = translations()["components.tabbar.my-esims"] as String?
    return localized ?: "My eSIMs"
}

fun LocaleHolder.getIccidLabel(): String {
    val localized = translations()["global.iccid"] as String?
    return localized ?: "ICCID NUMBER"
}

fun LocaleHolder.getBirthdayRequiredError(): String {
    val localized = translations()["messages.error.birthday-required"] as String?
    return localized ?: "Birthdate is required."
}

fun LocaleHolder.getCreditCardAddedMessage(): String {
    val localized = translations()["messages.success.credit-card-added"] as String?
    return localized ?: "Your card has been added successfully."
}

fun LocaleHolder.getCodePlaceholder(): String {
    val localized = translations()["placeholders.text.field.code"] as String?
    return localized ?: "Code"
}

fun LocaleHolder.getZenvedexUseButton(): String {
    val localized = translations()["scenes.apply.code.zenvedex.use"] as String?
    return localized ?: "USE"
}

fun LocaleHolder.getFreemiumThirdTitle(): String {
    val localized = translations()["scenes.freemium.info.screen.third-title"] as String?
    return localized ?: "Select the Free Welcome eSIM"
}

fun LocaleHolder.getEsimDelayedSubtitle(): String {
    // Unicode escapes keep the typographic dash and apostrophe in the fallback. Replacing them
    // with ASCII changes the displayed text.
    val localized = translations()["scenes.my-esims.async-esim.delayed-subtitle"] as String?
    return localized ?: "Your eSIM is on the way \u2014 it should be delivered within an hour. We will email you once it\u2019s ready."
}

fun LocaleHolder.getActiveOrganisationsTitle(): String {
    val localized = translations()["scenes.organisations.active-organisation.title"] as String?
    return localized ?: "Active organizations"
}

fun LocaleHolder.getProfileReferral(): String {
    val localized = translations()["scenes.profile.referral"] as String?
    return localized ?: "Refer & Earn"
}

fun LocaleHolder.getForgotMessageDescription(): String {
    val localized = translations()["scenes.success.screen.forgot-message-description"] as String?
    return localized ?: "If an account exists for the provided email, we\u2019ll send instructions to reset the password."
}

/**
 * This accessor uses a key separate from the checkbox variant. The two differ only in "you" versus
 * "I", so editing one does not change the other.
 */
fun LocaleHolder.getEkycAgreementPolicy(providerprivacypolicy: String, operatorprivacypolicy: String): String {
    val localized = translations()["scenes.ekyc.tips.agreement-policy.v2"] as String?
    val template = localized ?: "By continuing with the identity verification, you agree to the {providerPrivacyPolicy} and {operatorPrivacyPolicy}."
    return template.replace("{providerPrivacyPolicy}", providerprivacypolicy)
        .replace("{operatorPrivacyPolicy}", operatorprivacypolicy)
}

/**
 * The email is inserted as plain text, and every "{email}" occurrence receives the same value.
 */
fun LocaleHolder.getDataCallsContactPlaceholder(email: String): String {
    val localized = translations()["components.data-calls-texts.usage.contact-us-text-placeholder"] as String?
    val template = localized ?: "Please email {email} to know about data, calls and texts usage or chat with a live agent."
    return template.replace("{email}", email)
}

fun LocaleHolder.getAddVoucherTitle(): String {
    val localized = translations()["components.add.voucher.title"] as String?
    return localized ?: "Redeem Voucher"
}

fun LocaleHolder.getNoDataMessage(): String {
    val localized = translations()["components.data.usage.dont-have-data"] as String?
    return localized ?: "You don\u2019t have any current data yet."
}

fun LocaleHolder.getInstallationTipsAction(): String {
    val localized = translations()["components.installation.action.sheet.tips"] as String?
    return localized ?: "Visit Important Tips"
}

fun LocaleHolder.getNotificationPermissionPromptTitle(): String {
    val localized = translations()["components.notification.permission.title"] as String?
    return localized ?: "You must turn on app permissions for notifications."
}
