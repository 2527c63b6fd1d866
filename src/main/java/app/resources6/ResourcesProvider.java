package app.resources6;

import android.content.Context;
import android.content.res.Resources;

import zi0.e_2;
import zi0.j_2;
import zi0.k_2;

/**
 * Supplies Resources on each get, looking the context up anew every time rather than caching it.
 */
public final class ResourcesProvider implements e_2 {
    private final k_2<Context> contextProvider;

    public ResourcesProvider(k_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ResourcesProvider create(k_2<Context> contextProvider) {
        return new ResourcesProvider(contextProvider);
    }

    /**
     * Static so the same lookup can be used without an instance; the module result is passed
     * through j_2.d before the cast.
     */
    public static Resources resolveResources(Context context) {
        return (Resources) j_2.d(ResourcesModule.INSTANCE.provideResources(context));
    }

    @Override
    public Resources get() {
        return resolveResources(this.contextProvider.get());
    }
}
