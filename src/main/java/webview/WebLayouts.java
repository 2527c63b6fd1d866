package webview;

import com.calvania.calralia.R;

/**
 * Layouts of the web pages, as their bindings name them.
 */
public final class WebLayouts {

    public static final int activityWeb = R.layout.activity_web;
    public static final int fragmentWeb = R.layout.fragment_web;

    private WebLayouts() {
    }
}
