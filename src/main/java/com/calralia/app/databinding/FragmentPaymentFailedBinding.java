/*
 * Gives typed references to the views of the layout identified by LayoutIds.fragmentPaymentFailed,
 * whose root must be a ConstraintLayout. The inflate methods inflate that layout and always finish
 * in bind, which looks up every required child id in turn and throws if any is absent. getRoot
 * then returns the bound root.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.ErrorView;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import resources.ViewIds;
import app.res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentFailedBinding implements ViewBinding {
    /**
     * Filled from the ViewIds.appBarLayout id, while the field itself is named appBar.
     */
    public final AppBarLayout appBar;
    public final CalraliaLoading loadingView;
    public final ErrorView paymentErrorView;
    private final ConstraintLayout rootView;
    public final AppCompatTextView subtitleTextView;
    public final Toolbar toolbarBack;

    /**
     * Private and called only from bind. It stores each view as given, with the root already cast
     * to ConstraintLayout by the caller.
     */
    private FragmentPaymentFailedBinding(ConstraintLayout rootView, CalraliaLoading loadingView, AppBarLayout appBar, ErrorView paymentErrorView, AppCompatTextView subtitleTextView, Toolbar toolbarBack) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.appBar = appBar;
        this.paymentErrorView = paymentErrorView;
        this.subtitleTextView = subtitleTextView;
        this.toolbarBack = toolbarBack;
    }

    /**
     * Looks up loading, appBarLayout, paymentErrorView, subtitleTextView and toolbarBack in that
     * order, stopping at the first one missing. The root is cast only after all five are found, so
     * a root of another class fails with ClassCastException after the lookups.
     */
    public static FragmentPaymentFailedBinding bind(View rootView) {
        int id = ViewIds.loading;
        CalraliaLoading calraliaLoading = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
        if (calraliaLoading != null) {
            id = ViewIds.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = ViewIds.paymentErrorView;
                ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    id = ViewIds.subtitleTextView;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (appCompatTextView != null) {
                        id = ViewIds.toolbarBack;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            return new FragmentPaymentFailedBinding((ConstraintLayout) rootView, calraliaLoading, appBarLayout, errorView, appCompatTextView, toolbar);
                        }
                    }
                }
            }
        }
        // id holds the first missing view's id. For example, if subtitleTextView is absent,
        // loading, appBarLayout and paymentErrorView were all found, and the message carries the
        // resource name of subtitleTextView's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentPaymentFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root. It adds that root
     * to parent only when attachToParent is true, and parent must then be non-null. It then binds
     * that root.
     */
    public static FragmentPaymentFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(LayoutIds.fragmentPaymentFailed, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
