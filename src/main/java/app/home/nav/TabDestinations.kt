/*
 * Maps each bottom navigation tab to the typed route object for its destination.
 */
package app.home.nav

import com.calralia.help.contract.NavHelp
import com.calralia.mysim.v2.nav.NavMySims
import com.calralia.profile.contract.NavProfile
import com.calralia.store.presentation.v2.nav.NavStore
import trek.components.BottomNavItem

/**
 * The when has no else branch, so adding a BottomNavItem entry without a matching case fails to
 * compile. Callers get the route typed as Any.
 */
fun BottomNavItem.toDestination(): Any =
    when (this) {
        BottomNavItem.Store -> NavStore
        BottomNavItem.MyEsims -> NavMySims
        BottomNavItem.Help -> NavHelp
        BottomNavItem.Profile -> NavProfile
    }
