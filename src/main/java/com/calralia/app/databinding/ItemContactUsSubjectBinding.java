/*
 * Wraps the item_contact_us_subject layout, a LinearLayout root with one required text view, and
 * checks that the text view exists when binding.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

public final class ItemContactUsSubjectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView subjectText;

    private ItemContactUsSubjectBinding(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatTextView subjectText) {
        this.rootView = rootView;
        this.subjectText = subjectText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactUsSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactUsSubjectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so the parent only supplies layout params. It is attached by hand
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(ResourceIdsD.item_contact_us_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactUsSubjectBinding bind(@NonNull View rootView) {
        // With only one child to check, this method throws directly instead of breaking out of a
        // labeled block; the message names subject_text.
        int id = ResourceIdsC.subject_text;
        AppCompatTextView subjectText = ViewBindings.findChildViewById(rootView, id);
        if (subjectText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This cast throws ClassCastException if the root is not a LinearLayout, even when
        // subject_text was found.
        return new ItemContactUsSubjectBinding((LinearLayout) rootView, subjectText);
    }
}
