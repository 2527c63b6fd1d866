package layouts;

import com.calvania.calralia.R;

/** Layout ids the views inflate, from the app's R. */
public abstract class LayoutIds {
    public static int bt_add_new_card = R.layout.bt_add_new_card;
    public static int cvSecurityInformation = R.layout.cv_security_information;
    public static int cvTitleDescMini = R.layout.cv_title_desc_mini;
    public static int cv_apply_code = R.layout.cv_apply_code;
    public static int cv_apply_code_button = R.layout.cv_apply_code_button;
    public static int viewErrorBanner = R.layout.view_error_banner;
}
