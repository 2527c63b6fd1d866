/*
 * Reward shown in a dialog. Only style is required; the gradient colours are plain strings, and
 * the status image is a Uri rather than a URL string.
 */
package dialog

import android.net.Uri

data class DialogReward(
    val style: RewardType,
    val amount: String? = null,
    val sponsorImageUrl: String? = null,
    val userStatus: String? = null,
    val gradientStart: String? = null,
    val gradientEnd: String? = null,
    val userStatusImageUrl: Uri? = null
) {
    override fun toString(): String =
        "CalraliaDialogReward(style=$style, amount=$amount, sponsorImageUrl=$sponsorImageUrl, userStatus=$userStatus" +
            ", gradientStart=$gradientStart, gradientEnd=$gradientEnd, userStatusImageUrl=$userStatusImageUrl)"
}
