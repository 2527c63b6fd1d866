/*
 * Forwards runTask calls to the held TextRecognizerImpl's recognizeHandle and returns its Task2.
 */
package app.text;

import mlcommon.ImageHandle;
import mlcommon.ProcessingOptions;
import mlcommon.Task2;

public final class TaskRunner {
    public final TextRecognizerImpl recognizer;

    public TaskRunner(TextRecognizerImpl recognizer) {
        this.recognizer = recognizer;
    }

    public final Task2 runTask(Object res, int i, ProcessingOptions options) {
        // An argument that is not an ImageHandle fails here with ClassCastException.
        return recognizer.recognizeHandle((ImageHandle) res, i, options);
    }
}
