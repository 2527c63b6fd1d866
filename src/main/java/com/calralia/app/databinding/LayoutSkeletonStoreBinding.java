/*
 * Binds a layout whose root is a ConstraintLayout holding a plain View and an AppCompatTextView,
 * giving callers typed references in place of repeated lookups. Both inflate overloads end in
 * bind, which resolves each child by resource id in a fixed order and throws on the first one
 * absent. An instance therefore exists only when every field is non-null.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSkeletonStoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View skeletonView;
    @NonNull
    public final AppCompatTextView textView;
    private LayoutSkeletonStoreBinding(@NonNull ConstraintLayout rootView, @NonNull View skeletonView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.skeletonView = skeletonView;
        this.textView = textView;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LayoutSkeletonStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LayoutSkeletonStoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the addView below does the attaching. A
        // true flag with a null parent therefore fails at addView with a NullPointerException.
        View root = inflater.inflate(ResourceIdsD.layout_skeleton_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LayoutSkeletonStoreBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id last looked up, so a break out of this block reports exactly the
        // child that was missing. For example, with skeleton_view present and secondary_text
        // absent, the exception names secondary_text.
        missingId: {
            id = ResourceIdsC.skeleton_view;
            View skeletonView = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView == null) {
                break missingId;
            }
            id = ResourceIdsC.secondary_text;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            return new LayoutSkeletonStoreBinding((ConstraintLayout) rootView, skeletonView, textView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
