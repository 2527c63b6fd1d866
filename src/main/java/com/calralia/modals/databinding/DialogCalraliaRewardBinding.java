/*
 * Binds the reward dialog layout, whose root is a LinearLayout, to three icons, a spacer and two
 * text views. Either inflate overload builds the tree and calls bind, which checks every child and
 * constructs the binding only when all six exist.
 */
package com.calralia.modals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.ids.ResourceIds;

public final class DialogCalraliaRewardBinding implements ViewBinding {
  /**
   * getRoot returns this; since it is typed LinearLayout, bind requires the inflated root to be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView rewardIcon;

  @NonNull
  public final AppCompatImageView giftIcon;

  /**
   * Found under rewardCloseIcon, a separate ID from the closeIcon used in the general dialog
   * binding.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Shares ResourceIds.spacer with the general dialog binding; lookups are scoped to this root, so
   * each binding gets the spacer of its own layout.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  private DialogCalraliaRewardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView rewardIcon, @NonNull AppCompatImageView giftIcon,
      @NonNull AppCompatImageView closeIcon, @NonNull Space spacer,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.rewardIcon = rewardIcon;
    this.giftIcon = giftIcon;
    this.closeIcon = closeIcon;
    this.spacer = spacer;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalraliaRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalraliaRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the explicit addView below is the only attaching step,
    // and it dereferences parent.
    View root = inflater.inflate(LayoutIds.dialogCalraliaReward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalraliaRewardBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in the order rewardIcon, giftIcon, closeIcon, spacer, title, message; id is set
    // before each, so when, for example, giftIcon is missing the block exits with id equal to
    // ResourceIds.giftIcon and that name goes into the error.
    missingId: {
      id = ResourceIds.rewardIcon;
      AppCompatImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = ResourceIds.giftIcon;
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = ResourceIds.rewardCloseIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.rewardTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.rewardMessageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root cast comes only after all lookups, so a missing child is reported before a wrong
      // root type is.
      return new DialogCalraliaRewardBinding((LinearLayout) rootView, rewardIcon, giftIcon, closeIcon,
          spacer, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
