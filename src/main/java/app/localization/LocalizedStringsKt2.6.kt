package app.localization

/**
 * The cast "as String?" lets a missing key, which comes back as null, fall through to the English
 * default. A non-string value stored under the key would throw ClassCastException rather than fall
 * back. Every property in this file follows the same lookup-then-fallback rule and reads
 * translations() on each access, so a locale switch shows up on the next read.
 */
val LocaleHolder.ekycNoLabel get() = translations()["global.ekyc-no"] as String? ?: "Not Required"

/**
 * Upper-case counterpart of textsCapitalisedLabel. Casing lives in the translation itself, not
 * applied in code.
 */
val LocaleHolder.textsLabel get() = translations()["global.texts"] as String? ?: "TEXTS"

val LocaleHolder.retypePasswordMessage get() = translations()["messages.error.retype-password-required"] as String? ?: "Please retype your password."

val LocaleHolder.currentEsimsEmptyTitle get() = translations()["offlineMode.scene.esims.current-empty-title"] as String? ?: "You don't have any current eSIMs yet."

val LocaleHolder.deleteAccountTitle get() = translations()["scenes.account.information.delete-account-title"] as String? ?: "Delete Account"

/**
 * The fallback holds literal "\n\n" separators to produce the bulleted paragraphs. Translations
 * are expected to carry their own line breaks.
 */
val LocaleHolder.destinationAddressTipsDescription get() = translations()["scenes.ekyc.tips-destination-address.description"] as String? ?: "- Be ready to provide an address where you’re staying in the destination.\n\n- Make sure you’re in a well-lit room or place to avoid picture clarity issues.\n\n- When verifying your documents, hold the ID in your hand without covering any information or place the ID on a darker surface background.\n\n- Make sure glare does not cover up any important information on your ID."

val LocaleHolder.installNowButton get() = translations()["scenes.installation.install-now-button"] as String? ?: "INSTALL eSIM"

val LocaleHolder.orderStatusLabel get() = translations()["scenes.orders.detail.order-status"] as String? ?: "ORDER STATUS"

val LocaleHolder.aboutTitle get() = translations()["scenes.profile.about"] as String? ?: "About Roamly"

val LocaleHolder.addNewCardLabel get() = translations()["scenes.select.credit.card.add-new-card"] as String? ?: "Add New Card"

val LocaleHolder.saveWidgetLabel get() = translations()["widget.save-widget"] as String? ?: "SAVE WIDGET STYLE"

/**
 * The key spells "installtion". It has to stay byte-identical to the translation source, or the
 * English fallback is always used.
 */
val LocaleHolder.apnSettingsDialogTitle get() = translations()["component.installtion.apn.settings.dialog.title"] as String? ?: "Have you completed this APN step?"

val LocaleHolder.learnMoreLabel get() = translations()["components.card.security.information.learn-more"] as String? ?: "Learn More"

val LocaleHolder.forceUpdateTitle get() = translations()["components.force.update.title"] as String? ?: "An update to Roamly is required to continue."

val LocaleHolder.noActivePackageMessage get() = translations()["components.my.packages.no-active-package"] as String? ?: "You don’t have any current packages."

val LocaleHolder.rateNotNowButton get() = translations()["components.rate.liked-negative-button"] as String? ?: "NOT NOW"

val LocaleHolder.stockNotificationDescription get() = translations()["components.stock.add-notification-description"] as String? ?: "You can receive a push notification when the eSIM is in stock."

/**
 * The key spells "procced". Resubmit and submit share the same English fallback text, but each key
 * can be translated separately.
 */
val LocaleHolder.ekycResubmitButton get() = translations()["global.ekyc-procced-resubmit"] as String? ?: "VERIFY YOUR IDENTITY"

val LocaleHolder.textsCapitalisedLabel get() = translations()["global.texts-capitalised"] as String? ?: "Texts"

val LocaleHolder.savedCardsErrorMessage get() = translations()["messages.error.saved-cards-subtitle"] as String? ?: "Your saved cards couldn’t be loaded. Please try again later."

val LocaleHolder.esimInstalledDescription get() = translations()["offlineMode.scene.esims.esim-installed-description"] as String? ?: "Great! Please follow the required steps to access your eSIM data."

val LocaleHolder.accountInformationNavigationTitle get() = translations()["scenes.account.information.navigation-title"] as String? ?: "Account Information"

val LocaleHolder.identityVerificationTitle get() = translations()["scenes.ekyc.tips.navigation-title"] as String? ?: "Identity Verification"

val LocaleHolder.manualTabLabel get() = translations()["scenes.installation.manual-tab"] as String? ?: "Manual"

val LocaleHolder.orderStatusCompletedLabel get() = translations()["scenes.orders.detail.order-status-completed"] as String? ?: "Completed"

/**
 * Same fallback as accountInformationNavigationTitle but under a different key, so each can
 * diverge per locale.
 */
val LocaleHolder.profileAccountInformationLabel get() = translations()["scenes.profile.account-information"] as String? ?: "Account Information"

val LocaleHolder.creditCardNavigationTitle get() = translations()["scenes.select.credit.card.navigation-title"] as String? ?: "Credit / Debit Card"

val LocaleHolder.usageContactUsMessage get() = translations()["widget.usage-contact-us"] as String? ?: "Please email support@roamly.example to know about data usage or chat with a live agent."

/// "{eKycDuration} Hour"
fun LocaleHolder.ekycValidationHour(ekycduration: String): String {
    // Looks up the localized template and falls back to the built-in English text when the key is
    // absent. Only the exact token "{eKycDuration}" is substituted, and the match is
    // case-sensitive, so a translation that spells it "{ekycduration}" will show the raw token.
    // Example: ekycduration "24" gives "24 Hour".
    val template = translations()["components.additional.info-ekyc-validation-hour"] as String? ?: "{eKycDuration} Hour"
    // String.replace swaps every occurrence, not just the first. If the token is missing from a
    // translation, the template is returned unchanged and the argument is silently dropped.
    return template.replace("{eKycDuration}", ekycduration)
}

/**
 * Shares the misspelled "component.installtion" prefix with the dialog title, so both keys have to
 * be kept in step with the translation source.
 */
val LocaleHolder.apnSettingsYesButton get() = translations()["component.installtion.apn.settings.dialog.yes"] as String? ?: "YES"

val LocaleHolder.cardSecurityTitle get() = translations()["components.card.security.information.title"] as String? ?: "Learn More About Security"

val LocaleHolder.viewMyEsimsButton get() = translations()["components.free.esim.view-my-esims"] as String? ?: "VIEW MY eSIMS"

val LocaleHolder.showHistoryButton get() = translations()["components.my.packages.show-history-button"] as String? ?: "SHOW MORE"

val LocaleHolder.rateSureButton get() = translations()["components.rate.liked-positive-button"] as String? ?: "SURE"

val LocaleHolder.stockNotifyMeButton get() = translations()["components.stock.add-notification-positive-button"] as String? ?: "NOTIFY ME"

/**
 * Same "procced" key spelling as the resubmit button, kept as-is so the lookup matches.
 */
val LocaleHolder.ekycSubmitButton get() = translations()["global.ekyc-procced-submit"] as String? ?: "VERIFY YOUR IDENTITY"

/**
 * The key sits under "global.texts-" but is a general "Unlimited" label, so it is not limited to
 * texts.
 */
val LocaleHolder.unlimitedLabel get() = translations()["global.texts-unlimited"] as String? ?: "Unlimited"

val LocaleHolder.screenshotSaveErrorMessage get() = translations()["messages.error.screenshot-failed-to-save"] as String? ?: "The screenshot couldn't be saved. Please try again later."

val LocaleHolder.esimInstalledTitle get() = translations()["offlineMode.scene.esims.esim-installed-title"] as String? ?: "Is your eSIM already installed?"

val LocaleHolder.sarRequestButton get() = translations()["scenes.account.information.sar-request-button"] as String? ?: "REQUEST MY DATA"

val LocaleHolder.operatorsPrivacyPolicyLabel get() = translations()["scenes.ekyc.tips.operators-privacy-policy"] as String? ?: "eSIM operator's privacy policy"

val LocaleHolder.qrTabLabel get() = translations()["scenes.installation.qr-tab"] as String? ?: "QR Code"

val LocaleHolder.orderStatusFailedLabel get() = translations()["scenes.orders.detail.order-status-failed"] as String? ?: "Failed"

val LocaleHolder.zenvedexLoyaltyStatusLabel get() = translations()["scenes.profile.zenvedex-loyalty-status"] as String? ?: "Zenvedex & Membership"

/**
 * The key spells "seperator". Any rename has to be matched in the translation data.
 */
val LocaleHolder.creditCardSeparatorLabel get() = translations()["scenes.select.credit.card.seperator"] as String? ?: "OR ADD A NEW CREDIT / DEBIT CARD"

/// "You will be notified when the {operatorName} eSIM is back in stock."
fun LocaleHolder.stockNotificationSuccessMessage(operatorname: String): String {
    // Placeholder name is "{operatorName}" with a capital N. The parameter is lowercase, so the
    // token must match the template text, not the parameter name. Example: "Acme" gives "You will
    // be notified when the Acme eSIM is back in stock."
    val template = translations()["messages.success.add-stock-notification"] as String? ?: "You will be notified when the {operatorName} eSIM is back in stock."
    return template.replace("{operatorName}", operatorname)
}

/// "Enjoy {amount} in Zenvedex to use toward your next purchase with Roamly."
fun LocaleHolder.zenvedexRewardsContent(amount: String): String {
    // The amount is inserted verbatim, so currency symbols and formatting must already be applied
    // by the caller. Example: "$5.00" gives "Enjoy $5.00 in Zenvedex to use toward your next
    // purchase with Roamly."
    val template = translations()["components.calralia.dialog.zenvedex-rewards-content"] as String? ?: "Enjoy {amount} in Zenvedex to use toward your next purchase with Roamly."
    return template.replace("{amount}", amount)
}

/**
 * Also uses the "installtion" key spelling. Correcting it here alone would make this lookup miss.
 */
val LocaleHolder.openSettingsErrorMessage get() = translations()["component.installtion.roaming.open.settings.error"] as String? ?: "Unable to open the settings screen"

val LocaleHolder.changeCurrencyTitle get() = translations()["components.change.currency.title"] as String? ?: "Are you sure you want to change currency?"

val LocaleHolder.howToGetFreeEsimLabel get() = translations()["components.freemium.how-to-get-free-esim"] as String? ?: "How to get your free eSIM"

val LocaleHolder.statusActiveLabel get() = translations()["components.my.packages.status-active"] as String? ?: "Active"

val LocaleHolder.rateExperienceTitle get() = translations()["components.rate.liked-title"] as String? ?: "Can you rate your experience now?"

val LocaleHolder.stockEmailSwitchText get() = translations()["components.stock.add-notification-switch-text"] as String? ?: "I'd like to receive an email too."

val LocaleHolder.ekycRequiredLabel get() = translations()["global.ekyc-yes"] as String? ?: "Required"

val LocaleHolder.topUpLabel get() = translations()["global.top-up"] as String? ?: "TOP UP"

val LocaleHolder.topUpsErrorMessage get() = translations()["messages.error.topups-subtitle"] as String? ?: "Top-up packages couldn't be loaded. Please try again later."

val LocaleHolder.esimNotInstalledDescription get() = translations()["offlineMode.scene.esims.esim-not-installed-description"] as String? ?: "If so, you'll be able to install an eSIM when you're back online."

val LocaleHolder.sarRequestSubtitle get() = translations()["scenes.account.information.sar-request-subtitle"] as String? ?: "At your request, we will prepare and send you a file containing all of your data we have stored. Processing may take a few minutes —\u00a0you’ll receive an email when it’s ready. You can make up to <b>3 requests per day</b>."

val LocaleHolder.providersPrivacyPolicyLabel get() = translations()["scenes.ekyc.tips.providers-privacy-policy"] as String? ?: "provider's privacy policy"

val LocaleHolder.introFifthTitle get() = translations()["scenes.intro.fifth-title"] as String? ?: "Still not convinced? Our support team is available 24/7."

val LocaleHolder.orderStatusPaidLabel get() = translations()["scenes.orders.detail.order-status-paid"] as String? ?: "Paid"

val LocaleHolder.contactUsLabel get() = translations()["scenes.profile.contact-us"] as String? ?: "Contact Us"

val LocaleHolder.creditCardSubtitle get() = translations()["scenes.select.credit.card.subtitle"] as String? ?: "Please select your card down below. *You can delete your saved cards from your profile whenever you want."

/// "{amount} Zenvedex has been successfully used."
fun LocaleHolder.usedZenvedexMessage(amount: String): String {
    // Same "{amount}" token as the rewards dialog. The value is not formatted here. Example:
    // "3.50" gives "3.50 Zenvedex has been successfully used."
    val template = translations()["messages.success.used-zenvedex"] as String? ?: "{amount} Zenvedex has been successfully used."
    return template.replace("{amount}", amount)
}

/// "Brought to you by {partner}"
fun LocaleHolder.zenvedexRewardsPartner(partner: String): String {
    // Only "{partner}" is replaced, and a partner name that itself contains braces is inserted
    // as-is without escaping.
    val template = translations()["components.calralia.dialog.zenvedex-rewards-partner"] as String? ?: "Brought to you by {partner}"
    return template.replace("{partner}", partner)
}

/**
 * The step counter "2/2" is fixed text inside the string, not computed. Changing the number of
 * steps means editing the translations.
 */
val LocaleHolder.accessingDataTitle get() = translations()["components.accessing.data.title"] as String? ?: "Step 2/2 - Access Data"

val LocaleHolder.changeLanguageButton get() = translations()["components.change.language.positive-button"] as String? ?: "CHANGE"

val LocaleHolder.freemiumUnavailableDescription get() = translations()["components.freemium.not.available.dialog.description"] as String? ?: "Sorry, it looks like you've already made a purchase or taken advantage of a special offer. Please select another eSIM package."

val LocaleHolder.statusExpiredLabel get() = translations()["components.my.packages.status-expired"] as String? ?: "Expired"

val LocaleHolder.rateNegativeButton get() = translations()["components.rate.not-respond-negative-button"] as String? ?: "NEGATIVE"

val LocaleHolder.stockNotifyTitle get() = translations()["components.stock.add-notification-title"] as String? ?: "Notify Me"

val LocaleHolder.esimDeleteWarning get() = translations()["global.esim-delete-warning"] as String? ?: "WARNING! Most eSIMs can only be installed once. If you remove the eSIM from your device, you cannot install it again."

val LocaleHolder.tryAgainButton get() = translations()["global.try-again-upper-case"] as String? ?: "TRY AGAIN"

val LocaleHolder.voucherCodeRequiredMessage get() = translations()["messages.error.voucher-code-required"] as String? ?: "Please enter a voucher code."

val LocaleHolder.esimNotInstalledTitle get() = translations()["offlineMode.scene.esims.esim-not-installed-title"] as String? ?: "Is your eSIM not yet installed?"

val LocaleHolder.sarRequestTitle get() = translations()["scenes.account.information.sar-request-title"] as String? ?: "Download your Data"

val LocaleHolder.identityVerificationSubtitle get() = translations()["scenes.ekyc.tips.subtitle"] as String? ?: "Before going through the identity verification process, please make sure that you:"

val LocaleHolder.introFirstTitle get() = translations()["scenes.intro.first-title"] as String? ?: "Don't get bill shock — avoid expensive roaming fees."

val LocaleHolder.orderStatusRefundedLabel get() = translations()["scenes.orders.detail.order-status-refunded"] as String? ?: "Refunded"

val LocaleHolder.currencyLabel get() = translations()["scenes.profile.currencies"] as String? ?: "Currency:"

val LocaleHolder.savedCardsTitle get() = translations()["scenes.select.credit.card.title"] as String? ?: "Saved Cards"

/// "{amount} used Zenvedex has been successfully removed."
fun LocaleHolder.usedZenvedexRemovedMessage(amount: String): String {
    // Example: "2.00" gives "2.00 used Zenvedex has been successfully removed."
    val template = translations()["messages.success.used-zenvedex-removed"] as String? ?: "{amount} used Zenvedex has been successfully removed."
    return template.replace("{amount}", amount)
}

/// "Your account will automatically be credited with Zenvedex worth {cashbackRate}% of each transaction you'll make from now on."
fun LocaleHolder.loyaltyTierSubtitle(cashbackrate: String): String {
    // The template already supplies the percent sign after the token, so the caller passes a bare
    // number. Example: "5" gives "...worth 5% of each transaction...". Passing "5%" would render
    // "5%%".
    val template = translations()["components.calralia.dialog.loyalty-tier-content-subtitle"] as String? ?: "Your account will automatically be credited with Zenvedex worth {cashbackRate}% of each transaction you'll make from now on."
    return template.replace("{cashbackRate}", cashbackrate)
}

/**
 * Same fixed "2/2" step counter as accessingDataTitle.
 */
val LocaleHolder.accessingDataVoiceTextTitle get() = translations()["components.accessing.data.voice-text-title"] as String? ?: "Step 2/2 - Access Data, Calls and Text"

val LocaleHolder.changeLanguageTitle get() = translations()["components.change.language.title"] as String? ?: "Are you sure you want to change language?"

val LocaleHolder.freemiumUnavailableTitle get() = translations()["components.freemium.not.available.dialog.title"] as String? ?: "Free eSIM not available"
