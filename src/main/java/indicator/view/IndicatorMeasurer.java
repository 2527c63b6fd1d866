/*
 * Computes the indicator's size from its settings and the parent's MeasureSpecs. It stores the
 * result back into the settings and also returns it. The content size comes from the item count,
 * radius, stroke and margin. The axes are swapped for vertical layouts, and the cross axis is
 * doubled for the DROP animation. Padding is then added, the parent's constraints are applied and
 * negative results are raised to 0.
 */
package indicator.view;

import android.util.Pair;
import android.view.View;

import animation.AnimationType;

import carousel.CarouselSettings;
import carousel.Orientation;

public class IndicatorMeasurer {
    public Pair<Integer, Integer> measure(CarouselSettings config, int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int count = config.getVisibleCount();
        int radius = config.getRadius();
        int stroke = config.getStroke();
        int margin = config.getMargin();
        int paddingLeft = config.getPaddingLeft();
        int paddingTop = config.getPaddingTop();
        int paddingRight = config.getPaddingRight();
        int paddingBottom = config.getPaddingBottom();
        int diameter = radius * 2;
        Orientation orientation = config.getOrientation();
        int normalWidth;
        int normalHeight;
        if (count != 0) {
            // Example: 3 items, radius 6, stroke 1 and margin 8 give a width of 36+6+16 = 58 and a
            // height of 12+1 = 13. A vertical layout swaps these to 13 by 58.
            normalWidth = (diameter * count) + ((stroke * 2) * count) + (margin * (count - 1));
            normalHeight = diameter + stroke;
            if (orientation != Orientation.HORIZONTAL) {
                int swap = normalWidth;
                normalWidth = normalHeight;
                normalHeight = swap;
            }
        } else {
            normalHeight = 0;
            normalWidth = 0;
        }
        // DROP doubles the axis across the row, so in the horizontal example the height of 13
        // becomes 26.
        if (config.getAnimationType() == AnimationType.DROP) {
            if (orientation == Orientation.HORIZONTAL) {
                normalHeight *= 2;
            } else {
                normalWidth *= 2;
            }
        }
        int desiredWidth = normalWidth + (paddingLeft + paddingRight);
        int desiredHeight = normalHeight + (paddingTop + paddingBottom);
        int width;
        // EXACTLY takes the parent's size, AT_MOST caps the padded size at the parent's size, and
        // any other mode uses the padded size.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            width = Math.min(desiredWidth, widthSize);
        } else {
            width = desiredWidth;
        }
        int height;
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight, heightSize);
        } else {
            height = desiredHeight;
        }
        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }
        // The shared settings are updated here as a side effect, not just returned in the pair.
        config.setWidth(width);
        config.setHeight(height);
        return new Pair<>(Integer.valueOf(width), Integer.valueOf(height));
    }
}
