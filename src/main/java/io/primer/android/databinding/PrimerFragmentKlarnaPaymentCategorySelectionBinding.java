/*
 * Binds the views of a payment category selection layout rooted in a ScrollView: a continue
 * Button, a payment category layout, a content FrameLayout, a message text widget, a circular
 * progress indicator and two ConstraintLayout Group helpers. inflate inflates the layout and
 * passes its root to bind, which resolves all seven views by ID and throws, naming the first one
 * absent. A built instance has every field non-null, and the fields never change.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.primer.android.ui.components.PrimerTextViewWidget;
import io.primer.android.ui.fragments.klarna.components.KlarnaPaymentCategoryLayout;
import com.calvania.calralia.R;

public final class PrimerFragmentKlarnaPaymentCategorySelectionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final KlarnaPaymentCategoryLayout categoryLayout;

  /**
   * Group is a ConstraintLayout helper whose visibility applies to every view it references, so
   * toggling loadingGroup or contentGroup shows or hides that set of views together.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final PrimerTextViewWidget messageText;

  /**
   * Bound from the progress_bar ID, the same ID name the initializing layout uses for its
   * ProgressBar, but here the view must be a CircularProgressIndicator.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  private PrimerFragmentKlarnaPaymentCategorySelectionBinding(@NonNull ScrollView rootView,
      @NonNull Button continueButton, @NonNull KlarnaPaymentCategoryLayout categoryLayout,
      @NonNull Group contentGroup, @NonNull FrameLayout contentFrame, @NonNull Group loadingGroup,
      @NonNull PrimerTextViewWidget messageText,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.categoryLayout = categoryLayout;
    this.contentGroup = contentGroup;
    this.contentFrame = contentFrame;
    this.loadingGroup = loadingGroup;
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerFragmentKlarnaPaymentCategorySelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerFragmentKlarnaPaymentCategorySelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the value handed to bind is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.primer_fragment_klarna_payment_category_selection, parent,
        false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerFragmentKlarnaPaymentCategorySelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the failing ID. continue_button is
    // checked first and message_text last, which decides the reported ID when several are missing.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.category_layout;
      KlarnaPaymentCategoryLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.message_text;
      PrimerTextViewWidget messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new PrimerFragmentKlarnaPaymentCategorySelectionBinding((ScrollView) rootView,
          continueButton, categoryLayout, contentGroup, contentFrame, loadingGroup, messageText,
          progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
