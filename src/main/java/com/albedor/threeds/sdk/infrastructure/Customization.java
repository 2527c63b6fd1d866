/*
 * Holds final per-instance references to a Context, several Android system services, a
 * SimpleDateFormat, a PackageManager and other helper objects. A static initializer runs
 * initStaticData, resets four counters and fills a 1269-char table from a byte buffer, passing any
 * failure to rethrow. The static ConfigurationBuilder method picks a hideProgress result based on
 * a check made through the given instance's onCompleted field.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;

public class Customization {
    public interface getWarnings {
        hideProgress getWarnings();
    }

    private final Context ThreeDS2ServiceInstance;
    private final setSelected addParam;
    private final setScrollIndicators ConfigParameters;
    private final setOnCheckedChangeListener onCompleted;
    private final setScrollX onError;
    private final setSystemGestureExclusionRects restrictedParameters;
    private final setChildIndicatorBounds get;
    private final LocationManager initialize;
    private final WindowManager getSDKVersion;
    private final TelecomManager ThreeDS2ServiceInitializationCallback;
    private final TelephonyManager createTransaction;
    private final BluetoothManager cleanup;
    private final AudioManager getParamValue;
    private final WifiManager getSDKInfo;
    private final SimpleDateFormat getWarnings;
    private final PackageManager ThreeDS2Service;
    private static final byte[] emptyBytes = null;
    private static final int encryptionKey = 0;
    private static int bitFlagIndex;
    private static int bitFlagBackup;
    private static long removeParam;
    private static char[] ConfigurationBuilder;
    static int flowCounter;
    static int configureScheme;

    static {
        try {
            initStaticData();
            bitFlagIndex = 0;
            bitFlagBackup = 1;
            configureScheme = 0;
            flowCounter = 1;
            // Character table decoded from the packed string bytes
            char[] chars = new char[1269];
            // asCharBuffer reads each pair of bytes as one big-endian char, so 1269 chars need
            // 2538 bytes; fewer makes get throw BufferUnderflowException.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1269);
            ConfigurationBuilder = chars;
            removeParam = -7670054712216537919L;
        } catch (Throwable thrown) {
            // Any Throwable here, including from initStaticData, is rethrown, so the class fails
            // to initialize instead of keeping half-set statics.
            throw rethrow(thrown);
        }
    }

    // args[0] is the Customization instance whose listener state is checked
    private static Object ConfigurationBuilder(Object[] args) {
        // A non-Customization in args[0] throws ClassCastException here.
        if (((Customization) args[0]).onCompleted.getWarnings(setEllipsize.cleanup)) {
            // With configureScheme 0, i is 69 and flowCounter becomes 69 % 128 = 69; 69 is odd, so
            // the method returns at the later call.
            int i = configureScheme + 69;
            flowCounter = i % 128;
            if (i % 2 == 0) {
                hideProgress.initialize();
                // Throwing null raises NullPointerException after initialize has run.
                throw null;
            }
            return hideProgress.initialize();
        }
        // The last argument is the current time truncated to int.
        return (hideProgress) hideProgress.get(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
    }

}
