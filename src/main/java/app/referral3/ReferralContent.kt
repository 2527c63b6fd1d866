/*
 * Defines the referral screen's text bundle as an interface with one nested data implementation.
 */
package app.referral3

interface ReferralContent {
    /**
     * String fields arrive already formatted, while the function fields build text later from
     * caller-supplied terms, codes, links, names or amounts.
     */
    data class Data(
        val banner: String,
        val header: String,
        val tutorialSecondTitle: String,
        val tutorialThirdTitle: String,
        val tutorialSecondSubtitle: String,
        val tutorialThirdSubtitle: String,
        val emptySubtitle: String,
        val minAmount: String,
        val share: (String) -> String,
        val socialShare: (String, String) -> String,
        val register: (String) -> String,
        val referee: String,
        val loyalty: (String, String) -> String
    ) : ReferralContent
}
