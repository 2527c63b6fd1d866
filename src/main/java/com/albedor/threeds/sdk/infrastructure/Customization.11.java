/*
 * Gathers hardware, platform, telephony, display, storage and install-source readings from Android
 * system services and wraps each one in a hideProgress value. Float readings go through
 * hideProgress.get(float), and ints, longs and counts go through getWarnings. Strings usually go
 * through initialize(String), and booleans through ThreeDS2Service(boolean). Many readers check
 * Build.VERSION.SDK_INT and either return the no-argument getWarnings() below their level or
 * choose between the window manager's display and the Context's resources at level 30. Some
 * readers first ask onCompleted.getWarnings about setEllipsize values and return
 * hideProgress.initialize() on a true answer. The only shared state is the two static counters, so
 * the methods need no particular call order.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.wifi.WifiAvailableChannel;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Customization {
    // Counters stepped on each call; their parity picks between otherwise equal branches.
    static int configureScheme;
    static int apiKeyState;
    /**
     * Context that supplies this app's own package name and, from SDK 30 on, the display metrics
     * read from its resources.
     */
    private final Context ThreeDS2ServiceInstance;
    /**
     * Queried for shared library names, system features and the install source of this package.
     */
    private final PackageManager ThreeDS2Service;
    /**
     * Read for usable channel frequencies, the per-request channel limit and 6 GHz band support.
     */
    private final WifiManager getSDKInfo;
    /**
     * Source of the operator name, code and country, the carrier id and name, roaming, multi-SIM
     * support and the subscription id.
     */
    private final TelephonyManager createTransaction;
    private final TelecomManager ThreeDS2ServiceInitializationCallback;
    /**
     * Only used below SDK 30, to fill DisplayMetrics from its default display.
     */
    private final WindowManager getSDKVersion;
    private final AudioManager getParamValue;
    /**
     * Asked via getWarnings about setEllipsize values, where a true answer makes a reader skip its
     * platform query. It is also handed to restrictedParameters.
     */
    private final setOnCheckedChangeListener onCompleted;
    /**
     * Converts a decoded string with ThreeDS2Service before it reaches hideProgress.get; used only
     * below SDK 33.
     */
    private final setScrollX onError;
    /**
     * Converts decoded strings with ThreeDS2Service for several readers before hideProgress.get
     * builds the result.
     */
    private final setSelected addParam;
    /**
     * Produces two readings entirely from a setFocusableInTouchMode or setFadingEdgeLength
     * constant together with onCompleted.
     */
    private final setSystemGestureExclusionRects restrictedParameters;

    /**
     * Returns initialize() when onCompleted accepts both setEllipsize.addParam and
     * setEllipsize.getWarnings. Otherwise, from SDK 34 it collects usable Wi-Fi channel
     * frequencies, and below 34 it returns getWarnings().
     */
    final hideProgress setForeground() {
        if (onCompleted.getWarnings(setEllipsize.addParam, setEllipsize.getWarnings)) {
            int i = configureScheme + 73;
            apiKeyState = i % 128;
            if (i % 2 == 0) {
                hideProgress.initialize();
                throw null;
            }
            return hideProgress.initialize();
        }
        if (Build.VERSION.SDK_INT >= 34) {
            List<String> params = new ArrayList<>();
            // Each returned channel adds its frequency in MHz as a decimal string, so 5180 becomes
            // "5180". List order follows the manager's result, and no channels gives an empty
            // list.
            for (WifiAvailableChannel wifiChannel : getSDKInfo.getUsableChannels(0, 0)) {
                // Although this runs once per channel, it stores the same value every time,
                // because configureScheme is not changed inside the loop.
                apiKeyState = (configureScheme + 45) % 128;
                params.add(String.valueOf(wifiChannel.getFrequencyMhz()));
            }
            return hideProgress.ThreeDS2ServiceInstance(params);
        }
        return hideProgress.getWarnings();
    }

    /**
     * Reports the maximum number of channels per network-specifier request as an int from SDK 34
     * on, and getWarnings() below that.
     */
    final hideProgress setForegroundGravity() {
        apiKeyState = (configureScheme + 47) % 128;
        if (Build.VERSION.SDK_INT >= 34) {
            int i = configureScheme + 21;
            apiKeyState = i % 128;
            if (i % 2 == 0) {
                hideProgress.getWarnings(getSDKInfo.getMaxNumberOfChannelsPerNetworkSpecifierRequest());
                throw null;
            }
            return hideProgress.getWarnings(getSDKInfo.getMaxNumberOfChannelsPerNetworkSpecifierRequest());
        }
        return hideProgress.getWarnings();
    }

    /**
     * Static reader of Build.SOC_MANUFACTURER from SDK 31. It needs no instance fields.
     */
    private static hideProgress setForegroundTintBlendMode() {
        apiKeyState = (configureScheme + 107) % 128;
        if (Build.VERSION.SDK_INT >= 31) {
            hideProgress progress = hideProgress.initialize(Build.SOC_MANUFACTURER);
            configureScheme = (apiKeyState + 117) % 128;
            return progress;
        }
        return hideProgress.getWarnings();
    }

    /**
     * Counter parity picks the version threshold: an even sum needs SDK 113 and an odd sum needs
     * SDK 31. With configureScheme 0 the sum is 59, which is odd, so a level-31 device reads
     * Build.SKU.
     */
    private static hideProgress setForegroundTintList() {
        int i = configureScheme + 59;
        apiKeyState = i % 128;
        if (i % 2 == 0 ? Build.VERSION.SDK_INT >= 113 : Build.VERSION.SDK_INT >= 31) {
            int op = apiKeyState + 1;
            configureScheme = op % 128;
            if (op % 2 != 0) {
                hideProgress progress = hideProgress.initialize(Build.SKU);
                int x = 90 / 0;
                return progress;
            }
            return hideProgress.initialize(Build.SKU);
        }
        return hideProgress.getWarnings();
    }

    /**
     * Parity picks the first threshold, 85 or 34. With configureScheme 1 the sum is 42, which is
     * even, so a level-34 device fails the first test and then takes the level-30 branch.
     */
    final hideProgress setForegroundTintMode() {
        int i = configureScheme + 41;
        apiKeyState = i % 128;
        if (i % 2 == 0 ? Build.VERSION.SDK_INT >= 85 : Build.VERSION.SDK_INT >= 34) {
            // decodeChars fills the one-element decoded array. Its String is interned and passed
            // through addParam.ThreeDS2Service, and the result becomes the only element of args
            // for hideProgress.get. The other arguments to get are two fixed constants and the
            // current time truncated to int.
            Object[] args = new Object[1];
            setSelected addParam = this.addParam;
            int key = AndroidCharacter.getMirror('0') + 44;
            char ch = (char) Color.blue(0);
            int offset = Drawable.resolveOpacity(0, 0) + 15;
            Object[] decoded = new Object[1];
            decodeChars(key, ch, offset, decoded);
            args[0] = addParam.ThreeDS2Service(((String) decoded[0]).intern());
            return (hideProgress) hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        // Same flow as the branch above, but with its own decodeChars inputs. Levels below 30 skip
        // both branches and get getWarnings().
        if (Build.VERSION.SDK_INT >= 30) {
            Object[] args = new Object[1];
            setSelected addParam = this.addParam;
            int key = 92 - Gravity.getAbsoluteGravity(0, 0);
            char ch = (char) Color.alpha(0);
            float minVolume = AudioTrack.getMinVolume();
            int offset = (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 15;
            Object[] decoded = new Object[1];
            decodeChars(key, ch, offset, decoded);
            args[0] = addParam.ThreeDS2Service(((String) decoded[0]).intern());
            return (hideProgress) hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        hideProgress warnings = hideProgress.getWarnings();
        apiKeyState = (configureScheme + 45) % 128;
        return warnings;
    }

    /**
     * Static reader of the OS release string with no version gate.
     */
    static hideProgress setFriction() {
        apiKeyState = (configureScheme + 9) % 128;
        hideProgress store = hideProgress.initialize(Build.VERSION.RELEASE);
        int i = apiKeyState + 119;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            int x = 30 / 0;
        }
        return store;
    }

    /**
     * Only an odd counter sum on a device below SDK 53 returns getWarnings(). Every other case
     * decodes a string, passes it through addParam, and builds the result with hideProgress.get.
     * For example, apiKeyState 0 gives 21, which is odd, so a level-34 device returns
     * getWarnings().
     */
    final hideProgress setHandwritingBoundsOffsets() {
        int i = apiKeyState + 21;
        configureScheme = i % 128;
        if (i % 2 != 0 && Build.VERSION.SDK_INT < 53) {
            return hideProgress.getWarnings();
        }
        Object[] args = new Object[1];
        setSelected addParam = this.addParam;
        float maxVolume = AudioTrack.getMaxVolume();
        int key = 108 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char ch = (char) (6102 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)));
        int offset = 16 - TextUtils.getTrimmedLength("");
        Object[] decoded = new Object[1];
        decodeChars(key, ch, offset, decoded);
        args[0] = addParam.ThreeDS2Service(((String) decoded[0]).intern());
        hideProgress progress = (hideProgress) hideProgress.get(args, -1406914415, 1406914416,
                (int) System.currentTimeMillis());
        int j = apiKeyState + 31;
        configureScheme = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * From SDK 33 the ramping-ringer setting chooses which of two decoded strings goes straight
     * into hideProgress.get, with no ThreeDS2Service conversion.
     */
    private hideProgress setHandwritingDelegateFlags() {
        if (Build.VERSION.SDK_INT >= 33) {
            String s;
            if (getParamValue.isRampingRingerEnabled()) {
                int key = 70 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char ch = (char) ((android.os.Process.myTid() >> 22) + 46931);
                int offset = 1 - View.combineMeasuredStates(0, 0);
                Object[] decoded = new Object[1];
                decodeChars(key, ch, offset, decoded);
                s = ((String) decoded[0]).intern();
                configureScheme = (apiKeyState + 103) % 128;
            } else {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int key = 72 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1));
                float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                char ch = (char) (30695 - (fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1)));
                int offset = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] decoded = new Object[1];
                decodeChars(key, ch, offset, decoded);
                s = ((String) decoded[0]).intern();
            }
            return (hideProgress) hideProgress.get(new Object[]{s}, -1406914415, 1406914416,
                    (int) System.currentTimeMillis());
        }
        // Below SDK 33, the odd and even sums decode with different inputs. Both then pass the
        // string through onError.ThreeDS2Service and build the result the same way.
        int i = apiKeyState + 65;
        configureScheme = i % 128;
        Object result;
        if (i % 2 != 0) {
            Object[] args = new Object[1];
            setScrollX onError = this.onError;
            int key = 51 >>> ViewConfiguration.getScrollBarSize() % 30;
            char ch = (char) Color.red(1);
            long uptimeMillis = SystemClock.uptimeMillis();
            int offset = 66 >> (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1));
            Object[] decoded = new Object[1];
            decodeChars(key, ch, offset, decoded);
            args[0] = onError.ThreeDS2Service(((String) decoded[0]).intern());
            result = hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            Object[] args = new Object[1];
            setScrollX onError = this.onError;
            int key = 72 - (ViewConfiguration.getScrollBarSize() >> 8);
            char ch = (char) Color.red(0);
            long uptimeMillis = SystemClock.uptimeMillis();
            int offset = 21 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1));
            Object[] decoded = new Object[1];
            decodeChars(key, ch, offset, decoded);
            args[0] = onError.ThreeDS2Service(((String) decoded[0]).intern());
            result = hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        hideProgress preset = (hideProgress) result;
        apiKeyState = (configureScheme + 65) % 128;
        return preset;
    }

    /**
     * When onCompleted rejects setEllipsize.cleanup, the int from isMultiSimSupported is returned;
     * when it accepts, initialize() is returned. Both parity branches test cleanup alone, once
     * wrapped in a one-element array.
     */
    final hideProgress setHandwritingDelegatorCallback() {
        int i = configureScheme + 27;
        apiKeyState = i % 128;
        if (i % 2 == 0) {
            setOnCheckedChangeListener onCompleted = this.onCompleted;
            setEllipsize[] ellipsizes = new setEllipsize[1];
            ellipsizes[0] = setEllipsize.cleanup;
            if (!onCompleted.getWarnings(ellipsizes)) {
                return hideProgress.getWarnings(createTransaction.isMultiSimSupported());
            }
        } else if (!this.onCompleted.getWarnings(setEllipsize.cleanup)) {
            return hideProgress.getWarnings(createTransaction.isMultiSimSupported());
        }
        int j = apiKeyState + 93;
        configureScheme = j % 128;
        if (j % 2 != 0) {
            hideProgress.initialize();
            throw null;
        }
        return hideProgress.initialize();
    }

    /**
     * Delegates entirely to restrictedParameters with setFocusableInTouchMode.ThreeDS2Service and
     * onCompleted, changing only configureScheme.
     */
    final hideProgress setHapticFeedbackEnabled() {
        configureScheme = (apiKeyState + 17) % 128;
        return restrictedParameters.get(setFocusableInTouchMode.ThreeDS2Service, onCompleted);
    }

    /**
     * Like setHapticFeedbackEnabled, but passes setFadingEdgeLength.get. Both counters are stepped
     * before the lookup.
     */
    final hideProgress setHasTransientState() {
        configureScheme = (apiKeyState + 119) % 128;
        apiKeyState = (configureScheme + 95) % 128;
        hideProgress progress = restrictedParameters.get(setFadingEdgeLength.get, onCompleted);
        int i = apiKeyState + 27;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Subscription id as an int from SDK 30, and getWarnings() below that.
     */
    private hideProgress setHorizontalFadingEdgeEnabled() {
        configureScheme = (apiKeyState + 69) % 128;
        if (Build.VERSION.SDK_INT >= 30) {
            hideProgress subscriptionId = hideProgress.getWarnings(createTransaction.getSubscriptionId());
            int i = apiKeyState + 87;
            configureScheme = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return subscriptionId;
        }
        return hideProgress.getWarnings();
    }

    /**
     * 6 GHz band support from SDK 30, passed as a boolean to hideProgress.ThreeDS2Service.
     */
    final hideProgress setHorizontalScrollBarEnabled() {
        apiKeyState = (configureScheme + 125) % 128;
        if (Build.VERSION.SDK_INT >= 30) {
            int i = apiKeyState + 103;
            configureScheme = i % 128;
            if (i % 2 != 0) {
                hideProgress.ThreeDS2Service(getSDKInfo.is6GHzBandSupported());
                throw null;
            }
            return hideProgress.ThreeDS2Service(getSDKInfo.is6GHzBandSupported());
        }
        hideProgress warnings = hideProgress.getWarnings();
        apiKeyState = (configureScheme + 53) % 128;
        return warnings;
    }

    /**
     * Network operator string with no version gate.
     */
    final hideProgress setHorizontalScrollbarOverlay() {
        apiKeyState = (configureScheme + 5) % 128;
        hideProgress networkOperator = hideProgress.initialize(createTransaction.getNetworkOperator());
        configureScheme = (apiKeyState + 105) % 128;
        return networkOperator;
    }

    final hideProgress setHorizontalScrollbarTrackDrawable() {
        configureScheme = (apiKeyState + 123) % 128;
        configureScheme = (apiKeyState + 47) % 128;
        // Passes the SIM-specific carrier id name to getWarnings with no version check.
        return hideProgress.getWarnings(createTransaction.getSimSpecificCarrierIdName());
    }

    /**
     * SIM-specific carrier id as an int. The query runs on either parity branch.
     */
    final hideProgress setHovered() {
        int i = configureScheme + 27;
        apiKeyState = i % 128;
        hideProgress outcome;
        if (i % 2 == 0) {
            outcome = hideProgress.getWarnings(createTransaction.getSimSpecificCarrierId());
            int number = 12 / 0;
        } else {
            outcome = hideProgress.getWarnings(createTransaction.getSimSpecificCarrierId());
        }
        configureScheme = (apiKeyState + 81) % 128;
        return outcome;
    }

    final hideProgress setHttpAuthUsernamePassword() {
        configureScheme = (apiKeyState + 117) % 128;
        // Network country ISO string with no version gate.
        hideProgress networkCountryIso = hideProgress.initialize(createTransaction.getNetworkCountryIso());
        int i = apiKeyState + 67;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            int x = 99 / 0;
        }
        return networkCountryIso;
    }

    private hideProgress setImportantForContentCapture() {
        configureScheme = (apiKeyState + 95) % 128;
        if (Build.VERSION.SDK_INT < 30) {
            // Below SDK 30, a fresh DisplayMetrics is filled from the window manager's default
            // display. From 30 on, the Context's resource metrics are read directly.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getSDKVersion.getDefaultDisplay().getMetrics(displayMetrics);
            hideProgress scaledDensity = hideProgress.get(displayMetrics.scaledDensity);
            int i = configureScheme + 75;
            apiKeyState = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return scaledDensity;
        }
        return hideProgress.get(ThreeDS2ServiceInstance.getResources().getDisplayMetrics().scaledDensity);
    }

    private hideProgress setInitialScale() {
        apiKeyState = (configureScheme + 31) % 128;
        // Network operator name with no version gate.
        hideProgress networkOperatorName = hideProgress.initialize(createTransaction.getNetworkOperatorName());
        int i = configureScheme + 21;
        apiKeyState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return networkOperatorName;
    }

    final hideProgress setIsCredential() {
        int i = apiKeyState + 27;
        configureScheme = i % 128;
        // Resource metrics are used on an odd sum or from SDK 30. Only an even sum below 30 reads
        // the default display: apiKeyState 1 gives 28, which is even, so a level-29 device takes
        // the display path.
        if (i % 2 != 0 || Build.VERSION.SDK_INT >= 30) {
            return hideProgress.get(ThreeDS2ServiceInstance.getResources().getDisplayMetrics().ydpi);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getSDKVersion.getDefaultDisplay().getMetrics(displayMetrics);
        hideProgress ydpi = hideProgress.get(displayMetrics.ydpi);
        configureScheme = (apiKeyState + 15) % 128;
        return ydpi;
    }

    /**
     * Static reader of the total byte size of the file system that holds the data directory.
     */
    private static hideProgress setIsHandwritingDelegate() {
        hideProgress totalBytes = hideProgress.getWarnings(new StatFs(Environment.getDataDirectory().getPath())
                .getTotalBytes());
        apiKeyState = (configureScheme + 79) % 128;
        return totalBytes;
    }

    final hideProgress setKeepScreenOn() {
        apiKeyState = (configureScheme + 47) % 128;
        // xdpi is taken from the default display below SDK 30 and from resource metrics otherwise.
        if (Build.VERSION.SDK_INT < 30) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getSDKVersion.getDefaultDisplay().getMetrics(displayMetrics);
            return hideProgress.get(displayMetrics.xdpi);
        }
        hideProgress xdpi = hideProgress.get(ThreeDS2ServiceInstance.getResources().getDisplayMetrics().xdpi);
        apiKeyState = (configureScheme + 89) % 128;
        return xdpi;
    }

    final hideProgress setLabelFor() {
        String[] systemSharedLibraryNames = ThreeDS2Service.getSystemSharedLibraryNames();
        // A null array skips the count and returns hideProgress.get with an empty argument array.
        // That call uses its own constant pair, not the pair used for decoded strings.
        if (systemSharedLibraryNames != null) {
            apiKeyState = (configureScheme + 63) % 128;
            hideProgress libraryCount = hideProgress.getWarnings(systemSharedLibraryNames.length);
            int i = configureScheme + 107;
            apiKeyState = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return libraryCount;
        }
        return (hideProgress) hideProgress.get(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
    }

    private hideProgress setLayerPaint() {
        configureScheme = (apiKeyState + 81) % 128;
        // densityDpi is an int, so it goes to getWarnings; the other display readers pass floats
        // to get.
        if (Build.VERSION.SDK_INT < 30) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getSDKVersion.getDefaultDisplay().getMetrics(displayMetrics);
            return hideProgress.getWarnings(displayMetrics.densityDpi);
        }
        hideProgress densityDpi = hideProgress.getWarnings(ThreeDS2ServiceInstance.getResources().getDisplayMetrics().densityDpi);
        int i = configureScheme + 79;
        apiKeyState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return densityDpi;
    }

    private hideProgress setLayerType() {
        int i = configureScheme + 119;
        apiKeyState = i % 128;
        // Parity picks the threshold: below 69 on an even sum, below 30 on an odd one. Below the
        // chosen threshold the display path is read; otherwise resource metrics are.
        if (i % 2 == 0 ? Build.VERSION.SDK_INT < 69 : Build.VERSION.SDK_INT < 30) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getSDKVersion.getDefaultDisplay().getMetrics(displayMetrics);
            hideProgress density = hideProgress.get(displayMetrics.density);
            int j = configureScheme + 121;
            apiKeyState = j % 128;
            if (j % 2 == 0) {
                throw null;
            }
            return density;
        }
        return hideProgress.get(ThreeDS2ServiceInstance.getResources().getDisplayMetrics().density);
    }

    final hideProgress setLayoutAnimation() {
        int i = configureScheme + 23;
        apiKeyState = i % 128;
        int parity = i % 2;
        // The roaming flag is read after parity is computed and before the branch, so it is
        // queried on either parity.
        boolean networkRoaming = createTransaction.isNetworkRoaming();
        if (parity == 0) {
            hideProgress.ThreeDS2Service(networkRoaming);
            throw null;
        }
        return hideProgress.ThreeDS2Service(networkRoaming);
    }

    /**
     * Reverses the test in setHandwritingDelegatorCallback: if onCompleted accepts
     * setEllipsize.cleanup, initialize() is returned; otherwise TelecomManager's TTY support flag
     * is returned.
     */
    final hideProgress setLayoutAnimationListener() {
        int i = configureScheme + 117;
        apiKeyState = i % 128;
        if (i % 2 == 0) {
            setOnCheckedChangeListener onCompleted = this.onCompleted;
            setEllipsize[] ellipsizes = new setEllipsize[1];
            ellipsizes[0] = setEllipsize.cleanup;
            if (onCompleted.getWarnings(ellipsizes)) {
                return hideProgress.initialize();
            }
        } else if (this.onCompleted.getWarnings(setEllipsize.cleanup)) {
            return hideProgress.initialize();
        }
        hideProgress tty = hideProgress.ThreeDS2Service(ThreeDS2ServiceInitializationCallback.isTtySupported());
        apiKeyState = (configureScheme + 117) % 128;
        return tty;
    }

    static hideProgress setLayoutDirection() {
        apiKeyState = (configureScheme + 87) % 128;
        // Static reader of the count of locales the runtime reports as available.
        hideProgress localeCount = hideProgress.getWarnings(Locale.getAvailableLocales().length);
        int i = apiKeyState + 71;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return localeCount;
    }

    final hideProgress setLayoutParams() {
        apiKeyState = (configureScheme + 55) % 128;
        FeatureInfo[] systemAvailableFeatures = ThreeDS2Service.getSystemAvailableFeatures();
        // A null feature array falls back to the same empty-argument get call that setLabelFor
        // uses.
        if (systemAvailableFeatures != null) {
            hideProgress featureCount = hideProgress.getWarnings(systemAvailableFeatures.length);
            configureScheme = (apiKeyState + 49) % 128;
            return featureCount;
        }
        return (hideProgress) hideProgress.get(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
    }

    final hideProgress setLeft() {
        int i = apiKeyState + 103;
        configureScheme = i % 128;
        String packageName;
        // Both parity branches read the same package name.
        if (i % 2 != 0) {
            packageName = ThreeDS2ServiceInstance.getPackageName();
        } else {
            packageName = ThreeDS2ServiceInstance.getPackageName();
        }
        // Below SDK 30 the older getInstallerPackageName is asked. From 30 on,
        // getInstallSourceInfo supplies the installing package.
        if (Build.VERSION.SDK_INT < 30) {
            return hideProgress.initialize(ThreeDS2Service.getInstallerPackageName(packageName));
        }
        int j = apiKeyState + 123;
        configureScheme = j % 128;
        hideProgress installingPackageName;
        try {
            if (j % 2 != 0) {
                hideProgress.initialize(ThreeDS2Service.getInstallSourceInfo(packageName).getInstallingPackageName());
                throw null;
            }
            installingPackageName = hideProgress.initialize(ThreeDS2Service.getInstallSourceInfo(packageName)
                    .getInstallingPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            return (hideProgress) hideProgress.get(new Object[0], -1631985144, 1631985144,
                    (int) System.currentTimeMillis());
        }
        configureScheme = (apiKeyState + 87) % 128;
        return installingPackageName;
    }
}
