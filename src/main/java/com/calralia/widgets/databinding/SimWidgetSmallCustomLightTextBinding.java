/*
 * Binds a small widget layout with custom light text. Its fields and lookup order match
 * SimWidgetSmallCustomDarkTextBinding; only the inflated layout id differs. The FrameLayout root
 * carries a container, a progress bar, four text views and a flag image. bind stops at the first
 * missing child with a NullPointerException naming it. inflate builds
 * LayoutIds.simWidgetSmallCustomLightText detached and then binds it, attaching it first if asked.
 */
package com.calralia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import app.res.LayoutIds;

public final class SimWidgetSmallCustomLightTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView dataText;
    /**
     * Not a separate view: it holds the same FrameLayout as rootView.
     */
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView flagImage;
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
     * Parameters arrive in bind's lookup order. Swapping any two TextView arguments would compile
     * but would mislabel the views.
     */
    private SimWidgetSmallCustomLightTextBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout container, @NonNull ProgressBar progressBar, @NonNull FrameLayout frame, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView validityText, @NonNull TextView dataText, @NonNull ImageView flagImage) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.frame = frame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.validityText = validityText;
        this.dataText = dataText;
        this.flagImage = flagImage;
    }

    @NonNull
    public static SimWidgetSmallCustomLightTextBinding bind(@NonNull View view) {
        // Lookups proceed container, progressBar, titleText, subtitleText, priceText,
        // validityText, dataText, flagImage. id records the current step so the error can name it,
        // and only descendants of view are searched.
        int id = ViewIds.container;
        RelativeLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                // frame comes from casting the root, so a root of any other class throws
                // ClassCastException instead of producing the missing-view error.
                FrameLayout frame = (FrameLayout) view;
                id = ViewIds.titleText;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ViewIds.subtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = ViewIds.priceText;
                        TextView priceText = ViewBindings.findChildViewById(view, id);
                        if (priceText != null) {
                            id = ViewIds.validityText;
                            TextView validityText = ViewBindings.findChildViewById(view, id);
                            if (validityText != null) {
                                id = ViewIds.dataText;
                                TextView dataText = ViewBindings.findChildViewById(view, id);
                                if (dataText != null) {
                                    id = ViewIds.flagImage;
                                    ImageView flagImage = ViewBindings.findChildViewById(view, id);
                                    if (flagImage != null) {
                                        // The cast root is passed twice, as rootView and as frame.
                                        return new SimWidgetSmallCustomLightTextBinding(frame, container, progressBar, frame, titleText, subtitleText, priceText, validityText, dataText, flagImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if validityText is missing, id is ViewIds.validityText and the message names
        // that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SimWidgetSmallCustomLightTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes create no LayoutParams.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimWidgetSmallCustomLightTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root itself, as bind
        // expects.
        View root = inflater.inflate(LayoutIds.simWidgetSmallCustomLightText, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
