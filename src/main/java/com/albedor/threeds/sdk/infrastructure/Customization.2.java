/*
 * Builds a Customization that holds Android system services and a US-locale date formatter, and
 * provides three private static routines that each wrap a device value in a hideProgress. The
 * factory ThreeDS2Service gets every service name it looks up, and the formatter pattern, through
 * decodeChars. It then hands the results to the private constructor. The Object[] routines cast
 * args[0] to Customization where they read instance fields. Each static method advances the shared
 * configureScheme and apiKeyIndex counters, and the counters' parity decides which branch runs.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Customization {

    /**
     * Implementers supply a hideProgress on demand through the single method.
     */
    public interface getWarnings {
        hideProgress getWarnings();
    }

    /**
     * Both counters stay in 0..127 because every write reduces them modulo 128. Reads and writes
     * are unsynchronized, so calls from several threads can interleave updates. configureScheme
     * starts even and apiKeyIndex odd; every step keeps that, so no throwing branch runs.
     */
    static int configureScheme;
    static int apiKeyIndex = 1;
    /**
     * Context whose package name InvalidInputException reports.
     */
    private final Context ThreeDS2ServiceInstance;
    private final SimpleDateFormat getWarnings;
    private final PackageManager ThreeDS2Service;
    private final LocationManager initialize;
    /**
     * Read by getSchemePublicRootKeys for the voicemail number.
     */
    private final TelephonyManager createTransaction;
    private final BluetoothManager cleanup;
    /**
     * Consulted by getSchemePublicRootKeys to choose between the voicemail number and the
     * no-argument hideProgress.
     */
    private final setOnCheckedChangeListener onCompleted;

    /**
     * Private, so instances come only from the ThreeDS2Service factory. Arguments are stored as
     * given without checks, so a null returned by getSystemService stays null in the field.
     */
    private Customization(Context context, setChildIndicatorBounds config, SimpleDateFormat simpleDateFormat,
            PackageManager packageManager, LocationManager locationManager, WifiManager wifiManager,
            TelephonyManager telephonyManager, TelecomManager telecomManager, WindowManager windowManager,
            BluetoothManager bluetoothManager, AudioManager audioManager, setOnCheckedChangeListener listener,
            setScrollX setscrollx, setScrollIndicators setscrollindicators, setSelected setselected,
            setSystemGestureExclusionRects setsystemgestureexclusionrects) {
        this.ThreeDS2ServiceInstance = context;
        this.getWarnings = simpleDateFormat;
        this.ThreeDS2Service = packageManager;
        this.initialize = locationManager;
        this.createTransaction = telephonyManager;
        this.cleanup = bluetoothManager;
        this.onCompleted = listener;
    }

    /**
     * Wraps the host app's package name through hideProgress.initialize. A non-Customization in
     * args[0] fails the cast with ClassCastException. Starting from configureScheme 0, apiKeyIndex
     * becomes 117, counter 184 and configureScheme 56, so the even counter skips the throw.
     */
    private static Object InvalidInputException(Object[] args) {
        Customization customization = (Customization) args[0];
        apiKeyIndex = (configureScheme + 117) % 128;
        hideProgress progress = hideProgress.initialize(customization.ThreeDS2ServiceInstance.getPackageName());
        int counter = apiKeyIndex + 67;
        configureScheme = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return progress;
    }

    // System service names and the date pattern are decoded at runtime by decodeChars.
    public static Customization ThreeDS2Service(Context context, setChildIndicatorBounds config) {
        // Each lookup below follows one pattern. An offset, a char key and a length are derived
        // from platform calls, decodeChars fills a one-element array, and the interned String is
        // passed to getSystemService. The cast throws ClassCastException if a different manager
        // type comes back.
        PackageManager packageManager = context.getPackageManager();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int locationOffset = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
        char locationKey = (char) (Color.argb(0, 0, 0, 0) + 42422);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // elapsedRealtimeNanos is positive on a running device, so its sign is 1 and the length
        // works out to 8.
        int locationLength = 9 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        Object[] locationName = new Object[1];
        decodeChars(locationOffset, locationKey, locationLength, locationName);
        LocationManager locationManager = (LocationManager) context.getSystemService(((String) locationName[0]).intern());
        Context applicationContext = context.getApplicationContext();
        int wifiOffset = 8 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        char wifiKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        // getOffsetAfter on an empty string at offset 0 returns 0, so the length is 4.
        int wifiLength = 4 - TextUtils.getOffsetAfter("", 0);
        Object[] wifiName = new Object[1];
        decodeChars(wifiOffset, wifiKey, wifiLength, wifiName);
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(((String) wifiName[0]).intern());
        int connectivityOffset = Color.alpha(0) + 12;
        char connectivityKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 42686);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int connectivityLength = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 12;
        Object[] connectivityName = new Object[1];
        decodeChars(connectivityOffset, connectivityKey, connectivityLength, connectivityName);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(((String) connectivityName[0]).intern());
        int telephonyOffset = 24 - (ViewConfiguration.getTouchSlop() >> 8);
        char telephonyKey = (char) Gravity.getAbsoluteGravity(0, 0);
        int telephonyLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 5;
        Object[] telephonyName = new Object[1];
        decodeChars(telephonyOffset, telephonyKey, telephonyLength, telephonyName);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(((String) telephonyName[0]).intern());
        int telecomOffset = 29 - (android.os.Process.myPid() >> 22);
        char telecomKey = (char) View.MeasureSpec.getSize(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        int telecomLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 7;
        Object[] telecomName = new Object[1];
        decodeChars(telecomOffset, telecomKey, telecomLength, telecomName);
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(((String) telecomName[0]).intern());
        int windowOffset = TextUtils.indexOf("", "", 0) + 36;
        char windowKey = (char) (28335 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        int windowLength = KeyEvent.normalizeMetaState(0) + 6;
        Object[] windowName = new Object[1];
        decodeChars(windowOffset, windowKey, windowLength, windowName);
        WindowManager windowManager = (WindowManager) context.getSystemService(((String) windowName[0]).intern());
        int bluetoothOffset = 42 - TextUtils.getCapsMode("", 0, 0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char bluetoothKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
        int bluetoothLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 9;
        Object[] bluetoothName = new Object[1];
        decodeChars(bluetoothOffset, bluetoothKey, bluetoothLength, bluetoothName);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(((String) bluetoothName[0]).intern());
        int audioOffset = 51 - Color.green(0);
        float complexToFloat1 = TypedValue.complexToFloat(0);
        char audioKey = (char) (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int audioLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 4;
        Object[] audioName = new Object[1];
        decodeChars(audioOffset, audioKey, audioLength, audioName);
        AudioManager audioManager = (AudioManager) context.getSystemService(((String) audioName[0]).intern());
        setOnCheckedChangeListener listener = new setOnCheckedChangeListener(context);
        ContentResolver contentResolver = context.getContentResolver();
        setScrollX setscrollx = new setScrollX(contentResolver);
        setScrollIndicators setscrollindicators = new setScrollIndicators(contentResolver);
        setSelected setselected = new setSelected(contentResolver);
        // This helper takes both network managers, so it can only be built after the WiFi and
        // connectivity lookups above.
        setSystemGestureExclusionRects setsystemgestureexclusionrects = new setSystemGestureExclusionRects(wifiManager, connectivityManager);
        int patternOffset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 56;
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume returns 1.0, so the sign is 1 and the key is 0.
        char patternKey = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // currentThreadTimeMillis is never negative, so comparing it with -1 always gives 1 and
        // the length is 14.
        int patternLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 13;
        Object[] patternValue = new Object[1];
        decodeChars(patternOffset, patternKey, patternLength, patternValue);
        String pattern = ((String) patternValue[0]).intern();
        // Locale.US keeps the formatter's digits and names independent of the device locale.
        Locale locale = Locale.US;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
        Customization customization = new Customization(context, config, simpleDateFormat, packageManager, locationManager,
                wifiManager, telephonyManager, telecomManager, windowManager, bluetoothManager, audioManager,
                listener, setscrollx, setscrollindicators, setselected, setsystemgestureexclusionrects);
        // With apiKeyIndex 1 the counter is 38 and configureScheme becomes 38. An odd counter
        // would reach the division by zero, and the method would throw ArithmeticException instead
        // of returning.
        int counter = apiKeyIndex + 37;
        configureScheme = counter % 128;
        if (counter % 2 != 0) {
            int unused = 3 / 0;
        }
        return customization;
    }

    /**
     * Wraps a string produced by decodeChars in hideProgress.initialize, and args is not read.
     * From configureScheme 0 the counter is 1, so apiKeyIndex becomes 1 and the else branch runs.
     * nextCounter is then 34, which sets configureScheme to 34.
     */
    private static Object getName(Object[] args) {
        int counter = configureScheme + 1;
        apiKeyIndex = counter % 128;
        Object decoded;
        if (counter % 2 == 0) {
            int offset = 30119 % AndroidCharacter.getMirror(':');
            char key = (char) (21658 / AndroidCharacter.getMirror('K'));
            int length = 40 % TextUtils.getOffsetAfter("", 0);
            Object[] result = new Object[1];
            decodeChars(offset, key, length, result);
            decoded = result[0];
        } else {
            // getMirror leaves '0' unchanged at 48, giving offset 1259 and key 12309. Because
            // getOffsetAfter of an empty string is 0, the length is 7.
            int offset = 1307 - AndroidCharacter.getMirror('0');
            char key = (char) (12357 - AndroidCharacter.getMirror('0'));
            int length = 7 - TextUtils.getOffsetAfter("", 0);
            Object[] result = new Object[1];
            decodeChars(offset, key, length, result);
            decoded = result[0];
        }
        // intern returns the canonical String instance, so repeated calls hand initialize the same
        // object.
        hideProgress progress = hideProgress.initialize(((String) decoded).intern());
        int nextCounter = apiKeyIndex + 33;
        configureScheme = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Returns the voicemail number read from the TelephonyManager. If the listener's getWarnings
     * returns true for setEllipsize.cleanup, it returns the no-argument hideProgress.initialize()
     * instead and telephony is never queried.
     */
    private static Object getSchemePublicRootKeys(Object[] args) {
        Customization customization = (Customization) args[0];
        if (customization.onCompleted.getWarnings(setEllipsize.cleanup)) {
            // From configureScheme 0 the counter is 91, so apiKeyIndex becomes 91 and the odd
            // value falls through to the return without throwing.
            int counter = configureScheme + 91;
            apiKeyIndex = counter % 128;
            if (counter % 2 == 0) {
                hideProgress.initialize();
                throw null;
            }
            return hideProgress.initialize();
        }
        // getVoiceMailNumber throws SecurityException when the phone-state permission is not
        // granted, and that exception reaches the caller. A null number is passed to initialize
        // unchanged.
        hideProgress progress = hideProgress.initialize(customization.createTransaction.getVoiceMailNumber());
        // From apiKeyIndex 1 this sets configureScheme to 88, keeping it even for the next call.
        configureScheme = (apiKeyIndex + 87) % 128;
        return progress;
    }
}
