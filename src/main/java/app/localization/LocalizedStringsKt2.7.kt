package app.localization

// String getters that read a localized value from a LocaleHolder and fall back to a default English text.
val LocaleHolder.packageStatusFinished: String
    get() {
        // `as String?` is a safe-call-free cast: a missing key yields null and falls back to the
        // English text, but a present value that is not a String throws ClassCastException instead
        // of falling back.
        return translations()["components.my.packages.status-finished"] as String? ?: "Finished"
    }

val LocaleHolder.ratePromptPositiveButton: String
    get() {
        // This shares the "components.rate.not-respond" prefix with rateNotRespondTitle below.
        // Each getter reads its own key, and a missing one falls back independently.
        return translations()["components.rate.not-respond-positive-button"] as String? ?: "POSITIVE"
    }

val LocaleHolder.stockRemoveNotificationPositiveButton: String
    get() {
        return translations()["components.stock.remove-notification-positive-button"] as String? ?: "DON'T NOTIFY"
    }

val LocaleHolder.esimOutOfStock: String
    get() {
        return translations()["global.esim-out-of-stock"] as String? ?: "eSIM OUT OF STOCK"
    }

val LocaleHolder.unlimited: String
    get() {
        return translations()["global.unlimited"] as String? ?: "UNLIMITED"
    }

val LocaleHolder.noOrdersSubtitle: String
    get() {
        return translations()["messages.info.no-orders-subtitle"] as String? ?: "When you purchase an eSIM or top-up package, you’ll see your order details here."
    }

val LocaleHolder.archivedEsimsSegment: String
    get() {
        // The key is spelled "segmen" here, while the current eSIMs key uses "segment". Lookups
        // match character for character, so the stored translation key must keep this spelling.
        return translations()["offlineMode.scene.esims.segmen.archivedEsims"] as String? ?: "Archived eSIMs"
    }

val LocaleHolder.zenvedexLoyaltyTitle: String
    get() {
        return translations()["scenes.zenvedex.loyalty.navigation-title"] as String? ?: "Zenvedex & Membership"
    }

val LocaleHolder.ekycTipsTitle: String
    get() {
        return translations()["scenes.ekyc.tips.title"] as String? ?: "eKYC verification tips"
    }

val LocaleHolder.introFourthTitle: String
    get() {
        return translations()["scenes.intro.fourth-title"] as String? ?: "Easy set up and activation in only a few minutes."
    }

val LocaleHolder.orderStatusUnknown: String
    get() {
        return translations()["scenes.orders.detail.order-status-unknown"] as String? ?: "Unknown"
    }

val LocaleHolder.helpCenter: String
    get() {
        return translations()["scenes.profile.help-center"] as String? ?: "Help Center"
    }

val LocaleHolder.singleScreenAmountTitle: String
    get() {
        return translations()["scenes.single.screen.amount-title"] as String? ?: "AMOUNT TO BE PAID"
    }

fun LocaleHolder.apnCopiedMessage(apn: String, country: String): String {
    // The fallback is used only when the key is missing or maps to null. An empty translated
    // string is returned as is, with no English text in its place.
    return (translations()["scenes.apn.list.apn-copied"] as String? ?: "The \"{apn}\" APN for {country} has been successfully copied.")
        .replace("{apn}", apn)
        .replace("{country}", country)
}

fun LocaleHolder.referralEarnSubtitle(amount: String): String {
    // A translation that lacks "{amount}" leaves the text unchanged and drops the argument.
    // Replacement is literal text, not a regex, so the amount may hold "$" or other symbols.
    return (translations()["components.calralia.dialog.referral-earn-subtitle"] as String? ?: "{amount} Off.")
        .replace("{amount}", amount)
}

val LocaleHolder.actionSheetArchive: String
    get() {
        return translations()["components.action.sheet.archive"] as String? ?: "Archive"
    }

val LocaleHolder.checkoutTipSubtitle: String
    get() {
        return translations()["components.choose.payment.method.checkout-tip-subtitle"] as String? ?: "You can save your card securely to make faster payments on your next purchases."
    }

val LocaleHolder.identityDefaultExpiredTooltip: String
    get() {
        return translations()["components.identity.authentication.tooltip.default-expired"] as String? ?: "Your documents have expired. Please re-start your identity verification process by submitting your documents."
    }

val LocaleHolder.packageStatusNotActive: String
    get() {
        return translations()["components.my.packages.status-not-active"] as String? ?: "Not Activated"
    }

val LocaleHolder.rateNotRespondTitle: String
    get() {
        return translations()["components.rate.not-respond-title"] as String? ?: "How is your Globetrek experience so far?"
    }

val LocaleHolder.stockRemoveNotificationTitle: String
    get() {
        return translations()["components.stock.remove-notification-title"] as String? ?: "Are you sure you don't want to be notified when eSIM is back in stock?"
    }

val LocaleHolder.expired: String
    get() {
        // Uppercase fallbacks such as this one are literal text. The casing of a translated value
        // comes from the table, and nothing here changes it.
        return translations()["global.expired"] as String? ?: "EXPIRED"
    }

val LocaleHolder.update: String
    get() {
        return translations()["global.update"] as String? ?: "UPDATE"
    }

val LocaleHolder.noOrdersTitle: String
    get() {
        return translations()["messages.info.no-orders-title"] as String? ?: "You don’t have any orders yet."
    }

val LocaleHolder.currentEsimsSegment: String
    get() {
        // This key uses "segment", unlike the archived eSIMs key, so the two segment keys differ
        // in more than their last part.
        return translations()["offlineMode.scene.esims.segment.currentEsims"] as String? ?: "Current eSIMs"
    }

val LocaleHolder.additionalInformationTitle: String
    get() {
        return translations()["scenes.all.information.navigation-title"] as String? ?: "Additional Information"
    }

val LocaleHolder.forgotPasswordDescription: String
    get() {
        // The key spells "passsword" with three s's, and the translation table must use the same
        // spelling for a localized value to be found.
        return translations()["scenes.forgot.passsword.description"] as String? ?: "You can reset your password by entering your email down below. We'll then send you an email with a link to reset your password."
    }

val LocaleHolder.introSecondTitle: String
    get() {
        return translations()["scenes.intro.second-title"] as String? ?: "Get data packs at affordable rates in 200+ countries and regions."
    }

val LocaleHolder.orderStatusWaiting: String
    get() {
        return translations()["scenes.orders.detail.order-status-waiting"] as String? ?: "Waiting"
    }

val LocaleHolder.identityAuthenticationLabel: String
    get() {
        return translations()["scenes.profile.identity-authentication"] as String? ?: "Identity Verification"
    }

val LocaleHolder.globalEsimsTab: String
    get() {
        return translations()["scenes.store.global-tab"] as String? ?: "Global eSIMs"
    }

fun LocaleHolder.zenvedexInsufficientInfo(amount: String): String {
    // This key has a ".v2" suffix, so only translations stored under that exact key are used. A
    // value under the plain key is ignored and the English fallback is shown.
    return (translations()["scenes.apply.code.zenvedex.use-zenvedex-insufficient-info.v2"] as String? ?: "You don't have enough Zenvedex for this purchase. The minimum amount is {amount}.")
        .replace("{amount}", amount)
}

fun LocaleHolder.zenvedexEarnBannerSubtitle(amount: String): String {
    // For example, amount "10" gives "10 Zenvedex". Any unit must come from the translated text,
    // because none is added to the amount.
    return (translations()["components.zenvedex.earn.banner.subtitle"] as String? ?: "{amount} Zenvedex")
        .replace("{amount}", amount)
}

val LocaleHolder.actionSheetDelete: String
    get() {
        return translations()["components.action.sheet.delete"] as String? ?: "Delete from Account"
    }

val LocaleHolder.checkoutTipSwitch: String
    get() {
        return translations()["components.choose.payment.method.checkout-tip-switch"] as String? ?: "I'd like to save my card securely."
    }

val LocaleHolder.identityDefaultRejectedTooltip: String
    get() {
        return translations()["components.identity.authentication.tooltip.default-rejected"] as String? ?: "Your documents have been rejected, please check the reason for rejection. You must verify your identity to purchase Standard eKYC required eSIMs."
    }

val LocaleHolder.myPackagesTitle: String
    get() {
        return translations()["components.my.packages.title"] as String? ?: "MY PACKAGES"
    }

val LocaleHolder.redeemVoucherSubtitle: String
    get() {
        return translations()["components.redeem.zenvedex-or-esim-voucher-subtitle"] as String? ?: "You can redeem your voucher code to add Zenvedex or an eSIM to your account."
    }

val LocaleHolder.storagePermissionPositiveButton: String
    get() {
        return translations()["components.storage.permission.positive-button"] as String? ?: "GO TO SETTINGS"
    }

val LocaleHolder.expiredAt: String
    get() {
        return translations()["global.expired-at"] as String? ?: "EXPIRED AT"
    }

val LocaleHolder.validity: String
    get() {
        return translations()["global.validity"] as String? ?: "VALIDITY"
    }

val LocaleHolder.noSavedCardsSubtitle: String
    get() {
        return translations()["messages.info.no-saved-cards-subtitle"] as String? ?: "When you add a new card, you’ll see your saved card details here."
    }

val LocaleHolder.myEsimsTitle: String
    get() {
        return translations()["offlineMode.scene.esims.title"] as String? ?: "My eSIMs"
    }

val LocaleHolder.apnListTitle: String
    get() {
        return translations()["scenes.apn.list.navigation-title"] as String? ?: "APN"
    }

val LocaleHolder.freemiumCountriesTitle: String
    get() {
        return translations()["scenes.freemium.countries.screen.navigation-title"] as String? ?: "Valid Destinations"
    }

val LocaleHolder.introStartNowButton: String
    get() {
        return translations()["scenes.intro.start-now-button"] as String? ?: "START NOW"
    }

val LocaleHolder.viewReceipt: String
    get() {
        return translations()["scenes.orders.detail.view-receipt"] as String? ?: "VIEW RECEIPT"
    }

val LocaleHolder.languages: String
    get() {
        return translations()["scenes.profile.languages"] as String? ?: "Languages"
    }

val LocaleHolder.hello: String
    get() {
        return translations()["scenes.store.hello"] as String? ?: "Hello"
    }

fun LocaleHolder.zenvedexSubtitleEnough(amount: String): String {
    // For example, amount "25" gives "You have a total of 25 Zenvedex on your wallet. You can use
    // one of the options."
    return (translations()["scenes.apply.code.zenvedex.use-zenvedex-subtitle-enough"] as String? ?: "You have a total of {amount} Zenvedex on your wallet. You can use one of the options.")
        .replace("{amount}", amount)
}

/**
 * The parameter is spelled operatorname, but the placeholder is "{operatorName}" with a capital N.
 * Translations must use that exact casing, because replace is case-sensitive here.
 */
fun LocaleHolder.apnScreenshotFileName(operatorname: String): String {
    // The result is used as a saved file name, so whatever the operator name holds, including
    // slashes, goes into the name unchanged.
    return (translations()["components.apn.screenshot.saved-file-name"] as String? ?: "{operatorName} - Accessing Data Settings")
        .replace("{operatorName}", operatorname)
}

val LocaleHolder.actionSheetEsimTitle: String
    get() {
        return translations()["components.action.sheet.esim-action-title"] as String? ?: "What would you like to do with your eSIM?"
    }

val LocaleHolder.checkoutTipTitle: String
    get() {
        return translations()["components.choose.payment.method.checkout-tip-title"] as String? ?: "Checkout Tip"
    }

val LocaleHolder.identityDefaultVerifiedTooltip: String
    get() {
        return translations()["components.identity.authentication.tooltip.default-verified"] as String? ?: "You can now purchase Standard eKYC required eSIMs with your verified identity."
    }

val LocaleHolder.loginButton: String
    get() {
        return translations()["components.navigation.right.login-button"] as String? ?: "LOG IN"
    }

val LocaleHolder.redeemVoucherTitle: String
    get() {
        return translations()["components.redeem.zenvedex-or-esim-voucher-title"] as String? ?: "Do you have an Zenvedex or eSIM voucher code?"
    }

val LocaleHolder.storagePermissionTitle: String
    get() {
        // The key ends in "-android", so this permission title is read from a platform-specific
        // entry rather than a shared one.
        return translations()["components.storage.permission.title-android"] as String? ?: "You must turn on app permissions for saving an image."
    }

val LocaleHolder.expiresOn: String
    get() {
        return translations()["global.expires-on"] as String? ?: "EXPIRES ON"
    }

val LocaleHolder.validityCapitalised: String
    get() {
        // This is a separate key from "global.validity", so the capitalised and upper-case forms
        // can be translated independently.
        return translations()["global.validity-capitalised"] as String? ?: "Validity"
    }

val LocaleHolder.noSavedCardsTitle: String
    get() {
        return translations()["messages.info.no-saved-cards-title"] as String? ?: "You don’t have any saved cards yet."
    }

val LocaleHolder.offlineCountryListTitle: String
    get() {
        return translations()["offlineMode.scene.offlineCountryList.title"] as String? ?: "Supported Countries"
    }

val LocaleHolder.zenvedexApplyButton: String
    get() {
        return translations()["scenes.apply.code.zenvedex.apply"] as String? ?: "APPLY"
    }

val LocaleHolder.freemiumInfoFirstSubtitle: String
    get() {
        // Every call reads translations() again, so a change to the held table shows up on the
        // next read with nothing cached here.
        return translations()["scenes.freemium.info.screen.first-subtitle"] as String? ?: "To get you started with Globetrek, your first eSIM is on us — enjoy a free eSIM package for select destinations."
    }

val LocaleHolder.introThirdTitle: String
    get() {
        return translations()["scenes.intro.third-title"] as String? ?: "Just use the eSIM function on your phone to connect instantly."
    }

val LocaleHolder.ordersEsimLabel: String
    get() {
        return translations()["scenes.orders.esim"] as String? ?: "eSIM"
    }

val LocaleHolder.loginRegisterLabel: String
    get() {
        return translations()["scenes.profile.login-register"] as String? ?: "Log in / Sign up"
    }

val LocaleHolder.localEsimsTab: String
    get() {
        return translations()["scenes.store.local-tab"] as String? ?: "Local eSIMs"
    }

fun LocaleHolder.zenvedexExpirationSubtitle(date: String): String {
    // The fallback text ends with a trailing space, and it stays in the returned string because
    // nothing trims it.
    return (translations()["scenes.apply.code.zenvedex.use-zenvedex-subtitle-expiration"] as String? ?: "Your balance will expire on {date} at 00:00 UTC. Complete your purchase to reset your expiration date by one year. ")
        .replace("{date}", date)
}

fun LocaleHolder.codeCapInformation(amount: String): String {
    // The amount is inserted as given, with no formatting or currency added here. Callers pass the
    // text already formatted, for example "$5.00" gives "capped at $5.00."
    return (translations()["components.apply.code.zenvedex.code-cap-information"] as String? ?: "This discount code is capped at {amount}. This is the maximum amount of discount you can get.")
        .replace("{amount}", amount)
}

val LocaleHolder.actionSheetRename: String
    get() {
        return translations()["components.action.sheet.rename"] as String? ?: "Rename"
    }

val LocaleHolder.choosePaymentRowTitle: String
    get() {
        return translations()["components.choose.payment.method.choose-payment-row-title"] as String? ?: "Choose Payment Method"
    }

val LocaleHolder.identityDefaultVerifyingTooltip: String
    get() {
        return translations()["components.identity.authentication.tooltip.default-verifying"] as String? ?: "Your documents are being verified, please wait until the verification process is completed. You can purchase Standard eKYC required eSIMs once your documents are verified."
    }

val LocaleHolder.networkTooltipContent: String
    get() {
        return translations()["components.network.tooltip.content"] as String? ?: "The speed may vary depending on the location."
    }

val LocaleHolder.redeemVoucherButton: String
    get() {
        return translations()["components.redeem.zenvedex.voucher.redeem-button"] as String? ?: "REDEEM VOUCHER"
    }

val LocaleHolder.chatAppTitle: String
    get() {
        return translations()["components.support.popup.row.chat-app-title"] as String? ?: "Chat in the Globetrek app"
    }

val LocaleHolder.expiresOnLowercase: String
    get() {
        // This is a separate key from "global.expires-on". Despite "lowercase" in the key, the
        // fallback is title case, and nothing here changes the case.
        return translations()["global.expires-on-lowercase"] as String? ?: "Expires On"
    }

val LocaleHolder.viewOrders: String
    get() {
        return translations()["global.view-orders"] as String? ?: "VIEW ORDERS"
    }

val LocaleHolder.qrShareWaitMessage: String
    get() {
        return translations()["messages.info.qr-share-wait"] as String? ?: "Please wait while we are preparing a shareable card for you."
    }

val LocaleHolder.searchCountryPlaceholder: String
    get() {
        return translations()["placeholders.search.bar.country"] as String? ?: "Country Name"
    }

val LocaleHolder.applyCodeSubtitle: String
    get() {
        return translations()["scenes.apply.code.zenvedex.apply-code-subtitle"] as String? ?: "Please enter your discount or referral code to apply."
    }

val LocaleHolder.freemiumInfoFirstTitle: String
    get() {
        return translations()["scenes.freemium.info.screen.first-title"] as String? ?: "How to get your free eSIM"
    }

val LocaleHolder.moreInfoTitle: String
    get() {
        return translations()["scenes.more.info.navigation-title"] as String? ?: "More Info"
    }

val LocaleHolder.freemiumTitle: String
    get() {
        return translations()["scenes.orders.freemium-title"] as String? ?: "Free"
    }

val LocaleHolder.logout: String
    get() {
        return translations()["scenes.profile.logout"] as String? ?: "Logout"
    }

val LocaleHolder.popularCountriesTitle: String
    get() {
        return translations()["scenes.store.popular-title"] as String? ?: "Popular Countries"
    }
