/*
 * Binds a layout with a ConstraintLayout root to typed fields for an AccessDataView, an
 * AppBarLayout, a toolbar, an action button, a nested ConstraintLayout, a scroll view, two text
 * views, two guidelines and a connectivity banner. Both inflate overloads inflate the layout and
 * pass its root to bind, which can also be called on an inflated view directly. bind looks up the
 * eleven children in a fixed order, aborts on the first missing one with an exception naming its
 * id, and exposes the root twice, through getRoot and through rootLayout.
 */
package com.calralia.offlinemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.calralia.common.io.views.AccessDataView;
import com.calralia.designsystem.ConnectivityBanner;
import com.calralia.offlinemode.OfflineModeLayoutIds;
import com.calralia.offlinemode.OfflineModeViewIds;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind through the private constructor; every field is final and set once.
 */
public final class OfflineModeGardaTixDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccessDataView accessDataView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ConstraintLayout detailsLayout;

    /**
     * Not a child view: bind stores the root here as well, so rootLayout and getRoot return the
     * same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConnectivityBanner connectivityBanner;

    /**
     * Guidelines only position other views in a ConstraintLayout, yet both are required here and a
     * layout lacking either fails bind.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * bind passes the root as both the first and the fifth argument, filling rootView and
     * rootLayout with one object.
     */
    private OfflineModeGardaTixDetailBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull AccessDataView accessDataView,
                                                    @NonNull AppBarLayout appBarLayout,
                                                    @NonNull AppCompatButton actionButton,
                                                    @NonNull ConstraintLayout detailsLayout,
                                                    @NonNull ConstraintLayout rootLayout,
                                                    @NonNull ConnectivityBanner connectivityBanner,
                                                    @NonNull Guideline startGuideline,
                                                    @NonNull Guideline endGuideline,
                                                    @NonNull NestedScrollView scrollView,
                                                    @NonNull AppCompatTextView titleText,
                                                    @NonNull Toolbar toolbar,
                                                    @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.accessDataView = accessDataView;
        this.appBarLayout = appBarLayout;
        this.actionButton = actionButton;
        this.detailsLayout = detailsLayout;
        this.rootLayout = rootLayout;
        this.connectivityBanner = connectivityBanner;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineModeGardaTixDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineModeGardaTixDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater derive layout params from
        // the parent; the view is added only below, and only when asked.
        View root = inflater.inflate(OfflineModeLayoutIds.offlineModeGardaTixDetail, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineModeGardaTixDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still names the view that was not found.
        int id;
        // A break jumps past the return to the throw after this block; only a complete pass
        // returns a binding.
        missingId: {
            id = OfflineModeViewIds.accessDataView;
            // Lookups run in a fixed order and stop at the first null, so with several views
            // missing only the earliest in this order is reported.
            AccessDataView accessDataView = ViewBindings.findChildViewById(rootView, id);
            if (accessDataView == null) {
                break missingId;
            }

            id = OfflineModeViewIds.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = OfflineModeViewIds.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = OfflineModeViewIds.detailsLayout;
            ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            // The root view is also exposed through its own field.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The root cast above has already run by this point, so a root that is not a
            // ConstraintLayout throws ClassCastException before the remaining seven ids are
            // checked.
            id = OfflineModeViewIds.connectivityBanner;
            ConnectivityBanner connectivityBanner = ViewBindings.findChildViewById(rootView, id);
            if (connectivityBanner == null) {
                break missingId;
            }

            id = OfflineModeViewIds.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = OfflineModeViewIds.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = OfflineModeViewIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = OfflineModeViewIds.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = OfflineModeViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = OfflineModeViewIds.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // rootLayout fills both rootView and the public rootLayout field.
            return new OfflineModeGardaTixDetailBinding(rootLayout,
                accessDataView, appBarLayout, actionButton, detailsLayout, rootLayout,
                connectivityBanner, startGuideline, endGuideline, scrollView, titleText, toolbar,
                subtitleText);
        }
        // Example: with every view present but toolbar, nine lookups and the cast succeed, the
        // tenth breaks with id set to toolbar, and the message ends with that id's resource name.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
