/*
 * Binds the active privacy footer layout, a LinearLayout root with two CardViews, a button and two
 * text views, into final typed fields. Either inflate call ends in bind, which resolves the five
 * children in declaration order and constructs the binding only after all of them are found. A
 * missing child aborts with an exception naming its resource, so a caller never receives a partly
 * filled binding.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;
import app.res.LayoutIds;

public final class ViewRegisterActivePrivacyFooterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * bound root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  private ViewRegisterActivePrivacyFooterBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull AppCompatButton button,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.button = button;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterActivePrivacyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterActivePrivacyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater so the returned View is the footer root and
    // not the parent. Attaching happens afterwards through addView, which requires a non-null
    // parent when the flag is true.
    View root = inflater.inflate(LayoutIds.viewRegisterActivePrivacyFooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterActivePrivacyFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it on the view that was not found. For
    // example, if both cards and the button exist but activeFooterTextView1 does not, the message
    // names that ID and activeFooterTextView2 is never searched.
    missingId: {
      id = ViewIds.activeFooterCardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = ViewIds.activeFooterCardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = ViewIds.activeFooterButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.activeFooterTextView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.activeFooterTextView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewRegisterActivePrivacyFooterBinding((LinearLayout) rootView, cardView1,
          cardView2, button, textView1, textView2);
    }
    // Converts the int ID to its resource name for a readable message. The exception type is
    // NullPointerException even though nothing null is dereferenced here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
