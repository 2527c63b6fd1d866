/*
 * Wraps an inflated warning banner whose root is a CardView, holding typed references to its two
 * images and its message text. Either inflate overload builds the view tree from the layout
 * resource and hands it to bind. bind can also be called on a tree that is already inflated; it
 * looks up each required child by id and builds the holder. A missing child ends binding with a
 * NullPointerException that names that child's resource id.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemWarningBannerBinding implements ViewBinding {
    /**
     * This is the same object as cardView, because bind fills both from the root it was given.
     */
    private final CardView rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final CardView cardView;

    public final AppCompatTextView messageText;

    private ItemWarningBannerBinding(CardView rootView, ImageView firstImage,
            ImageView secondImage, CardView cardView,
            AppCompatTextView messageText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.cardView = cardView;
        this.messageText = messageText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemWarningBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attachToRoot false, so the parent only supplies layout params, and
     * it is added by hand when asked. If attachToParent is true, the parent must not be null,
     * because it fails at addView.
     */
    public static ItemWarningBannerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.itemWarningBanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWarningBannerBinding bind(View rootView) {
        // This holds the id of the lookup in progress, so after a break it still names the view
        // that was not found.
        int id;
        missingId: {
            id = ViewIds.firstImage;
            // findChildViewById searches below the root, so the root's own id never matches here.
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ViewIds.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            // The card is the root itself, so it is cast rather than looked up. A root of another
            // type throws ClassCastException here, after both images were found.
            CardView cardView = (CardView) rootView;

            id = ViewIds.warningMessageText;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ItemWarningBannerBinding((CardView) rootView, firstImage, secondImage,
                    cardView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
