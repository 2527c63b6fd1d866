/*
 * Binds the error banner layout: a CardView root holding two image views and a message text.
 * inflate creates the tree from the error banner layout resource and passes it to bind. bind finds
 * each child by id in order and builds the holder, or throws a NullPointerException naming the
 * first missing id. It looks up the same three ViewIds as ViewSuccessBannerBinding; only the
 * inflated layout differs.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ViewErrorBannerBinding implements ViewBinding {
    private final CardView rootView;

    public final AppCompatImageView firstImageView;

    public final AppCompatImageView secondImageView;

    public final AppCompatTextView messageText;

    private ViewErrorBannerBinding(CardView rootView,
            AppCompatImageView firstImageView,
            AppCompatImageView secondImageView,
            AppCompatTextView messageText) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.messageText = messageText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ViewErrorBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the parent must not be null, since the view is added to it after
     * inflation. Otherwise the parent only supplies layout params.
     */
    public static ViewErrorBannerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.viewErrorBanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewErrorBannerBinding bind(View rootView) {
        // This keeps the last attempted id, so the exception after a break names the view that was
        // missing. For example, with only messageText absent, the message names
        // ViewIds.messageText.
        int id;
        missingId: {
            id = ViewIds.firstImageView;
            AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = ViewIds.secondImageView;
            AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = ViewIds.messageText;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root is only cast, not checked. A root that is not a CardView throws
            // ClassCastException here, after all three children were found.
            return new ViewErrorBannerBinding((CardView) rootView, firstImageView, secondImageView,
                    messageText);
        }
        // getResourceName turns the failing numeric id into its package:type/name form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
