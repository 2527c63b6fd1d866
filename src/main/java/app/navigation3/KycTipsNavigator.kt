/*
 * Wraps NavController navigation so that an id or direction that can't be reached from the current
 * state is logged through Timber and no navigate call is made.
 */
package app.navigation3

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import timber.log.Timber

fun NavController.navigateToActionOrDestination(@IdRes actionOrDest: Int) {
    // The id is tried first as an action on the current destination and then as any node found in
    // the graph; both cases use the same navigate call.
    when {
        currentDestination?.getAction(actionOrDest) != null -> {
            navigate(actionOrDest)
        }

        graph.findNode(actionOrDest) != null -> {
            navigate(actionOrDest)
        }

        else -> Timber.e("The $actionOrDest is not an action or a destination in the current NavGraph.")
    }
}

fun NavController.navigateWithDirection(navDirections: NavDirections) {
    val actionId = navDirections.actionId
    val destinationId = currentDestination?.id

    // The direction is accepted when its action id is an action of the current destination or
    // equals the current destination's own id.
    if (currentDestination?.getAction(actionId) != null ||
        (destinationId != null && destinationId == actionId)
    ) {
        navigate(navDirections)
    } else {
        // With no current destination, the log reads "unknown".
        val currentDestinationName = destinationId ?: "unknown"
        Timber.e(
            """The action $actionId is not valid for the current destination
                $currentDestinationName in the NavGraph.
            """.trimIndent()
        )
    }
}
