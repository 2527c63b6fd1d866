/*
 * Actions for the loyalty screen: switch the loading flag on or off, or replace the whole zenvedex
 * history list.
 */
package zenvedex.presentation

import com.calralia.sdk.model.Zenvedex

internal sealed class LoyaltyAction {
    data class SetLoading(val isLoading: Boolean) : LoyaltyAction()
    data class UpdateZenvedexHistory(val history: List<Zenvedex>) : LoyaltyAction()
}
