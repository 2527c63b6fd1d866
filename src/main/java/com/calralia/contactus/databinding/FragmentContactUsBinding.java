/*
 * Binds the contact-us fragment layout, a FrameLayout root holding a loading indicator and a
 * ComposeView. inflate inflates the layout and delegates to bind. bind finds both children by id,
 * loading indicator first, and either builds the binding or throws a NullPointerException with the
 * resource name of the id it could not find.
 */
package com.calralia.contactus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.calralia.designsystem.progressbars.CalraliaLoading;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import contactusresources.ContactUsLayoutIds;
import contactusresources.ContactUsViewIds;

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CalraliaLoading loadingView;

  private FragmentContactUsBinding(@NonNull FrameLayout rootView,
      @NonNull CalraliaLoading loadingView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the FrameLayout root itself, which bind casts. The
    // parent only lends layout params.
    View root = inflater.inflate(ContactUsLayoutIds.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If loadingView is absent, id still holds ContactUsViewIds.loadingView, so the message names
    // it and the composeView lookup is skipped.
    missingId: {
      id = ContactUsViewIds.loadingView;
      CalraliaLoading loadingView = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ContactUsViewIds.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout. It
      // runs only after both children have been found.
      return new FragmentContactUsBinding((FrameLayout) rootView, loadingView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
