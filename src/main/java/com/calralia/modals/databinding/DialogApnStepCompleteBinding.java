/*
 * Holds typed references to the button and two text views of the APN step-complete layout, whose
 * root is a FrameLayout. Callers get an instance from either inflate overload or from bind on an
 * already inflated view; inflate always routes through bind, so every instance has all three
 * children present.
 */
package com.calralia.modals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.ids.ResourceIds;

public final class DialogApnStepCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  private DialogApnStepCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView descriptionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApnStepCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApnStepCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself, so root is the layout's own root; attaching
    // happens below only when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialogApnStepComplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApnStepCompleteBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it holding exactly the ID that was not
    // found; lookups run in field order, so with several missing only the first, actionButton
    // before the texts, is reported.
    missingId: {
      id = ResourceIds.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.apnTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.apnDescriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new DialogApnStepCompleteBinding((FrameLayout) rootView, actionButton, titleText,
          descriptionText);
    }
    // Turns the numeric ID into its resource name for the message, so the failure surfaces as a
    // NullPointerException naming the view rather than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
