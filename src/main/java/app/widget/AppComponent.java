package app.widget;

import app.expiry.CacheConfig;
import app.flow.EventHandler;

/**
 * RepositoryModule obtains instances of this from WidgetModule.instance.provideStorageFromDeps.
 */
public interface AppComponent {
    CacheConfig getSessionApi();

    EventHandler getNetworkApi();
}
