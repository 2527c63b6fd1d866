/*
 * Holds typed references to a card row's icon, title and subtitle views. inflate creates
 * LayoutIds.rowSim detached, optionally adds it to the parent, and then calls bind. bind finds
 * each child by id and casts the root to CardView. A missing child stops binding with a
 * NullPointerException that names that id.
 */
package com.calralia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import app.res.LayoutIds;

public final class RowSimBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;

    private RowSimBinding(@NonNull CardView rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static RowSimBinding bind(@NonNull View view) {
        // Lookups run in the order icon, title, subtitle. id always holds the most recent lookup,
        // so the error names the first missing view: if icon is found but title is not, id is
        // ViewIds.title at the throw. Only descendants of view are searched, so an id on the root
        // itself never matches.
        int id = ViewIds.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = ViewIds.title;
            AppCompatTextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ViewIds.subtitle;
                AppCompatTextView subtitle = ViewBindings.findChildViewById(view, id);
                if (subtitle != null) {
                    // The root must itself be a CardView; otherwise this cast throws
                    // ClassCastException.
                    return new RowSimBinding((CardView) view, icon, title, subtitle);
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RowSimBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes do not produce LayoutParams.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root rather than the
        // parent, which bind requires; attaching is done separately.
        View root = inflater.inflate(LayoutIds.rowSim, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
