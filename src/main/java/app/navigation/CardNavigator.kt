/*
 * When given a controller, pops its back stack down to the card return destination and keeps that
 * destination on the stack.
 */
package app.navigation

import androidx.navigation.NavController
import app.resources3.ResourceIdsC
import com.calralia.creditcard.presentation.NavControllerAware

class CardNavigator : NavControllerAware {
    override fun setNavController(navController: NavController) {
        navController.popBackStack(ResourceIdsC.creditCardReturnDestination, false)
    }
}
