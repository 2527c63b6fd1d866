/*
 * Maps names to layout and view ids: a block of literal numbers, then layouts from R.layout, then
 * view ids from R.id. All fields are public, static and non-final, so callers read the live value.
 * The R-backed fields need each entry to exist in R for the class to compile.
 */
package app.resources;

import com.calvania.calralia.R;

/**
 * Abstract with only static fields, so it cannot be instantiated directly.
 */
public abstract class LayoutIds {
    /**
     * The literal block mixes two numeric ranges in no sorted order, and these numbers do not
     * follow R if resources are renumbered.
     */
    public static int layoutAdd_point = 2131429858;
    public static int layoutApp_item_container = 2131429859;
    public static int layoutBox_product_item = 2131429865;
    public static int layoutBtnRetry = 2131429866;
    public static int layoutContactCustomLine = 2131429979;
    public static int layoutDetailContainer = 2131430005;
    public static int layoutDot_list_item = 2131430006;
    public static int layoutDown = 2131430007;
    public static int layoutEmptyView = 2131430023;
    public static int layoutGridView = 2131430052;
    /**
     * layoutImageIdentityItem and layoutImage_identity_item further down hold different numbers,
     * so they are distinct ids even though their names use the same words.
     */
    public static int layoutImageIdentityItem = 2131430068;
    public static int layoutIncludeCountryItem = 2131430070;
    public static int layoutIncludeHistoryOrderItem = 2131430071;
    public static int layoutIncludeOrderHeader = 2131430079;
    public static int layoutInfoContainer = 2131430094;
    public static int layout4Agree_isms = 2131427674;
    public static int layoutActivity_question_selector = 2131427791;
    public static int layoutContact_header_bar = 2131427819;
    public static int layoutChoose_suit = 2131427829;
    public static int layoutError_view = 2131427884;
    public static int layoutItem_product = 2131428071;
    public static int layoutImage_chose_layout = 2131428225;
    public static int layoutKeyboard = 2131428464;
    public static int layoutMain_show_bg = 2131428497;
    public static int layoutMain_step = 2131428498;
    public static int layoutNone_result = 2131428596;
    public static int layoutOverlay_control_layout = 2131428613;
    public static int layoutPainter = 2131428664;
    public static int layoutPainter_paint_container = 2131428665;
    public static int layoutSelect_indentity_type = 2131428794;
    public static int layoutShow_check_image_view = 2131428804;
    public static int layoutShow_check_layout = 2131428805;
    public static int layoutActivity_contactsync_consent = 2131429278;
    public static int layoutAlipay_list_item = 2131429334;
    public static int layoutBhd_card_list_item = 2131429404;
    public static int layoutBox_exchange_layout = 2131429574;
    public static int layoutDialog_contact_selector = 2131429613;
    public static int layoutDot_style = 2131429642;
    public static int layoutDuplicate_history_actionbar = 2131429692;
    public static int layoutGrid_item_text_view = 2131429731;
    public static int layoutImage_identity_item = 2131429821;
    /**
     * These read R.layout under matching names; cv_title_desc_mini and data_voice_toggle hold the
     * same ids as cvTitleDescMini and dataVoiceToggle in IntegerIds.
     */
    public static int alertLayout = R.layout.alert_layout;
    public static int calralia_checkbox = R.layout.calralia_checkbox;
    public static int custom_fab = R.layout.custom_fab;
    public static int cv_calralia_card_input = R.layout.cv_calralia_card_input;
    public static int cv_calralia_custom_field = R.layout.cv_calralia_custom_field;
    public static int cv_error_view = R.layout.cv_error_view;
    public static int cv_learn_more = R.layout.cv_learn_more;
    public static int cv_security_information = R.layout.cv_security_information;
    public static int cv_title_desc_mini = R.layout.cv_title_desc_mini;
    public static int data_voice_toggle = R.layout.data_voice_toggle;
    /**
     * From here the fields are view ids from R.id, not layouts; passing one where a layout id is
     * expected names a resource of the wrong type.
     */
    public static int learnMoreDivider = R.id.learnMoreDivider;
    public static int learnMoreIcon = R.id.learnMoreIcon;
    public static int learnMoreTitle = R.id.learnMoreTitle;
    /**
     * The banner, security-info, shimmer, loading and header ids are independent, and a view
     * lookup by one of them returns no view unless the inflated layout contains that id.
     */
    public static int bannerIconEnd = R.id.bannerIconEnd;
    public static int bannerIconStart = R.id.bannerIconStart;
    public static int bannerMessage = R.id.bannerMessage;
    public static int bannerActionButton = R.id.bannerActionButton;
    public static int loadingAnimation = R.id.loadingAnimation;
    public static int securityInfoIcon = R.id.securityInfoIcon;
    public static int securityInfoLayout = R.id.securityInfoLayout;
    public static int securityInfoTitle = R.id.securityInfoTitle;
    public static int securityInfoDescription = R.id.securityInfoDescription;
    public static int shimmerTitle = R.id.shimmerTitle;
    public static int shimmerDescription = R.id.shimmerDescription;
    public static int headerBadge = R.id.headerBadge;
    public static int headerContainer = R.id.headerContainer;
    public static int headerDetail = R.id.headerDetail;
    public static int headerSubtitle = R.id.headerSubtitle;
    public static int headerTitle = R.id.headerTitle;
}
