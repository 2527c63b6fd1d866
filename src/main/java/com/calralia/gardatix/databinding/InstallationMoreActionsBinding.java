/*
 * Gives typed, final access to the fourteen required child views of the installation_more_actions
 * layout: two cards, four dividers, an image, a Placeholder and six text views. The inflate
 * methods create the tree and hand it to bind; an existing tree can go to bind directly. bind
 * looks the children up in a fixed order and, if all are present, casts the root to
 * ConstraintLayout and builds the instance. No included layouts are wrapped here, and no field
 * stands in for the root. The first missing child stops binding with a NullPointerException naming
 * its resource.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class InstallationMoreActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under these IDs. For these four
   * fields only their presence is checked.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * A ConstraintLayout helper widget, found under the unprefixed ID ViewIds.placeholder; the other
   * lookups in this class use moreActions-prefixed IDs.
   */
  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView labelText1;

  @NonNull
  public final AppCompatTextView labelText2;

  @NonNull
  public final AppCompatTextView labelText3;

  @NonNull
  public final AppCompatTextView labelText4;

  /**
   * Private so that bind is the only way to create an instance, and bind passes every argument
   * only after its null check has passed.
   */
  private InstallationMoreActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView firstCard, @NonNull CardView secondCard, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull View fourthDivider,
      @NonNull AppCompatImageView iconImage, @NonNull Placeholder placeholder,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView labelText1, @NonNull AppCompatTextView labelText2,
      @NonNull AppCompatTextView labelText3, @NonNull AppCompatTextView labelText4) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.iconImage = iconImage;
    this.placeholder = placeholder;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationMoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationMoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params without attaching the root.
    // The explicit addView below attaches it, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.installation_more_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationMoreActionsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path reports the ID that was being searched
    // when the block was left.
    int id;
    // Each null check breaks out of this labeled block to the throw below. For example, if
    // moreActionsThirdDivider is absent, the two cards and the first two dividers are found, id
    // becomes that divider's ID, and the message names it.
    missingId: {
      id = ViewIds.moreActionsFirstCard;
      // Returns null when no view below the root has this ID. A view of another class under the ID
      // fails the assignment with ClassCastException instead.
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = ViewIds.moreActionsSecondCard;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ViewIds.moreActionsFirstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.moreActionsSecondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ViewIds.moreActionsThirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = ViewIds.moreActionsFourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = ViewIds.moreActionsIconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.placeholder;
      Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ViewIds.moreActionsTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.moreActionsSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.moreActionsLabelText1;
      AppCompatTextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = ViewIds.moreActionsLabelText2;
      AppCompatTextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = ViewIds.moreActionsLabelText3;
      AppCompatTextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = ViewIds.moreActionsLabelText4;
      AppCompatTextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      // The root is cast only at this point, after all fourteen lookups, so a root of the wrong
      // class surfaces as ClassCastException here.
      return new InstallationMoreActionsBinding((ConstraintLayout) rootView, firstCard, secondCard,
          firstDivider, secondDivider, thirdDivider, fourthDivider, iconImage, placeholder,
          titleText, subtitleText, labelText1, labelText2, labelText3, labelText4);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
