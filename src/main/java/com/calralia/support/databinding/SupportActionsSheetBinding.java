/*
 * Typed view holder for the support actions sheet layout, with a direct field for each card,
 * image, text and plain view. inflate turns the layout resource into a view and hands it to bind,
 * which looks up every child by its SupportIds id in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. When all are found, bind casts the root to
 * ConstraintLayout and builds the holder, whose getRoot returns that root.
 */
package com.calralia.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.support.SupportIds;
import com.calralia.support.SupportLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SupportActionsSheetBinding implements ViewBinding {

  // Root of the inflated layout, returned by getRoot; every public field is a view found under it
  // by bind.
  private final ConstraintLayout root;

  public final AppCompatTextView actionText;

  public final AppCompatImageView appImage;

  public final AppCompatTextView bodyText;

  public final AppCompatTextView closeText;

  public final CardView firstCard;

  public final ImageView firstImage;

  public final View firstView;

  public final AppCompatTextView footerText;

  public final View fourthView;

  public final CardView secondCard;

  public final ImageView secondImage;

  public final View secondView;

  public final AppCompatTextView subtitleText;

  public final View thirdView;

  public final AppCompatTextView titleText;

  // Reached only from bind, which passes a non-null view for every argument.
  private SupportActionsSheetBinding(ConstraintLayout rootView, AppCompatTextView actionText,
      AppCompatImageView appImage, AppCompatTextView bodyText,
      AppCompatTextView closeText, CardView firstCard,
      ImageView firstImage, View firstView, AppCompatTextView footerText,
      View fourthView, CardView secondCard, ImageView secondImage,
      View secondView, AppCompatTextView subtitleText, View thirdView,
      AppCompatTextView titleText) {
    this.root = rootView;
    this.actionText = actionText;
    this.appImage = appImage;
    this.bodyText = bodyText;
    this.closeText = closeText;
    this.firstCard = firstCard;
    this.firstImage = firstImage;
    this.firstView = firstView;
    this.footerText = footerText;
    this.fourthView = fourthView;
    this.secondCard = secondCard;
    this.secondImage = secondImage;
    this.secondView = secondView;
    this.subtitleText = subtitleText;
    this.thirdView = thirdView;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  public static SupportActionsSheetBinding bind(View rootView) {
    // Holds the id being searched, so after a break the error message names exactly the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below; the only normal exit
    // is the return at its end.
    missingId: {
      id = SupportIds.firstCardId;
      // Yields null when no view has this id; the type comes from the local variable, so a view of
      // another class at this id fails with a ClassCastException rather than the missing-id error.
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = SupportIds.secondCardId;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = SupportIds.firstViewId;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      // Example: if both cards exist but firstViewId has no view, the break leaves id equal to
      // SupportIds.firstViewId and the message uses its resource name.
      if (firstView == null) {
        break missingId;
      }

      id = SupportIds.secondViewId;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = SupportIds.thirdViewId;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = SupportIds.fourthViewId;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = SupportIds.firstImageId;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = SupportIds.secondImageId;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = SupportIds.appImageId;
      AppCompatImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = SupportIds.actionTextId;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = SupportIds.bodyTextId;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = SupportIds.closeTextId;
      AppCompatTextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = SupportIds.footerTextId;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = SupportIds.subtitleTextId;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = SupportIds.titleTextId;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; any other root type makes bind
      // throw ClassCastException.
      return new SupportActionsSheetBinding((ConstraintLayout) rootView, actionText, appImage,
          bodyText, closeText, firstCard, firstImage, firstView, footerText, fourthView,
          secondCard, secondImage, secondView, subtitleText, thirdView, titleText);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources,
    // which would replace the intended NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SupportActionsSheetBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  public static SupportActionsSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root rather than
    // the parent; passing parent still lets it build the root's layout params.
    View view = inflater.inflate(SupportLayouts.supportActionsSheet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(view);
    }
    return bind(view);
  }
}
