/*
 * Drives a page indicator's transition animation from carousel settings. resetAnimation or
 * updateProgress sets the interactive flag and the progress, then dispatchAnimation picks a start
 * method by the settings' animation type. Each start method reads positions, sizes and duration
 * from the settings and configures the matching cached animator from AnimatorFactory. It then
 * either plays that animator or moves it to the stored progress, and keeps it as currentAnimation
 * for cancelAnimation. The settings are read again on every dispatch, so changes to them apply on
 * the next call.
 */
package app.indicator;

import animators.Animation;
import carousel.CarouselSettings;
import carousel.Orientation;
import coordinates.CoordinateUtils;

public class IndicatorController {
    private CarouselSettings params;
    private AnimatorFactory animators;
    /**
     * Last animator configured by a start method; it is null until the first dispatch and
     * unchanged by a NONE dispatch.
     */
    private Animation currentAnimation;
    /**
     * Used only in interactive mode, where it goes to setProgress; resetAnimation sets it back to
     * 0.
     */
    private float progress;
    /**
     * True after updateProgress and false after resetAnimation; each start method uses it to
     * choose between setProgress and start.
     */
    private boolean interactive;
    private AnimatorFactory.AnimationListener listener;

    /**
     * The factory gets this same listener and binds every animator to it; the copy kept here
     * serves the NONE case.
     */
    public IndicatorController(CarouselSettings params, AnimatorFactory.AnimationListener listener) {
        this.animators = new AnimatorFactory(listener);
        this.listener = listener;
        this.params = params;
    }

    /**
     * Requires a non-null animation type, because switching on a null enum throws
     * NullPointerException; a type without a case here does nothing.
     */
    private void dispatchAnimation() {
        switch (this.params.getAnimationType()) {
            case COLOR: {
                this.startColorAnimation();
                break;
            }
            case SCALE: {
                this.startScaleAnimation();
                break;
            }
            case WORM: {
                this.startWormAnimation();
                break;
            }
            case SLIDE: {
                this.startSlideAnimation();
                break;
            }
            case NONE: {
                // No animator is configured; the listener gets a null state instead, and
                // currentAnimation keeps its earlier value.
                this.listener.onStateChanged(null);
                break;
            }
            case FILL: {
                this.startFillAnimation();
                break;
            }
            case THIN_WORM: {
                this.startThinWormAnimation();
                break;
            }
            case DROP: {
                this.startDropAnimation();
                break;
            }
            case SWAP: {
                this.startSwapAnimation();
                break;
            }
            case SCALE_DOWN: {
                this.startScaleDownAnimation();
            }
        }
    }

    private void startColorAnimation() {
        // Read as max width and then elevation, but passed to withSize the other way round:
        // elevation first, max width second.
        int unselectedColor = this.params.getMaxWidth();
        int selectedColor = this.params.getElevation();
        long duration = this.params.getDurationMillis();
        Animation anim = this.animators.getColorAnimator().withSize(selectedColor, unselectedColor).withDuration(duration);
        // Interactive mode moves the animator to the stored progress instead of playing it from
        // the beginning.
        if (this.interactive) {
            anim.setProgress(this.progress);
        } else {
            anim.start();
        }
        this.currentAnimation = anim;
    }

    private void startDropAnimation() {
        // isAutoPlay chooses the pair of positions: getPadding to getTransitionDuration when true,
        // otherwise getIndicatorSize to getPadding, so getPadding is the end in one mode and the
        // start in the other.
        int prevSelectedPosition = this.params.isAutoPlay() ? this.params.getPadding() : this.params.getIndicatorSize();
        int selectedPosition = this.params.isAutoPlay() ? this.params.getTransitionDuration() : this.params.getPadding();
        int prevSelectedX = CoordinateUtils.getCoordinate(this.params, prevSelectedPosition);
        int selectedX = CoordinateUtils.getCoordinate(this.params, selectedPosition);
        int center = this.params.getSpacing();
        int itemWidth = this.params.getItemWidth();
        // Any orientation other than horizontal uses the item width in place of the spacing as the
        // center value.
        if (this.params.getOrientation() != Orientation.HORIZONTAL) {
            center = itemWidth;
        }
        int radius = this.params.getInitialPage();
        long duration = this.params.getDurationMillis();
        // The three drop values are radius*3+center, radius+center and radius; for example, radius
        // 6 and center 20 give 38, 26 and 6.
        Animation anim = this.animators.getDropAnimator().withDropDuration(duration).configure(prevSelectedX, selectedX, radius * 3 + center, radius + center, radius);
        if (this.interactive) {
            anim.setProgress(this.progress);
        } else {
            anim.start();
        }
        this.currentAnimation = anim;
    }

    private void startFillAnimation() {
        int height = this.params.getMaxWidth();
        int unselectedColor = this.params.getElevation();
        int padding = this.params.getInitialPage();
        int radius = this.params.getCornerRadius();
        long duration = this.params.getDurationMillis();
        // withParams takes elevation, max width, initial page and corner radius, in that order.
        Animation anim = this.animators.getFillAnimator().withParams(unselectedColor, height, padding, radius).withDuration(duration);
        if (this.interactive) {
            anim.setProgress(this.progress);
        } else {
            anim.start();
        }
        this.currentAnimation = anim;
    }

    private void startScaleAnimation() {
        // Takes the same inputs as startScaleDownAnimation; only the animator differs.
        int height = this.params.getMaxWidth();
        int unselectedColor = this.params.getElevation();
        int selectedColor = this.params.getInitialPage();
        float scaleFactor = this.params.getAspectRatio();
        long duration = this.params.getDurationMillis();
        Animation anim = this.animators.getScaleAnimator().withParams(unselectedColor, height, selectedColor, scaleFactor).withDuration(duration);
        if (this.interactive) {
            anim.setProgress(this.progress);
        } else {
            anim.start();
        }
        this.currentAnimation = anim;
    }

    private void startScaleDownAnimation() {
        int height = this.params.getMaxWidth();
        int unselectedColor = this.params.getElevation();
        int selectedColor = this.params.getInitialPage();
        float scaleFactor = this.params.getAspectRatio();
        long duration = this.params.getDurationMillis();
        Animation anim = this.animators.getScaleDownAnimator().withParams(unselectedColor, height, selectedColor, scaleFactor).withDuration(duration);
        if (this.interactive) {
            anim.setProgress(this.progress);
        } else {
            anim.start();
        }
        this.currentAnimation = anim;
    }

    private void startSlideAnimation() {
        int selectedCoordinate = this.params.isAutoPlay() ? this.params.getPadding() : this.params.getIndicatorSize();
        int nextSelectedCoordinate = this.params.isAutoPlay() ? this.params.getTransitionDuration() : this.params.getPadding();
        int fromX2 = CoordinateUtils.getCoordinate(this.params, selectedCoordinate);
        int toX2 = CoordinateUtils.getCoordinate(this.params, nextSelectedCoordinate);
        long duration = this.params.getDurationMillis();
        // Only the two coordinates and the duration reach the slide animator.
        Animation anim = this.animators.getSlideAnimator().withSize(fromX2, toX2).withDuration(duration);
        if (this.interactive) {
            anim.setProgress(this.progress);
        } else {
            anim.start();
        }
        this.currentAnimation = anim;
    }

    /**
     * Same inputs as startSlideAnimation, sent to the swap animator instead.
     */
    private void startSwapAnimation() {
        int selectedCoordinate = this.params.isAutoPlay() ? this.params.getPadding() : this.params.getIndicatorSize();
        int nextSelectedCoordinate = this.params.isAutoPlay() ? this.params.getTransitionDuration() : this.params.getPadding();
        int fromX2 = CoordinateUtils.getCoordinate(this.params, selectedCoordinate);
        int toX2 = CoordinateUtils.getCoordinate(this.params, nextSelectedCoordinate);
        long duration = this.params.getDurationMillis();
        Animation anim = this.animators.getSwapAnimator().withSize(fromX2, toX2).withDuration(duration);
        if (this.interactive) {
            anim.setProgress(this.progress);
        } else {
            anim.start();
        }
        this.currentAnimation = anim;
    }

    private void startThinWormAnimation() {
        int selectedCoordinate;
        if (this.params.isAutoPlay()) {
            selectedCoordinate = this.params.getPadding();
        } else {
            selectedCoordinate = this.params.getIndicatorSize();
        }
        int nextSelectedCoordinate;
        if (this.params.isAutoPlay()) {
            nextSelectedCoordinate = this.params.getTransitionDuration();
        } else {
            nextSelectedCoordinate = this.params.getPadding();
        }
        int nextCoordinate = CoordinateUtils.getCoordinate(this.params, selectedCoordinate);
        int toX2 = CoordinateUtils.getCoordinate(this.params, nextSelectedCoordinate);
        // Direction compares positions, not coordinates: a move from 2 to 5 gives true, while 5 to
        // 2 or 3 to 3 gives false.
        boolean isRightSide = nextSelectedCoordinate > selectedCoordinate;
        int padding2 = this.params.getInitialPage();
        long duration = this.params.getDurationMillis();
        Animation anim = this.animators.getThinWormAnimator().withParams(nextCoordinate, toX2, padding2, isRightSide).withWormDuration(duration);
        if (this.interactive) {
            anim.setProgress(this.progress);
        } else {
            anim.start();
        }
        this.currentAnimation = anim;
    }

    /**
     * Same steps as startThinWormAnimation, including the direction test, but configures the full
     * worm animator.
     */
    private void startWormAnimation() {
        int selectedCoordinate;
        if (this.params.isAutoPlay()) {
            selectedCoordinate = this.params.getPadding();
        } else {
            selectedCoordinate = this.params.getIndicatorSize();
        }
        int nextSelectedCoordinate;
        if (this.params.isAutoPlay()) {
            nextSelectedCoordinate = this.params.getTransitionDuration();
        } else {
            nextSelectedCoordinate = this.params.getPadding();
        }
        int nextCoordinate = CoordinateUtils.getCoordinate(this.params, selectedCoordinate);
        int toX2 = CoordinateUtils.getCoordinate(this.params, nextSelectedCoordinate);
        boolean isRightSide = nextSelectedCoordinate > selectedCoordinate;
        int padding2 = this.params.getInitialPage();
        long duration = this.params.getDurationMillis();
        Animation anim = this.animators.getWormAnimator().withParams(nextCoordinate, toX2, padding2, isRightSide).withWormDuration(duration);
        if (this.interactive) {
            anim.setProgress(this.progress);
        } else {
            anim.start();
        }
        this.currentAnimation = anim;
    }

    /**
     * Leaves interactive mode with progress 0 and dispatches again, so the chosen animator is
     * reconfigured and started instead of being moved to a progress value.
     */
    public void resetAnimation() {
        this.interactive = false;
        this.progress = 0.0F;
        this.dispatchAnimation();
    }

    /**
     * Does nothing before the first dispatch; after a NONE dispatch it still cancels the animation
     * that ran before it.
     */
    public void cancelAnimation() {
        if (this.currentAnimation != null) {
            this.currentAnimation.cancel();
        }
    }

    /**
     * Each call reads the settings again, reconfigures the same cached animator and sets its
     * progress without starting it; the value is passed on unchecked.
     */
    public void updateProgress(float progress) {
        this.interactive = true;
        this.progress = progress;
        this.dispatchAnimation();
    }
}
