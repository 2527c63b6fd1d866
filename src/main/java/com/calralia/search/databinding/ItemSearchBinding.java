/*
 * Holds typed references to the nine child views of one search result item: its cards, images and
 * texts. inflate builds the item layout and hands its root to bind. bind resolves each view by ID
 * in sequence and constructs the holder only when all nine exist; otherwise it throws a
 * NullPointerException that names the first missing ID. Several IDs here also appear in the
 * recently searched row layout, and that causes no clash because every lookup is limited to the
 * root it is given.
 */
package com.calralia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvania.calralia.R;

public final class ItemSearchBinding implements ViewBinding {
    /**
     * Two CardViews are held: this one is bound from card_view, and imageCard from image_card.
     */
    public final CardView cardView;
    public final AppCompatImageView iconImage;
    public final CardView imageCard;
    /**
     * Declared as the platform ImageView, unlike the other image fields, so bind accepts any
     * ImageView found under image_view.
     */
    public final ImageView imageView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView priceText;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView tvSection;
    public final AppCompatImageView ivGradient;
    private final ConstraintLayout root;

    /**
     * Private and called only from bind, after every lookup returned non-null; its parameter order
     * must match the argument order used there.
     */
    private ItemSearchBinding(ConstraintLayout root, CardView cardView, AppCompatImageView thumbnailImage, AppCompatImageView iconImage, CardView imageCard, ImageView imageView, AppCompatTextView nameText, AppCompatTextView priceText, AppCompatTextView tvSection, AppCompatImageView ivGradient) {
        this.root = root;
        this.cardView = cardView;
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
        this.imageCard = imageCard;
        this.imageView = imageView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.tvSection = tvSection;
        this.ivGradient = ivGradient;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ItemSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root suitable layout params
        // while the returned view stays the item root that bind expects.
        View root = inflater.inflate(R.layout.item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs nine lookups in a fixed order; the first null ends the chain, and id then holds
     * that view's ID.
     */
    public static ItemSearchBinding bind(View rootView) {
        int id = R.id.card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            // thumbnailImage is bound from leading_image and iconImage from trailing_image, so
            // these field names do not match their IDs.
            id = R.id.leading_image;
            AppCompatImageView thumbnailImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage != null) {
                id = R.id.trailing_image;
                AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.image_card;
                    CardView imageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
                    if (imageCard != null) {
                        id = R.id.image_view;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = R.id.name_text;
                            AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (nameText != null) {
                                id = R.id.price_text;
                                AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (priceText != null) {
                                    id = R.id.tv_section;
                                    AppCompatTextView tvSection = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvSection != null) {
                                        id = R.id.iv_gradient;
                                        AppCompatImageView ivGradient = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivGradient != null) {
                                            // Reached only when all nine views were found; the
                                            // item root must be a ConstraintLayout for this cast
                                            // to succeed.
                                            return new ItemSearchBinding((ConstraintLayout) rootView, cardView, thumbnailImage, iconImage, imageCard, imageView, nameText, priceText, tvSection, ivGradient);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the missing view in the exception by looking up the resource name of the last ID
        // tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
