/*
 * Gives typed references to the views of the layout identified by LayoutIds.fragmentPackageDetail,
 * whose root must be a CoordinatorLayout. Callers either use one of the two inflate methods, which
 * always end in bind, or call bind directly on a view tree they already hold. bind looks up every
 * child id in a fixed order and throws as soon as one is absent. Otherwise it passes all the views
 * to the private constructor, so each looked-up field of a built instance is non-null. getRoot
 * hands back the same root that bind received, as the ViewBinding contract requires.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calralia.designsystem.CvCtaButton;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.view.EkycWarningView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rd.PageIndicatorView;

import resources.ViewIds;
import app.res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so the
 * view references are fixed once bind returns.
 */
public final class FragmentPackageDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same object here and to coordinatorLayout, so the two
     * fields always refer to one view.
     */
    private final CoordinatorLayout rootView;
    public final CalraliaLoading loadingView;
    public final AppBarLayout appBar;
    public final ComposeView headerCompose;
    public final AppCompatButton actionButton;
    public final AppCompatButton secondaryButton;
    public final ComposeView bannerCompose;
    /**
     * Same object as rootView, exposed publicly. bind does not look it up by id but casts the root
     * itself to fill it.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout contentLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FrameLayout frameContainer;
    public final ComposeView planCompose;
    public final AppCompatImageView imageView;
    public final EkycWarningView ekycWarningView;
    public final LinearLayout lineActiveStopped;
    public final LinearLayout lineDetails;
    public final LinearLayout lineLauncher;
    public final LinearLayout lineButton;
    public final NestedScrollView nestedScrollView;
    /**
     * Held as a plain View, so bind accepts a view of any class under the packagesLine id.
     */
    public final View packagesLine;
    public final PageIndicatorView pageIndicator;
    /**
     * Its id comes from app.res.ViewIds, not from the resources.ViewIds class used for the other
     * lookups.
     */
    public final ViewPager2 pager;
    public final RecyclerView recyclerView;
    public final CardView cardView;
    public final ComposeView detailsCompose;
    public final AppCompatTextView packageDetailsText;
    public final AppCompatTextView statusPackages;
    public final Toolbar toolbar;
    public final AppCompatTextView packageDataText;
    public final AppCompatTextView packagePriceText;
    public final AppCompatTextView packageTitleText;
    public final AppCompatTextView packageValidityText;
    public final CvCtaButton ctaButton;
    public final AppCompatButton bottomButton;
    public final ComposeView bottomCompose;

    /**
     * Only stores its arguments, and bind is its single caller, passing the root twice: first as
     * rootView and again as coordinatorLayout. Many parameters share a type, such as the five
     * ComposeView and six AppCompatTextView ones. Arguments swapped between them would still
     * compile and would silently wire the wrong view to a field, so the call in bind must follow
     * this parameter order exactly.
     */
    private FragmentPackageDetailBinding(CoordinatorLayout rootView, CalraliaLoading loadingView, AppBarLayout appBar, ComposeView headerCompose, AppCompatButton actionButton, AppCompatButton secondaryButton, ComposeView bannerCompose, CoordinatorLayout coordinatorLayout, ConstraintLayout contentLayout, CollapsingToolbarLayout collapsingToolbar, FrameLayout frameContainer, ComposeView planCompose, AppCompatImageView imageView, EkycWarningView ekycWarningView, LinearLayout lineActiveStopped, LinearLayout lineDetails, LinearLayout lineLauncher, LinearLayout lineButton, NestedScrollView nestedScrollView, View packagesLine, PageIndicatorView pageIndicator, ViewPager2 pager, RecyclerView recyclerView, CardView cardView, ComposeView detailsCompose, AppCompatTextView packageDetailsText, AppCompatTextView statusPackages, Toolbar toolbar, AppCompatTextView packageDataText, AppCompatTextView packagePriceText, AppCompatTextView packageTitleText, AppCompatTextView packageValidityText, CvCtaButton ctaButton, AppCompatButton bottomButton, ComposeView bottomCompose) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.appBar = appBar;
        this.headerCompose = headerCompose;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.bannerCompose = bannerCompose;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.frameContainer = frameContainer;
        this.planCompose = planCompose;
        this.imageView = imageView;
        this.ekycWarningView = ekycWarningView;
        this.lineActiveStopped = lineActiveStopped;
        this.lineDetails = lineDetails;
        this.lineLauncher = lineLauncher;
        this.lineButton = lineButton;
        this.nestedScrollView = nestedScrollView;
        this.packagesLine = packagesLine;
        this.pageIndicator = pageIndicator;
        this.pager = pager;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.detailsCompose = detailsCompose;
        this.packageDetailsText = packageDetailsText;
        this.statusPackages = statusPackages;
        this.toolbar = toolbar;
        this.packageDataText = packageDataText;
        this.packagePriceText = packagePriceText;
        this.packageTitleText = packageTitleText;
        this.packageValidityText = packageValidityText;
        this.ctaButton = ctaButton;
        this.bottomButton = bottomButton;
        this.bottomCompose = bottomCompose;
    }

    /**
     * Each nested if runs the next lookup only when the previous one found a view, so the first
     * missing id ends the search. id is reassigned before every lookup, which leaves it holding
     * the missing id when control falls out to the throw. Each cast throws ClassCastException if
     * the view found under an id has a different class, and rootView itself must be a
     * CoordinatorLayout.
     */
    public static FragmentPackageDetailBinding bind(View rootView) {
        // id starts at the first required id. If the loading view is absent, the throw at the end
        // reports this id.
        int id = ViewIds.loading;
        // A null result means no view under rootView has this id, and the code treats every such
        // null as a missing required view.
        CalraliaLoading calraliaLoading = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
        if (calraliaLoading != null) {
            id = ViewIds.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = ViewIds.headerCompose;
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                if (composeView != null) {
                    id = ViewIds.actionButton;
                    AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                    if (appCompatButton != null) {
                        id = ViewIds.secondaryButton;
                        AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                        if (appCompatButton2 != null) {
                            id = ViewIds.bannerCompose;
                            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                            if (composeView2 != null) {
                                // The root is cast here, between lookups, rather than found by id,
                                // and it becomes both rootView and coordinatorLayout. id is not
                                // changed for this step. A root of another class therefore stops
                                // bind with a ClassCastException before contentLayout is looked
                                // up, not with the missing-view exception.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                id = ViewIds.contentLayout;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (constraintLayout != null) {
                                    id = ViewIds.collapsingToolbar;
                                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (collapsingToolbarLayout != null) {
                                        id = ViewIds.frameContainer;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (frameLayout != null) {
                                            id = ViewIds.planCompose;
                                            ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                            if (composeView3 != null) {
                                                id = ViewIds.imageView;
                                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (appCompatImageView != null) {
                                                    id = ViewIds.ekycWarningView;
                                                    EkycWarningView ekycWarningView = (EkycWarningView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ekycWarningView != null) {
                                                        // The four LinearLayout lookups run back to back, so
                                                        // linearLayout, linearLayout2, linearLayout3 and
                                                        // linearLayout4 become lineActiveStopped,
                                                        // lineDetails, lineLauncher and lineButton, in that
                                                        // order.
                                                        id = ViewIds.lineActiveStopped;
                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (linearLayout != null) {
                                                            id = ViewIds.lineDetails;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (linearLayout2 != null) {
                                                                id = ViewIds.lineLauncher;
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (linearLayout3 != null) {
                                                                    id = ViewIds.lineButton;
                                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (linearLayout4 != null) {
                                                                        id = ViewIds.nestedScrollView;
                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (nestedScrollView != null) {
                                                                            id = ViewIds.packagesLine;
                                                                            // There is no cast here, matching the View-typed
                                                                            // packagesLine field. Only the presence of a view
                                                                            // with this id is checked.
                                                                            View findChildViewById = ViewBindings.findChildViewById(rootView, id);
                                                                            if (findChildViewById != null) {
                                                                                id = ViewIds.pageIndicator;
                                                                                PageIndicatorView pageIndicatorView = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (pageIndicatorView != null) {
                                                                                    // The simple name ViewIds resolves to the imported
                                                                                    // resources.ViewIds, so this id from app.res.ViewIds
                                                                                    // has to be written with its package.
                                                                                    id = app.res.ViewIds.pager;
                                                                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (viewPager2 != null) {
                                                                                        id = ViewIds.recyclerView;
                                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (recyclerView != null) {
                                                                                            id = ViewIds.cardView;
                                                                                            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (cardView != null) {
                                                                                                id = ViewIds.detailsCompose;
                                                                                                // composeView through composeView5 map by lookup
                                                                                                // order to headerCompose, bannerCompose,
                                                                                                // planCompose, detailsCompose and bottomCompose.
                                                                                                // Renumbering one without the others would shift
                                                                                                // views between these fields at the constructor
                                                                                                // call.
                                                                                                ComposeView composeView4 = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (composeView4 != null) {
                                                                                                    id = ViewIds.packageDetailsText;
                                                                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (appCompatTextView != null) {
                                                                                                        id = ViewIds.statusPackages;
                                                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (appCompatTextView2 != null) {
                                                                                                            id = ViewIds.toolbar;
                                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (toolbar != null) {
                                                                                                                // appCompatTextView and appCompatTextView2 were
                                                                                                                // packageDetailsText and statusPackages.
                                                                                                                // appCompatTextView3 through appCompatTextView6
                                                                                                                // become packageDataText, packagePriceText,
                                                                                                                // packageTitleText and packageValidityText, in that
                                                                                                                // order.
                                                                                                                id = ViewIds.packageDataText;
                                                                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (appCompatTextView3 != null) {
                                                                                                                    id = ViewIds.packagePriceText;
                                                                                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (appCompatTextView4 != null) {
                                                                                                                        id = ViewIds.packageTitleText;
                                                                                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (appCompatTextView5 != null) {
                                                                                                                            id = ViewIds.packageValidityText;
                                                                                                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (appCompatTextView6 != null) {
                                                                                                                                id = ViewIds.ctaButton;
                                                                                                                                CvCtaButton cvCtaButton = (CvCtaButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (cvCtaButton != null) {
                                                                                                                                    id = ViewIds.bottomButton;
                                                                                                                                    // appCompatButton3 is bottomButton. The earlier
                                                                                                                                    // appCompatButton and appCompatButton2 were
                                                                                                                                    // actionButton and secondaryButton.
                                                                                                                                    AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (appCompatButton3 != null) {
                                                                                                                                        id = ViewIds.bottomCompose;
                                                                                                                                        ComposeView composeView5 = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (composeView5 != null) {
                                                                                                                                            // Reached only when every lookup found a view.
                                                                                                                                            // coordinatorLayout is passed first as the root and
                                                                                                                                            // again in the eighth position for the public
                                                                                                                                            // coordinatorLayout field. findChildViewById is
                                                                                                                                            // passed in the packagesLine slot.
                                                                                                                                            return new FragmentPackageDetailBinding(coordinatorLayout, calraliaLoading, appBarLayout, composeView, appCompatButton, appCompatButton2, composeView2, coordinatorLayout, constraintLayout, collapsingToolbarLayout, frameLayout, composeView3, appCompatImageView, ekycWarningView, linearLayout, linearLayout2, linearLayout3, linearLayout4, nestedScrollView, findChildViewById, pageIndicatorView, viewPager2, recyclerView, cardView, composeView4, appCompatTextView, appCompatTextView2, toolbar, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, cvCtaButton, appCompatButton3, composeView5);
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
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and id still holds that lookup's id.
        // getResourceName turns it into the full package:type/entry resource name for the message.
        // For example, if ekycWarningView is absent, every lookup before it succeeded and id was
        // last set to ViewIds.ekycWarningView, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Same as calling the three-argument form with a null parent and false. The returned root is
     * left detached for the caller to add somewhere.
     */
    public static FragmentPackageDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, or parent.addView throws
     * NullPointerException. bind runs on the inflated root, not on parent, so every lookup stays
     * inside this layout's own tree.
     */
    public static FragmentPackageDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so LayoutInflater uses parent only to build the root's
        // layout params and returns the inflated root. With true it would return parent instead,
        // and the later bind would search under parent.
        View inflate = inflater.inflate(LayoutIds.fragmentPackageDetail, parent, false);
        if (attachToParent) {
            // Attaching happens before bind. If a required view is missing, bind throws after the
            // inflated tree has already become a child of parent.
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout. It returns the
     * root that bind captured.
     */
    @Override // viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
