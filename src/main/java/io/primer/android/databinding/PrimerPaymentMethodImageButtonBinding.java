/*
 * Binds a payment method image button: a ButtonDefaultLayout root with an ImageView inside. bind
 * finds the image by id first and only then casts the root. The root is stored both as the
 * binding's root and as the button field, so both refer to the same view.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import io.primer.android.ui.components.ButtonDefaultLayout;
import com.calvania.calralia.R;

public final class PrimerPaymentMethodImageButtonBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ButtonDefaultLayout button;

  @NonNull
  public static PrimerPaymentMethodImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerPaymentMethodImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. When
    // attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.primer_payment_method_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerPaymentMethodImageButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image lookup runs before the root cast. A missing image_view is therefore reported by
      // name even if the root is also of the wrong type.
      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup is needed for the button, because it is the root. A root that is not a
      // ButtonDefaultLayout throws ClassCastException here.
      ButtonDefaultLayout button = (ButtonDefaultLayout) rootView;

      return new PrimerPaymentMethodImageButtonBinding((ButtonDefaultLayout) rootView, imageView,
          button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PrimerPaymentMethodImageButtonBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ImageView imageView, @NonNull ButtonDefaultLayout button) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }
}
