/*
 * Holds typed references to the views of the cv_card_button layout. The root is a ConstraintLayout
 * holding a card, a title, an icon and a nested shimmer layout, which is exposed through its own
 * binding. Both inflate overloads end in bind. bind checks the four child ids in a fixed order and
 * builds the binding only when every one is found.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calralia.loyalty.databinding.ShimmerCardButtonBinding;

import com.calvania.calralia.R;

public final class CvCardButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardButton;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The shimmer placeholder is an included layout, so it is held as that layout's binding rather
   * than as a bare view.
   */
  @NonNull
  public final ShimmerCardButtonBinding shimmerLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  private CvCardButtonBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardButton, @NonNull AppCompatTextView tvTitle, @NonNull ShimmerCardButtonBinding shimmerLayout, @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.tvTitle = tvTitle;
    this.shimmerLayout = shimmerLayout;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards hands bind the layout's root even when
    // attachToParent is true, because inflate would otherwise return the parent.
    View root = inflater.inflate(R.layout.cv_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvCardButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. So when a break leaves the block, id names the first of
    // cardButton, tvTitle, shimmerLayout and ivIcon that is missing; if only ivIcon is absent, the
    // message names ivIcon.
    missingId: {
      id = R.id.cardButton;
      CardView cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      View raw_shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (raw_shimmerLayout == null) {
        break missingId;
      }
      // The found view is the included layout's root, which ShimmerCardButtonBinding.bind turns
      // into that layout's binding before ivIcon is checked.
      ShimmerCardButtonBinding shimmerLayout = ShimmerCardButtonBinding.bind(raw_shimmerLayout);

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's ConstraintLayout root; any other view
      // type throws ClassCastException.
      return new CvCardButtonBinding((ConstraintLayout) rootView, cardButton, tvTitle, shimmerLayout, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // missing view, as in package:id/ivIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
