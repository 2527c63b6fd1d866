/*
 * Immutable value object for three inset floats whose field names carry a Dp suffix, with
 * equality, hashing and toString over all three.
 */
package app.stripe.embedded;

public final class EmbeddedInsets {
    private final float checkmarkInsetDp;
    private final float additionalVerticalInsetsDp;
    private final float horizontalInsetsDp;

    /**
     * Arguments are positional floats in the order checkmark, additional vertical, horizontal;
     * swapping two of them still compiles.
     */
    public EmbeddedInsets(float checkmarkInsetDp, float additionalVerticalInsetsDp, float horizontalInsetsDp) {
        this.checkmarkInsetDp = checkmarkInsetDp;
        this.additionalVerticalInsetsDp = additionalVerticalInsetsDp;
        this.horizontalInsetsDp = horizontalInsetsDp;
    }

    /**
     * The getters drop the Dp suffix but return the stored values unchanged, with no unit
     * conversion.
     */
    public final float getAdditionalVerticalInsets() {
        return additionalVerticalInsetsDp;
    }

    public final float getCheckmarkInset() {
        return checkmarkInsetDp;
    }

    public final float getHorizontalInsets() {
        return horizontalInsetsDp;
    }
    /**
     * Each field is compared with Float.compare, so an inset of -0.0f is not equal to 0.0f and
     * also yields a different hash.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmbeddedInsets)) {
            return false;
        }
        final EmbeddedInsets embeddedInsets = (EmbeddedInsets) o;
        if (Float.compare(this.checkmarkInsetDp, embeddedInsets.checkmarkInsetDp) != 0) {
            return false;
        }
        if (Float.compare(this.additionalVerticalInsetsDp, embeddedInsets.additionalVerticalInsetsDp) != 0) {
            return false;
        }
        if (Float.compare(this.horizontalInsetsDp, embeddedInsets.horizontalInsetsDp) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With all three fields at 0.0f, as StripeThemes builds it, every Float.hashCode is 0, so
        // the combined hash is 0.
        return ((Float.hashCode(this.checkmarkInsetDp) * 31 + Float.hashCode(this.additionalVerticalInsetsDp)) * 31 + Float.hashCode(this.horizontalInsetsDp));
    }

    @Override
    public String toString() {
        return "EmbeddedInsets(checkmarkInsetDp=" + this.checkmarkInsetDp + ", additionalVerticalInsetsDp=" + this.additionalVerticalInsetsDp + ", horizontalInsetsDp=" + this.horizontalInsetsDp + ")";
    }
}
