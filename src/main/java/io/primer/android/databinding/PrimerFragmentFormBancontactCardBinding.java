/*
 * Binds the views of a form layout rooted in a ConstraintLayout: name, email and phone text
 * fields, their TextInputWidget wrappers, two content LinearLayouts and a PayButton. Callers go
 * through inflate, which inflates the layout and forwards its root to bind, or call bind on a root
 * they already have. bind resolves all nine child views by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it returns an instance whose
 * fields are all non-null and never change.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.primer.android.ui.components.PayButton;
import io.primer.android.ui.components.TextInputWidget;
import com.calvania.calralia.R;

public final class PrimerFragmentFormBancontactCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the bancontact_pay_button ID.
   */
  @NonNull
  public final PayButton payButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputWidget emailLayout;

  @NonNull
  public final LinearLayout firstContentLayout;

  /**
   * The name, email and phone fields are bound from the second_input, third_input and fourth_input
   * IDs and their _layout counterparts; bind looks up no first_input ID.
   */
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputWidget nameLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputWidget phoneLayout;

  @NonNull
  public final LinearLayout secondContentLayout;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private PrimerFragmentFormBancontactCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull PayButton payButton, @NonNull TextInputEditText emailInput,
      @NonNull TextInputWidget emailLayout, @NonNull LinearLayout firstContentLayout,
      @NonNull TextInputEditText nameInput, @NonNull TextInputWidget nameLayout,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputWidget phoneLayout,
      @NonNull LinearLayout secondContentLayout) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.firstContentLayout = firstContentLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.secondContentLayout = secondContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerFragmentFormBancontactCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerFragmentFormBancontactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root that bind expects; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.primer_fragment_form_bancontact_card, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerFragmentFormBancontactCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each assignment to id comes before its lookup, so after a break id names the view that
    // failed. For example, if third_input_layout is absent, the message ends in
    // id/third_input_layout and the later lookups never run.
    missingId: {
      id = R.id.bancontact_pay_button;
      PayButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.second_input_layout;
      TextInputWidget nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.second_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.third_input_layout;
      TextInputWidget emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.third_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.fourth_input_layout;
      TextInputWidget phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.fourth_input;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.first_content_layout;
      LinearLayout firstContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstContentLayout == null) {
        break missingId;
      }

      id = R.id.second_content_layout;
      LinearLayout secondContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondContentLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new PrimerFragmentFormBancontactCardBinding((ConstraintLayout) rootView, payButton,
          emailInput, emailLayout, firstContentLayout, nameInput, nameLayout, phoneInput,
          phoneLayout, secondContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
