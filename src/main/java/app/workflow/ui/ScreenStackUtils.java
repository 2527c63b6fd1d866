/*
 * Tells whether a navigation manager's current screen stack holds nothing but LoadingScreen
 * instances.
 */
package app.workflow.ui;

import com.ixsafen.android.sdk.capture.internal.navigation.Screen;
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager;
import com.ixsafen.workflow.internal.ui.LoadingScreen;

import java.util.ArrayList;

public abstract class ScreenStackUtils {

    public static final boolean isShowingOnlyLoadingScreen(FragmentNavigationManager navigationManager) {
        return hasOnlyLoadingScreens(navigationManager);
    }

    private static final boolean hasOnlyLoadingScreens(FragmentNavigationManager navigationManager) {
        // Copies every screen that is not a LoadingScreen into a list and reports whether that
        // list ended up empty. For example, [LoadingScreen, LoadingScreen] gives true and
        // [LoadingScreen, any other screen] gives false. An empty snapshot also gives true.
        Iterable<Screen> screens = (Iterable) navigationManager.getCurrentScreensSnapshot();
        ArrayList destination = new ArrayList();

        for(Object element : screens) {
            if (!((Screen)element instanceof LoadingScreen)) {
                destination.add(element);
            }
        }

        return destination.isEmpty();
    }
}
