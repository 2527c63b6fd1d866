/*
 * Binds the billing address form: a LinearLayout root holding eight TextInputWidget views, seven
 * TextInputEditText fields, one MaterialAutoCompleteTextView and a label TextView. inflate builds
 * the view tree and hands its root to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first id it could not find. Callers then read and write the form through the public
 * final fields, and reach the root through getRoot.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import io.primer.android.ui.components.TextInputWidget;
import com.calvania.calralia.R;

public final class PrimerLayoutBillingAddressFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow the order bind searches for them, and each inputWidgetN is followed by one edit
   * text. The exception is inputWidget4, which is followed by dropdownView. From inputWidget5
   * onward the edit-text number is therefore one lower: inputWidget5 is followed by
   * inputEditText4.
   */
  @NonNull
  public final TextInputWidget inputWidget1;

  @NonNull
  public final TextInputEditText inputEditText1;

  @NonNull
  public final TextInputWidget inputWidget2;

  @NonNull
  public final TextInputEditText inputEditText2;

  @NonNull
  public final TextInputWidget inputWidget3;

  @NonNull
  public final TextInputEditText inputEditText3;

  @NonNull
  public final TextInputWidget inputWidget4;

  /**
   * The form's only dropdown. It is searched for right after inputWidget4 and before inputWidget5.
   */
  @NonNull
  public final MaterialAutoCompleteTextView dropdownView;

  @NonNull
  public final TextInputWidget inputWidget5;

  @NonNull
  public final TextInputEditText inputEditText4;

  @NonNull
  public final TextInputWidget inputWidget6;

  @NonNull
  public final TextInputEditText inputEditText5;

  @NonNull
  public final TextInputWidget inputWidget7;

  @NonNull
  public final TextInputEditText inputEditText6;

  @NonNull
  public final TextInputWidget inputWidget8;

  @NonNull
  public final TextInputEditText inputEditText7;

  @NonNull
  public final TextView labelView;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PrimerLayoutBillingAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerLayoutBillingAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. When
    // attachToParent is true, parent.addView is called directly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.primer_layout_billing_address_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerLayoutBillingAddressFormBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so it always holds the id of the view being searched for.
    // After a failed lookup, that value is still there for the error message.
    int id;
    // The labeled block lets any failed lookup fall out to the single throw below. Only the
    // innermost branch, reached when every view is found, returns from inside it.
    missingId: {
      id = R.id.input_widget1;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when the id is absent. A view with this id but another type makes the cast
      // throw ClassCastException.
      TextInputWidget inputWidget1 = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
      if (inputWidget1 != null) {
        id = R.id.input_edit_text1;
        TextInputEditText inputEditText1 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (inputEditText1 != null) {
          id = R.id.input_widget2;
          TextInputWidget inputWidget2 = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
          if (inputWidget2 != null) {
            id = R.id.input_edit_text2;
            TextInputEditText inputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputEditText2 != null) {
              id = R.id.input_widget3;
              TextInputWidget inputWidget3 = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
              if (inputWidget3 != null) {
                id = R.id.input_edit_text3;
                TextInputEditText inputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                if (inputEditText3 != null) {
                  id = R.id.input_widget4;
                  TextInputWidget inputWidget4 = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
                  if (inputWidget4 != null) {
                    id = R.id.dropdown_view;
                    // This slot holds an autocomplete dropdown, not an edit text. If the layout
                    // puts a different view type under dropdown_view, this cast fails.
                    MaterialAutoCompleteTextView dropdownView = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                    if (dropdownView != null) {
                      id = R.id.input_widget5;
                      TextInputWidget inputWidget5 = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
                      if (inputWidget5 != null) {
                        id = R.id.input_edit_text4;
                        TextInputEditText inputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                        if (inputEditText4 != null) {
                          id = R.id.input_widget6;
                          TextInputWidget inputWidget6 = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
                          if (inputWidget6 != null) {
                            id = R.id.input_edit_text5;
                            TextInputEditText inputEditText5 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                            if (inputEditText5 != null) {
                              id = R.id.input_widget7;
                              TextInputWidget inputWidget7 = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
                              if (inputWidget7 != null) {
                                id = R.id.input_edit_text6;
                                TextInputEditText inputEditText6 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                if (inputEditText6 != null) {
                                  id = R.id.input_widget8;
                                  TextInputWidget inputWidget8 = (TextInputWidget) ViewBindings.findChildViewById(rootView, id);
                                  if (inputWidget8 != null) {
                                    id = R.id.input_edit_text7;
                                    TextInputEditText inputEditText7 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                    if (inputEditText7 != null) {
                                      id = R.id.label_view;
                                      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                      if (labelView != null) {
                                        // Reached only when all seventeen lookups have returned
                                        // non-null. The root must be a LinearLayout, or this cast
                                        // throws.
                                        return new PrimerLayoutBillingAddressFormBinding((LinearLayout) rootView,
                                            inputWidget1, inputEditText1, inputWidget2, inputEditText2, inputWidget3, inputEditText3,
                                            inputWidget4, dropdownView, inputWidget5, inputEditText4, inputWidget6, inputEditText5,
                                            inputWidget7, inputEditText6, inputWidget8, inputEditText7, labelView);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Every path reaching this line failed exactly one lookup, and id still holds that lookup's
      // id. For example, if input_edit_text3 is absent, the chain stops once input_widget3 is
      // found and id is set to input_edit_text3. No later id is assigned, so the message names
      // input_edit_text3.
      break missingId;
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * view argument for null.
   */
  private PrimerLayoutBillingAddressFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputWidget inputWidget1, @NonNull TextInputEditText inputEditText1,
      @NonNull TextInputWidget inputWidget2, @NonNull TextInputEditText inputEditText2,
      @NonNull TextInputWidget inputWidget3, @NonNull TextInputEditText inputEditText3,
      @NonNull TextInputWidget inputWidget4,
      @NonNull MaterialAutoCompleteTextView dropdownView,
      @NonNull TextInputWidget inputWidget5, @NonNull TextInputEditText inputEditText4,
      @NonNull TextInputWidget inputWidget6, @NonNull TextInputEditText inputEditText5,
      @NonNull TextInputWidget inputWidget7, @NonNull TextInputEditText inputEditText6,
      @NonNull TextInputWidget inputWidget8, @NonNull TextInputEditText inputEditText7,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.inputWidget1 = inputWidget1;
    this.inputEditText1 = inputEditText1;
    this.inputWidget2 = inputWidget2;
    this.inputEditText2 = inputEditText2;
    this.inputWidget3 = inputWidget3;
    this.inputEditText3 = inputEditText3;
    this.inputWidget4 = inputWidget4;
    this.dropdownView = dropdownView;
    this.inputWidget5 = inputWidget5;
    this.inputEditText4 = inputEditText4;
    this.inputWidget6 = inputWidget6;
    this.inputEditText5 = inputEditText5;
    this.inputWidget7 = inputWidget7;
    this.inputEditText6 = inputEditText6;
    this.inputWidget8 = inputWidget8;
    this.inputEditText7 = inputEditText7;
    this.labelView = labelView;
  }

  /**
   * Returns the LinearLayout passed to bind, typed narrowly for callers that need layout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
