/*
 * Span that resizes characters by a fixed factor for both measuring and drawing, and adjusts the
 * baseline by the resulting change in glyph height.
 */
package app.util;

import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class ScaleTextSpan extends MetricAffectingSpan {
    private final float scale;

    public ScaleTextSpan(float scale) {
        this.scale = scale;
    }

    // Scales the text size and shifts the baseline by the change in glyph height.
    private void applyScale(TextPaint textPaint) {
        Rect rect = new Rect();
        textPaint.getTextBounds("1A", 0, 2, rect);
        // Negative of the unscaled glyph height, because top lies above bottom; for glyphs 20 px
        // tall it is -20.
        int i = rect.top - rect.bottom;
        textPaint.setTextSize(textPaint.getTextSize() * this.scale);
        textPaint.getTextBounds("1A", 0, 2, rect);
        // Adds the height change: at scale 0.5 the glyphs measure about 10 px, so the shift
        // changes by 10 + (-20) = -10.
        textPaint.baselineShift += (rect.bottom - rect.top) + i;
    }

    @Override // android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        applyScale(textPaint);
    }

    @Override // android.text.style.MetricAffectingSpan
    public void updateMeasureState(TextPaint textPaint) {
        applyScale(textPaint);
    }
}
