/*
 * Holds one zoom state as four floats fixed at construction and returns them through the
 * ZoomValues getters. Equality and hashing both work on raw float bit patterns, so any ZoomValues
 * with bit-identical values counts as equal.
 */
package camera.state;

/**
 * An immutable implementation of {@link ZoomValues}.
 */
final class ImmutableZoomState extends ZoomValues {

    /**
     * The zoom ratio value of the zoom state.
     */
    private final float zoomRatio;

    /**
     * The maximum zoom ratio value of the zoom state.
     */
    private final float maxZoomRatio;

    /**
     * The minimum zoom ratio value of the zoom state.
     */
    private final float minZoomRatio;

    /**
     * The linear zoom value of the zoom state.
     */
    private final float linearZoom;

    /**
     * Values are stored as given, with no check that zoomRatio lies between min and max. The
     * argument order is ratio, max, min, linear, so min and max are easy to swap at call sites.
     */
    ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override // camera.state.ZoomValues
    public float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    @Override // camera.state.ZoomValues
    public float getLinearZoom() {
        return this.linearZoom;
    }

    @Override // camera.state.ZoomValues
    public float getMinZoomRatio() {
        return this.minZoomRatio;
    }

    @Override // camera.state.ZoomValues
    public float getZoomRatio() {
        return this.zoomRatio;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ZoomValues implementation is accepted, not just this class, and is compared through
        // its getters.
        if (obj instanceof ZoomValues) {
            ZoomValues zoomState = (ZoomValues) obj;
            // floatToIntBits treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike
            // ==, which keeps equals consistent with hashCode.
            if (Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(zoomState.getZoomRatio())
                    && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(zoomState.getMaxZoomRatio())
                    && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(zoomState.getMinZoomRatio())
                    && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(zoomState.getLinearZoom())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Folds the four bit patterns in field order by XOR and multiplication by 1000003. Int
        // overflow wraps silently. For example, a zoomRatio of 0.0f contributes 1000003 * 1000003,
        // which already exceeds the int range.
        return ((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003)
                ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003
                ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003
                ^ Float.floatToIntBits(this.linearZoom);
    }

    public String toString() {
        return "ImmutableZoomState{zoomRatio=" + this.zoomRatio + ", maxZoomRatio="
                + this.maxZoomRatio + ", minZoomRatio=" + this.minZoomRatio
                + ", linearZoom=" + this.linearZoom + "}";
    }
}
