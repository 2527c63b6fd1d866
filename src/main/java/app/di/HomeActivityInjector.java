/*
 * Declares the hook that injects dependencies into a HomeActivity.
 */
package app.di;

import com.calralia.HomeActivity;

public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity activity);
}
