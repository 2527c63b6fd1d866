package com.calralia.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.calralia.designsystem.databinding.ViewDividerBinding;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * Holds typed references to the views of the cv_status_view layout, whose root is itself the
 * CardView exposed as card.
 */
public final class CvStatusViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ViewDividerBinding divider;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView secondaryIcon;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView detailText;

  /**
   * Parameter order differs from field order; the call in bind must follow this list.
   */
  private CvStatusViewBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ViewDividerBinding divider, @NonNull Group group,
      @NonNull AppCompatImageView statusIcon, @NonNull AppCompatImageView secondaryIcon,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.group = group;
    this.secondaryIcon = secondaryIcon;
    this.statusIcon = statusIcon;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CvStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the view is only added to the parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.cv_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvStatusViewBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is the card, so no lookup is needed; a root of another type throws
      // ClassCastException here, before any missing-id report.
      CardView card = (CardView) rootView;

      id = ViewIds.status_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The divider is an included layout with its own binding; a missing inner view is reported
      // there, not here.
      ViewDividerBinding binding_divider = ViewDividerBinding.bind(divider);

      id = ViewIds.status_group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The shared id icon is bound here as statusIcon.
      id = ViewIds.icon;
      AppCompatImageView statusIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ViewIds.secondary_icon;
      AppCompatImageView secondaryIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.status_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.status_subtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.status_detail;
      AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.status_time;
      AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // card is passed twice because it serves as both the root and the card field.
      return new CvStatusViewBinding(card, card, binding_divider, group,
          statusIcon, secondaryIcon, progressBar, titleText, subtitleText, detailText, statusText,
          timeText);
    }
    // id holds the id of the first view found missing, so the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
