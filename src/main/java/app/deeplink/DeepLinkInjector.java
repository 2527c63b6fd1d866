/*
 * Contract for supplying a DeepLinkActivity with its dependencies in one call.
 */
package app.deeplink;

import com.calralia.deeplink.DeepLinkActivity;

public interface DeepLinkInjector {
    void inject(DeepLinkActivity activity);
}
