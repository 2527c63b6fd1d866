/*
 * Wraps a layout whose LinearLayout root is itself the only view exposed, with no child lookups.
 * inflate inflates the layout and hands the root to bind, which rejects null and then stores the
 * same object twice, once as the root and once as contentLayout.
 */
package com.calralia.offlinemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calralia.offlinemode.OfflineModeLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class OfflineItemLayoutSkeletonMysimsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind passes the root for both fields.
     */
    @NonNull
    public final LinearLayout contentLayout;

    private OfflineItemLayoutSkeletonMysimsBinding(@NonNull LinearLayout rootView,
                                                   @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineItemLayoutSkeletonMysimsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineItemLayoutSkeletonMysimsBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        View root = inflater.inflate(OfflineModeLayoutIds.offlineItemLayoutSkeletonMysims, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineItemLayoutSkeletonMysimsBinding bind(@NonNull View rootView) {
        // An explicit check, since the annotation alone does not stop a null at run time; the
        // message is only the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with a ClassCastException.
        return new OfflineItemLayoutSkeletonMysimsBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
