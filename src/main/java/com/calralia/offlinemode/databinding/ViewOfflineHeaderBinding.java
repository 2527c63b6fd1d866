/*
 * Binds a header layout with a ConstraintLayout root to typed fields for three text views, a
 * RelativeLayout and a guideline. The inflate overloads inflate the layout and pass its root to
 * bind; bind finds the five children in a fixed order and returns the binding, or throws a
 * NullPointerException naming the first id it did not find.
 */
package com.calralia.offlinemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calralia.offlinemode.OfflineModeLayoutIds;
import com.calralia.offlinemode.OfflineModeViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewOfflineHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed as RelativeLayout, so the view under headerLayout must be one, or its typed assignment
     * in bind throws a ClassCastException.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final Guideline guideline;

    /**
     * Found under the headerStatusText id, not under an id named after the field.
     */
    @NonNull
    public final AppCompatTextView actionText;

    private ViewOfflineHeaderBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatTextView titleText,
                                     @NonNull RelativeLayout headerLayout,
                                     @NonNull AppCompatTextView subtitleText,
                                     @NonNull Guideline guideline,
                                     @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOfflineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOfflineHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params for the
        // parent; adding it is the next step's job and needs a non-null parent.
        View root = inflater.inflate(OfflineModeLayoutIds.viewOfflineHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOfflineHeaderBinding bind(@NonNull View rootView) {
        // Tracks the latest id tried, so after a break the message below names the view that was
        // missing.
        int id;
        missingId: {
            id = OfflineModeViewIds.headerTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = OfflineModeViewIds.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = OfflineModeViewIds.headerSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The guideline is required just like the text views; a layout without headerGuideline
            // fails bind here.
            id = OfflineModeViewIds.headerGuideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = OfflineModeViewIds.headerStatusText;
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root, so another root type throws
            // ClassCastException after all five lookups succeed.
            return new ViewOfflineHeaderBinding((ConstraintLayout) rootView, titleText, headerLayout,
                subtitleText, guideline, actionText);
        }
        // Example: if only headerSubtitleText is missing, the first two lookups pass, the third
        // breaks with id set to headerSubtitleText, and the last two are never tried.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
