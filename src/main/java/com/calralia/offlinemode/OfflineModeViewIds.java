/*
 * Collects view resource ids used inside the offline module's layouts, held in non-final static
 * ints. The binding classes look up each required child through these fields. If a value no longer
 * matches the layout, bind throws a NullPointerException naming that id; if it matches a view of
 * another type, bind throws a ClassCastException instead. Early fields hold literal numbers, while
 * the final block reads R.id.
 */
package com.calralia.offlinemode;

import com.calvania.calralia.R;

// View ids of this module; ids without a known use are named after their resource value.
public abstract class OfflineModeViewIds {
   public static int viewId7f0b0012 = 2131427346;

   public static int viewId7f0b008f = 2131427471;

   public static int viewId7f0b00b9 = 2131427513;

   /**
    * Required by ItemOfflineMysimsEmptyViewBinding.bind, which checks this id before any other and
    * emptySecondaryButton right after.
    */
   public static int emptyPrimaryButton = 2131427615;

   public static int viewId7f0b0120 = 2131427616;

   public static int viewId7f0b012b = 2131427627;

   public static int viewId7f0b0146 = 2131427654;

   /**
    * ItemOfflineSimBinding.bind checks this id first, so a layout with no matching button fails
    * naming it; the other sim* literal fields are its later required children.
    */
   public static int simActionButton = 2131427685;

   public static int emptySecondaryButton = 2131427696;

   public static int viewId7f0b017e = 2131427710;

   /**
    * HeaderOfflineSimFragmentBinding.bind starts here and then requires every header* field except
    * headerLayout and headerGuideline, which it never reads.
    */
   public static int headerCard = 2131427752;

   public static int viewId7f0b01c2 = 2131427778;

   public static int viewId7f0b01e9 = 2131427817;

   public static int viewId7f0b0229 = 2131427881;

   /**
    * This and headerSecondTab must resolve to CVTabButton views, since the header binding casts
    * them to that type.
    */
   public static int headerFirstTab = 2131428005;

   public static int headerSecondTab = 2131428007;

   public static int simFrontCard = 2131428038;

   public static int simBackCard = 2131428039;

   public static int viewId7f0b040f = 2131428367;

   public static int viewId7f0b0410 = 2131428368;

   public static int viewId7f0b0470 = 2131428464;

   public static int viewId7f0b0475 = 2131428469;

   public static int simIconImage = 2131428473;

   public static int simLogoImage = 2131428481;

   public static int headerGroup = 2131428525;

   /**
    * Shared by ItemOfflineEmptyBinding and ItemOfflineMysimsEmptyViewBinding, together with
    * emptyTitleText and emptyMessageText, so a change here affects both bindings.
    */
   public static int emptyIcon = 2131428596;

   public static int simFlagImage = 2131428671;

   /**
    * simInfoLayout and simDetailsLayout must be LinearLayout views, and simFooterLayout a
    * RelativeLayout, to pass the casts in ItemOfflineSimBinding.bind.
    */
   public static int simInfoLayout = 2131428761;

   public static int simDetailsLayout = 2131428774;

   public static int viewId7f0b05b6 = 2131428790;

   public static int viewId7f0b078f = 2131429263;

   public static int viewId7f0b079e = 2131429278;

   public static int simFooterLayout = 2131429316;

   public static int viewId7f0b07ca = 2131429322;

   public static int viewId7f0b090a = 2131429642;

   public static int viewId7f0b090f = 2131429647;

   public static int viewId7f0b0910 = 2131429648;

   public static int viewId7f0b091a = 2131429658;

   public static int simTitleText = 2131429666;

   public static int simSubtitleText = 2131429667;

   public static int simPriceText = 2131429695;

   public static int headerTitleText = 2131429706;

   public static int headerSubtitleText = 2131429707;

   public static int headerDescriptionText = 2131429708;

   public static int headerPriceText = 2131429709;

   public static int simDataText = 2131429718;

   public static int simStatusText = 2131429719;

   public static int viewId7f0b095c = 2131429724;

   public static int headerStatusText = 2131429731;

   public static int viewId7f0b0965 = 2131429733;

   public static int viewId7f0b09af = 2131429807;

   public static int emptyTitleText = 2131429865;

   public static int emptyMessageText = 2131429866;

   public static int viewId7f0b09ed = 2131429869;

   public static int viewId7f0b09f0 = 2131429872;

   public static int viewId7f0b0a23 = 2131429923;

   /**
    * The last id the header binding checks; it is bound as a plain View, so any view type passes.
    */
   public static int headerDivider = 2131430167;

   /**
    * This and the next two ids are the last ones ItemOfflineSimBinding.bind requires, each bound
    * as a plain View with no cast.
    */
   public static int simDividerView = 2131430187;

   public static int simIndicatorView = 2131430188;

   public static int simSpacerView = 2131430189;

   /**
    * From here on the values come from R.id instead of literals; none of the four binding classes
    * reads these fields.
    */
   public static int headerLayout = R.id.headerLayout;

   public static int headerGuideline = R.id.headerGuideline;

   public static int simSecondaryButton = R.id.simSecondaryButton;

   public static int simPlaceholder = R.id.simPlaceholder;

   public static int briveDexText = R.id.briveDexText;
    public static int loadingIndicator = R.id.loadingIndicator;
    public static int primaryButton = R.id.primaryButton;
    public static int secondaryButton = R.id.secondaryButton;
    public static int logoImage = R.id.logoImage;
    public static int iconImage = R.id.iconImage;
    public static int splashTitleText = R.id.splashTitleText;
    public static int splashMessageText = R.id.splashMessageText;
    public static int connectivityBanner = R.id.connectivityBanner;
    public static int recyclerView = R.id.recyclerView;
    public static int accessDataView = R.id.accessDataView;
    public static int appBarLayout = R.id.appBarLayout;
    public static int actionButton = R.id.actionButton;
    public static int detailsLayout = R.id.detailsLayout;
    public static int startGuideline = R.id.startGuideline;
    public static int endGuideline = R.id.endGuideline;
    public static int scrollView = R.id.scrollView;
    public static int titleText = R.id.titleText;
    public static int toolbar = R.id.toolbar;
    public static int subtitleText = R.id.subtitleText;
}
