// Written from AppNavHost, its caller: the tab a NavHome route opens (its initialDestination, in NavHome's order store, mySims, help, profile).
package app.home.nav

import com.calralia.navigation.NavHome
import trek.components.BottomNavItem

fun NavHome.toCoverageArgs(): BottomNavItem = BottomNavItem.entries[initialDestination]
