/*
 * Binds the success banner layout: a CardView root holding two image views and a message text.
 * inflate creates the tree from the success banner layout resource and passes it to bind. bind
 * finds each child by id in a fixed order and returns the holder, or throws a NullPointerException
 * naming the first id not found. It looks up the same three ViewIds as ViewErrorBannerBinding, so
 * only the inflated layout tells the two apart.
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

public final class ViewSuccessBannerBinding implements ViewBinding {
    private final CardView rootView;

    public final AppCompatImageView firstImageView;

    public final AppCompatImageView secondImageView;

    public final AppCompatTextView messageText;

    private ViewSuccessBannerBinding(CardView rootView,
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

    public static ViewSuccessBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. When attachToParent is true, the
     * view is added to it afterwards, so a null parent fails at addView.
     */
    public static ViewSuccessBannerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.viewSuccessBanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewSuccessBannerBinding bind(View rootView) {
        // This is updated before each lookup, so after a break it holds exactly the id that
        // failed. For example, if secondImageView is absent, id equals ViewIds.secondImageView and
        // messageText is never looked up.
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

            // The root is cast without a check. A root that is not a CardView throws
            // ClassCastException here, after all three children were found.
            return new ViewSuccessBannerBinding((CardView) rootView, firstImageView,
                    secondImageView, messageText);
        }
        // getResourceName turns the failing numeric id into its package:type/name form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
