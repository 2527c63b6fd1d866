/*
 * Binds one payment method item: a ConstraintLayout root holding five TextViews and an ImageView.
 * inflate builds the view and bind resolves the children by id in a fixed order. bind returns a
 * binding only when all children are present, and otherwise throws with the name of the missing
 * id. contentLayout is not a separate child but the root itself, so getRoot and contentLayout
 * return the same object.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.calvania.calralia.R;

public final class PrimerPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textView5;

  @NonNull
  public static PrimerPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. When
    // attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.primer_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerPaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search order is text_view1, text_view2, text_view3, text_view4, image_view, then
      // text_view5. Each id is assigned just before its lookup.
      id = R.id.text_view1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 != null) {
        id = R.id.text_view2;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView2 != null) {
          id = R.id.text_view3;
          TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (textView3 != null) {
            id = R.id.text_view4;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView4 != null) {
              id = R.id.image_view;
              ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
              if (imageView != null) {
                // contentLayout reuses rootView with no lookup, so id is not changed here. The
                // next line moves id to text_view5 before that view is searched for, so a later
                // failure still reports the correct name.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                id = R.id.text_view5;
                TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView5 != null) {
                  // Reached only after all six lookups succeed. The root must be a
                  // ConstraintLayout, or this cast throws.
                  return new PrimerPaymentMethodItemBinding((ConstraintLayout) rootView, textView1,
                      textView2, textView3, textView4, imageView, contentLayout, textView5);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // For example, if text_view3 is missing, id was last set to text_view3 and no later id was
    // assigned. The message names text_view3 even though views later in the order may exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PrimerPaymentMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull ImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
