/*
 * Holds the ZenvedexModel with the referral code, link and a nullable error message.
 */
package referral

import ui.ZenvedexModel

data class ReferrerModel(
    val zenvedexModel: ZenvedexModel,
    val referralCode: String,
    val referralLink: String,
    val error: String?
)
