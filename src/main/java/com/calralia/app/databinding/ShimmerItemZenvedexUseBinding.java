/*
 * Binds a layout rooted in a ShimmerFrameLayout that contains a ConstraintLayout, an image view
 * and three text views. inflate produces the tree and passes it to bind, which resolves the five
 * children by id in a fixed order and throws naming the first missing one. The private constructor
 * is called only after every lookup succeeds, so each field of a returned binding is non-null.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerItemZenvedexUseBinding implements ViewBinding {
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout rootView;
    /**
     * Found through zenvedex_container; imageView comes from zenvedex_icon.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView textOne;
    @NonNull
    public final AppCompatTextView textTwo;
    @NonNull
    public final AppCompatTextView textThree;
    private ShimmerItemZenvedexUseBinding(
        @NonNull com.facebook.shimmer.ShimmerFrameLayout rootView,
        @NonNull ConstraintLayout container, @NonNull AppCompatImageView imageView,
        @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
        @NonNull AppCompatTextView textThree) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }
    @Override
    @NonNull
    public com.facebook.shimmer.ShimmerFrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ShimmerItemZenvedexUseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is left detached and without container layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ShimmerItemZenvedexUseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a true attachToParent with a null parent fails at addView
        // below.
        View root = inflater.inflate(ResourceIdsD.shimmer_item_zenvedex_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ShimmerItemZenvedexUseBinding bind(@NonNull View rootView) {
        int id;
        // The block gathers the five views in order and exits by break on the first null, leaving
        // id set to that lookup. For example, if zenvedex_container and zenvedex_icon are present
        // but zenvedex_first_text is absent, the third lookup fails and the message names
        // zenvedex_first_text.
        missingId: {
            id = ResourceIdsC.zenvedex_container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = ResourceIdsC.zenvedex_icon;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = ResourceIdsC.zenvedex_first_text;
            AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            // textTwo uses the shared secondary_text id, unlike the zenvedex-prefixed ids around
            // it.
            id = ResourceIdsC.secondary_text;
            AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            // Back to a zenvedex-prefixed id for the third text. The order of these steps decides
            // which missing id gets reported.
            id = ResourceIdsC.zenvedex_third_text;
            AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            // The root cast requires a ShimmerFrameLayout; any other root type throws
            // ClassCastException here.
            return new ShimmerItemZenvedexUseBinding(
                (com.facebook.shimmer.ShimmerFrameLayout) rootView, container, imageView, textOne,
                textTwo, textThree);
        }
        // Converts the id left by the failed step into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
