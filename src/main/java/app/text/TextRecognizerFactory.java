/*
 * Builds a TextRecognizer client for the given options. It combines a TextRecognizerImpl that
 * recognizerProvider returns for those options, the config that optionsProvider returns for
 * options.getConfig(), and an executor made from options.getExecutor().
 */
package app.text;

import com.google.mlkit.vision.text.TextRecognizer;

import mlcommon.ExecutorFactory;
import mlcore.ConfigProvider;
import textoptions.RecognizerOptions;

public final class TextRecognizerFactory {

    private final RecognizerProvider recognizerProvider;
    private final ConfigProvider optionsProvider;

    /**
     * The constructor is package-private, so only code in this package, such as
     * TextRecognizerComponent, can create instances.
     */
    TextRecognizerFactory(
            RecognizerProvider recognizerProvider,
            ConfigProvider optionsProvider
    ) {
        this.recognizerProvider = recognizerProvider;
        this.optionsProvider = optionsProvider;
    }

    public final TextRecognizer createRecognizer(final RecognizerOptions options) {
        // Each call returns a new client, while the TextRecognizerImpl inside it comes from
        // recognizerProvider.get with the options as the key.
        return new TextRecognizerClient(
                (TextRecognizerImpl) recognizerProvider.get(options),
                optionsProvider.get(options.getConfig()),
                ExecutorFactory.create(options.getExecutor()),
                options
        );
    }
}
