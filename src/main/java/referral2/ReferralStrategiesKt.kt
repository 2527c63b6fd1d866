/*
 * Builds the referral content Data once from LocaleHolder. It mixes plain localized strings with
 * function references for texts that need runtime values, such as a code, link, name or amount.
 * getReferralStrategy hands out that same lazily built instance on every call.
 */
package referral2

import app.localization.LocaleHolder
import app.localization.formatReferralShareText
import app.localization.getReferralBannerContent
import app.localization.getReferralEmptySubtitle
import app.localization.getRegisterRefereeBanner
import app.localization.getUseZenvedexInsufficientInfo
import app.localization.loyaltyStatusTooltip
import app.localization.REFERRAL_REFEREE_BANNER_WITH_NAME
import app.localization.referralHeaderSubtitle
import app.localization.referralShareSubtitle
import app.localization.referralTutorialSecondSubtitle
import app.localization.referralTutorialSecondTitle
import app.localization.referralTutorialThirdSubtitle
import app.localization.REFERRAL_REFERRER_TUTORIAL_ACTIONS_GET_US3_TITLE
import app.referral3.ReferralContent

/**
 * The JvmName is needed because this property's getter would otherwise get the JVM name
 * getReferralStrategy and clash with the public function below.
 */
@get:JvmName("referralStrategyValue")
private val referralStrategy: ReferralContent.Data by lazy {
    // Evaluated on first access and then cached, so LocaleHolder is queried only once for these
    // values.
    val locale = LocaleHolder
    // Arguments are positional, so their order must match the Data constructor
    // exactly.
    ReferralContent.Data(
        locale.getReferralBannerContent(),
        locale.referralHeaderSubtitle(),
        locale.referralTutorialSecondTitle(),
        locale.REFERRAL_REFERRER_TUTORIAL_ACTIONS_GET_US3_TITLE,
        locale.referralTutorialSecondSubtitle(),
        locale.referralTutorialThirdSubtitle(),
        locale.getReferralEmptySubtitle(),
        locale.getUseZenvedexInsufficientInfo(),
        ::useZenvedexResultMessage,
        ::shareMessage,
        ::referralMessage,
        locale.getRegisterRefereeBanner(),
        ::rewardMessage,
    )
}

/**
 * Returns the one cached instance every time, so ReferralState.strategy and any other caller share
 * the same object.
 */
fun getReferralStrategy(): ReferralContent.Data = referralStrategy

/**
 * Passed as a function reference, so the text is formatted from LocaleHolder when it is called
 * through Data rather than fixed when Data is built.
 */
private fun useZenvedexResultMessage(term: String): String = LocaleHolder.referralShareSubtitle(term)

private fun shareMessage(code: String, link: String): String = LocaleHolder.formatReferralShareText(code, link)

private fun referralMessage(referralName: String): String = LocaleHolder.REFERRAL_REFEREE_BANNER_WITH_NAME(referralName)

private fun rewardMessage(amount: String, next: String): String = LocaleHolder.loyaltyStatusTooltip(amount, next)
