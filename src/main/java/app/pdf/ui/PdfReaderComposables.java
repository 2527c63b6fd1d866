/*
 * Holds one composable lambda that is created when the class loads from
 * PdfReaderComposable.INSTANCE and is handed out unchanged by its getter.
 */
package app.pdf.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class PdfReaderComposables {
    public static final PdfReaderComposables INSTANCE = new PdfReaderComposables();
    private static Function2 pdfReaderLambda;

    static {
        // Uses key -550511402, the same number that PdfReaderComposable passes to traceEventStart,
        // with the second argument false so the instance is untracked.
        pdfReaderLambda = ComposableLambdaKt.composableLambdaInstance(-550511402, false, PdfReaderComposable.INSTANCE);
    }

    public final Function2 getPdfReaderLambda() {
        return pdfReaderLambda;
    }
}
