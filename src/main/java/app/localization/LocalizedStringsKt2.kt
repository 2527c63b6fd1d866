package app.localization

// Each top-level extension on LocaleHolder reads one localized string by key, falls back
// to a default English text when the key is missing, and fills in placeholders.
fun LocaleHolder.formatZenvedexExpiryTooltip(cashbackrate: String, date: String): String {
    // Placeholder names are case-sensitive: the caller passes cashbackrate, but the text must
    // contain "{cashbackRate}" with a capital R. A translation that spells it differently is
    // returned with the braces left in place. Every occurrence of a placeholder is replaced, not
    // only the first.
    return (map["components.loyaty.current.tier.tooltip-text-expiration"]
        ?: "You receive {cashbackRate}% of every purchase amount in Zenvedex \u2014\u00a0you can use it toward purchases.\n\nYour Zenvedex balance expires on {date} at 00:00 UTC. Each time you make a purchase, the expiration date will reset by one year \u2014 this includes purchases with Zenvedex. If your Zenvedex balance expires, your membership status will not be affected.\n\nZenvedex is marked against USD ($) using a third-party service. When using a different currency, your Zenvedex balance will convert based on the current exchange rate.")
        .replace("{cashbackRate}", cashbackrate)
        .replace("{date}", date)
}
/**
 * The fallback applies only when the key is absent from map. A key that is present with an empty
 * value returns that empty string, not the English default.
 */
val LocaleHolder.zenvedexRewardsTitle: String
    get() = map["components.calralia.dialog.zenvedex-rewards-title"] ?: "Card saved, Zenvedex earned"
/**
 * deleteCardPositiveButton, deleteEsimButton and deleteOrderButton all default to "DELETE", but
 * they read separate keys. A locale can translate each one differently, so they should not be
 * merged.
 */
val LocaleHolder.deleteCardPositiveButton: String
    get() = map["components.delete.card.positive-button"] ?: "DELETE"
val LocaleHolder.wellaNixEsimTip: String
    get() = map["components.installation.tool.tip.direct-install-esim"] ?: "It's time to start your eSIM installation process."
val LocaleHolder.activatePackageButton: String
    get() = map["components.package.activate.positive-button"] ?: "ACTIVATE"
val LocaleHolder.managePaymentButton: String
    get() = map["components.renewals.button.payment"] ?: "MANAGE PAYMENT"
val LocaleHolder.callingCreditLabel: String
    get() = map["global.calling-credit"] ?: "CALLING CREDIT"
val LocaleHolder.phoneNumberLabel: String
    get() = map["global.phone-number"] ?: "PHONE NUMBER"
val LocaleHolder.discountReferralCodeRequiredError: String
    get() = map["messages.error.discount-referral-code-required"] ?: "Code field is required."
val LocaleHolder.phoneCopiedMessage: String
    get() = map["messages.success.phone-copied"] ?: "Your phone number has been successfully copied."
val LocaleHolder.passwordPlaceholder: String
    get() = map["placeholders.text.field.password"] ?: "Password"
val LocaleHolder.deviceLanguageLabel: String
    get() = map["scenes.change.language.device-language"] ?: "Device Language"
/**
 * The key spells "verifiying" this way on purpose. It must match the stored key exactly, or the
 * lookup misses and only the English default is shown.
 */
val LocaleHolder.verifyingText: String
    get() = map["scenes.identity.authentication.verifiying"] ?: "VERIFYING..."
val LocaleHolder.freemiumEsimsEmptySubtitle: String
    get() = map["scenes.my.esims.freemium-empty-subtitle"] ?: "Your first eSIM package is on us. Choose from multiple countries and regions around the world."
val LocaleHolder.buyNowButton: String
    get() = map["scenes.package.detail.cta-button-buy"] ?: "BUY NOW"
val LocaleHolder.messengerShareLabel: String
    get() = map["scenes.referral.share-messenger"] ?: "Messenger"
val LocaleHolder.loyaltySecondTitle: String
    get() = map["scenes.tutorial.loyalty-second-title"] ?: "Unlock new cashback rewards at each level to earn more Zenvedex."
fun LocaleHolder.formatReferralShareText(referralcode: String, url: String): String {
    // The key has no version suffix, while formatReferralShareTextV2 reads
    // "scenes.referral.share-text.v2". Both must stay separate keys because their placeholders
    // differ: this one fills only {referralCode} and {url}, with the amount fixed in the text.
    return (map["scenes.referral.share-text"]
        ?: "Hey, have you tried an eSIM? Get US$3 off your first eSIM data pack from Voyanet. Use code {referralCode} when you sign up or apply it at checkout. {url}")
        .replace("{referralCode}", referralcode)
        .replace("{url}", url)
}
/**
 * Only "{number}" is replaced. The escaped quotes in the default surround the inserted number, for
 * example "Please dial "*100#" to learn your phone number."
 */
fun LocaleHolder.formatDialNumberText(number: String): String {
    return (map["components.my.esim.header.dial-text"] ?: "Please dial \"{number}\" to learn your phone number.")
        .replace("{number}", number)
}
val LocaleHolder.loyaltyPromotionContentTitle: String
    get() = map["components.calralia.dialog.loyalty-promotion-content-title"] ?: "Earn More Zenvedex"
val LocaleHolder.deleteCardTitle: String
    get() = map["components.delete.card.title"] ?: "Are you sure you want to delete your saved card?"
val LocaleHolder.installEsimTip: String
    get() = map["components.installation.tool.tip.install-esim"] ?: "Firstly, install your eSIM by completing all steps carefully."
val LocaleHolder.discountCodeLabel: String
    get() = map["components.payment.details.discount-code"] ?: "DISCOUNT"
val LocaleHolder.renewalsDescription: String
    get() = map["components.renewals.description"] ?: "Never run out of data with renewals. You can turn them on or off, as you need."
val LocaleHolder.callsLabel: String
    get() = map["global.calls"] ?: "CALLS"
val LocaleHolder.planTypeLabel: String
    get() = map["global.plan-type"] ?: "PLAN TYPE"
val LocaleHolder.ekycPermissionDeniedError: String
    get() = map["messages.error.ekyc-device-permission-denied"] ?: "You must turn on app permissions for camera."
val LocaleHolder.referralCodeCopiedMessage: String
    get() = map["messages.success.referral-code-copied"] ?: "Your referral code has been successfully copied."
val LocaleHolder.referralOrVoucherPlaceholder: String
    get() = map["placeholders.text.field.referral-voucher"] ?: "Referral or Voucher Code"
val LocaleHolder.languagesNavigationTitle: String
    get() = map["scenes.change.language.navigation-title"] ?: "Languages"
val LocaleHolder.verifyIdentityButton: String
    get() = map["scenes.identity.authentication.verify-identity-button"] ?: "VERIFY YOUR IDENTITY"
val LocaleHolder.freemiumEsimsEmptyTitle: String
    get() = map["scenes.my.esims.freemium-empty-title"] ?: "Get a free eSIM"
val LocaleHolder.notifyWhenAvailableButton: String
    get() = map["scenes.package.detail.cta-button-notify"] ?: "NOTIFY WHEN AVAILABLE"
/**
 * "seperator" is the stored key spelling. Correcting it here would silently drop every
 * translation.
 */
val LocaleHolder.shareWithSeparator: String
    get() = map["scenes.referral.share-seperator"] ?: "OR SHARE WITH"
val LocaleHolder.loyaltyThirdTitle: String
    get() = map["scenes.tutorial.loyalty-third-title"] ?: "Discover your membership level and start earning rewards!"
/**
 * Replacements run in order, amount first. If the amount value itself contained "{referralCode}"
 * or "{url}", the later calls would replace that text too. With amount "$5", code "ABC" and url
 * "u", the default becomes "...Get $5 off ... Use code ABC when you sign up or check out. u".
 */
fun LocaleHolder.formatReferralShareTextV2(amount: String, referralcode: String, url: String): String {
    return (map["scenes.referral.share-text.v2"]
        ?: "Hey, have you tried using an eSIM? Get {amount} off your first eSIM package from Voyanet. Use code {referralCode} when you sign up or check out. {url}")
        .replace("{amount}", amount)
        .replace("{referralCode}", referralcode)
        .replace("{url}", url)
}
/**
 * The order number is inserted as given, with no formatting. For example, "123" becomes "ORDER ID:
 * 123".
 */
fun LocaleHolder.formatOrderNumberHeader(ordernumber: String): String {
    return (map["components.order.completed.header.order-number"] ?: "ORDER ID: {orderNumber}")
        .replace("{orderNumber}", ordernumber)
}
val LocaleHolder.loyaltyPromotionTitle: String
    get() = map["components.calralia.dialog.loyalty-promotion-title"] ?: "Congratulations! You are promoted to"
val LocaleHolder.deleteEsimButton: String
    get() = map["components.delete.esim.positive-button"] ?: "DELETE"
val LocaleHolder.installationGuideTip: String
    get() = map["components.installation.tool.tip.installation-guide"] ?: "Visit our installation guide to help you install your eSIM and access data easily."
val LocaleHolder.finalPriceLabel: String
    get() = map["components.payment.details.final-price"] ?: "FINAL PRICE"
val LocaleHolder.renewalsExpireDescription: String
    get() = map["components.renewals.expire.description"] ?: "Purchase a top-up package for this eSIM, then turn on renewals to stay connected."
/**
 * This getter differs from callsLabel only by key and case ("Calls" versus "CALLS"). Each screen
 * picks the casing it needs, and the text is not converted at runtime.
 */
val LocaleHolder.callsCapitalisedLabel: String
    get() = map["global.calls-capitalised"] ?: "Calls"
val LocaleHolder.dataOnlyPlanLabel: String
    get() = map["global.plan-type-data"] ?: "Data Only"
val LocaleHolder.emailRequiredError: String
    get() = map["messages.error.email-required"] ?: "Email is required."
val LocaleHolder.removeStockNotificationMessage: String
    get() = map["messages.success.remove-stock-notification"] ?: "You won't be notified when the eSIM is back in stock."
val LocaleHolder.renameEsimPlaceholder: String
    get() = map["placeholders.text.field.rename-esim"] ?: "eSIM Name"
/**
 * "avaliable" must match the key in the map exactly, like every other key here.
 */
val LocaleHolder.noLanguageAvailableText: String
    get() = map["scenes.change.language.no-language-avaliable"] ?: "No Language Available"
val LocaleHolder.visaLabel: String
    get() = map["scenes.identity.authentication.visa"] ?: "Visa"
val LocaleHolder.archivedEsimsLoginEmptySubtitle: String
    get() = map["scenes.my.esims.login-archived-empty-subtitle"] ?: "When you log in / sign up, you\u2019ll see your archived eSIMs here."
val LocaleHolder.dontNotifyButton: String
    get() = map["scenes.package.detail.cta-button-remove-notify"] ?: "DON'T NOTIFY ME"
val LocaleHolder.smsShareLabel: String
    get() = map["scenes.referral.share-sms"] ?: "SMS"
val LocaleHolder.tutorialGotItButton: String
    get() = map["scenes.tutorial.loyalty-tier-last-button"] ?: "OK, GOT IT"
/**
 * Both v2 tutorial strings take the amount as preformatted text, currency symbol included. This
 * function adds no symbol or rounding.
 */
fun LocaleHolder.formatReferralSecondSubtitleV2(amount: String): String {
    return (map["scenes.referral.tutorial.second-subtitle.v2"] ?: "They get {amount} off their first eSIM purchase when they use your referral code.")
        .replace("{amount}", amount)
}
/**
 * The email is inserted verbatim, with no validation or escaping.
 */
fun LocaleHolder.formatOrderConfirmationSubtitle(email: String): String {
    return (map["components.order.completed.header.subtitle"] ?: "We\u2019ve sent you a confirmation receipt to {email}.")
        .replace("{email}", email)
}
val LocaleHolder.loyaltyProgramTitle: String
    get() = map["components.calralia.dialog.loyalty-tier-content-title"] ?: "Loyalty Program"
val LocaleHolder.deleteEsimTitle: String
    get() = map["components.delete.esim.title"] ?: "Are you sure you want to delete this eSIM from your account?"
val LocaleHolder.liveChatTip: String
    get() = map["components.installation.tool.tip.live-chat"] ?: "Need help? You can always chat with our team of eSIM experts. We're just a tap away!"
val LocaleHolder.paymentMethodLabel: String
    get() = map["components.payment.details.payment-method"] ?: "PAYMENT METHOD"
val LocaleHolder.renewalsExpireTitle: String
    get() = map["components.renewals.expire.title"] ?: "Top up and turn on renewals"
val LocaleHolder.unlimitedCallsLabel: String
    get() = map["global.calls-unlimited"] ?: "Unlimited"
val LocaleHolder.dataIncomingCallsPlanLabel: String
    get() = map["global.plan-type-data-incoming-call"] ?: "Data & Incoming Calls"
val LocaleHolder.invalidEmailError: String
    get() = map["messages.error.email-valid"] ?: "Please enter a valid email."
/**
 * The "-android" suffix is part of the key, so translations must be stored under that exact name.
 */
val LocaleHolder.screenshotSavedMessage: String
    get() = map["messages.success.screenshot-saved-android"] ?: "The screenshot has been successfully saved to the gallery."
val LocaleHolder.retypeNewPasswordPlaceholder: String
    get() = map["placeholders.text.field.retype-new-password"] ?: "Retype New Password"
val LocaleHolder.emailChangePasswordTitle: String
    get() = map["scenes.change.password.email-change-title"] ?: "Step 1/2 - Create a Password"
val LocaleHolder.standardEkycTab: String
    get() = map["scenes.identity.verification.default-tab"] ?: "Standard eKYC"
val LocaleHolder.archivedEsimsEmptyTitle: String
    get() = map["scenes.my.esims.login-archived-empty-title"] ?: "Would you like to see your archived eSIMs?"
val LocaleHolder.freemiumShareButton: String
    get() = map["scenes.package.detail.freemium-share-button-title"] ?: "SHARE"
val LocaleHolder.telegramShareLabel: String
    get() = map["scenes.referral.share-telegram"] ?: "Telegram"
val LocaleHolder.loyaltyTierNavigationTitle: String
    get() = map["scenes.tutorial.loyalty-tier-navigation-title"] ?: "Welcome to our Loyalty Program"
fun LocaleHolder.formatReferralSecondTitleV2(amount: String): String {
    return (map["scenes.referral.tutorial.second-title.v2"] ?: "Give {amount}")
        .replace("{amount}", amount)
}
/**
 * The placeholder uses the "organization" spelling, even though the key says "organisations". A
 * translation must use "{organization}" to be filled in.
 */
fun LocaleHolder.formatLeaveOrganizationTitle(organization: String): String {
    return (map["components.organisations.leave.dialog.title"] ?: "Leave {organization}?")
        .replace("{organization}", organization)
}
val LocaleHolder.loyaltyTierTitle: String
    get() = map["components.calralia.dialog.loyalty-tier-title"] ?: "Good news! Your current membership level is"
val LocaleHolder.deleteOrderButton: String
    get() = map["components.delete.order.positive-button"] ?: "DELETE"
val LocaleHolder.installationMoreTip: String
    get() = map["components.installation.tool.tip.more-button"] ?: "Visit the important tips & onboarding tutorial. You can also save a screenshot of the steps in-app for accessing data in offline mode."
val LocaleHolder.referralRewardLabel: String
    get() = map["components.payment.details.referral-code"] ?: "REFERRAL REWARD"
val LocaleHolder.renewalsHowItWorksDescription: String
    get() = map["components.renewals.how-renewals-work.description"] ?: "Your current eSIM package renews automatically when you\u2019re running low on data \u2014 no need to purchase individual top-ups."
val LocaleHolder.cancelButton: String
    get() = map["global.cancel"] ?: "CANCEL"
val LocaleHolder.dataAndVoicePlanLabel: String
    get() = map["global.plan-type-data-voice"] ?: "Data & Voice"
/**
 * "lenght" is part of the stored key. The English default is used whenever the map lacks that
 * exact key.
 */
val LocaleHolder.firstNameMinimumLengthError: String
    get() = map["messages.error.first-name-minimum-lenght"] ?: "Your first name must contain at least two characters."
