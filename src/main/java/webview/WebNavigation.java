/*
 * Holds one public static final int per view, each taken from the matching R.id entry. The web
 * activity and fragment each get their own toolbar, text and web view ids.
 */
package webview;

import com.calvania.calralia.R;

/**
 * View ids of the web pages, as their bindings name them.
 */
public final class WebNavigation {

    public static final int loading = R.id.loading;
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int activityTextView = R.id.activityTextView;
    public static final int activityToolbar = R.id.activityToolbar;
    public static final int activityWebView = R.id.activityWebView;
    public static final int fragmentTextView = R.id.fragmentTextView;
    public static final int fragmentToolbar = R.id.fragmentToolbar;
    public static final int fragmentWebView = R.id.fragmentWebView;

    /**
     * The private constructor leaves the class usable only through its static fields.
     */
    private WebNavigation() {
    }
}
