package res;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class LayoutIds {
    public static int activity_child = R.layout.activity_child;
    public static int activity_referrer = R.layout.activity_referrer;
    public static int activity_referrer_tutorial = R.layout.activity_referrer_tutorial;
    public static int activity_reward = R.layout.activity_reward;
    public static int activity_tutorial = R.layout.activity_tutorial;
    public static int fragmentPackageDetail = R.layout.fragment_package_detail;
    public static int fragmentPaymentFailed = R.layout.fragment_payment_failed;
}
