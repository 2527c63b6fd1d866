/*
 * Binds the widget configuration screen: a ConstraintLayout root with a button toggle group, a
 * constraint Group, three MaterialButtons, header and footer frames, a guideline, a loading view,
 * a recycler view and two text views. bind looks up fourteen children, in the same order the
 * constructor takes them, and throws NullPointerException naming the first id it cannot find.
 * inflate creates LayoutIds.simWidgetConfigure without attaching it, optionally adds it to the
 * parent, and then binds it. Every field is final and is set only through bind.
 */
package com.calralia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import app.res.LayoutIds;

public final class SimWidgetConfigureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton actionButton;
    /**
     * A nested ConstraintLayout found by id. It is distinct from the root returned by getRoot,
     * because lookups search only descendants.
     */
    @NonNull
    public final ConstraintLayout content;
    /**
     * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout footer;
    /**
     * A ConstraintLayout helper that controls its referenced views together; it is found by id
     * like any other child.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final FrameLayout header;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final CalraliaLoading loadingView;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;
    /**
     * A ConstraintLayout guideline that positions siblings; it is found by id.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Parameters follow the lookup order in bind, not field order. primaryButton, secondaryButton
     * and actionButton share one type, as do messageText and hintText, so a swapped argument would
     * compile silently.
     */
    private SimWidgetConfigureBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull Group group, @NonNull ConstraintLayout content, @NonNull View divider, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull FrameLayout header, @NonNull Guideline guideline, @NonNull FrameLayout footer, @NonNull CalraliaLoading loadingView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton actionButton, @NonNull TextView messageText, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.toggleGroup = toggleGroup;
        this.group = group;
        this.content = content;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.header = header;
        this.guideline = guideline;
        this.footer = footer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.hintText = hintText;
    }

    @NonNull
    public static SimWidgetConfigureBinding bind(@NonNull View view) {
        // The lookup chain runs from toggleGroup through hintText. id is updated before each
        // lookup so the failure message names the view that was not found.
        int id = ViewIds.toggleGroup;
        MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(view, id);
        if (toggleGroup != null) {
            id = ViewIds.group;
            Group group = ViewBindings.findChildViewById(view, id);
            if (group != null) {
                id = ViewIds.content;
                ConstraintLayout content = ViewBindings.findChildViewById(view, id);
                if (content != null) {
                    id = ViewIds.divider;
                    // Any view with the divider id passes, since only View is required.
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        id = ViewIds.primaryButton;
                        MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
                        if (primaryButton != null) {
                            id = ViewIds.secondaryButton;
                            MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
                            if (secondaryButton != null) {
                                id = ViewIds.header;
                                FrameLayout header = ViewBindings.findChildViewById(view, id);
                                if (header != null) {
                                    id = ViewIds.guideline;
                                    Guideline guideline = ViewBindings.findChildViewById(view, id);
                                    if (guideline != null) {
                                        id = ViewIds.footer;
                                        FrameLayout footer = ViewBindings.findChildViewById(view, id);
                                        if (footer != null) {
                                            id = ViewIds.loadingView;
                                            // The result is assigned to the custom CalraliaLoading
                                            // type, so a view with this id that is some other
                                            // class fails at this assignment.
                                            CalraliaLoading loadingView = ViewBindings.findChildViewById(view, id);
                                            if (loadingView != null) {
                                                id = ViewIds.recyclerView;
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                                if (recyclerView != null) {
                                                    id = ViewIds.actionButton;
                                                    MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
                                                    if (actionButton != null) {
                                                        id = ViewIds.messageText;
                                                        TextView messageText = ViewBindings.findChildViewById(view, id);
                                                        if (messageText != null) {
                                                            id = ViewIds.hintText;
                                                            TextView hintText = ViewBindings.findChildViewById(view, id);
                                                            if (hintText != null) {
                                                                // The root view must be a ConstraintLayout, or this
                                                                // cast throws ClassCastException after all fourteen
                                                                // lookups succeed.
                                                                return new SimWidgetConfigureBinding((ConstraintLayout) view, toggleGroup, group, content, divider, primaryButton, secondaryButton, header, guideline, footer, loadingView, recyclerView, actionButton, messageText, hintText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only hintText is missing, all thirteen earlier lookups succeed, id ends as
        // ViewIds.hintText, and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SimWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes produce no
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so that inflate returns the layout root itself, which
        // bind needs.
        View root = inflater.inflate(LayoutIds.simWidgetConfigure, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent; a null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
