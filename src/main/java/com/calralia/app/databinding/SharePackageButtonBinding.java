/*
 * Binds a LinearLayout-rooted layout to its single button child, found through the share_button
 * id. inflate creates the view tree and passes it to bind. bind either returns the binding or
 * throws a NullPointerException naming share_button when that child is absent.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SharePackageButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton button;
    private SharePackageButtonBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatButton button) {
        this.rootView = rootView;
        this.button = button;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static SharePackageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static SharePackageButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does, and it needs a non-null parent when the
        // flag is true.
        View root = inflater.inflate(ResourceIdsD.share_package_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static SharePackageButtonBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, share_button is the only id this block can report.
        missingId: {
            id = ResourceIdsC.share_button;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Casts the root as well: a root that is not a LinearLayout throws ClassCastException
            // even when the button was found.
            return new SharePackageButtonBinding((LinearLayout) rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
