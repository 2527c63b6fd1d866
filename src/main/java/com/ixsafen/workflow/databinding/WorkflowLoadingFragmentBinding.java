/*
 * Binds the workflow loading layout: a ConstraintLayout root holding a circular progress
 * indicator, a title, a subtitle and a WatermarkView. inflate builds the view tree and hands it to
 * bind, which looks up the four children by id and fails at the first one that is absent, so a
 * returned binding never holds a null child.
 */
package com.ixsafen.workflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixsafen.android.sdk.capture.ui.widget.WatermarkView;
import com.ixsafen.workflow.R;

public final class WorkflowLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final WatermarkView watermark;

  private WorkflowLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull WatermarkView watermark) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.subtitle = subtitle;
    this.title = title;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkflowLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkflowLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This uses the same pattern as the other inflate: the parent supplies layout params, and
    // attaching happens only through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.workflow_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkflowLoadingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it still names the view that was not
    // found. For example, if the indicator and subtitle exist but title does not, the block exits
    // with id equal to R.Id.title.
    missingId: {
      id = R.Id.progress_circular;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.Id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.Id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.Id.watermark;
      WatermarkView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout throws ClassCastException here, even when all four
      // children were found.
      return new WorkflowLoadingFragmentBinding((ConstraintLayout) rootView, progressIndicator,
          subtitle, title, watermark);
    }
    // getResourceName turns the saved id into its full resource name for the message. An id
    // unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
