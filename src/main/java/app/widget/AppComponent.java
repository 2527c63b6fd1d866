package app.widget;

import app.expiry.CacheConfig;

/**
 * RepositoryModule obtains instances of this from WidgetModule.INSTANCE.provideStorageFromDeps.
 */
public interface AppComponent {
    CacheConfig getBgTypeStorage();

    CacheConfig getWidgetStorage();
}
