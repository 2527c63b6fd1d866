/*
 * Wraps the contact-us subject dropdown: a FrameLayout root holding a CardView and a ListView.
 * bind finds both children by id, then binds the root itself as rootLayout. It returns a complete
 * binding or throws with the missing id.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutContactUsSubjectDropdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final FrameLayout rootLayout;

  private LayoutContactUsSubjectDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull ListView listView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.listView = listView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactUsSubjectDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactUsSubjectDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the dropdown root. Any parent given only supplies
    // layout params and is attached below, which requires it to be non-null.
    View root = inflater.inflate(LayoutIds.layout_contact_us_subject_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactUsSubjectDropdownBinding bind(@NonNull View rootView) {
    int id;
    // The card is searched first, so when both children are absent the error names
    // ViewIds.subject_dropdown_card.
    missingId: {
      id = ViewIds.subject_dropdown_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.subject_dropdown_list;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a non-FrameLayout root throws ClassCastException
      // only once the card and list are found. rootLayout and rootView then hold one object.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new LayoutContactUsSubjectDropdownBinding((FrameLayout) rootView, cardView, listView,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
