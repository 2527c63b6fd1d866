/*
 * Binds the views of a conditions layout rooted in a ConstraintLayout: a PayButton, four step
 * LinearLayouts and seven step TextViews. inflate inflates the layout and forwards its root to
 * bind, which looks up the twelve views by ID and throws, naming the first one missing. The step
 * layouts and step texts are each bound by their own ID, and the binding records no link between a
 * text and a layout.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.primer.android.ui.components.PayButton;
import com.calvania.calralia.R;

public final class PrimerFragmentMultibancoConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the multibanco_pay_button ID.
   */
  @NonNull
  public final PayButton payButton;

  @NonNull
  public final LinearLayout stepLayoutFour;

  @NonNull
  public final LinearLayout stepLayoutOne;

  @NonNull
  public final LinearLayout stepLayoutThree;

  @NonNull
  public final LinearLayout stepLayoutTwo;

  @NonNull
  public final TextView stepTextFive;

  @NonNull
  public final TextView stepTextFour;

  @NonNull
  public final TextView stepTextOne;

  @NonNull
  public final TextView stepTextSeven;

  @NonNull
  public final TextView stepTextSix;

  @NonNull
  public final TextView stepTextThree;

  @NonNull
  public final TextView stepTextTwo;

  /**
   * Same-typed arguments follow the field order, not numeric order: Four, One, Three, Two for the
   * layouts and Five, Four, One, Seven, Six, Three, Two for the texts. An argument swapped between
   * two of them would still compile but bind the wrong view.
   */
  private PrimerFragmentMultibancoConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PayButton payButton, @NonNull LinearLayout stepLayoutFour,
      @NonNull LinearLayout stepLayoutOne, @NonNull LinearLayout stepLayoutThree,
      @NonNull LinearLayout stepLayoutTwo, @NonNull TextView stepTextFive,
      @NonNull TextView stepTextFour, @NonNull TextView stepTextOne,
      @NonNull TextView stepTextSeven, @NonNull TextView stepTextSix,
      @NonNull TextView stepTextThree, @NonNull TextView stepTextTwo) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.stepLayoutFour = stepLayoutFour;
    this.stepLayoutOne = stepLayoutOne;
    this.stepLayoutThree = stepLayoutThree;
    this.stepLayoutTwo = stepLayoutTwo;
    this.stepTextFive = stepTextFive;
    this.stepTextFour = stepTextFour;
    this.stepTextOne = stepTextOne;
    this.stepTextSeven = stepTextSeven;
    this.stepTextSix = stepTextSix;
    this.stepTextThree = stepTextThree;
    this.stepTextTwo = stepTextTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerFragmentMultibancoConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerFragmentMultibancoConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root; a true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.primer_fragment_multibanco_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerFragmentMultibancoConditionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups go in this order: the pay button, then layouts one to four, then texts one to seven.
    // id tracks each one, so when several views are missing the message names the earliest in that
    // order.
    missingId: {
      id = R.id.multibanco_pay_button;
      PayButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.step_layout_one;
      LinearLayout stepLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (stepLayoutOne == null) {
        break missingId;
      }

      id = R.id.step_layout_two;
      LinearLayout stepLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepLayoutTwo == null) {
        break missingId;
      }

      id = R.id.step_layout_three;
      LinearLayout stepLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (stepLayoutThree == null) {
        break missingId;
      }

      id = R.id.step_layout_four;
      LinearLayout stepLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (stepLayoutFour == null) {
        break missingId;
      }

      id = R.id.step_text_one;
      TextView stepTextOne = ViewBindings.findChildViewById(rootView, id);
      if (stepTextOne == null) {
        break missingId;
      }

      id = R.id.step_text_two;
      TextView stepTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTextTwo == null) {
        break missingId;
      }

      id = R.id.step_text_three;
      TextView stepTextThree = ViewBindings.findChildViewById(rootView, id);
      if (stepTextThree == null) {
        break missingId;
      }

      id = R.id.step_text_four;
      TextView stepTextFour = ViewBindings.findChildViewById(rootView, id);
      if (stepTextFour == null) {
        break missingId;
      }

      id = R.id.step_text_five;
      TextView stepTextFive = ViewBindings.findChildViewById(rootView, id);
      if (stepTextFive == null) {
        break missingId;
      }

      id = R.id.step_text_six;
      TextView stepTextSix = ViewBindings.findChildViewById(rootView, id);
      if (stepTextSix == null) {
        break missingId;
      }

      id = R.id.step_text_seven;
      TextView stepTextSeven = ViewBindings.findChildViewById(rootView, id);
      if (stepTextSeven == null) {
        break missingId;
      }

      // Arguments here must follow the constructor's order, which differs from the lookup order
      // above. The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new PrimerFragmentMultibancoConditionsBinding((ConstraintLayout) rootView, payButton,
          stepLayoutFour, stepLayoutOne, stepLayoutThree, stepLayoutTwo, stepTextFive, stepTextFour,
          stepTextOne, stepTextSeven, stepTextSix, stepTextThree, stepTextTwo);
    }
    // Example: if only step_text_six is absent, the first ten lookups succeed, id is left at
    // step_text_six and the message ends in id/step_text_six.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
