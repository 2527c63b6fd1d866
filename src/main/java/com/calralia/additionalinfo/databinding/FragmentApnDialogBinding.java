/*
 * Gives typed access to the views of the APN dialog layout: twenty-one child views plus the
 * RelativeLayout root. inflate inflates the layout, optionally adds it to a parent, and passes it
 * to bind. bind first walks fifteen required views one at a time in a nested chain. It then looks
 * up the six country-selector views together and checks them as a group. Any null ends in a
 * NullPointerException naming a missing id, taken from the variable i that the lookups keep
 * updated.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import resources.ViewIds;

/**
 * View holder for the APN dialog layout; all its views must exist or bind throws.
 */
public final class FragmentApnDialogBinding implements ViewBinding {
    public final AppCompatAutoCompleteTextView autoCompleteInput;
    public final RelativeLayout bottomLayout;
    public final AppCompatTextView label;
    public final AppCompatImageView leadingIcon;
    public final CalraliaLoading loading;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    /**
     * Never looked up; bind casts the passed view itself to RelativeLayout and stores it here.
     */
    private final RelativeLayout root;
    public final StickyButton stickyButton;
    public final Toolbar toolbar;
    public final AppCompatImageView trailingIcon;
    public final LinearLayout contentContainer;
    public final AppBarLayout appBar;
    /**
     * Filled from the lookup of ViewIds.dialogActionText, not from an id named actionText.
     */
    public final AppCompatTextView actionText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView titleText;
    /**
     * This field and the five after it are checked as a group in bind, only after all fifteen
     * chained lookups have succeeded.
     */
    public final RecyclerView recyclerCountry;
    public final AppCompatTextView tvNotFound;
    public final AppCompatAutoCompleteTextView textInputSearch;
    public final AppCompatTextView tvPromptTitle;
    public final AppCompatTextView tvCancel;
    public final AppCompatImageView ivClear;

    /**
     * Arguments map to fields by position, not by name: the appCompatTextView3 to
     * appCompatTextView6 parameters go to label, titleText, descriptionText and actionText.
     * Reordering the parameters means changing the single call in bind to match.
     */
    private FragmentApnDialogBinding(RelativeLayout relativeLayout, CalraliaLoading calraliaLoading, AppBarLayout appBarLayout, StickyButton stickyButton, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, NestedScrollView nestedScrollView, RecyclerView recyclerView, RelativeLayout relativeLayout2, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, AppCompatTextView appCompatTextView3, Toolbar toolbar, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, RecyclerView recyclerCountry, AppCompatTextView tvNotFound, AppCompatAutoCompleteTextView textInputSearch, AppCompatTextView tvPromptTitle, AppCompatTextView tvCancel, AppCompatImageView ivClear) {
        this.root = relativeLayout;
        this.loading = calraliaLoading;
        this.appBar = appBarLayout;
        this.stickyButton = stickyButton;
        this.leadingIcon = appCompatImageView;
        this.trailingIcon = appCompatImageView2;
        this.contentContainer = linearLayout;
        this.scrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.bottomLayout = relativeLayout2;
        this.autoCompleteInput = appCompatAutoCompleteTextView;
        this.label = appCompatTextView3;
        this.toolbar = toolbar;
        this.titleText = appCompatTextView4;
        this.descriptionText = appCompatTextView5;
        this.actionText = appCompatTextView6;
        this.recyclerCountry = recyclerCountry;
        this.tvNotFound = tvNotFound;
        this.textInputSearch = textInputSearch;
        this.tvPromptTitle = tvPromptTitle;
        this.tvCancel = tvCancel;
        this.ivClear = ivClear;
    }

    public static FragmentApnDialogBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so no parent layout params apply and nothing is attached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentApnDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflated root is returned; it is added to viewGroup by hand
        // only when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_apn_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentApnDialogBinding bind(View view) {
        // Each required id is stored in i right before its lookup, so the final throw names the
        // view that came back null; the chain stops at the first miss and leaves later views
        // unchecked.
        int i = ViewIds.loading;
        CalraliaLoading calraliaLoading = (CalraliaLoading) ViewBindings.findChildViewById(view, i);
        if (calraliaLoading != null) {
            i = ViewIds.appBar;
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
                                i = ViewIds.scrollView;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                if (nestedScrollView != null) {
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
                                                                // The id in i is dialogActionText here, so a missing
                                                                // action text is reported under that resource name.
                                                                i = ViewIds.dialogActionText;
                                                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                if (appCompatTextView6 != null) {
                                                                    // The country selector's views (ScreenshotCountrySelectorFragment).
                                                                    RecyclerView recyclerCountry = (RecyclerView) ViewBindings.findChildViewById(view, i = ViewIds.recyclerCountry);
                                                                    // From here on, i is not set for each lookup; it is
                                                                    // recomputed from all six results once they are
                                                                    // known.
                                                                    AppCompatTextView tvNotFound = (AppCompatTextView) ViewBindings.findChildViewById(view, ViewIds.tvNotFound);
                                                                    AppCompatAutoCompleteTextView textInputSearch = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, ViewIds.textInputSearch);
                                                                    AppCompatTextView tvPromptTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, ViewIds.tvPromptTitle);
                                                                    AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(view, ViewIds.tvCancel);
                                                                    AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(view, ViewIds.ivClear);
                                                                    // Picks the id to report by testing the six views in
                                                                    // order and taking the first null one. Example: if
                                                                    // textInputSearch and tvCancel are both missing but
                                                                    // recyclerCountry and tvNotFound exist, i becomes
                                                                    // ViewIds.textInputSearch. When none is null,
                                                                    // ivClear's id is picked but never used, because the
                                                                    // check below passes.
                                                                    i = recyclerCountry == null ? ViewIds.recyclerCountry : tvNotFound == null ? ViewIds.tvNotFound : textInputSearch == null ? ViewIds.textInputSearch : tvPromptTitle == null ? ViewIds.tvPromptTitle : tvCancel == null ? ViewIds.tvCancel : ViewIds.ivClear;
                                                                    // All six must be non-null; unlike the chain above,
                                                                    // every one of them is looked up even when an
                                                                    // earlier one is missing.
                                                                    if (recyclerCountry != null && tvNotFound != null && textInputSearch != null && tvPromptTitle != null && tvCancel != null && ivClear != null) {
                                                                        // The root cast happens only here, so a root of
                                                                        // another type throws ClassCastException instead of
                                                                        // the NullPointerException below.
                                                                        return new FragmentApnDialogBinding((RelativeLayout) view, calraliaLoading, appBarLayout, stickyButton, appCompatImageView, appCompatImageView2, linearLayout, nestedScrollView, recyclerView, relativeLayout, appCompatAutoCompleteTextView, appCompatTextView3, toolbar, appCompatTextView4, appCompatTextView5, appCompatTextView6, recyclerCountry, tvNotFound, textInputSearch, tvPromptTitle, tvCancel, ivClear);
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
                }
            }
        }
        // Reached when any required lookup, chained or grouped, returned null; getResourceName
        // turns i into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
