/*
 * Turns the itemLearnMoreReferrer layout into references to one icon and two text views. bind
 * requires all three and throws for the first one missing; inflate only builds the tree and
 * delegates to bind.
 */
package com.calralia.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the view binding for <code>item_learn_more_referrer</code>.
 */
public final class ItemLearnMoreReferrerBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView icon;

  /**
   * textOne is bound to id sharedText, whereas textTwo uses learnMoreTextTwo.
   */
  public final AppCompatTextView textOne;

  public final AppCompatTextView textTwo;

  private ItemLearnMoreReferrerBinding(ConstraintLayout root,
      AppCompatImageView icon, AppCompatTextView textOne,
      AppCompatTextView textTwo) {
    this.root = root;
    this.icon = icon;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemLearnMoreReferrerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLearnMoreReferrerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(LayoutIds.itemLearnMoreReferrer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up learnMoreIcon, sharedText and learnMoreTextTwo in that order. The constructor runs
   * only if all three are found.
   */
  public static ItemLearnMoreReferrerBinding bind(View rootView) {
    int id = ViewIds.learnMoreIcon;
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
    id = ViewIds.sharedText;
    AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
    if (textOne != null) {
    id = ViewIds.learnMoreTextTwo;
    AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
    if (textTwo != null) {
    // Casting to ConstraintLayout throws ClassCastException if the root has another type.
    return new ItemLearnMoreReferrerBinding((ConstraintLayout) rootView, icon, textOne, textTwo);
    }
    }
    }
    // id holds whichever constant was last tried, which is the one that returned null, so that
    // id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
