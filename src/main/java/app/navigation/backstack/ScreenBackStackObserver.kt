/*
 * Reports the navigator's screen stack on each parent back stack change. When exactly one
 * non-loading screen remains and its fragment is found by screen key, a listener is also kept on
 * that fragment's child manager to report its fragment list. Each parent change removes the
 * earlier child listener before any new one is attached.
 */
package app.navigation.backstack

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager
import com.ixsafen.workflow.internal.ui.LoadingScreen

class ScreenBackStackObserver(
    private val navigationManager: FragmentNavigationManager,
    private val onBackStackChanged: (List<Screen>) -> Unit,
    private val parentFragmentManager: FragmentManager,
    private val onScreenBackStackChanged: (MutableList<Fragment>) -> Unit,
) : FragmentManager.OnBackStackChangedListener {

    /**
     * Keeps each manager with its listener, because removal needs the exact listener instance on
     * the manager it was added to.
     */
    private val childListeners: MutableList<ChildBackStackRegistration> = mutableListOf()

    override fun onBackStackChanged() {
        val backStack = navigationManager.getCurrentScreensSnapshot()
        onBackStackChanged.invoke(backStack)

        // The child back stack is only observed while exactly one non-loading screen is shown
        val nonLoadingStack = backStack.filter { it !is LoadingScreen }
        val currentScreen = nonLoadingStack.firstOrNull()
        // For example, [LoadingScreen, A] filters to [A] and is observed, while [A, B] or only
        // loading screens tear the listener down.
        if (nonLoadingStack.size != 1 || currentScreen == null) {
            childListeners.forEach {
                it.fragmentManager.removeOnBackStackChangedListener(it.backstackListener)
            }
            childListeners.clear()
            return
        }

        // The screen key serves as the fragment tag in the parent manager.
        val fragment =
            parentFragmentManager.findFragmentByTag(currentScreen.screenKey())
        val childFragmentManager = fragment?.childFragmentManager ?: return

        // Each registration is kept so it can be removed later; earlier listeners are removed
        // before a new one is added, so only one stays registered.
        childListeners.forEach {
            it.fragmentManager.removeOnBackStackChangedListener(it.backstackListener)
        }
        childListeners.clear()
        childListeners.add(
            ChildBackStackRegistration(
                fragmentManager = childFragmentManager,
                backstackListener = ScreenBackStackListener(
                    screenBackStackChanged = onScreenBackStackChanged,
                    childFragmentManager = childFragmentManager
                )
            )
        )
        // Attaching only after clearing keeps one listener on the child manager, even when the
        // same screen stays on top across many parent changes.
        childFragmentManager.addOnBackStackChangedListener(childListeners.last().backstackListener)
    }

    private class ScreenBackStackListener(
        private val screenBackStackChanged: (MutableList<Fragment>) -> Unit,
        private val childFragmentManager: FragmentManager
    ) : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            // Passes the fragment list read when the child stack changes.
            screenBackStackChanged.invoke(childFragmentManager.fragments)
        }
    }

    private class ChildBackStackRegistration(
        val fragmentManager: FragmentManager,
        val backstackListener: FragmentManager.OnBackStackChangedListener
    )
}
