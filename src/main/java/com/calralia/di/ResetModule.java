package com.calralia.di;

import reset.ResetListener;

import zi0.j_2;

/**
 * Hands the reset listener from the app module over unchanged.
 */
public abstract class ResetModule implements zi0.e_2 {

   public static ResetListener provideReset() {
      return (ResetListener) j_2.d(AppModule.Companion.providesReset());
   }
}
