/*
 * Referral content as display strings plus four callbacks for sharing, social sharing, registering
 * and loyalty; every callback takes and returns Any?, so callers must agree on argument types
 * themselves.
 */
package app.referral3

interface ReferralContent2 {
    data class Data(
        val header: String,
        val moreInfoFirstSection: String,
        val moreInfoSecondSection: String,
        val moreInfoThirdSection: String,
        val emptySubtitle: String,
        val minAmount: String,
        val share: (Any?) -> Any?,
        val socialShare: (Any?, Any?) -> Any?,
        val register: (Any?) -> Any?,
        val referee: String,
        val loyalty: (Any?, Any?) -> Any?,
    ) : ReferralContent2
}
