package app.localization

// Extension functions on LocaleHolder that look up a localized string by key and fall back to English text,
// with placeholders filled in.
fun LocaleHolder.referralEarningsLoadMoreLabel(): String = (translations()["scenes.referral.earnings.load-more-button"] ?: "SHOW MORE")

/**
 * Every lookup here uses the `?:` fallback, so a missing key yields the English text and never
 * null; an empty translation string is returned as is, not replaced by the fallback.
 */
fun LocaleHolder.successResetMessageTitle(): String = (translations()["scenes.success.screen.reset-message-title"] ?: "Your password has been successfully reset.")

/**
 * Only the literal token "{date}" is replaced, and every occurrence of it; a translation that
 * names the placeholder differently keeps its braces in the output.
 */
fun LocaleHolder.gracePeriodWarning(date: String): String {
    val template = (translations()["scenes.my.esims.grace-period-warning"] ?: "Your eSIM package has expired. To continue using the eSIM, please purchase a top-up before {date}.")
    return template.replace("{date}", date)
}

/**
 * The two replacements run in order, so a message value that itself contains "{number}" is also
 * replaced by the number. For example, message "BAL {number}" and number "123" give "Please send
 * \"BAL 123\" to \"123\"…".
 */
fun LocaleHolder.dataUsageVoiceTextSms(message: String, number: String): String {
    val template = (translations()["components.data.usage.voice-text-sms-text"] ?: "Please send \"{message}\" to \"{number}\" to know about data, calls and texts usage.")
    // String.replace with a String pattern matches literally, so characters such as "$" or "\" in
    // the arguments are inserted unchanged.
    return template.replace("{message}", message).replace("{number}", number)
}

fun LocaleHolder.ekycOneTimeTooltip(): String = (translations()["components.additional.info-ekyc-tooltip-one-time"] ?: "A Temporary eKYC check means that once your documents are verified, you will be able to purchase this eSIM. However, you will need to verify documents each time before purchasing.")

fun LocaleHolder.lowDataTitle(): String = (translations()["components.data.usage.low-data-title"] ?: "LOW DATA NOTIFICATION")

fun LocaleHolder.apnCompletedDialogTitle(): String = (translations()["components.installation.apn.completed.dialog.title"] ?: "Have you completed this APN step?")

fun LocaleHolder.orderCompletedEsimSubtitle(): String = (translations()["components.order.completed.footer.subtitle-esim"] ?: "You can install your eSIM by visiting your eSIM details now.")

fun LocaleHolder.removeZenvedexTitle(): String = (translations()["components.remove.zenvedex.title"] ?: "Are you sure you want to remove your used Zenvedex?")

fun LocaleHolder.twitterAccountName(): String = (translations()["constants.twitter.account-name"] ?: "@skyvoapp")

fun LocaleHolder.networkLabel(): String = (translations()["global.network"] ?: "NETWORK")

fun LocaleHolder.currentSimsErrorSubtitle(): String = (translations()["messages.error.current-sims-subtitle"] ?: "Your current eSIMs couldn't be loaded. Please try again later.")

fun LocaleHolder.esimArchivedMessage(): String = (translations()["messages.success.esim-archived"] ?: "Your eSIM has been successfully archived.")

fun LocaleHolder.currentPasswordPlaceholder(): String = (translations()["placeholders.text.field.current-password"] ?: "Current Password")

fun LocaleHolder.continueWithSsoTitle(): String = (translations()["scenes.auth-screen.continue-with-sso-title"] ?: "Continue with SSO")

fun LocaleHolder.identityCardLabel(): String = (translations()["scenes.identity.authentication.identity-card"] ?: "Identity Card")

fun LocaleHolder.asyncTopupFailedSubtitle(): String = (translations()["scenes.my.esims.async-topup.failed-subtitle"] ?: "We’re sorry — technical issues affected the top-up delivery. Your order will automatically be refunded.")

fun LocaleHolder.joinNewOrganisationTitle(): String = (translations()["scenes.organisations.join-new-organisation.title"] ?: "Connect your account")

fun LocaleHolder.referralEarningsNavigationTitle(): String = (translations()["scenes.referral.earnings.navigation-title"] ?: "Reward History")

fun LocaleHolder.supportedCountriesNavigationTitle(): String = (translations()["scenes.supported.countries.navigation-title"] ?: "Supported Countries")

fun LocaleHolder.referralEmptySubtitle(amount: String): String {
    // The key carries a ".v2" suffix, so a translation stored only under the unsuffixed key is not
    // found here and the English fallback is shown.
    val template = (translations()["scenes.my.esims.refferal-empty-subtitle.v2"] ?: "You can earn {amount} in Zenvedex by sharing your referral code with friends.")
    return template.replace("{amount}", amount)
}

/**
 * The parameter is lowercase "operatorname" but the token replaced is camel-case "{operatorName}".
 * Translations must use that exact casing, because the match is case-sensitive.
 */
fun LocaleHolder.oneTimeRejectedTooltip(operatorname: String): String {
    val template = (translations()["components.identity.authentication.tooltip.one-time-rejected"] ?: "Your documents have been rejected, please check the reason for rejection. You must verify your identity to purchase {operatorName} eSIM.")
    return template.replace("{operatorName}", operatorname)
}

fun LocaleHolder.ekycValidityLabel(): String = (translations()["components.additional.info-ekyc-validation"] ?: "eKYC VALIDITY PERIOD")

fun LocaleHolder.remainingCallsLabel(): String = (translations()["components.data.usage.remaining-calls"] ?: "REMAINING CALLS")

fun LocaleHolder.carrierPrivilegeBannerSubtitle(): String = (translations()["components.installation.carrier.privilege.banner-subtitle"] ?: "To connect between a cellular network and the internet, you must select the APN in your device settings. Note the APN listed below and select it in the APN settings.")

fun LocaleHolder.orderCompletedTopupSubtitle(): String = (translations()["components.order.completed.footer.subtitle-topup"] ?: "Your top-up package will be activated automatically. In case there is a delay, you can activate it manually from your eSIM details. Please do not try to delete your eSIM and install it again.")

fun LocaleHolder.removeCodeTitle(): String = (translations()["components.remove.code.title"] ?: "Are you sure you want to remove your code?")

fun LocaleHolder.activateNowLabel(): String = (translations()["global.activate-now"] ?: "ACTIVATE NOW")

fun LocaleHolder.networkErrorTitle(): String = (translations()["global.network-error-title"] ?: "Oops, something went wrong.")

fun LocaleHolder.destinationAddressRequiredError(): String = (translations()["messages.error.destination-address-required"] ?: "Destination address is required.")

fun LocaleHolder.esimDeletedMessage(): String = (translations()["messages.success.esim-deleted"] ?: "Your eSIM has been successfully deleted.")

fun LocaleHolder.emailPlaceholder(): String = (translations()["placeholders.text.field.email"] ?: "Email")

fun LocaleHolder.enterWorkEmailSsoString(): String = (translations()["scenes.auth-screen.enter-your-work-email-sso-string"] ?: "Enter your work email to log in with Skyvo for Business (SSO)")

fun LocaleHolder.identityVerificationNavigationTitle(): String = (translations()["scenes.identity.authentication.navigation-title"] ?: "Identity Verification")

fun LocaleHolder.asyncTopupFailedTitle(): String = (translations()["scenes.my.esims.async-topup.failed-title"] ?: "Your top-up couldn’t be delivered")

fun LocaleHolder.joinYourOrganisationTitle(): String = (translations()["scenes.organisations.join-your-organisation.title"] ?: "Organizations")

fun LocaleHolder.referralEarningsSubtitle(): String = (translations()["scenes.referral.earnings.subtitle"] ?: "You don’t have any rewards yet.")

fun LocaleHolder.supportedCountriesPromptTitle(): String = (translations()["scenes.supported.countries.prompt-title"] ?: "Select the country where you want to use your eSIM.")

/**
 * The fallback text fixes the code length at 4 digits in wording only; nothing here checks it
 * against the real code length.
 */
fun LocaleHolder.confirmEmailDescription(email: String): String {
    val template = (translations()["scenes.otp.confirm-email.description"] ?: "Your verification code was sent to {email}. Please enter the 4-digit code to verify.")
    return template.replace("{email}", email)
}

/**
 * Same "{operatorName}" token as the rejected and verifying tooltips. Keep all three in step if
 * the token is renamed.
 */
fun LocaleHolder.oneTimeVerifiedTooltip(operatorname: String): String {
    val template = (translations()["components.identity.authentication.tooltip.one-time-verified"] ?: "You can now purchase {operatorName} eSIM with your verified identity.")
    return template.replace("{operatorName}", operatorname)
}

fun LocaleHolder.ipRoutingLabel(): String = (translations()["components.additional.info-ip-routing"] ?: "IP ROUTING")

fun LocaleHolder.remainingDataLabel(): String = (translations()["components.data.usage.remaining-data"] ?: "REMAINING DATA")

fun LocaleHolder.roamingSettingsButton(): String = (translations()["components.installation.roaming.banner.settings-button"] ?: "OPEN ROAMING SETTINGS")

fun LocaleHolder.orderCompletedEsimTitle(): String = (translations()["components.order.completed.footer.title-esim"] ?: "How to Install an eSIM")

fun LocaleHolder.renameEsimButton(): String = (translations()["components.rename.esim.positive-button"] ?: "RENAME")

fun LocaleHolder.activationPolicyLabel(): String = (translations()["global.activation-policy"] ?: "VALIDITY POLICY")

fun LocaleHolder.nextLabel(): String = (translations()["global.next"] ?: "NEXT")

fun LocaleHolder.deviceCompatibleNotConfirmedError(): String = (translations()["messages.error.device-compatible-not-confirmed"] ?: "Please confirm your device is compatible to complete your order.")

fun LocaleHolder.esimRenamedMessage(): String = (translations()["messages.success.esim-renamed"] ?: "Your eSIM name has been successfully changed.")

/**
 * This uses a separate key from emailPlaceholder but the same English fallback "Email", so both
 * read alike until one is translated differently.
 */
fun LocaleHolder.emailAddressPlaceholder(): String = (translations()["placeholders.text.field.email-address"] ?: "Email")

fun LocaleHolder.loginWithSsoString(): String = (translations()["scenes.auth-screen.login-with-sso-string"] ?: "Log in with SSO")

fun LocaleHolder.notVerifiedLabel(): String = (translations()["scenes.identity.authentication.not-verified"] ?: "NOT VERIFIED")

fun LocaleHolder.asyncTopupInProgressSubtitle(): String = (translations()["scenes.my.esims.async-topup.inprogress-subtitle"] ?: "Top-ups may take a moment to appear in your account — we’ll email you when they’re ready. You can refresh to check the status.")

fun LocaleHolder.pendingInvitationsTitle(): String = (translations()["scenes.organisations.pending-invitations.title"] ?: "Pending invitations")

fun LocaleHolder.referralEarningsTitle(): String = (translations()["scenes.referral.earnings.title"] ?: "Reward History")

fun LocaleHolder.topupListNavigationTitle(): String = (translations()["scenes.topup.list.navigation-title"] ?: "Buy Top-up Packages")

/**
 * The url is inserted verbatim after the text with no encoding. If it is empty, the result ends in
 * "free! " with a trailing space.
 */
fun LocaleHolder.freemiumShareText(url: String): String {
    val template = (translations()["scenes.package.detail.freemium-share-text"] ?: "Have you tried using an eSIM? Get your first eSIM from Skyvo for free! {url}")
    return template.replace("{url}", url)
}

fun LocaleHolder.oneTimeVerifyingTooltip(operatorname: String): String {
    val template = (translations()["components.identity.authentication.tooltip.one-time-verifying"] ?: "Your documents are being verified, please wait until the verification process is completed. You can purchase {operatorName} eSIM once your documents are verified.")
    return template.replace("{operatorName}", operatorname)
}

fun LocaleHolder.ipRoutingInfo(): String = (translations()["components.additional.info-ip-routing-info"] ?: "Some eSIMs require alternative routing methods that may affect their IP addresses. This does not impact your ability to use data.")

fun LocaleHolder.remainingTextsLabel(): String = (translations()["components.data.usage.remaining-texts"] ?: "REMAINING TEXTS")

fun LocaleHolder.roamingBannerSubtitle(): String = (translations()["components.installation.roaming.banner-subtitle"] ?: "To connect this eSIM and avoid extra charges from your mobile network provider, enable roaming in your device settings.")

fun LocaleHolder.orderCompletedTopupTitle(): String = (translations()["components.order.completed.footer.title-topup"] ?: "How to Use Top-up Package")

fun LocaleHolder.renameEsimSubtitle(): String = (translations()["components.rename.esim.subtitle"] ?: "Please enter your new eSIM name to rename your eSIM.")

/**
 * The function name and the key differ ("calralia-terms"); callers find the text by the key, so
 * renaming the key breaks lookups.
 */
fun LocaleHolder.termsAndConditionsLabel(): String = (translations()["global.calralia-terms"] ?: "Terms and Conditions")

/**
 * The key spells "avaliable"; it must match the stored translation key exactly, so correcting the
 * spelling here alone would always fall back to English.
 */
fun LocaleHolder.noCountryAvailableLabel(): String = (translations()["global.no-country-avaliable"] ?: "No Country Available")

fun LocaleHolder.directCarrierLockedError(): String = (translations()["messages.error.direct-carrier-locked"] ?: "Operation (such as downloading/switching) to another profile failed due to device being carrier locked.")

fun LocaleHolder.esimRestoredMessage(): String = (translations()["messages.success.esim-restored"] ?: "Your eSIM has been successfully restored.")

fun LocaleHolder.enterAddressPlaceholder(): String = (translations()["placeholders.text.field.enter-address"] ?: "Enter address")

fun LocaleHolder.currencyNavigationTitle(): String = (translations()["scenes.change.currency.navigation-title"] ?: "Currency")

fun LocaleHolder.passportLabel(): String = (translations()["scenes.identity.authentication.passport"] ?: "Passport")

fun LocaleHolder.asyncTopupInProgressTitle(): String = (translations()["scenes.my.esims.async-topup.inprogress-title"] ?: "Your top-up is on the way")

fun LocaleHolder.enterPinTitle(): String = (translations()["scenes.organisations.pincode.title"] ?: "Enter your PIN")

fun LocaleHolder.referralLearnMoreLabel(): String = (translations()["scenes.referral.header-learn-more"] ?: "LEARN MORE")

fun LocaleHolder.noTopupSubtitle(): String = (translations()["scenes.topup.list.no-topup-subtitle"] ?: "When this eSIM has available top-up packages, you’ll see them here.")

/**
 * With an empty errormessage the result keeps the trailing space after "occurred.", because the
 * template's space is not trimmed.
 */
fun LocaleHolder.paymentFailSubtitle(errormessage: String): String {
    val template = (translations()["scenes.payment.fail.subtitle"] ?: "We're sorry, an error has occurred. {errorMessage}")
    return template.replace("{errorMessage}", errormessage)
}

/**
 * The replacements run "{amount}" first, so an amount string containing "{nextLevel}" is replaced
 * too. For example, amount "$20" and nextlevel "Gold" give "You need to spend $20 to reach Gold.".
 */
fun LocaleHolder.loyaltyStatusTooltip(amount: String, nextlevel: String): String {
    val template = (translations()["components.loyalty.user.status.tooltip-text"] ?: "You need to spend {amount} to reach {nextLevel}.")
    return template.replace("{amount}", amount).replace("{nextLevel}", nextlevel)
}

fun LocaleHolder.ipRoutingNoLabel(): String = (translations()["components.additional.info-ip-routing-no"] ?: "No")

fun LocaleHolder.sendSmsButton(): String = (translations()["components.data.usage.send-sms-button"] ?: "SEND SMS")

fun LocaleHolder.roamingBannerTitle(): String = (translations()["components.installation.roaming.banner-title"] ?: "Enable Roaming")

fun LocaleHolder.orderCompletedHeaderTitle(): String = (translations()["components.order.completed.header.title"] ?: "Thank you for your order.")

fun LocaleHolder.renameEsimTitle(): String = (translations()["components.rename.esim.title"] ?: "Rename Your eSIM")

fun LocaleHolder.zenvedexLabel(): String = (translations()["global.zenvedex"] ?: "Zenvedex")
