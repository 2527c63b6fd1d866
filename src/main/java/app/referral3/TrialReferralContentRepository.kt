/*
 * Builds the trial variant of the referral text bundle, a TrialReferralContentData, from general
 * settings on each load. A Right settings result provides referralAmount and zenvedexMin to the
 * string builders. A Left result substitutes one fixed amount literal everywhere. Most strings
 * come from Babel2.INSTANCE as the implicit receiver, and a few are taken explicitly from
 * LocaleHolder. Lambdas defer the share text, social text, registration banner and loyalty tooltip
 * until the caller supplies terms, codes, links, names or amounts.
 */
package app.referral3

import arrow.core.Either
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getZenvedexInsufficientInfo
import app.localization.getReferFriendsDescription
import app.localization.getReferralGiveDiscountDescription
import app.localization.getReferralHeaderSubtitle
import app.localization.getReferralShareSubtitle
import app.localization.getReferralShareText
import app.localization.getRefereeBanner
import app.localization.getRefereeBannerWithName
import app.localization.formatReferralShareTextV2
import app.localization.nextLevelSpendTooltip
import app.localization.referralEmptySubtitle
import app.localization.refereeBannerText
import referral.TrialReferralContent.TrialReferralContentData
import settings.GeneralSettingsUseCase
import app.localization.getEarnZenvedexDescription

/**
 * Holds no state besides the use case, so each load issues a fresh settings request.
 */
class TrialReferralContentRepository(
    private val getGeneralSettingsUseCase: GeneralSettingsUseCase
) : GetOrderUseCase {

    /**
     * Always yields a populated data object, because a settings failure is turned into fallback
     * text rather than returned.
     */
    override suspend fun load(): TrialReferralContentData {
        return when (val result = getGeneralSettingsUseCase(true)) {
            is Either.Right -> {
                // Right supplies referralAmount and zenvedexMin; share, socialShare and register
                // capture referralAmount for later calls.
                with(result.value) {
                    // Babel2.INSTANCE is the receiver for the unqualified calls, while
                    // emptySubtitle, socialShare, referee and loyalty are qualified with
                    // LocaleHolder and so use its functions.
                    with(Babel2.INSTANCE) {
                        // tutorialSecondTitle takes no amount and is the same in both branches;
                        // header and share each receive referralAmount twice.
                        TrialReferralContentData(
                            header = getReferralHeaderSubtitle(referralAmount, referralAmount),
                            tutorialSecondTitle = getReferFriendsDescription(),
                            tutorialThirdTitle = getReferralGiveDiscountDescription(referralAmount),
                            tutorialSecondSubtitle = Babel2.INSTANCE.getEarnZenvedexDescription(referralAmount),
                            emptySubtitle = LocaleHolder.referralEmptySubtitle(referralAmount),
                            minAmount = getZenvedexInsufficientInfo(zenvedexMin),
                            share = { term -> getReferralShareSubtitle(referralAmount, referralAmount, term) },
                            socialShare = { code, link -> LocaleHolder.formatReferralShareTextV2(referralAmount, code, link) },
                            register = { referralName: String -> getRefereeBannerWithName(referralName, referralAmount) },
                            referee = LocaleHolder.refereeBannerText(referralAmount),
                            loyalty = { amount, next -> LocaleHolder.nextLevelSpendTooltip(amount, next) }
                        )
                    }
                }
            }
            is Either.Left -> {
                // On Left the settings value is ignored and the literal "USD 3$" fills every
                // amount slot, including minAmount, which on Right comes from zenvedexMin instead.
                with(Babel2.INSTANCE) {
                    // Unlike the Right branch, socialShare here calls getReferralShareText with
                    // the code first and the amount in the middle. referee uses getRefereeBanner
                    // instead of LocaleHolder.refereeBannerText.
                    TrialReferralContentData(
                        header = getReferralHeaderSubtitle("USD 3$", "USD 3$"),
                        tutorialSecondTitle = getReferFriendsDescription(),
                        tutorialThirdTitle = getReferralGiveDiscountDescription("USD 3$"),
                        tutorialSecondSubtitle = Babel2.INSTANCE.getEarnZenvedexDescription("USD 3$"),
                        emptySubtitle = LocaleHolder.referralEmptySubtitle("USD 3$"),
                        minAmount = getZenvedexInsufficientInfo("USD 3$"),
                        share = { term -> getReferralShareSubtitle("USD 3$", "USD 3$", term) },
                        socialShare = { code, link -> getReferralShareText(code, "USD 3$", link) },
                        register = { referralName: String -> getRefereeBannerWithName(referralName, "USD 3$") },
                        referee = getRefereeBanner("USD 3$"),
                        loyalty = { amount, next -> LocaleHolder.nextLevelSpendTooltip(amount, next) }
                    )
                }
            }
        }
    }
}
