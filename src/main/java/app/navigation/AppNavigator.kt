package app.navigation

import androidx.navigation.j1_2
import androidx.navigation.n1_2

class AppNavigator(val appNavHostController: j1_2) {

    /**
     * Passes the route and option builder straight to the host controller; the builder defaults to
     * no options.
     */
    fun navigate(
        route: NavRoute,
        builder: n1_2.() -> Unit = {},
    ) {
        appNavHostController.T(route, builder)
    }

    fun navigateUp() {
        appNavHostController.Z()
    }
}
