/*
 * Republishes view ids from the app's R class as public constants, under the names the orders
 * views' bindings use, so other code can find those views by these fields. The class holds only
 * constants and cannot be instantiated.
 */
package resources;

import com.calvania.calralia.R;

/**
 * View ids of the orders views, as their bindings name them.
 */
public final class Ids {

    /**
     * Fields are kept in alphabetical order; each copies the R.id entry of the same name.
     */
    public static final int appBar = R.id.appBar;
    public static final int barrier = R.id.barrier;
    public static final int card = R.id.card;
    public static final int composeView = R.id.composeView;
    public static final int contentLayout = R.id.contentLayout;
    public static final int deleteButton = R.id.deleteButton;
    public static final int detailComposeView = R.id.detailComposeView;
    public static final int dividerBinding = R.id.dividerBinding;
    public static final int errorView = R.id.errorView;
    public static final int frameLayout = R.id.frameLayout;
    public static final int group = R.id.group;
    public static final int guideline = R.id.guideline;
    public static final int imageView = R.id.imageView;
    public static final int loading = R.id.loading;
    public static final int loyaltyStatus = R.id.loyaltyStatus;
    public static final int orderCard = R.id.orderCard;
    public static final int orderImageView = R.id.orderImageView;
    public static final int orderInformation = R.id.orderInformation;
    public static final int orderTitleText = R.id.orderTitleText;
    public static final int paymentDetail = R.id.paymentDetail;
    public static final int priceText = R.id.priceText;
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int scrollView = R.id.scrollView;
    public static final int secondComposeView = R.id.secondComposeView;
    public static final int secondGuideline = R.id.secondGuideline;
    public static final int secondZenvedexBanner = R.id.secondZenvedexBanner;
    public static final int shimmerBinding = R.id.shimmerBinding;
    public static final int shimmerLayout = R.id.shimmerLayout;
    public static final int statusText = R.id.statusText;
    public static final int stickyButton = R.id.stickyButton;
    public static final int subtitleText = R.id.subtitleText;
    /**
     * The five numbered text slots sort alphabetically here, so textFive comes first and textTwo
     * last.
     */
    public static final int textFive = R.id.textFive;
    public static final int textFour = R.id.textFour;
    public static final int textOne = R.id.textOne;
    public static final int textThree = R.id.textThree;
    public static final int textTwo = R.id.textTwo;
    public static final int titleText = R.id.titleText;
    /**
     * toolbar, titleText, recyclerView, group, loading and composeView read the same R.id entries
     * that StoreIds or ResourceIds also expose, so those fields hold equal values.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int zenvedexBanner = R.id.zenvedexBanner;

    /**
     * Private and empty so no instance is made outside the class.
     */
    private Ids() {
    }
}
