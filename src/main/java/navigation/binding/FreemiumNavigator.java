/*
 * Contract for attaching an implementation to an androidx NavController.
 */
package navigation.binding;

import androidx.navigation.NavController;

public interface FreemiumNavigator {
    void bind(NavController navController);
}
