/*
 * Holds final references to the five views of the layout_skeleton_sim_usage layout, whose root is
 * a LinearLayout: one plain View and four text views. Both inflate overloads build the tree from
 * that layout and pass it to bind. bind looks up each view by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The private constructor runs only after every
 * lookup succeeds, so no field of a returned binding is null.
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

public final class LayoutSkeletonSimUsageBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so the layout may use any view class for it without breaking bind.
     */
    public final View prgRemainingSkeletonShimmer;

    public final AppCompatTextView tvRemainingDataDescriptionShimmer;

    public final AppCompatTextView tvRemainingDataValueShimmer;

    public final AppCompatTextView tvTotalDataTitleShimmer;

    public final AppCompatTextView tvTotalDataValueShimmer;

    /**
     * Private, so instances come only from bind; parameter order must match the call at the end of
     * bind.
     */
    private LayoutSkeletonSimUsageBinding(LinearLayout rootView, View prgRemainingSkeletonShimmer,
            AppCompatTextView tvRemainingDataDescriptionShimmer,
            AppCompatTextView tvRemainingDataValueShimmer,
            AppCompatTextView tvTotalDataTitleShimmer,
            AppCompatTextView tvTotalDataValueShimmer) {
        this.rootView = rootView;
        this.prgRemainingSkeletonShimmer = prgRemainingSkeletonShimmer;
        this.tvRemainingDataDescriptionShimmer = tvRemainingDataDescriptionShimmer;
        this.tvRemainingDataValueShimmer = tvRemainingDataValueShimmer;
        this.tvTotalDataTitleShimmer = tvTotalDataTitleShimmer;
        this.tvTotalDataValueShimmer = tvTotalDataValueShimmer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSkeletonSimUsageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; attaching is done by hand so inflate returns the
     * layout root for bind, and attachToParent true needs a non-null parent.
     */
    public static LayoutSkeletonSimUsageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_skeleton_sim_usage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSkeletonSimUsageBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every break jumps straight to the error path with id unchanged; for example, if only
        // tvTotalDataTitle_shimmer is absent, the first three lookups succeed and the message
        // names that id.
        missingId: {
            id = R.id.prgRemainingSkeleton_shimmer;
            // No cast is applied, so this lookup can fail only when the id is absent, never by
            // type.
            View prgRemainingSkeletonShimmer = ViewBindings.findChildViewById(rootView, id);
            if (prgRemainingSkeletonShimmer == null) {
                break missingId;
            }

            id = R.id.tvRemainingDataDescription_shimmer;
            AppCompatTextView tvRemainingDataDescriptionShimmer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingDataDescriptionShimmer == null) {
                break missingId;
            }

            id = R.id.tvRemainingDataValue_shimmer;
            AppCompatTextView tvRemainingDataValueShimmer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingDataValueShimmer == null) {
                break missingId;
            }

            id = R.id.tvTotalDataTitle_shimmer;
            AppCompatTextView tvTotalDataTitleShimmer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDataTitleShimmer == null) {
                break missingId;
            }

            id = R.id.tvTotalDataValue_shimmer;
            AppCompatTextView tvTotalDataValueShimmer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDataValueShimmer == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LayoutSkeletonSimUsageBinding((LinearLayout) rootView,
                    prgRemainingSkeletonShimmer, tvRemainingDataDescriptionShimmer,
                    tvRemainingDataValueShimmer, tvTotalDataTitleShimmer, tvTotalDataValueShimmer);
        }
        // getResourceName turns the integer id into a readable name in the form
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
