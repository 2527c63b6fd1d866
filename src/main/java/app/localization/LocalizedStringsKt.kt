/*
 * Supplies the app's user-facing text as extension functions on Babel2. Each accessor looks up one
 * fixed dotted key in v2Map and uses the hard-coded English text when that lookup gives null.
 * Accessors that take arguments then swap each {token} in the chosen text for the matching
 * argument, using chained literal String.replace calls. Every accessor except getPlanDetailsLabel
 * reads exactly one key and nothing else, and none writes to v2Map. They therefore share only that
 * read-only lookup and can be called in any order, any number of times. Callers pass strings that
 * are already formatted: no accessor formats numbers, dates, money or plurals itself.
 */
package app.localization

/**
 * Accessors for Babel2's v2Map.
 *
 * One extension per v2 key. Each falls back to an English default when the
 * key is missing, and dynamic placeholders are substituted upfront.
 */
fun Babel2.getNoTopUpErrorTitle(): String {
    // The return type is a non-null String, so the elvis operator supplies the English text only
    // when the map lookup yields null. A stored value, even a blank one, is returned as is. Every
    // map-backed accessor below repeats this one-lookup, one-fallback step, so adding a string
    // means adding a new key and its English text together in one function.
    return (v2Map["components.no-top-up-error-dialog.title"] ?: "Top-ups not available")
}

fun Babel2.getOn(): String {
    // Pairs with getOffLabel, which reads the separate key global.off. The two lookups are
    // independent, so if only one key has a stored value a toggle can show one translated label
    // next to one English label.
    return (v2Map["global.on"] ?: "On")
}

fun Babel2.getDeleteAccountButton(): String {
    // The delete-account texts come from three sibling keys under scenes.account-information:
    // button, subtitle and title. Each is looked up on its own, so one can be translated while
    // another falls back to English.
    return (v2Map["scenes.account-information.delete-account-button"] ?: "Delete account")
}

fun Babel2.getBriveDexChat(): String {
    // Reads the chat key of the SIM detail screen. The function name appears nowhere in the key,
    // so when tracing where a translation comes from, search for the key string rather than the
    // name.
    return (v2Map["scenes.my-sim-detail.chat"] ?: "Chat to support")
}

fun Babel2.getSavedCardsTitle(): String {
    return (v2Map["scenes.renewal-payment-method.saved-cards-title"] ?: "Saved cards")
}

fun Babel2.getReferralGiveDiscountDescription(amount: String): String {
    // String.replace here is literal and case-sensitive and rewrites every occurrence, so a stored
    // translation must contain exactly {amount}. Example: amount "$5" turns the English text into
    // "Friends get $5 off their first purchase when they use your code." A translation without the
    // token returns unchanged and the argument is simply not shown.
    return (v2Map["scenes.referral.give-discount-description"] ?: "Friends get {amount} off their first purchase when they use your code.").replace("{amount}", amount)
}

fun Babel2.getOperatorListGlobalTitle(): String {
    return (v2Map["components.operator-list.global-title"] ?: "Global")
}

fun Babel2.getOutOfStock(): String {
    return (v2Map["global.out-of-stock"] ?: "Out of stock")
}

fun Babel2.getDeleteAccountSubtitle(): String {
    return (v2Map["scenes.account-information.delete-account-subtitle"] ?: "You can delete your account permanently — the process is not immediate and can't be undone after completion.")
}

fun Babel2.getDorriVoButton(): String {
    // Reads the scenes.my-sim-detail.delete-sim key. The confirmation and warning accessors that
    // share this function prefix read the matching delete-sim-confirmation and delete-sim-warn
    // keys.
    return (v2Map["scenes.my-sim-detail.delete-sim"] ?: "Delete eSIM")
}

fun Babel2.getUseCardButton(): String {
    return (v2Map["scenes.renewal-payment-method.use-card-button"] ?: "Use card")
}

fun Babel2.getReferralHeaderSubtitle(giveamount: String, getamount: String): String {
    // Parameter names are lowercase, but only the literal camelCase tokens {giveAmount} and
    // {getAmount} in the replace calls must match the translation. Example: "€3" and "€6" give
    // "Give €3, Get €6". The second replace runs over text that already holds giveamount, so any
    // {getAmount} inside that argument is rewritten too.
    return (v2Map["scenes.referral.header-subtitle"] ?: "Give {giveAmount}, Get {getAmount}").replace("{giveAmount}", giveamount).replace("{getAmount}", getamount)
}

fun Babel2.getPlanExpiredDescription(): String {
    return (v2Map["components.plan-expired.expired-description"] ?: "You can keep using this eSIM, though — buy a top-up to stay connected.")
}

fun Babel2.getPasswordLabel(): String {
    return (v2Map["global.password"] ?: "Password")
}

fun Babel2.getDeleteAccountTitle(): String {
    return (v2Map["scenes.account-information.delete-account-title"] ?: "Delete your account")
}

fun Babel2.getDorriVoConfirmation(): String {
    return (v2Map["scenes.my-sim-detail.delete-sim-confirmation"] ?: "Delete from account?")
}

fun Babel2.getUpdatePaymentAddCardButton(): String {
    return (v2Map["scenes.renewal-update-payment-sheet.add-card-button"] ?: "Add card")
}

fun Babel2.getReferralShareSubtitle(amountyou: String, amountfriend: String, term: String): String {
    // Three passes run in order: amountyou, then amountfriend, then term. In the English text term
    // is appended last, after a single space following the second sentence, so it reads as a
    // trailing clause. A translation can place the three tokens anywhere, as long as each is
    // spelled exactly as in the replace calls.
    return (v2Map["scenes.referral.share-subtitle"] ?: "Get {amountYou} credit for every friend that signs up and completes a purchase. Your friends get {amountFriend} off their first purchase. {term}").replace("{amountYou}", amountyou).replace("{amountFriend}", amountfriend).replace("{term}", term)
}

fun Babel2.getPlanExpiredTitle(): String {
    return (v2Map["components.plan-expired.expired-title"] ?: "Your package expired")
}

fun Babel2.getPhoneLabel(): String {
    return (v2Map["global.phone"] ?: "Phone")
}

fun Babel2.getSarRequestButton(): String {
    return (v2Map["scenes.account-information.sar-request-button"] ?: "Request my data")
}

fun Babel2.getDorriVoWarning(): String {
    // The double asterisks around the last sentence are part of the returned text. No accessor
    // strips or interprets them, so whatever displays this string receives the markers as they
    // are. The same applies to the validity notice and the next-rank progress text.
    return (v2Map["scenes.my-sim-detail.delete-sim-warn"] ?: "If you delete the eSIM, you won't be able to top up, renew, or track usage. **This doesn't delete an installed eSIM from your device.**")
}

fun Babel2.getUpdatePaymentDescription(): String {
    // Which payment methods work for renewals is stated only in this fixed sentence. No accessor
    // checks or enforces it, so a change to that rule elsewhere needs this text and the renewal
    // section 2 text updated by hand.
    return (v2Map["scenes.renewal-update-payment-sheet.description"] ?: "Add a valid card for payments — Zenvedex and some alternative payment methods can’t be used for renewals.")
}

fun Babel2.getReferralShareText(referralcode: String, amount: String, url: String): String {
    // The tokens here are all lowercase, {referralcode}, {amount} and {url}, unlike the camelCase
    // tokens used by most other templates. A translation must copy this exact spelling, or the
    // token stays in the shared text unchanged. The url replacement runs last and lands at the end
    // of the English sentence.
    return (v2Map["scenes.referral.share.text"] ?: "I'm using Globetrek to stay connected when I travel. Use my referral code {referralcode} to get {amount} off your first eSIM, or click this link: {url}").replace("{referralcode}", referralcode).replace("{amount}", amount).replace("{url}", url)
}

fun Babel2.getGracePeriodDescription(): String {
    return (v2Map["components.plan-expired.grace-period-description"] ?: "You need to top up and connect to a supported network in the specified time period to keep using this eSIM.")
}

fun Babel2.getRemoveLabel(): String {
    return (v2Map["global.remove"] ?: "Remove")
}

fun Babel2.getSarRequestSubtitle(): String {
    // The limit of three requests per day exists only inside this sentence. Nothing in these
    // accessors counts or limits requests.
    return (v2Map["scenes.account-information.sar-request-subtitle"] ?: "At your request, we will prepare and send you a file containing all of your data we have stored. Processing may take a few minutes — you’ll receive an email when it’s ready. You can make up to 3 requests per day.")
}

fun Babel2.getDialNumberLabel(): String {
    return (v2Map["scenes.my-sim-detail.dial-number"] ?: "Dial number")
}

fun Babel2.getUpdatePaymentTitle(): String {
    return (v2Map["scenes.renewal-update-payment-sheet.title"] ?: "Please update your payment method")
}

fun Babel2.getCharactersLeftHint(count: String): String {
    // count arrives as a String and is inserted without any check. Example: "12" gives "12
    // characters left." The English text has a single form, and this accessor does no plural
    // selection.
    return (v2Map["scenes.rename-sim.characters-left-hint"] ?: "{count} characters left.").replace("{count}", count)
}

fun Babel2.getGracePeriodTitle(): String {
    return (v2Map["components.plan-expired.grace-period-title"] ?: "Still want to use this eSIM?")
}

fun Babel2.getSaleLabel(): String {
    return (v2Map["global.sale"] ?: "Sale")
}

fun Babel2.getSarRequestTitle(): String {
    return (v2Map["scenes.account-information.sar-request-title"] ?: "Download your data")
}

fun Babel2.getEsimInstallInfo(): String {
    return (v2Map["scenes.my-sim-detail.esim-install-info"] ?: "Most eSIMs can only be installed once. If you remove an eSIM from your device, you can’t install again.")
}

fun Babel2.getSearchPlaceholder(): String {
    return (v2Map["scenes.search.placeholder"] ?: "Where do you need an eSIM?")
}

fun Babel2.getGraceDaysBannerBadge(days: String): String {
    // Example: days "2" gives "2 days left". The banner title comes from the separate key
    // scenes.top-up.grace-days-banner-title, read by getGraceDaysBannerTitle.
    return (v2Map["scenes.top-up.grace-days-banner-badge"] ?: "{days} days left").replace("{days}", days)
}

fun Babel2.getRecycledDescription(): String {
    return (v2Map["components.plan-expired.recycled-description"] ?: "Due to the provider’s policy, this eSIM can no longer be used — please buy another plan for this location to stay connected.")
}

fun Babel2.getShareUsingLabel(): String {
    return (v2Map["global.share-using"] ?: "Share using")
}

fun Babel2.getAddCreditCardButtonTitle(): String {
    // Has the same English text as getUpdatePaymentAddCardButton but reads a different key, so the
    // two buttons can be translated differently. Pick an accessor by key, not by matching its
    // English text.
    return (v2Map["scenes.add-credit-card-screen.button-title"] ?: "Add card")
}

fun Babel2.getEsimNoConfirmMessage(): String {
    return (v2Map["scenes.my-sim-detail.esim-no-confirm"] ?: "Due to the provider, we may not be able to confirm if the eSIM is installed or track its usage.")
}

fun Babel2.getDontDeleteInfoContent(): String {
    // The before-installation sheet texts all sit under
    // scenes.sim-detail.before-installation-sheet: header, tips description, the four info
    // contents and the understand button. Each is fetched on its own, so a partly translated sheet
    // mixes languages line by line.
    return (v2Map["scenes.sim-detail.before-installation-sheet.dont-delete-info-content"] ?: "Don’t delete the eSIM from your device.")
}

fun Babel2.getRecycledTitle(): String {
    return (v2Map["components.plan-expired.recycled-title"] ?: "This eSIM can’t be topped up, anymore")
}

fun Babel2.getShowMoreLabel(): String {
    return (v2Map["global.show-more"] ?: "Show more")
}

fun Babel2.getAdditionalInfoScreenTitle(): String {
    return (v2Map["scenes.additional-info.screen-title"] ?: "Package details")
}

fun Babel2.getSimPhoneNumberLabel(): String {
    return (v2Map["scenes.my-sim-detail.phone-number"] ?: "Phone number")
}

fun Babel2.getDontInterruptInfoContent(): String {
    return (v2Map["scenes.sim-detail.before-installation-sheet.dont-interrupt-info-content"] ?: "Don’t exit or interrupt the installation process.")
}

fun Babel2.getPlanHistoryCardTitle(): String {
    return (v2Map["components.plan-history-card.title"] ?: "Package history")
}

fun Babel2.getSmsLabel(): String {
    return (v2Map["global.sms"] ?: "SMS")
}

fun Babel2.getZenvedexAndCodeDescription(): String {
    return (v2Map["scenes.zenvedex-and-code-screen.description"] ?: "You can either apply Zenvedex, a discount code, or a referral code to your purchase.")
}

fun Babel2.getRemainingBody(): String {
    return (v2Map["scenes.my-sim-detail.remaining-body"] ?: "You can reach out to support to get your usage and remaining package details.")
}

fun Babel2.getBeforeInstallationHeaderTitle(): String {
    return (v2Map["scenes.sim-detail.before-installation-sheet.header-title"] ?: "Before you install...")
}

fun Babel2.getViewAllPlansButton(): String {
    return (v2Map["components.plan-history-card.view-all-plans-button"] ?: "View all packages")
}

fun Babel2.getSuccessLabel(): String {
    return (v2Map["global.success"] ?: "Success")
}

fun Babel2.getZenvedexFullAmountLabel(): String {
    return (v2Map["scenes.zenvedex-and-code-screen.full-amount-label"] ?: "Full amount")
}

fun Babel2.getRemainingTitle(): String {
    return (v2Map["scenes.my-sim-detail.remaining-title"] ?: "Request remaining package")
}

fun Babel2.getImportantTipsDescription(): String {
    return (v2Map["scenes.sim-detail.before-installation-sheet.important-tips-description"] ?: "Please read and follow our important tips to avoid installation issues.")
}

fun Babel2.getInactiveLabel(): String {
    return (v2Map["components.plan-history.inactive"] ?: "Inactive")
}

fun Babel2.getTermsAndConditionsLabel(): String {
    return (v2Map["global.terms-conditions"] ?: "Terms and Conditions")
}

fun Babel2.getZenvedexPartialAmountLabel(): String {
    return (v2Map["scenes.zenvedex-and-code-screen.partial-amount-label"] ?: "Partial amount")
}

fun Babel2.getRenameEsimButton(): String {
    return (v2Map["scenes.my-sim-detail.rename-esim"] ?: "Rename eSIM")
}

fun Babel2.getStayConnectedInfoContent(): String {
    return (v2Map["scenes.sim-detail.before-installation-sheet.stay-connected-info-content"] ?: "Stay connected to the internet until the eSIM is installed.")
}

fun Babel2.getDontNotifyMeButtonTitle(): String {
    return (v2Map["components.product-out-of-stock.dont-notify-me-button-title"] ?: "Don't notify me")
}

fun Babel2.getTextLabel(): String {
    return (v2Map["global.text"] ?: "Texts")
}

fun Babel2.getZenvedexAndCodeScreenTitle(): String {
    return (v2Map["scenes.zenvedex-and-code-screen.screen-title"] ?: "Use Zenvedex or code")
}

fun Babel2.getRenameSimQuestion(): String {
    return (v2Map["scenes.my-sim-detail.rename-sim"] ?: "Rename your eSIM?")
}

fun Babel2.getUnderstandButtonTitle(): String {
    return (v2Map["scenes.sim-detail.before-installation-sheet.understand-button"] ?: "I understand")
}

fun Babel2.getDontNotifyMeSheetTitle(): String {
    return (v2Map["components.product-out-of-stock.dont-notify-me-sheet-title"] ?: "You'll be notified when the eSIM is back in stock.")
}

fun Babel2.getTopUpLabel(): String {
    return (v2Map["global.topup"] ?: "Top up")
}

fun Babel2.getZenvedexSegmentLabel(): String {
    return (v2Map["scenes.zenvedex-and-code-screen.segment-zenvedex"] ?: "Zenvedex")
}

fun Babel2.getRenameSimWarning(): String {
    return (v2Map["scenes.my-sim-detail.rename-sim-warn"] ?: "This renames your eSIM in the app — it won’t be renamed in your device settings.")
}

fun Babel2.getValidityInfoContent(): String {
    // Like the delete-eSIM warning, this default marks its second sentence with double asterisks,
    // which are returned as part of the text.
    return (v2Map["scenes.sim-detail.before-installation-sheet.validity-info-content"] ?: "The validity period starts when the eSIM connects to a mobile network in its coverage area. **If you install the eSIM outside of the coverage area, you can connect to a network when you arrive.**")
}

fun Babel2.getNotifyMeButtonTitle(): String {
    return (v2Map["components.product-out-of-stock.notify-me-button-title"] ?: "Notify me")
}

fun Babel2.getTotalLabel(): String {
    return (v2Map["global.total"] ?: "Total")
}

fun Babel2.getZenvedexSegmentDescription(): String {
    return (v2Map["scenes.zenvedex-and-code-screen.segment-zenvedex-description"] ?: "Use Zenvedex")
}

fun Babel2.getSendSmsButton(): String {
    return (v2Map["scenes.my-sim-detail.send-sms"] ?: "Send SMS")
}

fun Babel2.getInstallationFaqTitle(): String {
    // The FAQ section heading uses the bare key scenes.sim-detail.faq. Its question and answer
    // pairs use keys that extend it, such as faq-install-question and faq-install-answer, each
    // read by its own accessor.
    return (v2Map["scenes.sim-detail.faq"] ?: "Installation and connection FAQs")
}

fun Babel2.getNotifyMeSheetTitle(): String {
    return (v2Map["components.product-out-of-stock.notify-me-sheet-title"] ?: "We can notify you when the eSIM is back.")
}

fun Babel2.getUnlimitedLabel(): String {
    return (v2Map["global.unlimited"] ?: "Unlimited")
}

fun Babel2.getZenvedexCodeSegmentLabel(): String {
    return (v2Map["scenes.zenvedex-and-code-screen.segment-code"] ?: "Code")
}

fun Babel2.getSimNameLabel(): String {
    return (v2Map["scenes.my-sim-detail.sim-name"] ?: "eSIM name")
}

fun Babel2.getFaqInstallAnswer(): String {
    return (v2Map["scenes.sim-detail.faq-install-answer"] ?: "As early as possible, whenever you have a stable internet connection. Before you install, make sure you’ve read your plan’s validity policy — some plans start as soon as you install your eSIM (even if you’re outside the coverage area).")
}

fun Babel2.getScanQrDescription(): String {
    return (v2Map["components.qr-installation-page.scan-qr-description"] ?: "Scan the QR Code from a printout or another device to install your eSIM.")
}

fun Babel2.getValidityLabel(): String {
    return (v2Map["global.validity"] ?: "Validity")
}

fun Babel2.getCodeSegmentDescription(): String {
    return (v2Map["scenes.zenvedex-and-code-screen.segment-code-description"] ?: "Apply discount / referral code")
}

fun Babel2.getUseSimButton(): String {
    return (v2Map["scenes.my-sim-detail.use-sim"] ?: "Use eSIM")
}

fun Babel2.getFaqInstallQuestion(): String {
    return (v2Map["scenes.sim-detail.faq-install-question"] ?: "When should I install my eSIM?")
}

fun Babel2.getShareQrButton(): String {
    return (v2Map["components.qr-installation-page.share-qr-button"] ?: "Share QR code")
}

fun Babel2.getEsimInstalledContent(): String {
    // The key sits under messages.error even though the English text reports a completed install.
    // Look it up under that prefix when editing translations. The title uses the sibling key
    // esim-installed-title.
    return (v2Map["messages.error.esim-installed-content"] ?: "Your eSIM has been successfully installed.")
}

fun Babel2.getApnSearchPlaceholder(): String {
    return (v2Map["scenes.apn-list.search-placeholder"] ?: "Search by country")
}

fun Babel2.getLoggedInEmptyViewButton(): String {
    return (v2Map["scenes.my-sims.logged-in-empty-view-button"] ?: "Refer friends now")
}

fun Babel2.getFaqNotWorkingAnswer(): String {
    return (v2Map["scenes.sim-detail.faq-not-working-answer"] ?: "Your eSIM can only be used in its coverage area. If you haven’t arrived yet, you can connect when you do. If you’re in the coverage area, make sure you’ve completed all the steps in “Connect to a network” — try turning airplane mode on and off if you encounter issues.")
}

fun Babel2.getHowRenewalsWorkButton(): String {
    return (v2Map["components.renewal.disabled-renewal-card.how-work-button"] ?: "How renewals work")
}

fun Babel2.getEsimInstalledTitle(): String {
    return (v2Map["messages.error.esim-installed-title"] ?: "eSIM installed")
}

fun Babel2.getContinueWithSsoTitle(): String {
    return (v2Map["scenes.auth-screen.continue-with-sso-title"] ?: "Continue with SSO")
}

fun Babel2.getLoggedInEmptyViewTitle(): String {
    return (v2Map["scenes.my-sims.logged-in-empty-view-title"] ?: "Refer friends. Earn Zenvedex.")
}

fun Babel2.getFaqNotWorkingQuestion(): String {
    return (v2Map["scenes.sim-detail.faq-not-working-question"] ?: "Why is my eSIM not working?")
}

fun Babel2.getRenewalConnectedTitle(): String {
    return (v2Map["components.renewal-how-works-sheet.connected-title"] ?: "Stay connected, automatically")
}

fun Babel2.getEsimNotInstalledTitle(): String {
    return (v2Map["messages.error.esim-not-installed-title"] ?: "eSIM not installed")
}

fun Babel2.getEnterWorkEmailSsoString(): String {
    return (v2Map["scenes.auth-screen.enter-your-work-email-sso-string"] ?: "Enter your work email to log in with Globetrek for Business (SSO)")
}

fun Babel2.getLoggedOutEmptyViewButton(): String {
    return (v2Map["scenes.my-sims.logged-out-empty-view-button"] ?: "Log in / Sign up")
}

fun Babel2.getFaqWhereInstalledAnswer(): String {
    return (v2Map["scenes.sim-detail.faq-where-installed-answer"] ?: "After you install, your eSIM should appear in your device settings with your other SIMs. If you don’t see your eSIM, it’s possible it was deleted or not installed properly — remember, do not delete the eSIM from your device if you intend on using it.")
}

fun Babel2.getRenewalSection1Content(): String {
    return (v2Map["components.renewal-how-works-sheet.section-1-content"] ?: "Your current package renews when your eSIM runs out of data. If the validity period ends before enough data is used, your package won’t renew.")
}

fun Babel2.getCarrierLockedMessage(): String {
    // The installation failure messages share the prefix messages.error.sim-installation. Each
    // accessor reads one fixed key and takes no arguments, so picking which message fits a failure
    // happens wherever these accessors are called.
    return (v2Map["messages.error.sim-installation.carrier-locked"] ?: "Operation (such as downloading/switching) to another profile failed due to device being carrier locked.")
}

fun Babel2.getForgotPasswordLabel(): String {
    return (v2Map["scenes.auth-screen.forgot-password"] ?: "Forgot password")
}

fun Babel2.getLoggedOutEmptyViewSubtitle(): String {
    return (v2Map["scenes.my-sims.logged-out-empty-view-subtitle"] ?: "Log in to view any eSIMs that you’ve purchased or sign up to buy your first eSIM.")
}

fun Babel2.getFaqWhereInstalledQuestion(): String {
    return (v2Map["scenes.sim-detail.faq-where-installed-question"] ?: "Where can I see that my eSIM is installed?")
}

fun Babel2.getRenewalSection2Content(): String {
    // The 10% threshold is part of this fixed sentence only. These accessors compute no threshold,
    // so the figure here must be kept in step with the renewal logic by hand.
    return (v2Map["components.renewal-how-works-sheet.section-2-content"] ?: "You’re only charged when your data goes below 10%. You’ll need a saved card — note, Zenvedex and some alternative payment methods can’t be used.")
}

fun Babel2.getCheckInternetAndRetryMessage(): String {
    return (v2Map["messages.error.sim-installation.check-internet-and-retry"] ?: "Please check your internet connection and try again.")
}

fun Babel2.getLoginWithSsoButton(): String {
    return (v2Map["scenes.auth-screen.login-with-sso-button"] ?: "Log in with SSO")
}

fun Babel2.getLoggedOutEmptyViewTitle(): String {
    return (v2Map["scenes.my-sims.logged-out-empty-view-title"] ?: "Your eSIMs live here")
}

fun Babel2.getHowToUseEsimTitle(): String {
    return (v2Map["scenes.sim-detail.how-to-use-esim"] ?: "How to use your eSIM")
}

fun Babel2.getRenewalSection2Title(): String {
    return (v2Map["components.renewal-how-works-sheet.section-2-title"] ?: "Pay for the data you need")
}

fun Babel2.getConnectionFailureMessage(): String {
    return (v2Map["messages.error.sim-installation.connection-failure"] ?: "Failure to create a connection.")
}

fun Babel2.getLogInWithString(): String {
    return (v2Map["scenes.auth-screen.login-with-string"] ?: "Log in with")
}

fun Babel2.getGoToMyEsimButton(): String {
    return (v2Map["scenes.order-complete.go-to-my-esim"] ?: "Go to My eSIMs")
}

fun Babel2.getConfirmationCodeTitle(): String {
    return (v2Map["scenes.sim-installation.confirmation-code-title"] ?: "Confirmation code")
}

fun Babel2.getRenewalSection3Content(): String {
    return (v2Map["components.renewal-how-works-sheet.section-3-content"] ?: "We'll notify you whenever your data is running low — you can turn renewals on and off, as you need. Manage your renewals from My eSIMs.")
}

fun Babel2.getGenericInstallationFailureMessage(): String {
    return (v2Map["messages.error.sim-installation.generic-installation-failure-contact-support"] ?: "Something went wrong — please try again or contact us if you still have trouble installing.")
}

fun Babel2.getLogInSegmentTitle(): String {
    return (v2Map["scenes.auth-screen.segment-title-login"] ?: "Log in")
}

fun Babel2.getOtpNavTitle(): String {
    return (v2Map["scenes.otp-screen.nav-title"] ?: "Enter pin")
}

fun Babel2.getConnectNetworkTitle(): String {
    return (v2Map["scenes.sim-installation.connect-network-title"] ?: "Connect to a network")
}

fun Babel2.getRenewalSection3Title(): String {
    return (v2Map["components.renewal-how-works-sheet.section-3-title"] ?: "Keep track and manage, easily")
}

fun Babel2.getInsufficientMemoryMessage(): String {
    return (v2Map["messages.error.sim-installation.insufficient-memory"] ?: "There is no more space available on your device for new eUICC profiles.")
}

fun Babel2.getSignUpSegmentTitle(): String {
    return (v2Map["scenes.auth-screen.segment-title-signup"] ?: "Sign up")
}

fun Babel2.getResendCodeButtonTitle(): String {
    return (v2Map["scenes.otp-screen.resend-code-button-title"] ?: "Resend code")
}

fun Babel2.getConnectionHeader(): String {
    return (v2Map["scenes.sim-installation.connection-header"] ?: "When you’re ready to use your eSIM, follow the steps to connect a network. Note, “Cellular” is “Mobile Data” in some regions.")
}

fun Babel2.getRenewalInfoDescription(): String {
    return (v2Map["components.renewal-info-card.description"] ?: "Automatically renew your eSIM package when you need more data. Turn renewals on and off, as you need.")
}

fun Babel2.getOperationTimeoutMessage(): String {
    return (v2Map["messages.error.sim-installation.operation-timeout"] ?: "Timed out while waiting for an operation to complete.")
}

fun Babel2.getSignUpWithString(): String {
    return (v2Map["scenes.auth-screen.signup-with-string"] ?: "Sign up with")
}

fun Babel2.getSendEmailTooLabel(): String {
    return (v2Map["scenes.out-of-stock.send-email-too"] ?: "Send me an email too.")
}

fun Babel2.getDirectTabTitle(): String {
    return (v2Map["scenes.sim-installation.direct-tab-title"] ?: "Direct")
}

fun Babel2.getRenewalSwitcherOffLabel(): String {
    // Shares its English text with getRenewalsAreOffMessage, which reads
    // messages.warning.renewals-are-off, and mirrors getRenewalSwitcherOnLabel against
    // getRenewalsAreOnMessage. The switch label and the toast-style message are separate keys, so
    // they may be translated differently.
    return (v2Map["components.renewal-info-card.switcher-label-off"] ?: "Renewals are off")
}

fun Babel2.getEsimDeletedMessage(): String {
    return (v2Map["messages.info.esim-deleted"] ?: "eSIM deleted")
}

fun Babel2.getChangeCurrencyTitle(): String {
    return (v2Map["scenes.change-currency.navigation-title"] ?: "Currency")
}

fun Babel2.getAllPlansHeaderTitle(): String {
    return (v2Map["scenes.plan-history-sheet.header-title"] ?: "All packages")
}

fun Babel2.getInstallEsimButton(): String {
    return (v2Map["scenes.sim-installation.install-esim-button"] ?: "Install eSIM")
}

fun Babel2.getLanguageChangeSubtitle(language: String): String {
    // Example: language "Deutsch" gives "Are you sure you want to change the language to
    // Deutsch?". The language name is inserted exactly as passed, so the caller chooses whether it
    // appears in its own language or the current one.
    return (v2Map["components.language-selection-popup.subtitle"] ?: "Are you sure you want to change the language to {language}?").replace("{language}", language)
}

fun Babel2.getRenewalSwitcherOnLabel(): String {
    return (v2Map["components.renewal-info-card.switcher-label-on"] ?: "Renewals are on")
}

fun Babel2.getEsimNameUpdatedMessage(): String {
    return (v2Map["messages.info.esim-name-updated"] ?: "The eSIM’s name was updated in My eSIMs.")
}

fun Babel2.getChangeEmailHeader(): String {
    return (v2Map["scenes.change-email.header"] ?: "Change email")
}

fun Babel2.getPackageBuyDisclaimer(): String {
    return (v2Map["scenes.product-details.package-buy-disclaimer"] ?: "By completing your order, you confirm the intended device is eSIM-compatible and network-unlocked.")
}

fun Babel2.getInstallEsimTitle(): String {
    return (v2Map["scenes.sim-installation.install-esim-title"] ?: "Install your eSIM")
}

fun Babel2.getLoyaltyTooltipText(cashbackrate: String, date: String): String {
    // The key segment loyaty-current-tier must be matched exactly as written, or the lookup misses
    // and the English text is used. Example: cashbackrate "5" and a date "31 Dec" give "...receive
    // 5% of every purchase..." and "...expires on 31 Dec at 00:00 UTC...". The percent sign and
    // the time come from the template, so neither argument should include them.
    return (v2Map["components.loyaty-current-tier.tooltip-text"] ?: "You receive {cashbackRate}% of every purchase amount in Zenvedex — you can use it toward purchases. Your Zenvedex balance expires on {date} at 00:00 UTC. Each time you make a purchase, the expiration date will reset by one year — this includes purchases with Zenvedex. If your Zenvedex balance expires, your membership status will not be affected. Zenvedex is marked against USD ($) using a third-party service. When using a different currency, your Zenvedex balance will convert based on the current exchange rate.").replace("{cashbackRate}", cashbackrate).replace("{date}", date)
}

fun Babel2.getRenewalInfoTitle(): String {
    return (v2Map["components.renewal-info-card.title"] ?: "Never run out of data")
}

fun Babel2.getEsimRemovedMessage(): String {
    return (v2Map["messages.info.esim-removed-from-my-esims"] ?: "The eSIM was removed from My eSIMs.")
}

fun Babel2.getChangeEmailDescription(): String {
    // Reads the key ending in .title, yet the English text is a full instruction sentence. The
    // screen header comes from getChangeEmailHeader. getChangePasswordDescription follows the same
    // pairing of a .title key with getChangePasswordHeader.
    return (v2Map["scenes.change-email.title"] ?: "Please enter your new email and current password to change your account email.")
}

fun Babel2.getProfileAccountInformation(): String {
    return (v2Map["scenes.profile.account-information"] ?: "Account information")
}

fun Babel2.getManualInstallationHeader(): String {
    return (v2Map["scenes.sim-installation.manual-header"] ?: "Manual installation requires entering the eSIM’s details in your device settings. Note, “Cellular” is “Mobile Data” in some regions.")
}

fun Babel2.getLoyaltyTooltipTextNoExpiration(cashbackrate: String): String {
    // This variant omits the expiry sentences and the {date} token, so it takes only cashbackrate.
    // The caller picks between it and getLoyaltyTooltipText. Passing "5%" instead of "5" would
    // print "5%%".
    return (v2Map["components.loyaty-current-tier.tooltip-text-no-expiration"] ?: "You receive {cashbackRate}% of every purchase amount in Zenvedex — you can use it toward purchases. Zenvedex is marked against USD ($) using a third-party service. When using a different currency, your Zenvedex balance will convert based on the current exchange rate.").replace("{cashbackRate}", cashbackrate)
}

fun Babel2.getManagePaymentLabel(): String {
    return (v2Map["components.renewal.manage-payment"] ?: "Manage payment")
}

fun Babel2.getEsimRenamedMessage(): String {
    return (v2Map["messages.info.esim-renamed"] ?: "eSIM renamed")
}

fun Babel2.getChangePasswordHeader(): String {
    return (v2Map["scenes.change-password.header"] ?: "Change password")
}

fun Babel2.getProfileLanguagesLabel(): String {
    return (v2Map["scenes.profile.languages"] ?: "Languages")
}

fun Babel2.getManualTabTitle(): String {
    return (v2Map["scenes.sim-installation.manual-tab-title"] ?: "Manual")
}

fun Babel2.getRefereeBanner(amount: String): String {
    return (v2Map["components.register.referee.banner"] ?: "Use a referral code and get {amount} off your first eSIM purchase.").replace("{amount}", amount)
}

fun Babel2.getRenewalsTitle(): String {
    return (v2Map["components.renewals.title"] ?: "Renewals")
}

fun Babel2.getIccidCopiedMessage(): String {
    return (v2Map["messages.info.iccid-copied"] ?: "ICCID copied")
}

fun Babel2.getChangePasswordDescription(): String {
    return (v2Map["scenes.change-password.title"] ?: "Please enter your current password and choose a new password.")
}

fun Babel2.getLogoutLabel(): String {
    return (v2Map["scenes.profile.logout"] ?: "Log out")
}

fun Babel2.getNextStepButton(): String {
    return (v2Map["scenes.sim-installation.next-step-button"] ?: "Next step")
}

fun Babel2.getRefereeBannerWithName(name: String, amount: String): String {
    // name is replaced before amount, both literally. Example: name "Sam" and amount "$5" give
    // "Sam gave you $5 off your first eSIM purchase." When no name is available, getRefereeBanner
    // reads its own key and takes only amount.
    return (v2Map["components.register.referee.banner.with.name"] ?: "{name} gave you {amount} off your first eSIM purchase.").replace("{name}", name).replace("{amount}", amount)
}

fun Babel2.getEsimUnavailableLabel(): String {
    return (v2Map["components.sim-detail-warning.esim-unavailable"] ?: "eSIM unavailable")
}

fun Babel2.getIccidPasteInstruction(): String {
    return (v2Map["messages.info.iccid-paste-instruction"] ?: "You can now paste the ICCID where it’s needed.")
}

fun Babel2.getAddNewCardSubtitle(): String {
    return (v2Map["scenes.checkout-screen.add-new-card-subtitle"] ?: "Visa, MasterCard, AMEX, JCB")
}

fun Babel2.getProfileMoreInfoLabel(): String {
    return (v2Map["scenes.profile.more-info"] ?: "More info")
}

fun Babel2.getPreviousStepButton(): String {
    return (v2Map["scenes.sim-installation.previous-step-button"] ?: "Previous step")
}

fun Babel2.getConnectByDeadlinePolicy(activationuntilinfo: String): String {
    // The deadline text is inserted as given, right after the word "by", and ends the sentence.
    // The argument should therefore be a ready-to-read date or date and time, without a trailing
    // full stop.
    return (v2Map["components.sim-detail-activation-policy.connect-by-deadline-policy"] ?: "Due to the provider’s policy, you must connect to a network by {activationUntilInfo}.").replace("{activationUntilInfo}", activationuntilinfo)
}

fun Babel2.getEnableNotificationsButton(): String {
    return (v2Map["components.sim-plan-section.enable-notifications-button"] ?: "Turn on notifications")
}

fun Babel2.getPhoneNumberCopiedMessage(): String {
    return (v2Map["messages.info.phone-number-copied-message"] ?: "You can paste the number where it’s needed.")
}

fun Babel2.getAddNewCardTitle(): String {
    return (v2Map["scenes.checkout-screen.add-new-card-title"] ?: "Add new card")
}

fun Babel2.getReferralCopyTitle(): String {
    return (v2Map["scenes.referral.copy-title"] ?: "Your referral code")
}

fun Babel2.getQrInstallationHeader(): String {
    return (v2Map["scenes.sim-installation.qr-header"] ?: "QR code installation is best for installing the eSIM on or from another device. Note, “Cellular” is “Mobile Data” in some regions.")
}

fun Babel2.getCurrentPlanTitle(): String {
    return (v2Map["components.active-renewal-card.current-plan-title"] ?: "Current package")
}

fun Babel2.getLowDataNotificationsContent(): String {
    return (v2Map["components.sim-plan-section.low-data-notifications-content"] ?: "Turn on notifications to receive alerts when your data is running low or your package is about to expire.")
}

fun Babel2.getPhoneNumberCopiedTitle(): String {
    return (v2Map["messages.info.phone-number-copied-title"] ?: "Phone number copied")
}

fun Babel2.getUsedZenvedexLabel(): String {
    return (v2Map["scenes.checkout-screen.zenvedex-or-code-used-zenvedex"] ?: "Used Zenvedex")
}

fun Babel2.getEarnZenvedexTitle(): String {
    return (v2Map["scenes.referral.earn-zenvedex-title"] ?: "Earn Zenvedex for each referral")
}

fun Babel2.getQrTabTitle(): String {
    return (v2Map["scenes.sim-installation.qr-tab-title"] ?: "QR code")
}

fun Babel2.getApnSetAutomaticallyText(): String {
    return (v2Map["components.apn-info-row.apn-set-automatically"] ?: "The APN is set automatically")
}

fun Babel2.getLowDataNotificationsTitle(): String {
    return (v2Map["components.sim-plan-section.low-data-notifications-title"] ?: "Low data notifications")
}

fun Babel2.getRenewalsAreOnMessage(): String {
    return (v2Map["messages.info.renewals-are-on"] ?: "Renewals are on")
}

fun Babel2.getPayWithNewCardLabel(): String {
    return (v2Map["scenes.checkout-screen.different-card-pay-with-new-card-label"] ?: "Pay with new card")
}

fun Babel2.getReferralEarningsSubtitle(): String {
    return (v2Map["scenes.referral.earnings-subtitle"] ?: "You haven't earned any rewards yet. Share your referral code with friends to start earning.")
}

fun Babel2.getShareQrImageLabel(): String {
    // Same English text as getScanQrDescription, but read from
    // scenes.sim-installation.share-qr-image.label rather than the QR installation page key. The
    // shared image caption and the on-screen description can be translated independently.
    return (v2Map["scenes.sim-installation.share-qr-image.label"] ?: "Scan the QR Code from a printout or another device to install your eSIM.")
}

fun Babel2.getDataRoamingTitle(): String {
    return (v2Map["components.connect-to-a-network-page.data-roaming-title"] ?: "Data roaming")
}

fun Babel2.getPlanTitle(): String {
    // Both this and getEsimPackageLabel default to "Package" from different keys, as do
    // getInstallEsimTitle and getHowToInstallTitle with "Install your eSIM". Changing one key's
    // translation does not affect the other.
    return (v2Map["components.sim-plan-section.plan-title"] ?: "Package")
}

fun Babel2.getRenewalsTurnedOnMessage(): String {
    return (v2Map["messages.info.renewals-turned-on-success"] ?: "Your package will renew when you run out of data.")
}

fun Babel2.getSecureCheckoutTitle(): String {
    return (v2Map["scenes.checkout-screen.nav-title"] ?: "Secure checkout")
}

fun Babel2.getGiveDiscountTitle(): String {
    return (v2Map["scenes.referral.give-discount-title"] ?: "Give your friends a discount")
}

fun Babel2.getEarnCreditTitle(): String {
    return (v2Map["scenes.referral.earn-credit-title"] ?: "Earn credit")
}

fun Babel2.getSmdpActivationTitle(): String {
    return (v2Map["scenes.sim-installation.smdp-activation-title"] ?: "SM-DP+ Address & Activation Code")
}

fun Babel2.getDirectRecommendationText(): String {
    return (v2Map["components.direct-installation-page.recommendation-text"] ?: "Recommended — Direct is the easiest way to install an eSIM on your device.")
}

fun Babel2.getVoucherDialogDescription(): String {
    return (v2Map["components.voucher-dialog.description"] ?: "Please enter your voucher code to redeem")
}

fun Babel2.getEsimVoucherRedeemedMessage(): String {
    return (v2Map["messages.success.esim-voucher-redeemed"] ?: "eSIM voucher redeemed successfully!")
}

fun Babel2.getPayWithCardLabel(): String {
    return (v2Map["scenes.checkout-screen.pay-with-card-label"] ?: "Pay with card")
}

fun Babel2.getReferralLearnMore(): String {
    return (v2Map["scenes.referral.header-learn-more"] ?: "Learn more")
}

fun Babel2.getGraceDaysBannerTitle(): String {
    return (v2Map["scenes.top-up.grace-days-banner-title"] ?: "Please note...")
}

fun Babel2.getEsimPackageLabel(): String {
    return (v2Map["components.esim-package.package-label"] ?: "Package")
}

fun Babel2.getApnLabel(): String {
    return (v2Map["global.apn"] ?: "APN")
}

fun Babel2.getPasswordUpdatedMessage(): String {
    return (v2Map["messages.success.password-updated"] ?: "Your password has been successfully changed.")
}

fun Babel2.getCountryFilterPlaceholder(): String {
    return (v2Map["scenes.countries-and-networks.filter-placeholder"] ?: "Country name")
}

fun Babel2.getReferralHeaderTitle(): String {
    return (v2Map["scenes.referral.header-title"] ?: "Refer friends to Globetrek")
}

fun Babel2.getTopUpHeaderTitle(): String {
    return (v2Map["scenes.top-up.header-title"] ?: "Available top-ups")
}

fun Babel2.getRemainingPackageLabel(): String {
    return (v2Map["components.esim-package.remaining-package-label"] ?: "Remaining package")
}

fun Babel2.getBuyNowLabel(): String {
    return (v2Map["global.buy-now"] ?: "Buy now")
}

fun Babel2.getReferralCodeCopiedMessage(): String {
    return (v2Map["messages.success.referral-code-copied"] ?: "Referral code copied to clipboard")
}

// No translation key is known for the plan-details button; its plain label.
fun Babel2.getPlanDetailsLabel(): String = "Plan details"

fun Babel2.getCountriesNetworksTitle(): String {
    return (v2Map["scenes.countries-and-networks.screen-title"] ?: "Countries + Networks")
}

fun Babel2.getReferralNavigationTitle(): String {
    return (v2Map["scenes.referral.navigation-title"] ?: "Refer & Earn")
}

fun Babel2.getCountDayText(count: String): String {
    // Singular form. getCountDaysText reads the separate global.count-days key for the plural, and
    // neither accessor looks at the count's value. The caller must choose: "1" here gives "1 day",
    // while "3" passed to the plural gives "3 days".
    return (v2Map["global.count-day"] ?: "{count} day").replace("{count}", count)
}

fun Babel2.getViewDetailsLabel(): String {
    return (v2Map["components.esim-package.view-details"] ?: "View details")
}

fun Babel2.getCallsLabel(): String {
    return (v2Map["global.calls"] ?: "Calls")
}

fun Babel2.getVoucherRedeemedMessage(): String {
    return (v2Map["messages.success.voucher-redeemed"] ?: "Voucher redeemed successfully!")
}

fun Babel2.getOkayGotItButton(): String {
    return (v2Map["scenes.forgot-password-screen.instruction-sent-button-title"] ?: "Okay, I got it")
}

fun Babel2.getReferFriendsDescription(): String {
    return (v2Map["scenes.referral.refer-friends-description"] ?: "Share your referral code and invite them to download the app.")
}

fun Babel2.getCountDaysText(count: String): String {
    return (v2Map["global.count-days"] ?: "{count} days").replace("{count}", count)
}

fun Babel2.getHowToConnectButton(): String {
    return (v2Map["components.how-to-use-esim.connect-button"] ?: "How to connect")
}

fun Babel2.getCancelLabel(): String {
    return (v2Map["global.cancel"] ?: "Cancel")
}

fun Babel2.getRenewalsAreOffMessage(): String {
    return (v2Map["messages.warning.renewals-are-off"] ?: "Renewals are off")
}

fun Babel2.getInstructionSentTitle(): String {
    return (v2Map["scenes.forgot-password-screen.instruction-sent-title"] ?: "Check your email for instructions")
}

fun Babel2.getRewardHistoryTitle(): String {
    return (v2Map["scenes.referral.reward-history"] ?: "Reward History")
}

fun Babel2.getPageCounterText(current: String, total: String): String {
    // Two literal replacements, current first. Example: current "2" and total "5" give "Page 2/5".
    // The values are inserted as given, with no comparison between them.
    return (v2Map["global.page"] ?: "Page {current}/{total}").replace("{current}", current).replace("{total}", total)
}

fun Babel2.getConnectContent(): String {
    return (v2Map["components.how-to-use-esim.connect-content"] ?: "Once your eSIM is installed, follow the steps to get connected and use your eSIM.")
}

fun Babel2.getChangeLabel(): String {
    return (v2Map["global.change"] ?: "Change")
}

fun Babel2.getRenewalsOffTopUpMessage(): String {
    return (v2Map["messages.warning.renewals-off-top-up-instruction"] ?: "Your package won’t renew when you run out of data.")
}

fun Babel2.getForgotPasswordNavTitle(): String {
    // Same English text as getForgotPasswordLabel, but from the forgot-password screen's nav-title
    // key rather than the auth screen's key. The link and the screen title can therefore differ
    // once translated.
    return (v2Map["scenes.forgot-password-screen.nav-title"] ?: "Forgot password")
}

fun Babel2.getShareNowButton(): String {
    return (v2Map["scenes.referral.share-button-title"] ?: "Share now")
}

/**
 * amount is a preformatted money string, including currency, shown as the minimum Zenvedex needed.
 */
fun Babel2.getZenvedexInsufficientInfo(amount: String): String {
    // Example: amount "$1.00" gives "You need at least $1.00 in Zenvedex to use it towards a
    // purchase." The key is dot-separated throughout, unlike the hyphenated keys of the
    // neighbouring code-screen accessors, and must be matched exactly as written.
    return (v2Map["scenes.apply.code.zenvedex.use.zenvedex.insufficient.info"] ?: "You need at least {amount} in Zenvedex to use it towards a purchase.").replace("{amount}", amount)
}

fun Babel2.getConnectTitle(): String {
    // Same English text as getConnectNetworkTitle, which reads
    // scenes.sim-installation.connect-network-title. This one belongs to the how-to-use-eSIM
    // component's keys.
    return (v2Map["components.how-to-use-esim.connect-title"] ?: "Connect to a network")
}

fun Babel2.getContinueLabel(): String {
    return (v2Map["global.continue"] ?: "Continue")
}

fun Babel2.getExpireDatePlaceholder(): String {
    // Supplies only the hint text for the card expiry field. The MM/YY order shown here is text
    // and is not used to parse the input.
    return (v2Map["placeholders.add-credit-card.expire-date"] ?: "MM/YY")
}

fun Babel2.getDeviceLanguageText(): String {
    return (v2Map["scenes.language.device-language.text"] ?: "Device Language")
}

fun Babel2.getShareEmailLabel(): String {
    return (v2Map["scenes.referral.share-email"] ?: "Share via Email")
}

fun Babel2.getPercentageDiscountText(discount: String): String {
    // The template adds the percent sign itself, so discount should be a bare number. Example:
    // "15" gives "15% discount", while "15%" would give "15%% discount".
    return (v2Map["scenes.checkout-screen.percentage-discount"] ?: "{discount}% discount").replace("{discount}", discount)
}

fun Babel2.getHowToUseDescription(): String {
    return (v2Map["components.how-to-use-esim.description"] ?: "Please go through these steps to make sure you have a smooth installation process.")
}

fun Babel2.getDataLabel(): String {
    return (v2Map["global.data"] ?: "Data")
}

fun Babel2.getVoucherCodePlaceholder(): String {
    return (v2Map["placeholders.input.voucher-code"] ?: "Voucher code")
}

fun Babel2.getLanguageSearchPlaceholder(): String {
    return (v2Map["scenes.language.search.placeholder"] ?: "Choose your language")
}

fun Babel2.getShareSmsLabel(): String {
    return (v2Map["scenes.referral.share-sms"] ?: "Share via SMS")
}

fun Babel2.getZenvedexExpiryText(expiration: String): String {
    // Example: expiration "31 Dec" gives "Expires on 31 Dec". Any date format comes from the
    // caller.
    return (v2Map["scenes.loyalty.zenvedex-expiry"] ?: "Expires on {expiration}").replace("{expiration}", expiration)
}

fun Babel2.getHowToInstallButton(): String {
    return (v2Map["components.how-to-use-esim.install-button"] ?: "How to install")
}

fun Babel2.getEditLabel(): String {
    return (v2Map["global.edit"] ?: "Edit")
}

fun Babel2.getAccountDeletionPlaceholder(): String {
    return (v2Map["placeholders.text.field.account-deletion-message"] ?: "Additional comments...")
}

fun Babel2.getZenvedexBalanceLabel(): String {
    return (v2Map["scenes.loyalty.zenvedex-balance"] ?: "Your Zenvedex balance")
}

fun Babel2.getReferralShareTitle(): String {
    return (v2Map["scenes.referral.share-title"] ?: "Share your referral code")
}

fun Babel2.getCashbackPercentageText(cashback: String): String {
    // Works like the discount text: cashback "3" gives "3% Cashback", with the percent sign
    // supplied by the template.
    return (v2Map["scenes.loyalty.cashback-percentage"] ?: "{cashback}% Cashback").replace("{cashback}", cashback)
}

fun Babel2.getHowToInstallContent(): String {
    return (v2Map["components.how-to-use-esim.install-content"] ?: "Installation takes a few minutes — make sure you read the validity policy before installing.")
}

fun Babel2.getEmailLabel(): String {
    return (v2Map["global.email"] ?: "Email")
}

fun Babel2.getCurrentPasswordPlaceholder(): String {
    return (v2Map["placeholders.text.field.current-password"] ?: "Current password")
}

fun Babel2.getMembershipLevelLabel(): String {
    return (v2Map["scenes.loyalty.membership-level"] ?: "Membership level")
}

fun Babel2.getShareWhatsAppLabel(): String {
    return (v2Map["scenes.referral.share-whatsapp"] ?: "Share via WhatsApp")
}

fun Babel2.getNextRankProgressText(amount: String, level: String): String {
    // amount is inserted between the double asterisks, so the returned text keeps those markers
    // around it. Example: amount "$20" and level "Gold" give "Earn **$20** to be Gold".
    return (v2Map["scenes.loyalty.next-rank-progress"] ?: "Earn **{amount}** to be {level}").replace("{amount}", amount).replace("{level}", level)
}

fun Babel2.getHowToInstallTitle(): String {
    return (v2Map["components.how-to-use-esim.install-title"] ?: "Install your eSIM")
}

fun Babel2.getErrorLabel(): String {
    return (v2Map["global.error"] ?: "Error")
}

fun Babel2.getNewEmailPlaceholder(): String {
    return (v2Map["placeholders.text.field.new-email"] ?: "New email")
}

fun Babel2.getLoyaltyNavTitle(): String {
    return (v2Map["scenes.loyalty.nav-title"] ?: "Zenvedex and membership")
}

fun Babel2.getRenameEsimActionLabel(): String {
    // Same English text as getRenameEsimButton on the SIM detail screen, but read from the rename
    // screen's rename-button key.
    return (v2Map["scenes.rename-sim.rename-button"] ?: "Rename eSIM")
}

fun Babel2.getDialUsageText(phonenumber: String): String {
    return (v2Map["scenes.my-sim-detail.dial-usage"] ?: "Please dial {phoneNumber} to get your usage and remaining package details.").replace("{phoneNumber}", phonenumber)
}

fun Babel2.getLanguageChangeTitle(): String {
    return (v2Map["components.language-selection-popup.title"] ?: "Change language")
}

fun Babel2.getFirstNamePlaceholder(): String {
    return (v2Map["global.first-name"] ?: "First name")
}

fun Babel2.getNewPasswordPlaceholder(): String {
    return (v2Map["placeholders.text.field.new-password"] ?: "New Password")
}

fun Babel2.getNoTransactionsMessage(): String {
    return (v2Map["scenes.loyalty.no-transactions"] ?: "You don't have any Zenvedex yet.")
}

fun Babel2.getAddNewCardHeaderTitle(): String {
    // Same English text as getAddNewCardTitle on the checkout screen. This one comes from the
    // renewal payment-method sheet's key, so the two can differ after translation.
    return (v2Map["scenes.renewal-choose-payment-method-sheet.add-card-header-title"] ?: "Add new card")
}

fun Babel2.getSmsUsageText(message: String, phonenumber: String): String {
    // message is replaced before phonenumber. Example: message "USAGE" and phonenumber "123" give
    // "Please send USAGE to 123 to get your usage and remaining package details." The
    // single-argument dial variant is getDialUsageText.
    return (v2Map["scenes.my-sim-detail.sms-usage"] ?: "Please send {message} to {phoneNumber} to get your usage and remaining package details.").replace("{message}", message).replace("{phoneNumber}", phonenumber)
}

fun Babel2.getLogoutConfirmationTitle(): String {
    return (v2Map["components.logout-popup.title"] ?: "Are you sure you want to log out?")
}

fun Babel2.getIccidLabel(): String {
    return (v2Map["global.iccid"] ?: "ICCID")
}

fun Babel2.getRetypePasswordPlaceholder(): String {
    return (v2Map["placeholders.text.field.retype-password"] ?: "Retype new password")
}

fun Babel2.getRedeemVoucherLabel(): String {
    return (v2Map["scenes.loyalty.redeem-voucher"] ?: "Redeem voucher")
}

fun Babel2.getChoosePaymentMethodTitle(): String {
    return (v2Map["scenes.renewal-choose-payment-method-sheet.header-title"] ?: "Choose payment method")
}

fun Babel2.getLoggedInEmptyViewSubtitle(amount: String): String {
    return (v2Map["scenes.my-sims.logged-in-empty-view-subtitle"] ?: "Get {amount} in Zenvedex for each referral — they'll get a discount on their first purchase.").replace("{amount}", amount)
}

fun Babel2.getCheckAvailableApnLabel(): String {
    return (v2Map["components.network-info-row.check-available-apn"] ?: "Check available APNs")
}

fun Babel2.getLastNameOptionalPlaceholder(): String {
    return (v2Map["global.last-name-optional"] ?: "Last name (Optional)")
}

fun Babel2.getEnterCodePlaceholder(): String {
    return (v2Map["placholders.zenvedex-and-code-screen.enter-code"] ?: "Enter code")
}

fun Babel2.getTransactionHistoryTitle(): String {
    return (v2Map["scenes.loyalty.transaction-history"] ?: "Zenvedex Transaction History")
}

fun Babel2.getNoSavedCardsDescription(): String {
    return (v2Map["scenes.renewal-payment-method.no-saved-cards-description"] ?: "When you add a new card, you’ll see your saved card details here.")
}

fun Babel2.getOtpCodeDescription(email: String): String {
    // The email is inserted as passed. The digit count in "4-digit code" is fixed text in the
    // template and not derived from any argument, so a different code length needs a text change
    // here and in every stored translation.
    return (v2Map["scenes.otp-screen.otp-code-description"] ?: "Your verification code has been sent to {email}. Please enter the 4-digit code down below.").replace("{email}", email)
}

fun Babel2.getCheckAvailableNetworksLabel(): String {
    return (v2Map["components.network-info-row.check-available-networks"] ?: "Check available networks")
}

fun Babel2.getMinutesLabel(): String {
    // The English text is the abbreviation "mins". Whether it stands alone or follows a number is
    // up to the caller, because this accessor takes no count.
    return (v2Map["global.minutes"] ?: "mins")
}

fun Babel2.getMyEsimsNavTitle(): String {
    return (v2Map["scene.my-esims.navigation-title"] ?: "My eSIMs")
}

fun Babel2.getVoucherDescription(): String {
    return (v2Map["scenes.loyalty.voucher-description"] ?: "You can redeem your voucher code to add Zenvedex or an eSIM to your account.")
}

fun Babel2.getNoSavedCardsTitle(): String {
    return (v2Map["scenes.renewal-payment-method.no-saved-cards-title"] ?: "No saved cards")
}

fun Babel2.getCurrencyText(currency: String): String {
    // Example: currency "EUR" gives "Currency: EUR". getLanguageText works the same way with
    // {language} under scenes.profile.language.
    return (v2Map["scenes.profile.currencies"] ?: "Currency: {currency}").replace("{currency}", currency)
}

fun Babel2.getBuyNewEsimButton(): String {
    return (v2Map["components.no-top-up-error-dialog.buy-new-esim-button"] ?: "Buy new eSIM")
}

fun Babel2.getNetworkLabel(): String {
    return (v2Map["global.network"] ?: "Network")
}

fun Babel2.getAccountDeletionStepTwoResults(): String {
    // In Kotlin the "\\-" escape puts a literal backslash followed by a hyphen at the very start
    // of the returned text. The other points follow on the same line, separated by " - ", with no
    // line breaks. The 7-day period is fixed text here only.
    return (v2Map["scenes.account-deletion.step-two-results"] ?: "\\- Your account deletion request will take 7 days to process - Logging back into your account will cancel the account deletion process - You will no longer be able to use any Zenvedex you have earned - Your eSIMs, and any available remaining data on your active packages, will be disabled - All your personal information will be deleted except the information which must be stored according to our privacy policy - Once your account deletion request has been processed, your account will no longer be retrievable")
}

fun Babel2.getVoucherTitle(): String {
    return (v2Map["scenes.loyalty.voucher-title"] ?: "Do you have an Zenvedex or eSIM voucher code?")
}

fun Babel2.getPayWithNewCardTitle(): String {
    // Same English text as getPayWithNewCardLabel, which reads the checkout screen's
    // different-card key. This one belongs to the renewal payment-method keys.
    return (v2Map["scenes.renewal-payment-method.pay-with-new-card-title"] ?: "Pay with new card")
}

fun Babel2.getLanguageText(language: String): String {
    return (v2Map["scenes.profile.language"] ?: "Language: {language}").replace("{language}", language)
}

fun Babel2.getNoTopUpErrorDescription(): String {
    return (v2Map["components.no-top-up-error-dialog.description"] ?: "Due to changes from the provider, you can’t top up this eSIM anymore — buy a new eSIM to stay connected.")
}

fun Babel2.getOffLabel(): String {
    return (v2Map["global.off"] ?: "Off")
}

fun Babel2.getAccountDeletionStepTwoSubtitle(): String {
    return (v2Map["scenes.account-deletion.step-two-subtitle"] ?: "Before starting your account deletion process, please make sure that you understand:")
}

fun Babel2.getBuySimButton(): String {
    // Same English text as getBuyNewEsimButton in the no-top-up dialog, but from the SIM detail
    // screen's buy-sim-button key.
    return (v2Map["scenes.my-sim-detail.buy-sim-button"] ?: "Buy new eSIM")
}

fun Babel2.getSavedCardsDescription(): String {
    return (v2Map["scenes.renewal-payment-method.saved-cards-description"] ?: "Select a card for your payment — you can manage saved cards from your profile.")
}

fun Babel2.getEarnZenvedexDescription(amount: String): String {
    return (v2Map["scenes.referral.earn-zenvedex-description"] ?: "You get {amount} in Zenvedex when friends make their first purchase.").replace("{amount}", amount)
}

fun Babel2.getSummaryNote(): String {
    // Reads scenes.payment.information.bottom.sheet.subtitle, a dot-separated key. The returned
    // text is this subtitle only, and no order summary data is passed in or inserted.
    return (v2Map["scenes.payment.information.bottom.sheet.subtitle"] ?: "You can review your order summary.")
}
