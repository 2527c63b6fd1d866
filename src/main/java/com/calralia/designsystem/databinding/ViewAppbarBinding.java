/*
 * Gives typed access to the app bar layout's views. inflate builds the tree from the view_appbar
 * layout and passes its root to bind. bind looks up the title text view and the toolbar by ID, and
 * throws with the missing ID's name if either is absent.
 */
package com.calralia.designsystem.databinding;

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

    public final AppBarLayout appBarLayout;

    public final AppCompatTextView titleView;

    public final Toolbar toolbar;

    private ViewAppbarBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
            AppCompatTextView titleView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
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
        // Always inflates unattached and adds the root by hand, so bind receives the layout's own
        // root rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_appbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAppbarBinding bind(View rootView) {
        int id;
        // id holds the last ID tried, so breaking out of this block lets the exception name that
        // view; if text_title is found but toolbar_common is not, the message names
        // toolbar_common.
        missingId: {
            AppBarLayout appBarLayout = (AppBarLayout) rootView;

            id = R.id.text_title;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.toolbar_common;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ViewAppbarBinding((AppBarLayout) rootView, appBarLayout, titleView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
