package resources;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class LayoutIds {
    public static int circle_view = R.layout.circle_view;
    public static int cv_sticky_button = R.layout.cv_sticky_button;
    public static int cv_choose_payment = R.layout.cv_choose_payment;
    public static int cv_code_input = R.layout.cv_code_input;
    public static int cv_divider_title = R.layout.cv_divider_title;
    public static int cv_kyc_warning = R.layout.cv_kyc_warning;
    public static int cv_maximum_amount = R.layout.cv_maximum_amount;
    public static int cv_payment_selected_organisation = R.layout.cv_payment_selected_organisation;
    public static int cv_payment_selected_simple = R.layout.cv_payment_selected_simple;
    public static int cv_scrollable_tutorial = R.layout.cv_scrollable_tutorial;
    public static int cv_title_desc = R.layout.cv_title_desc;
    public static int cv_use_zenvedex = R.layout.cv_use_zenvedex;
    public static int fragment_apply_code = R.layout.fragment_apply_code;
    public static int fragment_change_password = R.layout.fragment_change_password;
    public static int fragment_choose_payment_method = R.layout.fragment_choose_payment_method;
    public static int fragment_delete_account_reason = R.layout.fragment_delete_account_reason;
    public static int fragment_device_compatibility = R.layout.fragment_device_compatibility;
    public static int fragment_esim_compatible_devices = R.layout.fragment_esim_compatible_devices;
    public static int fragment_forgot_password = R.layout.fragment_forgot_password;
    public static int fragment_my_sim = R.layout.fragment_my_sim;
    public static int fragment_one_time_list = R.layout.fragment_one_time_list;
    public static int fragmentPrivacyPolicy = R.layout.fragment_privacy_policy;
    public static int fragmentProfile = R.layout.fragment_profile;
    public static int fragmentSavedCardsList = R.layout.fragment_saved_cards_list;
    public static int item_mysims_empty_content = R.layout.item_mysims_empty_content;
    public static int item_mysims_empty_view = R.layout.item_mysims_empty_view;
    public static int item_new_package_store = R.layout.item_new_package_store;
    public static int item_package = R.layout.item_package;
    public static int item_package_sim = R.layout.item_package_sim;
    public static int item_payment_method = R.layout.item_payment_method;
    public static int item_referrer_banner2 = R.layout.item_referrer_banner2;
    public static int item_tooltip_info = R.layout.item_tooltip_info;
    public static int layout_contact_us_subject_dropdown = R.layout.layout_contact_us_subject_dropdown;
    public static int layout_skeleton_mysims = R.layout.layout_skeleton_mysims;
    public static int activation_screen = R.layout.activation_screen;
    public static int activity_select_list = R.layout.activity_select_list;
    public static int alerter_alert_custom_layout = R.layout.alerter_alert_custom_layout;
    public static int item_access_data = R.layout.item_access_data;
    public static int item_installation_view = R.layout.item_installation_view;
    public static int item_roaming_apn = R.layout.item_roaming_apn;
    public static int customField = R.layout.cv_calralia_custom_field;
    public static int view_success_banner = R.layout.view_success_banner;
}
