/*
 * A singleton ComponentFactory that builds a RecognizerProvider from the container's
 * ComponentLookup. The private constructor leaves INSTANCE as the only instance.
 */
package app.text;

import components.ComponentContainer;
import components.ComponentFactory;
import mlcore.ComponentLookup;

public final class RecognizerCacheComponent implements ComponentFactory {
    public static final RecognizerCacheComponent INSTANCE = new RecognizerCacheComponent();

    private RecognizerCacheComponent() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        // This fails with ClassCastException if the container returns something other than a
        // ComponentLookup.
        return new RecognizerProvider((ComponentLookup) container.get(ComponentLookup.class));
    }
}
