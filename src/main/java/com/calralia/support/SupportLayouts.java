/*
 * Holds the layout resource id that SupportActionsSheetBinding.inflate passes to the inflater.
 */
package com.calralia.support;

public abstract class SupportLayouts {

  public static int supportActionsSheet = 2131624646;
}
