/*
 * Binds the tutorial card layout: a CardView root with two icons, header and footer rows, four
 * text views and a divider. Inflating always goes through bind, which checks nine children in a
 * fixed order. If one is missing, bind throws a NullPointerException naming the first id it cannot
 * find. Otherwise the constructor stores every view in a public final field. Callers read the
 * fields directly, and getRoot returns the card to put on screen.
 */
package com.calralia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class TutorialViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root card itself, the same reference that getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Typed as plain View, so bind accepts any view class found under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatTextView stepDescriptionText;

  @NonNull
  public final AppCompatTextView stepTitleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameter order differs from the field order, so callers must pass views by position
   * exactly as bind does. Two of the parameters receive the same card.
   */
  private TutorialViewBinding(@NonNull CardView rootView, @NonNull AppCompatImageView startIcon,
      @NonNull AppCompatImageView endIcon, @NonNull LinearLayout headerLayout,
      @NonNull AppCompatTextView stepDescriptionText, @NonNull AppCompatTextView stepTitleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayout footerLayout, @NonNull CardView cardView, @NonNull View divider) {
    this.rootView = rootView;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.headerLayout = headerLayout;
    this.stepDescriptionText = stepDescriptionText;
    this.stepTitleText = stepTitleText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.cardView = cardView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens on the next lines,
    // so the call returns the card root rather than the parent.
    View root = inflater.inflate(LayoutIds.tutorial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup writes id before searching, so after a break id holds the lookup that failed.
    // For example, with endIcon missing, the message names the endIcon resource and no later
    // lookups run.
    missingId: {
      id = ViewIds.startIcon;
      AppCompatImageView startIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = ViewIds.endIcon;
      AppCompatImageView endIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = ViewIds.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.stepDescriptionText;
      AppCompatTextView stepDescriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stepDescriptionText == null) {
        break missingId;
      }

      id = ViewIds.stepTitleText;
      AppCompatTextView stepTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTitleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a CardView. It runs after
      // eight lookups, so a wrong root that also has a missing child reports the child instead.
      CardView cardView = (CardView) rootView;

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // cardView is passed twice, filling both rootView and the public cardView field.
      return new TutorialViewBinding(cardView, startIcon, endIcon, headerLayout,
          stepDescriptionText, stepTitleText, subtitleText, titleText, footerLayout, cardView,
          divider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
