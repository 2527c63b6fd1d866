/*
 * Mutable holder of carousel options that callers fill through setters and read back through
 * getters. No setter validates anything: each one stores its argument as given, including negative
 * sizes or an out-of-range page. The animation-type, orientation and auto-scroll-mode getters
 * replace a null field with a default on first read and store it, so a null passed to their
 * setters later reads back as that default. visibleCount starts at 3 and selectedIndex at -1;
 * every other field starts at Java's zero, false or null.
 */
package carousel;

import animation.AnimationType;

public class CarouselSettings {

    public void setActive(boolean active) {
        this.active = active;
    }

    private boolean active;

    /**
     * Stays 3 unless setVisibleCount is called.
     */
    private int visibleCount = 3;

    public void setVisibleCount(int count) {
        this.visibleCount = count;
    }

    /**
     * Read by isLooping and written by setLooping; setInfinite writes the separate infinite field
     * instead.
     */
    private boolean looping;

    public void setLooping(boolean infinite) {
        this.looping = infinite;
    }

    private boolean infinite;

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    private int padding;

    public void setPadding(int padding) {
        this.padding = padding;
    }

    private boolean reverse;

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    private long delayMillis;

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    private boolean autoPlay;

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private int indicatorSize;

    public void setIndicatorSize(int size) {
        this.indicatorSize = size;
    }

    private Orientation orientation;

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    private int pageMargin;

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    private int peekSize;

    public void setPeekSize(int peekSize) {
        this.peekSize = peekSize;
    }

    private int itemWidth;

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    private int itemHeight;

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    private int spacing;

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    private int initialPage;

    public void setInitialPage(int initialPage) {
        this.initialPage = initialPage;
    }

    private long durationMillis;

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    private AutoScrollMode autoScrollMode;

    public void setAutoScrollMode(AutoScrollMode autoScrollMode) {
        this.autoScrollMode = autoScrollMode;
    }

    private float aspectRatio;

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    private int maxWidth;

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    private int transitionDuration;

    public void setTransitionDuration(int transitionDuration) {
        this.transitionDuration = transitionDuration;
    }

    private int swipeThreshold;

    public void setSwipeThreshold(int swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    private int cornerRadius;

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    private int elevation;

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    private int rows;

    public void setRows(int rows) {
        this.rows = rows;
    }

    private AnimationType animationType;

    /**
     * Starts at -1 rather than 0, so a selection that was never set can be told apart from a
     * selection of the first item at index 0.
     */
    private int selectedIndex = -1;

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public long getDurationMillis(){
        return durationMillis;
    }

    /**
     * Lazily fills in AnimationType.NONE: the first read of a null field writes the default back,
     * so later reads see the stored value even if no setter ran.
     */
    public AnimationType getAnimationType() {
        if(animationType == null) {
            animationType = AnimationType.NONE;
        }
        return animationType;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    /**
     * Same fallback pattern: for example, setOrientation(null) followed by getOrientation()
     * returns HORIZONTAL and leaves it stored.
     */
    public Orientation getOrientation() {
        if(orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }
        return orientation;
    }

    public int getPageMargin() {
        return pageMargin;
    }

    public int getPeekSize() {
        return peekSize;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getInitialPage() {
        return initialPage;
    }

    /**
     * Null becomes Off and is stored, so Auto or On is reported only after a caller sets it.
     */
    public AutoScrollMode getAutoScrollMode() {
        if(autoScrollMode == null) {
            autoScrollMode = AutoScrollMode.Off;
        }
        return autoScrollMode;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getTransitionDuration() {
        return transitionDuration;
    }

    public int getSwipeThreshold() {
        return swipeThreshold;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getElevation() {
        return elevation;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
