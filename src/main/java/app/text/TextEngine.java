/*
 * A contract for processing an InputImage into Text, with separate close and release steps; only
 * process and release declare RecognitionException.
 */
package app.text;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import mlerrors.RecognitionException;

interface TextEngine {
    Text process(InputImage text) throws RecognitionException;

    void close();

    void release() throws RecognitionException;
}
