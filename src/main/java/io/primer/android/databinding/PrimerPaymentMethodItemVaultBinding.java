/*
 * Binds a vaulted payment method item: a ConstraintLayout root holding five TextViews and two
 * ImageViews. bind looks up each child by id in a fixed order and returns the binding only when
 * all are found. Otherwise it throws a NullPointerException naming the id it failed on.
 * contentLayout is the root itself, so it and getRoot return the same object. The field names of
 * the two images do not match their layout ids.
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

public final class PrimerPaymentMethodItemVaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Found under id icon_image_3, not under an id matching the field name.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Found under id image_view. The other item binding in this package searches the same id and
   * stores the result as imageView.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * This is the same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textView5;

  @NonNull
  public static PrimerPaymentMethodItemVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerPaymentMethodItemVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. When
    // attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.primer_payment_method_item_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerPaymentMethodItemVaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search order is text_view1, text_view2, icon_image_3, text_view3, text_view4,
      // image_view, then text_view5.
      id = R.id.text_view1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 != null) {
        id = R.id.text_view2;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView2 != null) {
          // This lookup fills imageView1, so a layout without icon_image_3 fails here with that id
          // in the message.
          id = R.id.icon_image_3;
          ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (imageView1 != null) {
            id = R.id.text_view3;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView3 != null) {
              id = R.id.text_view4;
              TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (textView4 != null) {
                id = R.id.image_view;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                  // No lookup is done here, so id keeps image_view until the next line sets it to
                  // text_view5.
                  ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                  id = R.id.text_view5;
                  TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (textView5 != null) {
                    // Reached only after all seven lookups succeed. The root must be a
                    // ConstraintLayout, or this cast throws.
                    return new PrimerPaymentMethodItemVaultBinding((ConstraintLayout) rootView,
                        textView1, textView2, imageView1, textView3, textView4, imageView2,
                        contentLayout, textView5);
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // For example, if icon_image_3 is absent, the chain stops right after text_view2 is found, and
    // the message names icon_image_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PrimerPaymentMethodItemVaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull ImageView imageView1,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageView1 = imageView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.imageView2 = imageView2;
    this.contentLayout = contentLayout;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
