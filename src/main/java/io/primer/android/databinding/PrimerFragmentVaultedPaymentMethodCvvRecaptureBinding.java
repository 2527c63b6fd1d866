/*
 * Binds the card-security-code recapture layout: a pay button, a code edit text with its input
 * widget and containing linear layout, an icon, a title and a subtitle. The inflate overloads
 * create the tree, and bind resolves all seven children by ID, or throws a NullPointerException
 * naming the first one absent. The root must be a ConstraintLayout, which getRoot returns.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import io.primer.android.ui.components.ButtonPrimary;
import io.primer.android.ui.components.TextInputWidget;
import com.calvania.calralia.R;

public final class PrimerFragmentVaultedPaymentMethodCvvRecaptureBinding implements ViewBinding {
  private final @NonNull ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText cvvEdit;

  @NonNull
  public final TextInputWidget cvvInput;

  @NonNull
  public final LinearLayout cvvLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ButtonPrimary payButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes payButton right after the root, in the same order bind finds it; the
   * field declarations follow a different, alphabetical order. Only bind calls this constructor.
   */
  private PrimerFragmentVaultedPaymentMethodCvvRecaptureBinding(
      @NonNull ConstraintLayout rootView, @NonNull ButtonPrimary payButton,
      @NonNull TextInputEditText cvvEdit, @NonNull TextInputWidget cvvInput,
      @NonNull LinearLayout cvvLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cvvEdit = cvvEdit;
    this.cvvInput = cvvInput;
    this.cvvLayout = cvvLayout;
    this.iconImage = iconImage;
    this.payButton = payButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerFragmentVaultedPaymentMethodCvvRecaptureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerFragmentVaultedPaymentMethodCvvRecaptureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; the root is attached below only on
    // request.
    View root = inflater.inflate(R.layout.primer_fragment_vaulted_payment_method_cvv_recapture, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerFragmentVaultedPaymentMethodCvvRecaptureBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // pay_button is checked first, so a layout missing both it and cvv_edit reports pay_button.
      id = R.id.pay_button;
      ButtonPrimary payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.cvv_edit;
      TextInputEditText cvvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvvEdit == null) {
        break missingId;
      }

      id = R.id.cvv_input;
      TextInputWidget cvvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = R.id.cvv_layout;
      LinearLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The IDs title_text_3 and subtitle_text_2 fill titleText and subtitleText; the suffixes
      // keep them apart from the identically named fields in other layouts.
      id = R.id.title_text_3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // A ClassCastException occurs here if the layout's root is not a ConstraintLayout.
      return new PrimerFragmentVaultedPaymentMethodCvvRecaptureBinding((ConstraintLayout) rootView,
          payButton, cvvEdit, cvvInput, cvvLayout, iconImage, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
