/*
 * Immutable wrapper around a single spacing float, with value-based equality and hashing.
 */
package app.stripe.embedded;

public final class EmbeddedFloatingStyle {
    private final float spacing;

    public EmbeddedFloatingStyle(float spacing) {
        this.spacing = spacing;
    }

    public final float getSpacing() {
        return spacing;
    }

    /**
     * Float.compare makes NaN equal to itself and keeps 0.0f apart from -0.0f.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmbeddedFloatingStyle)) {
            return false;
        }
        final EmbeddedFloatingStyle embeddedFloatingStyle = (EmbeddedFloatingStyle) o;
        if (Float.compare(this.spacing, embeddedFloatingStyle.spacing) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the float's raw bits; 12.0f, the spacing StripeThemes uses, hashes to
        // 1094713344.
        return Float.hashCode(this.spacing);
    }

    @Override
    public String toString() {
        return "EmbeddedFloatingStyle(spacing=" + this.spacing + ")";
    }
}
