/*
 * Binds a layout that is inflated straight into a caller-supplied ViewGroup and exposes its
 * ProgressBar and label TextView. inflate puts the layout's views into parent and then calls bind
 * on parent itself. As a result, getRoot returns the caller's container, not a view created by
 * this layout.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.calvania.calralia.R;

public final class PrimerLayoutButtonPrimaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView label;

  private PrimerLayoutButtonPrimaryBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView label) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerLayoutButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it and the parent then becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the result to parent, so no separate
    // addView call is needed.
    inflater.inflate(R.layout.primer_layout_button_primary, parent);
    return bind(parent);
  }

  @NonNull
  public static PrimerLayoutButtonPrimaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is searched for before the label, so if both are missing the error names
      // progress_bar_3.
      id = R.id.progress_bar_3;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        id = R.id.label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
          // rootView stays a plain View here, so any container holding both children can be bound,
          // including the parent passed to inflate.
          return new PrimerLayoutButtonPrimaryBinding((View) rootView, progressBar, label);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
