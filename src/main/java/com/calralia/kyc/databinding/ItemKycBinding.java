/*
 * Holds typed references to the views of one KYC item layout so callers can reach them without
 * repeated lookups. Both inflate overloads inflate the layout and then pass the new root to bind,
 * and callers can also call bind directly on an existing root. bind resolves each required child
 * by id and builds the holder only when every lookup succeeds. Otherwise it throws with the
 * resource name of the first id that came back empty.
 */
package com.calralia.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.databinding.ViewDividerBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resourceids.ResourceIds;
import app.res.LayoutIds;

public final class ItemKycBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind stores the same object here and in
     * constraintLayout.
     */
    private final ConstraintLayout rootView;

    public final CardView cardView;

    public final ConstraintLayout constraintLayout;

    public final AppCompatTextView actionView;

    /**
     * Nested binding for the included divider layout, built from the divider view that bind finds
     * by id.
     */
    public final ViewDividerBinding dividerBinding;

    public final AppCompatImageView imageView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    private ItemKycBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, CardView cardView,
            ViewDividerBinding dividerBinding, AppCompatImageView imageView, AppCompatTextView titleView,
            AppCompatTextView subtitleView, AppCompatTextView actionView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.cardView = cardView;
        this.dividerBinding = dividerBinding;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKycBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the inflated root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds the view afterwards when asked, so the returned view is the
        // layout root itself rather than the parent, and bind can cast it.
        View root = inflater.inflate(LayoutIds.itemKyc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKycBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path. id holds the id of the
        // last lookup tried, which is the one that returned null. For example, if the card and
        // divider are found but the image view is not, id is kycImageView when the block is left.
        missingId: {
            // The root is cast here and reused as both rootView and constraintLayout. A root of
            // another type throws ClassCastException before any lookup runs.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = ResourceIds.kycCardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = ResourceIds.kycDivider;
                View dividerBinding = ViewBindings.findChildViewById(rootView, id);
                if (dividerBinding != null) {
                    // The divider is bound before the remaining lookups, so a broken divider
                    // layout fails here even if the later views exist.
                    ViewDividerBinding binding_dividerBinding = ViewDividerBinding.bind(dividerBinding);
                    id = ResourceIds.kycImageView;
                    AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = ResourceIds.kycTitleView;
                        AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = ResourceIds.kycSubtitleView;
                            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleView != null) {
                                id = ResourceIds.kycActionView;
                                AppCompatTextView actionView = ViewBindings.findChildViewById(rootView, id);
                                if (actionView != null) {
                                    // Reached only when all five child lookups returned non-null.
                                    return new ItemKycBinding((ConstraintLayout) rootView, constraintLayout, cardView,
                                            binding_dividerBinding, imageView, titleView, subtitleView, actionView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Turns the numeric id into its resource name so the message names the missing view.
        // Lookups stop at the first miss, so only that one id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
