package app.localization

// Extension functions that read individual UI strings from the locale map,
// falling back to English text when a key is missing.
fun LocaleHolder.getCodeAppliedMessage(): String = c()["messages.success.used-code"] ?: "Code has been applied successfully."

fun LocaleHolder.getRetypePasswordHint(): String = c()["placeholders.text.field.retype-password"] ?: "Retype Password"

fun LocaleHolder.getChangePasswordTitle(): String = c()["scenes.change.password.navigation-title-change"] ?: "Change Password"

fun LocaleHolder.getTemporaryEkycTabTitle(): String = c()["scenes.identity.verification.one-time-tab"] ?: "Temporary eKYC"

/**
 * Labels like this are stored in upper case. Nothing here changes their case, so translations must
 * supply their own casing.
 */
fun LocaleHolder.getLoginSignUpButton(): String = c()["scenes.my.esims.login-button"] ?: "LOG IN / SIGN UP"

fun LocaleHolder.getNoTopUpPackagesMessage(): String = c()["scenes.package.detail.no-topup-subtitle"] ?: "There are no available top-up packages for this eSIM."

fun LocaleHolder.getShareReferralCodeTitle(): String = c()["scenes.referral.share-title"] ?: "Share Your Referral Code"

fun LocaleHolder.getLoyaltyTermsQuestion(): String = c()["scenes.user.status.learn-more-question-third"] ?: "Loyalty Program Terms & Conditions"

/**
 * replace swaps every "{amount}" in the text, so a translation may use the amount more than once.
 * The amount is inserted as given, with no currency formatting here.
 */
fun LocaleHolder.getReferralEarnAmountSubtitle(amount: String): String = (c()["scenes.referral.tutorial.third-subtitle.v2"] ?: "Earn {amount} in Nimbcash when they use your referral code and complete their first purchase.").replace("{amount}", amount)

/**
 * The three replacements run in order over the result of the previous one, so if remainingdata
 * itself contains "{remainingVoice}" or "{remainingText}", that text is replaced too. A
 * translation that leaves out a token just drops that argument, with no error.
 */
fun LocaleHolder.getActivatePackageDvtMessage(remainingdata: String, remainingvoice: String, remainingtext: String): String = (c()["components.package.activate.single-dvt-title"] ?: "Your {remainingData}, {remainingVoice}, {remainingText} on your active package will be automatically finished and the validity of the new package will start. Are you sure you want to activate your package?").replace("{remainingData}", remainingdata).replace("{remainingVoice}", remainingvoice).replace("{remainingText}", remainingtext)

fun LocaleHolder.getReferralEarnedDialogTitle(): String = c()["components.calralia.dialog.referral-earn-title"] ?: "Congratulations! You have earned"

fun LocaleHolder.getDeleteOrderConfirmation(): String = c()["components.delete.order.title"] ?: "Are you sure you want to delete your order details?"

fun LocaleHolder.getInstallationMethodTip(): String = c()["components.installation.tool.tip.segment"] ?: "Choose your preferred eSIM installation method."

fun LocaleHolder.getPaymentDetailsTitle(): String = c()["components.payment.details.title"] ?: "Payment Details"

fun LocaleHolder.getRenewalsSavedPaymentDescription(): String = c()["components.renewals.how-renewals-work.sub.first-description"] ?: "You’ll need a saved payment method in the app. Please note, Nimbcash, Apple Pay, and Paypal can’t be used to pay for renewals."

fun LocaleHolder.getChangeLabel(): String = c()["global.change"] ?: "CHANGE"

fun LocaleHolder.getPlanTypeDataVoiceText(): String = c()["global.plan-type-data-voice-text"] ?: "Data, Voice & Text"

fun LocaleHolder.getFirstNameRequiredError(): String = c()["messages.error.first-name-required"] ?: "First Name is required."

fun LocaleHolder.getCodeRemovedMessage(): String = c()["messages.success.used-code-removed"] ?: "Code has been removed successfully."

fun LocaleHolder.getVoucherCodeHint(): String = c()["placeholders.text.field.voucher-code"] ?: "Voucher Code"

fun LocaleHolder.getCreatePasswordTitle(): String = c()["scenes.change.password.navigation-title-create"] ?: "Create Password"

fun LocaleHolder.getVerificationExpiredStatus(): String = c()["scenes.identity.verification.status-expired"] ?: "Expired"

fun LocaleHolder.getLoginEmptyEsimsSubtitle(): String = c()["scenes.my.esims.login-current-empty-subtitle"] ?: "When you log in / sign up, you’ll see your current eSIMs here."

fun LocaleHolder.getShowMoreCountriesButton(): String = c()["scenes.package.detail.see-all-countries-button"] ?: "SHOW MORE"

fun LocaleHolder.getShareTwitterLabel(): String = c()["scenes.referral.share-twitter"] ?: "Twitter"

fun LocaleHolder.getWhatsNewTitle(): String = c()["scenes.whats.new.navigation-title"] ?: "What’s New"

fun LocaleHolder.getReferralGetAmountTitle(amount: String): String = (c()["scenes.referral.tutorial.third-title.v2"] ?: "Get {amount}").replace("{amount}", amount)

fun LocaleHolder.getActivatePackageMessage(remainingdata: String): String = (c()["components.package.activate.single-title"] ?: "Your {remainingData} on your active package will be automatically finished and the validity of the new package will start. Are you sure you want to activate your package?").replace("{remainingData}", remainingdata)

fun LocaleHolder.getCreditsEarnedBannerTitle(): String = c()["components.zenvedex.earn.banner.earned-title"] ?: "From this purchase, you earned"

fun LocaleHolder.getEkycApprovedDismissButton(): String = c()["components.ekyc.approved-negative-button"] ?: "NOT NOW"

fun LocaleHolder.getLocationPermissionContinueButton(): String = c()["components.location.permission.dialog.continue-button"] ?: "CONTINUE"

fun LocaleHolder.getTotalPriceLabel(): String = c()["components.payment.details.total-price"] ?: "TOTAL PRICE"

/**
 * "10%" is literal text, not a placeholder, so no argument changes it.
 */
fun LocaleHolder.getRenewalsChargeTitle(): String = c()["components.renewals.how-renewals-work.sub.first-title"] ?: "You’re charged when your data goes below 10%"

fun LocaleHolder.getRefreshStatusButton(): String = c()["global.check-status"] ?: "REFRESH STATUS"

fun LocaleHolder.getPriceLabel(): String = c()["global.price"] ?: "PRICE"

fun LocaleHolder.getGlobalEsimsLoadError(): String = c()["messages.error.global-subtitle"] ?: "Global eSIMs couldn’t be loaded. Please try again later."

fun LocaleHolder.getCoverageCountriesLabel(): String = c()["offlineMode.components.coverage.countries"] ?: "Countries"

fun LocaleHolder.getAboutUsTitle(): String = c()["scenes.about.us.navigation-title"] ?: "About Nimbrio"

fun LocaleHolder.getOpenLiveChatButton(): String = c()["scenes.contact.us.chat-button"] ?: "Open live chat"

fun LocaleHolder.getNotVerifiedStatus(): String = c()["scenes.identity.verification.status-not-verified"] ?: "Not Verified"

fun LocaleHolder.getLoginEmptyEsimsTitle(): String = c()["scenes.my.esims.login-current-empty-title"] ?: "Would you like to see your current eSIMs?"

fun LocaleHolder.getSupportedCountriesTitle(): String = c()["scenes.package.detail.supported-countries"] ?: "Supported Countries"

fun LocaleHolder.getShareWhatsAppLabel(): String = c()["scenes.referral.share-whatsapp"] ?: "WhatsApp"

/**
 * The locale map can override this link per language. The English address is used only when the
 * key is missing.
 */
fun LocaleHolder.getAboutUsUrl(): String = c()["url.about-us"] ?: "https://www.nimbrio.example/about-us/about-nimbrio"

/**
 * The token is camelCase "{operatorName}" while the parameter is lowercase. replace is
 * case-sensitive, so a translation must spell the token exactly or the operator name is left out.
 */
fun LocaleHolder.getTopUpListSubtitle(operatorname: String): String = (c()["scenes.topup.list.subtitle"] ?: "Please choose the top-up package you want to purchase for {operatorName} eSIM.").replace("{operatorName}", operatorname)

fun LocaleHolder.getCouponCardBrandError(brands: String): String = (c()["components.payment.coupon.card.error.title"] ?: "This discount code only applies to purchases made with {brands} cards. Please double-check your payment method before purchasing.").replace("{brands}", brands)

fun LocaleHolder.getCreditsWillEarnBannerTitle(): String = c()["components.zenvedex.earn.banner.will-earn-title"] ?: "From this purchase, you will earn"

fun LocaleHolder.getEkycApprovedMessage(): String = c()["components.ekyc.approved-title"] ?: "Your documents were verified. Would you like to continue purchasing?"

fun LocaleHolder.getLocationPermissionSubtitle(): String = c()["components.location.permission.dialog.sub-title"] ?: "Your location is used to offer region-specific promotions, improve recommendations, and troubleshoot network issues."

fun LocaleHolder.getUsedCreditsLabel(): String = c()["components.payment.details.used-zenvedex"] ?: "USED NIMBCASH"

fun LocaleHolder.getRenewalsAltMethodDescription(): String = c()["components.renewals.how-renewals-work.sub.first-with-alt-method-description"] ?: "You’ll need a saved payment method in the app. Please note, Nimbcash and Paypal can’t be used to pay for renewals."

fun LocaleHolder.getClearLabel(): String = c()["global.clear"] ?: "CLEAR"

fun LocaleHolder.getPrivacyPolicyLabel(): String = c()["global.privacy"] ?: "Privacy Policy"

fun LocaleHolder.getNoInternetError(): String = c()["messages.error.internet-not-connected"] ?: "Please check your internet connection and try again."

fun LocaleHolder.getOfflineCancelButton(): String = c()["offlineMode.global.cancel"] ?: "CANCEL"

/**
 * The key spells "countinue" and must match the map entry exactly. Correcting the spelling here
 * alone would always fall back to English.
 */
fun LocaleHolder.getAccountDeletionContinueButton(): String = c()["scenes.account.deletion.step.one.countinue-button"] ?: "CONTINUE"

fun LocaleHolder.getContactUsContent(): String = c()["scenes.contact.us.content"] ?: "Have a question? We want to hear from you!\n\nWhether you need help with one of our products or want to explore partnership opportunities, we're available 24/7 — you can use live chat or WhatsApp to quickly reach out."

fun LocaleHolder.getRejectedStatus(): String = c()["scenes.identity.verification.status-rejected"] ?: "Rejected"

/**
 * "refferal" in the key is the spelling the lookup depends on. Keep it in step with the locale
 * map.
 */
fun LocaleHolder.getFindOutHowReferralButton(): String = c()["scenes.my.esims.refferal-button"] ?: "FIND OUT HOW"

fun LocaleHolder.getPackageHistoryTitle(): String = c()["scenes.package.history.navigation-title"] ?: "Package History"

fun LocaleHolder.getReferralTutorialFirstSubtitle(): String = c()["scenes.referral.tutorial.first-subtitle"] ?: "Tell your friends about Nimbrio and share your referral code."

/**
 * As with the other url.* keys, a translation may point to a localized help page. The fallback is
 * the English page.
 */
fun LocaleHolder.getNetworkUnlockedDeviceUrl(): String = c()["url.checkout.network-unlocked-device-android"] ?: "https://www.nimbrio.example/help/getting-started-with-nimbrio/how-do-i-check-if-my-android-device-supports-esim"

/**
 * The escaped quotes are part of the message and end up around the dialed number, for example
 * "Please dial \"*100#\" to learn your data usage."
 */
fun LocaleHolder.getUsageLearnDialMessage(number: String): String = (c()["widget.usage-learn-dial"] ?: "Please dial \"{number}\" to learn your data usage.").replace("{number}", number)

/**
 * The "%" sign is part of the text, so percentage must be the bare number. For example, "20" gives
 * "SALE (20% OFF)", while "20%" would show "20%%".
 */
fun LocaleHolder.getPercentageOffSaleLabel(percentage: String): String = (c()["components.promo.prices.order.summary.percentage-off"] ?: "SALE ({percentage}% OFF)").replace("{percentage}", percentage)

fun LocaleHolder.getNoCreditTransactionsMessage(): String = c()["components.zenvedex.transaction.history.no-transaction"] ?: "You don\u2019t have any Nimbcash transactions yet."

fun LocaleHolder.getEkycRejectedDismissButton(): String = c()["components.ekyc.rejected-negative-button"] ?: "NOT NOW"

fun LocaleHolder.getLocationPermissionTitle(): String = c()["components.location.permission.dialog.title"] ?: "Allow Nimbrio to use your location to improve your experience?"

fun LocaleHolder.getPaymentErrorMessage(): String = c()["components.payment.error.title"] ?: "We're sorry, something went wrong while your checkout was being processed. Please try again later."

fun LocaleHolder.getRenewalsExpiryDescription(): String = c()["components.renewals.how-renewals-work.sub.second-description"] ?: "If your package expires before enough data is used, renewals are automatically turned off."

fun LocaleHolder.getCloseLabel(): String = c()["global.close"] ?: "CLOSE"

fun LocaleHolder.getTopUpOptionLabel(): String = c()["global.rechargability-option"] ?: "TOP-UP OPTION"

fun LocaleHolder.getKycAgreementError(): String = c()["messages.error.kyc-tips-agreement-not-checked"] ?: "Please accept the agreement/s to continue the identity verification process."

fun LocaleHolder.getCoverageLabel(): String = c()["offlineMode.global.coverage"] ?: "COVERAGE"

fun LocaleHolder.getDeleteAccountTitle(): String = c()["scenes.account.deletion.step.one.navigation-title"] ?: "Delete Account"

fun LocaleHolder.getContactUsTitle(): String = c()["scenes.contact.us.navigation-title"] ?: "Contact Us"

fun LocaleHolder.getUnknownStatus(): String = c()["scenes.identity.verification.status-unknown"] ?: "Unknown"

/**
 * Unlike the referral strings that take an amount, this fallback has a fixed "US$3", so it does
 * not follow any reward amount passed elsewhere.
 */
fun LocaleHolder.getReferralEmptySubtitle(): String = c()["scenes.my.esims.refferal-empty-subtitle"] ?: "You can earn US$3 Nimbcash credits by sharing your referral code with friends."

fun LocaleHolder.getDataTabLabel(): String = c()["scenes.package.listing.data-tab"] ?: "Data"

fun LocaleHolder.getReferralTutorialFirstTitle(): String = c()["scenes.referral.tutorial.first-title"] ?: "Refer A Friend"

fun LocaleHolder.getSupportedDevicesUrl(): String = c()["url.device.compatibility.supported-devices"] ?: "https://nimbrio.example/help/about-nimbrio/what-devices-support-esim"

/**
 * message is substituted before number, so a message holding the literal "{number}" is also
 * replaced by number. For example, message "STATUS" and number "123" give "Please send \"STATUS\"
 * to \"123\" to learn your data usage."
 */
fun LocaleHolder.getUsageLearnSmsMessage(message: String, number: String): String = (c()["widget.usage-learn-sms"] ?: "Please send \"{message}\" to \"{number}\" to learn your data usage.").replace("{message}", message).replace("{number}", number)
