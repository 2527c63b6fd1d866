/*
 * Holds integer resource ids as literal numbers, followed by layout ids copied from R.layout, all
 * in reassignable public static fields.
 */
package app.resources;

import com.calvania.calralia.R;

public abstract class IntegerIds {
    public static int integerAgree_time_limit = 2131623998;
    public static int integerCdmadarm_interval = 2131624026;
    public static int integerCdmatask_interval = 2131624027;
    public static int integerCheck_conn_interval = 2131624028;
    public static int integerColor_max = 2131624041;
    public static int integerColor_min = 2131624044;
    public static int integerColor_num = 2131624053;
    public static int integerColorwhite = 2131624058;
    public static int integerCount_down_db = 2131624061;
    public static int integerQuick_back_tap_count = 2131624194;
    public static int integerGallery_max_count = 2131624365;
    public static int integerResend_time_second = 2131624532;
    public static int integerSearchview_result_limit = 2131624580;
    public static int integerShade_bg = 2131624584;
    public static int integerTab_line_max = 2131624662;
    public static int integerTime_list_header_interval = 2131624664;
    /**
     * From here the fields hold R.layout ids rather than integer resources, so despite the class
     * name they are valid only where a layout id is accepted.
     */
    public static int itemLearnMore = R.layout.item_learn_more;
    public static int offlineOnlineBanner = R.layout.offline_online_banner;
    public static int loadingProgress = R.layout.pb_calralia_loading;
    public static int shimmerCvCardSecurityInformation = R.layout.shimmer_cv_card_security_information;
    public static int shimmerCvTitleDesc = R.layout.shimmer_cv_title_desc;
    public static int viewDivider = R.layout.view_divider;
    /**
     * integer1 equals LayoutIds.calralia_checkbox, and integer11 equals offlineOnlineBanner above,
     * because each pair reads the same R.layout entry.
     */
    public static int integer1 = R.layout.calralia_checkbox;
    public static int integer11 = R.layout.offline_online_banner;
    public static int cvTitleDescMini = R.layout.cv_title_desc_mini;
    public static int dataVoiceToggle = R.layout.data_voice_toggle;
    /**
     * pb_calralia_loading reads the same entry as loadingProgress, so the two hold equal ids.
     */
    public static int pb_calralia_loading = R.layout.pb_calralia_loading;
    public static int viewHomeHeader = R.layout.view_home_header;
}
