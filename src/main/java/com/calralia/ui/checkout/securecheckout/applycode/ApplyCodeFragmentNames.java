/*
 * Exposes one public, reassignable static string holding a fully qualified class name.
 */
package com.calralia.ui.checkout.securecheckout.applycode;

public abstract class ApplyCodeFragmentNames {
    public static String fragmentClassName = "com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeViewModel";
}
