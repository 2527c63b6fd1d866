/*
 * Creates and caches one animator of each of nine kinds, all bound to the listener given at
 * construction. Each getter builds its animator on the first call and returns that same instance
 * afterwards, so one object per kind is reused and reconfigured by every caller.
 * IndicatorController asks for the getter that matches the chosen animation type and then sets up
 * the returned animator.
 */
package app.indicator;

import animationvalues.AnimationState;
import animators.ColorAnimator;
import animators.DropAnimator;
import animators.FillAnimator;
import animators.ScaleAnimator;
import animators.ScaleDownAnimator;
import animators.SlideAnimator;
import animators.SwapAnimator;
import animators.ThinWormAnimator;
import animators.WormAnimator;

public class AnimatorFactory {

    private ColorAnimator colorAnimator;
    private ScaleAnimator scaleAnimator;
    private WormAnimator wormAnimator;
    private SlideAnimator slideAnimator;
    private FillAnimator fillAnimator;
    private ThinWormAnimator thinWormAnimator;
    private DropAnimator dropAnimator;
    private SwapAnimator swapAnimator;
    private ScaleDownAnimator scaleDownAnimator;

    /**
     * Passed to every animator this factory creates; it is set once in the constructor and never
     * replaced.
     */
    private AnimationListener owner;

    /**
     * Receives an AnimationState; IndicatorController also calls it with null when the animation
     * type is NONE.
     */
    public interface AnimationListener {
        void onStateChanged(AnimationState state);
    }

    public AnimatorFactory(AnimationListener animationListener) {
        this.owner = animationListener;
    }

    /**
     * Created on the first request only; later calls get the same object, so settings from the
     * previous caller remain until they are overwritten.
     */
    public ColorAnimator getColorAnimator() {
        if (colorAnimator == null) {
            colorAnimator = new ColorAnimator(owner);
        }
        return colorAnimator;
    }

    public DropAnimator getDropAnimator() {
        if (dropAnimator == null) {
            dropAnimator = new DropAnimator(owner);
        }
        return dropAnimator;
    }

    public FillAnimator getFillAnimator() {
        if (fillAnimator == null) {
            fillAnimator = new FillAnimator(owner);
        }
        return fillAnimator;
    }

    public ScaleAnimator getScaleAnimator() {
        if (scaleAnimator == null) {
            scaleAnimator = new ScaleAnimator(owner);
        }
        return scaleAnimator;
    }

    public ScaleDownAnimator getScaleDownAnimator() {
        if (scaleDownAnimator == null) {
            scaleDownAnimator = new ScaleDownAnimator(owner);
        }
        return scaleDownAnimator;
    }

    public SlideAnimator getSlideAnimator() {
        if (slideAnimator == null) {
            slideAnimator = new SlideAnimator(owner);
        }
        return slideAnimator;
    }

    public SwapAnimator getSwapAnimator() {
        if (swapAnimator == null) {
            swapAnimator = new SwapAnimator(owner);
        }
        return swapAnimator;
    }

    public ThinWormAnimator getThinWormAnimator() {
        if (thinWormAnimator == null) {
            thinWormAnimator = new ThinWormAnimator(owner);
        }
        return thinWormAnimator;
    }

    public WormAnimator getWormAnimator() {
        if (wormAnimator == null) {
            wormAnimator = new WormAnimator(owner);
        }
        return wormAnimator;
    }

}
