/*
 * Binds the offline/online banner layout, whose root is itself a ConstraintLayout exposed twice:
 * as the private root returned by getRoot and as the public layout field. inflate loads the layout
 * resource and delegates to bind. bind casts the root, then looks up the end icon, the start icon,
 * the message and the action button in that order. The first absent child stops the chain and its
 * resource name goes into the thrown NullPointerException; nothing is constructed in that case.
 */
package com.calralia.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.IntegerIds;
import app.resources.LayoutIds;

public final class OfflineOnlineBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView message;

  /**
   * Parameter order differs from field order, and callers pass the root twice: first as rootView
   * and then as layout.
   */
  private OfflineOnlineBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView iconEnd,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatTextView message,
      @NonNull AppCompatButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.layout = layout;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineOnlineBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineOnlineBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the addView call below do any attaching, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(IntegerIds.offlineOnlineBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineOnlineBannerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast directly rather than found by id, so a root of another type fails with
      // ClassCastException before any lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = LayoutIds.bannerIconEnd;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = LayoutIds.bannerIconStart;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = LayoutIds.bannerMessage;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Order matters for the error text: if both the message and this button are missing, the
      // exception names the message id.
      id = LayoutIds.bannerActionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new OfflineOnlineBannerBinding(layout, layout, iconEnd, iconStart, message,
          actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
