/*
 * Holds direct references to the views of a card payment form layout whose root is a
 * NestedScrollView, so callers can reach each view without repeated lookups. A caller gets an
 * instance from one of the inflate methods, which inflate the layout and hand its root to bind, or
 * calls bind on a root it has already inflated. bind resolves all nineteen child views by ID. It
 * then either builds the object or throws, naming the first ID it could not find, so every field
 * of a built instance is non-null and never changes.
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
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.primer.android.ui.components.BillingAddressFormView;
import io.primer.android.ui.components.ButtonPrimary;
import io.primer.android.ui.components.TextInputWidget;
import io.primer.android.ui.components.TextViewDanger;
import com.calvania.calralia.R;

public final class PrimerFragmentCardFormBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BillingAddressFormView billingAddressForm;

  /**
   * The card number, expiry, CVV and holder name fields are bound from the IDs first_input,
   * second_input, third_input and fourth_input, in that order, and their wrappers from the
   * matching _layout IDs, so renaming an ID in the layout has to be matched in bind.
   */
  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final TextInputWidget cardNumberLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextInputEditText cvvInput;

  @NonNull
  public final TextInputWidget cvvLayout;

  @NonNull
  public final TextViewDanger errorText;

  @NonNull
  public final TextInputEditText expiryInput;

  @NonNull
  public final TextInputWidget expiryLayout;

  @NonNull
  public final TextInputEditText holderNameInput;

  @NonNull
  public final TextInputWidget holderNameLayout;

  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final ImageView iconSecondary;

  @NonNull
  public final ImageView iconTertiary;

  /**
   * Bound from the card_pay_button ID.
   */
  @NonNull
  public final ButtonPrimary payButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View spacer;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private PrimerFragmentCardFormBinding(@NonNull NestedScrollView rootView,
      @NonNull BillingAddressFormView billingAddressForm,
      @NonNull TextInputEditText cardNumberInput, @NonNull TextInputWidget cardNumberLayout,
      @NonNull LinearLayout containerLayout, @NonNull TextInputEditText cvvInput,
      @NonNull TextInputWidget cvvLayout, @NonNull TextViewDanger errorText,
      @NonNull TextInputEditText expiryInput, @NonNull TextInputWidget expiryLayout,
      @NonNull TextInputEditText holderNameInput, @NonNull TextInputWidget holderNameLayout,
      @NonNull ImageView iconPrimary, @NonNull ImageView iconSecondary,
      @NonNull ImageView iconTertiary, @NonNull ButtonPrimary payButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull View dividerView,
      @NonNull View spacer) {
    this.rootView = rootView;
    this.billingAddressForm = billingAddressForm;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberLayout = cardNumberLayout;
    this.containerLayout = containerLayout;
    this.cvvInput = cvvInput;
    this.cvvLayout = cvvLayout;
    this.errorText = errorText;
    this.expiryInput = expiryInput;
    this.expiryLayout = expiryLayout;
    this.holderNameInput = holderNameInput;
    this.holderNameLayout = holderNameLayout;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.iconTertiary = iconTertiary;
    this.payButton = payButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerFragmentCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerFragmentCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.primer_fragment_card_form, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerFragmentCardFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that failed. The
    // lookup order decides which ID is reported when several are missing; for example, a layout
    // lacking both divider_view and spacer reports divider_view.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.billing_address_form;
      BillingAddressFormView billingAddressForm = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressForm == null) {
        break missingId;
      }

      id = R.id.card_pay_button;
      ButtonPrimary payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.first_input_layout;
      TextInputWidget cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.first_input;
      TextInputEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.second_input_layout;
      TextInputWidget expiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryLayout == null) {
        break missingId;
      }

      id = R.id.second_input;
      TextInputEditText expiryInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryInput == null) {
        break missingId;
      }

      id = R.id.third_input_layout;
      TextInputWidget cvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = R.id.third_input;
      TextInputEditText cvvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = R.id.fourth_input_layout;
      TextInputWidget holderNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderNameLayout == null) {
        break missingId;
      }

      id = R.id.fourth_input;
      TextInputEditText holderNameInput = ViewBindings.findChildViewById(rootView, id);
      if (holderNameInput == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextViewDanger errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.icon_primary;
      ImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
      if (iconPrimary == null) {
        break missingId;
      }

      id = R.id.icon_secondary;
      ImageView iconSecondary = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondary == null) {
        break missingId;
      }

      id = R.id.icon_tertiary;
      ImageView iconTertiary = ViewBindings.findChildViewById(rootView, id);
      if (iconTertiary == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes that the root passed in is a NestedScrollView; any other root type throws
      // ClassCastException here even when every child was found.
      return new PrimerFragmentCardFormBinding((NestedScrollView) rootView, billingAddressForm,
          cardNumberInput, cardNumberLayout, containerLayout, cvvInput, cvvLayout, errorText,
          expiryInput, expiryLayout, holderNameInput, holderNameLayout, iconPrimary, iconSecondary,
          iconTertiary, payButton, subtitleText, titleText, dividerView, spacer);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry, so a missing card number field gives a message ending in id/first_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
