/*
 * Holds final references to the switch and the text view of the toggle_view layout, whose root is
 * a ConstraintLayout. inflate builds the tree and passes it to bind, which looks up both by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvania.calralia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToggleViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SwitchCompat toggle;

    public final AppCompatTextView toggleText;

    private ToggleViewBinding(ConstraintLayout rootView, SwitchCompat toggle,
            AppCompatTextView toggleText) {
        this.rootView = rootView;
        this.toggle = toggle;
        this.toggleText = toggleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToggleViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; attachToParent true needs a non-null parent for
     * addView.
     */
    public static ToggleViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toggle_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToggleViewBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // toggle is checked before toggle_text, so if both are missing only R.id.toggle is
        // reported.
        missingId: {
            id = R.id.toggle;
            SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.toggle_text;
            AppCompatTextView toggleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (toggleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ToggleViewBinding((ConstraintLayout) rootView, toggle, toggleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
