/*
 * Binds the small placeholder widget: a LinearLayout root holding a container, a progress bar and
 * four text views, with no data text or flag image. bind walks the children in a fixed order and
 * throws NullPointerException naming the first one it cannot find. inflate builds
 * LayoutIds.simWidgetSmallPlaceholder detached, adds it to the parent if requested, and then binds
 * it. Unlike the FrameLayout-rooted widget bindings, frame here is typed as LinearLayout.
 */
package com.calralia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import app.res.LayoutIds;

public final class SimWidgetSmallPlaceholderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout container;
    /**
     * The same LinearLayout as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout frame;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView validityText;

    /**
     * Arguments follow bind's lookup order. The four TextViews share a type, so their positions
     * alone decide which field each view lands in.
     */
    private SimWidgetSmallPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container, @NonNull ProgressBar progressBar, @NonNull LinearLayout frame, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView validityText) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.frame = frame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.validityText = validityText;
    }

    @NonNull
    public static SimWidgetSmallPlaceholderBinding bind(@NonNull View view) {
        // Order: container, progressBar, titleText, subtitleText, priceText, validityText. id
        // always holds the id currently being searched, and only descendants of view are examined.
        int id = ViewIds.container;
        RelativeLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                // The root is cast, not looked up; a layout whose root is not a LinearLayout
                // throws ClassCastException here.
                LinearLayout frame = (LinearLayout) view;
                id = ViewIds.titleText;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ViewIds.subtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = ViewIds.priceText;
                        TextView priceText = ViewBindings.findChildViewById(view, id);
                        if (priceText != null) {
                            // The `validityText` field is filled from the view found under
                            // ViewIds.validityText. A missing view is reported under that id.
                            id = ViewIds.validityText;
                            TextView validityText = ViewBindings.findChildViewById(view, id);
                            if (validityText != null) {
                                // The cast root fills both rootView and frame.
                                return new SimWidgetSmallPlaceholderBinding(frame, container, progressBar, frame, titleText, subtitleText, priceText, validityText);
                            }
                        }
                    }
                }
            }
        }
        // Example: if container is missing, the chain stops at the first step and the message
        // names ViewIds.container.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SimWidgetSmallPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes give no LayoutParams.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimWidgetSmallPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root that bind needs.
        View root = inflater.inflate(LayoutIds.simWidgetSmallPlaceholder, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
