/*
 * Binds the item_order_list_progressview layout, a LinearLayout root holding one required
 * ProgressBar, to typed fields; the root also serves as the container field.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.Ids;
import app.res.LayoutIds;

public final class ItemOrderListProgressviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind after the ProgressBar lookup succeeds.
   */
  private ItemOrderListProgressviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListProgressviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListProgressviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.item_order_list_progressview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListProgressviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException right away
      // rather than a missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = Ids.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast again here, and both casts yield the same object as container.
      return new ItemOrderListProgressviewBinding((LinearLayout) rootView, container, progressBar);
    }
    // Reached only when the ProgressBar is absent; id then holds its id, and the message gives
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
