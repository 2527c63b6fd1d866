/*
 * Binds a layout whose root is a ShimmerFrameLayout from the shimmer library, giving typed access
 * to a button, a divider View and two text views. The inflate overloads produce the tree, then
 * bind resolves the four children by id in the order button, divider, primary text, secondary
 * text. It stops at the first one absent and throws with its resource name.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerCvApplyCodeBinding implements ViewBinding {
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout rootView;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    private ShimmerCvApplyCodeBinding(
        @NonNull com.facebook.shimmer.ShimmerFrameLayout rootView,
        @NonNull AppCompatButton button, @NonNull View divider,
        @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.button = button;
        this.divider = divider;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    @Override
    @NonNull
    public com.facebook.shimmer.ShimmerFrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ShimmerCvApplyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, leaving the caller to place the returned root.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ShimmerCvApplyCodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied below by addView rather than by the inflater, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(ResourceIdsD.shimmer_cv_apply_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ShimmerCvApplyCodeBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported. If both divider and primary_text are absent,
        // only divider is named, since the block exits at the first miss.
        missingId: {
            id = ResourceIdsC.apply_button;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = ResourceIdsC.divider;
            // Kept as a plain View, so a view of any type under the divider id binds without a
            // cast.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = ResourceIdsC.primary_text;
            AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }
            id = ResourceIdsC.secondary_text;
            AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            return new ShimmerCvApplyCodeBinding((com.facebook.shimmer.ShimmerFrameLayout) rootView,
                button, divider, primaryText, secondaryText);
        }
        // Runs only after a break; a complete set of lookups has already returned above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
