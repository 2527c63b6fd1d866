/*
 * Global mutable referral state: strategy starts from getReferralStrategy, and the rest start
 * null.
 */
package referral2

import app.referral3.ReferralContent
import app.referral3.ReferralContent2

object ReferralState {
    var strategy: ReferralContent.Data = getReferralStrategy()
    var config: ReferralContent2.Data? = null
    var shareText: String? = null
    var shareLink: String? = null
}
