package webview;

import com.calralia.webview.WebActivity;

/**
 * Written from AppComponent's override and Hilt_WebActivity's cast: the activity component's
 * injector for WebActivity.
 */
public interface WebActivity_GeneratedInjector {
    void injectWebActivity(WebActivity webActivity);
}
