/*
 * Wraps the network listing layout: the RelativeLayout root plus thirteen children that must all
 * be present. The one-argument inflate delegates with no parent. The three-argument form inflates
 * fragment_network_listing detached, attaches it when asked, and passes the result to bind. bind
 * resolves ids through ViewBindings.findChildViewById in a fixed order and builds the binding only
 * when every result is non-null; otherwise it throws a NullPointerException naming the id that
 * failed.
 */
package com.calralia.additionalinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.common.io.views.StickyButton;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentNetworkListingBinding implements ViewBinding {
    public final AppCompatAutoCompleteTextView autoCompleteInput;
    public final RelativeLayout bottomLayout;
    public final AppCompatTextView label;
    public final AppCompatImageView leadingIcon;
    public final RecyclerView recyclerView;
    /**
     * The outermost view of the layout; bind stores the view it was given here instead of
     * searching for it.
     */
    private final RelativeLayout root;
    public final StickyButton stickyButton;
    public final Toolbar toolbar;
    public final AppCompatImageView trailingIcon;
    public final LinearLayout contentContainer;
    public final AppBarLayout appBar;
    /**
     * Filled from ViewIds.actionText; every public field is non-null once a binding exists,
     * because bind throws otherwise.
     */
    public final AppCompatTextView actionText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView titleText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; arguments are matched by position.
     */
    private FragmentNetworkListingBinding(RelativeLayout relativeLayout, AppBarLayout appBarLayout, StickyButton stickyButton, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, RecyclerView recyclerView, RelativeLayout relativeLayout2, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, AppCompatTextView appCompatTextView3, Toolbar toolbar, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6) {
        this.root = relativeLayout;
        this.appBar = appBarLayout;
        this.stickyButton = stickyButton;
        this.leadingIcon = appCompatImageView;
        this.trailingIcon = appCompatImageView2;
        this.contentContainer = linearLayout;
        this.recyclerView = recyclerView;
        this.bottomLayout = relativeLayout2;
        this.autoCompleteInput = appCompatAutoCompleteTextView;
        this.label = appCompatTextView3;
        this.toolbar = toolbar;
        this.titleText = appCompatTextView4;
        this.descriptionText = appCompatTextView5;
        this.actionText = appCompatTextView6;
    }

    public static FragmentNetworkListingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentNetworkListingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params; the view is not attached here, so inflate
        // returns the layout root.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_network_listing, viewGroup, false);
        // Attaching is kept apart from inflating; with z true, a null viewGroup fails on addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentNetworkListingBinding bind(View view) {
        // The lookups run in this order and stop at the first miss, and i is reassigned before
        // each one so that it names the missing view. Example: with appBar, stickyButton,
        // leadingIcon and trailingIcon found but contentContainer missing, the fifth check fails
        // and the message names contentContainer.
        int i = ViewIds.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = ViewIds.stickyButton;
            StickyButton stickyButton = (StickyButton) ViewBindings.findChildViewById(view, i);
            if (stickyButton != null) {
                i = ViewIds.leadingIcon;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    i = ViewIds.trailingIcon;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView2 != null) {
                        i = ViewIds.contentContainer;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = ViewIds.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = ViewIds.bottomLayout;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (relativeLayout != null) {
                                    i = ViewIds.autoCompleteInput;
                                    AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatAutoCompleteTextView != null) {
                                        i = ViewIds.label;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView3 != null) {
                                            i = ViewIds.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                            if (toolbar != null) {
                                                i = ViewIds.titleText;
                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                if (appCompatTextView4 != null) {
                                                    i = ViewIds.descriptionText;
                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView5 != null) {
                                                        i = ViewIds.actionText;
                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                        if (appCompatTextView6 != null) {
                                                            // The passed view is cast to RelativeLayout only
                                                            // here, so a wrong root type shows up after all the
                                                            // lookups pass.
                                                            return new FragmentNetworkListingBinding((RelativeLayout) view, appBarLayout, stickyButton, appCompatImageView, appCompatImageView2, linearLayout, recyclerView, relativeLayout, appCompatAutoCompleteTextView, appCompatTextView3, toolbar, appCompatTextView4, appCompatTextView5, appCompatTextView6);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through the nested ifs to this single throw.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
