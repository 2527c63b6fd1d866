/*
 * Maps the user-details form layout onto fields. The form has a header, first-name, last-name and
 * email inputs (each a widget paired with its edit text), two constraint Groups, a Barrier, a
 * progress indicator, a message text, a submit button and a footer. inflate creates the tree and
 * forwards it to bind. bind needs every one of these thirteen children and stops at the first
 * absent ID with a NullPointerException naming it. The resulting binding only exposes the views;
 * it holds no other state.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import io.primer.android.ui.components.TextInputWidget;
import com.calvania.calralia.R;

/**
 * Each public field is a direct reference into the tree under rootView, so changes made through a
 * field show up on screen with no refresh step.
 */
public final class PrimerFragmentStripeAchUserDetailsCollectionBinding implements ViewBinding {
  private final @NonNull ScrollView rootView;

  /**
   * A ConstraintLayout helper. It is required like a visible view, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputWidget emailInput;

  @NonNull
  public final TextView footerText;

  /**
   * Groups must be children found by ID like any other view; deleting name_group or details_group
   * from the layout breaks bind even though neither draws anything itself.
   */
  @NonNull
  public final Group nameGroup;

  /**
   * The name and email fields come in pairs: the edit text for the value and a separate widget.
   * bind needs both members of each pair.
   */
  @NonNull
  public final TextInputEditText firstNameEdit;

  @NonNull
  public final TextInputWidget firstNameInput;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextInputEditText lastNameEdit;

  @NonNull
  public final TextInputWidget lastNameInput;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * The parameter order here differs from the order in which bind looks the views up; only the
   * lookup order decides which missing ID gets reported.
   */
  private PrimerFragmentStripeAchUserDetailsCollectionBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrier, @NonNull TextInputEditText emailEdit,
      @NonNull TextInputWidget emailInput, @NonNull TextView footerText, @NonNull Group nameGroup,
      @NonNull TextInputEditText firstNameEdit, @NonNull TextInputWidget firstNameInput,
      @NonNull TextView headerText, @NonNull TextInputEditText lastNameEdit,
      @NonNull TextInputWidget lastNameInput, @NonNull Group detailsGroup,
      @NonNull TextView messageText, @NonNull MaterialButton submitButton,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.emailEdit = emailEdit;
    this.emailInput = emailInput;
    this.footerText = footerText;
    this.nameGroup = nameGroup;
    this.firstNameEdit = firstNameEdit;
    this.firstNameInput = firstNameInput;
    this.headerText = headerText;
    this.lastNameEdit = lastNameEdit;
    this.lastNameInput = lastNameInput;
    this.detailsGroup = detailsGroup;
    this.messageText = messageText;
    this.submitButton = submitButton;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerFragmentStripeAchUserDetailsCollectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerFragmentStripeAchUserDetailsCollectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens separately below, so the value
    // returned is always the inflated form root.
    View root = inflater.inflate(R.layout.primer_fragment_stripe_ach_user_details_collection, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerFragmentStripeAchUserDetailsCollectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Lookups run in layout order from header_text to footer_text. If both header_text and
    // email_input are missing, the message names header_text, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      TextInputWidget firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.first_name_edit;
      TextInputEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      TextInputWidget lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_edit;
      TextInputEditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.name_group;
      Group nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputWidget emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_edit;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The ID progress fills the progressIndicator field. Each lookup's assignment casts to its
      // declared type, so a view of another class under that ID throws ClassCastException.
      id = R.id.progress;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.details_group;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      // The ID message_text_2 fills messageText; the suffix does not appear in the field name.
      id = R.id.message_text_2;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView, which is the same type getRoot returns.
      return new PrimerFragmentStripeAchUserDetailsCollectionBinding((ScrollView) rootView, barrier,
          emailEdit, emailInput, footerText, nameGroup, firstNameEdit, firstNameInput, headerText,
          lastNameEdit, lastNameInput, detailsGroup, messageText, submitButton, progressIndicator);
    }
    // getResources works here because rootView is an attached or inflated View, and id holds the
    // ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
