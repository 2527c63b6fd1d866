/*
 * Holds typed references to the views of the additional-information fragment layout. inflate
 * builds the layout with the given inflater, adds it to the parent only when asked, and hands it
 * to bind. bind looks up each required child by id and throws a NullPointerException naming the
 * first one it cannot find. The root ConstraintLayout also serves as contentLayout.
 */
package com.calralia.additionalinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentAdditionalInformationBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView infoText;
    public final CalraliaLoading loading;
    public final RecyclerView recyclerView;
    /**
     * Same object as contentLayout; getRoot returns it.
     */
    private final ConstraintLayout root;
    public final Toolbar toolbar;

    private FragmentAdditionalInformationBinding(ConstraintLayout constraintLayout, CalraliaLoading calraliaLoading, AppBarLayout appBarLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, AppCompatTextView appCompatTextView, Toolbar toolbar) {
        this.root = constraintLayout;
        this.loading = calraliaLoading;
        this.appBar = appBarLayout;
        this.contentLayout = constraintLayout2;
        this.recyclerView = recyclerView;
        this.infoText = appCompatTextView;
        this.toolbar = toolbar;
    }

    public static FragmentAdditionalInformationBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so no parent layout params apply and nothing is attached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentAdditionalInformationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so the inflated root comes back instead of the parent, and
        // the attach is done by hand below; with z true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_additional_information, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentAdditionalInformationBinding bind(View view) {
        // i is set to each id just before its lookup, so when a lookup returns null the throw at
        // the end reports that id; the lookups stop at the first miss.
        int i = ViewIds.loading;
        CalraliaLoading calraliaLoading = (CalraliaLoading) ViewBindings.findChildViewById(view, i);
        if (calraliaLoading != null) {
            i = ViewIds.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
            if (appBarLayout != null) {
                // The passed view is the root and is cast directly; a root of another type raises
                // ClassCastException here.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = ViewIds.infoRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = ViewIds.infoText;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        i = ViewIds.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                        if (toolbar != null) {
                            // constraintLayout is passed twice, first as root and then as
                            // contentLayout.
                            return new FragmentAdditionalInformationBinding(constraintLayout, calraliaLoading, appBarLayout, constraintLayout, recyclerView, appCompatTextView, toolbar);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
