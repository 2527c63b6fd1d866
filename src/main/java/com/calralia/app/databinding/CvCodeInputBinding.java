/*
 * Binds the code-input layout, rooted at a LinearLayout, to six typed fields: two cards, a Space,
 * a title, the verification field and a validation error text. inflate builds the tree and hands
 * its root to bind. bind checks the ids in a fixed order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class CvCodeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCodeInputFistCard;

  @NonNull
  public final CardView cvCodeInputSecondCard;

  @NonNull
  public final Space cvCodeInputSpace;

  @NonNull
  public final AppCompatTextView cvCodeInputTitle;

  /**
   * Typed as a plain TextView, so any TextView subclass placed under this id in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final TextView cvCodeInputVerificationField;

  @NonNull
  public final AppCompatTextView cvCodeInputValidationError;

  /**
   * Only bind calls this, after confirming all six views exist.
   */
  private CvCodeInputBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvCodeInputFistCard, @NonNull CardView cvCodeInputSecondCard,
      @NonNull Space cvCodeInputSpace, @NonNull AppCompatTextView cvCodeInputTitle,
      @NonNull TextView cvCodeInputVerificationField,
      @NonNull AppCompatTextView cvCodeInputValidationError) {
    this.rootView = rootView;
    this.cvCodeInputFistCard = cvCodeInputFistCard;
    this.cvCodeInputSecondCard = cvCodeInputSecondCard;
    this.cvCodeInputSpace = cvCodeInputSpace;
    this.cvCodeInputTitle = cvCodeInputTitle;
    this.cvCodeInputVerificationField = cvCodeInputVerificationField;
    this.cvCodeInputValidationError = cvCodeInputValidationError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and its layout attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only so it can build matching LayoutParams; attaching is
    // done separately below.
    View root = inflater.inflate(LayoutIds.cv_code_input, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvCodeInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the absent
    // view.
    missingId: {
      id = ViewIds.cv_code_input_first_card;
      CardView cvCodeInputFistCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCodeInputFistCard == null) {
        break missingId;
      }

      id = ViewIds.cv_code_input_second_card;
      CardView cvCodeInputSecondCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCodeInputSecondCard == null) {
        break missingId;
      }

      id = ViewIds.cv_code_input_space;
      Space cvCodeInputSpace = ViewBindings.findChildViewById(rootView, id);
      if (cvCodeInputSpace == null) {
        break missingId;
      }

      id = ViewIds.cv_code_input_title;
      AppCompatTextView cvCodeInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvCodeInputTitle == null) {
        break missingId;
      }

      id = ViewIds.cv_code_input_verification_field;
      TextView cvCodeInputVerificationField = ViewBindings.findChildViewById(rootView, id);
      if (cvCodeInputVerificationField == null) {
        break missingId;
      }

      id = ViewIds.cv_code_input_validation_error;
      AppCompatTextView cvCodeInputValidationError = ViewBindings.findChildViewById(rootView, id);
      if (cvCodeInputValidationError == null) {
        break missingId;
      }

      // The cast relies on this layout's root being a LinearLayout; any other root throws
      // ClassCastException here.
      return new CvCodeInputBinding((LinearLayout) rootView, cvCodeInputFistCard,
          cvCodeInputSecondCard, cvCodeInputSpace, cvCodeInputTitle, cvCodeInputVerificationField,
          cvCodeInputValidationError);
    }
    // For example, if the validation error text is absent, id still holds
    // ViewIds.cv_code_input_validation_error and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
