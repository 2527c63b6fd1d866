/*
 * Closed set of state updates, each carrying only what it changes: code and link, Zenvedex
 * history, loading flag or error message.
 */
package referral

import com.calralia.sdk.model.Zenvedex

sealed class ReferralState {
    data class UpdateReferralData(
        val code: String,
        val link: String
    ) : ReferralState()
    
    data class UpdateZenvedexHistory(
        val history: List<Zenvedex>
    ) : ReferralState()
    
    data class SetLoading(val isLoading: Boolean) : ReferralState()
    
    data class SetError(val message: String) : ReferralState()
}
