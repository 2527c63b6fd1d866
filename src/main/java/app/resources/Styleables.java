/*
 * Holds attribute arrays and index constants in the shape Android uses when reading styled
 * attributes: an array of attribute ids plus positions within it. The literal arrays list their
 * ids in ascending order, and each index constant must match its attribute's position in its
 * array. The last group copies both arrays and indexes from R.styleable, so those stay in step
 * with the build.
 */
package app.resources;

public abstract class Styleables {
    /**
     * styleable_CompatTextView2 holds the same three ids but is a separate array object. Since
     * arrays are mutable, writing to one does not change the other, while writing to either
     * changes what every reader of that field sees.
     */
    public static int[] styleable_CompatTextView = {16843088, 16843119, 16843296};
    public static int[] styleable_GallerySlidingTabStrip = {2130968648, 2130968649};
    /**
     * Index into styleable_QMUIRoundButton; its entry at 1 is 16843088.
     */
    public static int styleable_QMUIRoundButton_android_textColor = 1;
    /**
     * Index 0 is android.R.attr.textSize, which sorts before 16843088.
     */
    public static int styleable_QMUIRoundButton_android_textSize = 0;
    /**
     * Reordering this array means swapping the two index constants above, or lookups read the
     * wrong attribute.
     */
    public static int[] styleable_QMUIRoundButton = {android.R.attr.textSize, 16843088};
    public static int[] styleable_QMUIRoundButton2 = {2130968750, 2130968783, 2130969311, 2130969771};
    public static int[] styleable_QMUISpacingLayout = {2130970413};
    public static int[] styleable_RoundImageView = {2130968786, 2130968795};
    public static int[] styleable_CompatTextView2 = {16843088, 16843119, 16843296};
    /**
     * Each literal array here is in ascending order, so a new attribute goes in its sorted place,
     * and any index into the array past that point moves by one.
     */
    public static int[] styleable_LayoutAttributes = {16843056, 16843090, 2130969029, 2130969031, 2130969032, 2130969242, 2130969276, 2130969281,
            2130969322, 2130969348, 2130969350, 2130969361, 2130969370, 2130969382, 2130969557, 2130969560, 2130969893,
            2130969960, 2130970157, 2130970444};
    public static int[] styleable_MsgView = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968739,
            2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748,
            2130968749, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969029, 2130969030,
            2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969136,
            2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969144, 2130969145, 2130969151, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969282, 2130969283, 2130969284, 2130969285, 2130969894, 2130969895,
            2130969896, 2130969897, 2130969898, 2130969982, 2130969983, 2130969984, 2130970007, 2130970008, 2130970009,
            2130970073, 2130970081, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172, 2130970173,
            2130970212, 2130970213, 2130970214, 2130970314, 2130970316};
    /**
     * The arrays and their index constants both come from R.styleable, so positions such as
     * CalraliaLinearProgress_progress match the array they index.
     */
    public static int[] CalraliaLinearProgress = com.calvania.calralia.R.styleable.CalraliaLinearProgress;
    public static int CalraliaLinearProgress_progress = com.calvania.calralia.R.styleable.CalraliaLinearProgress_progress;
    public static int CalraliaLinearProgress_roundedCorner = com.calvania.calralia.R.styleable.CalraliaLinearProgress_roundedCorner;
    public static int[] CalraliaSemiCircleProgress = com.calvania.calralia.R.styleable.CalraliaSemiCircleProgress;
    public static int CalraliaSemiCircleProgress_progress = com.calvania.calralia.R.styleable.CalraliaSemiCircleProgress_progress;
    public static int CalraliaSemiCircleProgress_rounded_corner = com.calvania.calralia.R.styleable.CalraliaSemiCircleProgress_rounded_corner;
    public static int[] AccessDataView = com.calvania.calralia.R.styleable.AccessDataView;
    public static int AccessDataView_shouldShowTitles = com.calvania.calralia.R.styleable.AccessDataView_shouldShowTitles;
}
