/*
 * Combines BaseHolder and VarianceMarker and exposes a single HeldState getter.
 */
package app.types.captured;

import app.variance.VarianceMarker;

import holders.BaseHolder;
import holders.HeldState;

public interface StateHolder extends BaseHolder, VarianceMarker {

    HeldState getState();
}
