/*
 * Holds final references to the six children of the view_home_header layout, whose root is a
 * ConstraintLayout: four text views, a nested RelativeLayout and a Guideline. Both inflate
 * overloads build the tree from that layout and pass it to bind. bind looks up each child by id in
 * a fixed order and stops at the first one missing with a NullPointerException naming it. The
 * private constructor runs only after all six lookups succeed, so no field of a returned binding
 * is null.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calvania.calralia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView imageZenvedexLabel;

    public final RelativeLayout relativeLayout3;

    public final AppCompatTextView textBalance;

    /**
     * A Guideline is a View inside the ConstraintLayout, so it is found by id like any other
     * child.
     */
    public final Guideline textEnd;

    public final AppCompatTextView textLogin;

    public final AppCompatTextView textTitle;

    /**
     * Private, so each instance comes from bind; parameter order must match the call at the end of
     * bind.
     */
    private ViewHomeHeaderBinding(ConstraintLayout rootView, AppCompatTextView imageZenvedexLabel,
            RelativeLayout relativeLayout3, AppCompatTextView textBalance, Guideline textEnd,
            AppCompatTextView textLogin, AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.imageZenvedexLabel = imageZenvedexLabel;
        this.relativeLayout3 = relativeLayout3;
        this.textBalance = textBalance;
        this.textEnd = textEnd;
        this.textLogin = textLogin;
        this.textTitle = textTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewHomeHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; attaching is done by hand so inflate returns the
     * layout root, and attachToParent true needs a non-null parent.
     */
    public static ViewHomeHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewHomeHeaderBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookup order decides which id is reported: if text_balance and text_login are both
        // absent, the break happens at text_balance and only that id is named.
        missingId: {
            id = R.id.image_zenvedex_label;
            AppCompatTextView imageZenvedexLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (imageZenvedexLabel == null) {
                break missingId;
            }

            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = R.id.text_balance;
            AppCompatTextView textBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textBalance == null) {
                break missingId;
            }

            id = R.id.text_end;
            // The cast throws ClassCastException if the view with this id is not a Guideline, a
            // different failure from a missing id.
            Guideline textEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (textEnd == null) {
                break missingId;
            }

            id = R.id.text_login;
            AppCompatTextView textLogin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textLogin == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewHomeHeaderBinding((ConstraintLayout) rootView, imageZenvedexLabel,
                    relativeLayout3, textBalance, textEnd, textLogin, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
