/*
 * Exposes a Kotlin coroutines StateFlow through a single getter.
 */
package app.markdown.compose;

import kotlinx.coroutines.flow.StateFlow;

public interface StateProvider {
    StateFlow getState();
}
