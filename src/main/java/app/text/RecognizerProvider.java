/*
 * A CachingFactory whose create method turns a RecognizerOptions key into a new
 * TextRecognizerImpl. Every instance it creates shares this provider's single ComponentLookup.
 */
package app.text;

import mlcore.CachingFactory;
import mlcore.ComponentLookup;
import textoptions.RecognizerOptions;

public final class RecognizerProvider extends CachingFactory {
    private final ComponentLookup componentLookup;

    public RecognizerProvider(ComponentLookup componentLookup) {
        this.componentLookup = componentLookup;
    }

    @Override
    protected final Object create(Object obj) {
        // The key must be a RecognizerOptions; any other type fails this cast.
        RecognizerOptions textRecognizerOptions = (RecognizerOptions) obj;
        return new TextRecognizerImpl(componentLookup, textRecognizerOptions);
    }
}
