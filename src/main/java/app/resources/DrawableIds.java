package app.resources;

/**
 * Drawable resource ids. The fields are grouped loosely by name, while the ids are scattered
 * across roughly 2131232103 to 2131233352, so neighbouring fields are not neighbouring resources.
 */
public abstract class DrawableIds {
    public static int drawableAda = 2131232283;
    public static int drawableAdjust_ic_list = 2131232410;
    public static int drawableAirplane = 2131232611;
    /**
     * Drawable alias for the black closable circle, listed among the app's own drawables.
     */
    public static int drawableAliasDrawableClosableCircleBlack = 2131232287;
    public static int drawableAntenna = 2131232411;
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
    /**
     * Distinct from drawableArrowRight: the ids 2131232298 and 2131232613 name separate resources.
     */
    public static int drawableDrawableArrowRight = 2131232298;
    public static int drawableEllipseArrow = 2131232437;
    public static int drawableEmptyBg = 2131233145;
    public static int drawableFinderMask = 2131232305;
    public static int drawableFinderView = 2131232440;
    public static int drawableFingerBg = 2131233147;
    /**
     * Group, group1, group2 and group3 each have their own id; the number in the name follows no
     * order of the id values.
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
    /**
     * Network indication and its numbered variant are separate resources with ids 2131232464 and
     * 2131233164.
     */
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
     * Star4 and star4dis are separate drawables, 2131232340 and 2131232473, as is plain star at
     * 2131233352.
     */
    public static int drawableStar4 = 2131232340;
    public static int drawableStar4dis = 2131232473;
    public static int drawableStar = 2131233352;
    public static int drawableState_list_item_bg = 2131232343;
    public static int drawableStrokebg = 2131232474;
    public static int drawableSub_menu_head_item_bg = 2131233353;
    /**
     * This id, 2131232103, is the lowest of all drawable ids in this class.
     */
    public static int drawableSwitchbard_footer_bg = 2131232103;
    public static int drawableTab_text_gb_selector = 2131232344;
    public static int drawableTest_bg_record = 2131232476;
    public static int drawableThree_icon = 2131233354;
    /**
     * Pressed variants like this are separate resources from their normal icon; the suffix does
     * not imply a state-list resource.
     */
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
    /**
     * The visitor icon and its numbered pressed variants each have separate ids, so every one must
     * be referenced on its own.
     */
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
    /**
     * From here the fields follow no name order.
     */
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
    /**
     * The shape drawables and the more_ company or district drawables at the end take ids out of
     * sequence with the rest.
     */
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
}
