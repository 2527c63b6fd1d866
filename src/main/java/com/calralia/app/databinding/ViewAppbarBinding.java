/*
 * Binds the view_appbar layout, whose root is itself an AppBarLayout, and holds final references
 * to it plus its title text view and toolbar. inflate builds the tree and passes it to bind, which
 * takes appbarCommon from the root and looks up the other two by id. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.calvania.calralia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAppbarBinding implements ViewBinding {
    private final AppBarLayout rootView;

    /**
     * Holds the same object as rootView and getRoot.
     */
    public final AppBarLayout appbarCommon;

    public final AppCompatTextView textTitle;

    public final Toolbar toolbarCommon;

    private ViewAppbarBinding(AppBarLayout rootView, AppBarLayout appbarCommon,
            AppCompatTextView textTitle, Toolbar toolbarCommon) {
        this.rootView = rootView;
        this.appbarCommon = appbarCommon;
        this.textTitle = textTitle;
        this.toolbarCommon = toolbarCommon;
    }

    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    public static ViewAppbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewAppbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_appbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAppbarBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root is used directly, with no id set, so a root of the wrong type throws
            // ClassCastException here rather than the missing-view error.
            AppBarLayout appbarCommon = (AppBarLayout) rootView;

            // This is the first assignment of id, so every break below leaves id holding a lookup
            // that truly ran.
            id = R.id.text_title;
            AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_common;
            Toolbar toolbarCommon = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarCommon == null) {
                break missingId;
            }

            // rootView and appbarCommon receive the same object.
            return new ViewAppbarBinding((AppBarLayout) rootView, appbarCommon, textTitle,
                    toolbarCommon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
