/*
 * One-argument Kotlin function that applies eight captured values to an existing PdfRendererView
 * by calling PdfRendererComposables.updateView. PdfHeaderInvoker, by contrast, builds a view from
 * a Context using the same ViewRef and callback types.
 */
package app.pdf.compose;

import androidx.lifecycle.LifecycleOwner;

import com.rajat.pdfviewer.HeaderData;
import com.rajat.pdfviewer.PdfRendererView;

import cachepolicy.CacheKey;
import cachepolicy.CachePolicy;

import kotlin.jvm.functions.Function1;

import state.ComposeState;

public final class PdfRendererInvoker implements Function1 {

    public final PdfRendererComposables.ViewRef config;
    public final PdfRendererView.b_2 callback;
    public final CacheKey cacheKey;
    public final HeaderData headerData;
    public final LifecycleOwner lifecycleOwner;
    public final CachePolicy cachePolicy;
    /**
     * composeState and fallbackComposeState share a type, so their order here and in the forwarded
     * call must match updateView's parameters; a swap compiles unnoticed.
     */
    public final ComposeState composeState;
    public final ComposeState fallbackComposeState;

    public PdfRendererInvoker(final PdfRendererComposables.ViewRef config, final PdfRendererView.b_2 callback, final CacheKey cacheKey, final HeaderData headerData, final LifecycleOwner lifecycleOwner, final CachePolicy cachePolicy, final ComposeState composeState, final ComposeState fallbackComposeState) {
        super();
        this.config = config;
        this.callback = callback;
        this.cacheKey = cacheKey;
        this.headerData = headerData;
        this.lifecycleOwner = lifecycleOwner;
        this.cachePolicy = cachePolicy;
        this.composeState = composeState;
        this.fallbackComposeState = fallbackComposeState;
    }

    @Override
    public final Object invoke(final Object o) {
        // o must be a PdfRendererView; any other type throws ClassCastException before updateView
        // runs.
        return PdfRendererComposables.updateView(this.config, this.callback, this.cacheKey, this.headerData, this.lifecycleOwner, this.cachePolicy, this.composeState, this.fallbackComposeState, (PdfRendererView) o);
    }
}
