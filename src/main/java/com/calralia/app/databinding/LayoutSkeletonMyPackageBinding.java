/*
 * Holds final references to the three text views of the layout_skeleton_my_package layout, whose
 * root is a LinearLayout. Both inflate overloads build the tree and pass it to bind, which looks
 * up each view by id. bind throws a NullPointerException naming the first id it cannot find, so a
 * binding exists only when all three views are present.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvania.calralia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSkeletonMyPackageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView tvExpireDateShimmer;

    public final AppCompatTextView tvPackageStatusShimmer;

    public final AppCompatTextView tvPackageTitleShimmer;

    /**
     * Private, so each instance comes from bind after every lookup succeeded.
     */
    private LayoutSkeletonMyPackageBinding(LinearLayout rootView,
            AppCompatTextView tvExpireDateShimmer, AppCompatTextView tvPackageStatusShimmer,
            AppCompatTextView tvPackageTitleShimmer) {
        this.rootView = rootView;
        this.tvExpireDateShimmer = tvExpireDateShimmer;
        this.tvPackageStatusShimmer = tvPackageStatusShimmer;
        this.tvPackageTitleShimmer = tvPackageTitleShimmer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSkeletonMyPackageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; attaching is done separately so inflate returns the
     * layout root, and attachToParent true needs a non-null parent.
     */
    public static LayoutSkeletonMyPackageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_skeleton_my_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSkeletonMyPackageBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookup order decides which id is reported: if both tvPackageStatus_shimmer and
        // tvPackageTitle_shimmer are absent, the break happens at the status lookup and only that
        // id is named.
        missingId: {
            id = R.id.tvExpireDate_shimmer;
            AppCompatTextView tvExpireDateShimmer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExpireDateShimmer == null) {
                break missingId;
            }

            id = R.id.tvPackageStatus_shimmer;
            AppCompatTextView tvPackageStatusShimmer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPackageStatusShimmer == null) {
                break missingId;
            }

            id = R.id.tvPackageTitle_shimmer;
            AppCompatTextView tvPackageTitleShimmer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPackageTitleShimmer == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LayoutSkeletonMyPackageBinding((LinearLayout) rootView, tvExpireDateShimmer,
                    tvPackageStatusShimmer, tvPackageTitleShimmer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
