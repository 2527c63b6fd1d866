/*
 * Binds the alerter_alert_custom_layout view tree, giving typed access to its icon and action
 * containers, icon and close images, progress bar, and title and message texts. The root
 * LinearLayout is exposed twice, through getRoot and through the public contentLayout field, so
 * both names refer to the same view. bind looks up six children by id in order and throws a
 * NullPointerException naming the first id it cannot find. inflate inflates the layout and calls
 * bind.
 */
package com.calralia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class AlerterAlertCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root: bind casts the root view into this field instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Called only from bind after every lookup has succeeded. root and contentLayout receive the
   * same LinearLayout.
   */
  private AlerterAlertCustomLayoutBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout iconContainer,
      @NonNull FrameLayout actionContainer, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView closeImage, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.iconContainer = iconContainer;
    this.actionContainer = actionContainer;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlerterAlertCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlerterAlertCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.alerter_alert_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlerterAlertCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root stands in for contentLayout. This cast runs before any lookup, so a root that is
      // not a LinearLayout fails with ClassCastException before any missing-id check.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = ViewIds.actionContainer;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.closeImage;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Title and message use alert-prefixed ids (alertTitleText, alertMessageText), so a
      // missing-view message names those ids rather than the field names.
      id = ViewIds.alertTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.alertMessageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new AlerterAlertCustomLayoutBinding((LinearLayout) rootView, contentLayout,
          iconContainer, actionContainer, iconImage, closeImage, progressBar, titleText,
          messageText);
    }
    // id still holds the lookup that broke out. For example, if closeImage is absent the message
    // names closeImage, and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
