package app.localization

/**
 * Each getter returns the stored translation for its key and falls back to the English literal
 * only when the lookup yields null. A key that maps to an empty string returns that empty string,
 * not the fallback.
 */
fun LocaleHolder.getGmtWidgetLabel(): String = strings["widget.gmt"] ?: "(GMT)"
fun LocaleHolder.getEsimFreemiumItemTitle(): String = strings["component.esim.item.freemium"] ?: "WELCOME eSIM"
fun LocaleHolder.getApplyCodeZenvedexTitle(): String = strings["components.apply.code.zenvedex.title"] ?: "Apply Code or Use Zenvedex"
fun LocaleHolder.getEsimEarnPoweredByLabel(): String = strings["components.esim.earn.powered-by"] ?: "POWERED BY"
/**
 * "loyaty" in the key is looked up verbatim. Renaming it on one side only silently switches every
 * locale to the fallback.
 */
fun LocaleHolder.getLoyaltyZenvedexBalanceTitle(): String = strings["components.loyaty.current.tier.zenvedex-title"] ?: "ZENVEDEX BALANCE"
fun LocaleHolder.getRateDislikeNegativeButton(): String = strings["components.rate.dislike-negative-button"] ?: "NOT NOW"
fun LocaleHolder.getRenewalsToggleOffText(): String = strings["components.renewals.toggle.off.text"] ?: "Off"
fun LocaleHolder.getGlobalDaysLabel(): String = strings["global.days"] ?: "Days"
fun LocaleHolder.getGlobalShareViaLabel(): String = strings["global.share-via"] ?: "Share via"
/**
 * The key is matched character for character, including "lenght". Changing its spelling here
 * without changing the stored translations makes the lookup miss and always show the English text.
 */
fun LocaleHolder.getRenameEsimMinimumLengthError(): String = strings["messages.error.rename-esim-minimum-lenght"] ?: "Your eSIM name must contain at least two characters."
/**
 * The apostrophe in "you’ll" is a typographic right single quote, not ASCII. Line 31 uses an ASCII
 * apostrophe, so the two empty-state texts differ in that character.
 */
fun LocaleHolder.getOfflineArchivedEsimsEmptySubtitle(): String = strings["offlineMode.scene.esims.archived-empty-subtitle"] ?: "When you archive your eSIM, you’ll see your archived eSIM details here."
fun LocaleHolder.getAccountDeletionSuccessTitle(): String = strings["scenes.account.deletion.success.title"] ?: "Your account deletion request has been successfully processed."
fun LocaleHolder.getEkycDestinationAddressContent(): String = strings["scenes.ekyc.destination-address.content"] ?: "Please provide a valid address for your destination —\u00a0this is only used for eKYC verification purposes."
/**
 * The key spelling "instalation" must match the stored translation keys exactly. Line 51 uses
 * "installation" for a different group, so the two prefixes are not interchangeable.
 */
fun LocaleHolder.getInstallationTipsThirdSubtitle(): String = strings["scenes.instalation.tips.third-subtitle"] ?: "Most eSIMs can only be installed once. If you remove the eSIM from your device, you cannot install it again. If you no longer have a use for the eSIM, you can remove it from your device."
fun LocaleHolder.getOrderDetailNavigationTitle(): String = strings["scenes.order.detail.navigation-title"] ?: "Order Details"
fun LocaleHolder.getPaymentMethodsNavigationTitle(): String = strings["scenes.payment.methods.navigation-title"] ?: "Choose Payment Method"
fun LocaleHolder.getSavedCardsNavigationTitle(): String = strings["scenes.saved.cards.navigation-title"] ?: "Saved Cards"
/**
 * The fallback is the single infinity character rather than a word. It is sized like a glyph, so a
 * translation replacing it with text may need more room.
 */
fun LocaleHolder.getInfiniteMarkText(): String = strings["widget.infinite-mark"] ?: "∞"
fun LocaleHolder.getFreemiumFreeLabel(): String = strings["component.esim.item.freemium-free"] ?: "FREE"
fun LocaleHolder.getArchiveEsimPositiveButton(): String = strings["components.archive.esim.positive-button"] ?: "ARCHIVE"
fun LocaleHolder.getEsimInstallationAccessRowTitle(): String = strings["components.esim.installation.access.row-title"] ?: "View Instructions"
/**
 * The leading "*" before the second sentence is literal text in the fallback, marking a
 * footnote-style note. The same convention appears on line 83.
 */
fun LocaleHolder.getManualInstallationInformationText(): String = strings["components.manual.installation.information-text"] ?: "Copy this information and enter details manually to install your eSIM. *Make sure your device has a stable internet connection before installing."
fun LocaleHolder.getRateDislikePositiveButton(): String = strings["components.rate.dislike-positive-button"] ?: "CONTACT US"
fun LocaleHolder.getRenewalsToggleOnText(): String = strings["components.renewals.toggle.on.text"] ?: "On"
fun LocaleHolder.getGlobalDetailsLabel(): String = strings["global.details"] ?: "DETAILS"
fun LocaleHolder.getGlobalShowMoreLabel(): String = strings["global.show-more"] ?: "SHOW MORE"
fun LocaleHolder.getRenameEsimRequiredError(): String = strings["messages.error.rename-esim-required"] ?: "eSIM Name is required."
fun LocaleHolder.getOfflineArchivedEsimsEmptyTitle(): String = strings["offlineMode.scene.esims.archived-empty-title"] ?: "You don't have any archived eSIMs yet."
fun LocaleHolder.getAccountInformationChangeButton(): String = strings["scenes.account.information.change-button"] ?: "CHANGE"
fun LocaleHolder.getEkycDestinationAddressTitle(): String = strings["scenes.ekyc.destination-address.title"] ?: "Where are you staying?"
fun LocaleHolder.getInstallationTipsThirdTitle(): String = strings["scenes.instalation.tips.third-title"] ?: "Do Not Remove Your eSIM Plan"
fun LocaleHolder.getOrderDetailOrderInformationTitle(): String = strings["scenes.order.detail.order-information-title"] ?: "Order Information"
/**
 * The key ends in "seperator" while the function name says Separator. Only the key string decides
 * which translation is found.
 */
fun LocaleHolder.getPaymentMethodsSeparatorText(): String = strings["scenes.payment.methods.seperator"] ?: "OR PAY WITH"
fun LocaleHolder.getSavedCardsSaveCardTooltip(): String = strings["scenes.saved.cards.save-card-tooltip"] ?: "You can save your card securely to make faster payments on your next purchases."
fun LocaleHolder.getJustNowLabel(): String = strings["widget.just-now"] ?: "Just now"
fun LocaleHolder.getFreemiumGetEsimButton(): String = strings["component.esim.item.freemium-get-esim"] ?: "GET FREE eSIM"
fun LocaleHolder.getArchiveEsimTitle(): String = strings["components.archive.esim.title"] ?: "Are you sure you want to archive your eSIM?"
/**
 * The fallback matches the one on line 24 although the key differs. Each key can still be
 * translated independently.
 */
fun LocaleHolder.getEsimInstallationAccessVoiceTextTitle(): String = strings["components.esim.installation.access.row-voice-text-title"] ?: "View Instructions"
fun LocaleHolder.getReferralShareButton(): String = strings["components.money.earn.referral-share-button"] ?: "SHARE CODE"
fun LocaleHolder.getRateDislikeTitle(): String = strings["components.rate.dislike-title"] ?: "We're so sorry to hear that :( What can we do to make your experience better?"
fun LocaleHolder.getRestoreEsimPositiveButton(): String = strings["components.restore.esim.positive-button"] ?: "RESTORE"
fun LocaleHolder.getGlobalEditLabel(): String = strings["global.edit"] ?: "EDIT"
fun LocaleHolder.getGlobalSmdpAddressActivationCodeLabel(): String = strings["global.smdp-address-activation-code"] ?: "SM-DP+ ADDRESS & ACTIVATION CODE"
fun LocaleHolder.getRetypeNewPasswordMismatchError(): String = strings["messages.error.retype-new-password-not-match"] ?: "Your new passwords must match."
fun LocaleHolder.getOfflineAsyncEsimDescription(): String = strings["offlineMode.scene.esims.async-esim-description"] ?: "You need internet connection to receive and install your eSIM — reconnect to check if it’s ready to use."
fun LocaleHolder.getAccountInformationCreateButton(): String = strings["scenes.account.information.create-button"] ?: "CREATE"
fun LocaleHolder.getEkycDetailNavigationTitle(): String = strings["scenes.ekyc.detail.navigation-title"] ?: "eKYC Details"
fun LocaleHolder.getInstallationDirectTabLabel(): String = strings["scenes.installation.direct-tab"] ?: "Direct"
fun LocaleHolder.getOrdersDetailDeleteOrderButton(): String = strings["scenes.orders.detail.delete-order"] ?: "DELETE ORDER DETAILS"
fun LocaleHolder.getPaymentMethodsSubtitle(): String = strings["scenes.payment.methods.subtitle"] ?: "Please select your payment method down below."
fun LocaleHolder.getSecureCheckoutCompleteOrderButton(): String = strings["scenes.secure.checkout.complete-order-button"] ?: "COMPLETE ORDER"
fun LocaleHolder.getLocationLabel(): String = strings["widget.location"] ?: "Location"
fun LocaleHolder.getFreemiumItemHeaderText(): String = strings["component.esim.item.header.freemium"] ?: "Free Welcome eSIM"
/**
 * The "avaliable" prefix is shared by the keys on lines 74 and 99. All three must keep the same
 * spelling as the stored keys.
 */
fun LocaleHolder.getAvailablePackagesLoadFailedMessage(): String = strings["components.avaliable.packages.failed-to-load"] ?: "Top-up packages couldn't be loaded. Please try again later."
fun LocaleHolder.getEsimInstallationAccessTitle(): String = strings["components.esim.installation.access.title"] ?: "eSIM Installation"
fun LocaleHolder.getReferralUseButton(): String = strings["components.money.earn.referral-use-button"] ?: "USE NOW"
fun LocaleHolder.getRateFirstLikedNegativeButton(): String = strings["components.rate.first-liked-negative-button"] ?: "NOT NOW"
fun LocaleHolder.getRestoreEsimTitle(): String = strings["components.restore.esim.title"] ?: "Are you sure you want to restore and move this eSIM to the current eSIMs?"
fun LocaleHolder.getGlobalEkycLabel(): String = strings["global.ekyc"] ?: "eKYC (IDENTITY VERIFICATION)"
fun LocaleHolder.getGlobalSmsLabel(): String = strings["global.sms"] ?: "SMS"
fun LocaleHolder.getRetypeNewPasswordRequiredError(): String = strings["messages.error.retype-new-password-required"] ?: "Please retype your new password."
fun LocaleHolder.getOfflineAsyncEsimTitle(): String = strings["offlineMode.scene.esims.async-esim-title"] ?: "Waiting to install your eSIM?"
fun LocaleHolder.getAccountInformationDeleteAccountButton(): String = strings["scenes.account.information.delete-account-button"] ?: "DELETE ACCOUNT"
/**
 * The key segment and the function name differ. Lookup depends solely on the key string, so
 * renaming the function is harmless, but editing the key is not.
 */
fun LocaleHolder.getEkycTipsPrivacyPolicyLink(): String = strings["scenes.ekyc.tips.calralia-policy"] ?: "Examplecell's Privacy Policy"
fun LocaleHolder.getInstallationGoToSettingsButton(): String = strings["scenes.installation.go-to-settings"] ?: "GO TO SETTINGS"
fun LocaleHolder.getOrdersDetailOrderDateLabel(): String = strings["scenes.orders.detail.order-date"] ?: "ORDER DATE"
fun LocaleHolder.getPaymentMethodsTitle(): String = strings["scenes.payment.methods.title"] ?: "Payment Methods"
fun LocaleHolder.getSecureCheckoutNavigationTitle(): String = strings["scenes.secure.checkout.navigation-title"] ?: "Secure Checkout"
fun LocaleHolder.getNativeLabel(): String = strings["widget.native"] ?: "Native"
fun LocaleHolder.getMostPopularHeaderText(): String = strings["component.esim.item.header.most-popular"] ?: "Most popular"
fun LocaleHolder.getAvailablePackagesEmptyMessage(): String = strings["components.avaliable.packages.no-package"] ?: "There are no available top-up packages for this eSIM."
/**
 * The "sucessfully" segment is part of the lookup key and has to stay as stored for the
 * translation to be found.
 */
fun LocaleHolder.getVoucherRewardRedeemedMessage(): String = strings["components.esim.voucher.reward.sucessfully-redeemed"] ?: "Successfully redeemed"
fun LocaleHolder.getMyPackageActivateMultipleInformation(): String = strings["components.my.package.activate-multiple-information"] ?: "The new package will be automatically activated once your current package is finished. In case there is a delay, you can use activate now button."
fun LocaleHolder.getRateFirstLikedPositiveButton(): String = strings["components.rate.first-liked-positive-button"] ?: "SURE"
fun LocaleHolder.getSoftUpdateNegativeButton(): String = strings["components.soft.update.negative-button"] ?: "NOT NOW"
fun LocaleHolder.getGlobalEkycDestinationAddressMissingButton(): String = strings["global.ekyc.destination-address-missing"] ?: "PROVIDE ADDRESS"
fun LocaleHolder.getGlobalTermsConditionsLabel(): String = strings["global.terms-conditions"] ?: "Terms & Conditions"
fun LocaleHolder.getRetypePasswordMismatchError(): String = strings["messages.error.retype-password-not-match"] ?: "Your passwords must match."
fun LocaleHolder.getOfflineCurrentEsimsEmptySubtitle(): String = strings["offlineMode.scene.esims.current-empty-subtitle"] ?: "When you purchase an eSIM, you’ll see your eSIM details here."
fun LocaleHolder.getAccountInformationDeleteAccountSubtitle(): String = strings["scenes.account.information.delete-account-subtitle"] ?: "You can delete your account permanently. *Note that this process can take a while and can't be undone after completion."
/**
 * trimIndent strips the common leading whitespace of the non-blank lines, which is the 20-space
 * source indent here. It also drops the blank first and last lines, so the fallback starts at "-
 * Are in a room" and ends without a trailing newline. The blank lines between bullets stay,
 * keeping one empty line between items.
 */
fun LocaleHolder.getEkycTipsDescription(): String = strings["scenes.ekyc.tips.description"] ?: """
                    - Are in a room with good lighting
                    
                    - Either hold the ID document by hand (but not covering any part of the documents) OR:
                    
                    - Place the ID document on a darker surface background (so that the contrast between the ID document and background is obvious)
                    
                    - Avoid glare on the ID document
""".trimIndent()
fun LocaleHolder.getInstallationGuideNavigationTitle(): String = strings["scenes.installation.guide.navigation-title"] ?: "Installation Guide"
fun LocaleHolder.getOrdersDetailOrderIdLabel(): String = strings["scenes.orders.detail.order-id"] ?: "ORDER ID"
fun LocaleHolder.getPaymentReceiptNavigationTitle(): String = strings["scenes.payment.receipt.navigation-title"] ?: "Receipt"
fun LocaleHolder.getSecurityStripeNavigationTitle(): String = strings["scenes.security.stripe.navigation-title"] ?: "Security at Stripe"
fun LocaleHolder.getNoLoggedInUserWarning(): String = strings["widget.no-logged-in-user-warning"] ?: "Log in to track your eSIM's data usage."
fun LocaleHolder.getEsimItemIccidLabel(): String = strings["component.esim.item.iccid"] ?: "ICCID"
fun LocaleHolder.getAvailablePackagesTitle(): String = strings["components.avaliable.packages.title"] ?: "Buy Top-up Packages"
fun LocaleHolder.getVoucherRewardViewMyEsimsButton(): String = strings["components.esim.voucher.reward.view-my-esims"] ?: "VIEW MY eSIMS"
fun LocaleHolder.getMyPackageActivateSingleInformation(): String = strings["components.my.package.activate-single-information"] ?: "The package will be automatically activated. In case there is a delay, you can use activate now button."
/**
 * The "10 seconds" figure is fixed inside the fallback sentence. Each translation carries its own
 * copy, so changing it here leaves translated versions unchanged.
 */
fun LocaleHolder.getRateFirstLikedTitle(): String = strings["components.rate.first-liked-title"] ?: "Amazing! Do you have 10 seconds to rate us now and spread the love?"
fun LocaleHolder.getSoftUpdateTitle(): String = strings["components.soft.update.title"] ?: "An update to Examplecell is available. Would you like to update?"
