package app.resources;

/**
 * View ids that layouts and code use to find views; all lie above 2131165376.
 */
public abstract class ViewIds {
    /**
     * The two navigation view ids differ by one, 2131165376 and 2131165377, and are separate ids,
     * not aliases.
     */
    public static int viewActivityMainNavigationView = 2131165376;
    public static int viewActivityMainNavigationView2 = 2131165377;
    public static int viewAppBarMainRefresh = 2131166578;
    public static int viewAreaLabel = 2131166579;
    public static int viewCodeScanner = 2131166580;
    public static int viewContainer = 2131166581;
    public static int viewImagePreviewContainer = 2131166582;
    public static int viewIncludePeriodHeader = 2131166583;
    public static int viewIncludePeriodItem = 2131166584;
    public static int viewInfoContainer = 2131166589;
    /**
     * The spoofing message view and its log view are consecutive ids, 2131166697 and 2131166698.
     */
    public static int viewMessageSpoofing = 2131166697;
    public static int viewMessageSpoofingLog = 2131166698;
    public static int viewMobileProvider = 2131166700;
    public static int viewMobileRegion = 2131166702;
    public static int viewOnboardingContainer = 2131166724;
}
