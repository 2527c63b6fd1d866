package res;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class LayoutIds {
    // the SIM widget bindings
    public static int rowSim = R.layout.row_sim;
    public static int simWidget = R.layout.sim_widget;
    public static int simWidgetConfigure = R.layout.sim_widget_configure;
    public static int simWidgetSmallCustomDarkText = R.layout.sim_widget_small_custom_dark_text;
    public static int simWidgetSmallCustomLightText = R.layout.sim_widget_small_custom_light_text;
    public static int simWidgetSmallPlaceholder = R.layout.sim_widget_small_placeholder;
    public static int activity_child = R.layout.activity_child;
    public static int activity_referrer = R.layout.activity_referrer;
    public static int activity_referrer_tutorial = R.layout.activity_referrer_tutorial;
    public static int activity_reward = R.layout.activity_reward;
    public static int activity_tutorial = R.layout.activity_tutorial;
    public static int fragmentPackageDetail = R.layout.fragment_package_detail;
    public static int fragmentPaymentFailed = R.layout.fragment_payment_failed;
}
