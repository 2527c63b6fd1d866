/*
 * Paints the indicator items onto a Canvas according to shared CarouselSettings. draw walks the
 * visible items and gets each item's coordinates from CoordinatesUtils. It then hands the item to
 * a DrawController built from the same settings. Items that count as selected are drawn by an
 * animation-specific routine once setAnimator has supplied an animation state. All other items,
 * and every item before that point, use basic drawing.
 */
package indicator.view;

import android.graphics.Canvas;
import android.view.MotionEvent;

import animationdata.AnimationState;

import carousel.CarouselSettings;

import drawing.DrawController;

import utils.CoordinatesUtils;

public class IndicatorDrawer {
    /**
     * Stays null until setAnimator is called. While it is null, every item is drawn with
     * drawBasic.
     */
    private AnimationState animator;
    private CarouselSettings config;
    private DrawController drawer;

    public interface Listener {
    }

    public IndicatorDrawer(CarouselSettings config) {
        this.config = config;
        this.drawer = new DrawController(config);
    }

    private void drawItem(Canvas canvas, int position, int x, int y) {
        boolean animate = this.config.isAutoPlay();
        int selectedPosition = this.config.getSelectedPosition();
        int selectingPosition = this.config.getSelectingPosition();
        int lastSelectedPosition = this.config.getLastSelectedPosition();
        // With autoplay off, the selected and last-selected items count as selected; with autoplay
        // on, the selected and selecting items do. For example, with autoplay on, selected 1 and
        // selecting 2, items 1 and 2 both count.
        boolean isSelectedItem = (!animate && (position == selectedPosition || position == lastSelectedPosition)) | (animate && (position == selectedPosition || position == selectingPosition));
        // Must come before either drawing call so that the controller draws at this item's
        // position.
        this.drawer.updateItem(position, x, y);
        if (this.animator != null && isSelectedItem) {
            drawAnimated(canvas);
        } else {
            this.drawer.drawBasic(canvas, isSelectedItem);
        }
    }

    /**
     * Picks the routine for the configured animation type. NONE falls back to the basic selected
     * look.
     */
    private void drawAnimated(Canvas canvas) {
        switch (this.config.getAnimationType()) {
            case NONE:
                this.drawer.drawBasic(canvas, true);
                return;
            case COLOR:
                this.drawer.drawColor(canvas, this.animator);
                return;
            case SCALE:
                this.drawer.drawScale(canvas, this.animator);
                return;
            case WORM:
                this.drawer.drawWorm(canvas, this.animator);
                return;
            case SLIDE:
                this.drawer.drawSlide(canvas, this.animator);
                return;
            case FILL:
                this.drawer.drawFill(canvas, this.animator);
                return;
            case THIN_WORM:
                this.drawer.drawThinWorm(canvas, this.animator);
                return;
            case DROP:
                this.drawer.drawDrop(canvas, this.animator);
                return;
            case SWAP:
                this.drawer.drawSwap(canvas, this.animator);
                return;
            case SCALE_DOWN:
                this.drawer.drawScaleDown(canvas, this.animator);
                return;
            default:
                return;
        }
    }

    private void handleSwipe(float x, float y) {
    }

    public void draw(Canvas canvas) {
        int count = this.config.getVisibleCount();
        for (int position = 0; position < count; position++) {
            drawItem(canvas, position, CoordinatesUtils.getXCoordinate(this.config, position), CoordinatesUtils.getYCoordinate(this.config, position));
        }
    }

    public void setListener(Listener listener) {
    }

    public void onTouch(MotionEvent event) {
        // Action code 1 is MotionEvent.ACTION_UP, so only finger releases reach handleSwipe. Null
        // events are ignored.
        if (event != null && event.getAction() == 1) {
            handleSwipe(event.getX(), event.getY());
        }
    }

    public void setAnimator(AnimationState animator) {
        this.animator = animator;
    }
}
