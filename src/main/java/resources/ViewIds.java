package resources;

/**
 * Generated view IDs; their order is not numeric, so keep each value tied to its name.
 */
public abstract class ViewIds {
    public static int viewId1 = 2131428706;
    public static int viewId2 = 2131428755;
    public static int viewId3 = 2131428767;
    public static int viewId4 = 2131428921;
    public static int viewId5 = 2131429012;
    public static int viewId6 = 2131429021;
    public static int viewId7 = 2131429087;
    public static int viewId8 = 2131429211;
    public static int viewId9 = 2131429261;
    public static int viewId10 = 2131429279;
    public static int viewId11 = 2131429394;
    public static int viewId12 = 2131429653;
    public static int viewId13 = 2131429669;
    public static int viewId14 = 2131429686;
    public static int viewId15 = 2131429688;
    public static int viewId16 = 2131429698;
    public static int viewId17 = 2131429703;
    public static int viewId18 = 2131429714;
    public static int viewId19 = 2131429731;
    public static int viewId20 = 2131429733;
    public static int viewId21 = 2131429807;
    public static int viewId22 = 2131429851;
    public static int viewId23 = 2131429873;
    public static int viewId24 = 2131429877;
    public static int viewId25 = 2131429879;
    public static int viewId26 = 2131429882;
    /**
     * This and the other odd-numbered entries from here on fall in a lower ID range than their
     * neighbours.
     */
    public static int viewId27 = 2131427472;
    public static int viewId28 = 2131429889;
    public static int viewId29 = 2131427515;
    public static int viewId30 = 2131429891;
    public static int viewId31 = 2131427558;
    public static int viewId32 = 2131429927;
    public static int viewId33 = 2131427633;
    public static int viewId34 = 2131429929;
    public static int viewId35 = 2131427637;
    public static int viewId36 = 2131429979;
    public static int viewId37 = 2131427684;
    public static int viewId38 = 2131429989;
    public static int viewId39 = 2131427807;
    public static int viewId40 = 2131430008;
    public static int viewId41 = 2131427810;
    public static int viewId42 = 2131430178;
    public static int viewId43 = 2131427811;
    public static int viewId44 = 2131430181;
    public static int viewId45 = 2131427832;
    public static int viewId46 = 2131427866;
    public static int viewId47 = 2131428018;
    public static int viewId48 = 2131428111;
    public static int viewId49 = 2131428115;
    public static int viewId50 = 2131428283;
    public static int viewId51 = 2131428284;
    public static int viewId52 = 2131428367;
    public static int viewId53 = 2131428368;
    public static int viewId54 = 2131428436;
    public static int viewId55 = 2131428440;
    public static int viewId56 = 2131428441;
    public static int viewId57 = 2131428475;
    public static int viewId58 = 2131428591;
    public static int viewId59 = 2131428601;
    public static int viewId60 = 2131428605;
    public static int viewId61 = 2131428676;
}
