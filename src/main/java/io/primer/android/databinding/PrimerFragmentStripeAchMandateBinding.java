/*
 * Turns the mandate screen's layout into typed view fields. Either inflate overload builds the
 * tree from the layout resource and passes it to bind. bind looks up the accept button, a second
 * button and a title text by ID. If any of them is absent, it throws a NullPointerException that
 * names the first missing ID, so the instance exists only when all three were found.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.primer.android.ui.components.ach.AcceptAchMandateButton;
import com.calvania.calralia.R;

public final class PrimerFragmentStripeAchMandateBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept as a ScrollView and returned by getRoot; bind casts to it,
   * so a layout whose root is another type fails with ClassCastException.
   */
  private final @NonNull ScrollView rootView;

  @NonNull
  public final AcceptAchMandateButton acceptButton;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  private PrimerFragmentStripeAchMandateBinding(@NonNull ScrollView rootView,
      @NonNull AcceptAchMandateButton acceptButton, @NonNull Button button,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.button = button;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerFragmentStripeAchMandateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout
    // parameters, so a caller that adds this view somewhere must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerFragmentStripeAchMandateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by hand below, so that root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.primer_fragment_stripe_ach_mandate, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerFragmentStripeAchMandateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.accept_button;
      AcceptAchMandateButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The field names do not match the layout IDs: button is filled from ID button_2 and
      // titleText from title_text_2.
      id = R.id.button_2;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title_text_2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PrimerFragmentStripeAchMandateBinding((ScrollView) rootView, acceptButton, button,
          titleText);
    }
    // id still holds the lookup that failed. If accept_button is found but button_2 is not, the
    // message ends with button_2's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
