/*
 * Checks that the payment navigator, used through its orders-navigator interface, moves a
 * NavController from a checkout screen to the payment-method screen with the right arguments. The
 * test builds a two-destination graph in memory, wires one action between the two destinations,
 * fires a single navigation, and then decodes the arguments of the new back-stack entry through
 * the generated args class. Nothing in the test touches real fragments, so only the destination
 * ids and the argument bundle are checked.
 */
package app.navigation

import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.resources3.ActionIds
import com.calralia.ui.checkout.paymentmethod.ChoosePaymentMethodFragmentArgs
import navigation.OrdersNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentNavigatorTest {
    /**
     * A minimal navigator registered under the name "screen". Its only job is to create bare
     * destinations, so that the in-memory graph can hold the two screens.
     */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * The ids of the two graph nodes. Any two distinct ints work here, because the graph is built
     * inside this test.
     */
    private val checkout = 1
    private val paymentMethod = 2

    @Test
    fun theVaryingFlagLandsAsTheRenewalModeWithoutOrganisationBillingOrSim() {
        val navController = NavController(ApplicationProvider.getApplicationContext()).apply {
            val screens = ScreenNavigator()
            navigatorProvider.addNavigator(screens)
            graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
                addDestination(screens.createDestination().apply {
                    id = checkout
                    // The checkout destination owns the action that the navigator fires by id.
                    // Without this action, navigating by that id from checkout finds no action or
                    // destination, and the NavController throws.
                    putAction(ActionIds.actionToChoosePaymentMethod, NavAction(paymentMethod))
                })
                addDestination(screens.createDestination().apply { id = paymentMethod })
                // Setting the start destination puts the controller on checkout as soon as the
                // graph is set, and checkout is where the action id is looked up.
                setStartDestination(checkout)
            }
        }
        // The order screens get the navigator under their interface, as the graph injects it. The first commit's directions
        // pass the third argument as isFromRenewalDialog and bill-to-organisation fixed false.
        val navigator: OrdersNavigator = PaymentNavigator()
        // The call passes the country slug "japan", then true, then false, then a null sim. The
        // asserts below trace where each value lands in the screen's arguments.
        navigator.navigateToPaymentMethod(navController, "japan", true, false, null)

        assertEquals(paymentMethod, navController.currentDestination?.id)
        val args = ChoosePaymentMethodFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)
        assertTrue(args.isFromRenewalDialog)
        assertFalse(args.isBillToOrganization)
        assertEquals("japan", args.operatorCountrySlug)
        // The null sim id reaches the payment-method screen as -1.
        assertEquals(-1, args.simId)
    }
}
