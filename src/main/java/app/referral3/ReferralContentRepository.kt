/*
 * Builds the referral screen's localized text from general settings each time load is called. A
 * Right settings result supplies referralAmount and zenvedexMin. Those values are formatted into
 * the amount-bearing strings and captured by the share, socialShare and register lambdas. A Left
 * result falls back to LocaleHolder strings that take no amount, plus one constant. The Left value
 * is not passed on to callers. Nothing is cached, so every load repeats the settings call.
 */
package app.referral3

import arrow.core.Either
import app.localization.LocaleHolder
import app.localization.getReferralBannerContent
import app.localization.getReferralEarnAmountSubtitle
import app.localization.getReferralEmptySubtitle
import app.localization.getReferralGetAmountTitle
import app.localization.getRegisterRefereeBanner
import app.localization.formatReferralSecondSubtitleV2
import app.localization.formatReferralSecondTitleV2
import app.localization.formatReferralShareText
import app.localization.formatReferralShareTextV2
import app.localization.nextLevelSpendTooltip
import app.localization.referralBannerContentText
import app.localization.referralEmptySubtitle
import app.localization.referralHeaderSubtitle
import app.localization.referralHeaderSubtitleV2
import app.localization.referralShareSubtitle
import app.localization.referralShareSubtitleV2
import app.localization.referralTutorialSecondSubtitle
import app.localization.referralTutorialSecondTitle
import app.localization.referralTutorialThirdSubtitle
import app.localization.REFERRAL_REFERRER_TUTORIAL_ACTIONS_GET_US3_TITLE
import app.localization.refereeBannerText
import app.localization.REFERRAL_REFEREE_BANNER_WITH_NAME
import app.localization.REFERRAL_ONBOARDING_REFEREE_BANNER_WITH_NAME_V2
import settings.GeneralSettingsUseCase
import app.localization.getUseZenvedexInsufficientInfo
import app.localization.zenvedexInsufficientInfo

/**
 * Holds no state besides the injected use case, so one instance can serve repeated loads.
 */
class ReferralContentRepository(
    private val getGeneralSettingsUseCase: GeneralSettingsUseCase
) : BannerInfoUseCase {

    /**
     * Declared to return the ReferralContent interface, but both branches build
     * ReferralContent.Data, so a caller always receives a Data instance.
     */
    override suspend fun load(): ReferralContent {
        // Settings are fetched with true on every load; a Right supplies referralAmount and
        // zenvedexMin, which are baked into every string and captured by each lambda.
        return when (val result = getGeneralSettingsUseCase(true)) {
            is Either.Right -> {
                // Brings the settings object into scope so that referralAmount and zenvedexMin
                // resolve without qualification.
                with(result.value) {
                    // The nested receiver lets the localization extension functions be called
                    // without a LocaleHolder prefix; minAmount still names LocaleHolder
                    // explicitly.
                    with(LocaleHolder) {
                        // header and share each pass referralAmount into two amount arguments, and
                        // share adds the caller's term after them; loyalty forwards its two
                        // arguments unchanged and is identical in both branches.
                        ReferralContent.Data(
                            banner = referralBannerContentText(referralAmount),
                            header = referralHeaderSubtitleV2(referralAmount, referralAmount),
                            tutorialSecondTitle = formatReferralSecondTitleV2(referralAmount),
                            tutorialThirdTitle = getReferralGetAmountTitle(referralAmount),
                            tutorialSecondSubtitle = formatReferralSecondSubtitleV2(referralAmount),
                            tutorialThirdSubtitle = getReferralEarnAmountSubtitle(referralAmount),
                            emptySubtitle = referralEmptySubtitle(referralAmount),
                            minAmount = LocaleHolder.zenvedexInsufficientInfo(zenvedexMin),
                            share = { term -> referralShareSubtitleV2(referralAmount, referralAmount, term) },
                            socialShare = { code, link -> formatReferralShareTextV2(referralAmount, code, link) },
                            register = { referralName: String -> REFERRAL_ONBOARDING_REFEREE_BANNER_WITH_NAME_V2(referralName, referralAmount) },
                            referee = refereeBannerText(referralAmount),
                            loyalty = { amount, next -> nextLevelSpendTooltip(amount, next) }
                        )
                    }
                }
            }
            is Either.Left -> {
                // The Left value is brought into scope, but the strings below are built from
                // LocaleHolder without any amount argument.
                with(result.value) {
                    with(LocaleHolder) {
                        // Has the same fields as the Right branch, but tutorialThirdTitle is a
                        // constant rather than a call, and share, socialShare and register take
                        // only the caller's arguments, so no amount is captured.
                        ReferralContent.Data(
                            banner = getReferralBannerContent(),
                            header = referralHeaderSubtitle(),
                            tutorialSecondTitle = referralTutorialSecondTitle(),
                            tutorialThirdTitle = REFERRAL_REFERRER_TUTORIAL_ACTIONS_GET_US3_TITLE,
                            tutorialSecondSubtitle = referralTutorialSecondSubtitle(),
                            tutorialThirdSubtitle = referralTutorialThirdSubtitle(),
                            emptySubtitle = getReferralEmptySubtitle(),
                            minAmount = LocaleHolder.getUseZenvedexInsufficientInfo(),
                            share = { term: String -> referralShareSubtitle(term) },
                            socialShare = { code, link -> formatReferralShareText(code, link)  },
                            register = { referralName: String -> REFERRAL_REFEREE_BANNER_WITH_NAME(referralName)  },
                            referee = getRegisterRefereeBanner(),
                            loyalty = { amount, next -> nextLevelSpendTooltip(amount, next) }
                        )
                    }
                }
            }
        }
    }

}
