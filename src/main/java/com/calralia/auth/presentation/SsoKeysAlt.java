package com.calralia.auth.presentation;

public abstract class SsoKeysAlt {
  // Class name used as a map key.
  public static String className = "com.calralia.auth.presentation.ReferralViewModel";
}
