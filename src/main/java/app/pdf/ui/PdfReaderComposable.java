package app.pdf.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import iconui.IconRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.resources.ColorIds;
import app.resources.DrawableIds;

/**
 * Stateless singleton that draws the PDF reader icon, tinted white in dark mode.
 */
final class PdfReaderComposable implements Function2 {
    public static final PdfReaderComposable INSTANCE = new PdfReaderComposable();

    public final void render(Composer composer, int changed) {
        // Low two bits equal to 2 plus composer.getSkipping() lets the composer skip this body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls run only when ComposerKt.isTraceInProgress() is true, and each begin is closed below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-550511402, changed, -1, "com.calralia.orders.presentation.pdf.ComposableSingletons$PDFReaderActivityKt.lambda$-550511402.<anonymous> (PDFReaderActivity.kt:106)");
            }
            Painter iconPainter = PainterResources_androidKt.painterResource(DrawableIds.pdfReaderIcon, composer, 0);
            // Group start, paired with composer.endReplaceGroup() below; keep both around the conditional colour
            // choice.
            composer.startReplaceGroup(-760474104);
            // White tint in dark mode, theme colour otherwise
            long tint = DarkThemeKt.isSystemInDarkTheme(composer, 0)
            ? ColorKt.Color(0xFFFFFFFFL)
            : ColorResources_androidKt.colorResource(ColorIds.colorExtra14, composer, 0);
            composer.endReplaceGroup();
            IconRenderer.render(iconPainter, null, null, tint, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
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
