/*
 * Gathers the offline module's layout resource ids in non-final static ints. Some are set to
 * literal numbers and the rest are read from R.layout. The binding classes inflate through these
 * fields, so changing a value changes which layout they load.
 */
package com.calralia.offlinemode;

import com.calvania.calralia.R;

// Layout ids of this module; ids without a known use are named after their resource value.
public abstract class OfflineModeLayoutIds {
   /**
    * Read by HeaderOfflineSimFragmentBinding.inflate; the next three fields serve
    * ItemOfflineEmptyBinding, ItemOfflineMysimsEmptyViewBinding and ItemOfflineSimBinding, in that
    * order.
    */
   public static int headerOfflineSimFragmentLayout = 2131624150;

   public static int itemOfflineEmptyLayout = 2131624203;

   public static int itemOfflineMysimsEmptyViewLayout = 2131624204;

   public static int itemOfflineSimLayout = 2131624205;

   public static int layoutId7f0e015f = 2131624287;

   public static int layoutId7f0e01a9 = 2131624361;

   public static int layoutId7f0e01aa = 2131624362;

   public static int layoutId7f0e01ab = 2131624363;

   public static int layoutId7f0e01ac = 2131624364;

   public static int layoutId7f0e02d9 = 2131624665;

   public static int viewOfflineHeader = R.layout.view_offline_header;

   public static int layoutSkeletonOfflineItem = R.layout.layout_skeleton_offline_item;

   public static int offlineItemLayoutSkeletonMysims = R.layout.offline_item_layout_skeleton_mysims;
    public static int offlineModeSplash = R.layout.offline_mode_splash;
    public static int offlineModeSavedEsim = R.layout.offline_mode_saved_esim;
    public static int offlineModeGardaTixDetail = R.layout.offline_mode_garda_tix_detail;
}
