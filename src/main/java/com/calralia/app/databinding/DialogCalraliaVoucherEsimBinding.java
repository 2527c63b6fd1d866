/*
 * Holds typed references to the feature graphic and four text views of the
 * dialog_calralia_voucher_esim layout, together with its FrameLayout root. Construction runs from
 * inflate to bind to the private constructor. bind can also be called on its own for a tree
 * inflated elsewhere, and it checks every child before creating the holder.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvania.calralia.R;

public final class DialogCalraliaVoucherEsimBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView featureGraphicImage;

  public final AppCompatTextView okText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView viewMySimsText;

  private DialogCalraliaVoucherEsimBinding(FrameLayout rootView,
      AppCompatImageView featureGraphicImage, AppCompatTextView okText,
      AppCompatTextView subtitleText, AppCompatTextView titleText,
      AppCompatTextView viewMySimsText) {
    this.rootView = rootView;
    this.featureGraphicImage = featureGraphicImage;
    this.okText = okText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.viewMySimsText = viewMySimsText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogCalraliaVoucherEsimBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and has no layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  public static DialogCalraliaVoucherEsimBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot keeps the returned view equal to the layout root, which bind
    // requires, while parent still supplies layout parameters. addView then attaches the root when
    // requested.
    View root = inflater.inflate(R.layout.dialog_calralia_voucher_esim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order feature graphic, ok, subtitle, title, viewMySims, and the first null
   * result decides the error. For example, a tree missing both txt_ok and txt_title reports only
   * txt_ok.
   */
  public static DialogCalraliaVoucherEsimBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivFeatureGraphic;
      AppCompatImageView featureGraphicImage = ViewBindings.findChildViewById(rootView, id);
      if (featureGraphicImage == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      AppCompatTextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_viewMySims;
      AppCompatTextView viewMySimsText = ViewBindings.findChildViewById(rootView, id);
      if (viewMySimsText == null) {
        break missingId;
      }

      // Only path that yields a binding: all five children were found non-null, and the root must
      // be a FrameLayout or the cast throws.
      return new DialogCalraliaVoucherEsimBinding((FrameLayout) rootView, featureGraphicImage, okText,
          subtitleText, titleText, viewMySimsText);
    }
    // The resource name is built from the id still set by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
