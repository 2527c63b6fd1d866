/*
 * Binds a LinearLayout-rooted layout holding three image views and eight text views, each to a
 * final field. Both inflate overloads end in bind, which walks eleven ids in a fixed order, icons
 * first and then texts. It returns a binding only if every lookup finds a view. Otherwise the
 * first missing id in that order is turned into its resource name and thrown as a
 * NullPointerException, so one failure hides any later missing ids.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerCvSimViewBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * iconOne to iconThree map to first_icon, second_icon and third_icon; textOne to textEight map
     * to first_text through eighth_text in the same order.
     */
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatTextView textOne;
    @NonNull
    public final AppCompatTextView textTwo;
    @NonNull
    public final AppCompatTextView textThree;
    @NonNull
    public final AppCompatTextView textFour;
    @NonNull
    public final AppCompatTextView textFive;
    @NonNull
    public final AppCompatTextView textSix;
    @NonNull
    public final AppCompatTextView textSeven;
    @NonNull
    public final AppCompatTextView textEight;
    private ShimmerCvSimViewBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
        @NonNull AppCompatImageView iconThree, @NonNull AppCompatTextView textOne,
        @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
        @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
        @NonNull AppCompatTextView textSix, @NonNull AppCompatTextView textSeven,
        @NonNull AppCompatTextView textEight) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ShimmerCvSimViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): detached and without parent layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ShimmerCvSimViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the addView below does the attaching and
        // needs a non-null parent.
        View root = inflater.inflate(ResourceIdsD.shimmer_cv_sim_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ShimmerCvSimViewBinding bind(@NonNull View rootView) {
        int id;
        // Each step overwrites id before its lookup, so on a break id names the failed child. For
        // example, with the three icons and first_text through third_text present but fourth_text
        // absent, seven lookups run, the seventh fails, and the exception names fourth_text.
        missingId: {
            id = ResourceIdsC.first_icon;
            AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }
            id = ResourceIdsC.second_icon;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = ResourceIdsC.third_icon;
            AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }
            id = ResourceIdsC.first_text;
            AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = ResourceIdsC.second_text;
            AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = ResourceIdsC.third_text;
            AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            id = ResourceIdsC.fourth_text;
            AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }
            id = ResourceIdsC.fifth_text;
            AppCompatTextView textFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }
            id = ResourceIdsC.sixth_text;
            AppCompatTextView textSix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }
            id = ResourceIdsC.seventh_text;
            AppCompatTextView textSeven = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }
            // Last of the eleven checks; getting past it means every argument passed to the
            // constructor is non-null.
            id = ResourceIdsC.eighth_text;
            AppCompatTextView textEight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textEight == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ShimmerCvSimViewBinding((LinearLayout) rootView, iconOne, iconTwo,
                iconThree, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven,
                textEight);
        }
        // Reached only through a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
