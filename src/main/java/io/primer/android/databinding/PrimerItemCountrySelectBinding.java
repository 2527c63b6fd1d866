/*
 * Binds one country row: a LinearLayout root holding a single name text. inflate creates the row
 * and hands it to bind, which finds the text by ID or throws a NullPointerException naming that
 * ID.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

public final class PrimerItemCountrySelectBinding implements ViewBinding {
  private final @NonNull LinearLayout rootView;

  /**
   * Filled from ID name_text_2, not name_text, which the bank rows use.
   */
  @NonNull
  public final TextView nameText;

  private PrimerItemCountrySelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerItemCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerItemCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; the row is attached separately if requested.
    View root = inflater.inflate(R.layout.primer_item_country_select, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerItemCountrySelectBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.name_text_2;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws.
      return new PrimerItemCountrySelectBinding((LinearLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
