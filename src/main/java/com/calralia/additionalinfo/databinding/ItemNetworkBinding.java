/*
 * Holds the icon, networkLayout and title views of the item_network layout along with its
 * ConstraintLayout root. inflate builds the tree from that layout and hands the root to bind. bind
 * looks the three children up in order and fails on the first one missing; callers then read the
 * public fields.
 */
package com.calralia.additionalinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvania.calralia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout networkLayout;

  @NonNull
  public final AppCompatTextView text;

  private ItemNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout networkLayout, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.networkLayout = networkLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the layout's root itself rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.item_network, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.networkLayout;
      // The view with id networkLayout must be a LinearLayout, or the implicit cast on this
      // assignment throws ClassCastException.
      LinearLayout networkLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The text field comes from the view with id title.
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemNetworkBinding((ConstraintLayout) rootView, icon, networkLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
