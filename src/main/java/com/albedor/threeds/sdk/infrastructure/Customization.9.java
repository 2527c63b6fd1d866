/*
 * Reads device attributes such as Wi-Fi 5 GHz support, the Wi-Fi network id and the last known
 * latitude, plus entries looked up by key, and returns each as a ParameterValue. Most getters
 * first ask the RestrictionChecker whether a restriction applies, and if so they return
 * ParameterValue.initialize() without touching the system service. The Android service handles
 * come in through the constructor and are shared by every getter. The static counters stateA and
 * stateB are updated on each call, and their parity chooses between branches. decodeChars builds
 * strings from encodedChars through methods found by reflection and cached in
 * ReflectionCache.methods, and decodeBytes supplies the name of one of those methods.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Map;

public class Customization {
    private final Context context;
    private final IndicatorBounds bounds;
    private final SimpleDateFormat dateFormat;
    private final PackageManager packageManager;
    private final LocationManager locationManager;
    private final WifiManager wifiManager;
    private final TelephonyManager telephonyManager;
    private final TelecomManager telecomManager;
    private final WindowManager windowManager;
    private final BluetoothManager bluetoothManager;
    private final AudioManager audioManager;
    /**
     * Gate consulted before any system service is read; it is also passed into every keyed lookup
     * so the lookup can apply the same restrictions.
     */
    private final RestrictionChecker checkedListener;
    private final ScrollState scrollState;
    private final ScrollIndicators indicators;
    private final SelectionState selected;
    /**
     * Keyed lookup that resolves parameters such as DeviceParameter.KEY and PlatformParameter.KEY
     * into ParameterValue results.
     */
    private final RestrictedParameterLookup gestureRects;
    private static int encryptionKey;
    /**
     * Source array for decodeBytes; it stays null until initStatics assigns it.
     */
    private static byte[] emptyBytes;
    private static int decoderSeed;
    private static int decoderState;
    /**
     * Shared counters kept in the range 0 to 127 by the modulo 128 updates in each method; their
     * parity picks the branch a method takes.
     */
    static int stateA;
    static int stateB;
    /**
     * Encoded source characters that decodeChars reads, starting at its offset argument.
     */
    private static char[] encodedChars;
    /**
     * Passed as the third argument of every mix step in decodeChars, so changing it changes every
     * decoded string.
     */
    private static long keyParam;

    /**
     * Wraps the given string in a StringValueSource, which serves it through the ValueSource
     * interface, and advances stateB from stateA.
     */
    public ValueSource initialize(String str) {
       StringValueSource encrypter = new StringValueSource(str);
        int i = stateA + 119;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return encrypter;
    }

    /**
     * Stores each injected collaborator in its field without checks, so a null service only fails
     * later, when the getter that uses it runs.
     */
    Customization(Context packageName, IndicatorBounds items, SimpleDateFormat b64Encoder, PackageManager compressor, LocationManager zipEncoder, WifiManager base64KeyGenerator, TelephonyManager aes128Cipher, TelecomManager aes256Cipher, WindowManager rsaKeyGenerator2048, BluetoothManager rsa1024Cipher, AudioManager hmacSha256 , RestrictionChecker pbkdf2Key256, ScrollState pbkdf2Salt, ScrollIndicators pbkdf2Iterations, SelectionState messages, RestrictedParameterLookup fileName) {
        this.context = packageName;
        this.bounds = items;
        this.dateFormat = b64Encoder;
        this.packageManager = compressor;
        this.locationManager = zipEncoder;
        this.wifiManager = base64KeyGenerator;
        this.telephonyManager = aes128Cipher;
        this.telecomManager = aes256Cipher;
        this.windowManager = rsaKeyGenerator2048;
        this.bluetoothManager = rsa1024Cipher;
        this.audioManager = hmacSha256;
        this.checkedListener = pbkdf2Key256;
        this.scrollState = pbkdf2Salt;
        this.indicators = pbkdf2Iterations;
        this.selected = messages;
        this.gestureRects = fileName;
    }

    // Decodes a string from encodedChars; the per-character steps are methods looked up by reflection.
    private static void decodeChars(int offset, char key, int length, Object[] out) {
        // Each failure inside the loops is recorded in failure, and the loop is left with break
        // instead of returning, so one rethrow path at the end handles every reflective step.
        try {
            Integer mixKey = -1013840240;
            Integer charKey = -1866934201;
            Integer advanceKey = 1548332703;
            DecodeState state = new DecodeState();
            // Holds one long per output character until both passes finish; the length argument
            // sets the size of the result.
            long[] decoded = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int index = state.index;
                // The first pass fills decoded[index] for each index below length. The loop ends
                // only when the advance method moves state.index up to length, since nothing else
                // in this method changes it.
                if (index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // Narrowing to char keeps the low 16 bits of each mixed value; a result of
                        // 0x10041 would become 0x0041.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            Map methods = ReflectionCache.methods;
                            // Each reflective method is resolved once per key and stored in the
                            // shared map, so later calls skip class loading and getMethod.
                            Object method = methods.get(advanceKey);
                            if (method == null) {
                                Class holder = (Class) ReflectionCache.loadClass(android.os.Process.getGidForName("") + 105,
                                        (android.os.Process.myTid() >> 22) + 1618, (char) View.getDefaultSize(0, 0));
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                Object[] name = new Object[1];
                                decodeBytes(zero, minusOne, (byte) (minusOne + 1), name);
                                method = holder.getMethod((String) name[0], Object.class, Object.class);
                                methods.put(advanceKey, method);
                            }
                            ((Method) method).invoke(null, advanceArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        // Updates the shared decoder counter on each character of the second pass;
                        // the result always lies in the range 0 to 127.
                        decoderState = (decoderSeed + 89) % 128;
                    }
                    break;
                }
                // The parity of decoderSeed + 55 chooses between the two branches. Both run the
                // same three steps: convert the character, mix it with its position and the keys,
                // then advance the state.
                int seedSum = decoderSeed + 55;
                decoderState = seedSum % 128;
                int parity = seedSum % 2;
                Class<Long> longType = long.class;
                Class<Integer> intType = int.class;
                if (parity == 0) {
                    char encoded = encodedChars[offset >> index];
                    Map methods;
                    long charValue;
                    try {
                        Object[] charArgs = {(int) encoded};
                        methods = ReflectionCache.methods;
                        Object method = methods.get(charKey);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(49 - Color.alpha(0),
                                    TextUtils.indexOf("", '0', 0, 0) + 11337, (char) KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("", intType);
                            methods.put(charKey, method);
                        }
                        // The first reflective step turns the encoded character, passed as an int,
                        // into a long.
                        charValue = (Long) ((Method) method).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // The current position goes into the mix step, so the same encoded character
                    // can decode differently at different indexes.
                    long position = state.index;
                    long keyValue = Customization.keyParam;
                    long mixed;
                    try {
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = keyValue;
                        mixArgs[1] = position;
                        mixArgs[0] = charValue;
                        Object method = methods.get(mixKey);
                        if (method == null) {
                            int classIndex = 60 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            int classOffset = 10145 - TextUtils.indexOf("", "");
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionCache.loadClass(classIndex, classOffset,
                                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 42381)))
                                    .getMethod("", longType, longType, longType, intType);
                            methods.put(mixKey, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    decoded[index] = mixed;
                    // The advance step receives the same DecodeState as both arguments and is what
                    // moves the loop to the next index.
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object method = methods.get(advanceKey);
                        if (method == null) {
                            Class holder = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L)
                                    + 104, (ViewConfiguration.getWindowTouchSlop() >> 8) + 1618,
                                    (char) View.resolveSizeAndState(0, 0, 0));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeBytes(zero, minusOne, (byte) (minusOne + 1), name);
                            method = holder.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(advanceKey, method);
                        }
                        ((Method) method).invoke(null, advanceArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                } else {
                    // In this branch the source character is encodedChars[offset + index], so
                    // offset 1248 and index 2 read encodedChars[1250].
                    char encoded = encodedChars[offset + index];
                    Map methods;
                    long charValue;
                    try {
                        Object[] charArgs = {(int) encoded};
                        methods = ReflectionCache.methods;
                        Object method = methods.get(charKey);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 50, Color.argb(0, 0, 0, 0) + 11336,
                                    (char) (MotionEvent.axisFromString("") + 1))).getMethod("", intType);
                            methods.put(charKey, method);
                        }
                        charValue = (Long) ((Method) method).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long position = state.index;
                    long keyValue = Customization.keyParam;
                    long mixed;
                    try {
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = keyValue;
                        mixArgs[1] = position;
                        mixArgs[0] = charValue;
                        Object method = methods.get(mixKey);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 61,
                                    10145 - Drawable.resolveOpacity(0, 0),
                                    (char) (42382 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))))
                                    .getMethod("", longType, longType, longType, intType);
                            methods.put(mixKey, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    decoded[index] = mixed;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object method = methods.get(advanceKey);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int classIndex = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 103;
                            int classOffset = TextUtils.getOffsetAfter("", 0) + 1618;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class holder = (Class) ReflectionCache.loadClass(classIndex, classOffset,
                                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            decodeBytes(zero, minusOne, (byte) (minusOne + 1), name);
                            method = holder.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(advanceKey, method);
                        }
                        ((Method) method).invoke(null, advanceArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                }
            }
            // Reflective calls wrap the thrown exception, so its cause is rethrown when present,
            // and the caller sees the underlying error rather than the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Passes every throwable, checked ones included, to rethrowUnchecked, so the method
            // can keep a signature with no throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    // Builds a short string from emptyBytes, starting at the given offsets.
    private static void decodeBytes(byte seed, int encryptedLength, short anotherNumber, Object[] out) {
        // Reads emptyBytes as it stands; initStatics assigns it, and before that it is null.
        byte[] encryptedBytes = emptyBytes;

        int conversionFactor = 99 + anotherNumber * 3;
        // counter is the output length. A seed of 0, as every call here passes, gives 1 - 0 * 4 =
        // 1 byte.
        int counter = 1 - seed * 4;

        // The read index starts 4 past the given value, and it is raised again before each read.
        encryptedLength += 4;

        byte[] decryptedBytes = new byte[counter];

        int arrayIndex = 0;

        if (encryptedBytes == null) {
            conversionFactor = -encryptedLength + conversionFactor;

        }

        // Writes one byte per pass and returns once counter bytes are written, so only counter - 1
        // entries of the source array are read.
        while (true) {
            int decryptedIndex = arrayIndex;

            encryptedLength++;

            decryptedBytes[decryptedIndex] = (byte) (conversionFactor);

            arrayIndex = decryptedIndex + 1;

            if (arrayIndex == counter) {
                // With a high byte of 0, the deprecated String(byte[], int) constructor maps each
                // byte to a char from 0 to 255.
                out[0] = new String(decryptedBytes, 0);
                return;

            }

            conversionFactor = -encryptedBytes[encryptedLength] + conversionFactor;

        }
    }

    /**
     * Returns the network id from WifiInfo as a decimal string; an id of 3 gives "3", and the -1
     * that WifiInfo reports for no network gives "-1".
     */
    static String getNetworkIdString(WifiInfo info) {
        stateA = (stateB + 95) % 128;
        int i = stateA;
        // The WifiInfo is read directly and no restriction check is made here, so the caller must
        // already have passed any checks.
        String str = Integer.toString(info.getNetworkId());
        if (i % 2 == 0) {


            return str;
        }
        int i5 = 75 / 0;
        return str;
    }

    /**
     * Must run before decodeBytes is used, since it assigns the byte array that method reads.
     */
    static void initStatics() {
        emptyBytes = new byte[]{};
        encryptionKey = 255;
    }


    /**
     * Resolves the device parameter through the keyed lookup, passing the restriction checker so
     * the lookup decides itself how restrictions apply.
     */
    final ParameterValue getDeviceParameter() {
        stateA = (stateB + 107) % 128;
        if (stateA % 2 != 0) {
            ParameterValue transactions = gestureRects.get(DeviceParameter.KEY, checkedListener);
            int i1 = 27 / 0;
            return transactions;
        }




        ParameterValue transactions = gestureRects.get(DeviceParameter.KEY, checkedListener);
        return transactions;
    }

    /**
     * Same keyed lookup as getDeviceParameter but for PlatformParameter.KEY; stateB is advanced
     * from stateA after the lookup.
     */
    private ParameterValue getPlatformParameter() {
        stateA = (stateB + 15) % 128;
        ParameterValue transactions = gestureRects.get(PlatformParameter.KEY, checkedListener);
        stateB = ((stateA + 75) % 128);
        if (stateB % 2 != 0) {


            return transactions;
        }
        throw null;
    }


    /**
     * Returns ParameterValue.initialize() when the WIFI_STATE restriction applies; otherwise it
     * returns the band support flag.
     */
    final ParameterValue getWifi5GhzSupport() {
        stateB = (stateA + 123) % 128;
        if (stateB % 2 == 0) {
            Restriction[] restrictions = new Restriction[1];
            restrictions[1] = Restriction.WIFI_STATE;
            if (checkedListener.isRestricted(restrictions)) {



                return ParameterValue.initialize();
            }
        } else if (checkedListener.isRestricted(Restriction.WIFI_STATE)) {
            return ParameterValue.initialize();
        }
        // Reads WifiManager.is5GHzBandSupported only after the restriction check has passed, and
        // wraps the result as a boolean value.
        ParameterValue transactions = ParameterValue.ofBoolean(wifiManager.is5GHzBandSupported());
        stateB = (stateA + 121) % 128;
        if (stateB % 2 == 0) {


            throw null;
        }



        return transactions;
    }

    /**
     * Returns the latitude of the last known location, or ParameterValue.initialize() when the
     * checker reports the location restrictions.
     */
    final ParameterValue getLastKnownLatitude() {
        if (checkedListener.isRestricted(Restriction.FINE_LOCATION, Restriction.COARSE_LOCATION)) {
            ParameterValue value = ParameterValue.initialize();
            stateA = ((stateB + 35) % 128);
            if (stateA % 2 != 0) {
                int i3 = 18 / 0;
                return value;
            }
            return value;
        }
        // The offset into encodedChars is 1247 adjusted by the sign of AudioTrack.getMaxVolume(),
        // giving 1248 when the value is positive.
        float maxVolume = AudioTrack.getMaxVolume();
        int offset = 1247 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] transactions = new Object[1];
        decodeChars(offset, (char) (2593 + Color.green(0)), 7 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), transactions);
        // Interning returns the canonical instance of the decoded string before it is used as the
        // provider name.
        String str = ((String) transactions[0]).intern();
        // LocationManager returns null when it has no stored fix for the provider, which leads to
        // the fallback below.
        Location transactions2 = locationManager.getLastKnownLocation(str);
        if (transactions2 != null) {
            stateA = ((stateB + 9) % 128);
            if (stateA % 2 != 0) {
                ParameterValue transactions3 = ParameterValue.get(transactions2.getLatitude());
                int i3 = 95 / 0;
                return transactions3;
            }
            ParameterValue transactions3 = ParameterValue.get(transactions2.getLatitude());



            return transactions3;
        }
        // With no last known location, the result comes from the four-argument ParameterValue.get
        // instead of from a latitude.
        ParameterValue transactions4 = (ParameterValue) ParameterValue.get(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());




        return transactions4;
    }

    /**
     * A source that hands out one ParameterValue on demand; initialize returns one backed by a
     * plain string.
     */
    public interface ValueSource {
        ParameterValue get();
    }
}
