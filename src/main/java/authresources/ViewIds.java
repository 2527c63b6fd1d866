/*
 * Names the view ids inside the auth part's smaller views. Each constant is copied from R.id under
 * R's own name, with no prefix. Like the other auth resource classes, it only holds constants and
 * cannot be instantiated.
 */
package authresources;

import com.calvania.calralia.R;

/**
 * View ids inside the auth part's smaller views, as their bindings name them.
 */
public final class ViewIds {

    /**
     * The active and passive ids come in parallel sets: an action button and a first and second
     * card and text for each.
     */
    public static final int activeActionButton = R.id.activeActionButton;
    public static final int activeFirstCard = R.id.activeFirstCard;
    public static final int activeFirstText = R.id.activeFirstText;
    public static final int activeSecondCard = R.id.activeSecondCard;
    public static final int activeSecondText = R.id.activeSecondText;
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int bannerImage = R.id.bannerImage;
    public static final int bannerText = R.id.bannerText;
    public static final int captionText = R.id.captionText;
    public static final int confirmInputField = R.id.confirmInputField;
    public static final int dividerView = R.id.dividerView;
    public static final int firstContainer = R.id.firstContainer;
    public static final int firstImage = R.id.firstImage;
    public static final int footerText = R.id.footerText;
    public static final int inputField = R.id.inputField;
    public static final int linkContainer = R.id.linkContainer;
    public static final int materialButton = R.id.materialButton;
    public static final int messageText = R.id.messageText;
    public static final int passiveActionButton = R.id.passiveActionButton;
    public static final int passiveFirstCard = R.id.passiveFirstCard;
    public static final int passiveFirstText = R.id.passiveFirstText;
    public static final int passiveSecondCard = R.id.passiveSecondCard;
    public static final int passiveSecondText = R.id.passiveSecondText;
    /**
     * Holds the same values as AuthIds.resIdPrimaryButton, resIdSecondaryButton,
     * resIdSubtitleText, resIdTitleText and resIdToolbar, so a view found by one name is found by
     * the other.
     */
    public static final int primaryButton = R.id.primaryButton;
    public static final int progressBar = R.id.progressBar;
    public static final int secondContainer = R.id.secondContainer;
    public static final int secondImage = R.id.secondImage;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;

    /**
     * Keeps the class from being instantiated.
     */
    private ViewIds() {
    }
}
