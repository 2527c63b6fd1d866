/*
 * Reads a view's XML attributes into a CarouselSettings object supplied by the caller.
 * readAttributes obtains one TypedArray and passes it through four readers in turn: count and
 * selection, colors, animation, then size. Each reader writes one group of settings, after
 * clamping or defaulting values that are out of range, so negative sizes and durations become 0.
 * The order matters, because the size reader checks the animation type that the animation reader
 * has already stored.
 */
package indicator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import animation.AnimationType;

import carousel.AutoScrollMode;
import carousel.CarouselSettings;
import carousel.Orientation;

import styles.IndicatorAttrs;

import utils.DensityUtils;

public class AttributeReader {
    /**
     * The readers write into this instance rather than returning a new one, so the caller sees
     * every change.
     */
    private CarouselSettings config;

    public AttributeReader(CarouselSettings configuration) {
        this.config = configuration;
    }

    /**
     * Maps a stored integer to an animation type by position 0 to 9. Any other value, negatives
     * included, yields NONE.
     */
    private AnimationType toAnimationType(int value) {
        switch (value) {
            case 0:
                return AnimationType.NONE;
            case 1:
                return AnimationType.COLOR;
            case 2:
                return AnimationType.SCALE;
            case 3:
                return AnimationType.WORM;
            case 4:
                return AnimationType.SLIDE;
            case 5:
                return AnimationType.FILL;
            case 6:
                return AnimationType.THIN_WORM;
            case 7:
                return AnimationType.DROP;
            case 8:
                return AnimationType.SWAP;
            case 9:
                return AnimationType.SCALE_DOWN;
            default:
                return AnimationType.NONE;
        }
    }

    /**
     * 0 gives On and 1 gives Off. Every other value gives Auto.
     */
    private AutoScrollMode toInteractiveMode(int mode) {
        if (mode == 0) {
            return AutoScrollMode.On;
        }
        if (mode == 1) {
            return AutoScrollMode.Off;
        }
        return mode != 2 ? AutoScrollMode.Auto : AutoScrollMode.Auto;
    }

    private void readAnimationAttrs(TypedArray a) {
        boolean isAutoPlay = a.getBoolean(IndicatorAttrs.autoPlay, false);
        long duration = a.getInt(IndicatorAttrs.animationDuration, 350);
        // A negative duration is raised to 0. When the attribute is absent, the duration is 350.
        long duration2 = duration >= 0 ? duration : 0;
        AnimationType animationType = toAnimationType(a.getInt(IndicatorAttrs.animationType, AnimationType.NONE.ordinal()));
        AutoScrollMode mode = toInteractiveMode(a.getInt(IndicatorAttrs.autoScrollMode, AutoScrollMode.Off.ordinal()));
        boolean isInfinite = a.getBoolean(IndicatorAttrs.infinite, false);
        long swipeThreshold = a.getInt(IndicatorAttrs.swipeThreshold, 3000);
        this.config.setAnimationDuration(duration2);
        this.config.setAutoPlay(isAutoPlay);
        this.config.setAnimationType(animationType);
        this.config.setAutoScrollMode(mode);
        this.config.setInfinite(isInfinite);
        this.config.setSwipeThreshold(swipeThreshold);
    }

    private void readColorAttrs(TypedArray a) {
        int unselectedColor = a.getColor(IndicatorAttrs.unselectedColor, Color.parseColor("#33ffffff"));
        int selectedColor = a.getColor(IndicatorAttrs.selectedColor, Color.parseColor("#ffffff"));
        this.config.setUnselectedColor(unselectedColor);
        this.config.setSelectedColor(selectedColor);
    }

    private void readCountAttrs(TypedArray a) {
        int layoutResId = a.getResourceId(IndicatorAttrs.layoutResId, -1);
        boolean isAutoVisibility = a.getBoolean(IndicatorAttrs.autoVisibility, true);
        boolean dynamicCount = a.getBoolean(IndicatorAttrs.dynamicCount, false);
        int count = a.getInt(IndicatorAttrs.count, -1);
        // An absent count is read as -1, and so is an explicit -1. Either one becomes 3.
        if (count == -1) {
            count = 3;
        }
        int select = a.getInt(IndicatorAttrs.select, 0);
        // Keeps the selection in range. With count 3, a select of 5 becomes 2 and -4 becomes 0.
        // With a count of 0 or less, a non-negative select is kept as it is.
        if (select >= 0) {
            select = count > 0 ? Math.min(select, count - 1) : select;
        } else {
            select = 0;
        }
        this.config.setLayoutResId(layoutResId);
        this.config.setAutoVisibility(isAutoVisibility);
        this.config.setDynamicCount(dynamicCount);
        this.config.setCount(count);
        // The same index seeds the selected, selecting and last-selected positions. As a result,
        // IndicatorDrawer's selection tests match only that one item at the start.
        this.config.setSelectedPosition(select);
        this.config.setSelectingPosition(select);
        this.config.setLastSelectedPosition(select);
    }

    private void readSizeAttrs(TypedArray a) {
        Orientation orientation = a.getInt(IndicatorAttrs.orientation, Orientation.HORIZONTAL.ordinal()) != 0 ? Orientation.VERTICAL : Orientation.HORIZONTAL;
        int height = (int) a.getDimension(IndicatorAttrs.radius, DensityUtils.dpToPx(6));
        // The radius defaults to 6 dp, and a negative radius becomes 0.
        int height2 = height >= 0 ? height : 0;
        int margin = (int) a.getDimension(IndicatorAttrs.margin, DensityUtils.dpToPx(8));
        int margin2 = margin >= 0 ? margin : 0;
        float scale = a.getFloat(IndicatorAttrs.scaleFactor, 0.7f);
        // The scale factor is held within 0.3 to 1.0. For example, 0.1 becomes 0.3 and 1.5 becomes
        // 1.0.
        if (scale < 0.3f) {
            scale = 0.3f;
        } else if (scale > 1.0f) {
            scale = 1.0f;
        }
        int cornerRadius = (int) a.getDimension(IndicatorAttrs.stroke, DensityUtils.dpToPx(1));
        // The stroke defaults to 1 dp and cannot exceed the radius. For example, a stroke of 10
        // with a radius of 6 gives 6.
        if (cornerRadius > height2) {
            cornerRadius = height2;
        }
        // The stroke is forced to 0 unless the animation type is FILL. This reads the type that
        // readAnimationAttrs stored, so that reader must run first.
        if (this.config.getAnimationType() != AnimationType.FILL) {
            cornerRadius = 0;
        }
        this.config.setRadius(height2);
        this.config.setOrientation(orientation);
        this.config.setMargin(margin2);
        this.config.setScaleFactor(scale);
        this.config.setStroke(cornerRadius);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, IndicatorAttrs.attrs, 0, 0);
        readCountAttrs(a);
        readColorAttrs(a);
        // Must run before readSizeAttrs, which reads the animation type stored here.
        readAnimationAttrs(a);
        readSizeAttrs(a);
        // The TypedArray is recycled only after all four readers have finished with it. It must
        // not be used after this call.
        a.recycle();
    }
}
