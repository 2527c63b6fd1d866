/*
 * Binds the pay button layout: a FrameLayout root holding a MaterialButton and a
 * CircularProgressIndicator. inflate builds the tree and passes its root to bind, which finds the
 * button and then the indicator by id and stores both with the root. If either child is missing,
 * bind throws a NullPointerException with that child's resource name.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.calvania.calralia.R;

public final class PrimerPayButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Uses no parent and no attaching, so the root has no container layout params until a caller
   * adds it somewhere.
   */
  @NonNull
  public static PrimerPayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerPayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. When
    // attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.primer_pay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerPayButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is searched for before the indicator, and this order decides which id the error
      // names when both are absent.
      id = R.id.button_3;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        id = R.id.progress_indicator;
        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator != null) {
          // getRoot is typed as FrameLayout, so the root must be one. A root of another type
          // throws ClassCastException here, and only after both children have been found.
          return new PrimerPayButtonBinding((FrameLayout) rootView, button, progressIndicator);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PrimerPayButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.button = button;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
