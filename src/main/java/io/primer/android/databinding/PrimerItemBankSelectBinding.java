/*
 * Binds one bank row: an icon and a name inside a ConstraintLayout root. inflate produces the row
 * and passes it to bind, which finds both children by ID or throws a NullPointerException naming
 * the missing one. The disabled and loading row bindings look up the same two IDs, so all three
 * row layouts must define them.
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

public final class PrimerItemBankSelectBinding implements ViewBinding {
  private final @NonNull ConstraintLayout rootView;

  /**
   * Filled from ID icon_image_2; the field name has no suffix.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  private PrimerItemBankSelectBinding(@NonNull ConstraintLayout rootView,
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
  public static PrimerItemBankSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerItemBankSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, so a list can inflate against its container
    // and attach the row later.
    View root = inflater.inflate(R.layout.primer_item_bank_select, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerItemBankSelectBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The icon is checked before the name, so a row missing both reports icon_image_2.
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

      // The row layout's root must be a ConstraintLayout, or this cast throws.
      return new PrimerItemBankSelectBinding((ConstraintLayout) rootView, iconImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
