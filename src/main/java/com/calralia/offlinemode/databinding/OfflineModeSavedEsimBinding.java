/*
 * Binds a layout whose ConstraintLayout root holds a connectivity banner and a RecyclerView to
 * typed fields. The inflate overloads inflate the layout and pass its root to bind, which finds
 * both children by id and returns the binding, or throws a NullPointerException naming the first
 * id it did not find.
 */
package com.calralia.offlinemode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.designsystem.ConnectivityBanner;
import com.calralia.offlinemode.OfflineModeLayoutIds;
import com.calralia.offlinemode.OfflineModeViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfflineModeSavedEsimBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConnectivityBanner connectivityBanner;

    /**
     * Only looked up here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private OfflineModeSavedEsimBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConnectivityBanner connectivityBanner,
                                        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.connectivityBanner = connectivityBanner;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineModeSavedEsimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineModeSavedEsimBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to the
        // parent; the view joins parent only below, and then parent must be non-null.
        View root = inflater.inflate(OfflineModeLayoutIds.offlineModeSavedEsim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineModeSavedEsimBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The banner is checked first, so with both views missing the message names
            // connectivityBanner.
            id = OfflineModeViewIds.connectivityBanner;
            ConnectivityBanner connectivityBanner = ViewBindings.findChildViewById(rootView, id);
            if (connectivityBanner == null) {
                break missingId;
            }

            id = OfflineModeViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; another type throws ClassCastException after
            // both lookups have succeeded.
            return new OfflineModeSavedEsimBinding((ConstraintLayout) rootView, connectivityBanner, recyclerView);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
