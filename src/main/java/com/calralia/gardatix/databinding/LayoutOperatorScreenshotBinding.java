/*
 * Binds the operator screenshot screen: a ConstraintLayout root holding two guidelines, a scroll
 * view and two included layouts. inflate builds the tree and passes it to bind, which resolves the
 * children in field order. For each included layout, bind finds that layout's root as a plain View
 * and hands it to the layout's own bind, so the nested binding objects exist before this one is
 * built. The first missing id stops binding with a NullPointerException that names it.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class LayoutOperatorScreenshotBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * This is the same object as the root, because bind fills both from rootView.
     */
    public final ConstraintLayout container;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final ItemScreenshotInstallationViewBinding screenshotInstallationView;

    public final ItemWarningBannerBinding warningBanner;

    public final ScrollView scrollView;

    private LayoutOperatorScreenshotBinding(ConstraintLayout rootView,
            ConstraintLayout container, Guideline startGuideline,
            Guideline endGuideline,
            ItemScreenshotInstallationViewBinding screenshotInstallationView,
            ItemWarningBannerBinding warningBanner, ScrollView scrollView) {
        this.rootView = rootView;
        this.container = container;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.screenshotInstallationView = screenshotInstallationView;
        this.warningBanner = warningBanner;
        this.scrollView = scrollView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutOperatorScreenshotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, it only supplies layout params during inflation. It must not be null
     * if attachToParent is true, since the view is then passed to addView.
     */
    public static LayoutOperatorScreenshotBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layoutOperatorScreenshot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutOperatorScreenshotBinding bind(View rootView) {
        int id;
        missingId: {
            // The container is the root itself, so it is cast rather than looked up. A root that
            // is not a ConstraintLayout throws ClassCastException before any lookup runs.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = ViewIds.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = ViewIds.screenshotInstallationView;
            // The included layout's root is fetched as a plain View, because its own binding class
            // checks its inner children.
            View screenshotInstallationView = ViewBindings.findChildViewById(rootView, id);
            if (screenshotInstallationView == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children. If one is missing, it
            // throws its own NullPointerException naming the id missing inside it, before
            // warningBanner and scrollView are looked at.
            ItemScreenshotInstallationViewBinding binding_screenshotInstallationView = ItemScreenshotInstallationViewBinding.bind(screenshotInstallationView);

            id = ViewIds.warningBanner;
            View warningBanner = ViewBindings.findChildViewById(rootView, id);
            if (warningBanner == null) {
                break missingId;
            }
            // ItemWarningBannerBinding.bind casts this view to CardView, so the included banner's
            // root must be a card.
            ItemWarningBannerBinding binding_warningBanner = ItemWarningBannerBinding.bind(warningBanner);

            id = ViewIds.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new LayoutOperatorScreenshotBinding((ConstraintLayout) rootView, container, startGuideline, endGuideline, binding_screenshotInstallationView, binding_warningBanner, scrollView);
        }
        // id still holds the lookup that failed. For example, a missing endGuideline leaves id at
        // ViewIds.endGuideline, and the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
