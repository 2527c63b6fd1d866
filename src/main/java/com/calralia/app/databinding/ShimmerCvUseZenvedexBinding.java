/*
 * Binds a layout rooted in a ShimmerFrameLayout to its two text views, looked up through the
 * primary_text and secondary_text ids. inflate builds the tree, and bind resolves both children,
 * throwing with the resource name of whichever is missing first.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerCvUseZenvedexBinding implements ViewBinding {
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout rootView;
    @NonNull
    public final AppCompatTextView textOne;
    @NonNull
    public final AppCompatTextView textTwo;
    private ShimmerCvUseZenvedexBinding(
        @NonNull com.facebook.shimmer.ShimmerFrameLayout rootView,
        @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
    @Override
    @NonNull
    public com.facebook.shimmer.ShimmerFrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ShimmerCvUseZenvedexBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ShimmerCvUseZenvedexBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below rather than by the inflater, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(ResourceIdsD.shimmer_cv_use_zenvedex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ShimmerCvUseZenvedexBinding bind(@NonNull View rootView) {
        int id;
        // If primary_text is missing, the block exits before secondary_text is checked, so only
        // primary_text is reported.
        missingId: {
            id = ResourceIdsC.primary_text;
            AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = ResourceIdsC.secondary_text;
            AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the root is not a ShimmerFrameLayout, even
            // when both texts were found.
            return new ShimmerCvUseZenvedexBinding((com.facebook.shimmer.ShimmerFrameLayout) rootView,
                textOne, textTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
