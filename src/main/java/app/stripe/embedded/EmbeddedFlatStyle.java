/*
 * Immutable value object for separator settings: a thickness and an inset as floats, plus flags
 * for top and bottom separators. Equality, hashing and toString cover all four fields, so two
 * styles built from the same arguments compare equal and work as map keys.
 */
package app.stripe.embedded;

public final class EmbeddedFlatStyle {
    private final float separatorThickness;

    private final float separatorInsets;

    private final boolean topSeparatorEnabled;

    private final boolean bottomSeparatorEnabled;

    public EmbeddedFlatStyle(float separatorThickness, float separatorInsets, boolean topSeparatorEnabled, boolean bottomSeparatorEnabled) {
        this.separatorThickness = separatorThickness;
        this.separatorInsets = separatorInsets;
        this.topSeparatorEnabled = topSeparatorEnabled;
        this.bottomSeparatorEnabled = bottomSeparatorEnabled;
    }

    public final boolean isBottomSeparatorEnabled() {
        return bottomSeparatorEnabled;
    }

    public final float getSeparatorInsets() {
        return separatorInsets;
    }

    public final float getSeparatorThickness() {
        return separatorThickness;
    }

    public final boolean isTopSeparatorEnabled() {
        return topSeparatorEnabled;
    }

    /**
     * Floats are compared with Float.compare rather than ==, so NaN equals NaN while 0.0f and
     * -0.0f are unequal. hashCode uses the same bit-level view, which keeps the two methods
     * consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmbeddedFlatStyle)) {
            return false;
        }
        final EmbeddedFlatStyle embeddedFlatStyle = (EmbeddedFlatStyle) o;
        if (Float.compare(this.separatorThickness, embeddedFlatStyle.separatorThickness) != 0) {
            return false;
        }
        if (Float.compare(this.separatorInsets, embeddedFlatStyle.separatorInsets) != 0) {
            return false;
        }
        if (this.topSeparatorEnabled != embeddedFlatStyle.topSeparatorEnabled) {
            return false;
        }
        if (this.bottomSeparatorEnabled != embeddedFlatStyle.bottomSeparatorEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in with multiplier 31 in declaration order, and int overflow
        // simply wraps. For example, zero floats with both flags false give
        // ((0*31+0)*31+1237)*31+1237 = 39584.
        return (((Float.hashCode(this.separatorThickness) * 31 + Float.hashCode(this.separatorInsets)) * 31 + Boolean.hashCode(this.topSeparatorEnabled)) * 31 + Boolean.hashCode(this.bottomSeparatorEnabled));
    }

    @Override
    public String toString() {
        // The instance built in StripeThemes prints as EmbeddedFlatStyle(separatorThickness=1.0,
        // separatorInsets=0.0, topSeparatorEnabled=true, bottomSeparatorEnabled=true).
        return "EmbeddedFlatStyle(separatorThickness=" + this.separatorThickness + ", separatorInsets=" + this.separatorInsets + ", topSeparatorEnabled=" + this.topSeparatorEnabled + ", bottomSeparatorEnabled=" + this.bottomSeparatorEnabled + ")";
    }
}
