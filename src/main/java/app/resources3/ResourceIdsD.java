/*
 * Gathers integer resource identifiers into static fields of one abstract class, so callers read
 * them by field name without creating an instance. The first group holds literal numbers whose
 * field names spell each value in hexadecimal. The second group copies layout identifiers from the
 * app's R class under the same name or a camel-case one. The fields are not final, so any code can
 * reassign them, and every later reader sees the new value. Values from R are read once, when this
 * class is first initialized.
 */
package app.resources3;

import com.calvania.calralia.R;

public abstract class ResourceIdsD
{
	/**
	 * Each value equals the hexadecimal number in its field name. For example, 0x7F0E001D is
	 * 0x7F0E0000 (2131623936) plus 0x1D (29), which gives 2131623965. The list runs in ascending
	 * order of value, and every entry shares the 0x7F0E prefix.
	 */
	public static int ID_7F0E001D = 2131623965;
	public static int ID_7F0E0027 = 2131623975;
	public static int ID_7F0E0036 = 2131623990;
	public static int ID_7F0E0049 = 2131624009;
	public static int ID_7F0E0060 = 2131624032;
	public static int ID_7F0E0061 = 2131624033;
	public static int ID_7F0E0064 = 2131624036;
	public static int ID_7F0E0065 = 2131624037;
	public static int ID_7F0E0068 = 2131624040;
	public static int ID_7F0E006B = 2131624043;
	public static int ID_7F0E006E = 2131624046;
	public static int ID_7F0E0071 = 2131624049;
	public static int ID_7F0E0072 = 2131624050;
	public static int ID_7F0E0074 = 2131624052;
	public static int ID_7F0E0079 = 2131624057;
	public static int ID_7F0E007C = 2131624060;
	public static int ID_7F0E00A1 = 2131624097;
	public static int ID_7F0E00A2 = 2131624098;
	public static int ID_7F0E00A6 = 2131624102;
	public static int ID_7F0E00B4 = 2131624116;
	public static int ID_7F0E00BD = 2131624125;
	public static int ID_7F0E00C0 = 2131624128;
	public static int ID_7F0E00C1 = 2131624129;
	public static int ID_7F0E00C7 = 2131624135;
	public static int ID_7F0E00C9 = 2131624137;
	public static int ID_7F0E00CE = 2131624142;
	public static int ID_7F0E00CF = 2131624143;
	public static int ID_7F0E00D4 = 2131624148;
	public static int ID_7F0E00D5 = 2131624149;
	public static int ID_7F0E00F2 = 2131624178;
	public static int ID_7F0E00F5 = 2131624181;
	public static int ID_7F0E00F6 = 2131624182;
	public static int ID_7F0E00F8 = 2131624184;
	public static int ID_7F0E00F9 = 2131624185;
	public static int ID_7F0E00FB = 2131624187;
	public static int ID_7F0E00FC = 2131624188;
	public static int ID_7F0E0100 = 2131624192;
	public static int ID_7F0E0101 = 2131624193;
	public static int ID_7F0E0104 = 2131624196;
	public static int ID_7F0E0105 = 2131624197;
	public static int ID_7F0E0106 = 2131624198;
	public static int ID_7F0E0107 = 2131624199;
	public static int ID_7F0E010A = 2131624202;
	public static int ID_7F0E0111 = 2131624209;
	public static int ID_7F0E0112 = 2131624210;
	public static int ID_7F0E0114 = 2131624212;
	public static int ID_7F0E0118 = 2131624216;
	public static int ID_7F0E0121 = 2131624225;
	public static int ID_7F0E0157 = 2131624279;
	public static int ID_7F0E015E = 2131624286;
	public static int ID_7F0E0162 = 2131624290;
	public static int ID_7F0E0163 = 2131624291;
	/**
	 * The values are not contiguous: they jump here from 0x0163 to 0x0258, so no entry can be
	 * found by counting from the first one.
	 */
	public static int ID_7F0E0258 = 2131624536;
	public static int ID_7F0E0280 = 2131624576;
	public static int ID_7F0E0283 = 2131624579;
	public static int ID_7F0E0285 = 2131624581;
	public static int ID_7F0E0287 = 2131624583;
	public static int ID_7F0E0289 = 2131624585;
	public static int ID_7F0E028B = 2131624587;
	public static int ID_7F0E02D5 = 2131624661;
    /**
     * From here on, each field takes its value from R.layout rather than from a literal. The
     * number therefore follows whatever the build assigns to that layout name instead of being
     * fixed in this file.
     */
    public static int global_esim_layout = R.layout.global_esim_layout;
    public static int header_my_sim_fragment = R.layout.header_my_sim_fragment;
    public static int item_card_method = R.layout.item_card_method;
    public static int item_contact_us_subject = R.layout.item_contact_us_subject;
    public static int item_country_global = R.layout.item_country_global;
    public static int item_country_local = R.layout.item_country_local;
    public static int item_credit_card_vertical = R.layout.item_credit_card_vertical;
    public static int item_info_banner = R.layout.item_info_banner;
    public static int item_layout_skeleton_mysims = R.layout.item_layout_skeleton_mysims;
    public static int item_layout_skeleton_store = R.layout.item_layout_skeleton_store;
    public static int item_my_pending_order = R.layout.item_my_pending_order;
    public static int item_my_sim = R.layout.item_my_sim;
    public static int item_zenvedex_use = R.layout.item_zenvedex_use;
    public static int layout_skeleton_store = R.layout.layout_skeleton_store;
    public static int layout_skeleton_topup_packages = R.layout.layout_skeleton_topup_packages;
    public static int plain_googlepay_button = R.layout.plain_googlepay_button;
    public static int share_package_button = R.layout.share_package_button;
    public static int shimmer_cv_apply_code = R.layout.shimmer_cv_apply_code;
    public static int shimmer_cv_choose_payment = R.layout.shimmer_cv_choose_payment;
    public static int shimmer_cv_use_zenvedex = R.layout.shimmer_cv_use_zenvedex;
    public static int shimmer_item_zenvedex_use = R.layout.shimmer_item_zenvedex_use;
    public static int shimmer_cv_sim_view = R.layout.shimmer_cv_sim_view;
    /**
     * These two fields use camel case while the layouts they read use snake case, so the
     * cv_choose_payment layout is reachable here only as cvChoosePayment. It is a separate field
     * from shimmer_cv_choose_payment above.
     */
    public static int cvChoosePayment = R.layout.cv_choose_payment;
    public static int cvDividerTitle = R.layout.cv_divider_title;
}
