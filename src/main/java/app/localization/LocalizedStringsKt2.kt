/*
 * Supplies display text by looking up a dotted key in the receiver's map and, when that lookup
 * yields null, returning an English default written beside it with the Elvis operator. Templated
 * accessors then run String.replace once per {token}, in the order written, over whichever text
 * was chosen, so a translation and the default get the same substitution. Apart from two accessors
 * that return a fixed text and never read map, nothing here keeps state or needs a call order:
 * each result is one lookup plus optional replacements. Lookups are written three ways (plain,
 * with an as String? cast, or through a local variable), and for a string value all three give the
 * same result.
 */
package app.localization

// Each top-level extension on LocaleHolder reads one localized string by key, falls back
// to a default English text when the key is missing, and fills in placeholders.
fun LocaleHolder.formatZenvedexExpiryTooltip(cashbackrate: String, date: String): String {
    return (map["components.loyaty.current.tier.tooltip-text-expiration"]
        ?: "You receive {cashbackRate}% of every purchase amount in Zenvedex \u2014\u00a0you can use it toward purchases.\n\nYour Zenvedex balance expires on {date} at 00:00 UTC. Each time you make a purchase, the expiration date will reset by one year \u2014 this includes purchases with Zenvedex. If your Zenvedex balance expires, your membership status will not be affected.\n\nZenvedex is marked against USD ($) using a third-party service. When using a different currency, your Zenvedex balance will convert based on the current exchange rate.")
        .replace("{cashbackRate}", cashbackrate)
        .replace("{date}", date)
}
/**
 * A translation is returned as stored: an empty string under the key is kept, because ?: only
 * replaces null, so only a missing key brings the English default.
 */
val LocaleHolder.zenvedexRewardsTitle: String
    get() = map["components.calralia.dialog.zenvedex-rewards-title"] ?: "Card saved, Zenvedex earned"
/**
 * Upper-case "DELETE" is only the default. deleteEsimButton and deleteOrderButton carry the same
 * default but read their own keys, so the three buttons can be translated differently.
 */
val LocaleHolder.deleteCardPositiveButton: String
    get() = map["components.delete.card.positive-button"] ?: "DELETE"
/**
 * One of the tool.tip texts; installEsimTip, installationGuideTip, liveChatTip and
 * installationMoreTip read sibling keys under the same prefix, each with its own default and no
 * shared lookup.
 */
val LocaleHolder.wellaNixEsimTip: String
    get() = map["components.installation.tool.tip.direct-install-esim"] ?: "It's time to start your eSIM installation process."
/**
 * Nothing here changes case: the default is upper-case, and a translated value is returned with
 * whatever casing the table holds.
 */
val LocaleHolder.activatePackageButton: String
    get() = map["components.package.activate.positive-button"] ?: "ACTIVATE"
val LocaleHolder.managePaymentButton: String
    get() = map["components.renewals.button.payment"] ?: "MANAGE PAYMENT"
val LocaleHolder.callingCreditLabel: String
    get() = map["global.calling-credit"] ?: "CALLING CREDIT"
val LocaleHolder.phoneNumberLabel: String
    get() = map["global.phone-number"] ?: "PHONE NUMBER"
/**
 * No check happens here: the getter returns this message whatever the code field holds, and
 * deciding when to show it is left to the caller.
 */
val LocaleHolder.discountReferralCodeRequiredError: String
    get() = map["messages.error.discount-referral-code-required"] ?: "Code field is required."
val LocaleHolder.phoneCopiedMessage: String
    get() = map["messages.success.phone-copied"] ?: "Your phone number has been successfully copied."
val LocaleHolder.passwordPlaceholder: String
    get() = map["placeholders.text.field.password"] ?: "Password"
val LocaleHolder.deviceLanguageLabel: String
    get() = map["scenes.change.language.device-language"] ?: "Device Language"
/**
 * The key is matched exactly as written, including the "verifiying" segment; a table entry under
 * any other spelling is not found and "VERIFYING..." is returned instead.
 */
val LocaleHolder.verifyingText: String
    get() = map["scenes.identity.authentication.verifiying"] ?: "VERIFYING..."
/**
 * The getter has no condition: it returns this text regardless of whether the user is still
 * eligible for a first package, so eligibility has to be decided before it is shown.
 */
val LocaleHolder.freemiumEsimsEmptySubtitle: String
    get() = map["scenes.my.esims.freemium-empty-subtitle"] ?: "Your first eSIM package is on us. Choose from multiple countries and regions around the world."
/**
 * Shares its name with the function buyNowButton() further down, which reads "global.buyNow";
 * Kotlin tells them apart by the call parentheses, so buyNowButton and buyNowButton() can return
 * different translations for the same English default.
 */
val LocaleHolder.buyNowButton: String
    get() = map["scenes.package.detail.cta-button-buy"] ?: "BUY NOW"
/**
 * This label follows the locale through its key; getMessengerTitle further down returns
 * "Messenger" without reading map, so the two can differ once a translation exists.
 */
val LocaleHolder.messengerShareLabel: String
    get() = map["scenes.referral.share-messenger"] ?: "Messenger"
/**
 * One of the numbered loyalty tutorial titles whose keys differ only in first, second and third;
 * their Kotlin names do not follow one pattern (loyaltyFirstTutorialTitle, loyaltySecondTitle,
 * loyaltyThirdTitle), so search by key when looking for a sibling.
 */
val LocaleHolder.loyaltySecondTitle: String
    get() = map["scenes.tutorial.loyalty-second-title"] ?: "Unlock new cashback rewards at each level to earn more Zenvedex."
fun LocaleHolder.formatReferralShareText(referralcode: String, url: String): String {
    // Replaces {referralCode} before {url}. The second replace runs over the output of the first,
    // so a referral code that itself contained "{url}" would be replaced as well. Example: code
    // "ABC1" and url "u" give "...Use code ABC1 when you sign up or apply it at checkout. u". The
    // US$3 amount is fixed in this default; formatReferralShareTextV2 takes the amount as a
    // parameter.
    return (map["scenes.referral.share-text"]
        ?: "Hey, have you tried an eSIM? Get US$3 off your first eSIM data pack from Voyanet. Use code {referralCode} when you sign up or apply it at checkout. {url}")
        .replace("{referralCode}", referralcode)
        .replace("{url}", url)
}
fun LocaleHolder.formatDialNumberText(number: String): String {
    // The \" escapes put literal quotes around the number: "123" gives "Please dial "123" to learn
    // your phone number." getUsageLearnDialMessage and getDataUsageDialText use the same quoted
    // pattern with other keys and wording.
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
/**
 * callsLabel, callsCapitalisedLabel and unlimitedCallsLabel read three separate "global.calls..."
 * keys; the case differences live only in the defaults and in whatever the table stores, as no
 * case conversion runs here.
 */
val LocaleHolder.callsLabel: String
    get() = map["global.calls"] ?: "CALLS"
/**
 * Its key is the prefix of the keys read by dataOnlyPlanLabel, dataIncomingCallsPlanLabel,
 * dataAndVoicePlanLabel and getPlanTypeDataVoiceText; matching is exact, so this lookup never
 * returns one of those values.
 */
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
/**
 * The same default appears in COMPONENT_ESIM_ITEM_BUTTON_TITLE_VERIFY_2, ekycResubmitButton and
 * ekycSubmitButton, each under its own key, so equal English text does not imply equal
 * translations.
 */
val LocaleHolder.verifyIdentityButton: String
    get() = map["scenes.identity.authentication.verify-identity-button"] ?: "VERIFY YOUR IDENTITY"
val LocaleHolder.freemiumEsimsEmptyTitle: String
    get() = map["scenes.my.esims.freemium-empty-title"] ?: "Get a free eSIM"
/**
 * Paired with dontNotifyButton: the two read separate cta-button keys, and neither takes a state,
 * so choosing which one to show is left to the caller.
 */
val LocaleHolder.notifyWhenAvailableButton: String
    get() = map["scenes.package.detail.cta-button-notify"] ?: "NOTIFY WHEN AVAILABLE"
/**
 * The key contains "share-seperator" and must match the table exactly; if the table spells it
 * another way, "OR SHARE WITH" is returned in every language.
 */
val LocaleHolder.shareWithSeparator: String
    get() = map["scenes.referral.share-seperator"] ?: "OR SHARE WITH"
val LocaleHolder.loyaltyThirdTitle: String
    get() = map["scenes.tutorial.loyalty-third-title"] ?: "Discover your membership level and start earning rewards!"
fun LocaleHolder.formatReferralShareTextV2(amount: String, referralcode: String, url: String): String {
    // Three replaces run in order {amount}, {referralCode}, {url}. Example: amount "US$5", code
    // "ABC1", url "u" give "Hey, have you tried using an eSIM? Get US$5 off your first eSIM
    // package ... Use code ABC1 when you sign up or check out. u". A translation that drops one
    // token simply omits that value; no error is raised.
    return (map["scenes.referral.share-text.v2"]
        ?: "Hey, have you tried using an eSIM? Get {amount} off your first eSIM package from Voyanet. Use code {referralCode} when you sign up or check out. {url}")
        .replace("{amount}", amount)
        .replace("{referralCode}", referralcode)
        .replace("{url}", url)
}
fun LocaleHolder.formatOrderNumberHeader(ordernumber: String): String {
    // With ordernumber "A1" the default gives "ORDER ID: A1"; an empty ordernumber leaves "ORDER
    // ID: " with its trailing space, since nothing trims the result.
    return (map["components.order.completed.header.order-number"] ?: "ORDER ID: {orderNumber}")
        .replace("{orderNumber}", ordernumber)
}
/**
 * Same default as LOYALTY_PROMOTED_TITLE_2 but a different key. The default stops at "promoted to"
 * with no token, so any level name has to be shown next to it by the caller.
 */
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
 * The key segment "no-language-avaliable" is matched as written; noCountryAvailableLabel and
 * noCurrencyAvailableText use the same spelling in their own keys.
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
/**
 * "OK, GOT IT" is also the default of referralTutorialGotItButton, getGotItButton,
 * getForgotSuccessButton, getTooltipGotItButton and accountDeletionSuccessButton; each reads its
 * own key, so a translation set for one does not reach the others.
 */
val LocaleHolder.tutorialGotItButton: String
    get() = map["scenes.tutorial.loyalty-tier-last-button"] ?: "OK, GOT IT"
fun LocaleHolder.formatReferralSecondSubtitleV2(amount: String): String {
    // Example: amount "US$5" gives "They get US$5 off their first eSIM purchase when they use your
    // referral code." referralTutorialSecondSubtitle reads the non-v2 key, where US$3 is written
    // into the text.
    return (map["scenes.referral.tutorial.second-subtitle.v2"] ?: "They get {amount} off their first eSIM purchase when they use your referral code.")
        .replace("{amount}", amount)
}
fun LocaleHolder.formatOrderConfirmationSubtitle(email: String): String {
    // The email is inserted exactly as given, with no escaping or validation; an empty email
    // leaves "...confirmation receipt to ." in the default text.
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
/**
 * Its JVM getter is named getUnlimitedCallsLabel(LocaleHolder); a top-level function of that exact
 * name with no further parameters would clash with it on the JVM, and the function further down is
 * named getUnlimitedCallsLabel2.
 */
val LocaleHolder.unlimitedCallsLabel: String
    get() = map["global.calls-unlimited"] ?: "Unlimited"
val LocaleHolder.dataIncomingCallsPlanLabel: String
    get() = map["global.plan-type-data-incoming-call"] ?: "Data & Incoming Calls"
val LocaleHolder.invalidEmailError: String
    get() = map["messages.error.email-valid"] ?: "Please enter a valid email."
/**
 * The "-android" suffix is part of the key, so a table entry without it is not found and the
 * default is returned.
 */
val LocaleHolder.screenshotSavedMessage: String
    get() = map["messages.success.screenshot-saved-android"] ?: "The screenshot has been successfully saved to the gallery."
val LocaleHolder.retypeNewPasswordPlaceholder: String
    get() = map["placeholders.text.field.retype-new-password"] ?: "Retype New Password"
/**
 * The step numbering "Step 1/2" is fixed inside the text; nothing here counts steps, so a change
 * to the number of steps means editing the default and every translation.
 */
val LocaleHolder.emailChangePasswordTitle: String
    get() = map["scenes.change.password.email-change-title"] ?: "Step 1/2 - Create a Password"
/**
 * Paired with getTemporaryEkycTabTitle (key one-time-tab); the two tab labels come from
 * independent keys and are not kept in step by any code here.
 */
val LocaleHolder.standardEkycTab: String
    get() = map["scenes.identity.verification.default-tab"] ?: "Standard eKYC"
/**
 * Its JVM getter is getArchivedEsimsEmptyTitle(LocaleHolder), so the no-argument function that
 * reads scenes.my.esims.archived-empty-title is named getArchivedEsimsEmptyTitle2; giving either
 * the other's JVM name would cause a declaration clash.
 */
val LocaleHolder.archivedEsimsEmptyTitle: String
    get() = map["scenes.my.esims.login-archived-empty-title"] ?: "Would you like to see your archived eSIMs?"
val LocaleHolder.freemiumShareButton: String
    get() = map["scenes.package.detail.freemium-share-button-title"] ?: "SHARE"
val LocaleHolder.telegramShareLabel: String
    get() = map["scenes.referral.share-telegram"] ?: "Telegram"
val LocaleHolder.loyaltyTierNavigationTitle: String
    get() = map["scenes.tutorial.loyalty-tier-navigation-title"] ?: "Welcome to our Loyalty Program"
fun LocaleHolder.formatReferralSecondTitleV2(amount: String): String {
    // Short template: "Give {amount}" with amount "US$5" becomes "Give US$5".
    // referralTutorialSecondTitle keeps the fixed "Give US$3 Off" under the non-v2 key.
    return (map["scenes.referral.tutorial.second-title.v2"] ?: "Give {amount}")
        .replace("{amount}", amount)
}
fun LocaleHolder.formatLeaveOrganizationTitle(organization: String): String {
    // The inserted name is not rescanned: replace walks the template once, so a name that itself
    // contains "{organization}" stays as typed. Example: "Team A" gives "Leave Team A?".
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
/**
 * Reads "global.cancel"; getOfflineCancelButton reads "offlineMode.global.cancel" with the same
 * default, so the two cancel texts can be translated separately.
 */
val LocaleHolder.cancelButton: String
    get() = map["global.cancel"] ?: "CANCEL"
val LocaleHolder.dataAndVoicePlanLabel: String
    get() = map["global.plan-type-data-voice"] ?: "Data & Voice"
/**
 * The key segment "minimum-lenght" is matched as written. The "two characters" is only text; no
 * name length is checked here.
 */
val LocaleHolder.firstNameMinimumLengthError: String
    get() = map["messages.error.first-name-minimum-lenght"] ?: "Your first name must contain at least two characters."

// Extension functions that read individual UI strings from the locale map,
// falling back to English text when a key is missing.
fun LocaleHolder.getCodeAppliedMessage(): String = map["messages.success.used-code"] ?: "Code has been applied successfully."

fun LocaleHolder.getRetypePasswordHint(): String = map["placeholders.text.field.retype-password"] ?: "Retype Password"

/**
 * Paired with getCreatePasswordTitle; the two titles read separate keys, and choosing between
 * "Change" and "Create" is left to the caller.
 */
fun LocaleHolder.getChangePasswordTitle(): String = map["scenes.change.password.navigation-title-change"] ?: "Change Password"

fun LocaleHolder.getTemporaryEkycTabTitle(): String = map["scenes.identity.verification.one-time-tab"] ?: "Temporary eKYC"

fun LocaleHolder.getLoginSignUpButton(): String = map["scenes.my.esims.login-button"] ?: "LOG IN / SIGN UP"

/**
 * The same default sentence is used by getAvailablePackagesEmptyMessage and noTopupTitle under
 * different keys, so changing one translation leaves the others as they are.
 */
fun LocaleHolder.getNoTopUpPackagesMessage(): String = map["scenes.package.detail.no-topup-subtitle"] ?: "There are no available top-up packages for this eSIM."

fun LocaleHolder.getShareReferralCodeTitle(): String = map["scenes.referral.share-title"] ?: "Share Your Referral Code"

fun LocaleHolder.getLoyaltyTermsQuestion(): String = map["scenes.user.status.learn-more-question-third"] ?: "Loyalty Program Terms & Conditions"

/**
 * A single replace of {amount}; with "US$3" the default starts "Earn US$3 in". The template holds
 * no currency sign, so the caller passes the amount already formatted with its sign.
 */
fun LocaleHolder.getReferralEarnAmountSubtitle(amount: String): String = (map["scenes.referral.tutorial.third-subtitle.v2"] ?: "Earn {amount} in Nimbcash when they use your referral code and complete their first purchase.").replace("{amount}", amount)

/**
 * Three replaces in order {remainingData}, {remainingVoice}, {remainingText}. Example: "1 GB", "10
 * min", "5 SMS" give "Your 1 GB, 10 min, 5 SMS on your active package will be automatically
 * finished...". The commas belong to the template, so an empty middle value leaves "1 GB, , 5
 * SMS".
 */
fun LocaleHolder.getActivatePackageDvtMessage(remainingdata: String, remainingvoice: String, remainingtext: String): String = (map["components.package.activate.single-dvt-title"] ?: "Your {remainingData}, {remainingVoice}, {remainingText} on your active package will be automatically finished and the validity of the new package will start. Are you sure you want to activate your package?").replace("{remainingData}", remainingdata).replace("{remainingVoice}", remainingvoice).replace("{remainingText}", remainingtext)

/**
 * The default ends at "earned" with no token; the amount has to be shown beside it, unlike
 * referralEarnSubtitle, which inserts {amount}.
 */
fun LocaleHolder.getReferralEarnedDialogTitle(): String = map["components.calralia.dialog.referral-earn-title"] ?: "Congratulations! You have earned"

fun LocaleHolder.getDeleteOrderConfirmation(): String = map["components.delete.order.title"] ?: "Are you sure you want to delete your order details?"

fun LocaleHolder.getInstallationMethodTip(): String = map["components.installation.tool.tip.segment"] ?: "Choose your preferred eSIM installation method."

fun LocaleHolder.getPaymentDetailsTitle(): String = map["components.payment.details.title"] ?: "Payment Details"

fun LocaleHolder.getRenewalsSavedPaymentDescription(): String = map["components.renewals.how-renewals-work.sub.first-description"] ?: "You’ll need a saved payment method in the app. Please note, Nimbcash, Apple Pay, and Paypal can’t be used to pay for renewals."

/**
 * "CHANGE" is also the default of getAccountInformationChangeButton and changeLanguageButton under
 * other keys; the texts are resolved independently.
 */
fun LocaleHolder.getChangeLabel(): String = map["global.change"] ?: "CHANGE"

fun LocaleHolder.getPlanTypeDataVoiceText(): String = map["global.plan-type-data-voice-text"] ?: "Data, Voice & Text"

fun LocaleHolder.getFirstNameRequiredError(): String = map["messages.error.first-name-required"] ?: "First Name is required."

/**
 * Counterpart of getCodeAppliedMessage; the two read separate "used-code" keys and neither depends
 * on whether a code was applied.
 */
fun LocaleHolder.getCodeRemovedMessage(): String = map["messages.success.used-code-removed"] ?: "Code has been removed successfully."

fun LocaleHolder.getVoucherCodeHint(): String = map["placeholders.text.field.voucher-code"] ?: "Voucher Code"

fun LocaleHolder.getCreatePasswordTitle(): String = map["scenes.change.password.navigation-title-create"] ?: "Create Password"

/**
 * One of the verification status texts under "scenes.identity.verification.status-*" (with
 * getNotVerifiedStatus, getRejectedStatus, getUnknownStatus and the verificationStatus*
 * functions); none takes a status argument, so mapping a status to a text is the caller's job.
 */
fun LocaleHolder.getVerificationExpiredStatus(): String = map["scenes.identity.verification.status-expired"] ?: "Expired"

fun LocaleHolder.getLoginEmptyEsimsSubtitle(): String = map["scenes.my.esims.login-current-empty-subtitle"] ?: "When you log in / sign up, you’ll see your current eSIMs here."

/**
 * "SHOW MORE" is also the default of zenvedexHistoryShowMore, getGlobalShowMoreLabel,
 * showHistoryButton and referralEarningsLoadMoreLabel, each with its own key.
 */
fun LocaleHolder.getShowMoreCountriesButton(): String = map["scenes.package.detail.see-all-countries-button"] ?: "SHOW MORE"

fun LocaleHolder.getShareTwitterLabel(): String = map["scenes.referral.share-twitter"] ?: "Twitter"

fun LocaleHolder.getWhatsNewTitle(): String = map["scenes.whats.new.navigation-title"] ?: "What’s New"

/**
 * Example: "US$5" gives "Get US$5". REFERRAL_REFERRER_TUTORIAL_ACTIONS_GET_US3_TITLE holds the
 * fixed "Get US$3" under the non-v2 key.
 */
fun LocaleHolder.getReferralGetAmountTitle(amount: String): String = (map["scenes.referral.tutorial.third-title.v2"] ?: "Get {amount}").replace("{amount}", amount)

/**
 * One-token form of getActivatePackageDvtMessage: with "2 GB" the default reads "Your 2 GB on your
 * active package will be automatically finished...". It reads the "single-title" key, not
 * "single-dvt-title".
 */
fun LocaleHolder.getActivatePackageMessage(remainingdata: String): String = (map["components.package.activate.single-title"] ?: "Your {remainingData} on your active package will be automatically finished and the validity of the new package will start. Are you sure you want to activate your package?").replace("{remainingData}", remainingdata)

/**
 * Paired with getCreditsWillEarnBannerTitle through the earned and will-earn keys; both defaults
 * end on a verb with no amount token, so the amount is shown separately.
 */
fun LocaleHolder.getCreditsEarnedBannerTitle(): String = map["components.zenvedex.earn.banner.earned-title"] ?: "From this purchase, you earned"

fun LocaleHolder.getEkycApprovedDismissButton(): String = map["components.ekyc.approved-negative-button"] ?: "NOT NOW"

fun LocaleHolder.getLocationPermissionContinueButton(): String = map["components.location.permission.dialog.continue-button"] ?: "CONTINUE"

fun LocaleHolder.getTotalPriceLabel(): String = map["components.payment.details.total-price"] ?: "TOTAL PRICE"

/**
 * The 10% threshold is written into the text only; nothing here reads or checks a usage level, so
 * the text and any real threshold are kept in step by hand.
 */
fun LocaleHolder.getRenewalsChargeTitle(): String = map["components.renewals.how-renewals-work.sub.first-title"] ?: "You’re charged when your data goes below 10%"

/**
 * The key is "global.check-status" while the default says "REFRESH STATUS"; search by key, not by
 * text, when locating this string in a table.
 */
fun LocaleHolder.getRefreshStatusButton(): String = map["global.check-status"] ?: "REFRESH STATUS"

fun LocaleHolder.getPriceLabel(): String = map["global.price"] ?: "PRICE"

fun LocaleHolder.getGlobalEsimsLoadError(): String = map["messages.error.global-subtitle"] ?: "Global eSIMs couldn’t be loaded. Please try again later."

/**
 * Key starts with "offlineMode."; countriesLabel and WIDGET_COUNTRY_TITLE share the default
 * "Countries" but each resolves through its own key.
 */
fun LocaleHolder.getCoverageCountriesLabel(): String = map["offlineMode.components.coverage.countries"] ?: "Countries"

fun LocaleHolder.getAboutUsTitle(): String = map["scenes.about.us.navigation-title"] ?: "About Nimbrio"

fun LocaleHolder.getOpenLiveChatButton(): String = map["scenes.contact.us.chat-button"] ?: "Open live chat"

fun LocaleHolder.getNotVerifiedStatus(): String = map["scenes.identity.verification.status-not-verified"] ?: "Not Verified"

fun LocaleHolder.getLoginEmptyEsimsTitle(): String = map["scenes.my.esims.login-current-empty-title"] ?: "Would you like to see your current eSIMs?"

fun LocaleHolder.getSupportedCountriesTitle(): String = map["scenes.package.detail.supported-countries"] ?: "Supported Countries"

fun LocaleHolder.getShareWhatsAppLabel(): String = map["scenes.referral.share-whatsapp"] ?: "WhatsApp"

/**
 * A link is localized like any text: a table entry under the key replaces the whole default link,
 * and the value is returned without validation.
 */
fun LocaleHolder.getAboutUsUrl(): String = map["url.about-us"] ?: "https://www.nimbrio.example/about-us/about-nimbrio"

/**
 * With operatorname "X" the default gives "Please choose the top-up package you want to purchase
 * for X eSIM."; the word "eSIM" follows the token in the template, so the caller passes only the
 * name.
 */
fun LocaleHolder.getTopUpListSubtitle(operatorname: String): String = (map["scenes.topup.list.subtitle"] ?: "Please choose the top-up package you want to purchase for {operatorName} eSIM.").replace("{operatorName}", operatorname)

/**
 * The template has one {brands} token, so several card brands have to be joined into one string by
 * the caller, for example "A or B", before the call.
 */
fun LocaleHolder.getCouponCardBrandError(brands: String): String = (map["components.payment.coupon.card.error.title"] ?: "This discount code only applies to purchases made with {brands} cards. Please double-check your payment method before purchasing.").replace("{brands}", brands)

fun LocaleHolder.getCreditsWillEarnBannerTitle(): String = map["components.zenvedex.earn.banner.will-earn-title"] ?: "From this purchase, you will earn"

fun LocaleHolder.getEkycApprovedMessage(): String = map["components.ekyc.approved-title"] ?: "Your documents were verified. Would you like to continue purchasing?"

fun LocaleHolder.getLocationPermissionSubtitle(): String = map["components.location.permission.dialog.sub-title"] ?: "Your location is used to offer region-specific promotions, improve recommendations, and troubleshoot network issues."

/**
 * The default's wording differs from the key's last segment; lookups go by the key alone, so the
 * default text gives no hint of the key.
 */
fun LocaleHolder.getUsedCreditsLabel(): String = map["components.payment.details.used-zenvedex"] ?: "USED NIMBCASH"

/**
 * Alternative-method version of getRenewalsSavedPaymentDescription; the two defaults list
 * different excluded payment options, and choosing between them is left to the caller.
 */
fun LocaleHolder.getRenewalsAltMethodDescription(): String = map["components.renewals.how-renewals-work.sub.first-with-alt-method-description"] ?: "You’ll need a saved payment method in the app. Please note, Nimbcash and Paypal can’t be used to pay for renewals."

fun LocaleHolder.getClearLabel(): String = map["global.clear"] ?: "CLEAR"

fun LocaleHolder.getPrivacyPolicyLabel(): String = map["global.privacy"] ?: "Privacy Policy"

fun LocaleHolder.getNoInternetError(): String = map["messages.error.internet-not-connected"] ?: "Please check your internet connection and try again."

fun LocaleHolder.getOfflineCancelButton(): String = map["offlineMode.global.cancel"] ?: "CANCEL"

/**
 * The key segment "countinue-button" is matched as written; deleteAccountConfirmButton uses the
 * same spelling under step.two.
 */
fun LocaleHolder.getAccountDeletionContinueButton(): String = map["scenes.account.deletion.step.one.countinue-button"] ?: "CONTINUE"

/**
 * The default holds a blank line through \n\n and a literal em dash; the line break only shows
 * where the caller's view renders newlines.
 */
fun LocaleHolder.getContactUsContent(): String = map["scenes.contact.us.content"] ?: "Have a question? We want to hear from you!\n\nWhether you need help with one of our products or want to explore partnership opportunities, we're available 24/7 — you can use live chat or WhatsApp to quickly reach out."

fun LocaleHolder.getRejectedStatus(): String = map["scenes.identity.verification.status-rejected"] ?: "Rejected"

/**
 * The key segment "refferal-button" is matched as written; referralEmptyTitle and
 * getReferralEmptySubtitle use the same "refferal" prefix.
 */
fun LocaleHolder.getFindOutHowReferralButton(): String = map["scenes.my.esims.refferal-button"] ?: "FIND OUT HOW"

fun LocaleHolder.getPackageHistoryTitle(): String = map["scenes.package.history.navigation-title"] ?: "Package History"

fun LocaleHolder.getReferralTutorialFirstSubtitle(): String = map["scenes.referral.tutorial.first-subtitle"] ?: "Tell your friends about Nimbrio and share your referral code."

/**
 * The "-android" part belongs to the key; the returned link is neither checked nor opened here.
 */
fun LocaleHolder.getNetworkUnlockedDeviceUrl(): String = map["url.checkout.network-unlocked-device-android"] ?: "https://www.nimbrio.example/help/getting-started-with-nimbrio/how-do-i-check-if-my-android-device-supports-esim"

/**
 * Same template text as getDataUsageDialText but under "widget.usage-learn-dial"; with number
 * "123" both give "Please dial "123" to learn your data usage." while translations may differ.
 */
fun LocaleHolder.getUsageLearnDialMessage(number: String): String = (map["widget.usage-learn-dial"] ?: "Please dial \"{number}\" to learn your data usage.").replace("{number}", number)

/**
 * The % sign comes from the template, so percentage is passed without it: "15" gives "SALE (15%
 * OFF)", whereas "15%" would print "SALE (15%% OFF)".
 */
fun LocaleHolder.getPercentageOffSaleLabel(percentage: String): String = (map["components.promo.prices.order.summary.percentage-off"] ?: "SALE ({percentage}% OFF)").replace("{percentage}", percentage)

fun LocaleHolder.getNoCreditTransactionsMessage(): String = map["components.zenvedex.transaction.history.no-transaction"] ?: "You don\u2019t have any Nimbcash transactions yet."

fun LocaleHolder.getEkycRejectedDismissButton(): String = map["components.ekyc.rejected-negative-button"] ?: "NOT NOW"

fun LocaleHolder.getLocationPermissionTitle(): String = map["components.location.permission.dialog.title"] ?: "Allow Nimbrio to use your location to improve your experience?"

fun LocaleHolder.getPaymentErrorMessage(): String = map["components.payment.error.title"] ?: "We're sorry, something went wrong while your checkout was being processed. Please try again later."

fun LocaleHolder.getRenewalsExpiryDescription(): String = map["components.renewals.how-renewals-work.sub.second-description"] ?: "If your package expires before enough data is used, renewals are automatically turned off."

fun LocaleHolder.getCloseLabel(): String = map["global.close"] ?: "CLOSE"

/**
 * The key uses "rechargability-option"; rechargeabilityYesLabel and rechargeabilityNoLabel read
 * the "-yes" and "-no" variants of this spelling.
 */
fun LocaleHolder.getTopUpOptionLabel(): String = map["global.rechargability-option"] ?: "TOP-UP OPTION"

fun LocaleHolder.getKycAgreementError(): String = map["messages.error.kyc-tips-agreement-not-checked"] ?: "Please accept the agreement/s to continue the identity verification process."

/**
 * Reads "offlineMode.global.coverage"; coverageLabel() reads "global.coverage" with the same
 * default, and neither lookup falls back to the other key.
 */
fun LocaleHolder.getCoverageLabel(): String = map["offlineMode.global.coverage"] ?: "COVERAGE"

fun LocaleHolder.getDeleteAccountTitle(): String = map["scenes.account.deletion.step.one.navigation-title"] ?: "Delete Account"

fun LocaleHolder.getContactUsTitle(): String = map["scenes.contact.us.navigation-title"] ?: "Contact Us"

fun LocaleHolder.getUnknownStatus(): String = map["scenes.identity.verification.status-unknown"] ?: "Unknown"

/**
 * Fixed-amount version with US$3 in the text; referralEmptySubtitle(amount) reads the ".v2" key
 * and inserts the amount instead.
 */
fun LocaleHolder.getReferralEmptySubtitle(): String = map["scenes.my.esims.refferal-empty-subtitle"] ?: "You can earn US$3 Nimbcash credits by sharing your referral code with friends."

fun LocaleHolder.getDataTabLabel(): String = map["scenes.package.listing.data-tab"] ?: "Data"

fun LocaleHolder.getReferralTutorialFirstTitle(): String = map["scenes.referral.tutorial.first-title"] ?: "Refer A Friend"

fun LocaleHolder.getSupportedDevicesUrl(): String = map["url.device.compatibility.supported-devices"] ?: "https://nimbrio.example/help/about-nimbrio/what-devices-support-esim"

/**
 * {message} is replaced before {number}; message "USAGE" and number "123" give "Please send
 * "USAGE" to "123" to learn your data usage." A message containing "{number}" would be turned into
 * the number by the second step.
 */
fun LocaleHolder.getUsageLearnSmsMessage(message: String, number: String): String = (map["widget.usage-learn-sms"] ?: "Please send \"{message}\" to \"{number}\" to learn your data usage.").replace("{message}", message).replace("{number}", number)

fun LocaleHolder.promoPercentOffText(percentage: String): String {
    // Example: "30" gives "30% OFF"; getPercentageOffSaleLabel wraps the same percentage in "SALE
    // (...)" under another key.
    return (map["components.promo.prices.percentage-off"] as String?
        ?: "{percentage}% OFF").replace("{percentage}", percentage)
}

/**
 * Reading map on every access means a locale switch applied to the holder is picked up the next
 * time the string is requested. Callers should not expect a cached result.
 */
fun LocaleHolder.zenvedexHistoryShowMore(): String {
    return map["components.zenvedex.transaction.history.show-more"] as String?
        ?: "SHOW MORE"
}

fun LocaleHolder.ekycRejectedCheckButton(): String {
    return map["components.ekyc.rejected-positive-button"] as String?
        ?: "CHECK"
}

fun LocaleHolder.loginCtaButton(): String {
    // loginButton reads "components.navigation.right.login-button" with the same "LOG IN" default;
    // the two keys are resolved independently.
    return map["components.login.cta-button"] as String?
        ?: "LOG IN"
}

fun LocaleHolder.paymentSelectButton(): String {
    return map["components.payment.method.select"] as String?
        ?: "SELECT"
}

fun LocaleHolder.renewalsSecondTitle(): String {
    // One of the how-renewals-work sub.first, sub.second and sub.third texts; each key returns one
    // fixed text and no step number is computed.
    return map["components.renewals.how-renewals-work.sub.second-title"] as String?
        ?: "Your renewal activates when your current eSIM runs out of data"
}

fun LocaleHolder.confirmationCodeLabel(): String {
    return map["global.confirmation-code"] as String?
        ?: "CONFIRMATION CODE"
}

fun LocaleHolder.rechargeabilityNoLabel(): String {
    return map["global.rechargability-option-no"] as String?
        ?: "Not Available"
}

fun LocaleHolder.newPasswordMinLengthError(): String {
    // The 8 is part of the message text only; no password length is checked here.
    // LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE states the same limit under another key.
    return map["messages.error.new-password-minimum-length-ext"] as String?
        ?: "Your new password must contain at least 8 characters."
}

fun LocaleHolder.offlineRetryConnectionButton(): String {
    return map["offlineMode.global.retry-connection-button"] as String?
        ?: "RETRY CONNECTION"
}

fun LocaleHolder.deleteAccountStepOneSubtitle(): String {
    // The trailing "(Optional)" is part of the default sentence; a translation is free to word or
    // omit it, as nothing here inspects the text.
    return map["scenes.account.deletion.step.one.subtitle"] as String?
        ?: "You can delete your account permanently after choosing a reason and giving more details to tell us why you're deleting your account. (Optional)"
}

fun LocaleHolder.contactWhatsappButton(): String {
    return map["scenes.contact.us.whatsapp-button"] as String?
        ?: "Open WhatsApp"
}

fun LocaleHolder.verificationStatusUsed(): String {
    return map["scenes.identity.verification.status-used"] as String?
        ?: "Used"
}

fun LocaleHolder.referralEmptyTitle(): String {
    return map["scenes.my.esims.refferal-empty-title"] as String?
        ?: "Use Your Free Credit."
}

fun LocaleHolder.packageDataVoiceSmsTab(): String {
    return map["scenes.package.listing.data-voice-and-sms-tab"] as String?
        ?: "Data / Calls / Text"
}

fun LocaleHolder.referralTutorialGotItButton(): String {
    return map["scenes.referral.tutorial.got-it"] as String?
        ?: "OK, GOT IT"
}

fun LocaleHolder.identityHelpCenterUrl(): String {
    return map["url.identity.authentication.help-center"] as String?
        ?: "https://www.globesim.example/help/getting-started-with-globesim/E8DFWD88SHUX/why-do-i-need-to-verify-my-identity"
}

fun LocaleHolder.promoPromotionEndsText(promotionenddate: String): String {
    // The date text is inserted as given, so its format comes from the caller; the word "the"
    // before it belongs to the template, giving "...only on until the " followed by the value.
    return (map["components.promo.prices.promotion-ends"] as String?
        ?: "Get your eSIM package soon as the sale is only on until the {promotionEndDate}.").replace("{promotionEndDate}", promotionenddate)
}

fun LocaleHolder.zenvedexHistoryTitle(): String {
    return map["components.zenvedex.transaction.history.title"] as String?
        ?: "Zenvedex Transaction History"
}

fun LocaleHolder.ekycRejectedTitle(): String {
    return map["components.ekyc.rejected-title"] as String?
        ?: "Your documents were rejected. Would you like to check the reason for rejection?"
}

fun LocaleHolder.loginForgotPasswordTitle(): String {
    return map["components.login.forgot-password-title"] as String?
        ?: "Forgot Password?"
}

fun LocaleHolder.planDataIncomingCallTooltip(): String {
    // The plan tooltips (planDataTooltip, planDataIncomingCallTooltip, planDataVoiceTooltip,
    // planDataVoiceTextTooltip) take no plan type, so the caller selects the matching function.
    return map["components.plan.type.data.incoming.call.tooltip.content"] as String?
        ?: "This eSIM supports data service and comes with a phone number for only receiving calls."
}

fun LocaleHolder.renewalsThirdDescription(): String {
    // The default uses the “ ” quote characters, which need no escaping inside a Kotlin string,
    // unlike the straight quotes written as \" elsewhere.
    return map["components.renewals.how-renewals-work.sub.third-description"] as String?
        ?: "We’ll notify you whenever your data is running low. Manage your renewals from “My eSIMs”."
}

fun LocaleHolder.continueButton(): String {
    return map["global.continue"] as String?
        ?: "CONTINUE"
}

fun LocaleHolder.rechargeabilityYesLabel(): String {
    return map["global.rechargability-option-yes"] as String?
        ?: "Available"
}

fun LocaleHolder.newPasswordRequiredError(): String {
    return map["messages.error.new-password-required"] as String?
        ?: "New Password is required."
}

fun LocaleHolder.offlineBannerOfflineLabel(): String {
    // offlineBannerOfflineLabel and offlineBannerOnlineLabel take no connection state; showing the
    // right one depends on the caller's own connectivity check.
    return map["offlineMode.offlineBanner.offline-mode-label"] as String?
        ?: "You're offline"
}

fun LocaleHolder.deleteAccountStepOneTitle(): String {
    return map["scenes.account.deletion.step.one.title"] as String?
        ?: "Step 1/2 - Choose a Reason"
}

fun LocaleHolder.countrySearchGlobalSection(): String {
    // The section labels countrySearchGlobalSection, countrySearchLocalSection,
    // countrySearchRegionalSection and countrySearchRecentSection each read one
    // scenes.country.search key with no shared fallback.
    return map["scenes.country.search.global-section"] as String?
        ?: "Global"
}

fun LocaleHolder.verificationStatusVerified(): String {
    return map["scenes.identity.verification.status-verified"] as String?
        ?: "Verified"
}

fun LocaleHolder.recycledByProviderWarning(): String {
    return map["scenes.my-esims.warning.recycled-by-provider"] as String?
        ?: "This eSIM was recycled by the provider — additional top-ups can't be purchased."
}

fun LocaleHolder.paymentFailBackToCheckout(): String {
    return map["scenes.payment.fail.back-to-checkout"] as String?
        ?: "BACK TO CHECKOUT"
}

fun LocaleHolder.referralTutorialNavigationTitle(): String {
    return map["scenes.referral.tutorial.navigation-title"] as String?
        ?: "How It Works"
}

fun LocaleHolder.identityProviderPrivacyPolicyUrl(): String {
    return map["url.identity.authentication.provider-privacy-policy"] as String?
        ?: "https://www.ixrerex.com/legal-information/privacy-policy/ixrerex-corp-privacy-policy-for-online-services/"
}

fun LocaleHolder.referralBannerContentText(amount: String): String {
    // Example: "US$5" gives "Give US$5 to every friend that tries ..."; getReferralBannerContent
    // reads the non-v2 key with US$3 written into the text.
    return (map["components.referral.banner.content.v2"] as String?
        ?: "Give {amount} to every friend that tries Globesim. Invite friends now.").replace("{amount}", amount)
}

fun LocaleHolder.alreadyPaidPositiveButton(): String {
    return map["components.already.paid.positive-button"] as String?
        ?: "PURCHASE"
}

fun LocaleHolder.ekycApprovedWarning(): String {
    return map["components.ekyc.warning.approved"] as String?
        ?: "Your documents were verified. You can continue purchasing."
}

fun LocaleHolder.loginSeparatorText(): String {
    // The key segment "seperator-text" is matched as written; getRegisterSeparatorText and
    // getZenvedexSeparatorText use the same segment under other prefixes.
    return map["components.login.seperator-text"] as String?
        ?: "OR LOG IN WITH"
}

fun LocaleHolder.planDataTooltip(): String {
    return map["components.plan.type.data.tooltip.content"] as String?
        ?: "This eSIM supports only data service."
}

fun LocaleHolder.renewalsThirdTitle(): String {
    return map["components.renewals.how-renewals-work.sub.third-title"] as String?
        ?: "You can turn renewals on and off, as you need"
}

fun LocaleHolder.countriesLabel(): String {
    return map["global.countries"] as String?
        ?: "Countries"
}

fun LocaleHolder.removeButton(): String {
    return map["global.remove"] as String?
        ?: "REMOVE"
}

fun LocaleHolder.orderDetailSubtitleError(): String {
    return map["messages.error.order-detail-subtitle"] as String?
        ?: "Your order details couldn’t be loaded. Please try again later."
}

fun LocaleHolder.offlineBannerOnlineLabel(): String {
    return map["offlineMode.offlineBanner.online-mode-label"] as String?
        ?: "You're online"
}

fun LocaleHolder.deleteAccountConfirmButton(): String {
    // The key says "countinue-button" under step.two while the default reads "DELETE ACCOUNT"; the
    // key alone selects the text.
    return map["scenes.account.deletion.step.two.countinue-button"] as String?
        ?: "DELETE ACCOUNT"
}

fun LocaleHolder.countrySearchLocalSection(): String {
    return map["scenes.country.search.local-section"] as String?
        ?: "Local"
}

fun LocaleHolder.verificationStatusVerifying(): String {
    return map["scenes.identity.verification.status-verifying"] as String?
        ?: "Verifying"
}

fun LocaleHolder.networkListPromptText(): String {
    // Same default as networkTooltipContent; the two keys are looked up separately, so one can be
    // translated without the other.
    return map["scenes.network.list.navigation-prompt"] as String?
        ?: "The speed may vary depending on the location."
}

fun LocaleHolder.paymentFailNavigationTitle(): String {
    return map["scenes.payment.fail.navigation-title"] as String?
        ?: "Payment Failed"
}

fun LocaleHolder.referralTutorialSecondSubtitle(): String {
    return map["scenes.referral.tutorial.second-subtitle"] as String?
        ?: "They get US$3 off their first eSIM purchase when they use your referral code."
}

fun LocaleHolder.ixsafenPrivacyPolicyUrl(): String {
    return map["url.identity.authentication.provider-privacy-policy-ixsafen"] as String?
        ?: "https://ixsafen.com/privacy/"
}

fun LocaleHolder.registerAgreementText(term: String, policy: String): String {
    // {term} is replaced before {policy}; "Terms" and "Privacy Policy" give "By registering, you
    // agree to our Terms and Privacy Policy. ...". REGISTER_TERMS_AND_CONDITIONS_AGREEMENT uses
    // the token {terms} instead, so the two templates are not interchangeable.
    return (map["components.register.agreement"] as String?
        ?: "By registering, you agree to our {term} and {policy}. Do note that we will not share your personal information with anyone outside of our company, and we hate spam too, so you'll never get spam emails from us.").replace("{term}", term).replace("{policy}", policy)
}

fun LocaleHolder.alreadyPaidTitle(): String {
    return map["components.already.paid.title"] as String?
        ?: "You've recently just purchased this package. Are you sure you want to purchase this package again?"
}

fun LocaleHolder.ekycWarningButtonTitle(): String {
    return map["components.ekyc.warning.button-title"] as String?
        ?: "GO TO eKYC DETAILS"
}

fun LocaleHolder.logoutPositiveButton(): String {
    return map["components.logout.positive-button"] as String?
        ?: "LOG OUT"
}

fun LocaleHolder.planDataVoiceTextTooltip(): String {
    return map["components.plan.type.data.voice.text.tooltip.content"] as String?
        ?: "This eSIM supports data, voice and text services."
}

fun LocaleHolder.renewalsHowItWorksTitle(): String {
    return map["components.renewals.how-renewals-work.title"] as String?
        ?: "How renewals work"
}

fun LocaleHolder.countriesUppercaseLabel(): String {
    // Upper-case counterpart of countriesLabel under "global.countries.uppercase"; the case comes
    // from the stored text, not from any conversion.
    return map["global.countries.uppercase"] as String?
        ?: "COUNTRIES"
}

fun LocaleHolder.renewalLabel(): String {
    return map["global.renewal"] as String?
        ?: "RENEWAL"
}

fun LocaleHolder.ordersSubtitleError(): String {
    return map["messages.error.orders-subtitle"] as String?
        ?: "Your orders couldn’t be loaded. Please try again later."
}

fun LocaleHolder.relaunchAppButton(): String {
    return map["offlineMode.offlineBanner.relaunch-app-button"] as String?
        ?: "RELAUNCH APP"
}

fun LocaleHolder.deleteAccountNavigationTitle(): String {
    return map["scenes.account.deletion.step.two.navigation-title"] as String?
        ?: "Delete Account"
}

fun LocaleHolder.countrySearchRecentSection(): String {
    return map["scenes.country.search.recent-section"] as String?
        ?: "Recently Visited"
}

fun LocaleHolder.importantTipsNavigationTitle(): String {
    return map["scenes.important.tips.navigation-title"] as String?
        ?: "Important Tips"
}

fun LocaleHolder.networkListNavigationTitle(): String {
    return map["scenes.network.list.navigation-title"] as String?
        ?: "Network"
}

fun LocaleHolder.paymentInformationSheetSubtitle(): String {
    return map["scenes.payment.information.bottom.sheet.subtitle"] as String?
        ?: "You can review your order summary."
}

fun LocaleHolder.referralTutorialSecondTitle(): String {
    return map["scenes.referral.tutorial.second-title"] as String?
        ?: "Give US$3 Off"
}

fun LocaleHolder.profileHelpCenterUrl(): String {
    return map["url.profile.help-center"] as String?
        ?: "https://www.globesim.example/help"
}

fun LocaleHolder.refereeBannerText(amount: String): String {
    // Example: "US$5" gives "Enjoy US$5 off your first eSIM purchase with the referral code.";
    // getRegisterRefereeBanner keeps US$3 fixed under the non-v2 key.
    return (map["components.register.referee-banner.v2"] as String?
        ?: "Enjoy {amount} off your first eSIM purchase with the referral code.").replace("{amount}", amount)
}

fun LocaleHolder.apnScreenshotBannerText(): String {
    return map["components.apn.screenshot.banner-text"] as String?
        ?: "IMPORTANT! Make sure you follow all the steps carefully to guarantee your eSIM works successfully. Minor mistakes may prevent you from accessing data."
}

fun LocaleHolder.ekycExpiredWarning(): String {
    // Same default as identityDefaultExpiredTooltip and getOneTimeExpiredTooltip, each with its
    // own key, so the three can be translated differently.
    return map["components.ekyc.warning.expired"] as String?
        ?: "Your documents have expired. Please re-start your identity verification process by submitting your documents."
}

fun LocaleHolder.logoutTitle(): String {
    return map["components.logout.title"] as String?
        ?: "Are you sure you want to log out?"
}

fun LocaleHolder.planDataVoiceTooltip(): String {
    return map["components.plan.type.data.voice.tooltip.content"] as String?
        ?: "This eSIM supports data service and comes with a phone number for outgoing and incoming calls."
}

fun LocaleHolder.renewalsIncompatibleDescription(): String {
    return map["components.renewals.incompatible-dialog.description"] as String?
        ?: "Please add a valid card for renewals — alternative payment methods can’t be used."
}

fun LocaleHolder.coverageLabel(): String {
    return map["global.coverage"] as String?
        ?: "COVERAGE"
}

fun LocaleHolder.salePriceLabel(): String {
    return map["global.sale-price"] as String?
        ?: "SALE PRICE"
}

fun LocaleHolder.otpRequiredError(): String {
    // The "4-digits" in the message is text only; this getter does not know the code length in
    // use.
    return map["messages.error.otp-required"] as String?
        ?: "Please enter the 4-digits verification code to continue."
}

fun LocaleHolder.accessDataStepsTitle(): String {
    // "View Instructions" is also the default of getEsimInstallationAccessRowTitle and
    // getEsimInstallationAccessVoiceTextTitle; OFFLINE_MODE_ESIMS_ACCESS_DATA_BUTTON_TITLE uses
    // the upper-case form under an offlineMode key.
    return map["offlineMode.scene.accessDataSteps.title"] as String?
        ?: "View Instructions"
}

fun LocaleHolder.deleteAccountResultsText(): String {
    // The default is one string whose bullet lines start with "- " and are joined by \n\n; the 7
    // days figure is fixed text and is not tied to any value in code.
    return map["scenes.account.deletion.step.two.results"] as String?
        ?: "- Your account deletion request will take 7 days to process\n\n- Logging back into your account will cancel the account deletion process\n\n- You will no longer be able to use any Zenvedex you have earned\n\n- Your eSIMs, and any available remaining data on your active packages, will be disabled\n\n- All your personal information will be deleted except the information which must be stored according to our privacy policy\n\n- Once your account deletion request has been processed, your account will no longer be retrievable"
}

fun LocaleHolder.countrySearchRegionalSection(): String {
    return map["scenes.country.search.regional-section"] as String?
        ?: "Regional"
}

fun LocaleHolder.installationTipsFirstSubtitle(): String {
    // The key segment "instalation" is matched as written; the INSTALLATION_TIPS_* getters and the
    // getInstallationTipsThird* functions use the same segment.
    return map["scenes.instalation.tips.first-subtitle"] as String?
        ?: "Make sure your device has a stable internet connection before installing your eSIM. This will help avoid installation errors."
}

fun LocaleHolder.networkUnlockedNavigationTitle(): String {
    return map["scenes.network.unlocked.navigation-title"] as String?
        ?: "Device Compatibility (Network-Unlocked)"
}

fun LocaleHolder.paymentInformationSheetTitle(): String {
    return map["scenes.payment.information.bottom.sheet.title"] as String?
        ?: "Order Summary"
}

fun LocaleHolder.referralTutorialThirdSubtitle(): String {
    return map["scenes.referral.tutorial.third-subtitle"] as String?
        ?: "Earn US$3 Zenvedex credit when they apply your referral code and complete their first purchase."
}

// Each function reads a key from the locale map of the receiver and falls back to its English text
// when the key is missing.

val LocaleHolder.STORE_CARDS_LEARN_MORE_URL: String
    get() = map["url.store.cards.learn-more"] ?: "https://stripe.com/docs/security/stripe"

/**
 * Despite the constant-style name this is an ordinary extension function evaluated per call, not a
 * const.
 */
fun LocaleHolder.REFERRAL_REFEREE_BANNER_WITH_NAME(name: String): String {
    // \$ yields a literal dollar sign and \" a quote, so with name "X" the default becomes: X
    // says, "Enjoy US$3 off your first eSIM purchase!"
    val raw = map["components.register.referee-banner-with-name"] ?: "{name} says, \"Enjoy US\$3 off your first eSIM purchase!\""
    // Only {name} is replaced; the amount stays the fixed US$3, unlike
    // REFERRAL_ONBOARDING_REFEREE_BANNER_WITH_NAME_V2, which also fills {amount}.
    return raw.replace("{name}", name)
}

/**
 * An extension property with an upper-case name: it cannot be const, since its value depends on
 * the receiver's map.
 */
val LocaleHolder.ZENVEDEX_USED_ZENVEDEX_UPPERCASE_LABEL: String
    get() = map["components.apply.code.zenvedex.zenvedex"] ?: "USED ZENVEDEX"

/**
 * Belongs with ekycPendingWarning, ekycRejectedWarning, ekycExpiredWarning and
 * ekycApprovedWarning; none takes a status, so the caller picks which warning to show.
 */
val LocaleHolder.ekycNotVerifiedWarning: String
    get() = map["components.ekyc.warning.not-verified"] ?: "You must verify your identity to purchase this eSIM. Please start your identity verification process by submitting your documents."

/**
 * Its key differs from the dialog key read by loyaltyPromotionTitle although the defaults match,
 * so the two can be translated separately.
 */
val LocaleHolder.LOYALTY_PROMOTED_TITLE_2: String
    get() = map["components.loyalty.status.promotion.banner.promoted-title"] ?: "Congratulations! You are promoted to"

/**
 * The default has two paragraphs split by \n\n; no location check happens here, the text is
 * returned whenever it is asked for.
 */
val LocaleHolder.uaeRestrictionDescription: String
    get() = map["components.popup.uae-restriction-description"] ?: "We are currently unable to sell eSIMs to users located in the United Arab Emirates (UAE). However, you can still install and top up an eSIM purchased outside the UAE.\n\nIf you are outside the UAE, you can continue using our services as usual. We apologize for any inconvenience this may cause."

val LocaleHolder.RENEWALS_INCOMPATIBLE_DIALOG_TITLE: String
    get() = map["components.renewals.incompatible-dialog.title"] ?: "Please update your payment method."

/**
 * Upper-case "DATA"; dataCapitalisedLabel reads "global.data-capitalised" for the mixed-case form.
 */
val LocaleHolder.GLOBAL_DATA_UPPERCASE_LABEL: String
    get() = map["global.data"] ?: "DATA"

val LocaleHolder.GLOBAL_SAVE_CHANGES: String
    get() = map["global.save-changes"] ?: "SAVE CHANGES"

/**
 * The 128 is part of the message only; no length check happens in this getter.
 */
val LocaleHolder.LOCALIZABLE_PASSWORD_MAXIMUM_LENGTH_ERROR_MESSAGE: String
    get() = map["messages.error.password-maximum-length"] ?: "Maximum length of a password can be 128 characters"

val LocaleHolder.offlineContinueButton: String
    get() = map["offlineMode.scene.afterLaunch.continue-button"] ?: "CONTINUE"

/**
 * The default ends with a colon; this getter supplies nothing after it, so any following list
 * comes from another key.
 */
val LocaleHolder.accountDeletionStepTwoSubtitle: String
    get() = map["scenes.account.deletion.step.two.subtitle"] ?: "Before starting your account deletion process, please make sure that you understand:"

val LocaleHolder.deviceCompatibilityAgreeButton: String
    get() = map["scenes.device.compatibility.agree-button"] ?: "PURCHASE ANYWAY"

/**
 * No case conversion happens: the text is returned in its stored case, which in the default is
 * mixed case.
 */
val LocaleHolder.INSTALLATION_TIPS_FIRST_TITLE_UPPERCASED: String
    get() = map["scenes.instalation.tips.first-title"] ?: "Maintain Access to a Stable Internet Connection"

val LocaleHolder.SAVED_CARDS_NEW_CARD_ADD_BUTTON_UPPERCASED: String
    get() = map["scenes.new.card.add-button"] ?: "ADD"

val LocaleHolder.ORDER_PAYMENT_METHOD_TITLE_BUSINESS: String
    get() = map["scenes.payment.method.business"] ?: "Business"

/**
 * \$ gives a literal dollar sign, so the default reads "Get US$3".
 */
val LocaleHolder.REFERRAL_REFERRER_TUTORIAL_ACTIONS_GET_US3_TITLE: String
    get() = map["scenes.referral.tutorial.third-title"] ?: "Get US\$3"

/**
 * The step number "1." is part of the text; SECOND_STEP_ONBOARDING_INSTRUCTION_TITLE holds "2."
 * under its own key.
 */
val LocaleHolder.FIRST_STEP_ONBOARDING_INSTRUCTION_TITLE: String
    get() = map["widget.choose-esim"] ?: "1. Choose an eSIM"

fun LocaleHolder.REFERRAL_ONBOARDING_REFEREE_BANNER_WITH_NAME_V2(name: String, amount: String): String {
    // {name} is replaced before {amount}; "X" and "US$5" give: X says, "Enjoy US$5 off your first
    // eSIM purchase!". A name containing "{amount}" would be turned into the amount by the second
    // replace.
    val raw = map["components.register.referee-banner-with-name.v2"] ?: "{name} says, \"Enjoy {amount} off your first eSIM purchase!\""
    // An empty amount leaves "Enjoy  off" with a double space, since the spaces around the token
    // belong to the template.
    return raw.replace("{name}", name).replace("{amount}", amount)
}

val LocaleHolder.airmoneyApplyButtonTitle: String
    get() = map["components.apply.code.zenvedex.apply-button-title"] ?: "Apply Code / Use Zenvedex"

val LocaleHolder.ekycPendingWarning: String
    get() = map["components.ekyc.warning.pending"] ?: "Your documents are being verified, please wait until the verification process is completed. You can purchase this eSIM once your documents are verified."

/**
 * Paired with loyaltyNextLevelTitle; both are plain labels with no level value inserted.
 */
val LocaleHolder.loyaltyCurrentLevelTitle: String
    get() = map["components.loyalty.user.status.current-level-title"] ?: "Current Level"

val LocaleHolder.UAE_AUTO_RESTRICTION_POPUP_TITLE: String
    get() = map["components.popup.uae-restriction-title"] ?: "Dear UAE customers"

val LocaleHolder.renewalsIncompatibleAltMethodDescription: String
    get() = map["components.renewals.incompatible-dialog-with-alt-method.description"] ?: "Please add a valid payment method for renewals"

val LocaleHolder.dataCapitalisedLabel: String
    get() = map["global.data-capitalised"] ?: "Data"

val LocaleHolder.GLOBAL_SEARCH_TOOLBAR_TITLE: String
    get() = map["global.search"] ?: "Search"

val LocaleHolder.LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE: String
    get() = map["messages.error.password-minimum-length-ext"] ?: "Your password must contain at least 8 characters."

val LocaleHolder.offlineErrorDescriptionLabel: String
    get() = map["offlineMode.scene.afterLaunch.error-description-label"] ?: "You can still use the app, but with limited functionality for purchased and installed eSIMs."

val LocaleHolder.accountDeletionStepTwoTitle: String
    get() = map["scenes.account.deletion.step.two.title"] ?: "Step 2/2 - Delete Your Account"

val LocaleHolder.deviceCompatibilityNavigationTitle: String
    get() = map["scenes.device.compatibility.navigation-title"] ?: "Device Compatibility"

val LocaleHolder.INSTALLATION_TIPS_FOURTH_SUBTITLE: String
    get() = map["scenes.instalation.tips.fourth-subtitle"] ?: "Make sure you complete all the steps carefully to guarantee your eSIM works successfully."

val LocaleHolder.SAVED_CARDS_NEW_CARD_ADD_NAVIGATION_TITLE: String
    get() = map["scenes.new.card.navigation-title-add"] ?: "Add New Card"

/**
 * Upper-case counterpart of ORDER_PAYMENT_METHOD_TITLE_BUSINESS with its own key.
 */
val LocaleHolder.paymentMethodBusinessUppercase: String
    get() = map["scenes.payment.method.business-uppercase"] ?: "BUSINESS"

val LocaleHolder.RESET_PASSWORD_BUTTON_TITLE: String
    get() = map["scenes.reset.password.cta-button"] ?: "RESET PASSWORD"

val LocaleHolder.SECOND_STEP_ONBOARDING_INSTRUCTION_TITLE: String
    get() = map["widget.choose-esim-style"] ?: "2. Choose an eSIM style"

fun LocaleHolder.REGISTER_TERMS_AND_CONDITIONS_AGREEMENT(terms: String, policy: String): String {
    // Uses the plural token {terms}; only the token strings written in this function decide what
    // is matched, whatever text the caller passes.
    val raw = map["components.register.terms-and-conditions-agreement"] ?: "By signing up for a Globetrek account, I agree to the {terms}. Learn more about how we use and protect your data in our {policy}."
    // {terms} is replaced before {policy}; "Terms" and "Policy" give "...I agree to the Terms.
    // Learn more about how we use and protect your data in our Policy."
    return raw.replace("{terms}", terms).replace("{policy}", policy)
}

val LocaleHolder.ZENVEDEX_DISCOUNT_CODE_UPPERCASE_LABEL_2: String
    get() = map["components.apply.code.zenvedex.discount-code"] ?: "DISCOUNT CODE"

val LocaleHolder.ekycRejectedWarning: String
    get() = map["components.ekyc.warning.rejected"] ?: "Your documents have been rejected, please check the reason for rejection. You must verify your identity to purchase this eSIM."

val LocaleHolder.loyaltyNextLevelTitle: String
    get() = map["components.loyalty.user.status.next-level-title"] ?: "Next Level"

val LocaleHolder.promoSalePriceTitle: String
    get() = map["components.promo.prices.sale-price-title"] ?: "Globetrek Sale Price"

val LocaleHolder.RENEWALS_SUBTITLE: String
    get() = map["components.renewals.sub-title"] ?: "Turn on renewals to stay connected"

val LocaleHolder.GLOBAL_DATA_ROAMING_UPPERCASE_LABEL_2: String
    get() = map["global.data-roaming"] ?: "DATA ROAMING"

val LocaleHolder.seeInstallationGuideButton: String
    get() = map["global.see-installation-guide-button"] ?: "SHOW INSTALLATION GUIDE"

val LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE: String
    get() = map["messages.error.password-required"] ?: "Password is required."

val LocaleHolder.OFFLINE_MODE_AFTER_LAUNCH_SCREEN_TITLE_2: String
    get() = map["offlineMode.scene.afterLaunch.screen-title"] ?: "Offline Mode"

val LocaleHolder.accountDeletionSuccessButton: String
    get() = map["scenes.account.deletion.success.button"] ?: "OK, GOT IT"

val LocaleHolder.deviceCompatibilitySubtitle: String
    get() = map["scenes.device.compatibility.subtitle"] ?: "You can’t install an eSIM on your device but still purchase if you want."

val LocaleHolder.INSTALLATION_TIPS_FOURTH_TITLE: String
    get() = map["scenes.instalation.tips.fourth-title"] ?: "Complete All Steps Carefully"

val LocaleHolder.newCardEditNavigationTitle: String
    get() = map["scenes.new.card.navigation-title-edit"] ?: "Edit Saved Card"

val LocaleHolder.ORDER_PAYMENT_METHOD_TITLE_PERSONAL: String
    get() = map["scenes.payment.method.personal"] ?: "Personal"

val LocaleHolder.RESET_PASSWORD_DESCRIPTION: String
    get() = map["scenes.reset.password.description"] ?: "Please enter your new password down below and retype it to reset your current password."

val LocaleHolder.WIDGET_COUNTRY_TITLE: String
    get() = map["widget.countries"] ?: "Countries"

val LocaleHolder.COMPONENT_ESIM_ITEM_BUTTON_TITLE_VERIFY_2: String
    get() = map["component.esim.item.button.verify"] ?: "VERIFY YOUR IDENTITY"

val LocaleHolder.ZENVEDEX_REFERRAL_CODE_UPPERCASE_LABEL_2: String
    get() = map["components.apply.code.zenvedex.referral-code"] ?: "REFERRAL CODE"

val LocaleHolder.ENTER_BIRTHDAY_SUBTITLE_2: String
    get() = map["components.enter.birthday.subtitle"] ?: "Please enter your birthdate to install this eSIM and access data."

val LocaleHolder.loyaltyRemainingPurchase: String
    get() = map["components.loyalty.user.status.remaining-purchase"] ?: "REMAINING PURCHASE"

/**
 * The asterisk note is part of one string; it is not split off or styled here.
 */
val LocaleHolder.qrInstallationInformationText: String
    get() = map["components.qr.installation.information-text"] ?: "Scan the QR code by printing out or displaying the code on another device to install your eSIM. *Make sure your device has a stable internet connection before installing."

val LocaleHolder.RENEWALS_SUBSCRIPTION_ON_SUBTITLE: String
    get() = map["components.renewals.subscription.on.sub-title"] ?: "You’ll now stay connected with renewals"

/**
 * Same "Unlimited" default as unlimitedCallsLabel and unlimitedLabel; the unlimited property
 * (global.unlimited) defaults to upper case.
 */
val LocaleHolder.dataUnlimitedLabel: String
    get() = map["global.data-unlimited"] ?: "Unlimited"

/**
 * A long default that carries a link and the descriptive text in one string; a translation
 * replaces all of it, link included.
 */
val LocaleHolder.SHARE_ANDROID_MESSAGE: String
    get() = map["global.share-android-message"] ?: "Globetrek: eSIM Store https://www.globetrek.example Globetrek offers you travel data packs at truly local rates to over 200+ countries globally. Purchase a data pack before you even leave for your trip, and never worry about staying connected while on your adventures."

/**
 * \$ yields $ and \" yields a quote, so the default lists (!@#$%^&*()-_+=[]{}|;:'",.<>?). The {}
 * here stays literal because no replace runs on this text.
 */
val LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_EXT_ERROR_MESSAGE: String
    get() = map["messages.error.password-required-ext"] ?: "Password should have at least 8 characters, including letters, numbers and following special characters, such as (!@#\$%^&*()-_+=[]{}|;:'\",.<>?)."

val LocaleHolder.offlineYouAreOfflineLabel: String
    get() = map["offlineMode.scene.afterLaunch.you-are-offline-label"] ?: "You're currently offline!"

/**
 * The 7 days figure and the asterisk note are literal text; nothing here counts days.
 */
val LocaleHolder.accountDeletionSuccessDescription: String
    get() = map["scenes.account.deletion.success.description"] ?: "When your account has been deleted, you will get a final email from us. *Note that logging back into your account within the next 7 days will cancel the account deletion process."

val LocaleHolder.deviceSupportedDevicesButton: String
    get() = map["scenes.device.compatibility.supported-devices"] ?: "SHOW SUPPORTED DEVICES"

val LocaleHolder.INSTALLATION_TIPS_SECOND_SUBTITLE: String
    get() = map["scenes.instalation.tips.second-subtitle"] ?: "Once you start installing your eSIM, do not interrupt the installation. You may run into an installation error and your eSIM may not be retrievable."

val LocaleHolder.ORDER_COMPLETED_NAVIGATION_TITLE: String
    get() = map["scenes.order.completed.navigation-title"] ?: "Order Completed"

val LocaleHolder.paymentMethodPersonalUppercase: String
    get() = map["scenes.payment.method.personal-uppercase"] ?: "PERSONAL"

val LocaleHolder.RESET_PASSWORD_NAVIGATION_TITLE: String
    get() = map["scenes.reset.password.navigation-title"] ?: "Reset Password"

val LocaleHolder.WIDGET_ESIM_NAME_FIELD_TITLE: String
    get() = map["widget.esim-name"] ?: "eSIM name"

val LocaleHolder.COMPONENT_ESIM_ITEM_BUTTON_TITLE_VERIFY_PENDING: String
    get() = map["component.esim.item.button.verify-pending"] ?: "PENDING VERIFICATION..."

val LocaleHolder.ZENVEDEX_SUBTITLE_2: String
    get() = map["components.apply.code.zenvedex.subtitle"] ?: "You can apply your discount / referral code or use Zenvedex with your purchase."

val LocaleHolder.ENTER_BIRTHDAY_TITLE: String
    get() = map["components.enter.birthday.title"] ?: "Enter Your Birthdate"

val LocaleHolder.loyaltySectionTitle: String
    get() = map["components.loyalty.user.status.section-title"] ?: "MEMBERSHIP STATUS"

val LocaleHolder.qrShareButton: String
    get() = map["components.qr.installation.share-button"] ?: "SHARE QR CODE"

val LocaleHolder.RENEWALS_TITLE_UPPERCASE: String
    get() = map["components.renewals.title"] ?: "RENEWALS"

/**
 * dayLabel and getGlobalDaysLabel read separate keys; neither takes a number, so choosing singular
 * or plural is left to the caller.
 */
val LocaleHolder.dayLabel: String
    get() = map["global.day"] ?: "Day"

/**
 * Compare getGlobalShareViaLabel ("Share via"): separate keys with similar wording, resolved
 * independently.
 */
val LocaleHolder.shareUsingLabel: String
    get() = map["global.share-using"] ?: "Share Using"

val LocaleHolder.ORDER_PAYMENT_METHOD_NOT_SELECTED_ERROR_MESSAGE: String
    get() = map["messages.error.payment-method-not-selected"] ?: "Please choose a payment method to complete your order."

val LocaleHolder.OFFLINE_MODE_ESIMS_ACCESS_DATA_BUTTON_TITLE: String
    get() = map["offlineMode.scene.esims.access-data-steps-button"] ?: "VIEW INSTRUCTIONS"

val LocaleHolder.accountDeletionSuccessNavigationTitle: String
    get() = map["scenes.account.deletion.success.navigation-title"] ?: "Delete Account"

val LocaleHolder.deviceCompatibilityTitle: String
    get() = map["scenes.device.compatibility.title"] ?: "Your device doesn’t support eSIM."

val LocaleHolder.INSTALLATION_TIPS_SECOND_TITLE_UPPERCASED: String
    get() = map["scenes.instalation.tips.second-title"] ?: "Do Not Interrupt the eSIM Installation Process"

val LocaleHolder.ORDER_COMPLETED_VIEW_ESIM_DETAILS: String
    get() = map["scenes.order.completed.view-esim-details"] ?: "VIEW eSIM DETAILS"

/**
 * The card network list is literal text and is not derived from any list of accepted cards.
 */
val LocaleHolder.paymentMethodsCreditCardSubtitle: String
    get() = map["scenes.payment.methods.credit-card-subtitle"] ?: "Visa, Mastercard, AMEX, CUP, JCB"

val LocaleHolder.savedCardsAddNewCardButton: String
    get() = map["scenes.saved.cards.add-new-card-button"] ?: "ADD NEW CARD"

fun LocaleHolder.getGmtWidgetLabel(): String = map["widget.gmt"] ?: "(GMT)"
fun LocaleHolder.getEsimFreemiumItemTitle(): String = map["component.esim.item.freemium"] ?: "WELCOME eSIM"
fun LocaleHolder.getApplyCodeZenvedexTitle(): String = map["components.apply.code.zenvedex.title"] ?: "Apply Code or Use Zenvedex"
fun LocaleHolder.getEsimEarnPoweredByLabel(): String = map["components.esim.earn.powered-by"] ?: "POWERED BY"
/**
 * The key uses the "loyaty" segment as written, like the other current.tier keys, and must match
 * the table exactly.
 */
fun LocaleHolder.getLoyaltyZenvedexBalanceTitle(): String = map["components.loyaty.current.tier.zenvedex-title"] ?: "ZENVEDEX BALANCE"
fun LocaleHolder.getRateDislikeNegativeButton(): String = map["components.rate.dislike-negative-button"] ?: "NOT NOW"
/**
 * getRenewalsToggleOffText and getRenewalsToggleOnText return "Off" and "On"; offText and onLabel
 * read global keys with upper-case defaults.
 */
fun LocaleHolder.getRenewalsToggleOffText(): String = map["components.renewals.toggle.off.text"] ?: "Off"
fun LocaleHolder.getGlobalDaysLabel(): String = map["global.days"] ?: "Days"
fun LocaleHolder.getGlobalShareViaLabel(): String = map["global.share-via"] ?: "Share via"
/**
 * The key segment "minimum-lenght" matches the table as written.
 */
fun LocaleHolder.getRenameEsimMinimumLengthError(): String = map["messages.error.rename-esim-minimum-lenght"] ?: "Your eSIM name must contain at least two characters."
fun LocaleHolder.getOfflineArchivedEsimsEmptySubtitle(): String = map["offlineMode.scene.esims.archived-empty-subtitle"] ?: "When you archive your eSIM, you’ll see your archived eSIM details here."
fun LocaleHolder.getAccountDeletionSuccessTitle(): String = map["scenes.account.deletion.success.title"] ?: "Your account deletion request has been successfully processed."
fun LocaleHolder.getEkycDestinationAddressContent(): String = map["scenes.ekyc.destination-address.content"] ?: "Please provide a valid address for your destination —\u00a0this is only used for eKYC verification purposes."
fun LocaleHolder.getInstallationTipsThirdSubtitle(): String = map["scenes.instalation.tips.third-subtitle"] ?: "Most eSIMs can only be installed once. If you remove the eSIM from your device, you cannot install it again. If you no longer have a use for the eSIM, you can remove it from your device."
fun LocaleHolder.getOrderDetailNavigationTitle(): String = map["scenes.order.detail.navigation-title"] ?: "Order Details"
fun LocaleHolder.getPaymentMethodsNavigationTitle(): String = map["scenes.payment.methods.navigation-title"] ?: "Choose Payment Method"
fun LocaleHolder.getSavedCardsNavigationTitle(): String = map["scenes.saved.cards.navigation-title"] ?: "Saved Cards"
/**
 * The default is the infinity sign itself; a table entry may replace it with any text.
 */
fun LocaleHolder.getInfiniteMarkText(): String = map["widget.infinite-mark"] ?: "∞"
fun LocaleHolder.getFreemiumFreeLabel(): String = map["component.esim.item.freemium-free"] ?: "FREE"
fun LocaleHolder.getArchiveEsimPositiveButton(): String = map["components.archive.esim.positive-button"] ?: "ARCHIVE"
fun LocaleHolder.getEsimInstallationAccessRowTitle(): String = map["components.esim.installation.access.row-title"] ?: "View Instructions"
fun LocaleHolder.getManualInstallationInformationText(): String = map["components.manual.installation.information-text"] ?: "Copy this information and enter details manually to install your eSIM. *Make sure your device has a stable internet connection before installing."
fun LocaleHolder.getRateDislikePositiveButton(): String = map["components.rate.dislike-positive-button"] ?: "CONTACT US"
fun LocaleHolder.getRenewalsToggleOnText(): String = map["components.renewals.toggle.on.text"] ?: "On"
fun LocaleHolder.getGlobalDetailsLabel(): String = map["global.details"] ?: "DETAILS"
fun LocaleHolder.getGlobalShowMoreLabel(): String = map["global.show-more"] ?: "SHOW MORE"
fun LocaleHolder.getRenameEsimRequiredError(): String = map["messages.error.rename-esim-required"] ?: "eSIM Name is required."
fun LocaleHolder.getOfflineArchivedEsimsEmptyTitle(): String = map["offlineMode.scene.esims.archived-empty-title"] ?: "You don't have any archived eSIMs yet."
fun LocaleHolder.getAccountInformationChangeButton(): String = map["scenes.account.information.change-button"] ?: "CHANGE"
fun LocaleHolder.getEkycDestinationAddressTitle(): String = map["scenes.ekyc.destination-address.title"] ?: "Where are you staying?"
fun LocaleHolder.getInstallationTipsThirdTitle(): String = map["scenes.instalation.tips.third-title"] ?: "Do Not Remove Your eSIM Plan"
fun LocaleHolder.getOrderDetailOrderInformationTitle(): String = map["scenes.order.detail.order-information-title"] ?: "Order Information"
/**
 * The key segment "seperator" is matched as written.
 */
fun LocaleHolder.getPaymentMethodsSeparatorText(): String = map["scenes.payment.methods.seperator"] ?: "OR PAY WITH"
fun LocaleHolder.getSavedCardsSaveCardTooltip(): String = map["scenes.saved.cards.save-card-tooltip"] ?: "You can save your card securely to make faster payments on your next purchases."
fun LocaleHolder.getJustNowLabel(): String = map["widget.just-now"] ?: "Just now"
fun LocaleHolder.getFreemiumGetEsimButton(): String = map["component.esim.item.freemium-get-esim"] ?: "GET FREE eSIM"
fun LocaleHolder.getArchiveEsimTitle(): String = map["components.archive.esim.title"] ?: "Are you sure you want to archive your eSIM?"
fun LocaleHolder.getEsimInstallationAccessVoiceTextTitle(): String = map["components.esim.installation.access.row-voice-text-title"] ?: "View Instructions"
fun LocaleHolder.getReferralShareButton(): String = map["components.money.earn.referral-share-button"] ?: "SHARE CODE"
/**
 * The ":(" in the default is literal text and passes through unchanged.
 */
fun LocaleHolder.getRateDislikeTitle(): String = map["components.rate.dislike-title"] ?: "We're so sorry to hear that :( What can we do to make your experience better?"
fun LocaleHolder.getRestoreEsimPositiveButton(): String = map["components.restore.esim.positive-button"] ?: "RESTORE"
fun LocaleHolder.getGlobalEditLabel(): String = map["global.edit"] ?: "EDIT"
fun LocaleHolder.getGlobalSmdpAddressActivationCodeLabel(): String = map["global.smdp-address-activation-code"] ?: "SM-DP+ ADDRESS & ACTIVATION CODE"
fun LocaleHolder.getRetypeNewPasswordMismatchError(): String = map["messages.error.retype-new-password-not-match"] ?: "Your new passwords must match."
fun LocaleHolder.getOfflineAsyncEsimDescription(): String = map["offlineMode.scene.esims.async-esim-description"] ?: "You need internet connection to receive and install your eSIM — reconnect to check if it’s ready to use."
fun LocaleHolder.getAccountInformationCreateButton(): String = map["scenes.account.information.create-button"] ?: "CREATE"
fun LocaleHolder.getEkycDetailNavigationTitle(): String = map["scenes.ekyc.detail.navigation-title"] ?: "eKYC Details"
fun LocaleHolder.getInstallationDirectTabLabel(): String = map["scenes.installation.direct-tab"] ?: "Direct"
fun LocaleHolder.getOrdersDetailDeleteOrderButton(): String = map["scenes.orders.detail.delete-order"] ?: "DELETE ORDER DETAILS"
fun LocaleHolder.getPaymentMethodsSubtitle(): String = map["scenes.payment.methods.subtitle"] ?: "Please select your payment method down below."
fun LocaleHolder.getSecureCheckoutCompleteOrderButton(): String = map["scenes.secure.checkout.complete-order-button"] ?: "COMPLETE ORDER"
fun LocaleHolder.getLocationLabel(): String = map["widget.location"] ?: "Location"
fun LocaleHolder.getFreemiumItemHeaderText(): String = map["component.esim.item.header.freemium"] ?: "Free Welcome eSIM"
/**
 * The key segment "avaliable" is matched as written; getAvailablePackagesEmptyMessage and
 * getAvailablePackagesTitle share it.
 */
fun LocaleHolder.getAvailablePackagesLoadFailedMessage(): String = map["components.avaliable.packages.failed-to-load"] ?: "Top-up packages couldn't be loaded. Please try again later."
fun LocaleHolder.getEsimInstallationAccessTitle(): String = map["components.esim.installation.access.title"] ?: "eSIM Installation"
fun LocaleHolder.getReferralUseButton(): String = map["components.money.earn.referral-use-button"] ?: "USE NOW"
fun LocaleHolder.getRateFirstLikedNegativeButton(): String = map["components.rate.first-liked-negative-button"] ?: "NOT NOW"
fun LocaleHolder.getRestoreEsimTitle(): String = map["components.restore.esim.title"] ?: "Are you sure you want to restore and move this eSIM to the current eSIMs?"
fun LocaleHolder.getGlobalEkycLabel(): String = map["global.ekyc"] ?: "eKYC (IDENTITY VERIFICATION)"
fun LocaleHolder.getGlobalSmsLabel(): String = map["global.sms"] ?: "SMS"
fun LocaleHolder.getRetypeNewPasswordRequiredError(): String = map["messages.error.retype-new-password-required"] ?: "Please retype your new password."
fun LocaleHolder.getOfflineAsyncEsimTitle(): String = map["offlineMode.scene.esims.async-esim-title"] ?: "Waiting to install your eSIM?"
fun LocaleHolder.getAccountInformationDeleteAccountButton(): String = map["scenes.account.information.delete-account-button"] ?: "DELETE ACCOUNT"
fun LocaleHolder.getEkycTipsPrivacyPolicyLink(): String = map["scenes.ekyc.tips.calralia-policy"] ?: "Examplecell's Privacy Policy"
fun LocaleHolder.getInstallationGoToSettingsButton(): String = map["scenes.installation.go-to-settings"] ?: "GO TO SETTINGS"
fun LocaleHolder.getOrdersDetailOrderDateLabel(): String = map["scenes.orders.detail.order-date"] ?: "ORDER DATE"
fun LocaleHolder.getPaymentMethodsTitle(): String = map["scenes.payment.methods.title"] ?: "Payment Methods"
fun LocaleHolder.getSecureCheckoutNavigationTitle(): String = map["scenes.secure.checkout.navigation-title"] ?: "Secure Checkout"
fun LocaleHolder.getNativeLabel(): String = map["widget.native"] ?: "Native"
fun LocaleHolder.getMostPopularHeaderText(): String = map["component.esim.item.header.most-popular"] ?: "Most popular"
fun LocaleHolder.getAvailablePackagesEmptyMessage(): String = map["components.avaliable.packages.no-package"] ?: "There are no available top-up packages for this eSIM."
/**
 * The key segment "sucessfully-redeemed" is matched as written.
 */
fun LocaleHolder.getVoucherRewardRedeemedMessage(): String = map["components.esim.voucher.reward.sucessfully-redeemed"] ?: "Successfully redeemed"
fun LocaleHolder.getMyPackageActivateMultipleInformation(): String = map["components.my.package.activate-multiple-information"] ?: "The new package will be automatically activated once your current package is finished. In case there is a delay, you can use activate now button."
fun LocaleHolder.getRateFirstLikedPositiveButton(): String = map["components.rate.first-liked-positive-button"] ?: "SURE"
fun LocaleHolder.getSoftUpdateNegativeButton(): String = map["components.soft.update.negative-button"] ?: "NOT NOW"
fun LocaleHolder.getGlobalEkycDestinationAddressMissingButton(): String = map["global.ekyc.destination-address-missing"] ?: "PROVIDE ADDRESS"
fun LocaleHolder.getGlobalTermsConditionsLabel(): String = map["global.terms-conditions"] ?: "Terms & Conditions"
fun LocaleHolder.getRetypePasswordMismatchError(): String = map["messages.error.retype-password-not-match"] ?: "Your passwords must match."
fun LocaleHolder.getOfflineCurrentEsimsEmptySubtitle(): String = map["offlineMode.scene.esims.current-empty-subtitle"] ?: "When you purchase an eSIM, you’ll see your eSIM details here."
fun LocaleHolder.getAccountInformationDeleteAccountSubtitle(): String = map["scenes.account.information.delete-account-subtitle"] ?: "You can delete your account permanently. *Note that this process can take a while and can't be undone after completion."
/**
 * A raw string with trimIndent: the shared leading spaces and the blank first and last lines are
 * removed, so the default begins with "- Are in a room" and keeps the empty lines between items. A
 * translated value is returned without any trimming.
 */
fun LocaleHolder.getEkycTipsDescription(): String = map["scenes.ekyc.tips.description"] ?: """
                    - Are in a room with good lighting
                    
                    - Either hold the ID document by hand (but not covering any part of the documents) OR:
                    
                    - Place the ID document on a darker surface background (so that the contrast between the ID document and background is obvious)
                    
                    - Avoid glare on the ID document
""".trimIndent()
fun LocaleHolder.getInstallationGuideNavigationTitle(): String = map["scenes.installation.guide.navigation-title"] ?: "Installation Guide"
fun LocaleHolder.getOrdersDetailOrderIdLabel(): String = map["scenes.orders.detail.order-id"] ?: "ORDER ID"
fun LocaleHolder.getPaymentReceiptNavigationTitle(): String = map["scenes.payment.receipt.navigation-title"] ?: "Receipt"
fun LocaleHolder.getSecurityStripeNavigationTitle(): String = map["scenes.security.stripe.navigation-title"] ?: "Security at Stripe"
fun LocaleHolder.getNoLoggedInUserWarning(): String = map["widget.no-logged-in-user-warning"] ?: "Log in to track your eSIM's data usage."
/**
 * getIccidLabel reads "global.iccid" with the longer default "ICCID NUMBER".
 */
fun LocaleHolder.getEsimItemIccidLabel(): String = map["component.esim.item.iccid"] ?: "ICCID"
fun LocaleHolder.getAvailablePackagesTitle(): String = map["components.avaliable.packages.title"] ?: "Buy Top-up Packages"
fun LocaleHolder.getVoucherRewardViewMyEsimsButton(): String = map["components.esim.voucher.reward.view-my-esims"] ?: "VIEW MY eSIMS"
fun LocaleHolder.getMyPackageActivateSingleInformation(): String = map["components.my.package.activate-single-information"] ?: "The package will be automatically activated. In case there is a delay, you can use activate now button."
/**
 * The "10 seconds" is literal text; nothing here times anything.
 */
fun LocaleHolder.getRateFirstLikedTitle(): String = map["components.rate.first-liked-title"] ?: "Amazing! Do you have 10 seconds to rate us now and spread the love?"
fun LocaleHolder.getSoftUpdateTitle(): String = map["components.soft.update.title"] ?: "An update to Examplecell is available. Would you like to update?"

/**
 * The cast "as String?" lets a missing key, which comes back as null, fall through to the English
 * default. A non-string value stored under the key would throw ClassCastException rather than fall
 * back. Every property in this file follows the same lookup-then-fallback rule and reads
 * map on each access, so a locale switch shows up on the next read.
 */
val LocaleHolder.ekycNoLabel get() = map["global.ekyc-no"] as String? ?: "Not Required"

val LocaleHolder.textsLabel get() = map["global.texts"] as String? ?: "TEXTS"

val LocaleHolder.retypePasswordMessage get() = map["messages.error.retype-password-required"] as String? ?: "Please retype your password."

/**
 * Its JVM getter is getCurrentEsimsEmptyTitle; currentEsimsEmptyTitle2() further down reads the
 * non-offline key scenes.my.esims.current-empty-title.
 */
val LocaleHolder.currentEsimsEmptyTitle get() = map["offlineMode.scene.esims.current-empty-title"] as String? ?: "You don't have any current eSIMs yet."

@get:JvmName("getInformationDeleteAccountTitle")
val LocaleHolder.deleteAccountTitle get() = map["scenes.account.information.delete-account-title"] as String? ?: "Delete Account"

/**
 * The default uses \n\n between bullet lines; compare getEkycTipsDescription, which builds its
 * list from a raw string instead.
 */
val LocaleHolder.destinationAddressTipsDescription get() = map["scenes.ekyc.tips-destination-address.description"] as String? ?: "- Be ready to provide an address where you’re staying in the destination.\n\n- Make sure you’re in a well-lit room or place to avoid picture clarity issues.\n\n- When verifying your documents, hold the ID in your hand without covering any information or place the ID on a darker surface background.\n\n- Make sure glare does not cover up any important information on your ID."

val LocaleHolder.installNowButton get() = map["scenes.installation.install-now-button"] as String? ?: "INSTALL eSIM"

/**
 * Its key is the prefix of the order-status-* keys read by orderStatusCompletedLabel,
 * orderStatusFailedLabel, orderStatusPaidLabel, orderStatusRefundedLabel, orderStatusUnknown and
 * orderStatusWaiting; none takes a status argument.
 */
val LocaleHolder.orderStatusLabel get() = map["scenes.orders.detail.order-status"] as String? ?: "ORDER STATUS"

val LocaleHolder.aboutTitle get() = map["scenes.profile.about"] as String? ?: "About Roamly"

val LocaleHolder.addNewCardLabel get() = map["scenes.select.credit.card.add-new-card"] as String? ?: "Add New Card"

val LocaleHolder.saveWidgetLabel get() = map["widget.save-widget"] as String? ?: "SAVE WIDGET STYLE"

/**
 * The key segment "installtion" is matched as written; apnCompletedDialogTitle has the same
 * default under another key.
 */
val LocaleHolder.apnSettingsDialogTitle get() = map["component.installtion.apn.settings.dialog.title"] as String? ?: "Have you completed this APN step?"

val LocaleHolder.learnMoreLabel get() = map["components.card.security.information.learn-more"] as String? ?: "Learn More"

/**
 * Paired with getSoftUpdateTitle: the force and soft update texts come from separate keys.
 */
val LocaleHolder.forceUpdateTitle get() = map["components.force.update.title"] as String? ?: "An update to Roamly is required to continue."

val LocaleHolder.noActivePackageMessage get() = map["components.my.packages.no-active-package"] as String? ?: "You don’t have any current packages."

val LocaleHolder.rateNotNowButton get() = map["components.rate.liked-negative-button"] as String? ?: "NOT NOW"

val LocaleHolder.stockNotificationDescription get() = map["components.stock.add-notification-description"] as String? ?: "You can receive a push notification when the eSIM is in stock."

/**
 * The key segment "procced" is matched as written, in both ekycResubmitButton and
 * ekycSubmitButton.
 */
val LocaleHolder.ekycResubmitButton get() = map["global.ekyc-procced-resubmit"] as String? ?: "VERIFY YOUR IDENTITY"

val LocaleHolder.textsCapitalisedLabel get() = map["global.texts-capitalised"] as String? ?: "Texts"

val LocaleHolder.savedCardsErrorMessage get() = map["messages.error.saved-cards-subtitle"] as String? ?: "Your saved cards couldn’t be loaded. Please try again later."

val LocaleHolder.esimInstalledDescription get() = map["offlineMode.scene.esims.esim-installed-description"] as String? ?: "Great! Please follow the required steps to access your eSIM data."

val LocaleHolder.accountInformationNavigationTitle get() = map["scenes.account.information.navigation-title"] as String? ?: "Account Information"

val LocaleHolder.identityVerificationTitle get() = map["scenes.ekyc.tips.navigation-title"] as String? ?: "Identity Verification"

/**
 * The installation tab labels getInstallationDirectTabLabel, manualTabLabel and qrTabLabel each
 * read one scenes.installation.*-tab key.
 */
val LocaleHolder.manualTabLabel get() = map["scenes.installation.manual-tab"] as String? ?: "Manual"

val LocaleHolder.orderStatusCompletedLabel get() = map["scenes.orders.detail.order-status-completed"] as String? ?: "Completed"

val LocaleHolder.profileAccountInformationLabel get() = map["scenes.profile.account-information"] as String? ?: "Account Information"

val LocaleHolder.creditCardNavigationTitle get() = map["scenes.select.credit.card.navigation-title"] as String? ?: "Credit / Debit Card"

/**
 * The default carries a fixed support address; getDataUsageContactUsPlaceholder builds a similar
 * sentence from an {email} parameter instead.
 */
val LocaleHolder.usageContactUsMessage get() = map["widget.usage-contact-us"] as String? ?: "Please email support@roamly.example to know about data usage or chat with a live agent."

/// "{eKycDuration} Hour"
fun LocaleHolder.ekycValidationHour(ekycduration: String): String {
    // Example: "24" gives "24 Hour". The word Hour stays singular whatever the number, since no
    // plural handling exists here.
    val template = map["components.additional.info-ekyc-validation-hour"] as String? ?: "{eKycDuration} Hour"
    return template.replace("{eKycDuration}", ekycduration)
}

val LocaleHolder.apnSettingsYesButton get() = map["component.installtion.apn.settings.dialog.yes"] as String? ?: "YES"

val LocaleHolder.cardSecurityTitle get() = map["components.card.security.information.title"] as String? ?: "Learn More About Security"

val LocaleHolder.viewMyEsimsButton get() = map["components.free.esim.view-my-esims"] as String? ?: "VIEW MY eSIMS"

val LocaleHolder.showHistoryButton get() = map["components.my.packages.show-history-button"] as String? ?: "SHOW MORE"

val LocaleHolder.rateSureButton get() = map["components.rate.liked-positive-button"] as String? ?: "SURE"

val LocaleHolder.stockNotifyMeButton get() = map["components.stock.add-notification-positive-button"] as String? ?: "NOTIFY ME"

val LocaleHolder.ekycSubmitButton get() = map["global.ekyc-procced-submit"] as String? ?: "VERIFY YOUR IDENTITY"

val LocaleHolder.unlimitedLabel get() = map["global.texts-unlimited"] as String? ?: "Unlimited"

val LocaleHolder.screenshotSaveErrorMessage get() = map["messages.error.screenshot-failed-to-save"] as String? ?: "The screenshot couldn't be saved. Please try again later."

val LocaleHolder.esimInstalledTitle get() = map["offlineMode.scene.esims.esim-installed-title"] as String? ?: "Is your eSIM already installed?"

val LocaleHolder.sarRequestButton get() = map["scenes.account.information.sar-request-button"] as String? ?: "REQUEST MY DATA"

val LocaleHolder.operatorsPrivacyPolicyLabel get() = map["scenes.ekyc.tips.operators-privacy-policy"] as String? ?: "eSIM operator's privacy policy"

val LocaleHolder.qrTabLabel get() = map["scenes.installation.qr-tab"] as String? ?: "QR Code"

val LocaleHolder.orderStatusFailedLabel get() = map["scenes.orders.detail.order-status-failed"] as String? ?: "Failed"

val LocaleHolder.zenvedexLoyaltyStatusLabel get() = map["scenes.profile.zenvedex-loyalty-status"] as String? ?: "Zenvedex & Membership"

/**
 * The key segment "seperator" is matched as written.
 */
val LocaleHolder.creditCardSeparatorLabel get() = map["scenes.select.credit.card.seperator"] as String? ?: "OR ADD A NEW CREDIT / DEBIT CARD"

/// "You will be notified when the {operatorName} eSIM is back in stock."
fun LocaleHolder.stockNotificationSuccessMessage(operatorname: String): String {
    // Example: "X" gives "You will be notified when the X eSIM is back in stock.";
    // removeStockNotificationMessage is the counterpart and takes no operator name.
    val template = map["messages.success.add-stock-notification"] as String? ?: "You will be notified when the {operatorName} eSIM is back in stock."
    return template.replace("{operatorName}", operatorname)
}

/// "Enjoy {amount} in Zenvedex to use toward your next purchase with Roamly."
fun LocaleHolder.zenvedexRewardsContent(amount: String): String {
    // The amount is inserted verbatim, so currency symbols and formatting must already be applied
    // by the caller. Example: "$5.00" gives "Enjoy $5.00 in Zenvedex to use toward your next
    // purchase with Roamly."
    val template = map["components.calralia.dialog.zenvedex-rewards-content"] as String? ?: "Enjoy {amount} in Zenvedex to use toward your next purchase with Roamly."
    return template.replace("{amount}", amount)
}

/**
 * The key segment "installtion" is matched as written.
 */
val LocaleHolder.openSettingsErrorMessage get() = map["component.installtion.roaming.open.settings.error"] as String? ?: "Unable to open the settings screen"

val LocaleHolder.changeCurrencyTitle get() = map["components.change.currency.title"] as String? ?: "Are you sure you want to change currency?"

/**
 * Same default as freemiumInfoFirstTitle under a different key.
 */
val LocaleHolder.howToGetFreeEsimLabel get() = map["components.freemium.how-to-get-free-esim"] as String? ?: "How to get your free eSIM"

/**
 * The package status texts statusActiveLabel, statusExpiredLabel, packageStatusFinished and
 * packageStatusNotActive read components.my.packages.status-* keys; none takes a status value.
 */
val LocaleHolder.statusActiveLabel get() = map["components.my.packages.status-active"] as String? ?: "Active"

val LocaleHolder.rateExperienceTitle get() = map["components.rate.liked-title"] as String? ?: "Can you rate your experience now?"

val LocaleHolder.stockEmailSwitchText get() = map["components.stock.add-notification-switch-text"] as String? ?: "I'd like to receive an email too."

/**
 * ekycRequiredLabel and ekycNoLabel read global.ekyc-yes and global.ekyc-no; mapping a yes/no
 * value to one of them is done by the caller.
 */
val LocaleHolder.ekycRequiredLabel get() = map["global.ekyc-yes"] as String? ?: "Required"

val LocaleHolder.topUpLabel get() = map["global.top-up"] as String? ?: "TOP UP"

val LocaleHolder.topUpsErrorMessage get() = map["messages.error.topups-subtitle"] as String? ?: "Top-up packages couldn't be loaded. Please try again later."

val LocaleHolder.esimNotInstalledDescription get() = map["offlineMode.scene.esims.esim-not-installed-description"] as String? ?: "If so, you'll be able to install an eSIM when you're back online."

/**
 * The default contains <b>…</b> markup, returned unchanged; whether it shows as bold depends on
 * how the caller renders it. The "3 requests per day" is text only, with no counting here.
 */
val LocaleHolder.sarRequestSubtitle get() = map["scenes.account.information.sar-request-subtitle"] as String? ?: "At your request, we will prepare and send you a file containing all of your data we have stored. Processing may take a few minutes —\u00a0you’ll receive an email when it’s ready. You can make up to <b>3 requests per day</b>."

val LocaleHolder.providersPrivacyPolicyLabel get() = map["scenes.ekyc.tips.providers-privacy-policy"] as String? ?: "provider's privacy policy"

/**
 * The intro titles introFirstTitle through introFifthTitle read scenes.intro.*-title keys; their
 * order on screen is not set here.
 */
val LocaleHolder.introFifthTitle get() = map["scenes.intro.fifth-title"] as String? ?: "Still not convinced? Our support team is available 24/7."

val LocaleHolder.orderStatusPaidLabel get() = map["scenes.orders.detail.order-status-paid"] as String? ?: "Paid"

val LocaleHolder.contactUsLabel get() = map["scenes.profile.contact-us"] as String? ?: "Contact Us"

val LocaleHolder.creditCardSubtitle get() = map["scenes.select.credit.card.subtitle"] as String? ?: "Please select your card down below. *You can delete your saved cards from your profile whenever you want."

/// "{amount} Zenvedex has been successfully used."
fun LocaleHolder.usedZenvedexMessage(amount: String): String {
    // Same "{amount}" token as the rewards dialog. The value is not formatted here. Example:
    // "3.50" gives "3.50 Zenvedex has been successfully used."
    val template = map["messages.success.used-zenvedex"] as String? ?: "{amount} Zenvedex has been successfully used."
    return template.replace("{amount}", amount)
}

/// "Brought to you by {partner}"
fun LocaleHolder.zenvedexRewardsPartner(partner: String): String {
    // Example: partner "P" gives "Brought to you by P".
    val template = map["components.calralia.dialog.zenvedex-rewards-partner"] as String? ?: "Brought to you by {partner}"
    return template.replace("{partner}", partner)
}

/**
 * Same "Step 2/2" numbering as accessingDataVoiceTextTitle; installationStepperTitle holds "Step
 * 1/2".
 */
val LocaleHolder.accessingDataTitle get() = map["components.accessing.data.title"] as String? ?: "Step 2/2 - Access Data"

val LocaleHolder.changeLanguageButton get() = map["components.change.language.positive-button"] as String? ?: "CHANGE"

val LocaleHolder.freemiumUnavailableDescription get() = map["components.freemium.not.available.dialog.description"] as String? ?: "Sorry, it looks like you've already made a purchase or taken advantage of a special offer. Please select another eSIM package."

val LocaleHolder.statusExpiredLabel get() = map["components.my.packages.status-expired"] as String? ?: "Expired"

/**
 * The default is the literal word "NEGATIVE"; ratePromptPositiveButton reads the matching positive
 * key with "POSITIVE".
 */
val LocaleHolder.rateNegativeButton get() = map["components.rate.not-respond-negative-button"] as String? ?: "NEGATIVE"

val LocaleHolder.stockNotifyTitle get() = map["components.stock.add-notification-title"] as String? ?: "Notify Me"

val LocaleHolder.esimDeleteWarning get() = map["global.esim-delete-warning"] as String? ?: "WARNING! Most eSIMs can only be installed once. If you remove the eSIM from your device, you cannot install it again."

val LocaleHolder.tryAgainButton get() = map["global.try-again-upper-case"] as String? ?: "TRY AGAIN"

val LocaleHolder.voucherCodeRequiredMessage get() = map["messages.error.voucher-code-required"] as String? ?: "Please enter a voucher code."

val LocaleHolder.esimNotInstalledTitle get() = map["offlineMode.scene.esims.esim-not-installed-title"] as String? ?: "Is your eSIM not yet installed?"

val LocaleHolder.sarRequestTitle get() = map["scenes.account.information.sar-request-title"] as String? ?: "Download your Data"

/**
 * Ends with a colon; this getter supplies no list after it.
 */
val LocaleHolder.identityVerificationSubtitle get() = map["scenes.ekyc.tips.subtitle"] as String? ?: "Before going through the identity verification process, please make sure that you:"

val LocaleHolder.introFirstTitle get() = map["scenes.intro.first-title"] as String? ?: "Don't get bill shock — avoid expensive roaming fees."

val LocaleHolder.orderStatusRefundedLabel get() = map["scenes.orders.detail.order-status-refunded"] as String? ?: "Refunded"

val LocaleHolder.currencyLabel get() = map["scenes.profile.currencies"] as String? ?: "Currency:"

val LocaleHolder.savedCardsTitle get() = map["scenes.select.credit.card.title"] as String? ?: "Saved Cards"

/// "{amount} used Zenvedex has been successfully removed."
fun LocaleHolder.usedZenvedexRemovedMessage(amount: String): String {
    // Example: "2.00" gives "2.00 used Zenvedex has been successfully removed."
    val template = map["messages.success.used-zenvedex-removed"] as String? ?: "{amount} used Zenvedex has been successfully removed."
    return template.replace("{amount}", amount)
}

/// "Your account will automatically be credited with Zenvedex worth {cashbackRate}% of each transaction you'll make from now on."
fun LocaleHolder.loyaltyTierSubtitle(cashbackrate: String): String {
    // The % comes after the token in the template, so cashbackrate is the bare number: "5" gives
    // "...worth 5% of each transaction...". formatZenvedexExpiryTooltip and cashbackTooltipText
    // use the same {cashbackRate} token, while cashbackTierText uses {cashbackRatio}.
    val template = map["components.calralia.dialog.loyalty-tier-content-subtitle"] as String? ?: "Your account will automatically be credited with Zenvedex worth {cashbackRate}% of each transaction you'll make from now on."
    return template.replace("{cashbackRate}", cashbackrate)
}

val LocaleHolder.accessingDataVoiceTextTitle get() = map["components.accessing.data.voice-text-title"] as String? ?: "Step 2/2 - Access Data, Calls and Text"

val LocaleHolder.changeLanguageTitle get() = map["components.change.language.title"] as String? ?: "Are you sure you want to change language?"

val LocaleHolder.freemiumUnavailableTitle get() = map["components.freemium.not.available.dialog.title"] as String? ?: "Free eSIM not available"

// String getters that read a localized value from a LocaleHolder and fall back to a default English text.
val LocaleHolder.packageStatusFinished: String
    get() {
        return map["components.my.packages.status-finished"] as String? ?: "Finished"
    }

val LocaleHolder.ratePromptPositiveButton: String
    get() {
        return map["components.rate.not-respond-positive-button"] as String? ?: "POSITIVE"
    }

val LocaleHolder.stockRemoveNotificationPositiveButton: String
    get() {
        return map["components.stock.remove-notification-positive-button"] as String? ?: "DON'T NOTIFY"
    }

val LocaleHolder.esimOutOfStock: String
    get() {
        return map["global.esim-out-of-stock"] as String? ?: "eSIM OUT OF STOCK"
    }

val LocaleHolder.unlimited: String
    get() {
        // "UNLIMITED" in upper case; unlimitedLabel and dataUnlimitedLabel default to "Unlimited".
        return map["global.unlimited"] as String? ?: "UNLIMITED"
    }

val LocaleHolder.noOrdersSubtitle: String
    get() {
        return map["messages.info.no-orders-subtitle"] as String? ?: "When you purchase an eSIM or top-up package, you’ll see your order details here."
    }

val LocaleHolder.archivedEsimsSegment: String
    get() {
        // The key segment "segmen.archivedEsims" differs from currentEsimsSegment's
        // "segment.currentEsims"; each is matched exactly as written.
        return map["offlineMode.scene.esims.segmen.archivedEsims"] as String? ?: "Archived eSIMs"
    }

val LocaleHolder.zenvedexLoyaltyTitle: String
    get() {
        // Same default as zenvedexLoyaltyStatusLabel under a different key.
        return map["scenes.zenvedex.loyalty.navigation-title"] as String? ?: "Zenvedex & Membership"
    }

val LocaleHolder.ekycTipsTitle: String
    get() {
        return map["scenes.ekyc.tips.title"] as String? ?: "eKYC verification tips"
    }

val LocaleHolder.introFourthTitle: String
    get() {
        return map["scenes.intro.fourth-title"] as String? ?: "Easy set up and activation in only a few minutes."
    }

val LocaleHolder.orderStatusUnknown: String
    get() {
        return map["scenes.orders.detail.order-status-unknown"] as String? ?: "Unknown"
    }

val LocaleHolder.helpCenter: String
    get() {
        return map["scenes.profile.help-center"] as String? ?: "Help Center"
    }

val LocaleHolder.singleScreenAmountTitle: String
    get() {
        return map["scenes.single.screen.amount-title"] as String? ?: "AMOUNT TO BE PAID"
    }

fun LocaleHolder.apnCopiedMessage(apn: String, country: String): String {
    // Replaces {apn} then {country}; "internet" and "Spain" give: The "internet" APN for Spain has
    // been successfully copied. getApnCopiedMessage() reads another key and inserts nothing.
    return (map["scenes.apn.list.apn-copied"] as String? ?: "The \"{apn}\" APN for {country} has been successfully copied.")
        .replace("{apn}", apn)
        .replace("{country}", country)
}

fun LocaleHolder.referralEarnSubtitle(amount: String): String {
    // Example: "US$3" gives "US$3 Off."; getReferralEarnedDialogTitle reads the title under the
    // same key prefix.
    return (map["components.calralia.dialog.referral-earn-subtitle"] as String? ?: "{amount} Off.")
        .replace("{amount}", amount)
}

val LocaleHolder.actionSheetArchive: String
    get() {
        return map["components.action.sheet.archive"] as String? ?: "Archive"
    }

val LocaleHolder.checkoutTipSubtitle: String
    get() {
        // Same default as getSavedCardsSaveCardTooltip; the keys differ.
        return map["components.choose.payment.method.checkout-tip-subtitle"] as String? ?: "You can save your card securely to make faster payments on your next purchases."
    }

val LocaleHolder.identityDefaultExpiredTooltip: String
    get() {
        return map["components.identity.authentication.tooltip.default-expired"] as String? ?: "Your documents have expired. Please re-start your identity verification process by submitting your documents."
    }

val LocaleHolder.packageStatusNotActive: String
    get() {
        return map["components.my.packages.status-not-active"] as String? ?: "Not Activated"
    }

val LocaleHolder.rateNotRespondTitle: String
    get() {
        return map["components.rate.not-respond-title"] as String? ?: "How is your Globetrek experience so far?"
    }

val LocaleHolder.stockRemoveNotificationTitle: String
    get() {
        return map["components.stock.remove-notification-title"] as String? ?: "Are you sure you don't want to be notified when eSIM is back in stock?"
    }

val LocaleHolder.expired: String
    get() {
        // expired, expiredAt, expiresOn and expiresOnLowercase read separate keys; none inserts a
        // date.
        return map["global.expired"] as String? ?: "EXPIRED"
    }

val LocaleHolder.update: String
    get() {
        return map["global.update"] as String? ?: "UPDATE"
    }

val LocaleHolder.noOrdersTitle: String
    get() {
        return map["messages.info.no-orders-title"] as String? ?: "You don’t have any orders yet."
    }

val LocaleHolder.currentEsimsSegment: String
    get() {
        return map["offlineMode.scene.esims.segment.currentEsims"] as String? ?: "Current eSIMs"
    }

val LocaleHolder.additionalInformationTitle: String
    get() {
        // Same default as packageAdditionalInfoTitle under another key.
        return map["scenes.all.information.navigation-title"] as String? ?: "Additional Information"
    }

val LocaleHolder.forgotPasswordDescription: String
    get() {
        // The key segment "passsword" is matched exactly as written.
        return map["scenes.forgot.passsword.description"] as String? ?: "You can reset your password by entering your email down below. We'll then send you an email with a link to reset your password."
    }

val LocaleHolder.introSecondTitle: String
    get() {
        return map["scenes.intro.second-title"] as String? ?: "Get data packs at affordable rates in 200+ countries and regions."
    }

val LocaleHolder.orderStatusWaiting: String
    get() {
        return map["scenes.orders.detail.order-status-waiting"] as String? ?: "Waiting"
    }

val LocaleHolder.identityAuthenticationLabel: String
    get() {
        return map["scenes.profile.identity-authentication"] as String? ?: "Identity Verification"
    }

val LocaleHolder.globalEsimsTab: String
    get() {
        // The store tabs globalEsimsTab, localEsimsTab and getRegionalTab read scenes.store.*-tab
        // keys.
        return map["scenes.store.global-tab"] as String? ?: "Global eSIMs"
    }

fun LocaleHolder.zenvedexInsufficientInfo(amount: String): String {
    // Reads the ".v2" key and inserts the minimum: "US$1" gives "...The minimum amount is US$1.";
    // getUseZenvedexInsufficientInfo reads the non-v2 key with the minimum fixed in the text.
    return (map["scenes.apply.code.zenvedex.use-zenvedex-insufficient-info.v2"] as String? ?: "You don't have enough Zenvedex for this purchase. The minimum amount is {amount}.")
        .replace("{amount}", amount)
}

fun LocaleHolder.zenvedexEarnBannerSubtitle(amount: String): String {
    // For example, amount "10" gives "10 Zenvedex". Any unit must come from the translated text,
    // because none is added to the amount.
    return (map["components.zenvedex.earn.banner.subtitle"] as String? ?: "{amount} Zenvedex")
        .replace("{amount}", amount)
}

val LocaleHolder.actionSheetDelete: String
    get() {
        return map["components.action.sheet.delete"] as String? ?: "Delete from Account"
    }

val LocaleHolder.checkoutTipSwitch: String
    get() {
        return map["components.choose.payment.method.checkout-tip-switch"] as String? ?: "I'd like to save my card securely."
    }

val LocaleHolder.identityDefaultRejectedTooltip: String
    get() {
        return map["components.identity.authentication.tooltip.default-rejected"] as String? ?: "Your documents have been rejected, please check the reason for rejection. You must verify your identity to purchase Standard eKYC required eSIMs."
    }

val LocaleHolder.myPackagesTitle: String
    get() {
        return map["components.my.packages.title"] as String? ?: "MY PACKAGES"
    }

val LocaleHolder.redeemVoucherSubtitle: String
    get() {
        return map["components.redeem.zenvedex-or-esim-voucher-subtitle"] as String? ?: "You can redeem your voucher code to add Zenvedex or an eSIM to your account."
    }

val LocaleHolder.storagePermissionPositiveButton: String
    get() {
        // Same "GO TO SETTINGS" default as getInstallationGoToSettingsButton and
        // getNotificationSettingsButton.
        return map["components.storage.permission.positive-button"] as String? ?: "GO TO SETTINGS"
    }

val LocaleHolder.expiredAt: String
    get() {
        return map["global.expired-at"] as String? ?: "EXPIRED AT"
    }

val LocaleHolder.validity: String
    get() {
        // validity and validityCapitalised differ only in key and in the case of the default.
        return map["global.validity"] as String? ?: "VALIDITY"
    }

val LocaleHolder.noSavedCardsSubtitle: String
    get() {
        return map["messages.info.no-saved-cards-subtitle"] as String? ?: "When you add a new card, you’ll see your saved card details here."
    }

val LocaleHolder.myEsimsTitle: String
    get() {
        // Same "My eSIMs" default as getMyEsimsTabTitle, under the offline key.
        return map["offlineMode.scene.esims.title"] as String? ?: "My eSIMs"
    }

val LocaleHolder.apnListTitle: String
    get() {
        return map["scenes.apn.list.navigation-title"] as String? ?: "APN"
    }

val LocaleHolder.freemiumCountriesTitle: String
    get() {
        return map["scenes.freemium.countries.screen.navigation-title"] as String? ?: "Valid Destinations"
    }

val LocaleHolder.introStartNowButton: String
    get() {
        return map["scenes.intro.start-now-button"] as String? ?: "START NOW"
    }

val LocaleHolder.viewReceipt: String
    get() {
        return map["scenes.orders.detail.view-receipt"] as String? ?: "VIEW RECEIPT"
    }

val LocaleHolder.languages: String
    get() {
        return map["scenes.profile.languages"] as String? ?: "Languages"
    }

val LocaleHolder.hello: String
    get() {
        return map["scenes.store.hello"] as String? ?: "Hello"
    }

fun LocaleHolder.zenvedexSubtitleEnough(amount: String): String {
    // For example, amount "25" gives "You have a total of 25 Zenvedex on your wallet. You can use
    // one of the options."
    return (map["scenes.apply.code.zenvedex.use-zenvedex-subtitle-enough"] as String? ?: "You have a total of {amount} Zenvedex on your wallet. You can use one of the options.")
        .replace("{amount}", amount)
}

fun LocaleHolder.apnScreenshotFileName(operatorname: String): String {
    // Builds a name such as "X - Accessing Data Settings" for operatorname "X"; no characters are
    // removed or escaped, and no file extension is added here.
    return (map["components.apn.screenshot.saved-file-name"] as String? ?: "{operatorName} - Accessing Data Settings")
        .replace("{operatorName}", operatorname)
}

val LocaleHolder.actionSheetEsimTitle: String
    get() {
        return map["components.action.sheet.esim-action-title"] as String? ?: "What would you like to do with your eSIM?"
    }

val LocaleHolder.checkoutTipTitle: String
    get() {
        return map["components.choose.payment.method.checkout-tip-title"] as String? ?: "Checkout Tip"
    }

val LocaleHolder.identityDefaultVerifiedTooltip: String
    get() {
        return map["components.identity.authentication.tooltip.default-verified"] as String? ?: "You can now purchase Standard eKYC required eSIMs with your verified identity."
    }

val LocaleHolder.loginButton: String
    get() {
        return map["components.navigation.right.login-button"] as String? ?: "LOG IN"
    }

val LocaleHolder.redeemVoucherTitle: String
    get() {
        return map["components.redeem.zenvedex-or-esim-voucher-title"] as String? ?: "Do you have an Zenvedex or eSIM voucher code?"
    }

val LocaleHolder.storagePermissionTitle: String
    get() {
        // The "-android" part is in the key.
        return map["components.storage.permission.title-android"] as String? ?: "You must turn on app permissions for saving an image."
    }

val LocaleHolder.expiresOn: String
    get() {
        return map["global.expires-on"] as String? ?: "EXPIRES ON"
    }

val LocaleHolder.validityCapitalised: String
    get() {
        return map["global.validity-capitalised"] as String? ?: "Validity"
    }

val LocaleHolder.noSavedCardsTitle: String
    get() {
        return map["messages.info.no-saved-cards-title"] as String? ?: "You don’t have any saved cards yet."
    }

val LocaleHolder.offlineCountryListTitle: String
    get() {
        return map["offlineMode.scene.offlineCountryList.title"] as String? ?: "Supported Countries"
    }

val LocaleHolder.zenvedexApplyButton: String
    get() {
        return map["scenes.apply.code.zenvedex.apply"] as String? ?: "APPLY"
    }

val LocaleHolder.freemiumInfoFirstSubtitle: String
    get() {
        // Every call reads map again, so a change to the held table shows up on the
        // next read with nothing cached here.
        return map["scenes.freemium.info.screen.first-subtitle"] as String? ?: "To get you started with Globetrek, your first eSIM is on us — enjoy a free eSIM package for select destinations."
    }

val LocaleHolder.introThirdTitle: String
    get() {
        return map["scenes.intro.third-title"] as String? ?: "Just use the eSIM function on your phone to connect instantly."
    }

val LocaleHolder.ordersEsimLabel: String
    get() {
        return map["scenes.orders.esim"] as String? ?: "eSIM"
    }

val LocaleHolder.loginRegisterLabel: String
    get() {
        return map["scenes.profile.login-register"] as String? ?: "Log in / Sign up"
    }

val LocaleHolder.localEsimsTab: String
    get() {
        return map["scenes.store.local-tab"] as String? ?: "Local eSIMs"
    }

fun LocaleHolder.zenvedexExpirationSubtitle(date: String): String {
    // The default ends with a space after "one year."; it is kept in the result, since nothing
    // trims it.
    return (map["scenes.apply.code.zenvedex.use-zenvedex-subtitle-expiration"] as String? ?: "Your balance will expire on {date} at 00:00 UTC. Complete your purchase to reset your expiration date by one year. ")
        .replace("{date}", date)
}

fun LocaleHolder.codeCapInformation(amount: String): String {
    // Example: "US$10" gives "This discount code is capped at US$10. This is the maximum amount of
    // discount you can get."; the cap is display text only, and no amount is compared here.
    return (map["components.apply.code.zenvedex.code-cap-information"] as String? ?: "This discount code is capped at {amount}. This is the maximum amount of discount you can get.")
        .replace("{amount}", amount)
}

val LocaleHolder.actionSheetRename: String
    get() {
        return map["components.action.sheet.rename"] as String? ?: "Rename"
    }

val LocaleHolder.choosePaymentRowTitle: String
    get() {
        return map["components.choose.payment.method.choose-payment-row-title"] as String? ?: "Choose Payment Method"
    }

val LocaleHolder.identityDefaultVerifyingTooltip: String
    get() {
        return map["components.identity.authentication.tooltip.default-verifying"] as String? ?: "Your documents are being verified, please wait until the verification process is completed. You can purchase Standard eKYC required eSIMs once your documents are verified."
    }

val LocaleHolder.networkTooltipContent: String
    get() {
        return map["components.network.tooltip.content"] as String? ?: "The speed may vary depending on the location."
    }

val LocaleHolder.redeemVoucherButton: String
    get() {
        return map["components.redeem.zenvedex.voucher.redeem-button"] as String? ?: "REDEEM VOUCHER"
    }

val LocaleHolder.chatAppTitle: String
    get() {
        return map["components.support.popup.row.chat-app-title"] as String? ?: "Chat in the Globetrek app"
    }

val LocaleHolder.expiresOnLowercase: String
    get() {
        return map["global.expires-on-lowercase"] as String? ?: "Expires On"
    }

val LocaleHolder.viewOrders: String
    get() {
        return map["global.view-orders"] as String? ?: "VIEW ORDERS"
    }

val LocaleHolder.qrShareWaitMessage: String
    get() {
        return map["messages.info.qr-share-wait"] as String? ?: "Please wait while we are preparing a shareable card for you."
    }

val LocaleHolder.searchCountryPlaceholder: String
    get() {
        return map["placeholders.search.bar.country"] as String? ?: "Country Name"
    }

val LocaleHolder.applyCodeSubtitle: String
    get() {
        return map["scenes.apply.code.zenvedex.apply-code-subtitle"] as String? ?: "Please enter your discount or referral code to apply."
    }

val LocaleHolder.freemiumInfoFirstTitle: String
    get() {
        return map["scenes.freemium.info.screen.first-title"] as String? ?: "How to get your free eSIM"
    }

val LocaleHolder.moreInfoTitle: String
    get() {
        return map["scenes.more.info.navigation-title"] as String? ?: "More Info"
    }

val LocaleHolder.freemiumTitle: String
    get() {
        return map["scenes.orders.freemium-title"] as String? ?: "Free"
    }

val LocaleHolder.logout: String
    get() {
        return map["scenes.profile.logout"] as String? ?: "Logout"
    }

val LocaleHolder.popularCountriesTitle: String
    get() {
        return map["scenes.store.popular-title"] as String? ?: "Popular Countries"
    }

// This file is one section of a larger set of localized string accessors. Each extension
// function on LocaleHolder looks up a translated string by key and falls back to the
// built-in English text when no translation is present, filling in named placeholders.

fun LocaleHolder.getZenvedexInsufficientSubtitle(amount: String): String {
    // The translation or the default is picked first and {amount} is filled in either; with "0.50"
    // the default starts "You have a total of 0.50". zenvedexSubtitleEnough reads the "-enough"
    // key with a longer sentence.
    val localized = map["scenes.apply.code.zenvedex.use-zenvedex-subtitle-insufficient"] as String?
    val template = localized ?: "You have a total of {amount} Zenvedex on your wallet."
    return template.replace("{amount}", amount)
}

fun LocaleHolder.getYouAreInvitedBanner(organization: String): String {
    val localized = map["components.banners.you-are-invited"] as String?
    val template = localized ?: "You\u2019re invited! Join {organization} now."
    return template.replace("{organization}", organization)
}

fun LocaleHolder.getRestoreAction(): String {
    val localized = map["components.action.sheet.restore"] as String?
    return localized ?: "Restore"
}

fun LocaleHolder.getChoosePaymentMethodSubtitle(): String {
    val localized = map["components.choose.payment.method.subtitle"] as String?
    return localized ?: "You can choose or change the payment method to complete your order."
}

fun LocaleHolder.getOneTimeExpiredTooltip(): String {
    val localized = map["components.identity.authentication.tooltip.one-time-expired"] as String?
    return localized ?: "Your documents have expired. Please re-start your identity verification process by submitting your documents."
}

fun LocaleHolder.getNotificationContinueButton(): String {
    val localized = map["components.notification.permission.dialog.continue-button"] as String?
    return localized ?: "CONTINUE"
}

fun LocaleHolder.getRedeemCodeButton(): String {
    val localized = map["components.redeem.code.positive-button"] as String?
    return localized ?: "REDEEM"
}

fun LocaleHolder.getWhatsAppError(): String {
    // The default says the app is not installed; this getter does not check for the app, it only
    // returns text.
    val localized = map["components.support.popup.row.whatsapp-error"] as String?
    return localized ?: "WhatsApp is not installed. Please use the in-app chat."
}

fun LocaleHolder.getExpiry(): String {
    val localized = map["global.expiry"] as String?
    return localized ?: "EXPIRY"
}

fun LocaleHolder.getSmdpCodeCopiedMessage(): String {
    val localized = map["installation.smdp.activation.code.copied"] as String?
    return localized ?: "SM-DP+ Address & Activation Code has been successfully copied."
}

fun LocaleHolder.getAccountUpdatedMessage(): String {
    val localized = map["messages.success.account-informations-updated"] as String?
    return localized ?: "Your account information has been successfully updated."
}

fun LocaleHolder.getSearchLanguagePlaceholder(): String {
    val localized = map["placeholders.search.bar.language"] as String?
    return localized ?: "Language"
}

fun LocaleHolder.getApplyCodeTitle(): String {
    val localized = map["scenes.apply.code.zenvedex.apply-code-title"] as String?
    return localized ?: "Apply Code"
}

fun LocaleHolder.getFreemiumSecondSubtitle(): String {
    val localized = map["scenes.freemium.info.screen.second-subtitle"] as String?
    return localized ?: "Voyalink offers eSIMs for 200+ countries and regions. Please note, free eSIM packages may slightly differ based on your selected destination."
}

fun LocaleHolder.getArchivedEsimsEmptySubtitle(): String {
    val localized = map["scenes.my.esims.archived-empty-subtitle"] as String?
    return localized ?: "When you archive your eSIM, you\u2019ll see your archived eSIM details here."
}

fun LocaleHolder.getOrdersNavigationTitle(): String {
    val localized = map["scenes.orders.navigation-title"] as String?
    return localized ?: "Orders"
}

fun LocaleHolder.getProfileMoreInfo(): String {
    val localized = map["scenes.profile.more-info"] as String?
    return localized ?: "More Info"
}

fun LocaleHolder.getRegionalTab(): String {
    val localized = map["scenes.store.regional-tab"] as String?
    return localized ?: "Regional eSIMs"
}

fun LocaleHolder.getEkycExpiresInHour(ekycduration: String): String {
    // Example: "2" gives "EXPIRES IN 2 HOUR"; the unit is fixed singular in the template, and
    // getEkycExpiresInMinutes is the minutes form.
    val localized = map["scenes.ekyc.detail.expires-in-hour"] as String?
    val template = localized ?: "EXPIRES IN {eKycDuration} HOUR"
    return template.replace("{eKycDuration}", ekycduration)
}

fun LocaleHolder.getCardSecurityFirstDescription(learnmore: String): String {
    // {learnMore} sits at the end of the default, so the passed text follows the last sentence
    // after a space; an empty learnmore leaves that trailing space.
    val localized = map["components.card.security.information.first-description"] as String?
    val template = localized ?: "Stripe has been audited by a PCI-certified auditor and is certified to PCI Service Provider Level 1. This is the most stringent level of certification available in the payments industry. {learnMore}"
    return template.replace("{learnMore}", learnmore)
}

fun LocaleHolder.getActivationPolicyFirstUsage(): String {
    // Paired with getActivationPolicyInstall: the two describe different start rules, and which
    // one applies is decided by the caller.
    val localized = map["components.activation.policy.first-usage"] as String?
    return localized ?: "The validity period starts when the eSIM connects to a mobile network in its coverage area. If you install the eSIM outside of the coverage area, you can connect to a network when you arrive."
}

fun LocaleHolder.getChoosePaymentMethodTitle(): String {
    val localized = map["components.choose.payment.method.title"] as String?
    return localized ?: "Choose Payment Method"
}

fun LocaleHolder.getInstallationActionSheetTitle(): String {
    val localized = map["components.installation.action.sheet.esim-action-title"] as String?
    return localized ?: "What would you like to do about the eSIM installation and accessing data process?"
}

fun LocaleHolder.getNotificationPermissionHeadTitle(): String {
    val localized = map["components.notification.permission.dialog.head-title"] as String?
    return localized ?: "Enable notifications from Voyalink"
}

fun LocaleHolder.getReferralBannerContent(): String {
    val localized = map["components.referral.banner.content"] as String?
    return localized ?: "Give US$3 to every friend that tries Voyalink. Invite friends now."
}

fun LocaleHolder.getWhatsAppTitle(): String {
    val localized = map["components.support.popup.row.whatsapp-title"] as String?
    return localized ?: "WhatsApp"
}

fun LocaleHolder.getFinishedStatus(): String {
    val localized = map["global.finished"] as String?
    return localized ?: "FINISHED"
}

fun LocaleHolder.getAgreementNotCheckedError(): String {
    val localized = map["messages.error.agreement-not-checked"] as String?
    return localized ?: "Please agree to all the terms and conditions to complete your order."
}

fun LocaleHolder.getApnCopiedMessage(): String {
    val localized = map["messages.success.apn-copied"] as String?
    return localized ?: "APN has been successfully copied."
}

fun LocaleHolder.getSearchStorePlaceholder(): String {
    val localized = map["placeholders.search.bar.store"] as String?
    return localized ?: "Search data packs for 200+ countries and regions"
}

fun LocaleHolder.getApplyCodeNavigationTitle(): String {
    val localized = map["scenes.apply.code.zenvedex.navigation-title"] as String?
    return localized ?: "Apply Code / Use Zenvedex"
}

fun LocaleHolder.getFreemiumSecondTitle(): String {
    val localized = map["scenes.freemium.info.screen.second-title"] as String?
    return localized ?: "Choose your destination"
}

fun LocaleHolder.getArchivedEsimsEmptyTitle2(): String {
    // Reads a different key from the archivedEsimsEmptyTitle property (login-archived-empty-title)
    // and shares its default sentence with getOfflineArchivedEsimsEmptyTitle.
    val localized = map["scenes.my.esims.archived-empty-title"] as String?
    return localized ?: "You don't have any archived eSIMs yet."
}

fun LocaleHolder.getOrdersRenewal(): String {
    val localized = map["scenes.orders.renewal"] as String?
    return localized ?: "Renewal"
}

fun LocaleHolder.getProfileOrders(): String {
    val localized = map["scenes.profile.orders"] as String?
    return localized ?: "Orders"
}

fun LocaleHolder.getRegionsTitle(): String {
    val localized = map["scenes.store.regions-title"] as String?
    return localized ?: "Regions"
}

fun LocaleHolder.getEkycExpiresInMinutes(ekycduration: String): String {
    // Example: "30" gives "EXPIRES IN 30 MINUTES"; for a value of 1 the plural stays, as the
    // template has no singular form.
    val localized = map["scenes.ekyc.detail.expires-in-minutes"] as String?
    val template = localized ?: "EXPIRES IN {eKycDuration} MINUTES"
    return template.replace("{eKycDuration}", ekycduration)
}

fun LocaleHolder.getNetworkUnlockedDeviceNotice(learnmore: String): String {
    // As with getCardSecurityFirstDescription, {learnMore} ends the sentence; with "Learn more"
    // the default becomes "...compatible and network-unlocked. Learn more".
    val localized = map["components.checkout.network-unlocked-device"] as String?
    val template = localized ?: "Before completing this order, please confirm your device is eSIM compatible and network-unlocked. {learnMore}"
    return template.replace("{learnMore}", learnmore)
}

fun LocaleHolder.getActivationPolicyInstall(): String {
    val localized = map["components.activation.policy.install"] as String?
    return localized ?: "The validity period starts as soon as the eSIM is installed on a device, even outside of its coverage area. If you install your eSIM outside of its coverage area, the validity period will begin before it can connect to a network."
}

fun LocaleHolder.getDataRoamingTooltip(): String {
    val localized = map["components.data.roaming.tooltip.content"] as String?
    return localized ?: "Make sure to turn data roaming on for your eSIM line. You'll have access to the data plan you've purchased. IMPORTANT: Make sure to turn data roaming off on your PRIMARY LINE. You'll avoid roaming charges from your primary carrier."
}

fun LocaleHolder.getInstallationFeedbackTitle(): String {
    val localized = map["components.installation.action.sheet.feedback"] as String?
    return localized ?: "Rate Your Experience"
}

fun LocaleHolder.getNotificationPermissionSubtitle(): String {
    val localized = map["components.notification.permission.dialog.sub-title"] as String?
    return localized ?: "We\u2019ll only send notifications that improve your app experience, like when you\u2019re running out of data or for important updates."
}

fun LocaleHolder.getReferralEnrollFailTitle(): String {
    val localized = map["components.referral.enroll.fail-title"] as String?
    return localized ?: "We're sorry, something went wrong while your referral code was being generated. Please try again later."
}

fun LocaleHolder.getSupportPopupTitle(): String {
    val localized = map["components.support.popup.title"] as String?
    return localized ?: "Choose your preferred channel to get help from the Voyalink support team."
}

fun LocaleHolder.getGotItButton(): String {
    val localized = map["global.got-it"] as String?
    return localized ?: "OK, GOT IT"
}

fun LocaleHolder.getArchivedSimsErrorSubtitle(): String {
    val localized = map["messages.error.archived-sims-subtitle"] as String?
    return localized ?: "Your archived eSIMs couldn't be loaded. Please try again later."
}

fun LocaleHolder.getConfirmationCodeCopiedMessage(): String {
    val localized = map["messages.success.confirmation-code-copied"] as String?
    return localized ?: "Confirmation Code has been successfully copied."
}

fun LocaleHolder.getAccountDeletionMessagePlaceholder(): String {
    val localized = map["placeholders.text.field.account-deletion-message"] as String?
    return localized ?: "Additional Comments"
}

fun LocaleHolder.getZenvedexSeparatorText(): String {
    // The key segment "seperator-text" is matched as written; compare loginSeparatorText and
    // getRegisterSeparatorText.
    val localized = map["scenes.apply.code.zenvedex.seperator-text"] as String?
    return localized ?: "OR USE ZENVEDEX"
}

fun LocaleHolder.getFreemiumThirdSubtitle(): String {
    val localized = map["scenes.freemium.info.screen.third-subtitle"] as String?
    return localized ?: "Complete the checkout process to receive your free eSIM and get connected. If you need more data, you can easily purchase a top-up package from My eSIMs."
}

fun LocaleHolder.getArchivedEsimsTab(): String {
    val localized = map["scenes.my.esims.archived-tab"] as String?
    return localized ?: "Archived eSIMs"
}

fun LocaleHolder.getOrdersTopUp(): String {
    val localized = map["scenes.orders.topup"] as String?
    return localized ?: "Top-up"
}

fun LocaleHolder.getProfileRateApp(): String {
    val localized = map["scenes.profile.rate"] as String?
    return localized ?: "Rate App"
}

fun LocaleHolder.getForgotSuccessButton(): String {
    val localized = map["scenes.success.screen.forgot-cta-button"] as String?
    return localized ?: "OK, GOT IT"
}

fun LocaleHolder.getEkycAgreementCheckboxPolicy(providerprivacypolicy: String, operatorprivacypolicy: String): String {
    val localized = map["scenes.ekyc.tips.agreement-checkbox-policy.v2"] as String?
    val template = localized ?: "By continuing with the identity verification, I agree to the {providerPrivacyPolicy} and {operatorPrivacyPolicy}."
    return template.replace("{providerPrivacyPolicy}", providerprivacypolicy)
        .replace("{operatorPrivacyPolicy}", operatorprivacypolicy)
}

fun LocaleHolder.getCheckoutTermsAgreement(term: String, privacy: String): String {
    // The second token is {privacy}, not the {policy} of registerAgreementText. "Terms" and
    // "Privacy" give "By completing the order, you agree to our Terms and Privacy."
    val localized = map["components.checkout.terms"] as String?
    val template = localized ?: "By completing the order, you agree to our {term} and {privacy}."
    return template.replace("{term}", term)
        .replace("{privacy}", privacy)
}

fun LocaleHolder.getAddVoucherSubtitle(): String {
    val localized = map["components.add.voucher.subtitle"] as String?
    return localized ?: "Please enter your voucher code to redeem."
}

fun LocaleHolder.getDialNumberButton(): String {
    val localized = map["components.data.usage.dial-number-button"] as String?
    return localized ?: "DIAL NUMBER"
}

fun LocaleHolder.getInstallationScreenshotAction(): String {
    val localized = map["components.installation.action.sheet.screenshot"] as String?
    return localized ?: "Save a Screenshot"
}

fun LocaleHolder.getNotificationSettingsButton(): String {
    val localized = map["components.notification.permission.positive-button"] as String?
    return localized ?: "GO TO SETTINGS"
}

fun LocaleHolder.getRegisterButton(): String {
    val localized = map["components.register.cta-button"] as String?
    return localized ?: "SIGN UP"
}

fun LocaleHolder.getMyEsimsTabTitle(): String {
    val localized = map["components.tabbar.my-esims"] as String?
    return localized ?: "My eSIMs"
}

fun LocaleHolder.getIccidLabel(): String {
    val localized = map["global.iccid"] as String?
    return localized ?: "ICCID NUMBER"
}

fun LocaleHolder.getBirthdayRequiredError(): String {
    val localized = map["messages.error.birthday-required"] as String?
    return localized ?: "Birthdate is required."
}

fun LocaleHolder.getCreditCardAddedMessage(): String {
    val localized = map["messages.success.credit-card-added"] as String?
    return localized ?: "Your card has been added successfully."
}

fun LocaleHolder.getCodePlaceholder(): String {
    val localized = map["placeholders.text.field.code"] as String?
    return localized ?: "Code"
}

fun LocaleHolder.getZenvedexUseButton(): String {
    val localized = map["scenes.apply.code.zenvedex.use"] as String?
    return localized ?: "USE"
}

fun LocaleHolder.getFreemiumThirdTitle(): String {
    val localized = map["scenes.freemium.info.screen.third-title"] as String?
    return localized ?: "Select the Free Welcome eSIM"
}

fun LocaleHolder.getEsimDelayedSubtitle(): String {
    // "Within an hour" is literal text; no timing is computed here.
    val localized = map["scenes.my-esims.async-esim.delayed-subtitle"] as String?
    return localized ?: "Your eSIM is on the way \u2014 it should be delivered within an hour. We will email you once it\u2019s ready."
}

fun LocaleHolder.getActiveOrganisationsTitle(): String {
    val localized = map["scenes.organisations.active-organisation.title"] as String?
    return localized ?: "Active organizations"
}

fun LocaleHolder.getProfileReferral(): String {
    // Same "Refer & Earn" default as referralNavigationTitle.
    val localized = map["scenes.profile.referral"] as String?
    return localized ?: "Refer & Earn"
}

fun LocaleHolder.getForgotMessageDescription(): String {
    val localized = map["scenes.success.screen.forgot-message-description"] as String?
    return localized ?: "If an account exists for the provided email, we\u2019ll send instructions to reset the password."
}

fun LocaleHolder.getEkycAgreementPolicy(providerprivacypolicy: String, operatorprivacypolicy: String): String {
    // Same two tokens and order as getEkycAgreementCheckboxPolicy, with "you agree" wording;
    // getEkycNoAgreementPolicyTip takes only the provider token.
    val localized = map["scenes.ekyc.tips.agreement-policy.v2"] as String?
    val template = localized ?: "By continuing with the identity verification, you agree to the {providerPrivacyPolicy} and {operatorPrivacyPolicy}."
    return template.replace("{providerPrivacyPolicy}", providerprivacypolicy)
        .replace("{operatorPrivacyPolicy}", operatorprivacypolicy)
}

fun LocaleHolder.getDataCallsContactPlaceholder(email: String): String {
    // Example: email "E" gives "Please email E to know about data, calls and texts usage or chat
    // with a live agent."; getDataUsageContactUsPlaceholder is the data-only form.
    val localized = map["components.data-calls-texts.usage.contact-us-text-placeholder"] as String?
    val template = localized ?: "Please email {email} to know about data, calls and texts usage or chat with a live agent."
    return template.replace("{email}", email)
}

fun LocaleHolder.getAddVoucherTitle(): String {
    val localized = map["components.add.voucher.title"] as String?
    return localized ?: "Redeem Voucher"
}

fun LocaleHolder.getNoDataMessage(): String {
    val localized = map["components.data.usage.dont-have-data"] as String?
    return localized ?: "You don\u2019t have any current data yet."
}

fun LocaleHolder.getInstallationTipsAction(): String {
    val localized = map["components.installation.action.sheet.tips"] as String?
    return localized ?: "Visit Important Tips"
}

fun LocaleHolder.getNotificationPermissionPromptTitle(): String {
    val localized = map["components.notification.permission.title"] as String?
    return localized ?: "You must turn on app permissions for notifications."
}

// Extension functions on LocaleHolder that read localized UI strings by key from its map, falling
// back to default English text, and substitute placeholders such as {email} or {number}.
fun LocaleHolder.getRegisterEmailOptIn(): String {
    // From here the lookups have no as String? cast; for a string value the result is the same as
    // with the cast form above.
    return map["components.register.email-optin"] ?: "I'd like to receive promotional emails."
}

fun LocaleHolder.getTabbarProfile(): String {
    return map["components.tabbar.profile"] ?: "Profile"
}

fun LocaleHolder.getInternalError(): String {
    return map["global.internal-error"] ?: "An unexpected error has occurred."
}

fun LocaleHolder.getCardCvvRequiredError(): String {
    return map["messages.error.card-cvv-required"] ?: "CVV is required."
}

fun LocaleHolder.getCreditCardDeletedMessage(): String {
    return map["messages.success.credit-card-deleted"] ?: "Your saved card has been successfully deleted."
}

fun LocaleHolder.getCreditCardAliasPlaceholder(): String {
    return map["placeholders.text.field.credit-card-alias"] ?: "Card Name"
}

fun LocaleHolder.getUseZenvedexInsufficientInfo(): String {
    return map["scenes.apply.code.zenvedex.use-zenvedex-insufficient-info"] ?: "You don’t have enough Zenvedex to use on this purchase. The minimum amount you can use is US$1."
}

fun LocaleHolder.getValidDestinationButton(): String {
    return map["scenes.freemium.info.screen.valid-destination-button"] ?: "VIEW VALID DESTINATIONS"
}

fun LocaleHolder.getAsyncEsimFailedSingleTitle(): String {
    return map["scenes.my-esims.async-esim.failed-single-title"] ?: "We’re sorry — technical issues affected your eSIM delivery. Your order will automatically be refunded."
}

fun LocaleHolder.getOrganisationJoinButton(): String {
    return map["scenes.organisations.button.join"] ?: "JOIN"
}

fun LocaleHolder.getProfileSavedCards(): String {
    return map["scenes.profile.saved-cards"] ?: "Saved Cards"
}

fun LocaleHolder.getForgotMessageTitle(): String {
    return map["scenes.success.screen.forgot-message-title"] ?: "Your link has been successfully sent."
}

fun LocaleHolder.getEkycNoAgreementPolicyTip(providerprivacypolicy: String): String {
    // A single replace: "A" gives "By continuing with the identity verification, you agree to the
    // A."
    return (map["scenes.ekyc.tips.no-agreement-policy.v2"] ?: "By continuing with the identity verification, you agree to the {providerPrivacyPolicy}.").replace("{providerPrivacyPolicy}", providerprivacypolicy)
}

fun LocaleHolder.getDataUsageContactUsPlaceholder(email: String): String {
    // One replace of {email}; the address is inserted unchanged, and the text otherwise matches
    // the data-only wording.
    return (map["components.data.usage.contact-us-text-placeholder"] ?: "Please email {email} to know about data usage or chat with a live agent.").replace("{email}", email)
}

fun LocaleHolder.getEkycDefaultInfo(): String {
    // getEkycDefaultInfo and getEkycOneTimeInfo return the short "Standard" and "Temporary"
    // labels; getEkycDefaultTooltip and ekycOneTimeTooltip hold the longer explanations.
    return map["components.additional.info-ekyc-default"] ?: "Standard"
}

fun LocaleHolder.getDataUsageEmailSupportButton(): String {
    return map["components.data.usage.email-support-button"] ?: "EMAIL SUPPORT"
}

fun LocaleHolder.getInstallationTutorialAction(): String {
    return map["components.installation.action.sheet.tutorial"] ?: "Show Onboarding Tutorial"
}

fun LocaleHolder.getOrderCompletedAsyncEsimSubtitle(): String {
    return map["components.order.completed.footer.async-esim-subtitle"] ?: "Your eSIM is on the way — when it’s delivered, open the details and follow the instructions to install."
}

fun LocaleHolder.getRegisterHaveReferralCode(): String {
    return map["components.register.have-referral-code"] ?: "Do you have a referral or voucher code?"
}

fun LocaleHolder.getTabbarStore(): String {
    return map["components.tabbar.store"] ?: "Store"
}

fun LocaleHolder.getLearnMore(): String {
    return map["global.learn-more"] ?: "Learn More"
}

fun LocaleHolder.getCardExpireDateRequiredError(): String {
    return map["messages.error.card-expire-date-required"] ?: "Expiration Date is required."
}

fun LocaleHolder.getCreditCardUpdatedMessage(): String {
    return map["messages.success.credit-card-updated"] ?: "Your saved card has been updated successfully."
}

fun LocaleHolder.getCreditCardCvvPlaceholder(): String {
    return map["placeholders.text.field.credit-card-cvv"] ?: "CVV"
}

fun LocaleHolder.getUseZenvedexSubtitleError(): String {
    return map["scenes.apply.code.zenvedex.use-zenvedex-subtitle-error"] ?: "Your Zenvedex amount couldn’t be loaded. Please try again later."
}

fun LocaleHolder.getIdentityAuthDescriptionTitle(): String {
    // The ".v2" is part of the key; a table entry under the same key without it is a different key
    // and is not consulted.
    return map["scenes.identity.authentication.description-title.v2"] ?: "Data security and privacy"
}

fun LocaleHolder.getAsyncEsimInProgressSubtitle(): String {
    return map["scenes.my-esims.async-esim.inprogress-subtitle"] ?: "It may take a moment – we’ll email you when it’s ready. You can refresh to check the status."
}

fun LocaleHolder.getOrganisationLeaveButton(): String {
    return map["scenes.organisations.button.leave"] ?: "LEAVE"
}

fun LocaleHolder.getProfileShare(): String {
    return map["scenes.profile.share"] ?: "Share with Friends"
}

fun LocaleHolder.getForgotTitle(): String {
    return map["scenes.success.screen.forgot-title"] ?: "Forgot Password"
}

fun LocaleHolder.getIdentityAuthDescriptionSubtitle(gotohelpcenter: String): String {
    // {goToHelpCenter} sits mid-sentence, so the value should be a phrase such as
    // getIdentityGoToHelpCenter's "go to our Help Center", which gives "...providers, go to our
    // Help Center."
    return (map["scenes.identity.authentication.description-subtitle.v2"] ?: "Roamly works with third-party services that maintain the highest levels of compliance and encryption when processing your data. To learn more about eKYC and our identity verification providers, {goToHelpCenter}.").replace("{goToHelpCenter}", gotohelpcenter)
}

fun LocaleHolder.getDataUsageDialText(number: String): String {
    return (map["components.data.usage.dial-text"] ?: "Please dial \"{number}\" to learn your data usage.").replace("{number}", number)
}

fun LocaleHolder.getEkycOneTimeInfo(): String {
    return map["components.additional.info-ekyc-one-time"] ?: "Temporary"
}

fun LocaleHolder.getLowDataAllowButton(): String {
    return map["components.data.usage.low-data-allow-button"] ?: "ALLOW"
}

fun LocaleHolder.getApnBannerSettingsButton(): String {
    return map["components.installation.apn.banner.settings-button"] ?: "OPEN APN SETTINGS"
}

fun LocaleHolder.getOrderCompletedAsyncEsimTitle(): String {
    return map["components.order.completed.footer.async-esim-title"] ?: "Ready to use your eSIM?"
}

fun LocaleHolder.getRegisterRefereeBanner(): String {
    return map["components.register.referee-banner"] ?: "Enjoy US$3 off your first eSIM purchase with the referral code."
}

fun LocaleHolder.getTooltipGotItButton(): String {
    return map["components.tooltip.got-it-button"] ?: "OK, GOT IT"
}

fun LocaleHolder.getMinutesUnit(): String {
    // Short unit "Mins"; compare getUnlimitedCallsLabel2's "UNLIMITED MINS".
    return map["global.minutes"] ?: "Mins"
}

fun LocaleHolder.getCardNameRequiredError(): String {
    return map["messages.error.card-name-required"] ?: "Name on Card is required."
}

fun LocaleHolder.getCurrencyChangedMessage(): String {
    return map["messages.success.currency-changed"] ?: "Currency successfully updated."
}

fun LocaleHolder.getCreditCardExpirationPlaceholder(): String {
    return map["placeholders.text.field.credit-card-expiration-date"] ?: "Expiration Date"
}

fun LocaleHolder.getUseZenvedexTitle(): String {
    return map["scenes.apply.code.zenvedex.use-zenvedex-title"] ?: "Use Zenvedex"
}

fun LocaleHolder.getIdentityDriverLicense(): String {
    return map["scenes.identity.authentication.driver-license"] ?: "Driver License"
}

fun LocaleHolder.getAsyncEsimInProgressTitle(): String {
    return map["scenes.my-esims.async-esim.inprogress-title"] ?: "DELIVERING YOUR eSIM"
}

fun LocaleHolder.getOrganisationVerifyWithPinButton(): String {
    return map["scenes.organisations.button.verify-with-pin"] ?: "VERIFY ACCOUNT"
}

fun LocaleHolder.getReferralCopyTitle(): String {
    return map["scenes.referral.copy-title"] ?: "YOUR REFERRAL CODE"
}

fun LocaleHolder.getResetCtaButton(): String {
    return map["scenes.success.screen.reset-cta-button"] ?: "LOG IN"
}

fun LocaleHolder.getActivationDateWarning(date: String): String {
    // The date text is inserted as given, right before the final period.
    return (map["scenes.my.esims.activation-date-warning"] ?: "Please note, you must activate your purchased eSIM by {date}.").replace("{date}", date)
}

fun LocaleHolder.getDataUsageSmsText(message: String, number: String): String {
    // Same two tokens and order as getUsageLearnSmsMessage; dataUsageVoiceTextSms reads the
    // voice-text key.
    return (map["components.data.usage.sms-text"] ?: "Please send \"{message}\" to \"{number}\" to learn your data usage.").replace("{message}", message).replace("{number}", number)
}

fun LocaleHolder.getEkycRestrictionInfo(): String {
    return map["components.additional.info-ekyc-restriction"] ?: "eKYC DOCUMENT RESTRICTIONS"
}

fun LocaleHolder.getLowDataNotificationNotAllowed(): String {
    return map["components.data.usage.low-data-notification-not-allowed"] ?: "Your push notification permission is currently disabled. Allow notifications to be notified when the remaining data is low, or your package is about to expire."
}

fun LocaleHolder.getApnBannerSubtitle(): String {
    return map["components.installation.apn.banner-subtitle"] ?: "To connect between a cellular network and the internet, you must manually add the APN in your device settings. Copy the code listed under \"APN\" below. Open the APN settings and paste the code to add the APN."
}

fun LocaleHolder.getOrderCompletedAsyncTopupSubtitle(): String {
    return map["components.order.completed.footer.async-topup-subtitle"] ?: "Your top-up will activate when your package expires or runs out. You don’t need to reinstall your eSIM — please don’t delete it from your device."
}

fun LocaleHolder.getRegisterSeparatorText(): String {
    return map["components.register.seperator-text"] ?: "OR SIGN UP WITH"
}

fun LocaleHolder.getUnlimitedCallsLabel2(): String {
    return map["components.usage.unlimited-calls"] ?: "UNLIMITED MINS"
}

fun LocaleHolder.getMultipleApnLink(): String {
    return map["global.multiple-apn"] ?: "Check Available APNs"
}

fun LocaleHolder.getCardNumberInvalidError(): String {
    return map["messages.error.card-number-invalid"] ?: "Please enter a valid card number."
}

fun LocaleHolder.getDirectResultSuccessMessage(): String {
    return map["messages.success.direct-result-success"] ?: "Your eSIM has been successfully installed."
}

fun LocaleHolder.getCreditCardNamePlaceholder(): String {
    return map["placeholders.text.field.credit-card-name"] ?: "Name on Card"
}

fun LocaleHolder.getAuthLoginTab(): String {
    return map["scenes.auth.login-tab"] ?: "Login"
}

fun LocaleHolder.getIdentityAuthExpired(): String {
    return map["scenes.identity.authentication.expired"] ?: "EXPIRED"
}

fun LocaleHolder.getAsyncTopupDelayedSubtitle(): String {
    return map["scenes.my.esims.async-topup.delayed-subtitle"] ?: "Your top-up is on the way — it should be delivered within an hour. We will email you once it’s ready."
}

fun LocaleHolder.getJoinOrganisationDescription(): String {
    return map["scenes.organisations.join-new-organisation.description"] ?: "Received an invite from your organization? Enter your organization email to verify your account."
}

fun LocaleHolder.getReferralEarningsFailedToLoad(): String {
    return map["scenes.referral.earnings.failed-to-load"] ?: "Your rewards couldn’t be loaded."
}

fun LocaleHolder.getResetMessageDescription(): String {
    return map["scenes.success.screen.reset-message-description"] ?: "You can log in with your new password now."
}

fun LocaleHolder.getAsyncEsimFailedMultipleTitle(number: String): String {
    // The number is the count as text: "3" gives "We’re sorry — technical issues affected your
    // delivery of 3 eSIMs. ..."; getAsyncEsimFailedSingleTitle covers one eSIM, and the choice is
    // the caller's.
    return (map["scenes.my-esims.async-esim.failed-multiple-title"] ?: "We’re sorry — technical issues affected your delivery of {number} eSIMs. Your orders will automatically be refunded.").replace("{number}", number)
}

fun LocaleHolder.getDataUsageVoiceTextDialText(number: String): String {
    // Example: "123" gives "Please dial "123" to know about data, calls and texts usage."
    return (map["components.data.usage.voice-text-dial-text"] ?: "Please dial \"{number}\" to know about data, calls and texts usage.").replace("{number}", number)
}

fun LocaleHolder.getEkycDefaultTooltip(): String {
    return map["components.additional.info-ekyc-tooltip-default"] ?: "A Standard eKYC check means that once your documents are verified, you will be able to purchase this eSIM until the expiration date of your documents."
}

fun LocaleHolder.getLowDataNotificationNotSupported(): String {
    return map["components.data.usage.low-data-notification-not-supported"] ?: "We're sorry, this eSIM does not support notifications. You won't be able to receive any notifications when the remaining data is low, or your package is about to expire."
}

fun LocaleHolder.getApnBannerTitle(): String {
    return map["components.installation.apn.banner-title"] ?: "Create new APN"
}

fun LocaleHolder.getOrderCompletedAsyncTopupTitle(): String {
    return map["components.order.completed.footer.async-topup-title"] ?: "Ready to use your top-up?"
}

fun LocaleHolder.getRegisterSignupButton(): String {
    return map["components.register.signup-button"] ?: "AGREE AND SIGN UP"
}

fun LocaleHolder.getUnlimitedTextsLabel(): String {
    return map["components.usage.unlimited-texts"] ?: "UNLIMITED TEXTS"
}

fun LocaleHolder.getMultipleNetworkLink(): String {
    return map["global.multiple-network"] ?: "Check Available Networks"
}

fun LocaleHolder.getCardNumberRequiredError(): String {
    return map["messages.error.card-number-required"] ?: "Card Number is required."
}

fun LocaleHolder.getEmailChangeMessage(): String {
    return map["messages.success.email-change"] ?: "Your email has been successfully changed."
}

fun LocaleHolder.getCreditCardNumberPlaceholder(): String {
    return map["placeholders.text.field.credit-card-number"] ?: "Card Number"
}

fun LocaleHolder.getAuthRegisterTab(): String {
    return map["scenes.auth.register-tab"] ?: "Signup"
}

fun LocaleHolder.getIdentityGoToHelpCenter(): String {
    // Its lower-case default fits the mid-sentence {goToHelpCenter} slot of
    // getIdentityAuthDescriptionSubtitle.
    return map["scenes.identity.authentication.go-to-help-center.v2"] ?: "go to our Help Center"
}

fun LocaleHolder.getAsyncTopupDelayedTitle(): String {
    return map["scenes.my.esims.async-topup.delayed-title"] ?: "Your top-up delivery is delayed"
}

fun LocaleHolder.getJoinOrganisationHint(): String {
    return map["scenes.organisations.join-new-organisation.hint"] ?: "By connecting your account, joined organizations can manage eSIM packages they assign to you."
}

// Each function reads one key from the holder's map and falls back to a default text when the key is missing.
@Suppress("FunctionName")
fun LocaleHolder.offText() = map["global.off"] ?: "OFF"

/**
 * The return type is inferred. The same map lookup is returned as String by declared functions in
 * this file, so these one-expression functions yield String too.
 */
@Suppress("FunctionName")
fun LocaleHolder.directConnectionErrorMessage() = map["messages.error.direct-connection-error"] ?: "Failure to create a connection."

@Suppress("FunctionName")
fun LocaleHolder.iccidCopiedMessage() = map["messages.success.iccid-copied"] ?: "Your ICCID number has been successfully copied."

/**
 * "DD.MM.YYYY" is only a hint text; nothing here parses or checks a date.
 */
@Suppress("FunctionName")
fun LocaleHolder.birthdayPlaceholder() = map["placeholders.text.field.enter-birthday"] ?: "DD.MM.YYYY"

/**
 * The key segment "no-currency-avaliable" is matched as written.
 */
@Suppress("FunctionName")
fun LocaleHolder.noCurrencyAvailableText() = map["scenes.change.currency.no-currency-avaliable"] ?: "No Currency Available"

@Suppress("FunctionName")
fun LocaleHolder.authenticationRejectedText() = map["scenes.identity.authentication.rejected"] ?: "REJECTED"

@Suppress("FunctionName")
fun LocaleHolder.purchaseEsimButtonText() = map["scenes.my.esims.current-empty-button"] ?: "PURCHASE AN eSIM"

/**
 * The "4-digit" is fixed text; confirmEmailDescription is the variant that names the address
 * through {email}.
 */
@Suppress("FunctionName")
fun LocaleHolder.otpDescription() = map["scenes.otp.description"] ?: "Your verification code has been sent to the provided email address. Please enter the 4-digit code below."

/**
 * US$3 is written without \$ here; "$3" is still literal, since a Kotlin template name cannot
 * start with a digit.
 */
@Suppress("FunctionName")
fun LocaleHolder.referralHeaderSubtitle() = map["scenes.referral.header-subtitle"] ?: "Give US$3, Get US$3"

@Suppress("FunctionName")
fun LocaleHolder.noTopupTitle() = map["scenes.topup.list.no-topup-title"] ?: "There are no available top-up packages for this eSIM."

/**
 * Example: "Team A" gives "Bill to Team A". The key uses underscores (bill_to_organization) rather
 * than hyphens and is matched exactly.
 */
@Suppress("FunctionName")
fun LocaleHolder.billToOrganization(organization: String) =
    (map["scenes.payment.method.bill_to_organization"] ?: "Bill to {organization}")
        .replace("{organization}", organization)

/**
 * Replaces {amount} then {nextLevel}: "US$50" and "Gold" give "You need to spend US$50 to reach
 * Gold."; loyaltyStatusTooltip has the same default under the non-v2 key.
 */
@Suppress("FunctionName")
fun LocaleHolder.nextLevelSpendTooltip(amount: String, nextlevel: String) =
    (map["components.loyalty.user.status.tooltip-text.v2"] ?: "You need to spend {amount} to reach {nextLevel}.")
        .replace("{amount}", amount)
        .replace("{nextLevel}", nextlevel)

/**
 * Paired with ipRoutingNoLabel ("No"); mapping a yes/no value to one of them is left to the
 * caller.
 */
@Suppress("FunctionName")
fun LocaleHolder.ipRoutingYesText() = map["components.additional.info-ip-routing-yes"] ?: "Yes"

@Suppress("FunctionName")
fun LocaleHolder.startLiveChatButton() = map["components.data.usage.start-live-chat-button"] ?: "START LIVE CHAT"

@Suppress("FunctionName")
fun LocaleHolder.installationStepperTitle() = map["components.installation.steps.stepper-title"] ?: "Step 1/2 - Install eSIM"

@Suppress("FunctionName")
fun LocaleHolder.organisationJoinDialogDescription() = map["components.organisations.join.dialog.description"]
      ?: "You’ve successfully joined your organization."

@Suppress("FunctionName")
fun LocaleHolder.paymentUpdatedMessage() = map["components.renewals.banner.payment-updated"] ?: "Payment method successfully updated."

@Suppress("FunctionName")
fun LocaleHolder.zenvedexUppercase() = map["global.zenvedex-uppercase"] ?: "ZENVEDEX"

@Suppress("FunctionName")
fun LocaleHolder.okButtonText() = map["global.ok"] ?: "OK"

@Suppress("FunctionName")
fun LocaleHolder.directInstallationUnsupportedMessage() = map["messages.error.direct-installation-unsupported"] ?: "Your device does not support direct eSIM installation."

@Suppress("FunctionName")
fun LocaleHolder.languageChangedMessage() = map["messages.success.language-changed"] ?: "Language has been successfully changed."

@Suppress("FunctionName")
fun LocaleHolder.firstNamePlaceholder() = map["placeholders.text.field.first-name"] ?: "First Name"

@Suppress("FunctionName")
fun LocaleHolder.changeEmailInfoText() = map["scenes.change.email.info-text"] ?: "You can change your email with the new password you created."

@Suppress("FunctionName")
fun LocaleHolder.rejectionReasonTitle() = map["scenes.identity.authentication.rejection-reason-title"] ?: "Rejection Reason"

@Suppress("FunctionName")
fun LocaleHolder.currentEsimsEmptySubtitle() = map["scenes.my.esims.current-empty-subtitle"] ?: "When you purchase an eSIM, you’ll see your eSIM details here."

@Suppress("FunctionName")
fun LocaleHolder.otpNavigationTitle() = map["scenes.otp.navigation-title"] ?: "Enter Verification Code"

@Suppress("FunctionName")
fun LocaleHolder.referralHeaderTitle() = map["scenes.referral.header-title"] ?: "Share Amazing eSIM Technology with Friends"

/**
 * Same default as zenvedexHistoryTitle, read from a scenes key.
 */
@Suppress("FunctionName")
fun LocaleHolder.zenvedexTransactionHistoryTitle() = map["scenes.transaction.history.navigation-title-zenvedex"] ?: "Zenvedex Transaction History"

/**
 * Example: "English" gives "Language: English".
 */
@Suppress("FunctionName")
fun LocaleHolder.languageLabel(language: String) =
    (map["scenes.profile.language"] ?: "Language: {language}")
        .replace("{language}", language)

/**
 * The key keeps the "loyaty" segment as written; the date text goes after "Expires " with no
 * formatting.
 */
@Suppress("FunctionName")
fun LocaleHolder.expiresDate(date: String) =
    (map["components.loyaty.current.tier.zenvedex-subtitle"] ?: "Expires {date}")
        .replace("{date}", date)

@Suppress("FunctionName")
fun LocaleHolder.zenvedexEarnSubtitle() = map["components.calralia.dialog.zenvedex-earn-subtitle-v2"] ?: "You have earned"

@Suppress("FunctionName")
fun LocaleHolder.dataUsageTitle() = map["components.data.usage.title"] ?: "DATA USAGE"

@Suppress("FunctionName")
fun LocaleHolder.installationSubtitleNote() = map["components.installation.steps.subtitle"] ?: "*Note that the eSIM installation process must not be interrupted and make sure your device has a stable internet connection before installing."

@Suppress("FunctionName")
fun LocaleHolder.organisationJoinDialogTitle() = map["components.organisations.join.dialog.title"] ?: "You’re in!"

/**
 * renewalDisabledText and renewalEnabledText read separate banner keys; the caller picks one.
 */
@Suppress("FunctionName")
fun LocaleHolder.renewalDisabledText() = map["components.renewals.banner.renewal-disabled"] ?: "Renewal is not active"

@Suppress("FunctionName")
fun LocaleHolder.apnLabel() = map["global.apn"] ?: "APN"

@Suppress("FunctionName")
fun LocaleHolder.onLabel() = map["global.on"] ?: "ON"

/**
 * The key segment "insufficent" is matched exactly.
 */
@Suppress("FunctionName")
fun LocaleHolder.directInsufficientMemoryMessage() = map["messages.error.direct-insufficent-memory"] ?: "There is no more space available on your device for new eUICC profiles."

@Suppress("FunctionName")
fun LocaleHolder.orderDeletedMessage() = map["messages.success.order-deleted"] ?: "Your order has been successfully deleted."

/**
 * The "(Optional)" marker is part of the default text; nothing here makes a field optional.
 */
@Suppress("FunctionName")
fun LocaleHolder.lastNamePlaceholder() = map["placeholders.text.field.last-name"] ?: "Last Name (Optional)"

@Suppress("FunctionName")
fun LocaleHolder.changeEmailTitle() = map["scenes.change.email.navigation-title"] ?: "Change Email"

@Suppress("FunctionName")
fun LocaleHolder.unknownDocumentText() = map["scenes.identity.authentication.unknown-document"] ?: "Unknown"

/**
 * A function, not a property like currentEsimsEmptyTitle; it reads the non-offline key and has the
 * same default sentence.
 */
@Suppress("FunctionName")
fun LocaleHolder.currentEsimsEmptyTitle2() = map["scenes.my.esims.current-empty-title"] ?: "You don't have any current eSIMs yet."

@Suppress("FunctionName")
fun LocaleHolder.otpResendButton() = map["scenes.otp.resend-button"] ?: "RESEND CODE"

@Suppress("FunctionName")
fun LocaleHolder.referralNavigationTitle() = map["scenes.referral.navigation-title"] ?: "Refer & Earn"

@Suppress("FunctionName")
fun LocaleHolder.loyaltyFirstTutorialTitle() = map["scenes.tutorial.loyalty-first-title"] ?: "Become a Silver, Gold, or Platinum Traveler with our new membership levels."

/**
 * Example: "US$5" and "US$3" give "Give US$5, Get US$3"; referralHeaderSubtitle writes US$3 twice
 * under the non-v2 key.
 */
@Suppress("FunctionName")
fun LocaleHolder.referralHeaderSubtitleV2(giveamount: String, getamount: String): String =
    (map["scenes.referral.header-subtitle.v2"] ?: "Give {giveAmount}, Get {getAmount}")
        .replace("{giveAmount}", giveamount)
        .replace("{getAmount}", getamount)

/**
 * The token is {cashbackRatio}, not {cashbackRate}; "5" gives "5% Cashback".
 */
@Suppress("FunctionName")
fun LocaleHolder.cashbackTierText(cashbackratio: String) =
    (map["components.loyaty.current.tier.cashback-text"] ?: "{cashbackRatio}% Cashback")
        .replace("{cashbackRatio}", cashbackratio)

@Suppress("FunctionName")
fun LocaleHolder.zenvedexEarnTitle() = map["components.calralia.dialog.zenvedex-earn-title-v2"] ?: "Congratulations!"

@Suppress("FunctionName")
fun LocaleHolder.totalDataLabel() = map["components.data.usage.total-data"] ?: "TOTAL DATA"

@Suppress("FunctionName")
fun LocaleHolder.accessDataTip() = map["components.installation.tool.tip.access-data"] ?: "Secondly, access data by completing all steps carefully after installing your eSIM."

@Suppress("FunctionName")
fun LocaleHolder.organisationLeaveDialogDescription() = map["components.organisations.leave.dialog.description"]
      ?: "If you leave, you won’t be able to access new eSIMs through your organization —\u00a0you can still use any active eSIMs until they run out of data or expire."

@Suppress("FunctionName")
fun LocaleHolder.renewalEnabledText() = map["components.renewals.banner.renewal-enabled"] ?: "Renewal is active"

@Suppress("FunctionName")
fun LocaleHolder.automaticApnText() = map["global.automatic-apn"] ?: "The APN is set automatically."

@Suppress("FunctionName")
fun LocaleHolder.otherInfoTitle() = map["global.other-info"] ?: "OTHER INFO"

@Suppress("FunctionName")
fun LocaleHolder.directResultFailMessage() = map["messages.error.direct-result-fail"] ?: "Oops, something went wrong. Please try again later and contact us if the issue persists."

@Suppress("FunctionName")
fun LocaleHolder.passwordCreatedMessage() = map["messages.success.password-created"] ?: "Your password has been successfully created."

@Suppress("FunctionName")
fun LocaleHolder.newEmailPlaceholder() = map["placeholders.text.field.new.email-address"] ?: "New Email"

@Suppress("FunctionName")
fun LocaleHolder.changeEmailPasswordInfoText() = map["scenes.change.email.password-info-text"] ?: "You can change your email after creating a new password."

@Suppress("FunctionName")
fun LocaleHolder.unknownStateText() = map["scenes.identity.authentication.unknown-state"] ?: "UNKNOWN"

@Suppress("FunctionName")
fun LocaleHolder.currentTabTitle() = map["scenes.my.esims.current-tab"] ?: "Current eSIMs"

/**
 * The key segment "aditional-info" is matched as written.
 */
@Suppress("FunctionName")
fun LocaleHolder.packageAdditionalInfoTitle() = map["scenes.package.detail.aditional-info"] ?: "Additional Information"

@Suppress("FunctionName")
fun LocaleHolder.referralShareButtonTitle() = map["scenes.referral.share-button-title"] ?: "SHARE NOW"

/**
 * This shares its fallback text with zenvedexRewardsOkButton, but each reads its own key, so their
 * translations can differ.
 */
@Suppress("FunctionName")
fun LocaleHolder.loyaltyLastButtonText() = map["scenes.tutorial.loyalty-last-button"] ?: "OK, GOT IT"

/**
 * {term} closes the default, so the terms text follows after a space; the amounts stay US$3 here,
 * while referralShareSubtitleV2 inserts both.
 */
@Suppress("FunctionName")
fun LocaleHolder.referralShareSubtitle(term: String) =
    (map["scenes.referral.share-subtitle"] ?: "Get US$3 credit for every friend that signs up and completes a purchase. Your friends get US$3 off their first purchase. {term}")
        .replace("{term}", term)

/**
 * Uses a single \n rather than the \n\n of formatZenvedexExpiryTooltip and has no {date} token;
 * "5" gives "You receive 5% of every purchase amount...". The "($)" is literal.
 */
@Suppress("FunctionName")
fun LocaleHolder.cashbackTooltipText(cashbackrate: String) =
    (map["components.loyaty.current.tier.tooltip-text"] ?: "You receive {cashbackRate}% of every purchase amount in Zenvedex — you can use it toward purchases.\nZenvedex is marked against USD ($) using a third-party service. When using a different currency, your Zenvedex balance will convert based on the current exchange rate.")
        .replace("{cashbackRate}", cashbackrate)

@Suppress("FunctionName")
fun LocaleHolder.zenvedexRewardsOkButton() = map["components.calralia.dialog.zenvedex-rewards-button-ok"] ?: "OK, GOT IT"

@Suppress("FunctionName")
fun LocaleHolder.usedDataLabel() = map["components.data.usage.used-data"] ?: "USED DATA"

@Suppress("FunctionName")
fun LocaleHolder.accessingGuideTip() = map["components.installation.tool.tip.accessing-guide"] ?: "Visit our installation guide to help you access data easily."

@Suppress("FunctionName")
fun LocaleHolder.packageActivateMultipleTitle() = map["components.package.activate.multiple-title"] ?: "The validity of the new package will start. Are you sure you want to activate your package?"

@Suppress("FunctionName")
fun LocaleHolder.howRenewalsWorkButton() = map["components.renewals.button.how-renewals-work-title"] ?: "HOW RENEWALS WORK"

/**
 * Function counterpart of the buyNowButton property: buyNowButton() reads "global.buyNow", while
 * the property reads the package-detail key.
 */
@Suppress("FunctionName")
fun LocaleHolder.buyNowButton() = map["global.buyNow"] ?: "BUY NOW"

@Suppress("FunctionName")
fun LocaleHolder.packageDetailsTitle() = map["global.package-details"] ?: "PACKAGE DETAILS"

@Suppress("FunctionName")
fun LocaleHolder.directTimeOutMessage() = map["messages.error.direct-time-out"] ?: "Timed out while waiting for an operation to complete."

@Suppress("FunctionName")
fun LocaleHolder.passwordUpdatedMessage() = map["messages.success.password-updated"] ?: "Your password has been successfully changed."

@Suppress("FunctionName")
fun LocaleHolder.newPasswordPlaceholder() = map["placeholders.text.field.new-password"] ?: "New Password"

@Suppress("FunctionName")
fun LocaleHolder.changeEmailStepTitle() = map["scenes.change.email.title"] ?: "Step 2/2 - Change Email Address"

@Suppress("FunctionName")
fun LocaleHolder.verifiedText() = map["scenes.identity.authentication.verified"] ?: "VERIFIED"

@Suppress("FunctionName")
fun LocaleHolder.freemiumEmptyButton() = map["scenes.my.esims.freemium-empty-button"] ?: "HOW TO GET YOUR FREE eSIM"

@Suppress("FunctionName")
fun LocaleHolder.availableTopupsTitle() = map["scenes.package.detail.avaliable-top-ups"] ?: "Available Top-up Packages"

@Suppress("FunctionName")
fun LocaleHolder.referralShareEmailLabel() = map["scenes.referral.share-email"] ?: "Email"

@Suppress("FunctionName")
fun LocaleHolder.loyaltyNavigationTitle() = map["scenes.tutorial.loyalty-navigation-title"] ?: "How It Works"

/**
 * Three replaces: {amountYou}, {amountFriend}, {term}. "US$5", "US$3" and "T&C" give "Get US$5
 * credit for every friend that signs up and completes a purchase. Your friends get US$3 off their
 * first purchase. T&C".
 */
@Suppress("FunctionName")
fun LocaleHolder.referralShareSubtitleV2(amountyou: String, amountfriend: String, term: String) =
    (map["scenes.referral.share-subtitle.v2"] ?: "Get {amountYou} credit for every friend that signs up and completes a purchase. Your friends get {amountFriend} off their first purchase. {term}")
        .replace("{amountYou}", amountyou)
        .replace("{amountFriend}", amountfriend)
        .replace("{term}", term)

// Extension functions on LocaleHolder that look up a localized string by key and fall back to English text,
// with placeholders filled in.
fun LocaleHolder.referralEarningsLoadMoreLabel(): String = (map["scenes.referral.earnings.load-more-button"] ?: "SHOW MORE")

fun LocaleHolder.successResetMessageTitle(): String = (map["scenes.success.screen.reset-message-title"] ?: "Your password has been successfully reset.")

fun LocaleHolder.gracePeriodWarning(date: String): String {
    // The template is chosen first, then {date} is filled; the date goes right before the final
    // period, as given.
    val template = (map["scenes.my.esims.grace-period-warning"] ?: "Your eSIM package has expired. To continue using the eSIM, please purchase a top-up before {date}.")
    return template.replace("{date}", date)
}

fun LocaleHolder.dataUsageVoiceTextSms(message: String, number: String): String {
    // \"{message}\" and \"{number}\" keep literal quotes; "USAGE" and "123" give: Please send
    // "USAGE" to "123" to know about data, calls and texts usage.
    val template = (map["components.data.usage.voice-text-sms-text"] ?: "Please send \"{message}\" to \"{number}\" to know about data, calls and texts usage.")
    return template.replace("{message}", message).replace("{number}", number)
}

fun LocaleHolder.ekycOneTimeTooltip(): String = (map["components.additional.info-ekyc-tooltip-one-time"] ?: "A Temporary eKYC check means that once your documents are verified, you will be able to purchase this eSIM. However, you will need to verify documents each time before purchasing.")

fun LocaleHolder.lowDataTitle(): String = (map["components.data.usage.low-data-title"] ?: "LOW DATA NOTIFICATION")

fun LocaleHolder.apnCompletedDialogTitle(): String = (map["components.installation.apn.completed.dialog.title"] ?: "Have you completed this APN step?")

fun LocaleHolder.orderCompletedEsimSubtitle(): String = (map["components.order.completed.footer.subtitle-esim"] ?: "You can install your eSIM by visiting your eSIM details now.")

fun LocaleHolder.removeZenvedexTitle(): String = (map["components.remove.zenvedex.title"] ?: "Are you sure you want to remove your used Zenvedex?")

/**
 * A handle stored as localizable text; a table entry can replace it for each language.
 */
fun LocaleHolder.twitterAccountName(): String = (map["constants.twitter.account-name"] ?: "@skyvoapp")

fun LocaleHolder.networkLabel(): String = (map["global.network"] ?: "NETWORK")

fun LocaleHolder.currentSimsErrorSubtitle(): String = (map["messages.error.current-sims-subtitle"] ?: "Your current eSIMs couldn't be loaded. Please try again later.")

fun LocaleHolder.esimArchivedMessage(): String = (map["messages.success.esim-archived"] ?: "Your eSIM has been successfully archived.")

fun LocaleHolder.currentPasswordPlaceholder(): String = (map["placeholders.text.field.current-password"] ?: "Current Password")

fun LocaleHolder.continueWithSsoTitle(): String = (map["scenes.auth-screen.continue-with-sso-title"] ?: "Continue with SSO")

fun LocaleHolder.identityCardLabel(): String = (map["scenes.identity.authentication.identity-card"] ?: "Identity Card")

fun LocaleHolder.asyncTopupFailedSubtitle(): String = (map["scenes.my.esims.async-topup.failed-subtitle"] ?: "We’re sorry — technical issues affected the top-up delivery. Your order will automatically be refunded.")

fun LocaleHolder.joinNewOrganisationTitle(): String = (map["scenes.organisations.join-new-organisation.title"] ?: "Connect your account")

/**
 * referralEarningsNavigationTitle and referralEarningsTitle share the default "Reward History" but
 * read different keys.
 */
fun LocaleHolder.referralEarningsNavigationTitle(): String = (map["scenes.referral.earnings.navigation-title"] ?: "Reward History")

fun LocaleHolder.supportedCountriesNavigationTitle(): String = (map["scenes.supported.countries.navigation-title"] ?: "Supported Countries")

fun LocaleHolder.referralEmptySubtitle(amount: String): String {
    // Example: "US$3" gives a text that starts "You can earn US$3 in". The key keeps the
    // "refferal" segment and the ".v2" suffix.
    val template = (map["scenes.my.esims.refferal-empty-subtitle.v2"] ?: "You can earn {amount} in Zenvedex by sharing your referral code with friends.")
    return template.replace("{amount}", amount)
}

fun LocaleHolder.oneTimeRejectedTooltip(operatorname: String): String {
    // Example: "X" gives "...You must verify your identity to purchase X eSIM.";
    // identityDefaultRejectedTooltip is the form without an operator name.
    val template = (map["components.identity.authentication.tooltip.one-time-rejected"] ?: "Your documents have been rejected, please check the reason for rejection. You must verify your identity to purchase {operatorName} eSIM.")
    return template.replace("{operatorName}", operatorname)
}

fun LocaleHolder.ekycValidityLabel(): String = (map["components.additional.info-ekyc-validation"] ?: "eKYC VALIDITY PERIOD")

fun LocaleHolder.remainingCallsLabel(): String = (map["components.data.usage.remaining-calls"] ?: "REMAINING CALLS")

fun LocaleHolder.carrierPrivilegeBannerSubtitle(): String = (map["components.installation.carrier.privilege.banner-subtitle"] ?: "To connect between a cellular network and the internet, you must select the APN in your device settings. Note the APN listed below and select it in the APN settings.")

fun LocaleHolder.orderCompletedTopupSubtitle(): String = (map["components.order.completed.footer.subtitle-topup"] ?: "Your top-up package will be activated automatically. In case there is a delay, you can activate it manually from your eSIM details. Please do not try to delete your eSIM and install it again.")

fun LocaleHolder.removeCodeTitle(): String = (map["components.remove.code.title"] ?: "Are you sure you want to remove your code?")

fun LocaleHolder.activateNowLabel(): String = (map["global.activate-now"] ?: "ACTIVATE NOW")

fun LocaleHolder.networkErrorTitle(): String = (map["global.network-error-title"] ?: "Oops, something went wrong.")

fun LocaleHolder.destinationAddressRequiredError(): String = (map["messages.error.destination-address-required"] ?: "Destination address is required.")

fun LocaleHolder.esimDeletedMessage(): String = (map["messages.success.esim-deleted"] ?: "Your eSIM has been successfully deleted.")

/**
 * emailPlaceholder and emailAddressPlaceholder both default to "Email" but read different keys.
 */
fun LocaleHolder.emailPlaceholder(): String = (map["placeholders.text.field.email"] ?: "Email")

fun LocaleHolder.enterWorkEmailSsoString(): String = (map["scenes.auth-screen.enter-your-work-email-sso-string"] ?: "Enter your work email to log in with Skyvo for Business (SSO)")

fun LocaleHolder.identityVerificationNavigationTitle(): String = (map["scenes.identity.authentication.navigation-title"] ?: "Identity Verification")

fun LocaleHolder.asyncTopupFailedTitle(): String = (map["scenes.my.esims.async-topup.failed-title"] ?: "Your top-up couldn’t be delivered")

fun LocaleHolder.joinYourOrganisationTitle(): String = (map["scenes.organisations.join-your-organisation.title"] ?: "Organizations")

fun LocaleHolder.referralEarningsSubtitle(): String = (map["scenes.referral.earnings.subtitle"] ?: "You don’t have any rewards yet.")

fun LocaleHolder.supportedCountriesPromptTitle(): String = (map["scenes.supported.countries.prompt-title"] ?: "Select the country where you want to use your eSIM.")

fun LocaleHolder.confirmEmailDescription(email: String): String {
    // The address is inserted as given; an empty value leaves "was sent to ." in the default.
    val template = (map["scenes.otp.confirm-email.description"] ?: "Your verification code was sent to {email}. Please enter the 4-digit code to verify.")
    return template.replace("{email}", email)
}

fun LocaleHolder.oneTimeVerifiedTooltip(operatorname: String): String {
    // Example: "X" gives "You can now purchase X eSIM with your verified identity.";
    // identityDefaultVerifiedTooltip is the form without an operator name.
    val template = (map["components.identity.authentication.tooltip.one-time-verified"] ?: "You can now purchase {operatorName} eSIM with your verified identity.")
    return template.replace("{operatorName}", operatorname)
}

fun LocaleHolder.ipRoutingLabel(): String = (map["components.additional.info-ip-routing"] ?: "IP ROUTING")

fun LocaleHolder.remainingDataLabel(): String = (map["components.data.usage.remaining-data"] ?: "REMAINING DATA")

fun LocaleHolder.roamingSettingsButton(): String = (map["components.installation.roaming.banner.settings-button"] ?: "OPEN ROAMING SETTINGS")

fun LocaleHolder.orderCompletedEsimTitle(): String = (map["components.order.completed.footer.title-esim"] ?: "How to Install an eSIM")

fun LocaleHolder.renameEsimButton(): String = (map["components.rename.esim.positive-button"] ?: "RENAME")

/**
 * The key is "global.activation-policy" while the default reads "VALIDITY POLICY"; search by key.
 */
fun LocaleHolder.activationPolicyLabel(): String = (map["global.activation-policy"] ?: "VALIDITY POLICY")

fun LocaleHolder.nextLabel(): String = (map["global.next"] ?: "NEXT")

fun LocaleHolder.deviceCompatibleNotConfirmedError(): String = (map["messages.error.device-compatible-not-confirmed"] ?: "Please confirm your device is compatible to complete your order.")

fun LocaleHolder.esimRenamedMessage(): String = (map["messages.success.esim-renamed"] ?: "Your eSIM name has been successfully changed.")

fun LocaleHolder.emailAddressPlaceholder(): String = (map["placeholders.text.field.email-address"] ?: "Email")

fun LocaleHolder.loginWithSsoString(): String = (map["scenes.auth-screen.login-with-sso-string"] ?: "Log in with SSO")

fun LocaleHolder.notVerifiedLabel(): String = (map["scenes.identity.authentication.not-verified"] ?: "NOT VERIFIED")

fun LocaleHolder.asyncTopupInProgressSubtitle(): String = (map["scenes.my.esims.async-topup.inprogress-subtitle"] ?: "Top-ups may take a moment to appear in your account — we’ll email you when they’re ready. You can refresh to check the status.")

fun LocaleHolder.pendingInvitationsTitle(): String = (map["scenes.organisations.pending-invitations.title"] ?: "Pending invitations")

fun LocaleHolder.referralEarningsTitle(): String = (map["scenes.referral.earnings.title"] ?: "Reward History")

fun LocaleHolder.topupListNavigationTitle(): String = (map["scenes.topup.list.navigation-title"] ?: "Buy Top-up Packages")

fun LocaleHolder.freemiumShareText(url: String): String {
    // {url} is the only token and closes the text; with "u" the default ends "for free! u".
    val template = (map["scenes.package.detail.freemium-share-text"] ?: "Have you tried using an eSIM? Get your first eSIM from Skyvo for free! {url}")
    return template.replace("{url}", url)
}

fun LocaleHolder.oneTimeVerifyingTooltip(operatorname: String): String {
    // Example: "X" gives "...You can purchase X eSIM once your documents are verified."
    val template = (map["components.identity.authentication.tooltip.one-time-verifying"] ?: "Your documents are being verified, please wait until the verification process is completed. You can purchase {operatorName} eSIM once your documents are verified.")
    return template.replace("{operatorName}", operatorname)
}

fun LocaleHolder.ipRoutingInfo(): String = (map["components.additional.info-ip-routing-info"] ?: "Some eSIMs require alternative routing methods that may affect their IP addresses. This does not impact your ability to use data.")

fun LocaleHolder.remainingTextsLabel(): String = (map["components.data.usage.remaining-texts"] ?: "REMAINING TEXTS")

fun LocaleHolder.roamingBannerSubtitle(): String = (map["components.installation.roaming.banner-subtitle"] ?: "To connect this eSIM and avoid extra charges from your mobile network provider, enable roaming in your device settings.")

fun LocaleHolder.orderCompletedTopupTitle(): String = (map["components.order.completed.footer.title-topup"] ?: "How to Use Top-up Package")

fun LocaleHolder.renameEsimSubtitle(): String = (map["components.rename.esim.subtitle"] ?: "Please enter your new eSIM name to rename your eSIM.")

/**
 * The function name and the key differ ("calralia-terms"); callers find the text by the key, so
 * renaming the key breaks lookups.
 */
fun LocaleHolder.termsAndConditionsLabel(): String = (map["global.calralia-terms"] ?: "Terms and Conditions")

/**
 * The key segment "no-country-avaliable" is matched as written.
 */
fun LocaleHolder.noCountryAvailableLabel(): String = (map["global.no-country-avaliable"] ?: "No Country Available")

fun LocaleHolder.directCarrierLockedError(): String = (map["messages.error.direct-carrier-locked"] ?: "Operation (such as downloading/switching) to another profile failed due to device being carrier locked.")

fun LocaleHolder.esimRestoredMessage(): String = (map["messages.success.esim-restored"] ?: "Your eSIM has been successfully restored.")

fun LocaleHolder.enterAddressPlaceholder(): String = (map["placeholders.text.field.enter-address"] ?: "Enter address")

fun LocaleHolder.currencyNavigationTitle(): String = (map["scenes.change.currency.navigation-title"] ?: "Currency")

fun LocaleHolder.passportLabel(): String = (map["scenes.identity.authentication.passport"] ?: "Passport")

fun LocaleHolder.asyncTopupInProgressTitle(): String = (map["scenes.my.esims.async-topup.inprogress-title"] ?: "Your top-up is on the way")

fun LocaleHolder.enterPinTitle(): String = (map["scenes.organisations.pincode.title"] ?: "Enter your PIN")

fun LocaleHolder.referralLearnMoreLabel(): String = (map["scenes.referral.header-learn-more"] ?: "LEARN MORE")

fun LocaleHolder.noTopupSubtitle(): String = (map["scenes.topup.list.no-topup-subtitle"] ?: "When this eSIM has available top-up packages, you’ll see them here.")

fun LocaleHolder.paymentFailSubtitle(errormessage: String): String {
    // The error message is appended after a space: "Card declined." gives "We're sorry, an error
    // has occurred. Card declined."; an empty message leaves a trailing space.
    val template = (map["scenes.payment.fail.subtitle"] ?: "We're sorry, an error has occurred. {errorMessage}")
    return template.replace("{errorMessage}", errormessage)
}

fun LocaleHolder.loyaltyStatusTooltip(amount: String, nextlevel: String): String {
    // Same default and token order as nextLevelSpendTooltip, read from the non-v2 key.
    val template = (map["components.loyalty.user.status.tooltip-text"] ?: "You need to spend {amount} to reach {nextLevel}.")
    return template.replace("{amount}", amount).replace("{nextLevel}", nextlevel)
}

fun LocaleHolder.ipRoutingNoLabel(): String = (map["components.additional.info-ip-routing-no"] ?: "No")

fun LocaleHolder.sendSmsButton(): String = (map["components.data.usage.send-sms-button"] ?: "SEND SMS")

fun LocaleHolder.roamingBannerTitle(): String = (map["components.installation.roaming.banner-title"] ?: "Enable Roaming")

fun LocaleHolder.orderCompletedHeaderTitle(): String = (map["components.order.completed.header.title"] ?: "Thank you for your order.")

fun LocaleHolder.renameEsimTitle(): String = (map["components.rename.esim.title"] ?: "Rename Your eSIM")

fun LocaleHolder.zenvedexLabel(): String = (map["global.zenvedex"] ?: "Zenvedex")

/** The support sheet's Messenger row; the tree gives no key for it, so it reads the plain title. */
fun getMessengerTitle(holder: LocaleHolder): String = "Messenger"

/** The referral screen's plain text-message share target; written from it. */
fun LocaleHolder.shareTextMessageLabel(): String = (map["scenes.referral.share-text-message"] ?: "Text message")

/** The currency list's search hint (written from CurrencyActivity); the tree gives no key for it, so it reads the plain label. */
fun LocaleHolder.searchLabel(): String = "Search"

/**
 * A plain lookup; the default "Package" is mixed case and is returned as written.
 */
fun LocaleHolder.simDetailPackageTitle(): String = (map["scenes.package.detail.package-title"] ?: "Package")
