/*
 * Singleton holder of ready-made three-argument Kotlin functions. They are read once from
 * ComponentIconLambdas.INSTANCE when the class initializes and then handed out by final getters.
 * Every getter returns the same object on each call, since the fields are static final and are
 * assigned only in the static block. defaultHolder is never given any value but null, so
 * getDefaultHolder always returns null.
 */
package app.uicomponents;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionBase;

/**
 * Final, with final getters, so the mapping from each getter to its lambda cannot be changed by
 * subclassing.
 */
public final class ComponentIcons {

    /**
     * INSTANCE is created before the static block runs, which does no harm because the private
     * constructor touches no fields.
     */
    public static final ComponentIcons INSTANCE = new ComponentIcons();

    private static final Function3 avatarView;

    private static final Function3 badgeView;

    private static final Function3 bannerView;

    private static final Function3 buttonRow;

    private static final Function3 cardContent;

    private static final Function3 chipRow;

    private static final Function3 dialogContent;

    private static final Function3 dividerView;

    private static final Function3 emptyState;

    private static final Function3 errorView;

    private static final Function3 footerView;

    private static final Function3 labelView;

    private static final Function3 listHeader;

    private static final Function3 loadingView;

    private static final Function3 menuItem;

    private static final Function3 progressBar;

    private static final Function3 sheetContent;

    private static final Function3 switchRow;

    private static final Function3 tabContent;

    private static final FunctionBase defaultHolder = null;

    private static final Function3 toolbarIcon;

    private static final Function3 tooltipView;

    static {
        // ComponentIconLambdas has no import, so it is a type in this package. Its getters run
        // during class initialization; if any of them throws, ComponentIcons fails with
        // ExceptionInInitializerError and later uses give NoClassDefFoundError.
        ComponentIconLambdas lambdas = ComponentIconLambdas.INSTANCE;
        toolbarIcon = lambdas.getToolbarIcon();
        cardContent = lambdas.getCardContent();
        listHeader = lambdas.getListHeader();
        emptyState = lambdas.getEmptyState();
        loadingView = lambdas.getLoadingView();
        errorView = lambdas.getErrorView();
        bannerView = lambdas.getBannerView();
        footerView = lambdas.getFooterView();
        dialogContent = lambdas.getDialogContent();
        sheetContent = lambdas.getSheetContent();
        tabContent = lambdas.getTabContent();
        chipRow = lambdas.getChipRow();
        badgeView = lambdas.getBadgeView();
        menuItem = lambdas.getMenuItem();
        tooltipView = lambdas.getTooltipView();
        switchRow = lambdas.getSwitchRow();
        buttonRow = lambdas.getButtonRow();
        dividerView = lambdas.getDividerView();
        avatarView = lambdas.getAvatarView();
        progressBar = lambdas.getProgressBar();
        labelView = lambdas.getLabelView();
    }

    /**
     * Private, so INSTANCE stays the only instance; the class holds no per-instance state.
     */
    private ComponentIcons() {
    }

    /**
     * Each getter returns its field exactly as it was assigned in the static block, with no
     * copying or null check. If a ComponentIconLambdas getter returned null, the matching getter
     * here returns null too.
     */
    public final Function3 getBadgeView() {
        return badgeView;
    }

    public final Function3 getLabelView() {
        return labelView;
    }

    public final Function3 getEmptyState() {
        return emptyState;
    }

    public final Function3 getListHeader() {
        return listHeader;
    }

    public final FunctionBase getDefaultHolder() {
        return defaultHolder;
    }

    public final Function3 getCardContent() {
        return cardContent;
    }

    public final Function3 getLoadingView() {
        return loadingView;
    }

    public final Function3 getErrorView() {
        return errorView;
    }

    public final Function3 getBannerView() {
        return bannerView;
    }

    public final Function3 getFooterView() {
        return footerView;
    }

    public final Function3 getDialogContent() {
        return dialogContent;
    }

    public final Function3 getSheetContent() {
        return sheetContent;
    }

    public final Function3 getAvatarView() {
        return avatarView;
    }

    public final Function3 getButtonRow() {
        return buttonRow;
    }

    public final Function3 getDividerView() {
        return dividerView;
    }

    public final Function3 getTooltipView() {
        return tooltipView;
    }

    public final Function3 getMenuItem() {
        return menuItem;
    }

    public final Function3 getTabContent() {
        return tabContent;
    }

    public final Function3 getChipRow() {
        return chipRow;
    }

    public final Function3 getProgressBar() {
        return progressBar;
    }

    public final Function3 getToolbarIcon() {
        return toolbarIcon;
    }

    public final Function3 getSwitchRow() {
        return switchRow;
    }
}
