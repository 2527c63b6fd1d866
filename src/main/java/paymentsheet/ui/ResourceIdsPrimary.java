/*
 * Holds static, non-final integer resource identifiers as public fields. Any code can reassign
 * them, so reads see whatever value was last stored.
 */
package paymentsheet.ui;

public abstract class ResourceIdsPrimary {
    /**
     * RES_ID_A to RES_ID_L hold twelve consecutive values, 2131233302 to 2131233313.
     */
    public static int RES_ID_A = 2131233302;
    public static int RES_ID_B = 2131233303;
    public static int RES_ID_C = 2131233304;
    public static int RES_ID_D = 2131233305;
    public static int RES_ID_E = 2131233306;
    public static int RES_ID_F = 2131233307;
    public static int RES_ID_G = 2131233308;
    public static int RES_ID_H = 2131233309;
    public static int RES_ID_I = 2131233310;
    public static int RES_ID_J = 2131233311;
    public static int RES_ID_K = 2131233312;
    public static int RES_ID_L = 2131233313;
    /**
     * RES_ID_LOWER_A to RES_ID_LOWER_D are not consecutive. RES_ID_LOWER_E to RES_ID_LOWER_Z are,
     * running from 2131233280 up to 2131233301, which sits just below RES_ID_A.
     */
    public static int RES_ID_LOWER_A = 2131233185;
    public static int RES_ID_LOWER_B = 2131233186;
    public static int RES_ID_LOWER_C = 2131233218;
    public static int RES_ID_LOWER_D = 2131233235;
    public static int RES_ID_LOWER_E = 2131233280;
    public static int RES_ID_LOWER_F = 2131233281;
    public static int RES_ID_LOWER_G = 2131233282;
    public static int RES_ID_LOWER_H = 2131233283;
    public static int RES_ID_LOWER_I = 2131233284;
    public static int RES_ID_LOWER_J = 2131233285;
    public static int RES_ID_LOWER_K = 2131233286;
    public static int RES_ID_LOWER_L = 2131233287;
    public static int RES_ID_LOWER_M = 2131233288;
    public static int RES_ID_LOWER_N = 2131233289;
    public static int RES_ID_LOWER_O = 2131233290;
    public static int RES_ID_LOWER_P = 2131233291;
    public static int RES_ID_LOWER_Q = 2131233292;
    public static int RES_ID_LOWER_R = 2131233293;
    public static int RES_ID_LOWER_S = 2131233294;
    public static int RES_ID_LOWER_T = 2131233295;
    public static int RES_ID_LOWER_U = 2131233296;
    public static int RES_ID_LOWER_V = 2131233297;
    public static int RES_ID_LOWER_W = 2131233298;
    public static int RES_ID_LOWER_X = 2131233299;
    public static int RES_ID_LOWER_Y = 2131233300;
    public static int RES_ID_LOWER_Z = 2131233301;
    /**
     * RES_ID_M breaks the upper run: it is five above RES_ID_L, not one, so arithmetic on these
     * values must not assume a single contiguous range.
     */
    public static int RES_ID_M = 2131233318;
}
