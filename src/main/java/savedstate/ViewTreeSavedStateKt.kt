package savedstate

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import viewtree.parentOf

/**
 * Gets the [SavedStateRegistryOwner] for a [View] hierarchy.
 *
 * This will walk the parents of given [View] to determine if any of them
 * set an owner using [View.setViewTreeSavedStateRegistryOwner].
 *
 * @return A [SavedStateRegistryOwner] or `null` if none can be found.
 *
 * @see View.setViewTreeSavedStateRegistryOwner
 */
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? {
  // The walk starts at this view and moves upward, so the nearest owner set on the view or an
  // ancestor wins.
  var currentView: View? = this
  while (currentView != null) {
    // A tag of any other type is ignored, and the walk continues.
    val registryOwner = currentView.getTag(R.id.view_tree_saved_state_registry_owner)
    as? SavedStateRegistryOwner
    if (registryOwner != null) {
      return registryOwner
    }
    val parent = parentOf(currentView)
    // The walk ends when parentOf returns null or something that is not a View.
    currentView = parent as? View
  }
  return null
}

/**
 * Sets the [SavedStateRegistryOwner] owner on the [View] view.
 *
 * This [SavedStateRegistryOwner] will be discoverable by
 * [View.findViewTreeSavedStateRegistryOwner].
 *
 * @param registryOwner The [SavedStateRegistryOwner] to associate with this [View] or `null` to clear
 *                      the association.
 *
 * @see View.findViewTreeSavedStateRegistryOwner
 */
fun View.setViewTreeSavedStateRegistryOwner(registryOwner: SavedStateRegistryOwner?) {
  // The owner is stored as a view tag, so passing null removes it and later lookups fall through
  // to ancestors.
  setTag(R.id.view_tree_saved_state_registry_owner, registryOwner)
}
