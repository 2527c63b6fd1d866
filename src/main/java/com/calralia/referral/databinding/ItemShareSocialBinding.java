/*
 * Turns the itemShareSocial layout into references to a card, two images and a text view. The flow
 * is inflate to bind to the private constructor; bind throws for the first required child it
 * cannot find.
 */
package com.calralia.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the view binding for <code>item_share_social</code>.
 */
public final class ItemShareSocialBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final CardView card;

  /**
   * imageOne and imageTwo are typed as plain ImageView and bound to socialImageOne and
   * socialImageTwo.
   */
  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final TextView text;

  private ItemShareSocialBinding(ConstraintLayout root, CardView card,
      ImageView imageOne, ImageView imageTwo, TextView text) {
    this.root = root;
    this.card = card;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemShareSocialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemShareSocialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root. If attachToParent is
    // true, a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.itemShareSocial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks socialCard, socialImageOne, socialImageTwo and socialText in that order, and each later
   * lookup depends on the earlier ones succeeding.
   */
  public static ItemShareSocialBinding bind(View rootView) {
    int id = ViewIds.socialCard;
    CardView card = ViewBindings.findChildViewById(rootView, id);
    if (card != null) {
    id = ViewIds.socialImageOne;
    ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
    if (imageOne != null) {
    id = ViewIds.socialImageTwo;
    ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
    if (imageTwo != null) {
    id = ViewIds.socialText;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text != null) {
    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemShareSocialBinding((ConstraintLayout) rootView, card, imageOne, imageTwo, text);
    }
    }
    }
    }
    // id is the constant that returned null, so the message names the first missing child in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
