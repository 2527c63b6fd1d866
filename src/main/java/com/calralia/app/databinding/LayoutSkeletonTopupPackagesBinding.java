/*
 * Binds a layout rooted in a CardView that holds a button, an image view, a RelativeLayout and
 * three text views. inflate loads the layout and hands the result to bind, which looks the six
 * children up by id one after another. bind either builds the binding or throws, naming the first
 * id it did not find. The fields are final and set once, so they stay tied to the views found at
 * bind time.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSkeletonTopupPackagesBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final AppCompatTextView tertiaryText;
    private LayoutSkeletonTopupPackagesBinding(@NonNull CardView rootView, @NonNull AppCompatButton button,
        @NonNull AppCompatImageView imageView, @NonNull RelativeLayout relativeLayout,
        @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText,
        @NonNull AppCompatTextView tertiaryText) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
    @NonNull
    public static LayoutSkeletonTopupPackagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: with no parent the root gets no container layout params and is
        // left detached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LayoutSkeletonTopupPackagesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; the flag is applied below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(ResourceIdsD.layout_skeleton_topup_packages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LayoutSkeletonTopupPackagesBinding bind(@NonNull View rootView) {
        int id;
        // Each step first stores the id it is about to look up. A failed lookup breaks out with
        // that id still set, and the code after the block turns it into the error.
        missingId: {
            id = ResourceIdsC.topup_button;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = ResourceIdsC.first_icon;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = ResourceIdsC.content_layout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }
            id = ResourceIdsC.first_text;
            AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }
            id = ResourceIdsC.second_text;
            AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            // tertiaryText comes from the eighth_text id, not from a third-text id; renaming that
            // id in the layout breaks this lookup.
            id = ResourceIdsC.eighth_text;
            AppCompatTextView tertiaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }
            // Reached only when all six lookups succeeded. The cast needs the root to be a
            // CardView; any other root throws ClassCastException here rather than the missing-view
            // error.
            return new LayoutSkeletonTopupPackagesBinding((CardView) rootView, button, imageView,
                relativeLayout, primaryText, secondaryText, tertiaryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
