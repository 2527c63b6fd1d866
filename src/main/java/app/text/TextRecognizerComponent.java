/*
 * A singleton ComponentFactory that builds a TextRecognizerFactory from the RecognizerProvider and
 * the ConfigProvider that the container returns.
 */
package app.text;

import components.ComponentContainer;
import components.ComponentFactory;
import mlcore.ConfigProvider;

public final class TextRecognizerComponent implements ComponentFactory {
    public static final TextRecognizerComponent INSTANCE = new TextRecognizerComponent();

    private TextRecognizerComponent() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Both lookups are cast to the expected type, so a container entry of another type fails
        // here with ClassCastException.
        return new TextRecognizerFactory(
                (RecognizerProvider) (container.get(RecognizerProvider.class)),
                (ConfigProvider) (container.get(ConfigProvider.class))
        );
    }
}
