/*
 * Interface with one method, inject, which takes the DevOptionsActivity to inject into.
 */
package app.devoptions.compose;

import com.calralia.devoptions.presentation.DevOptionsActivity;

public interface DevOptionsInjector {
    void inject(DevOptionsActivity devOptionsActivity);
}
