// The in-app web page's navigation destination id, written from DeepLinkRouter, which opens it in HomeActivity.
package web;

import com.calvania.calralia.R;

public final class WebNavigation {

    public static final int WEBVIEW = R.id.webFragment;

    private WebNavigation() {
    }
}
