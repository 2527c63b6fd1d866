/*
 * Exposes the store package layouts' view ids from the app's R class as public constants under the
 * bindings' names; the private constructor keeps the class from being instantiated.
 */
package resources;

import com.calvania.calralia.R;

/**
 * View ids of the store's package layouts, as the store bindings name them.
 */
public final class StoreIds {

    public static final int appBarLayout = R.id.appBarLayout;
    public static final int button = R.id.button;
    public static final int cardView = R.id.cardView;
    /**
     * Fields sort alphabetically, so the numbered text slots run fifth, first, fourth, second,
     * seventh, sixth, third.
     */
    public static final int fifthText = R.id.fifthText;
    public static final int firstImage = R.id.firstImage;
    public static final int firstText = R.id.firstText;
    public static final int fourthText = R.id.fourthText;
    public static final int offlineModeSplash = R.id.offlineModeSplash;
    /**
     * recyclerView, titleText and toolbar share their R.id entries with Ids, so those fields hold
     * equal values.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int secondImage = R.id.secondImage;
    public static final int secondText = R.id.secondText;
    public static final int seventhText = R.id.seventhText;
    public static final int sixthText = R.id.sixthText;
    public static final int skeletonLayout = R.id.skeletonLayout;
    public static final int thirdText = R.id.thirdText;
    public static final int titleText = R.id.titleText;
    public static final int toggle = R.id.toggle;
    public static final int toolbar = R.id.toolbar;

    private StoreIds() {
    }
}
