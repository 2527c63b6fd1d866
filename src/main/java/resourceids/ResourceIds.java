/*
 * Table of integer resource ids as public static int fields. Most hold fixed literals, and the
 * rest are copied from the generated R class when this class initializes. The fields are not
 * final, so they are not compile-time constants: each read goes to the field at runtime, and any
 * code can overwrite a value, which changes it for every reader.
 */
package resourceids;

import com.calvania.calralia.R;

public abstract class ResourceIds {
   /**
    * The uppercase-lettered fields hold rising literals with uneven gaps (resIdC 2131428639 to
    * resIdD 2131428644 is a jump of five), so no id can be computed from a neighbour and each must
    * be read by name.
    */
   public static int resIdA = 2131428637;
   public static int resIdB = 2131428638;
   public static int resIdC = 2131428639;
   public static int resIdD = 2131428644;
   public static int resIdE = 2131428645;
   public static int resIdF = 2131428653;
   public static int resIdG = 2131428748;
   public static int resIdH = 2131428776;
   public static int resIdI = 2131428793;
   public static int resIdJ = 2131428795;
   public static int resIdK = 2131428948;
   public static int resIdL = 2131429182;
   public static int resIdM = 2131429247;
   public static int resIdN = 2131429410;
   public static int resIdO = 2131429533;
   public static int resIdP = 2131429620;
   public static int resIdQ = 2131429733;
   public static int resIdR = 2131429791;
   public static int resIdS = 2131429792;
   public static int resIdT = 2131429796;
   public static int resIdU = 2131429804;
   public static int resIdV = 2131429807;
   public static int resIdW = 2131429977;
   public static int resIdX = 2131430000;
   public static int resIdY = 2131430009;
   public static int resIdZ = 2131430010;
   public static int resIdLowerA = 2131427472;
   public static int resIdLowerASecond = 2131430019;
   public static int resIdLowerB = 2131427515;
   public static int resIdLowerBSecond = 2131430020;
   public static int resIdLowerC = 2131427637;
   public static int resIdLowerCSecond = 2131430024;
   public static int resIdLowerD = 2131427772;
   public static int resIdLowerDSecond = 2131430064;
   public static int resIdLowerE = 2131427819;
   public static int resIdLowerESecond = 2131430065;
   public static int resIdLowerF = 2131428008;
   public static int resIdLowerFSecond = 2131430077;
   public static int resIdLowerG = 2131428012;
   public static int resIdLowerGSecond = 2131430078;
   public static int resIdLowerH = 2131428023;
   public static int resIdLowerHSecond = 2131430079;
   public static int resIdLowerI = 2131428024;
   public static int resIdLowerISecond = 2131430201;
   public static int resIdLowerJ = 2131428026;
   public static int resIdLowerK = 2131428027;
   public static int resIdLowerL = 2131428028;
   public static int resIdLowerM = 2131428034;
   public static int resIdLowerN = 2131428036;
   public static int resIdLowerO = 2131428038;
   public static int resIdLowerP = 2131428042;
   public static int resIdLowerQ = 2131428119;
   public static int resIdLowerR = 2131428362;
   public static int resIdLowerS = 2131428363;
   public static int resIdLowerT = 2131428369;
   public static int resIdLowerU = 2131428374;
   public static int resIdLowerV = 2131428433;
   public static int resIdLowerW = 2131428435;
   public static int resIdLowerX = 2131428437;
   public static int resIdLowerY = 2131428438;
   public static int resIdLowerZ = 2131428636;

    // Ids the callers read that hold no number here; R assigns them.
    public static int toKycDetail = R.id.toKycDetail;
    public static int toKycTips = R.id.toKycTips;
    public static int toWeb = R.id.toWeb;
    public static int kycCardView = R.id.kycCardView;
    public static int kycDivider = R.id.kycDivider;
    public static int kycImageView = R.id.kycImageView;
    public static int kycTitleView = R.id.kycTitleView;
    public static int kycSubtitleView = R.id.kycSubtitleView;
    public static int kycActionView = R.id.kycActionView;
    /**
     * Like the kyc fields above, these shimmer ids take R's values at class initialization. They
     * are plain int copies, so reassigning one here does not change R.
     */
    public static int shimmerCardView = R.id.shimmerCardView;
    public static int shimmerGuidelineOne = R.id.shimmerGuidelineOne;
    public static int shimmerGuidelineTwo = R.id.shimmerGuidelineTwo;
    public static int shimmerGuidelineThree = R.id.shimmerGuidelineThree;
    public static int shimmerGuidelineFour = R.id.shimmerGuidelineFour;
    public static int shimmerImageOne = R.id.shimmerImageOne;
    public static int shimmerImageTwo = R.id.shimmerImageTwo;
    public static int shimmerImageThree = R.id.shimmerImageThree;
    public static int shimmerImageFour = R.id.shimmerImageFour;
    public static int shimmerImageFive = R.id.shimmerImageFive;
    public static int shimmerTextOne = R.id.shimmerTextOne;
    public static int shimmerTextTwo = R.id.shimmerTextTwo;
    public static int shimmerTextThree = R.id.shimmerTextThree;
}
