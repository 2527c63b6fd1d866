/*
 * Holds typed references to the views of the cv_button_delete layout: a LinearLayout root and its
 * tvButtonText text view. Both inflate overloads end in bind, so a caller can either inflate the
 * layout here or bind a view that was inflated elsewhere.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvania.calralia.R;

public final class CvButtonDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvButtonText;

  private CvButtonDeleteBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvButtonText) {
    this.rootView = rootView;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvButtonDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvButtonDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView means bind always gets the
    // layout's own root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.cv_button_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvButtonDeleteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block with id still set, and the lines after the
    // block turn that id into the exception's resource name.
    missingId: {
      id = R.id.tvButtonText;
      AppCompatTextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's LinearLayout root; any other view type
      // throws ClassCastException.
      return new CvButtonDeleteBinding((LinearLayout) rootView, tvButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
