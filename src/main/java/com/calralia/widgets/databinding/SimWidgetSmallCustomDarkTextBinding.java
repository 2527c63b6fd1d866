/*
 * Binds a small widget layout with custom dark text, field for field like SimWidgetBinding,
 * differing only in the inflated layout id. The FrameLayout root holds a container, a progress
 * bar, four text views and a flag image. bind finds each child in a fixed order and throws
 * NullPointerException naming the first one missing. inflate creates
 * LayoutIds.simWidgetSmallCustomDarkText detached, optionally attaches it, and then binds it.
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

public final class SimWidgetSmallCustomDarkTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView dataText;
    /**
     * Refers to the same object as rootView, since bind passes the cast root for both.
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
     * Assignment follows bind's lookup order. The five TextView parameters are interchangeable to
     * the compiler, so their positions must match the order of the lookups.
     */
    private SimWidgetSmallCustomDarkTextBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout container, @NonNull ProgressBar progressBar, @NonNull FrameLayout frame, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView validityText, @NonNull TextView dataText, @NonNull ImageView flagImage) {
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
    public static SimWidgetSmallCustomDarkTextBinding bind(@NonNull View view) {
        // Order of lookups: container, progressBar, titleText, subtitleText, priceText,
        // validityText, dataText, flagImage. id always names the step in progress, and only
        // descendants of view are searched.
        int id = ViewIds.container;
        RelativeLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                // The root itself fills frame through a cast rather than a lookup; a root that is
                // not a FrameLayout throws ClassCastException here.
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
                                        // frame is passed as both rootView and the frame field.
                                        return new SimWidgetSmallCustomDarkTextBinding(frame, container, progressBar, frame, titleText, subtitleText, priceText, validityText, dataText, flagImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with priceText absent, the chain stops at that step, id is ViewIds.priceText,
        // and the message shows its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SimWidgetSmallCustomDarkTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes yield no LayoutParams.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimWidgetSmallCustomDarkTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root that bind
        // requires.
        View root = inflater.inflate(LayoutIds.simWidgetSmallCustomDarkText, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
