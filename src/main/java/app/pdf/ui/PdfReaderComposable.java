package app.pdf.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.e_2;
import androidx.compose.ui.graphics.Color;

import darkmode.DarkModeDetector;

import graphics.IconPainter;

import iconui.IconRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.ColorResolver;
import resources.PainterResolver;

import app.resources.ColorIds;

/**
 * Stateless singleton that draws the PDF reader icon, tinted white in dark mode.
 */
final class PdfReaderComposable implements Function2 {
    public static final PdfReaderComposable INSTANCE = new PdfReaderComposable();

    public final void render(Composer composer, int changed) {
        // Low two bits equal to 2 plus composer.i() lets the composer skip this body.
        if ((changed & 3) == 2 && composer.i()) {
            composer.N();
        } else {
            // Tracing calls run only when e_2.N() is true, and each begin is closed below.
            if (e_2.N()) {
                e_2.V(-550511402, changed, -1, "com.calralia.orders.presentation.pdf.ComposableSingletons$PDFReaderActivityKt.lambda$-550511402.<anonymous> (PDFReaderActivity.kt:106)");
            }
            IconPainter iconPainterC = PainterResolver.resolve(drawables.DrawableIds.pdfReaderIcon, composer, 0);
            // Group start, paired with composer.R() below; keep both around the conditional colour
            // choice.
            composer.X(-760474104);
            // White tint in dark mode, theme colour otherwise
            long white_0d7_KjU = DarkModeDetector.isDarkMode(composer, 0)
            ? Color.b.getWhite_0d7_KjU()
            : ColorResolver.resolve(ColorIds.colorExtra14, composer, 0);
            composer.R();
            IconRenderer.render(iconPainterC, null, null, white_0d7_KjU, composer, 48, 4);
            if (e_2.N()) {
                e_2.U();
                return;
            }
            return;
        }
    }

    /**
     * Unboxes the Integer change flags, then returns Unit because the lambda produces no value.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
