/*
 * Binds a payment method button whose root is a ButtonDefaultLayout containing a TextView label.
 * bind uses the root itself as the button and looks up only the label by id, so rootView and
 * button are one object. If the label is missing, bind throws a NullPointerException naming its
 * id.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import io.primer.android.ui.components.ButtonDefaultLayout;
import com.calvania.calralia.R;

public final class PrimerPaymentMethodButtonCardBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  @NonNull
  public final ButtonDefaultLayout button;

  @NonNull
  public final TextView label;

  @NonNull
  public static PrimerPaymentMethodButtonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerPaymentMethodButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. When
    // attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.primer_payment_method_button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerPaymentMethodButtonCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the button, so no lookup is done for it. A root of another type throws
      // ClassCastException before the label is checked.
      ButtonDefaultLayout button = (ButtonDefaultLayout) rootView;

      // label_2 is the only id searched for, so it is the only id a missing-view error can name.
      id = R.id.label_2;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once, through the button
      // variable, as the button.
      return new PrimerPaymentMethodButtonCardBinding((ButtonDefaultLayout) rootView, button, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PrimerPaymentMethodButtonCardBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ButtonDefaultLayout button, @NonNull TextView label) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }
}
