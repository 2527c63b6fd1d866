/*
 * Immutable pair of a corner radius and a border stroke width with value equality. StripeThemes
 * builds one with the shared corner radius and a zero border width.
 */
package app.stripe.embedded;

public final class PrimaryButtonShape {
    private final float cornerRadius;
    private final float borderStrokeWidth;

    /**
     * The corner radius comes first, then the border width; both are plain floats, so order
     * matters at every call site.
     */
    public PrimaryButtonShape(float cornerRadius, float borderStrokeWidth) {
        this.cornerRadius = cornerRadius;
        this.borderStrokeWidth = borderStrokeWidth;
    }

    public final float getBorderStrokeWidth() {
        return borderStrokeWidth;
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrimaryButtonShape)) {
            return false;
        }
        final PrimaryButtonShape primaryButtonShape = (PrimaryButtonShape) o;
        if (Float.compare(this.cornerRadius, primaryButtonShape.cornerRadius) != 0) {
            return false;
        }
        if (Float.compare(this.borderStrokeWidth, primaryButtonShape.borderStrokeWidth) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // hash = bits(cornerRadius) * 31 + bits(borderStrokeWidth). With a zero border, as in
        // StripeThemes, it reduces to 31 times the corner radius bits.
        return Float.hashCode(this.cornerRadius) * 31 + Float.hashCode(this.borderStrokeWidth);
    }



    @Override
    public String toString() {
        return "PrimaryButtonShape(cornerRadius=" + this.cornerRadius + ", borderStrokeWidth=" + this.borderStrokeWidth + ")";
    }



}
