/*
 * Adds the profile screen to a navigation graph, passing both bar heights straight through to it.
 */
package app.profile

import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calralia.profile.contract.NavProfile

fun NavGraphBuilder.profileGraph(
    topBarHeight: Dp,
    bottomBarHeight: Dp,
) {
    // Type-safe route: navigating with a NavProfile value shows this screen.
    composable<NavProfile> {
        ProfileScreen(
            topBarHeight = topBarHeight,
            bottomBarHeight = bottomBarHeight
        )
    }
}
