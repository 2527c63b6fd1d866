/*
 * Holds references to the four views of a form layout rooted in a ConstraintLayout: a content
 * LinearLayout, two PrimerTextViewWidget text widgets and a PayButton. inflate loads the layout
 * and passes its root to bind, which looks up each view by ID and throws, naming the first one
 * missing, so a built instance has all four fields non-null.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.primer.android.ui.components.PayButton;
import io.primer.android.ui.components.PrimerTextViewWidget;
import com.calvania.calralia.R;

public final class PrimerFragmentDynamicFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PrimerTextViewWidget firstTextWidget;

  /**
   * Bound from the dynamic_pay_button ID.
   */
  @NonNull
  public final PayButton payButton;

  @NonNull
  public final PrimerTextViewWidget secondTextWidget;

  private PrimerFragmentDynamicFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull PrimerTextViewWidget firstTextWidget,
      @NonNull PayButton payButton, @NonNull PrimerTextViewWidget secondTextWidget) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstTextWidget = firstTextWidget;
    this.payButton = payButton;
    this.secondTextWidget = secondTextWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerFragmentDynamicFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerFragmentDynamicFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than here so that bind receives the layout root; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.primer_fragment_dynamic_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerFragmentDynamicFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The pay button is looked up first and the content layout last; this order decides which ID
    // appears in the exception when several are missing.
    missingId: {
      id = R.id.dynamic_pay_button;
      PayButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.first_text_widget;
      PrimerTextViewWidget firstTextWidget = ViewBindings.findChildViewById(rootView, id);
      if (firstTextWidget == null) {
        break missingId;
      }

      id = R.id.second_text_widget;
      PrimerTextViewWidget secondTextWidget = ViewBindings.findChildViewById(rootView, id);
      if (secondTextWidget == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new PrimerFragmentDynamicFormBinding((ConstraintLayout) rootView, contentLayout,
          firstTextWidget, payButton, secondTextWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
