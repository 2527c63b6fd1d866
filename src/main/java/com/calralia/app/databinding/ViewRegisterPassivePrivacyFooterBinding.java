/*
 * Binds the passive privacy footer layout, rooted at a ConstraintLayout, into final fields for
 * seven children: a button, two CardViews, a LinearLayout, two text views and a divider. inflate
 * builds the view tree and forwards its root to bind. bind looks up each child ID in turn and
 * builds the binding only when all seven are present; otherwise it throws, naming the first absent
 * ID.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;
import app.res.LayoutIds;

public final class ViewRegisterPassivePrivacyFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  /**
   * Typed as plain View, so bind accepts whatever view class carries the divider ID.
   */
  @NonNull
  public final View divider;

  /**
   * Only bind calls this, after every argument has been null-checked, and its parameters follow
   * the same order as the lookups.
   */
  private ViewRegisterPassivePrivacyFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.linearLayout = linearLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterPassivePrivacyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterPassivePrivacyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches the root. addView below
    // attaches it when asked, and throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(LayoutIds.viewRegisterPassivePrivacyFooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterPassivePrivacyFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and a null result breaks out with id left on that lookup.
    // For example, a missing ViewIds.divider is reported only after the six earlier views were all
    // found.
    missingId: {
      id = ViewIds.passiveFooterButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.passiveFooterCardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = ViewIds.passiveFooterCardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = ViewIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.passiveFooterTextView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.passiveFooterTextView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new ViewRegisterPassivePrivacyFooterBinding((ConstraintLayout) rootView, button,
          cardView1, cardView2, linearLayout, textView1, textView2, divider);
    }
    // Reached only by a break, so id holds the first ID that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
