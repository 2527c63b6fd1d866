/*
 * Immutable shape settings, a corner radius and a border stroke width, that can be copied with
 * selected fields replaced and turned into an OutlineShape. Equality and hashing cover both
 * floats.
 */
package app.stripe.embedded;

import androidx.compose.ui.unit.Dp;

import graphics.OutlineShape;

import shape.ColorBrushes;

public final class StripeShapes {

    public static final int DEFAULT_FLAGS = 0;

    // --- Properties ---
    private final float cornerRadius;
    private final float borderStrokeWidth;

    // --- Constructor ---
    public StripeShapes(float cornerRadius, float borderStrokeWidth) {
        this.cornerRadius = cornerRadius;
        this.borderStrokeWidth = borderStrokeWidth;
    }

    /**
     * Each set bit in flags keeps the instance's own value instead of the argument: bit 1 keeps
     * cornerRadius, bit 2 keeps borderStrokeWidth, and marker is ignored. For an instance (6.0,
     * 1.0) with arguments (10.0, 2.0), flags 1 gives (6.0, 2.0), flags 3 gives (6.0, 1.0) and
     * flags 0 gives (10.0, 2.0).
     */
    public static StripeShapes copy$default(StripeShapes instance, float cornerRadius, float borderStrokeWidth, int flags, Object marker) {

        float finalCornerRadius = (flags & 1) != 0 ? instance.cornerRadius : cornerRadius;
        float finalBorderStrokeWidth = (flags & 2) != 0 ? instance.borderStrokeWidth : borderStrokeWidth;

        return instance.copy(finalCornerRadius, finalBorderStrokeWidth);
    }
    // --- Instance Methods ---
    public final OutlineShape toDpSize() {
        // Only cornerRadius, passed through Dp.h, shapes the outline; borderStrokeWidth plays no
        // part.
        return ColorBrushes.roundedCorner(Dp.h(cornerRadius));
    }

    public final StripeShapes copy(float newCornerRadiusDp, float newBorderStrokeWidthDp) {
        // Always returns a new object; the receiver is unchanged because its fields are final.
        return new StripeShapes(newCornerRadiusDp, newBorderStrokeWidthDp);
    }

    public final float getBorderStrokeWidth() {
        return borderStrokeWidth;
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Float.compare is used per field, consistent with the bit-based hash below.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StripeShapes)) {
            return false;
        }
        final StripeShapes stripeShapes = (StripeShapes) o;
        if (Float.compare(this.cornerRadius, stripeShapes.cornerRadius) != 0) {
            return false;
        }
        if (Float.compare(this.borderStrokeWidth, stripeShapes.borderStrokeWidth) != 0) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        return Float.hashCode(this.cornerRadius) * 31 + Float.hashCode(this.borderStrokeWidth);
    }

    @Override
    public String toString() {
        return "StripeShapes(cornerRadius=" + this.cornerRadius + ", borderStrokeWidth=" + this.borderStrokeWidth + ")";
    }
}
