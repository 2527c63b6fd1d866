/*
 * Single-method callback for receiving a NavController; AddNewCardFragment has one injected.
 */
package com.calralia.creditcard.presentation;

import androidx.navigation.NavController;

public interface NavControllerAware {
    void setNavController(NavController navController);
}
