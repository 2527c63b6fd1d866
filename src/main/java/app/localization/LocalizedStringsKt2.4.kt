package app.localization

// Each function reads a key from the locale map of the receiver and falls back to its English text
// when the key is missing.

val LocaleHolder.STORE_CARDS_LEARN_MORE_URL: String
    get() = strings()["url.store.cards.learn-more"] ?: "https://stripe.com/docs/security/stripe"

/**
 * The name is inserted with a literal replace, so every "{name}" in the translation is filled. If
 * a translation leaves the placeholder out, the name is dropped without any error.
 */
fun LocaleHolder.REFERRAL_REFEREE_BANNER_WITH_NAME(name: String): String {
    // The backslash before the dollar sign keeps it as a literal "$" character instead of a Kotlin
    // string template.
    val raw = strings()["components.register.referee-banner-with-name"] ?: "{name} says, \"Enjoy US\$3 off your first eSIM purchase!\""
    // Braces in the name are not treated specially. They are copied into the result as they are.
    return raw.replace("{name}", name)
}

val LocaleHolder.ZENVEDEX_USED_ZENVEDEX_UPPERCASE_LABEL: String
    get() = strings()["components.apply.code.zenvedex.zenvedex"] ?: "USED ZENVEDEX"

val LocaleHolder.EKYC_NOT_VERIFIED_EXTENDED_WARNING_MESSAGE: String
    get() = strings()["components.ekyc.warning.not-verified"] ?: "You must verify your identity to purchase this eSIM. Please start your identity verification process by submitting your documents."

val LocaleHolder.LOYALTY_PROMOTED_TITLE_2: String
    get() = strings()["components.loyalty.status.promotion.banner.promoted-title"] ?: "Congratulations! You are promoted to"

/**
 * The two paragraphs are split by an embedded "\n\n". Views that show this text need to keep line
 * breaks to display the split.
 */
val LocaleHolder.UAE_AUTO_RESTRICTION_POPUP_DESCRIPTION: String
    get() = strings()["components.popup.uae-restriction-description"] ?: "We are currently unable to sell eSIMs to users located in the United Arab Emirates (UAE). However, you can still install and top up an eSIM purchased outside the UAE.\n\nIf you are outside the UAE, you can continue using our services as usual. We apologize for any inconvenience this may cause."

val LocaleHolder.RENEWALS_INCOMPATIBLE_DIALOG_TITLE: String
    get() = strings()["components.renewals.incompatible-dialog.title"] ?: "Please update your payment method."

/**
 * This key differs from "global.data-capitalised". Both names lead to separate entries, and one
 * does not fall back to the other.
 */
val LocaleHolder.GLOBAL_DATA_UPPERCASE_LABEL: String
    get() = strings()["global.data"] ?: "DATA"

val LocaleHolder.GLOBAL_SAVE_CHANGES: String
    get() = strings()["global.save-changes"] ?: "SAVE CHANGES"

/**
 * The 128 in this text is for display only. Nothing here checks a password's length, so the
 * message and the real check can drift apart.
 */
val LocaleHolder.LOCALIZABLE_PASSWORD_MAXIMUM_LENGTH_ERROR_MESSAGE: String
    get() = strings()["messages.error.password-maximum-length"] ?: "Maximum length of a password can be 128 characters"

val LocaleHolder.OFFLINE_MODE_AFTER_LAUNCH_CONTINUE_BUTTON_UPPERCASE: String
    get() = strings()["offlineMode.scene.afterLaunch.continue-button"] ?: "CONTINUE"

val LocaleHolder.ACCOUNT_DELETE_REASON_STEP_TWO_SUBTITLE: String
    get() = strings()["scenes.account.deletion.step.two.subtitle"] ?: "Before starting your account deletion process, please make sure that you understand:"

val LocaleHolder.DEVICE_COMPATIBILITY_AGREE_BUTTON_UPPERCASED: String
    get() = strings()["scenes.device.compatibility.agree-button"] ?: "PURCHASE ANYWAY"

/**
 * Lookups use the key exactly as written, spelling included. Changing the key text breaks the
 * match with the stored translations, and the code quietly falls back to English.
 */
val LocaleHolder.INSTALLATION_TIPS_FIRST_TITLE_UPPERCASED: String
    get() = strings()["scenes.instalation.tips.first-title"] ?: "Maintain Access to a Stable Internet Connection"

val LocaleHolder.SAVED_CARDS_NEW_CARD_ADD_BUTTON_UPPERCASED: String
    get() = strings()["scenes.new.card.add-button"] ?: "ADD"

val LocaleHolder.ORDER_PAYMENT_METHOD_TITLE_BUSINESS: String
    get() = strings()["scenes.payment.method.business"] ?: "Business"

val LocaleHolder.REFERRAL_REFERRER_TUTORIAL_ACTIONS_GET_US3_TITLE: String
    get() = strings()["scenes.referral.tutorial.third-title"] ?: "Get US\$3"

val LocaleHolder.FIRST_STEP_ONBOARDING_INSTRUCTION_TITLE: String
    get() = strings()["widget.choose-esim"] ?: "1. Choose an eSIM"

/**
 * The result depends on the order of substitution: "{name}" is filled first, then "{amount}".
 */
fun LocaleHolder.REFERRAL_ONBOARDING_REFEREE_BANNER_WITH_NAME_V2(name: String, amount: String): String {
    // The amount is passed in as text that is already formatted, so the currency and its
    // formatting come from the caller, not from the translation.
    val raw = strings()["components.register.referee-banner-with-name.v2"] ?: "{name} says, \"Enjoy {amount} off your first eSIM purchase!\""
    // Because the name is filled first, a name that itself contains "{amount}" has that text
    // replaced by the amount. A name that contains "{name}" is left alone, since that replace has
    // already run.
    return raw.replace("{name}", name).replace("{amount}", amount)
}

val LocaleHolder.ZENVEDEX_CODE_APPLY_BUTTON_TITLE: String
    get() = strings()["components.apply.code.zenvedex.apply-button-title"] ?: "Apply Code / Use Zenvedex"

val LocaleHolder.EKYC_PENDING_EXTENDED_WARNING_MESSAGE: String
    get() = strings()["components.ekyc.warning.pending"] ?: "Your documents are being verified, please wait until the verification process is completed. You can purchase this eSIM once your documents are verified."

val LocaleHolder.LOYALTY_CURRENT_LEVEL_TITLE: String
    get() = strings()["components.loyalty.user.status.current-level-title"] ?: "Current Level"

val LocaleHolder.UAE_AUTO_RESTRICTION_POPUP_TITLE: String
    get() = strings()["components.popup.uae-restriction-title"] ?: "Dear UAE customers"

val LocaleHolder.RENEWALS_INCOMPATIBLE_DIALOG_ALT_METHOD_DESCRIPTION: String
    get() = strings()["components.renewals.incompatible-dialog-with-alt-method.description"] ?: "Please add a valid payment method for renewals"

val LocaleHolder.GLOBAL_DATA_CAPITALIZED_LABEL_2: String
    get() = strings()["global.data-capitalised"] ?: "Data"

val LocaleHolder.GLOBAL_SEARCH_TOOLBAR_TITLE: String
    get() = strings()["global.search"] ?: "Search"

/**
 * The minimum of 8 appears only in the message text. Key lookups are exact, so the "-ext" suffix
 * has to match the stored key.
 */
val LocaleHolder.LOCALIZABLE_PASSWORD_MINIMUM_LENGTH_ERROR_MESSAGE: String
    get() = strings()["messages.error.password-minimum-length-ext"] ?: "Your password must contain at least 8 characters."

val LocaleHolder.OFFLINE_MODE_AFTER_LAUNCH_ERROR_DESCRIPTION_LABEL: String
    get() = strings()["offlineMode.scene.afterLaunch.error-description-label"] ?: "You can still use the app, but with limited functionality for purchased and installed eSIMs."

val LocaleHolder.ACCOUNT_DELETE_REASON_STEP_TWO_TITLE: String
    get() = strings()["scenes.account.deletion.step.two.title"] ?: "Step 2/2 - Delete Your Account"

val LocaleHolder.DEVICE_COMPATIBILITY_NAVIGATION_TITLE: String
    get() = strings()["scenes.device.compatibility.navigation-title"] ?: "Device Compatibility"

val LocaleHolder.INSTALLATION_TIPS_FOURTH_SUBTITLE: String
    get() = strings()["scenes.instalation.tips.fourth-subtitle"] ?: "Make sure you complete all the steps carefully to guarantee your eSIM works successfully."

val LocaleHolder.SAVED_CARDS_NEW_CARD_ADD_NAVIGATION_TITLE: String
    get() = strings()["scenes.new.card.navigation-title-add"] ?: "Add New Card"

val LocaleHolder.ORDER_PAYMENT_METHOD_TITLE_BUSINESS_UPPERCASED: String
    get() = strings()["scenes.payment.method.business-uppercase"] ?: "BUSINESS"

val LocaleHolder.RESET_PASSWORD_BUTTON_TITLE: String
    get() = strings()["scenes.reset.password.cta-button"] ?: "RESET PASSWORD"

val LocaleHolder.SECOND_STEP_ONBOARDING_INSTRUCTION_TITLE: String
    get() = strings()["widget.choose-esim-style"] ?: "2. Choose an eSIM style"

/**
 * The caller passes in the terms and policy texts, usually as link labels. This function returns
 * only the joined sentence, and no span or link data comes with it.
 */
fun LocaleHolder.REGISTER_TERMS_AND_CONDITIONS_AGREEMENT(terms: String, policy: String): String {
    val raw = strings()["components.register.terms-and-conditions-agreement"] ?: "By signing up for a Globetrek account, I agree to the {terms}. Learn more about how we use and protect your data in our {policy}."
    // Terms are substituted before the policy, so a terms text that contains "{policy}" gets the
    // policy text put inside it. Each placeholder that is missing from a translation just leaves
    // its argument unused.
    return raw.replace("{terms}", terms).replace("{policy}", policy)
}

val LocaleHolder.ZENVEDEX_DISCOUNT_CODE_UPPERCASE_LABEL_2: String
    get() = strings()["components.apply.code.zenvedex.discount-code"] ?: "DISCOUNT CODE"

val LocaleHolder.EKYC_REJECTED_EXTENDED_WARNING_MESSAGE_2: String
    get() = strings()["components.ekyc.warning.rejected"] ?: "Your documents have been rejected, please check the reason for rejection. You must verify your identity to purchase this eSIM."

val LocaleHolder.LOYALTY_NEXT_LEVEL_TITLE: String
    get() = strings()["components.loyalty.user.status.next-level-title"] ?: "Next Level"

val LocaleHolder.PROMO_PRICE_TITLE_2: String
    get() = strings()["components.promo.prices.sale-price-title"] ?: "Globetrek Sale Price"

val LocaleHolder.RENEWALS_SUBTITLE: String
    get() = strings()["components.renewals.sub-title"] ?: "Turn on renewals to stay connected"

val LocaleHolder.GLOBAL_DATA_ROAMING_UPPERCASE_LABEL_2: String
    get() = strings()["global.data-roaming"] ?: "DATA ROAMING"

val LocaleHolder.GLOBAL_SEE_INSTALLATION_GUIDE_BUTTON_UPPERCASE_2: String
    get() = strings()["global.see-installation-guide-button"] ?: "SHOW INSTALLATION GUIDE"

val LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_ERROR_MESSAGE: String
    get() = strings()["messages.error.password-required"] ?: "Password is required."

val LocaleHolder.OFFLINE_MODE_AFTER_LAUNCH_SCREEN_TITLE_2: String
    get() = strings()["offlineMode.scene.afterLaunch.screen-title"] ?: "Offline Mode"

val LocaleHolder.ACCOUNT_DELETE_SUCCESS_BUTTON_TITLE: String
    get() = strings()["scenes.account.deletion.success.button"] ?: "OK, GOT IT"

val LocaleHolder.DEVICE_COMPATIBILITY_SUBTITLE: String
    get() = strings()["scenes.device.compatibility.subtitle"] ?: "You can’t install an eSIM on your device but still purchase if you want."

val LocaleHolder.INSTALLATION_TIPS_FOURTH_TITLE: String
    get() = strings()["scenes.instalation.tips.fourth-title"] ?: "Complete All Steps Carefully"

val LocaleHolder.SAVED_CARDS_EDIT_CARD_NAVIGATION_TITLE: String
    get() = strings()["scenes.new.card.navigation-title-edit"] ?: "Edit Saved Card"

val LocaleHolder.ORDER_PAYMENT_METHOD_TITLE_PERSONAL: String
    get() = strings()["scenes.payment.method.personal"] ?: "Personal"

val LocaleHolder.RESET_PASSWORD_DESCRIPTION: String
    get() = strings()["scenes.reset.password.description"] ?: "Please enter your new password down below and retype it to reset your current password."

val LocaleHolder.WIDGET_COUNTRY_TITLE: String
    get() = strings()["widget.countries"] ?: "Countries"

val LocaleHolder.COMPONENT_ESIM_ITEM_BUTTON_TITLE_VERIFY_2: String
    get() = strings()["component.esim.item.button.verify"] ?: "VERIFY YOUR IDENTITY"

val LocaleHolder.ZENVEDEX_REFERRAL_CODE_UPPERCASE_LABEL_2: String
    get() = strings()["components.apply.code.zenvedex.referral-code"] ?: "REFERRAL CODE"

val LocaleHolder.ENTER_BIRTHDAY_SUBTITLE_2: String
    get() = strings()["components.enter.birthday.subtitle"] ?: "Please enter your birthdate to install this eSIM and access data."

val LocaleHolder.LOYALTY_REMAINING_PURCHASE_LABEL: String
    get() = strings()["components.loyalty.user.status.remaining-purchase"] ?: "REMAINING PURCHASE"

/**
 * The asterisk note is part of the same string, so translations carry it as one unit.
 */
val LocaleHolder.GENERIC_QR_INSTALLATION_INFORMATION_TEXT_2: String
    get() = strings()["components.qr.installation.information-text"] ?: "Scan the QR code by printing out or displaying the code on another device to install your eSIM. *Make sure your device has a stable internet connection before installing."

val LocaleHolder.RENEWALS_SUBSCRIPTION_ON_SUBTITLE: String
    get() = strings()["components.renewals.subscription.on.sub-title"] ?: "You’ll now stay connected with renewals"

val LocaleHolder.GLOBAL_DATA_UNLIMITED_LABEL: String
    get() = strings()["global.data-unlimited"] ?: "Unlimited"

/**
 * The whole share message, address included, is a single translatable string. Locales can change
 * or drop the address, because nothing here adds it separately.
 */
val LocaleHolder.SHARE_ANDROID_MESSAGE: String
    get() = strings()["global.share-android-message"] ?: "Globetrek: eSIM Store https://www.globetrek.example Globetrek offers you travel data packs at truly local rates to over 200+ countries globally. Purchase a data pack before you even leave for your trip, and never worry about staying connected while on your adventures."

/**
 * The escaped dollar sign and quote give a literal "$" and a literal '"' inside the list of
 * allowed characters. The 8 here should match the other minimum-length message, but only as text.
 */
val LocaleHolder.LOCALIZABLE_PASSWORD_REQUIRED_EXT_ERROR_MESSAGE: String
    get() = strings()["messages.error.password-required-ext"] ?: "Password should have at least 8 characters, including letters, numbers and following special characters, such as (!@#\$%^&*()-_+=[]{}|;:'\",.<>?)."

val LocaleHolder.OFFLINE_MODE_AFTER_LAUNCH_OFFLINE_LABEL: String
    get() = strings()["offlineMode.scene.afterLaunch.you-are-offline-label"] ?: "You're currently offline!"

/**
 * The 7-day window is fixed in the English fallback. A translation can state a different number,
 * and this code does not check it.
 */
val LocaleHolder.ACCOUNT_DELETE_SUCCESS_DESCRIPTION: String
    get() = strings()["scenes.account.deletion.success.description"] ?: "When your account has been deleted, you will get a final email from us. *Note that logging back into your account within the next 7 days will cancel the account deletion process."

val LocaleHolder.DEVICE_COMPATIBILITY_SUPPORTED_DEVICES_BUTTON_UPPERCASE: String
    get() = strings()["scenes.device.compatibility.supported-devices"] ?: "SHOW SUPPORTED DEVICES"

val LocaleHolder.INSTALLATION_TIPS_SECOND_SUBTITLE: String
    get() = strings()["scenes.instalation.tips.second-subtitle"] ?: "Once you start installing your eSIM, do not interrupt the installation. You may run into an installation error and your eSIM may not be retrievable."

val LocaleHolder.ORDER_COMPLETED_NAVIGATION_TITLE: String
    get() = strings()["scenes.order.completed.navigation-title"] ?: "Order Completed"

val LocaleHolder.ORDER_PAYMENT_METHOD_TITLE_PERSONAL_UPPERCASED: String
    get() = strings()["scenes.payment.method.personal-uppercase"] ?: "PERSONAL"

val LocaleHolder.RESET_PASSWORD_NAVIGATION_TITLE: String
    get() = strings()["scenes.reset.password.navigation-title"] ?: "Reset Password"

val LocaleHolder.WIDGET_ESIM_NAME_FIELD_TITLE: String
    get() = strings()["widget.esim-name"] ?: "eSIM name"

val LocaleHolder.COMPONENT_ESIM_ITEM_BUTTON_TITLE_VERIFY_PENDING: String
    get() = strings()["component.esim.item.button.verify-pending"] ?: "PENDING VERIFICATION..."

val LocaleHolder.ZENVEDEX_SUBTITLE_2: String
    get() = strings()["components.apply.code.zenvedex.subtitle"] ?: "You can apply your discount / referral code or use Zenvedex with your purchase."

val LocaleHolder.ENTER_BIRTHDAY_TITLE: String
    get() = strings()["components.enter.birthday.title"] ?: "Enter Your Birthdate"

val LocaleHolder.LOYALTY_SECTION_TITLE: String
    get() = strings()["components.loyalty.user.status.section-title"] ?: "MEMBERSHIP STATUS"

val LocaleHolder.QR_INSTALLATION_SHARE_BUTTON_UPPERCASE_2: String
    get() = strings()["components.qr.installation.share-button"] ?: "SHARE QR CODE"

val LocaleHolder.RENEWALS_TITLE_UPPERCASE: String
    get() = strings()["components.renewals.title"] ?: "RENEWALS"

/**
 * The fallback is "Day" in mixed case, even though the name suggests uppercase. Callers that need
 * capitals have to convert the text themselves.
 */
val LocaleHolder.GLOBAL_DAY_UPPERCASE_LABEL: String
    get() = strings()["global.day"] ?: "Day"

val LocaleHolder.GLOBAL_SHARE_USING: String
    get() = strings()["global.share-using"] ?: "Share Using"

val LocaleHolder.ORDER_PAYMENT_METHOD_NOT_SELECTED_ERROR_MESSAGE: String
    get() = strings()["messages.error.payment-method-not-selected"] ?: "Please choose a payment method to complete your order."

val LocaleHolder.OFFLINE_MODE_ESIMS_ACCESS_DATA_BUTTON_TITLE: String
    get() = strings()["offlineMode.scene.esims.access-data-steps-button"] ?: "VIEW INSTRUCTIONS"

val LocaleHolder.ACCOUNT_DELETE_SUCCESS_NAVIGATION_TITLE: String
    get() = strings()["scenes.account.deletion.success.navigation-title"] ?: "Delete Account"

val LocaleHolder.DEVICE_COMPATIBILITY_TITLE: String
    get() = strings()["scenes.device.compatibility.title"] ?: "Your device doesn’t support eSIM."

/**
 * The property name says uppercase, but the fallback is in title case. Any upper-casing has to
 * happen wherever this text is shown.
 */
val LocaleHolder.INSTALLATION_TIPS_SECOND_TITLE_UPPERCASED: String
    get() = strings()["scenes.instalation.tips.second-title"] ?: "Do Not Interrupt the eSIM Installation Process"

val LocaleHolder.ORDER_COMPLETED_VIEW_ESIM_DETAILS: String
    get() = strings()["scenes.order.completed.view-esim-details"] ?: "VIEW eSIM DETAILS"

/**
 * The list of card brands is display text only. It is not tied to which payment methods are
 * actually accepted.
 */
val LocaleHolder.ORDER_PAYMENT_METHOD_CREDIT_CARD_SUBTITLE: String
    get() = strings()["scenes.payment.methods.credit-card-subtitle"] ?: "Visa, Mastercard, AMEX, CUP, JCB"

val LocaleHolder.SAVED_CARDS_ADD_NEW_CARD_BUTTON_TITLE: String
    get() = strings()["scenes.saved.cards.add-new-card-button"] ?: "ADD NEW CARD"
