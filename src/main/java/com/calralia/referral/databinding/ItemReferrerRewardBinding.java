/*
 * Turns the itemReferrerReward layout into references to an icon and three text views. bind checks
 * all four in order and builds the binding only when none is missing; otherwise it throws naming
 * the first absent id.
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
 * Represents the view binding for <code>item_referrer_reward</code>.
 */
public final class ItemReferrerRewardBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final AppCompatTextView textOne;

  public final AppCompatTextView textTwo;

  public final AppCompatTextView textThree;

  /**
   * The constructor is private, so every argument has been null-checked in bind first.
   */
  private ItemReferrerRewardBinding(ConstraintLayout root,
      AppCompatImageView icon, AppCompatTextView textOne,
      AppCompatTextView textTwo, AppCompatTextView textThree) {
    this.root = root;
    this.icon = icon;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemReferrerRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReferrerRewardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root; adding to the parent is done
    // by hand and needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.itemReferrerReward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up rewardIcon, then rewardTextOne, rewardTextTwo and rewardTextThree. Each is tried only
   * if the one before it was found.
   */
  public static ItemReferrerRewardBinding bind(View rootView) {
    int id = ViewIds.rewardIcon;
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
    id = ViewIds.rewardTextOne;
    AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
    if (textOne != null) {
    id = ViewIds.rewardTextTwo;
    AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
    if (textTwo != null) {
    id = ViewIds.rewardTextThree;
    AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
    if (textThree != null) {
    // Throws ClassCastException if rootView is not a ConstraintLayout.
    return new ItemReferrerRewardBinding((ConstraintLayout) rootView, icon, textOne, textTwo,
        textThree);
    }
    }
    }
    }
    // The failed lookup's id is still in id. For example, if rewardTextTwo is missing, the message
    // names it even when rewardTextThree is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
