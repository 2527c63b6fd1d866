/*
 * Resolves the order information layout into fields: a LinearLayout root, eight required text
 * views, an inner content LinearLayout and a loading placeholder held as a nested binding. inflate
 * creates the layout unattached, optionally adds it to a parent and delegates to bind. bind looks
 * each view up in a fixed order and throws NullPointerException naming the first missing id. The
 * placeholder is found as a plain View and handed to ShimmerCvOrderInformationBinding.bind, which
 * resolves its children.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

/**
 * Written from CvOrderInformation: the order's labels and values, and its shimmer while loading.
 */
public final class CvOrderInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView totalText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView orderIdText;

  @NonNull
  public final AppCompatTextView quantityText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView subtotalText;

  /**
   * A LinearLayout below the root; it is a different view from the one getRoot returns, although
   * both have the same type.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the nested binding that bind builds from the view with id shimmerLayout, not that view
   * itself.
   */
  @NonNull
  public final ShimmerCvOrderInformationBinding shimmerLayout;

  private CvOrderInformationBinding(@NonNull LinearLayout rootView, AppCompatTextView labelText, AppCompatTextView totalText, AppCompatTextView priceText, AppCompatTextView orderIdText, AppCompatTextView quantityText, AppCompatTextView statusText, AppCompatTextView dateText, AppCompatTextView subtotalText, LinearLayout contentLayout, ShimmerCvOrderInformationBinding shimmerLayout) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.totalText = totalText;
    this.priceText = priceText;
    this.orderIdText = orderIdText;
    this.quantityText = quantityText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.subtotalText = subtotalText;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvOrderInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvOrderInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the root rather than the parent comes back to be
    // bound; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.cv_order_information, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvOrderInformationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out past the return, and id then names the missing
    // view.
    missingId: {
      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.totalText;
      AppCompatTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.orderIdText;
      AppCompatTextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.quantityText;
      AppCompatTextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.subtotalText;
      AppCompatTextView subtotalText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // Only the placeholder's root is looked up here; the nested binding below resolves its own
      // children.
      View shimmerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutView == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind receives a real view; any exception
      // it throws passes straight out of this method.
      ShimmerCvOrderInformationBinding shimmerLayout = ShimmerCvOrderInformationBinding.bind(shimmerLayoutView);

      return new CvOrderInformationBinding((LinearLayout) rootView, labelText, totalText, priceText, orderIdText, quantityText, statusText, dateText, subtotalText, contentLayout, shimmerLayout);
    }
    // For example, with dateText absent, id is R.id.dateText and the message names id/dateText.
    // subtotalText, contentLayout and shimmerLayout are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
