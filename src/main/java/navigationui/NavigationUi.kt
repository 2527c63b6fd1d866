package navigationui

import android.view.MenuItem
import androidx.customview.widget.Openable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

/** The home screen's app-bar setup: which destinations are top level, the drawer, the up fallback. */
class AppBarConfig private constructor(
    val topLevelDestinations: Set<Int>,
    val drawer: Openable?,
    val fallbackOnNavigateUp: () -> Boolean,
) {
    class Builder(private val topLevelDestinations: Set<Int>) {
        private var drawer: Openable? = null
        private var fallback: () -> Boolean = { false }

        fun withDrawer(drawer: Openable?) = apply { this.drawer = drawer }

        fun withPredicate(fallback: () -> Boolean) = apply { this.fallback = fallback }

        fun build() = AppBarConfig(topLevelDestinations, drawer, fallback)
    }
}

object NavUpHandler {
    /** Opens the drawer on a top-level destination, else navigates up, else asks the fallback. */
    fun navigateUp(navController: NavController, config: AppBarConfig): Boolean {
        val current = navController.currentDestination
        val drawer = config.drawer
        return if (drawer != null && current != null && current.id in config.topLevelDestinations) {
            drawer.open()
            true
        } else {
            navController.navigateUp() || config.fallbackOnNavigateUp()
        }
    }
}

/** Navigates to the item's destination the way a bottom-navigation tab does; true when it went. */
fun MenuItem.select(navController: NavController): Boolean {
    val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
        .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
        .build()
    return try {
        navController.navigate(itemId, null, options)
        navController.currentDestination?.hierarchy?.any { it.id == itemId } == true
    } catch (e: IllegalArgumentException) {
        false
    }
}

/** Tabs select their destinations, and the checked tab follows the current destination. */
fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item -> item.select(navController) }
    val viewRef = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
            val view = viewRef.get() ?: return controller.removeOnDestinationChangedListener(this)
            for (i in 0 until view.menu.size()) {
                val item = view.menu.getItem(i)
                if (destination.hierarchy.any { it.id == item.itemId }) item.isChecked = true
            }
        }
    })
}
