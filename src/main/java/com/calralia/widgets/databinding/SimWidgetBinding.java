/*
 * Binds the sim widget layout: a FrameLayout root holding a container, a progress bar, four text
 * views and a flag image. bind checks each child in a fixed order and throws NullPointerException
 * naming the first one missing. inflate builds LayoutIds.simWidget detached, adds it to the parent
 * if asked, and then binds it. The root is exposed twice, through getRoot and through the public
 * frame field, and both refer to the same object.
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

public final class SimWidgetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView dataText;
    /**
     * Same instance as rootView, because bind passes the cast root view for both.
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
     * Arguments are assigned in the order bind finds them, not in field declaration order. Several
     * share the TextView type, so swapped arguments would still compile but bind the wrong views.
     */
    private SimWidgetBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout container, @NonNull ProgressBar progressBar, @NonNull FrameLayout frame, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView validityText, @NonNull TextView dataText, @NonNull ImageView flagImage) {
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
    public static SimWidgetBinding bind(@NonNull View view) {
        // Lookup order is container, progressBar, titleText, subtitleText, priceText,
        // validityText, dataText, flagImage. id tracks the current step for the error message, and
        // only descendants of view are searched.
        int id = ViewIds.container;
        RelativeLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                // frame is not looked up by id; the root view itself is cast, and the cast throws
                // ClassCastException if the layout root is not a FrameLayout.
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
                                        // frame appears twice: once as rootView and once as the
                                        // frame field.
                                        return new SimWidgetBinding(frame, container, progressBar, frame, titleText, subtitleText, priceText, validityText, dataText, flagImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through dataText is found but flagImage is missing, id equals
        // ViewIds.flagImage and the message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SimWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind expects,
        // not the parent.
        View root = inflater.inflate(LayoutIds.simWidget, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
