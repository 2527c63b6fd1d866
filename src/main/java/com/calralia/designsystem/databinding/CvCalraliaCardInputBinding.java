/*
 * Inflates or binds the card input layout, pairing the card number field found under
 * ViewIds.edit_text with the inner text field found under ViewIds.inner_textfield. It fails with
 * the missing id's resource name when either is absent.
 */
package com.calralia.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

import com.calralia.designsystem.inputviews.CalraliaInnerTextfield;
import com.stripe.android.view.CardNumberEditText;

/**
 * Typed view references for the cv_calralia_card_input layout, whose root must be a ConstraintLayout
 * holding a card number field and an inner text field.
 */
public final class CvCalraliaCardInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardNumberEditText cardNumberInput;

  @NonNull
  public final CalraliaInnerTextfield innerTextfield;

  private CvCalraliaCardInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardNumberEditText cardNumberInput,
      @NonNull CalraliaInnerTextfield innerTextfield) {
    this.rootView = rootView;
    this.cardNumberInput = cardNumberInput;
    this.innerTextfield = innerTextfield;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvCalraliaCardInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvCalraliaCardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only as the source of layout params. It is attached by
    // hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cv_calralia_card_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvCalraliaCardInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order edit_text, then inner_textfield, and id is updated before each one.
    // If both are absent, the exception names only edit_text.
    missingId: {
      id = ViewIds.edit_text;
      // The lookup result is assigned to a CardNumberEditText, so a view of another type under
      // this id fails with ClassCastException rather than NullPointerException.
      CardNumberEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = ViewIds.inner_textfield;
      CalraliaInnerTextfield innerTextfield = ViewBindings.findChildViewById(rootView, id);
      if (innerTextfield == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new CvCalraliaCardInputBinding((ConstraintLayout) rootView, cardNumberInput,
          innerTextfield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
