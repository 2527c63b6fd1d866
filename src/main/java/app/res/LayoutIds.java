package app.res;

import com.calvania.calralia.R;

public abstract class LayoutIds {
    public static int cv_rank_card = R.layout.cv_rank_card;
    public static int cv_status_view = R.layout.cv_status_view;
    public static int cv_zenvedex_transaction_history = R.layout.cv_zenvedex_transaction_history;
    public static int fragment_zenvedex_history = R.layout.fragment_zenvedex_history;
    public static int item_animated_pager = R.layout.item_animated_pager;
    public static int item_referrer_banner = R.layout.item_referrer_banner;
    public static int item_transaction_history = R.layout.item_transaction_history;
    public static int cvStatusView = R.layout.cv_status_view;
    public static int shimmer_card_button = R.layout.shimmer_card_button;
    /**
     * The names follow the same hexadecimal rule as the view IDs. For example, 0x7f0e00a7 is
     * 2131623936 + 167, which is 2131624103.
     */
    public static int layout7f0e00a7 = 2131624103;
    public static int layout7f0e00ac = 2131624108;
    public static int layout7f0e00ad = 2131624109;
    public static int layout7f0e00b3 = 2131624115;
    public static int layout7f0e00c3 = 2131624131;
    public static int layout7f0e00ee = 2131624174;
    public static int layout7f0e00f0 = 2131624176;
    public static int layout7f0e00f7 = 2131624183;
    public static int layout7f0e00fd = 2131624189;
    public static int layout7f0e011c = 2131624220;
    public static int layout7f0e0124 = 2131624228;
    public static int layout7f0e015b = 2131624283;
    public static int layout7f0e015c = 2131624284;
    public static int layout7f0e02d7 = 2131624663;
    public static int layout7f0e02dd = 2131624669;
    public static int installation_more_actions = R.layout.installation_more_actions;
    public static int item_accessing_data = R.layout.item_accessing_data;
    public static int item_country = R.layout.item_country;
    public static int item_installation_tips = R.layout.item_installation_tips;
    public static int itemWarningBanner = R.layout.item_warning_banner;
    public static int layoutShareQr = R.layout.layout_share_qr;
    public static int viewErrorBanner = R.layout.view_error_banner;
    public static int viewSuccessBanner = R.layout.view_success_banner;
    public static int fragmentInstallation = R.layout.fragment_installation;
    public static int fragmentInstallationTips = R.layout.fragment_installation_tips;
    public static int item_screenshot_installation_view = R.layout.item_screenshot_installation_view;
    public static int layoutOperatorScreenshot = R.layout.layout_operator_screenshot;
}
