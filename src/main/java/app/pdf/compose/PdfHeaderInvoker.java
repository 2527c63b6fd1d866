/*
 * Adapts PdfRendererComposables.createView to a one-argument Kotlin function: the view reference,
 * callback and ComposeState are captured at construction, and invoke supplies the Context it is
 * given.
 */
package app.pdf.compose;

import android.content.Context;

import com.rajat.pdfviewer.PdfRendererView;

import kotlin.jvm.functions.Function1;

import state.ComposeState;

public final class PdfHeaderInvoker implements Function1 {

    public final PdfRendererComposables.ViewRef config;
    public final PdfRendererView.b_2 callback;
    public final ComposeState composeState;

    public PdfHeaderInvoker(final PdfRendererComposables.ViewRef config, final PdfRendererView.b_2 callback, final ComposeState composeState) {
        super();
        this.config = config;
        this.callback = callback;
        this.composeState = composeState;
    }

    @Override
    public final Object invoke(final Object o) {
        // A non-Context argument makes the cast throw ClassCastException before createView runs.
        return PdfRendererComposables.createView(this.config, this.callback, this.composeState, (Context) o);
    }
}
