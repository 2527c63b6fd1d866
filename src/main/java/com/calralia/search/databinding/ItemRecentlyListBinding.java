/*
 * Holds typed references to the four child views of one row in the recently searched list. inflate
 * builds the row from its layout and passes the root to bind. bind finds the two images, the card
 * and the title text by ID and returns the holder. If a view is missing, bind throws a
 * NullPointerException that names the first ID it could not find.
 */
package com.calralia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvania.calralia.R;

public final class ItemRecentlyListBinding implements ViewBinding {
    public final AppCompatImageView arrowImage;
    public final CardView cardView;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    private final ConstraintLayout root;

    /**
     * Private, so that only bind creates instances, and only after all four views were found.
     */
    private ItemRecentlyListBinding(ConstraintLayout root, AppCompatImageView iconImage, AppCompatImageView arrowImage, CardView cardView, AppCompatTextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.cardView = cardView;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ItemRecentlyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecentlyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the row's own root; the row is
        // added to the parent separately, and only on request.
        View root = inflater.inflate(R.layout.item_recently_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecentlyListBinding bind(View rootView) {
        // Field names differ from the layout IDs: leading_image feeds iconImage, trailing_image
        // feeds arrowImage, image_card feeds cardView and name_text feeds titleText. The lookups
        // stop at the first miss and leave id on it for the error message.
        int id = R.id.leading_image;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.trailing_image;
            AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowImage != null) {
                id = R.id.image_card;
                CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (cardView != null) {
                    id = R.id.name_text;
                    AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The row root must be a ConstraintLayout for this cast to succeed.
                        return new ItemRecentlyListBinding((ConstraintLayout) rootView, iconImage, arrowImage, cardView, titleText);
                    }
                }
            }
        }
        // Converts the ID of the first view not found into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
