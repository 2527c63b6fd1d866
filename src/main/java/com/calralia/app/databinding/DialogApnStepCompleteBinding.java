/*
 * Wraps the dialog_apn_step_complete layout: inflate builds the view tree and hands its root to
 * bind, which finds the yes button, cancel text and title text. bind then stores them with the
 * FrameLayout root in a holder whose fields never change. Callers reach the views through the
 * public final fields and show the tree through getRoot().
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvania.calralia.R;

public final class DialogApnStepCompleteBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatButton yesButton;

  public final AppCompatTextView cancelText;

  public final AppCompatTextView titleText;

  private DialogApnStepCompleteBinding(FrameLayout rootView,
      AppCompatButton yesButton, AppCompatTextView cancelText,
      AppCompatTextView titleText) {
    this.rootView = rootView;
    this.yesButton = yesButton;
    this.cancelText = cancelText;
    this.titleText = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogApnStepCompleteBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout parameters, so the
    // root is returned unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  public static DialogApnStepCompleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be generated for the root. attachToRoot
    // stays false because with true the inflater would return parent rather than the layout's
    // root, and bind needs the root; attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.dialog_apn_step_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogApnStepCompleteBinding bind(View rootView) {
    int id;
    missingId: {
      // id always holds the last id tried, so leaving the block reports the first absent view. For
      // example, with tvCancel missing, the message names tvCancel and tvTitle is never searched.
      id = R.id.btnYes;
      AppCompatButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, before a holder exists.
      return new DialogApnStepCompleteBinding((FrameLayout) rootView, yesButton, cancelText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
