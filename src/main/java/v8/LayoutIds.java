package v8;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class LayoutIds {
    public static int viewErrorBanner = R.layout.view_error_banner;
    public static int calralia_checkbox = R.layout.calralia_checkbox;
    public static int cv_learn_more = R.layout.cv_learn_more;
    public static int viewSuccessBanner = R.layout.view_success_banner;
}
