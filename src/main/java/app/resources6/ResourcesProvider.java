package app.resources6;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies Resources on each get, looking the context up anew every time rather than caching it.
 */
public final class ResourcesProvider implements Factory {
    private final Provider<Context> contextProvider;

    public ResourcesProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ResourcesProvider create(Provider<Context> contextProvider) {
        return new ResourcesProvider(contextProvider);
    }

    /**
     * Static so the same lookup can be used without an instance; the module result is passed
     * through Preconditions.checkNotNullFromProvides before the cast.
     */
    public static Resources resolveResources(Context context) {
        return (Resources) Preconditions.checkNotNullFromProvides(ResourcesModule.INSTANCE.provideResources(context));
    }

    @Override
    public Resources get() {
        return resolveResources(this.contextProvider.get());
    }
}
