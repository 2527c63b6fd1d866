/*
 * Wraps a NavHostController so callers navigate by NavRoute or go up, with each call passed
 * straight to that controller.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class AppNavigator(val appNavHostController: NavHostController) {

    fun navigate(
        route: NavRoute,
        builder: NavOptionsBuilder.() -> Unit = {},
    ) {
        appNavHostController.navigate(route, builder)
    }

    fun navigateUp() {
        appNavHostController.navigateUp()
    }
}
