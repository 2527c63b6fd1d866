/*
 * Binds the four input fields of a credit card form layout to typed fields. Both inflate overloads
 * turn the layout resource into a view tree and hand its root to bind, which finds the name,
 * expiry, CVV and card number fields beneath it. A caller that already holds an inflated root can
 * call bind directly. The root is cast to ConstraintLayout, so the layout's top element must be
 * one. Any absent child ends binding with a NullPointerException that names its resource.
 */
package com.calralia.creditcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.inputviews.creditcardinput.CalraliaCreditCardNumberField;

import resources.ViewIds;
import app.res.LayoutIds;

public final class CvCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaCreditCardNumberField cardNumberField;

  @NonNull
  public final CalraliaTextfield cvvField;

  @NonNull
  public final CalraliaTextfield expiryField;

  @NonNull
  public final CalraliaTextfield nameField;

  private CvCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaCreditCardNumberField cardNumberField, @NonNull CalraliaTextfield cvvField,
      @NonNull CalraliaTextfield expiryField, @NonNull CalraliaTextfield nameField) {
    this.rootView = rootView;
    this.cardNumberField = cardNumberField;
    this.cvvField = cvvField;
    this.expiryField = expiryField;
    this.nameField = nameField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params. Attaching is done
    // by hand below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.cvCreditCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvCreditCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that, after a break, the message names the one
    // that failed. When several views are missing, the first one in this order is reported.
    int id;
    // Every failed lookup breaks out of this labelled block; the method returns inside it only
    // when all four views are found.
    missingId: {
      id = ViewIds.nameField;
      CalraliaTextfield nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = ViewIds.expiryField;
      CalraliaTextfield expiryField = ViewBindings.findChildViewById(rootView, id);
      if (expiryField == null) {
        break missingId;
      }

      id = ViewIds.cvvField;
      CalraliaTextfield cvvField = ViewBindings.findChildViewById(rootView, id);
      if (cvvField == null) {
        break missingId;
      }

      id = ViewIds.cardNumberField;
      CalraliaCreditCardNumberField cardNumberField = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberField == null) {
        break missingId;
      }

      return new CvCreditCardBinding((ConstraintLayout) rootView, cardNumberField, cvvField,
          expiryField, nameField);
    }
    // Turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
