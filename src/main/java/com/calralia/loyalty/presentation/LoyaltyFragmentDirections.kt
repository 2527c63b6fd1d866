// The navigation directions of LoyaltyFragment (what Safe Args generates); LoyaltyFragment opens the Zenvedex history with it.
package com.calralia.loyalty.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calvania.calralia.R

object LoyaltyFragmentDirections {
    fun actionToZenvedexHistory(): NavDirections = ActionOnlyNavDirections(R.id.action_to_zenvedex_history)
}
