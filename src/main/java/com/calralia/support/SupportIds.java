/*
 * Public, non-final view ids that SupportActionsSheetBinding.bind searches for in the sheet's root
 * view; reassigning one changes which child bind looks up and which resource name its error
 * reports.
 */
package com.calralia.support;

/** View ids used by the support actions sheet layout. */
public abstract class SupportIds {

  public static int firstCardId = 2131427746;

  public static int secondCardId = 2131427751;

  public static int firstViewId = 2131428113;

  public static int secondViewId = 2131428114;

  public static int thirdViewId = 2131428142;

  public static int fourthViewId = 2131428144;

  public static int firstImageId = 2131428602;

  public static int secondImageId = 2131428603;

  public static int appImageId = 2131428607;

  public static int actionTextId = 2131429851;

  public static int bodyTextId = 2131429867;

  public static int closeTextId = 2131429883;

  public static int footerTextId = 2131429886;

  public static int subtitleTextId = 2131429938;

  public static int titleTextId = 2131429939;
}
