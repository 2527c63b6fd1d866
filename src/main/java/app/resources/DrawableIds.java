/*
 * Maps names to drawable resource ids that callers read as static fields. Ids in the first block
 * are literal numbers, fixed as written. Ids in the second are copied from R.drawable, so they
 * track the build, and every referenced entry must exist for the class to compile. The fields are
 * public, static and non-final, so each read returns the current value and any assignment is
 * visible to all callers. Two fields may hold the same id, as infoIcon and info_icon do.
 */
package app.resources;

import com.calvania.calralia.R;

/**
 * Abstract with only static fields, so it cannot be instantiated directly; fields initialise in
 * the order written on first use, and none refers to another.
 */
public abstract class DrawableIds {
    /**
     * Literal ids carry no link to R; if resources are renumbered they keep their values and may
     * then point to a different drawable or to none, which shows up only at run time.
     */
    public static int drawableAda = 2131232283;
    public static int drawableAdjust_ic_list = 2131232410;
    public static int drawableAirplane = 2131232611;
    public static int drawableAliasDrawableClosableCircleBlack = 2131232287;
    public static int drawableAntenna = 2131232411;
    /**
     * drawableArrowRight and drawableDrawableArrowRight further down hold different numbers, so
     * they are two drawables despite the near-identical names.
     */
    public static int drawableArrowRight = 2131232613;
    public static int drawableAudioIcon = 2131232290;
    public static int drawableBg_divide_view = 2131232424;
    public static int drawableBg_number_of_view = 2131232674;
    public static int drawableBlue_point_2 = 2131232293;
    public static int drawableBox_list_item_imcolor = 2131232426;
    public static int drawableBtnBg = 2131232689;
    public static int drawableButton_red = 2131232294;
    public static int drawableCancel_search_text = 2131232428;
    public static int drawableCdm = 2131232807;
    public static int drawableCheck = 2131232295;
    public static int drawableConfirmation_malaysia_onbard_button_close_icon = 2131232429;
    public static int drawableContact_underline = 2131232809;
    public static int drawableCross = 2131232296;
    public static int drawableCross_black_icon = 2131232435;
    public static int drawableDate = 2131232810;
    public static int drawableDrawableArrowRight = 2131232298;
    public static int drawableEllipseArrow = 2131232437;
    public static int drawableEmptyBg = 2131233145;
    public static int drawableFinderMask = 2131232305;
    public static int drawableFinderView = 2131232440;
    public static int drawableFingerBg = 2131233147;
    /**
     * The numeric suffixes on drawableGroup1 to drawableGroup3 do not follow their values: Group2
     * is higher than Group1, and Group3 is lower than both. Code must not step through them by
     * arithmetic.
     */
    public static int drawableGroup = 2131232306;
    public static int drawableGroup1 = 2131232448;
    public static int drawableGroup2 = 2131233148;
    public static int drawableGroup3 = 2131232309;
    public static int drawableImBackground = 2131232452;
    public static int drawableIc_backspace = 2131233149;
    public static int drawableIc_errorstatuschange = 2131232313;
    public static int drawableIc_message_spoofing = 2131232455;
    public static int drawableIc_profile = 2131233150;
    public static int drawableIc_retry_32dp = 2131232315;
    public static int drawableIndicator_round_black_rect = 2131232457;
    public static int drawableInvite4 = 2131233156;
    public static int drawableItem_mid_3 = 2131232319;
    public static int drawableItem_mid_8 = 2131232459;
    public static int drawableItem_mid_9 = 2131233159;
    public static int drawableItem_product_sms = 2131232325;
    public static int drawableItem_selected_strokebg = 2131232460;
    public static int drawableItem_top_4 = 2131233160;
    public static int drawableItem_top_6 = 2131232327;
    public static int drawableItem_top_8 = 2131232461;
    public static int drawableItem_top_9 = 2131233161;
    public static int drawableJalapeno = 2131232328;
    public static int drawableJetpack_right = 2131232462;
    public static int drawableLine_2dp_red = 2131233162;
    public static int drawableMike_input = 2131232329;
    public static int drawableNetwork_indication = 2131232464;
    public static int drawableNetwork_indication1 = 2131233164;
    public static int drawableProgress_drawable = 2131232330;
    public static int drawablePt = 2131232465;
    public static int drawableQr_scan_frame = 2131233165;
    public static int drawableRectangle_request = 2131232331;
    public static int drawableRefresh = 2131232466;
    public static int drawableRefresh_icon = 2131233166;
    public static int drawableRefresh_s = 2131232332;
    public static int drawableRemote = 2131232468;
    public static int drawableRound_black_rect = 2131233167;
    public static int drawableSave = 2131232336;
    public static int drawableSearch_bar_drawable = 2131232469;
    public static int drawableSearchoth = 2131233347;
    public static int drawableSeven_oth = 2131232337;
    public static int drawableShape_cancel_test = 2131232470;
    public static int drawableShape_freenumber_type_bg = 2131233348;
    public static int drawableShape_order_current_line = 2131232338;
    public static int drawableShapebg = 2131232471;
    public static int drawableSplash_bg = 2131233349;
    /**
     * drawableStar4, drawableStar4dis and drawableStar hold three unrelated numbers; the shared
     * prefix implies no ordering.
     */
    public static int drawableStar4 = 2131232340;
    public static int drawableStar4dis = 2131232473;
    public static int drawableStar = 2131233352;
    public static int drawableState_list_item_bg = 2131232343;
    public static int drawableStrokebg = 2131232474;
    public static int drawableSub_menu_head_item_bg = 2131233353;
    public static int drawableSwitchbard_footer_bg = 2131232103;
    public static int drawableTab_text_gb_selector = 2131232344;
    public static int drawableTest_bg_record = 2131232476;
    /**
     * The three_icon family below is spread over several numeric ranges, so neighbours in this
     * list are not neighbours in value.
     */
    public static int drawableThree_icon = 2131233354;
    public static int drawableThree_icon_press = 2131232104;
    public static int drawableThree_newicon = 2131232345;
    public static int drawableThree_newsecond_icon = 2131232482;
    public static int drawableThree_second_icon = 2131233355;
    public static int drawableThree_second_icon_press = 2131232117;
    public static int drawableTicket = 2131232349;
    public static int drawableTicket_viewer_triangle = 2131232483;
    public static int drawableTopic_bg = 2131233356;
    public static int drawableTopicbg = 2131232118;
    public static int drawableTotal = 2131232351;
    public static int drawableTubing = 2131232485;
    public static int drawableUset_icon1 = 2131232144;
    public static int drawableUsethree_icon = 2131232352;
    public static int drawableVerizonpage = 2131232490;
    public static int drawableVisitor_icon1 = 2131232146;
    public static int drawableVisitor_icon_press = 2131232357;
    public static int drawableVisitor_icon_press1 = 2131232491;
    public static int drawableVisitor_icon_press2 = 2131232147;
    public static int drawableVisitor_icon_press_button_bg = 2131232358;
    public static int drawableVisitor_icon_press_button_bg1 = 2131232492;
    public static int drawableVisitor_language_bg = 2131232149;
    public static int drawableVisitor_public_bg = 2131232359;
    public static int drawableVisitor_public_bg1 = 2131232493;
    public static int drawableVisitor_spinner_item = 2131232156;
    public static int drawableWheel = 2131232366;
    public static int drawableWifiImage = 2131232496;
    public static int drawableWrite_text = 2131232157;
    public static int drawableXz_dark = 2131232367;
    public static int drawableXz_theme = 2131232497;
    public static int drawableYellow_point1 = 2131232164;
    public static int drawableZhilin = 2131232369;
    public static int drawableZhongyuan = 2131232498;
    public static int drawableAirplaneModeIcon = 2131232177;
    public static int drawableBitmapBackground = 2131232371;
    public static int drawableContact = 2131232499;
    public static int drawableCross_circle = 2131232178;
    public static int drawableDrawAverageArrayBg = 2131232374;
    public static int drawableFeedback = 2131232500;
    public static int drawableIc_notice = 2131232237;
    public static int drawableIcon_privacy = 2131232375;
    public static int drawableInvite = 2131232501;
    public static int drawableLauncher_bg = 2131232243;
    public static int drawableMore_arrow_space = 2131232376;
    public static int drawableMore_head = 2131232502;
    public static int drawableMsg_alert_time = 2131232244;
    public static int drawablePersonal_bacjground = 2131232383;
    public static int drawablePersonal_bg_changed_black = 2131232503;
    public static int drawablePhone = 2131232251;
    public static int drawablePopupview_title_line = 2131232387;
    public static int drawablePress_test = 2131232504;
    public static int drawableRound_input_bar = 2131232261;
    public static int drawableScroll_handler = 2131232389;
    public static int drawableServer_queue = 2131232505;
    public static int drawableState_button = 2131232262;
    public static int drawableState_button_s = 2131232390;
    public static int drawableSuperlike = 2131232506;
    public static int drawableTvline = 2131232263;
    public static int drawableTypenav = 2131232392;
    public static int drawableUsecard = 2131232507;
    public static int drawableUsing_rectangle = 2131232266;
    public static int drawableVisitor_home_btn__white_color = 2131232400;
    public static int drawableXichengpage1 = 2131232510;
    public static int drawableXuanwu_bg_selector = 2131232270;
    public static int drawableXuanwu_menu_focus_text_color = 2131232401;
    public static int drawableXuanwupage = 2131232511;
    public static int drawableCheckbox_button_shape = 2131232275;
    public static int drawableDialog_button_shape = 2131232404;
    public static int drawableMore_company = 2131232604;
    public static int drawableDynamic_list_box_shape = 2131232276;
    public static int drawableFigure_h = 2131232406;
    public static int drawableMore_shilin = 2131232605;
    public static int drawableGroup_icon = 2131232277;
    public static int drawableIcon_header = 2131232408;
    public static int drawableMore_xuanwu = 2131232606;
    public static int drawableMore_company_gd = 2131232279;
    public static int drawableLoading = 2131232409;
    public static int drawableMore_zhongyuan = 2131232610;

    // Resources the callers read that hold no number here; R assigns them.
    public static int paymentIcon = R.drawable.payment_icon;
    /**
     * Each field reads the R.drawable entry whose name matches the field's in lower snake case
     * (renewalBody from renewal_body). Renaming a resource means editing only the right-hand side,
     * while renaming a field breaks every caller that names it.
     */
    public static int renewalBody = R.drawable.renewal_body;
    public static int freemiumHeaderIcon = R.drawable.freemium_header_icon;
    public static int pdfReaderIcon = R.drawable.pdf_reader_icon;
    public static int popularHeaderIcon = R.drawable.popular_header_icon;
    public static int zenvedex = R.drawable.zenvedex;
    public static int esimImageFallback = R.drawable.esim_image_fallback;
    /**
     * Light and dark variants are stored as separate ids, and nothing in this class picks one, so
     * the caller chooses. operatorImageDark is listed before operatorImageLight, which does not
     * matter because each is read by name.
     */
    public static int navigationIconLight = R.drawable.navigation_icon_light;
    public static int navigationIconDark = R.drawable.navigation_icon_dark;
    public static int operatorLogoLight = R.drawable.operator_logo_light;
    public static int operatorLogoDark = R.drawable.operator_logo_dark;
    /**
     * imagePlaceholder, its Dark and Light forms, placeholder, placeholderDark and
     * secondaryPlaceholder are six separate R entries, so the fallback image shown depends on
     * exactly which field is read.
     */
    public static int imagePlaceholder = R.drawable.image_placeholder;
    public static int operatorImageDark = R.drawable.operator_image_dark;
    public static int operatorImageLight = R.drawable.operator_image_light;
    public static int operatorNavigationIconDark = R.drawable.operator_navigation_icon_dark;
    public static int divider = R.drawable.divider;
    public static int dividerSecondary = R.drawable.divider_secondary;
    /**
     * Fields named drawable plus a number (drawable20, drawable8 and others below) read R entries
     * of the same name; the number is only part of the name and orders nothing.
     */
    public static int drawable20 = R.drawable.drawable20;
    public static int drawable8 = R.drawable.drawable8;
    public static int trailingIcon = R.drawable.trailing_icon;
    public static int leadingIcon = R.drawable.leading_icon;
    public static int imagePlaceholderDark = R.drawable.image_placeholder_dark;
    public static int imagePlaceholderLight = R.drawable.image_placeholder_light;
    public static int operatorButtonLight = R.drawable.operator_button_light;
    public static int operatorButtonDark = R.drawable.operator_button_dark;
    /**
     * Four network-type icons, one id each; nothing here maps a network type to an icon.
     */
    public static int network3g = R.drawable.network3g;
    public static int network4g = R.drawable.network4g;
    public static int network5g = R.drawable.network5g;
    public static int networkLte = R.drawable.network_lte;
    /**
     * The five tutorial illustrations are independent ids. Their first-to-fifth order exists only
     * in the names, so a caller building a sequence must list them itself.
     */
    public static int tutorialFirstIllustration = R.drawable.tutorial_first_illustration;
    public static int tutorialSecondIllustration = R.drawable.tutorial_second_illustration;
    public static int tutorialThirdIllustration = R.drawable.tutorial_third_illustration;
    public static int tutorialFourthIllustration = R.drawable.tutorial_fourth_illustration;
    public static int tutorialFifthIllustration = R.drawable.tutorial_fifth_illustration;
    /**
     * Two sets of card-brand images sit in this class: these eight and the five brand fields
     * further down. ic_visa_card, img_visa and brandVisa are three different R entries.
     */
    public static int ic_visa_card = R.drawable.ic_visa_card;
    public static int img_mastercard = R.drawable.img_mastercard;
    public static int ic_amex_card = R.drawable.ic_amex_card;
    public static int ic_discover_card = R.drawable.ic_discover_card;
    public static int ic_diner_card = R.drawable.ic_diner_card;
    public static int img_jcb = R.drawable.img_jcb;
    public static int ic_unionpay_card = R.drawable.ic_unionpay_card;
    public static int img_visa = R.drawable.img_visa;
    public static int drawable24 = R.drawable.drawable24;
    public static int drawable85 = R.drawable.drawable85;
    public static int drawable135 = R.drawable.drawable135;
    public static int drawable7 = R.drawable.drawable7;
    public static int installEsimIcon = R.drawable.install_esim_icon;
    public static int arrowIcon = R.drawable.arrow_icon;
    public static int drawable58 = R.drawable.drawable58;
    public static int drawable49 = R.drawable.drawable49;
    public static int drawable102 = R.drawable.drawable102;
    public static int drawable105 = R.drawable.drawable105;
    public static int warningIcon = R.drawable.warning_icon;
    public static int secondaryPlaceholder = R.drawable.secondary_placeholder;
    public static int placeholder = R.drawable.placeholder;
    public static int placeholderDark = R.drawable.placeholder_dark;
    public static int zenvedexIcon = R.drawable.zenvedex_icon;
    public static int zenvedexEmptyImage = R.drawable.zenvedex_empty_image;
    public static int organisationJoinDialogIcon = R.drawable.organisation_join_dialog_icon;
    public static int promoImage = R.drawable.promo_image;
    public static int ic_copy = R.drawable.ic_copy;
    /**
     * Empty-state images come as separate entries here and below (the two offline esims ones and
     * the two my_sims ones), so each empty state a caller shows reads a distinct id.
     */
    public static int archivedEmpty = R.drawable.archived_empty;
    public static int currentEmpty = R.drawable.current_empty;
    public static int freemiumEmpty = R.drawable.freemium_empty;
    public static int referralEmpty = R.drawable.referral_empty;
    /**
     * offline and networkError are separate ids, and which one a caller shows is decided outside
     * this class.
     */
    public static int offline = R.drawable.offline;
    public static int networkError = R.drawable.network_error;
    public static int ic_lock = R.drawable.ic_lock;
    public static int listItemEndIcon = R.drawable.list_item_end_icon;
    public static int errorIllustration = R.drawable.error_illustration;
    public static int emptyCardsIllustration = R.drawable.empty_cards_illustration;
    public static int emptyListIllustration = R.drawable.empty_list_illustration;
    public static int drawable112 = R.drawable.drawable112;
    public static int toggleSelectedBackground = R.drawable.toggle_selected_background;
    public static int toggleUnselectedBackground = R.drawable.toggle_unselected_background;
    public static int drawable144 = R.drawable.drawable144;
    public static int drawable100 = R.drawable.drawable100;
    public static int drawable147 = R.drawable.drawable147;
    public static int drawable97 = R.drawable.drawable97;
    public static int drawable69 = R.drawable.drawable69;
    public static int drawable72 = R.drawable.drawable72;
    public static int drawable66 = R.drawable.drawable66;
    public static int fieldBackground = R.drawable.field_background;
    /**
     * The password-field icons are split by two conditions, error or not and visible or hidden,
     * giving four ids, plus a plain errorIcon.
     */
    public static int errorIconPasswordVisible = R.drawable.error_icon_password_visible;
    public static int errorIconPasswordHidden = R.drawable.error_icon_password_hidden;
    public static int errorIcon = R.drawable.error_icon;
    public static int endIconPasswordVisible = R.drawable.end_icon_password_visible;
    public static int endIconPasswordHidden = R.drawable.end_icon_password_hidden;
    public static int splashLogo = R.drawable.splash_logo;
    public static int notificationSmallIcon = R.drawable.notification_small_icon;
    /**
     * Focused and unfocused search backgrounds are two drawables, and swapping between them is
     * left to the caller.
     */
    public static int bgSearchFocused = R.drawable.bg_search_focused;
    public static int bgSearchUnfocused = R.drawable.bg_search_unfocused;
    public static int offline_archived_esims_empty = R.drawable.offline_archived_esims_empty;
    public static int offline_current_esims_empty = R.drawable.offline_current_esims_empty;
    public static int actionButtonLight = R.drawable.action_button_light;
    public static int actionButtonDark = R.drawable.action_button_dark;
    public static int multipleLinkIcon = R.drawable.multiple_link_icon;
    public static int copyIcon = R.drawable.copy_icon;
    public static int statusProgress = R.drawable.status_progress;
    /**
     * transactionNegative and transactionPositive, and rewardNegativeIcon and rewardPositiveIcon
     * below, are two separate pairs of R entries, not aliases of each other.
     */
    public static int transactionNegative = R.drawable.transaction_negative;
    public static int transactionPositive = R.drawable.transaction_positive;
    /**
     * The loyalty tutorial images are listed first to third, while the referral ones below run
     * third to first; declaration order has no effect on their values.
     */
    public static int loyaltyTutorialFirst = R.drawable.loyalty_tutorial_first;
    public static int loyaltyTutorialSecond = R.drawable.loyalty_tutorial_second;
    public static int loyaltyTutorialThird = R.drawable.loyalty_tutorial_third;
    public static int taggedIcon = R.drawable.tagged_icon;
    /**
     * infoIcon here and info_icon below both read R.drawable.info_icon, so they hold the same id
     * and compare equal; reassigning one field at run time leaves the other unchanged.
     */
    public static int infoIcon = R.drawable.info_icon;
    public static int ic_unhide = R.drawable.ic_unhide;
    public static int ic_hide = R.drawable.ic_hide;
    public static int ic_unlimited = R.drawable.ic_unlimited;
    /**
     * documentGeneric, idCard and drivingLicense are three separate document images; choosing by
     * document type happens outside this class.
     */
    public static int documentGeneric = R.drawable.document_generic;
    public static int idCard = R.drawable.id_card;
    public static int drivingLicense = R.drawable.driving_license;
    public static int commonIcBackBlack24dp = R.drawable.common_ic_back_black24dp;
    public static int cross = R.drawable.cross;
    public static int edit = R.drawable.edit;
    public static int icWarning = R.drawable.ic_warning;
    public static int icApproved = R.drawable.ic_approved;
    public static int rewardPositiveIcon = R.drawable.reward_positive_icon;
    public static int rewardNegativeIcon = R.drawable.reward_negative_icon;
    /**
     * SECURE_ICON is named like a constant but, like every field here, it is not final and can be
     * reassigned.
     */
    public static int SECURE_ICON = R.drawable.secure_icon;
    public static int securityStripe = R.drawable.security_stripe;
    public static int ic_lock_1_32 = R.drawable.ic_lock_1_32;
    public static int brandVisa = R.drawable.brand_visa;
    public static int brandUnionpay = R.drawable.brand_unionpay;
    public static int brandMaestro = R.drawable.brand_maestro;
    public static int brandMastercard = R.drawable.brand_mastercard;
    public static int brandAmex = R.drawable.brand_amex;
    public static int referralTutorialThird = R.drawable.referral_tutorial_third;
    public static int referralTutorialSecond = R.drawable.referral_tutorial_second;
    public static int referralTutorialFirst = R.drawable.referral_tutorial_first;
    public static int search = R.drawable.search;
    public static int info_icon = R.drawable.info_icon;
    public static int drawable60 = R.drawable.drawable60;
    public static int backArrow = R.drawable.back_arrow;
    public static int renewalIllustration = R.drawable.renewal_illustration;
    /**
     * The four imain_helper images are separate ids with no shared index, so any mapping from a
     * condition to one of them lives in the caller.
     */
    public static int imain_helper_no_signal = R.drawable.imain_helper_no_signal;
    public static int imain_helper_network = R.drawable.imain_helper_network;
    public static int imain_helper_insert_esim = R.drawable.imain_helper_insert_esim;
    public static int imain_helper_airplane = R.drawable.imain_helper_airplane;
    /**
     * The logged-in and logged-out empty images are two ids, and the caller picks between them by
     * its own login state.
     */
    public static int my_sims_empty_logged_in = R.drawable.my_sims_empty_logged_in;
    public static int my_sims_empty_logged_out = R.drawable.my_sims_empty_logged_out;
}
