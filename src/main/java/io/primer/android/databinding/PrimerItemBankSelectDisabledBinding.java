/*
 * Binds the disabled bank row, which has the same icon_image_2 and name_text children and
 * ConstraintLayout root as the normal row but its own layout resource. inflate creates the row,
 * and bind returns a binding only if both children are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

public final class PrimerItemBankSelectDisabledBinding implements ViewBinding {
  private final @NonNull ConstraintLayout rootView;

  /**
   * Found under ID icon_image_2, the same ID the normal and loading rows use.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  private PrimerItemBankSelectDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerItemBankSelectDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerItemBankSelectDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource differs from the normal row. The parent supplies layout
    // parameters, and attaching is optional.
    View root = inflater.inflate(R.layout.primer_item_bank_select_disabled, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerItemBankSelectDisabledBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Lookup order matters only for the error: with both views absent, the message names
      // icon_image_2.
      id = R.id.icon_image_2;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; getRoot returns the same object.
      return new PrimerItemBankSelectDisabledBinding((ConstraintLayout) rootView, iconImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
