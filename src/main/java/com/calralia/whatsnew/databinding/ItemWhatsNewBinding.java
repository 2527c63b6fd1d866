/*
 * Binds one what's-new item layout, a ConstraintLayout holding an image and title and subtitle
 * texts, to typed fields. inflate builds WhatsNewLayouts.itemWhatsNew and calls bind. bind returns
 * a binding only if all three children are found, and otherwise throws naming the first missing
 * id.
 */
package com.calralia.whatsnew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import whatsnew.WhatsNewIds;
import whatsnew.WhatsNewLayouts;

public final class ItemWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ItemWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, the view is added to parent here, so the bound root is always the inflated
    // layout, never parent.
    View root = inflater.inflate(WhatsNewLayouts.itemWhatsNew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is found by WhatsNewIds.itemImageView, not by the imageView id used in the
      // fragment layout, though the field is named imageView.
      id = WhatsNewIds.itemImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = WhatsNewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = WhatsNewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Example: if titleText is found but subtitleText is not, the block breaks with id set to
      // WhatsNewIds.subtitleText and this constructor is never reached.
      return new ItemWhatsNewBinding((ConstraintLayout) rootView, imageView, titleText, subtitleText);
    }
    // The missing view's resource name goes into a NullPointerException, which is thrown rather
    // than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
