package app.layouts;

import com.calvania.calralia.R;

/** Layout ids the views inflate, from the app's R. */
public abstract class LayoutIds {
    public static int cvKycWarning = R.layout.cv_kyc_warning;
    public static int cvTitleDesc = R.layout.cv_title_desc;
    public static int cvUseZenvedex = R.layout.cv_use_zenvedex;
}
