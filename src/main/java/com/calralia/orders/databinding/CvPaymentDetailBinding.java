/*
 * Resolves the payment detail layout into fields: a LinearLayout root with a total text, a
 * RecyclerView of rows, an inner content layout and a loading placeholder bound through
 * ShimmerPaymentDetailBinding. inflate creates the layout unattached, optionally adds it to a
 * parent and calls bind. bind requires all four views and throws NullPointerException naming the
 * first missing id.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

/**
 * Written from CvPaymentDetail: the payment lines' title and list, and their shimmer while loading.
 */
public final class CvPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView totalText;

  /**
   * Only located here; this binding attaches no adapter, so rows appear only once a caller sets
   * one.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShimmerPaymentDetailBinding shimmerLayout;

  private CvPaymentDetailBinding(@NonNull LinearLayout rootView, AppCompatTextView totalText, RecyclerView itemsList, LinearLayout contentLayout, ShimmerPaymentDetailBinding shimmerLayout) {
    this.rootView = rootView;
    this.totalText = totalText;
    this.itemsList = itemsList;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvPaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view stays the inflated root; the parent, if given, only shapes the
    // layout parameters.
    View root = inflater.inflate(R.layout.cv_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvPaymentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.totalText;
      AppCompatTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // Found as a plain View; the nested binding's bind resolves the placeholder's own children.
      View shimmerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutView == null) {
        break missingId;
      }
      ShimmerPaymentDetailBinding shimmerLayout = ShimmerPaymentDetailBinding.bind(shimmerLayoutView);

      return new CvPaymentDetailBinding((LinearLayout) rootView, totalText, itemsList, contentLayout, shimmerLayout);
    }
    // For example, with itemsList absent the lookups stop there, id still holds R.id.itemsList,
    // and the message names id/itemsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
