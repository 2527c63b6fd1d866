/*
 * Gives typed, final access to the views of the item_accessing_data layout: a barrier, an icon, a
 * LinearLayout container and three text views. bind checks each child in a fixed order, reuses the
 * root as contentLayout, and builds the instance. FragmentQrInstallBinding and
 * ItemScreenshotInstallationViewBinding call bind on their included views, so a failure here also
 * stops those parent bindings.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemAccessingDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Not searched for by ID: this is the root itself, cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final AppCompatTextView labelText1;

  @NonNull
  public final AppCompatTextView labelText2;

  /**
   * Private so that only bind creates instances, after all of its lookups have succeeded.
   */
  private ItemAccessingDataBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout linearContainer,
      @NonNull AppCompatTextView labelText1, @NonNull AppCompatTextView labelText2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.linearContainer = linearContainer;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout params. The addView below attaches
    // the root, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_accessing_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessingDataBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw below, where id still holds the ID that failed. For
    // example, if accessingDataIconImage is missing, the barrier and title are found first, and
    // the message names the icon's ID.
    missingId: {
      id = ViewIds.accessingDataBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.accessingDataTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it cannot break out of the block. A root of another class
      // fails here with ClassCastException, after the barrier and title lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.accessingDataIconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.accessingDataContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = ViewIds.accessingDataLabelText1;
      AppCompatTextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = ViewIds.accessingDataLabelText2;
      AppCompatTextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      return new ItemAccessingDataBinding((ConstraintLayout) rootView, barrier, titleText,
          contentLayout, iconImage, linearContainer, labelText1, labelText2);
    }
    // Reached only through a break, and converts the failing numeric ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
