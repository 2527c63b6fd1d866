/*
 * Captures a recognizer, a timestamp, a config and an image so that recognition can run later.
 * execute forwards the three data fields to TextRecognizerImpl.recognizeImage and returns its
 * Task2.
 */
package app.text;

import com.google.mlkit.vision.common.InputImage;

import mlcommon.RequestConfig;
import mlcommon.Task2;

public final class ImageRequest {
    public final TextRecognizerImpl recognizer;
    public final long timestamp;
    public final RequestConfig config;
    public final InputImage image;

    public ImageRequest(TextRecognizerImpl target, long time, RequestConfig config, InputImage image) {
        this.recognizer = target;
        this.timestamp = time;
        this.config = config;
        this.image = image;
    }

    public final Task2 execute() {
        return recognizer.recognizeImage(timestamp, config, image);
    }
}
