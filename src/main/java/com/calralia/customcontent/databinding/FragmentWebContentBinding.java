/*
 * Typed holder for the views of the web-content fragment layout, with the same five children as
 * the activity layout. Both inflate overloads funnel into bind, which checks the loading
 * indicator, app bar, title, toolbar and web view in that order and stops at the first absent one.
 * The holder is built around the root only when all five exist.
 */
package com.calralia.customcontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentWebContentBinding implements ViewBinding {
    /**
     * Only reachable via getRoot, and the constructor stores the root that bind cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CalraliaLoading loadingView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    private FragmentWebContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CalraliaLoading loadingView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull AppCompatTextView titleView,
            @NonNull Toolbar toolbar,
            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.appBarLayout = appBarLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and no parent layout parameters are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. Attaching happens on the next line only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.fragmentWebContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebContentBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id
        // naming the view that was not found.
        missingId: {
            id = ViewIds.loadingView;
            CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ViewIds.titleView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // even after every child was found.
            return new FragmentWebContentBinding((ConstraintLayout) rootView, loadingView, appBarLayout,
                    titleView, toolbar, webView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
