package referral2

import app.localization.LocaleHolder
import app.localization.formatReferralShareText
import app.localization.getReferralBannerContent
import app.localization.getReferralEmptySubtitle
import app.localization.getRegisterRefereeBanner
import app.localization.getUseZenvedexInsufficientInfo
import app.localization.loyaltyStatusTooltip
import app.localization.refereeBannerWithName
import app.localization.referralHeaderSubtitle
import app.localization.referralShareSubtitle
import app.localization.referralTutorialSecondSubtitle
import app.localization.referralTutorialSecondTitle
import app.localization.referralTutorialThirdSubtitle
import app.localization.referralTutorialThirdTitle
import app.referral3.ReferralContent

/**
 * Built once on first access and reused, so each text here reads the locale at that time; the
 * function references instead read LocaleHolder on every call.
 */
private val referralStrategy: ReferralContent.ReferralContentData by lazy {
    val locale = LocaleHolder
    // Arguments are positional, so their order must match the ReferralContentData constructor
    // exactly.
    ReferralContent.ReferralContentData(
        getReferralBannerContent(locale),
        referralHeaderSubtitle(locale),
        referralTutorialSecondTitle(locale),
        referralTutorialThirdTitle(locale),
        referralTutorialSecondSubtitle(locale),
        referralTutorialThirdSubtitle(locale),
        getReferralEmptySubtitle(locale),
        getUseZenvedexInsufficientInfo(locale),
        ::useZenvedexResultMessage,
        ::shareMessage,
        ::referralMessage,
        getRegisterRefereeBanner(locale),
        ::rewardMessage,
    )
}

/**
 * Every call returns the same cached instance.
 */
fun getReferralStrategy(): ReferralContent.ReferralContentData = referralStrategy

private fun useZenvedexResultMessage(term: String): String = referralShareSubtitle(LocaleHolder, term)

private fun shareMessage(code: String, link: String): String = formatReferralShareText(LocaleHolder, code, link)

private fun referralMessage(referralName: String): String = refereeBannerWithName(LocaleHolder, referralName)

private fun rewardMessage(amount: String, next: String): String = loyaltyStatusTooltip(LocaleHolder, amount, next)
