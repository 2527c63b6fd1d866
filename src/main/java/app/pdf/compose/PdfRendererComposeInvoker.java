/*
 * Two-argument Kotlin function that carries eleven captured values into
 * PdfRendererComposables.pdfViewerContent, adding the Composer and Integer given at call time. The
 * fields are final and set once, so every invocation reuses the same captured inputs.
 */
package app.pdf.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;

import com.rajat.pdfviewer.HeaderData;
import com.rajat.pdfviewer.PdfRendererView;

import cachepolicy.CacheKey;
import cachepolicy.CachePolicy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PdfRendererComposeInvoker implements Function2 {

    public final CacheKey cacheKey;
    public final Modifier modifier;
    public final HeaderData headerData;
    public final CachePolicy cachePolicy;
    public final LifecycleOwner lifecycleOwner;
    public final Integer index;
    public final PdfRendererView.a_2 rendererListener;
    public final PdfRendererView.b_2 callback;
    public final Function1 content;
    public final int pageIndex;
    public final int pageCount;

    public PdfRendererComposeInvoker(final CacheKey cacheKey, final Modifier modifier, final HeaderData headerData, final CachePolicy cachePolicy, final LifecycleOwner lifecycleOwner, final Integer index, final PdfRendererView.a_2 rendererListener, final PdfRendererView.b_2 callback, final Function1 content, final int pageIndex, final int oufString) {
        super();
        this.cacheKey = cacheKey;
        this.modifier = modifier;
        this.headerData = headerData;
        this.cachePolicy = cachePolicy;
        this.lifecycleOwner = lifecycleOwner;
        this.index = index;
        this.rendererListener = rendererListener;
        this.callback = callback;
        this.content = content;
        this.pageIndex = pageIndex;
        // pageCount takes the constructor's last int argument, oufString; pageIndex and pageCount
        // are both plain ints, so swapping them at a call site still compiles.
        this.pageCount = oufString;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Arguments go out in pdfViewerContent's positional order, captured values first, then o
        // cast to Composer and o2 cast to Integer; a wrong runtime type throws ClassCastException.
        return PdfRendererComposables.pdfViewerContent(this.cacheKey, this.modifier, this.headerData, this.cachePolicy, this.lifecycleOwner, this.index, this.rendererListener, this.callback, this.content, this.pageIndex, this.pageCount, (Composer) o, (Integer) o2);
    }
}
