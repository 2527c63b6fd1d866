/*
 * Holds typed references to the privacy-policy screen's loading indicator and WebView, which sit
 * under a RelativeLayout root. bind finds both children, loading first, and throws a
 * NullPointerException naming the first missing id. The inflate overloads inflate the layout and
 * delegate to bind.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.progressbars.CalraliaLoading;

import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {

    @NonNull
    public final CalraliaLoading loading;

    /**
     * The root here is a RelativeLayout, so getRoot returns that type rather than
     * ConstraintLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebView webView;

    private FragmentPrivacyPolicyBinding(@NonNull RelativeLayout relativeLayout, @NonNull CalraliaLoading calraliaLoading, @NonNull WebView webView) {
        this.rootView = relativeLayout;
        this.loading = calraliaLoading;
        this.webView = webView;
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding bind(@NonNull View view) {
        int i = ViewIds.loading;
        CalraliaLoading calraliaLoading = (CalraliaLoading) ViewBindings.findChildViewById(view, i);
        if (calraliaLoading != null) {
            i = ViewIds.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, i);
            if (webView != null) {
                // The view given to bind must be a RelativeLayout, or this cast throws after both
                // lookups succeed.
                return new FragmentPrivacyPolicyBinding((RelativeLayout) view, calraliaLoading, webView);
            }
        }
        // The message names loading if the indicator was missing, or webView if only the WebView
        // was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when z is true; the root is inflated unattached so that bind
     * receives it directly, and it is then added when z asks for it.
     */
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.fragmentPrivacyPolicy, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
