package app.resources3;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class ViewIds {
    public static int loading = R.id.loading;
    public static int app_bar_layout = R.id.app_bar_layout;
    public static int button = R.id.button;
    public static int sticky_button = R.id.sticky_button;
    public static int check_box = R.id.check_box;
    public static int composeView = R.id.composeView;
    public static int first_textfield = R.id.first_textfield;
    public static int second_textfield = R.id.second_textfield;
    public static int third_textfield = R.id.third_textfield;
    public static int fourth_textfield = R.id.fourth_textfield;
    public static int header_text = R.id.header_text;
    public static int toolbar = R.id.toolbar;
    public static int footer_text = R.id.footer_text;
    public static int first_label = R.id.first_label;
    public static int second_label = R.id.second_label;
    public static int third_label = R.id.third_label;
    public static int home_compose_view = R.id.home_compose_view;
    public static int bottom_navigation = R.id.bottom_navigation;
    public static int customFab = R.id.customFab;
    public static int fragment_container = R.id.fragment_container;
    public static int card_view = R.id.card_view;
    public static int splash_button = R.id.splash_button;
    public static int logo_image = R.id.logo_image;
    public static int progress_bar = R.id.progress_bar;
    public static int messageText = R.id.messageText;
    public static int content_layout = R.id.content_layout;
    public static int leading_icon = R.id.leading_icon;
    public static int trailing_icon = R.id.trailing_icon;
    public static int title_text = R.id.title_text;
    public static int subtitle_text = R.id.subtitle_text;
    public static int apply_button = R.id.apply_button;
    public static int apply_code_content_layout = R.id.apply_code_content_layout;
    public static int code_textfield = R.id.code_textfield;
    public static int linear_container = R.id.linear_container;
    public static int shimmer_layout = R.id.shimmer_layout;
    public static int apply_code_title_text = R.id.apply_code_title_text;
    public static int description_text = R.id.description_text;
    public static int barrier = R.id.barrier;
    public static int first_layout = R.id.first_layout;
    public static int second_layout = R.id.second_layout;
    public static int third_layout = R.id.third_layout;
    public static int payment_card_view = R.id.payment_card_view;
    public static int info_banner = R.id.info_banner;
    public static int payment_trailing_icon = R.id.payment_trailing_icon;
    public static int shimmer_payment = R.id.shimmer_payment;
    public static int payment_title_text = R.id.payment_title_text;
    public static int payment_subtitle_text = R.id.payment_subtitle_text;
    public static int price_text = R.id.price_text;
    public static int discount_text = R.id.discount_text;
    public static int cta_button = R.id.cta_button;
    public static int payment_footer_text = R.id.payment_footer_text;
}
