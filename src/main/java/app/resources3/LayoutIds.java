package app.resources3;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class LayoutIds {
    public static int activity_account = R.layout.activity_account;
    public static int activity_home = R.layout.activity_home;
    public static int activity_splash = R.layout.activity_splash;
    public static int bt_add_new_card = R.layout.bt_add_new_card;
    public static int cv_apply_code = R.layout.cv_apply_code;
    public static int cv_apply_code_button = R.layout.cv_apply_code_button;
}
