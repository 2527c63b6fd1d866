/*
 * Gives typed access to the dialog_kyc_process layout: a ConstraintLayout root holding one
 * CalraliaLoading view from the design-system package. bind needs only that one child, so it
 * either wraps it or throws, naming linear_progress_bar.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calvania.calralia.R;

public final class DialogKycProcessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Its declared type is the design-system class, so the generic result of findChildViewById is
   * assigned without an explicit cast.
   */
  public final CalraliaLoading progressBar;

  private DialogKycProcessBinding(ConstraintLayout rootView,
      CalraliaLoading progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogKycProcessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogKycProcessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the ConstraintLayout itself, which bind casts.
    View root = inflater.inflate(R.layout.dialog_kyc_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogKycProcessBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.linear_progress_bar;
      CalraliaLoading progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogKycProcessBinding((ConstraintLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
