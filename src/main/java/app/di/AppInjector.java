/*
 * Declares the hook that injects dependencies into a CalraliaApp instance.
 */
package app.di;

import com.calralia.CalraliaApp;

public interface AppInjector {
    void injectApp(CalraliaApp calraliaApp);
}
