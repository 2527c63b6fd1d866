/*
 * Inflates or binds the learn-more layout. It exposes a RecyclerView, a divider wrapped in its own
 * ViewDividerBinding, and a text view stored as linkText but found under ViewIds.description.
 */
package com.calralia.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class CvLearnMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewDividerBinding divider;

  @NonNull
  public final AppCompatTextView linkText;

  private CvLearnMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ViewDividerBinding divider,
      @NonNull AppCompatTextView linkText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The view is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.cv_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvLearnMoreBinding bind(@NonNull View rootView) {
    int id;
    // The order is recycler_view, divider, description, and id is set before each search. The
    // exception names whichever missing child comes first in that order.
    missingId: {
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The divider is kept as the binding returned by ViewDividerBinding.bind, not as the raw
      // view. This step runs before description is looked up.
      ViewDividerBinding binding_divider = ViewDividerBinding.bind(divider);

      id = ViewIds.description;
      // linkText is bound from ViewIds.description, so the field name and the id differ.
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new CvLearnMoreBinding((ConstraintLayout) rootView, recyclerView, binding_divider,
          linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
