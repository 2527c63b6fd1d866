package webview;

import com.calralia.webview.WebFragment;

/**
 * Written from AppComponent's override and Hilt_WebFragment's cast: the fragment component's
 * injector for WebFragment.
 */
public interface WebFragment_GeneratedInjector {
    void injectWebFragment(WebFragment webFragment);
}
