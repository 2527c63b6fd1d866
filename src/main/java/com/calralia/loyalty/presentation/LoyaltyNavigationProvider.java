/*
 * createNavGraph returns a new ActionOnlyNavDirections for the NavigationGraphs.loyalty action on
 * every call, carrying no arguments.
 */
package com.calralia.loyalty.presentation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import navigation.NavigationGraphs;

public abstract class LoyaltyNavigationProvider {
    public static NavDirections createNavGraph() {
        return new ActionOnlyNavDirections(
            NavigationGraphs.loyalty
        );
    }
}
