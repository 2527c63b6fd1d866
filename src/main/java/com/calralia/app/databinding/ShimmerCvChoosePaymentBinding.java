/*
 * Binds a layout rooted in a ShimmerFrameLayout, with two ConstraintLayout rows, a payment icon
 * and four text views, each held in one final field. Callers either inflate the layout through the
 * two inflate overloads or pass an existing tree to bind. Both routes meet in bind, which checks
 * the seven children by id in declaration order and throws on the first missing one. Every field
 * is checked before the private constructor runs, so any returned binding holds seven non-null
 * views.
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

public final class ShimmerCvChoosePaymentBinding implements ViewBinding {
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout rootView;
    /**
     * Found through first_row; secondRow likewise comes from second_row.
     */
    @NonNull
    public final ConstraintLayout firstRow;
    @NonNull
    public final ConstraintLayout secondRow;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView textOne;
    @NonNull
    public final AppCompatTextView textTwo;
    @NonNull
    public final AppCompatTextView textThree;
    @NonNull
    public final AppCompatTextView textFour;
    private ShimmerCvChoosePaymentBinding(
        @NonNull com.facebook.shimmer.ShimmerFrameLayout rootView,
        @NonNull ConstraintLayout firstRow, @NonNull ConstraintLayout secondRow,
        @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView textOne,
        @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
        @NonNull AppCompatTextView textFour) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.iconView = iconView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }
    @Override
    @NonNull
    public com.facebook.shimmer.ShimmerFrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ShimmerCvChoosePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is built without a container's layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ShimmerCvChoosePaymentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the addView below handles that and fails with a
        // NullPointerException if parent is null.
        View root = inflater.inflate(ResourceIdsD.shimmer_cv_choose_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ShimmerCvChoosePaymentBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each missing child jumps past the constructor call to the throw below,
        // with id left at the failed lookup. For example, with first_row, second_row and
        // payment_icon found but payment_first_text absent, the message ends with
        // payment_first_text's resource name.
        missingId: {
            id = ResourceIdsC.first_row;
            ConstraintLayout firstRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }
            id = ResourceIdsC.second_row;
            ConstraintLayout secondRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }
            id = ResourceIdsC.payment_icon;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = ResourceIdsC.payment_first_text;
            // Each cast assumes the layout declares that type for the id. A different view type
            // throws ClassCastException, not the missing-view error.
            AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = ResourceIdsC.payment_second_text;
            AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = ResourceIdsC.payment_third_text;
            AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            id = ResourceIdsC.payment_fourth_text;
            AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }
            return new ShimmerCvChoosePaymentBinding(
                (com.facebook.shimmer.ShimmerFrameLayout) rootView, firstRow, secondRow, iconView,
                textOne, textTwo, textThree, textFour);
        }
        // getResourceName maps the id back to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
