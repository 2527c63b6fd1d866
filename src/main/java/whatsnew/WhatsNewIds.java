/*
 * Holds one public static final int per view, each taken from the matching R.id entry. The class
 * only groups these ids and keeps no state of its own.
 */
package whatsnew;

import com.calvania.calralia.R;

/**
 * View ids of the what's-new dialog, as its bindings name them.
 */
public final class WhatsNewIds {

    public static final int itemImageView = R.id.itemImageView;
    public static final int titleText = R.id.titleText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int cardView = R.id.cardView;
    public static final int textView = R.id.textView;
    public static final int imageView = R.id.imageView;
    public static final int contentLayout = R.id.contentLayout;
    public static final int pageIndicator = R.id.pageIndicator;
    public static final int viewPager = R.id.viewPager;
    public static final int secondaryTextView = R.id.secondaryTextView;
    public static final int bottomLayout = R.id.bottomLayout;

    /**
     * The private constructor keeps the class from being instantiated anywhere else, so the ids
     * are read only as static fields.
     */
    private WhatsNewIds() {
    }
}
