/*
 * Binds the item_package_sim_dvt layout, whose root is itself a ComposeView, so the binding keeps
 * that one view under two names and does no child lookups.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.calvania.calralia.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPackageSimDvtBinding implements ViewBinding {
    private final ComposeView rootView;

    public final ComposeView composeView;

    private ItemPackageSimDvtBinding(ComposeView rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    public static ItemPackageSimDvtBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPackageSimDvtBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_package_sim_dvt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPackageSimDvtBinding bind(View rootView) {
        // With no lookup that could fail, a null root is rejected here explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a ComposeView; composeView and
        // getRoot return the same object.
        ComposeView composeView = (ComposeView) rootView;

        return new ItemPackageSimDvtBinding((ComposeView) rootView, composeView);
    }
}
