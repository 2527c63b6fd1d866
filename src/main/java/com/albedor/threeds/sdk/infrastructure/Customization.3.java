/*
 * Gathers device and environment readings (the default WebView user agent, telephony manufacturer
 * code and premium-capability flag, raw time-zone offset, external-storage removability, a
 * formatted current date, OS release and SDK level, and lookups keyed by interned strings) and
 * wraps each in a hideProgress value. Callers reach every reading through the static
 * initialize(Object[], int, int, int), which turns its three int keys into a case number and
 * either computes the value inline or hands the same argument array to a private static helper.
 * Most paths read os[0] as the Customization instance whose system-service handles and helper
 * objects supply the data. Two package-visible static ints, configureScheme and apiKey_2, are
 * shared by all paths and rewritten from each other on almost every call. The public instance
 * methods return getWarnings suppliers, most of them new helper objects built around this
 * instance.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.WebSettings;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Customization {
    /**
     * Counter shared by every path; each update sets it to apiKey_2 plus a constant, modulo 128,
     * so with only the updates shown here it stays in 0..127 (for example apiKey_2 = 100 and +59
     * gives 159 % 128 = 31).
     */
    static int configureScheme;
    /**
     * Partner counter to configureScheme, updated the same way from configureScheme plus a
     * constant modulo 128; several paths branch on the parity of the unreduced sum before it is
     * reduced.
     */
    static int apiKey_2;
    private static char[] ConfigurationBuilder;
    private static long removeParam;
    /**
     * Context handed to WebSettings.getDefaultUserAgent in case 5; final, so it must be supplied
     * when the instance is built.
     */
    private final Context ThreeDS2ServiceInstance;
    /**
     * Source for removeParam, whose ThreeDS2Service() result is wrapped with
     * hideProgress.initialize.
     */
    private final setChildIndicatorBounds get;
    /**
     * Formatter applied to a new Date in case 69, so the output pattern and time zone are whatever
     * this formatter was configured with.
     */
    private final SimpleDateFormat getWarnings;
    private final PackageManager ThreeDS2Service;
    private final LocationManager initialize;
    private final WifiManager getSDKInfo;
    /**
     * Telephony handle read by case 33 (manufacturer code) and case 34 (premium-capability check).
     */
    private final TelephonyManager createTransaction;
    private final TelecomManager ThreeDS2ServiceInitializationCallback;
    private final WindowManager getSDKVersion;
    private final BluetoothManager cleanup;
    private final AudioManager getParamValue;
    /**
     * Consulted in case 34 with setEllipsize.ConfigParameters; a true answer short-circuits the
     * telephony query.
     */
    private final setOnCheckedChangeListener onCompleted;
    /**
     * Lookup object used by case 62, which passes it an interned string and wraps the answer
     * through hideProgress.get.
     */
    private final setScrollX onError;
    /**
     * Lookup object shared by cases 10, 14, 46, 64 and 67; each passes ThreeDS2Service an interned
     * string produced by decodeString and wraps what comes back.
     */
    private final setScrollIndicators ConfigParameters;
    private final setSelected addParam;
    private final setSystemGestureExclusionRects restrictedParameters;

    /**
     * Supplies a single {@link hideProgress} value.
     */
    public interface getWarnings {
        hideProgress getWarnings();
    }

    /**
     * Dispatches to the member selected by the arithmetic combination of the three key arguments.
     */
    public static Object initialize(Object[] os, int first, int second, int third) {
        // The selector is a weighted sum of the three keys plus bitwise mixes of them; callers
        // pair a fixed first and second key with a varying third, and any sum without a matching
        // case falls to the default branch.
        int notSecond = ~second;
        int notThird = ~third;
        switch (first * -830 + second * 832 + (~(notSecond | notThird) | ~(first | second | third)) * -831
                + ~(notSecond | first | third) * -1662
                + (~(first | third) | ~(~first | notThird) | ~(second | third)) * 831) {
            // Delegating cases pass the whole os array on unchanged, so the helper reads its own
            // arguments from it, usually the Customization at os[0].
            case 1:
                return ThreeDS2Service(os);
            case 2:
                return ThreeDS2ServiceInstance(os);
            case 3:
                return getWarnings(os);
            case 4:
                {
                    // The instance is cast but not read; the result is hideProgress.getWarnings()
                    // with no device data.
                    Customization customization = (Customization) os[0];
                    Customization.configureScheme = (apiKey_2 + 119) % 128;
                    return hideProgress.getWarnings();
                }
            case 5:
                {
                    Customization customization = (Customization) os[0];
                    Customization.configureScheme = (apiKey_2 + 59) % 128;
                    // getDefaultUserAgent needs the stored Context, so this case cannot run on an
                    // instance built with an unusable context.
                    hideProgress progress = hideProgress.initialize(WebSettings.getDefaultUserAgent(customization.ThreeDS2ServiceInstance));
                    apiKey_2 = (Customization.configureScheme + 107) % 128;
                    return progress;
                }
            case 6:
                return get(os);
            case 7:
                return createTransaction(os);
            case 8:
                return cleanup(os);
            case 9:
                return getSDKInfo(os);
            case 10:
                {
                    Customization customization = (Customization) os[0];
                    // The unreduced sum decides the branch before reduction: apiKey_2 = 10 gives
                    // 63, so configureScheme becomes 63 and the odd branch runs.
                    int next = apiKey_2 + 53;
                    Customization.configureScheme = next % 128;
                    int parity = next % 2;
                    setScrollIndicators indicators = customization.ConfigParameters;
                    if (parity != 0) {
                        int offset = 16777518 / Color.rgb(0, 0, 0);
                        char key = (char) (48224 - KeyEvent.normalizeMetaState(1));
                        int size = 125 - View.MeasureSpec.getSize(1);
                        Object[] decoded = new Object[1];
                        decodeString(offset, key, size, decoded);
                        return hideProgress.getWarnings(indicators.ThreeDS2Service(((String) decoded[0]).intern()));
                    }
                    // Both branches build decodeString arguments from platform calls and
                    // constants, then feed the resulting string, interned, to the same lookup and
                    // wrapper.
                    int offset = Color.rgb(0, 0, 0) + 16777518;
                    char key = (char) (KeyEvent.normalizeMetaState(0) + 48224);
                    int size = 21 - View.MeasureSpec.getSize(0);
                    Object[] decoded = new Object[1];
                    decodeString(offset, key, size, decoded);
                    return hideProgress.getWarnings(indicators.ThreeDS2Service(((String) decoded[0]).intern()));
                }
            case 11:
                return ThreeDS2ServiceInitializationCallback(os);
            case 12:
                return getSDKVersion(os);
            case 13:
                return onError(os);
            case 14:
                {
                    Customization customization = (Customization) os[0];
                    Customization.configureScheme = (apiKey_2 + 79) % 128;
                    setScrollIndicators indicators = customization.ConfigParameters;
                    // The offset and size here depend on the sign of live clock readings, compared
                    // against fixed thresholds, before decodeString runs.
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int offset = 471 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    char key = (char) (android.os.Process.myPid() >> 22);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int size = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 24;
                    Object[] decoded = new Object[1];
                    decodeString(offset, key, size, decoded);
                    hideProgress warnings = hideProgress.getWarnings(indicators.ThreeDS2Service(((String) decoded[0])
                            .intern()));
                    // The counter is updated after the lookup so it reflects a completed read.
                    Customization.configureScheme = (apiKey_2 + 7) % 128;
                    return warnings;
                }
            case 15:
                return ConfigParameters(os);
            case 16:
                return addParam(os);
            case 17:
                return onCompleted(os);
            case 18:
                return getParamValue(os);
            case 19:
                return removeParam(os);
            case 20:
                {
                    Customization customization = (Customization) os[0];
                    Customization.configureScheme = (apiKey_2 + 103) % 128;
                    // Cases 20, 25, 26, 30, 40, 43 and 52 share this shape: bump a counter, call
                    // one instance method that already returns a hideProgress, bump again, return
                    // it unchanged.
                    hideProgress progress = customization.setZ();
                    Customization.configureScheme = (apiKey_2 + 111) % 128;
                    return progress;
                }
            case 21:
                return ConfigurationBuilder(os);
            case 22:
                return restrictedParameters(os);
            case 23:
                return apiKey(os);
            case 24:
                return configureScheme(os);
            case 25:
                {
                    Customization customization = (Customization) os[0];
                    apiKey_2 = (Customization.configureScheme + 57) % 128;
                    hideProgress progress = customization.setAddStatesFromChildren();
                    apiKey_2 = (Customization.configureScheme + 79) % 128;
                    return progress;
                }
            case 26:
                {
                    Customization customization = (Customization) os[0];
                    Customization.configureScheme = (apiKey_2 + 3) % 128;
                    hideProgress progress = customization.setNextFocusForwardId();
                    Customization.configureScheme = (apiKey_2 + 57) % 128;
                    return progress;
                }
            case 27:
                return SchemeConfiguration(os);
            case 28:
                {
                    Customization.configureScheme = (apiKey_2 + 75) % 128;
                    // getRawOffset is in milliseconds and ignores daylight saving; integer
                    // division by 60000 gives whole minutes, so an offset of 19,800,000 ms yields
                    // 330 and a negative offset yields a negative count.
                    hideProgress warnings = hideProgress.getWarnings(TimeZone.getDefault().getRawOffset() / 60000);
                    Customization.configureScheme = (apiKey_2 + 101) % 128;
                    return warnings;
                }
            case 29:
                return amexConfiguration(os);
            case 30:
                {
                    Customization customization = (Customization) os[0];
                    apiKey_2 = (Customization.configureScheme + 87) % 128;
                    hideProgress progress = customization.setTouchscreenBlocksFocus();
                    apiKey_2 = (Customization.configureScheme + 5) % 128;
                    return progress;
                }
            case 31:
                return visaSchemeConfiguration(os);
            case 32:
                return build(os);
            case 33:
                {
                    Customization customization = (Customization) os[0];
                    Customization.configureScheme = (apiKey_2 + 49) % 128;
                    // On SDK level 36 and above the telephony manufacturer code is not requested
                    // and hideProgress.getWarnings() is returned instead; the counter update after
                    // the call is also skipped.
                    if (Build.VERSION.SDK_INT >= 36) {
                        return hideProgress.getWarnings();
                    }
                    hideProgress progress = hideProgress.initialize(customization.createTransaction.getManufacturerCode());
                    apiKey_2 = (Customization.configureScheme + 17) % 128;
                    return progress;
                }
            case 34:
                {
                    Customization customization = (Customization) os[0];
                    apiKey_2 = (Customization.configureScheme + 83) % 128;
                    // If onCompleted answers true for setEllipsize.ConfigParameters, the result is
                    // hideProgress.initialize() with no argument and the telephony manager is
                    // never queried.
                    if (customization.onCompleted.getWarnings(setEllipsize.ConfigParameters)) {
                        Customization.configureScheme = (apiKey_2 + 83) % 128;
                        return hideProgress.initialize();
                    }
                    // isPremiumCapabilityAvailableForPurchase exists only from API 34, so older
                    // devices fall through to hideProgress.getWarnings().
                    if (Build.VERSION.SDK_INT >= 34) {
                        apiKey_2 = (Customization.configureScheme + 125) % 128;
                        // The capability constant passed is 34 and the boolean answer is wrapped
                        // through hideProgress.ThreeDS2Service(boolean).
                        return hideProgress.ThreeDS2Service(customization.createTransaction.isPremiumCapabilityAvailableForPurchase(34));
                    }
                    return hideProgress.getWarnings();
                }
            case 35:
                return mastercardSchemeConfiguration(os);
            case 36:
                return unionSchemeConfiguration(os);
            case 37:
                return jcbConfiguration(os);
            case 38:
                return eftposConfiguration(os);
            case 39:
                {
                    Object[] args = new Object[1];
                    // A fresh one-element array holding the same instance is built so the nested
                    // dispatch receives its own argument array rather than the caller's.
                    Customization customization = (Customization) (args[0] = (Customization) os[0]);
                    apiKey_2 = (Customization.configureScheme + 91) % 128;
                    // Re-enters the dispatcher with fixed first and second keys and the instance's
                    // identity hash as third key, and casts whatever that case returns to
                    // hideProgress.
                    hideProgress progress = (hideProgress) initialize(args, 934752155, -934752128,
                            System.identityHashCode(customization));
                    Customization.configureScheme = (apiKey_2 + 57) % 128;
                    return progress;
                }
            case 40:
                {
                    Customization customization = (Customization) os[0];
                    apiKey_2 = (Customization.configureScheme + 7) % 128;
                    hideProgress progress = customization.setOverScrollMode();
                    apiKey_2 = (Customization.configureScheme + 93) % 128;
                    return progress;
                }
            case 41:
                return dinersSchemeConfiguration(os);
            case 42:
                return cbConfiguration(os);
            case 43:
                {
                    Customization customization = (Customization) os[0];
                    Customization.configureScheme = (apiKey_2 + 71) % 128;
                    hideProgress progress = customization.setInitialScale();
                    Customization.configureScheme = (apiKey_2 + 41) % 128;
                    return progress;
                }
            case 44:
                return newSchemeConfiguration(os);
            case 45:
                return getSchemeLogoDark(os);
            case 46:
                {
                    Customization customization = (Customization) os[0];
                    int next = apiKey_2 + 41;
                    Customization.configureScheme = next % 128;
                    int parity = next % 2;
                    setScrollIndicators indicators = customization.ConfigParameters;
                    Object result;
                    if (parity != 0) {
                        // Branch inputs come from the zoom-controls timeout and a PointF length
                        // compared against fixed thresholds; both branches then wrap the lookup
                        // through hideProgress.get with the current time, truncated to int, as its
                        // third key.
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int offset = 15069 >> (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1);
                        char key = (char) (50653 / Color.red(0));
                        float length = PointF.length(2.0F, 1.0F);
                        int size = 89 % (length > 1.0F ? 1 : length == 1.0F ? 0 : -1);
                        Object[] args = new Object[1];
                        Object[] decoded = new Object[1];
                        decodeString(offset, key, size, decoded);
                        args[0] = indicators.ThreeDS2Service(((String) decoded[0]).intern());
                        result = hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
                    } else {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 262;
                        char key = (char) (50653 - Color.red(0));
                        float length = PointF.length(0.0F, 0.0F);
                        int size = 22 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        Object[] args = new Object[1];
                        Object[] decoded = new Object[1];
                        decodeString(offset, key, size, decoded);
                        args[0] = indicators.ThreeDS2Service(((String) decoded[0]).intern());
                        result = hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
                    }
                    // The cast assumes the selected hideProgress.get case returns a hideProgress;
                    // any other type raises ClassCastException here.
                    hideProgress progress = (hideProgress) result;
                    apiKey_2 = (Customization.configureScheme + 113) % 128;
                    return progress;
                }
            case 47:
                return getSchemeId(os);
            case 48:
                return getSchemeName(os);
            case 49:
                return getSchemeLogo(os);
            case 50:
                {
                    Customization.configureScheme = (apiKey_2 + 101) % 128;
                    // The boolean from Environment.isExternalStorageRemovable is wrapped directly;
                    // no instance is read, so os may hold anything.
                    hideProgress progress = hideProgress.ThreeDS2Service(Environment.isExternalStorageRemovable());
                    apiKey_2 = (Customization.configureScheme + 103) % 128;
                    return progress;
                }
            case 51:
                return ids(os);
            case 52:
                {
                    Customization customization = (Customization) os[0];
                    apiKey_2 = (Customization.configureScheme + 31) % 128;
                    hideProgress progress = customization.setMinimumWidth();
                    Customization.configureScheme = (apiKey_2 + 105) % 128;
                    return progress;
                }
            case 53:
                return getSchemeEncryptionPublicKeyId(os);
            case 54:
                return getSchemeEncryptionPublicKey(os);
            case 55:
                return getSchemePublicRootKeys(os);
            case 56:
                return SchemeConfigurationBuilder(os);
            case 57:
                return logo(os);
            case 58:
                return encryptionPublicKey(os);
            case 59:
                return rootPublicKey(os);
            case 60:
                {
                    Customization customization = (Customization) os[0];
                    Customization.configureScheme = (apiKey_2 + 121) % 128;
                    // Two strings are produced by separate decodeString calls, one before and one
                    // after setContentDescription is read, and all five values are passed in this
                    // order to ValueJoiner.initialize.
                    int offset = 1259 - (ViewConfiguration.getEdgeSlop() >> 16);
                    char key = (char) (TextUtils.getOffsetAfter("", 0) + 12309);
                    int size = 7 - View.getDefaultSize(0, 0);
                    Object[] decoded = new Object[1];
                    decodeString(offset, key, size, decoded);
                    String firstPart = ((String) decoded[0]).intern();
                    String description = customization.setContentDescription();
                    int secondOffset = 1266 - View.MeasureSpec.getSize(0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char secondKey = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                    int secondSize = 2 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] secondDecoded = new Object[1];
                    decodeString(secondOffset, secondKey, secondSize, secondDecoded);
                    String secondPart = ((String) secondDecoded[0]).intern();
                    // Boxing the SDK level lets it sit in the Serializable array alongside the
                    // strings.
                    Integer sdkInt = Build.VERSION.SDK_INT;
                    // The joined value from ValueJoiner.initialize is wrapped with
                    // hideProgress.initialize, the same wrapper used for single strings such as
                    // the user agent.
                    hideProgress progress = hideProgress.initialize(ValueJoiner.initialize(new Serializable[]{firstPart, description,
                            Build.VERSION.RELEASE, secondPart, sdkInt}));
                    Customization.configureScheme = (apiKey_2 + 59) % 128;
                    return progress;
                }
            case 61:
                return logoDark(os);
            case 62:
                {
                    Customization customization = (Customization) os[0];
                    int next = apiKey_2 + 3;
                    Customization.configureScheme = next % 128;
                    int parity = next % 2;
                    setScrollX onError = customization.onError;
                    Object result;
                    if (parity != 0) {
                        // As in case 46, parity picks between two argument sets for decodeString,
                        // and the string is then passed, interned, to onError.ThreeDS2Service
                        // before hideProgress.get wraps it.
                        int offset = 15452 << View.resolveSize(1, 1);
                        char key = (char) (17969 % (android.os.Process.myTid() >>> 39));
                        int size = 14 % (ViewConfiguration.getKeyRepeatTimeout() + 16);
                        Object[] args = new Object[1];
                        Object[] decoded = new Object[1];
                        decodeString(offset, key, size, decoded);
                        args[0] = onError.ThreeDS2Service(((String) decoded[0]).intern());
                        result = hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
                    } else {
                        int offset = View.resolveSize(0, 0) + 556;
                        char key = (char) ((android.os.Process.myTid() >> 22) + 14470);
                        int size = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17;
                        Object[] args = new Object[1];
                        Object[] decoded = new Object[1];
                        decodeString(offset, key, size, decoded);
                        args[0] = onError.ThreeDS2Service(((String) decoded[0]).intern());
                        result = hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
                    }
                    hideProgress progress = (hideProgress) result;
                    apiKey_2 = (Customization.configureScheme + 53) % 128;
                    return progress;
                }
            case 63:
                return encryptionPublicKeyFromAssetCertificate(os);
            case 64:
                {
                    Object[] args = new Object[1];
                    Customization customization = (Customization) os[0];
                    Customization.configureScheme = (apiKey_2 + 97) % 128;
                    setScrollIndicators indicators = customization.ConfigParameters;
                    // Single-path lookup: one decodeString call, one ConfigParameters query, one
                    // hideProgress.get wrap, with no parity branch.
                    int offset = 215 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    char key = (char) View.getDefaultSize(0, 0);
                    int size = TextUtils.lastIndexOf("", '0') + 10;
                    Object[] decoded = new Object[1];
                    decodeString(offset, key, size, decoded);
                    args[0] = indicators.ThreeDS2Service(((String) decoded[0]).intern());
                    hideProgress progress = (hideProgress) hideProgress.get(args, -1406914415, 1406914416,
                            (int) System.currentTimeMillis());
                    apiKey_2 = (Customization.configureScheme + 71) % 128;
                    return progress;
                }
            case 65:
                return rootPublicKeyFromAssetCertificate(os);
            case 66:
                return SDKNotInitializedException(os);
            case 67:
                {
                    Customization customization = (Customization) os[0];
                    Customization.configureScheme = (apiKey_2 + 93) % 128;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // The local copy shadows the static field; later arithmetic in this case
                    // updates only the local and apiKey_2, not the static configureScheme.
                    int configureScheme = Customization.configureScheme;
                    int next = configureScheme + 61;
                    apiKey_2 = next % 128;
                    // The SDK ceiling depends on parity: an even sum allows levels up to 56 and an
                    // odd sum up to 33, so on, say, SDK 34 the lookup runs only when the sum is
                    // even.
                    if (next % 2 == 0 ? sdkInt <= 56 : sdkInt <= 33) {
                        configureScheme += 29;
                        apiKey_2 = configureScheme % 128;
                        Object[] args = new Object[1];
                        setScrollIndicators indicators = customization.ConfigParameters;
                        int offset = (android.os.Process.myPid() >> 22) + 123;
                        char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        int size = Drawable.resolveOpacity(0, 0) + 20;
                        Object[] decoded = new Object[1];
                        decodeString(offset, key, size, decoded);
                        args[0] = indicators.ThreeDS2Service(((String) decoded[0]).intern());
                        return (hideProgress) hideProgress.get(args, -1406914415, 1406914416,
                                (int) System.currentTimeMillis());
                    }
                    // Devices above the chosen ceiling get hideProgress.getWarnings() with no
                    // lookup.
                    return hideProgress.getWarnings();
                }
            case 68:
                return SDKRuntimeException(os);
            case 69:
                {
                    // Formats the moment of the call with the stored formatter and wraps the text;
                    // unlike most cases, the counter is updated only once, after the work.
                    hideProgress progress = hideProgress.initialize(((Customization) os[0]).getWarnings
                            .format(new Date()));
                    apiKey_2 = (Customization.configureScheme + 45) % 128;
                    return progress;
                }
            case 70:
                {
                    // Here os[0] is a String rather than a Customization, so this case simply
                    // wraps a caller-supplied value.
                    String value = (String) os[0];
                    apiKey_2 = (Customization.configureScheme + 71) % 128;
                    hideProgress progress = hideProgress.initialize(value);
                    apiKey_2 = (Customization.configureScheme + 121) % 128;
                    return progress;
                }
            case 71:
                return InvalidInputException(os);
            case 72:
                return SDKAlreadyInitializedException(os);
            case 73:
                {
                    Object[] args = new Object[1];
                    Customization customization = (Customization) (args[0] = (Customization) os[0]);
                    apiKey_2 = (Customization.configureScheme + 99) % 128;
                    hideProgress progress = (hideProgress) initialize(args, -80184537, 80184551,
                            System.identityHashCode(customization));
                    apiKey_2 = (Customization.configureScheme + 59) % 128;
                    return progress;
                }
            case 74:
                return getName(os);
            default:
                // Any selector outside 1..74 is handled by the single-argument initialize(os),
                // which receives the untouched argument array.
                return initialize(os);
        }
    }

    /**
     * Reads the get helper's ThreeDS2Service() value through the Customization at os[0], wraps it
     * with hideProgress.initialize, and updates configureScheme on both sides of the work.
     */
    private static Object removeParam(Object[] os) {
        Customization customization = (Customization) os[0];
        configureScheme = (apiKey_2 + 51) % 128;
        hideProgress progress = hideProgress.initialize(customization.get.ThreeDS2Service());
        int next = apiKey_2 + 73;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Returns the shared setPendingCredentialRequest.getWarnings instance rather than building a
     * new supplier, updating both counters from each other along the way.
     */
    public getWarnings AuthenticationRequestParameters() {
        int next = apiKey_2 + 55;
        configureScheme = next % 128;
        setPendingCredentialRequest instance;
        if (next % 2 != 0) {
            instance = setPendingCredentialRequest.getWarnings;
            int trap = 72 / 0;
        } else {
            instance = setPendingCredentialRequest.getWarnings;
        }
        int following = configureScheme + 21;
        apiKey_2 = following % 128;
        if (following % 2 == 0) {
            throw null;
        }
        return instance;
    }

    /**
     * Builds a new setLabelCustomization around this instance on every call, so callers receive a
     * distinct supplier each time; it updates apiKey_2 from configureScheme.
     */
    public getWarnings ButtonCustomization() {
        setLabelCustomization customization = new setLabelCustomization(this);
        int next = configureScheme + 3;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return customization;
    }

    /**
     * Builds a new setOnCapturedPointerListener around this instance and returns it as a supplier,
     * updating apiKey_2 once.
     */
    public getWarnings CertificateInfo() {
        setOnCapturedPointerListener listener = new setOnCapturedPointerListener(this);
        apiKey_2 = (configureScheme + 17) % 128;
        return listener;
    }

    /**
     * Returns the shared setOnFocusChangeListener.get instance, not a new object, and rewrites
     * configureScheme twice from apiKey_2.
     */
    public getWarnings CertificateInfoCertificateType() {
        int next = apiKey_2 + 25;
        configureScheme = next % 128;
        setOnFocusChangeListener get;
        if (next % 2 != 0) {
            get = setOnFocusChangeListener.get;
            int trap = 16 / 0;
        } else {
            get = setOnFocusChangeListener.get;
        }
        configureScheme = (apiKey_2 + 35) % 128;
        return get;
    }

    /**
     * Builds a new setScreenReaderFocusable around this instance; only configureScheme is updated.
     */
    public getWarnings ChallengeParameters() {
        setScreenReaderFocusable focusable = new setScreenReaderFocusable(this);
        configureScheme = (apiKey_2 + 99) % 128;
        return focusable;
    }

    /**
     * Builds a new getTextFontName around this instance before the counter update, so construction
     * always happens whichever way the parity check goes.
     */
    public getWarnings ChallengeStatusReceiver() {
        getTextFontName name = new getTextFontName(this);
        int next = apiKey_2 + 13;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            int trap = 34 / 0;
        }
        return name;
    }

    /**
     * Builds a new getBorderColor around this instance and returns it as a supplier after one
     * counter update.
     */
    public getWarnings CompletionEvent() {
        getBorderColor color = new getBorderColor(this);
        configureScheme = (apiKey_2 + 61) % 128;
        return color;
    }

    /**
     * Builds a new setToolbarCustomization around this instance, then sets configureScheme from
     * apiKey_2 plus 61 and checks the parity of that sum before returning.
     */
    public getWarnings ConfigParameters() {
        setToolbarCustomization customization = new setToolbarCustomization(this);
        int next = apiKey_2 + 61;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return customization;
    }
}
