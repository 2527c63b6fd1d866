/*
 * Inflates or binds the data and voice toggle layout, whose LinearLayout root holds two
 * LinearLayout toggles and one text label for each. bind needs all four and reports the first
 * missing id.
 */
package com.calralia.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class DataVoiceToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataToggle;

  @NonNull
  public final LinearLayout voiceToggle;

  @NonNull
  public final AppCompatTextView dataLabel;

  @NonNull
  public final AppCompatTextView voiceLabel;

  private DataVoiceToggleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataToggle, @NonNull LinearLayout voiceToggle,
      @NonNull AppCompatTextView dataLabel, @NonNull AppCompatTextView voiceLabel) {
    this.rootView = rootView;
    this.dataToggle = dataToggle;
    this.voiceToggle = voiceToggle;
    this.dataLabel = dataLabel;
    this.voiceLabel = voiceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataVoiceToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataVoiceToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. The view is added to parent only when attachToParent is true, so a null
    // parent is allowed only when it is false.
    View root = inflater.inflate(LayoutIds.data_voice_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataVoiceToggleBinding bind(@NonNull View rootView) {
    int id;
    // The search order is data_toggle, voice_toggle, data_label, voice_label. If voice_toggle and
    // voice_label are both absent, the exception names voice_toggle.
    missingId: {
      id = ViewIds.data_toggle;
      // The toggle views are typed as LinearLayout. A different view type under this id throws
      // ClassCastException at this assignment rather than reaching the missing-id path.
      LinearLayout dataToggle = ViewBindings.findChildViewById(rootView, id);
      if (dataToggle == null) {
        break missingId;
      }

      id = ViewIds.voice_toggle;
      LinearLayout voiceToggle = ViewBindings.findChildViewById(rootView, id);
      if (voiceToggle == null) {
        break missingId;
      }

      id = ViewIds.data_label;
      AppCompatTextView dataLabel = ViewBindings.findChildViewById(rootView, id);
      if (dataLabel == null) {
        break missingId;
      }

      id = ViewIds.voice_label;
      AppCompatTextView voiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (voiceLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a LinearLayout.
      return new DataVoiceToggleBinding((LinearLayout) rootView, dataToggle, voiceToggle, dataLabel,
          voiceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still names the missing child here, and its resource name is appended to the fixed
    // message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
