/*
 * Wraps the item_layout_skeleton_mysims layout, whose LinearLayout root is the only view it
 * exposes. bind checks no children, so any LinearLayout root binds.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources3.ResourceIdsD;

public final class ItemLayoutSkeletonMysimsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the root: bind assigns the root view itself here.
     */
    @NonNull
    public final LinearLayout skeletonLayout;

    private ItemLayoutSkeletonMysimsBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout skeletonLayout) {
        this.rootView = rootView;
        this.skeletonLayout = skeletonLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutSkeletonMysimsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutSkeletonMysimsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so the parent only provides layout params. Attaching with a null
        // parent makes addView throw.
        View root = inflater.inflate(ResourceIdsD.item_layout_skeleton_mysims, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutSkeletonMysimsBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time. This explicit check is what turns a
        // null root into a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        LinearLayout skeletonLayout = (LinearLayout) rootView;

        return new ItemLayoutSkeletonMysimsBinding((LinearLayout) rootView, skeletonLayout);
    }
}
