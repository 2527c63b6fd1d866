package app.localization

// Each function reads one key from the holder's map and falls back to a default text when the key is missing.
@Suppress("FunctionName")
fun LocaleHolder.offText() = strings["global.off"] ?: "OFF"

@Suppress("FunctionName")
fun LocaleHolder.directConnectionErrorMessage() = strings["messages.error.direct-connection-error"] ?: "Failure to create a connection."

@Suppress("FunctionName")
fun LocaleHolder.iccidCopiedMessage() = strings["messages.success.iccid-copied"] ?: "Your ICCID number has been successfully copied."

@Suppress("FunctionName")
fun LocaleHolder.birthdayPlaceholder() = strings["placeholders.text.field.enter-birthday"] ?: "DD.MM.YYYY"

@Suppress("FunctionName")
fun LocaleHolder.noCurrencyAvailableText() = strings["scenes.change.currency.no-currency-avaliable"] ?: "No Currency Available"

@Suppress("FunctionName")
fun LocaleHolder.authenticationRejectedText() = strings["scenes.identity.authentication.rejected"] ?: "REJECTED"

@Suppress("FunctionName")
fun LocaleHolder.purchaseEsimButtonText() = strings["scenes.my.esims.current-empty-button"] ?: "PURCHASE AN eSIM"

/**
 * The "4-digit" count is fixed in the fallback text. If the code length changes, this text and its
 * translations must change with it.
 */
@Suppress("FunctionName")
fun LocaleHolder.otpDescription() = strings["scenes.otp.description"] ?: "Your verification code has been sent to the provided email address. Please enter the 4-digit code below."

/**
 * This fallback has a fixed amount and no placeholders. referralHeaderSubtitleV2 builds the same
 * sentence from the values it is given.
 */
@Suppress("FunctionName")
fun LocaleHolder.referralHeaderSubtitle() = strings["scenes.referral.header-subtitle"] ?: "Give US$3, Get US$3"

@Suppress("FunctionName")
fun LocaleHolder.noTopupTitle() = strings["scenes.topup.list.no-topup-title"] ?: "There are no available top-up packages for this eSIM."

/**
 * Every "{organization}" in the text is replaced, not just the first. An empty organization leaves
 * "Bill to ".
 */
@Suppress("FunctionName")
fun LocaleHolder.billToOrganization(organization: String) =
    (strings["scenes.payment.method.bill_to_organization"] ?: "Bill to {organization}")
        .replace("{organization}", organization)

/**
 * The two replacements run in order, so an amount that itself contains "{nextLevel}" has that text
 * swapped for the level as well. For example, amount "US$5" and level "Gold" give "You need to
 * spend US$5 to reach Gold."
 */
@Suppress("FunctionName")
fun LocaleHolder.nextLevelSpendTooltip(amount: String, nextlevel: String) =
    (strings["components.loyalty.user.status.tooltip-text.v2"] ?: "You need to spend {amount} to reach {nextLevel}.")
        .replace("{amount}", amount)
        .replace("{nextLevel}", nextlevel)

@Suppress("FunctionName")
fun LocaleHolder.ipRoutingYesText() = strings["components.additional.info-ip-routing-yes"] ?: "Yes"

@Suppress("FunctionName")
fun LocaleHolder.startLiveChatButton() = strings["components.data.usage.start-live-chat-button"] ?: "START LIVE CHAT"

/**
 * The step numbers are fixed in the text, not computed, so "1/2" stays the same whatever step the
 * screen is on.
 */
@Suppress("FunctionName")
fun LocaleHolder.installationStepperTitle() = strings["components.installation.steps.stepper-title"] ?: "Step 1/2 - Install eSIM"

@Suppress("FunctionName")
fun LocaleHolder.organisationJoinDialogDescription() = strings["components.organisations.join.dialog.description"]
      ?: "You’ve successfully joined your organization."

@Suppress("FunctionName")
fun LocaleHolder.paymentUpdatedMessage() = strings["components.renewals.banner.payment-updated"] ?: "Payment method successfully updated."

@Suppress("FunctionName")
fun LocaleHolder.zenvedexUppercase() = strings["global.zenvedex-uppercase"] ?: "ZENVEDEX"

@Suppress("FunctionName")
fun LocaleHolder.okButtonText() = strings["global.ok"] ?: "OK"

@Suppress("FunctionName")
fun LocaleHolder.directInstallationUnsupportedMessage() = strings["messages.error.direct-installation-unsupported"] ?: "Your device does not support direct eSIM installation."

@Suppress("FunctionName")
fun LocaleHolder.languageChangedMessage() = strings["messages.success.language-changed"] ?: "Language has been successfully changed."

@Suppress("FunctionName")
fun LocaleHolder.firstNamePlaceholder() = strings["placeholders.text.field.first-name"] ?: "First Name"

@Suppress("FunctionName")
fun LocaleHolder.changeEmailInfoText() = strings["scenes.change.email.info-text"] ?: "You can change your email with the new password you created."

@Suppress("FunctionName")
fun LocaleHolder.rejectionReasonTitle() = strings["scenes.identity.authentication.rejection-reason-title"] ?: "Rejection Reason"

@Suppress("FunctionName")
fun LocaleHolder.currentEsimsEmptySubtitle() = strings["scenes.my.esims.current-empty-subtitle"] ?: "When you purchase an eSIM, you’ll see your eSIM details here."

@Suppress("FunctionName")
fun LocaleHolder.otpNavigationTitle() = strings["scenes.otp.navigation-title"] ?: "Enter Verification Code"

@Suppress("FunctionName")
fun LocaleHolder.referralHeaderTitle() = strings["scenes.referral.header-title"] ?: "Share Amazing eSIM Technology with Friends"

@Suppress("FunctionName")
fun LocaleHolder.zenvedexTransactionHistoryTitle() = strings["scenes.transaction.history.navigation-title-zenvedex"] ?: "Zenvedex Transaction History"

/**
 * When the key is missing, the language name is inserted into the English fallback, so the label
 * shows up even without translations.
 */
@Suppress("FunctionName")
fun LocaleHolder.languageLabel(language: String) =
    (strings["scenes.profile.language"] ?: "Language: {language}")
        .replace("{language}", language)

/**
 * The date is inserted exactly as given, so the caller decides its format. The key is looked up
 * exactly as spelled, including "loyaty", and it must match the stored map.
 */
@Suppress("FunctionName")
fun LocaleHolder.expiresDate(date: String) =
    (strings["components.loyaty.current.tier.zenvedex-subtitle"] ?: "Expires {date}")
        .replace("{date}", date)

@Suppress("FunctionName")
fun LocaleHolder.zenvedexEarnSubtitle() = strings["components.calralia.dialog.zenvedex-earn-subtitle-v2"] ?: "You have earned"

@Suppress("FunctionName")
fun LocaleHolder.dataUsageTitle() = strings["components.data.usage.title"] ?: "DATA USAGE"

@Suppress("FunctionName")
fun LocaleHolder.installationSubtitleNote() = strings["components.installation.steps.subtitle"] ?: "*Note that the eSIM installation process must not be interrupted and make sure your device has a stable internet connection before installing."

@Suppress("FunctionName")
fun LocaleHolder.organisationJoinDialogTitle() = strings["components.organisations.join.dialog.title"] ?: "You’re in!"

@Suppress("FunctionName")
fun LocaleHolder.renewalDisabledText() = strings["components.renewals.banner.renewal-disabled"] ?: "Renewal is not active"

@Suppress("FunctionName")
fun LocaleHolder.apnLabel() = strings["global.apn"] ?: "APN"

@Suppress("FunctionName")
fun LocaleHolder.onLabel() = strings["global.on"] ?: "ON"

/**
 * The key is spelled "insufficent", and the lookup finds the translation only if the map uses the
 * same spelling.
 */
@Suppress("FunctionName")
fun LocaleHolder.directInsufficientMemoryMessage() = strings["messages.error.direct-insufficent-memory"] ?: "There is no more space available on your device for new eUICC profiles."

@Suppress("FunctionName")
fun LocaleHolder.orderDeletedMessage() = strings["messages.success.order-deleted"] ?: "Your order has been successfully deleted."

@Suppress("FunctionName")
fun LocaleHolder.lastNamePlaceholder() = strings["placeholders.text.field.last-name"] ?: "Last Name (Optional)"

@Suppress("FunctionName")
fun LocaleHolder.changeEmailTitle() = strings["scenes.change.email.navigation-title"] ?: "Change Email"

@Suppress("FunctionName")
fun LocaleHolder.unknownDocumentText() = strings["scenes.identity.authentication.unknown-document"] ?: "Unknown"

/**
 * The "2" suffix separates this function's name from another with the same base name. The key it
 * reads is the plain "current-empty-title".
 */
@Suppress("FunctionName")
fun LocaleHolder.currentEsimsEmptyTitle2() = strings["scenes.my.esims.current-empty-title"] ?: "You don't have any current eSIMs yet."

@Suppress("FunctionName")
fun LocaleHolder.otpResendButton() = strings["scenes.otp.resend-button"] ?: "RESEND CODE"

@Suppress("FunctionName")
fun LocaleHolder.referralNavigationTitle() = strings["scenes.referral.navigation-title"] ?: "Refer & Earn"

@Suppress("FunctionName")
fun LocaleHolder.loyaltyFirstTutorialTitle() = strings["scenes.tutorial.loyalty-first-title"] ?: "Become a Silver, Gold, or Platinum Traveler with our new membership levels."

/**
 * The token names are camel-case ("{giveAmount}") while the parameters are lower-case. Only the
 * token spelling inside the text must match the stored translations.
 */
@Suppress("FunctionName")
fun LocaleHolder.referralHeaderSubtitleV2(giveamount: String, getamount: String): String =
    (strings["scenes.referral.header-subtitle.v2"] ?: "Give {giveAmount}, Get {getAmount}")
        .replace("{giveAmount}", giveamount)
        .replace("{getAmount}", getamount)

/**
 * The caller supplies the bare ratio, and the template adds "%". Passing "3%" would give "3%%
 * Cashback".
 */
@Suppress("FunctionName")
fun LocaleHolder.cashbackTierText(cashbackratio: String) =
    (strings["components.loyaty.current.tier.cashback-text"] ?: "{cashbackRatio}% Cashback")
        .replace("{cashbackRatio}", cashbackratio)

@Suppress("FunctionName")
fun LocaleHolder.zenvedexEarnTitle() = strings["components.calralia.dialog.zenvedex-earn-title-v2"] ?: "Congratulations!"

@Suppress("FunctionName")
fun LocaleHolder.totalDataLabel() = strings["components.data.usage.total-data"] ?: "TOTAL DATA"

@Suppress("FunctionName")
fun LocaleHolder.accessDataTip() = strings["components.installation.tool.tip.access-data"] ?: "Secondly, access data by completing all steps carefully after installing your eSIM."

@Suppress("FunctionName")
fun LocaleHolder.organisationLeaveDialogDescription() = strings["components.organisations.leave.dialog.description"]
      ?: "If you leave, you won’t be able to access new eSIMs through your organization —\u00a0you can still use any active eSIMs until they run out of data or expire."

@Suppress("FunctionName")
fun LocaleHolder.renewalEnabledText() = strings["components.renewals.banner.renewal-enabled"] ?: "Renewal is active"

@Suppress("FunctionName")
fun LocaleHolder.automaticApnText() = strings["global.automatic-apn"] ?: "The APN is set automatically."

@Suppress("FunctionName")
fun LocaleHolder.otherInfoTitle() = strings["global.other-info"] ?: "OTHER INFO"

@Suppress("FunctionName")
fun LocaleHolder.directResultFailMessage() = strings["messages.error.direct-result-fail"] ?: "Oops, something went wrong. Please try again later and contact us if the issue persists."

@Suppress("FunctionName")
fun LocaleHolder.passwordCreatedMessage() = strings["messages.success.password-created"] ?: "Your password has been successfully created."

@Suppress("FunctionName")
fun LocaleHolder.newEmailPlaceholder() = strings["placeholders.text.field.new.email-address"] ?: "New Email"

@Suppress("FunctionName")
fun LocaleHolder.changeEmailPasswordInfoText() = strings["scenes.change.email.password-info-text"] ?: "You can change your email after creating a new password."

@Suppress("FunctionName")
fun LocaleHolder.unknownStateText() = strings["scenes.identity.authentication.unknown-state"] ?: "UNKNOWN"

@Suppress("FunctionName")
fun LocaleHolder.currentTabTitle() = strings["scenes.my.esims.current-tab"] ?: "Current eSIMs"

/**
 * The key uses "aditional" as the stored translations do. Changing it here alone makes the lookup
 * miss.
 */
@Suppress("FunctionName")
fun LocaleHolder.packageAdditionalInfoTitle() = strings["scenes.package.detail.aditional-info"] ?: "Additional Information"

@Suppress("FunctionName")
fun LocaleHolder.referralShareButtonTitle() = strings["scenes.referral.share-button-title"] ?: "SHARE NOW"

/**
 * This shares its fallback text with zenvedexRewardsOkButton, but each reads its own key, so their
 * translations can differ.
 */
@Suppress("FunctionName")
fun LocaleHolder.loyaltyLastButtonText() = strings["scenes.tutorial.loyalty-last-button"] ?: "OK, GOT IT"

/**
 * The fallback writes the US$3 amounts into the text itself, so only {term} changes here. The V2
 * variant below takes the amounts as arguments.
 */
@Suppress("FunctionName")
fun LocaleHolder.referralShareSubtitle(term: String) =
    (strings["scenes.referral.share-subtitle"] ?: "Get US$3 credit for every friend that signs up and completes a purchase. Your friends get US$3 off their first purchase. {term}")
        .replace("{term}", term)

/**
 * The percent sign and the newline belong to the template, so the caller passes only the number.
 * For example, "5" gives "You receive 5% of every purchase amount…". The second sentence starts on
 * its own line.
 */
@Suppress("FunctionName")
fun LocaleHolder.cashbackTooltipText(cashbackrate: String) =
    (strings["components.loyaty.current.tier.tooltip-text"] ?: "You receive {cashbackRate}% of every purchase amount in Zenvedex — you can use it toward purchases.\nZenvedex is marked against USD ($) using a third-party service. When using a different currency, your Zenvedex balance will convert based on the current exchange rate.")
        .replace("{cashbackRate}", cashbackrate)

@Suppress("FunctionName")
fun LocaleHolder.zenvedexRewardsOkButton() = strings["components.calralia.dialog.zenvedex-rewards-button-ok"] ?: "OK, GOT IT"

@Suppress("FunctionName")
fun LocaleHolder.usedDataLabel() = strings["components.data.usage.used-data"] ?: "USED DATA"

@Suppress("FunctionName")
fun LocaleHolder.accessingGuideTip() = strings["components.installation.tool.tip.accessing-guide"] ?: "Visit our installation guide to help you access data easily."

@Suppress("FunctionName")
fun LocaleHolder.packageActivateMultipleTitle() = strings["components.package.activate.multiple-title"] ?: "The validity of the new package will start. Are you sure you want to activate your package?"

@Suppress("FunctionName")
fun LocaleHolder.howRenewalsWorkButton() = strings["components.renewals.button.how-renewals-work-title"] ?: "HOW RENEWALS WORK"

@Suppress("FunctionName")
fun LocaleHolder.buyNowButton() = strings["global.buyNow"] ?: "BUY NOW"

@Suppress("FunctionName")
fun LocaleHolder.packageDetailsTitle() = strings["global.package-details"] ?: "PACKAGE DETAILS"

@Suppress("FunctionName")
fun LocaleHolder.directTimeOutMessage() = strings["messages.error.direct-time-out"] ?: "Timed out while waiting for an operation to complete."

@Suppress("FunctionName")
fun LocaleHolder.passwordUpdatedMessage() = strings["messages.success.password-updated"] ?: "Your password has been successfully changed."

@Suppress("FunctionName")
fun LocaleHolder.newPasswordPlaceholder() = strings["placeholders.text.field.new-password"] ?: "New Password"

/**
 * The text always reads step 2 of 2, whatever flow shows it.
 */
@Suppress("FunctionName")
fun LocaleHolder.changeEmailStepTitle() = strings["scenes.change.email.title"] ?: "Step 2/2 - Change Email Address"

@Suppress("FunctionName")
fun LocaleHolder.verifiedText() = strings["scenes.identity.authentication.verified"] ?: "VERIFIED"

@Suppress("FunctionName")
fun LocaleHolder.freemiumEmptyButton() = strings["scenes.my.esims.freemium-empty-button"] ?: "HOW TO GET YOUR FREE eSIM"

/**
 * The key spelling "avaliable" must match the stored translations exactly, or the fallback is
 * used.
 */
@Suppress("FunctionName")
fun LocaleHolder.availableTopupsTitle() = strings["scenes.package.detail.avaliable-top-ups"] ?: "Available Top-up Packages"

@Suppress("FunctionName")
fun LocaleHolder.referralShareEmailLabel() = strings["scenes.referral.share-email"] ?: "Email"

@Suppress("FunctionName")
fun LocaleHolder.loyaltyNavigationTitle() = strings["scenes.tutorial.loyalty-navigation-title"] ?: "How It Works"

/**
 * Each placeholder is replaced in sequence, so a value containing a later token such as "{term}"
 * is expanded too. A translation that leaves out a token keeps working, because replace does
 * nothing when the token is absent.
 */
@Suppress("FunctionName")
fun LocaleHolder.referralShareSubtitleV2(amountyou: String, amountfriend: String, term: String) =
    (strings["scenes.referral.share-subtitle.v2"] ?: "Get {amountYou} credit for every friend that signs up and completes a purchase. Your friends get {amountFriend} off their first purchase. {term}")
        .replace("{amountYou}", amountyou)
        .replace("{amountFriend}", amountfriend)
        .replace("{term}", term)
