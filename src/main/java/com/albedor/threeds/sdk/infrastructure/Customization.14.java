/*
 * Gathers device, build, radio and configuration values, one per method, and wraps each in a
 * hideProgress result. Configuration values come from addParam, looked up by a key that
 * decodeString writes into a one-element array. Some of those values are split on a second decoded
 * separator and wrapped as a list instead. Telephony, Wi-Fi, location and Bluetooth values come
 * from the held system services, and several of these reads are first gated by
 * onCompleted.getWarnings, which makes the method return the no-argument hideProgress.initialize()
 * instead. Methods step two shared static counters, and on many paths their parity picks the
 * branch, so what a call does depends on the calls made before it.
 */
package com.albedor.threeds.sdk.infrastructure;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.AudioTrack;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Customization {
    // Rolling counters that every accessor updates
    static int configureScheme;
    /**
     * Both counters stay within 0 to 127, because each update adds a positive step to a value
     * already in that range and then reduces it modulo 128. For example, apiKey_2 of 20 plus 117
     * gives configureScheme 9.
     */
    static int apiKey_2;

    /**
     * Supplies the adapter whose bonded devices setViewTranslationCallback lists by hardware
     * address.
     */
    private final BluetoothManager cleanup;
    /**
     * Lookup object queried with a decoded key; the String its ThreeDS2Service call returns is the
     * raw value that several methods wrap or split.
     */
    private final setSelected addParam;
    /**
     * Read only for whether location is enabled.
     */
    private final LocationManager initialize;
    /**
     * Read only for TDLS support.
     */
    private final WifiManager getSDKInfo;
    /**
     * Telephony source for SIM state, SIM operator, software version, voicemail alpha tag and MMS
     * user-agent profile URL.
     */
    private final TelephonyManager createTransaction;
    /**
     * Gate queried with setEllipsize constants; a true answer makes the gated methods return the
     * no-argument hideProgress.initialize() instead of reading the device.
     */
    private final setOnCheckedChangeListener onCompleted;

    /**
     * Looks up one configured value. If ValueCheck.get accepts it, the string is wrapped whole;
     * otherwise it is split and wrapped as a list. Color.argb(0, 0, 0, 0) and
     * KeyEvent.normalizeMetaState(0) are both 0, so the key is decoded with offset 980 and key
     * char 1721.
     */
    final hideProgress setScaleY() {
        setSelected addParam = this.addParam;
        int offset = 980 - Color.argb(0, 0, 0, 0);
        char key = (char) (KeyEvent.normalizeMetaState(0) + 1721);
        int length = TextUtils.indexOf("", "", 0, 0) + 21;
        Object[] decoded = new Object[1];
        decodeString(offset, key, length, decoded);
        String propertyValue = addParam.ThreeDS2Service(((String) decoded[0]).intern());
        if (ValueCheck.get(propertyValue)) {
            // The counters advance only on this accepted path; the split path below leaves them as
            // they were.
            configureScheme = (apiKey_2 + 117) % 128;
            hideProgress result = hideProgress.initialize(propertyValue);
            configureScheme = (apiKey_2 + 107) % 128;
            return result;
        }
        // The separator is decoded the same way as the key. String.split treats it as a regular
        // expression, so a value with no match yields a one-element list holding the whole value.
        int separatorOffset = (android.os.Process.myPid() >> 22) + 1001;
        char separatorKey = (char) (49869 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int separatorLength = -(byte) KeyEvent.getModifierMetaStateMask();
        Object[] separator = new Object[1];
        decodeString(separatorOffset, separatorKey, separatorLength, separator);
        return hideProgress.ThreeDS2ServiceInstance(Arrays.asList(propertyValue.split(((String) separator[0]).intern())));
    }

    /**
     * Looks up a second configured value and wraps it whole, with no accept-or-split check. With
     * configureScheme 40, apiKey_2 becomes (40 + 91) % 128 = 3.
     */
    final hideProgress setScreenReaderFocusable() {
        apiKey_2 = (configureScheme + 91) % 128;
        setSelected addParam = this.addParam;
        float maxVolume = AudioTrack.getMaxVolume();
        // The nested conditional gives the sign of the volume: 1, 0 or -1.
        // AudioTrack.getMaxVolume() is positive, so the offset is 948 and the key char below is 0.
        int offset = 949 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        float secondMaxVolume = AudioTrack.getMaxVolume();
        char key = (char) ((secondMaxVolume > 0.0F ? 1 : secondMaxVolume == 0.0F ? 0 : -1) - 1);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The sign of the zoom-controls timeout is added to the base length 31.
        int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 31;
        Object[] decoded = new Object[1];
        decodeString(offset, key, length, decoded);
        hideProgress result = hideProgress.initialize(addParam.ThreeDS2Service(((String) decoded[0]).intern()));
        int next = apiKey_2 + 99;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            int trap = 31 / 0;
        }
        return result;
    }

    /**
     * Reports LocationManager.isLocationEnabled() through the boolean factory ThreeDS2Service.
     */
    final hideProgress setScrollBarDefaultDelayBeforeFade() {
        apiKey_2 = (configureScheme + 63) % 128;
        return hideProgress.ThreeDS2Service(initialize.isLocationEnabled());
    }

    /**
     * Reads a configured value under the same accept-or-split rule as setScaleY. Counter parity
     * only picks which arithmetic produces the decode arguments for the key.
     */
    final hideProgress setScrollBarFadeDuration() {
        int counter = apiKey_2 + 75;
        configureScheme = counter % 128;
        String propertyValue;
        // The labelled block lets a rejected value break out to the split path after it, while an
        // accepted value returns from inside the block.
        readValue: {
            if (counter % 2 != 0) {
                setSelected addParam = this.addParam;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int offset = 11559 >> (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                char key = (char) (40409 - (ViewConfiguration.getKeyRepeatTimeout() >>> 40));
                int length = 68 / (ViewConfiguration.getMaximumFlingVelocity() * 71);
                Object[] decoded = new Object[1];
                decodeString(offset, key, length, decoded);
                propertyValue = addParam.ThreeDS2Service(((String) decoded[0]).intern());
                if (!ValueCheck.get(propertyValue)) {
                    break readValue;
                }
            } else {
                setSelected addParam = this.addParam;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int offset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1002;
                char key = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40409);
                int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 30;
                Object[] decoded = new Object[1];
                decodeString(offset, key, length, decoded);
                propertyValue = addParam.ThreeDS2Service(((String) decoded[0]).intern());
                if (!ValueCheck.get(propertyValue)) {
                    break readValue;
                }
            }
            int next = apiKey_2 + 49;
            configureScheme = next % 128;
            if (next % 2 != 0) {
                hideProgress result = hideProgress.initialize(propertyValue);
                int trap = 72 / 0;
                return result;
            }
            // An accepted value is wrapped whole, just as setScaleY wraps one.
            return hideProgress.initialize(propertyValue);
        }
        // Color.blue(0) is 0, so the separator uses offset 1001 and key base 49869, the same
        // inputs setScaleY starts from.
        int separatorOffset = Color.blue(0) + 1001;
        char separatorKey = (char) (49869 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
        int separatorLength = 1 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] separator = new Object[1];
        decodeString(separatorOffset, separatorKey, separatorLength, separator);
        return hideProgress.ThreeDS2ServiceInstance(Arrays.asList(propertyValue.split(((String) separator[0]).intern())));
    }

    /**
     * Wraps a configured value whole. Color.blue(0) is 0, which gives offset 1092 with key base
     * 27799 and length base 27.
     */
    final hideProgress setScrollBarSize() {
        configureScheme = (apiKey_2 + 21) % 128;
        setSelected addParam = this.addParam;
        int offset = 1092 - Color.blue(0);
        char key = (char) (TextUtils.indexOf("", '0', 0) + 27799);
        int length = KeyEvent.getDeadChar(0, 0) + 27;
        Object[] decoded = new Object[1];
        decodeString(offset, key, length, decoded);
        hideProgress result = hideProgress.initialize(addParam.ThreeDS2Service(((String) decoded[0]).intern()));
        int next = apiKey_2 + 125;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            int trap = 87 / 0;
        }
        return result;
    }

    /**
     * Counter parity picks one of two sets of arguments for decoding the key. On either path the
     * looked-up value is wrapped whole through initialize(String).
     */
    final hideProgress setScrollBarStyle() {
        int next = apiKey_2 + 77;
        configureScheme = next % 128;
        int parity = next % 2;
        setSelected addParam = this.addParam;
        Object decodedKey;
        if (parity != 0) {
            int offset = 12605 / TextUtils.getOffsetAfter("", 1);
            char key = (char) (TextUtils.indexOf("", "") + 61528);
            int length = 48 << Color.blue(0);
            Object[] decoded = new Object[1];
            decodeString(offset, key, length, decoded);
            decodedKey = decoded[0];
        } else {
            int offset = 1082 - TextUtils.getOffsetAfter("", 0);
            char key = (char) (61528 - TextUtils.indexOf("", ""));
            int length = 10 - Color.blue(0);
            Object[] decoded = new Object[1];
            decodeString(offset, key, length, decoded);
            decodedKey = decoded[0];
        }
        return hideProgress.initialize(addParam.ThreeDS2Service(((String) decodedKey).intern()));
    }

    /**
     * Puts the looked-up value into a one-element array and passes it to hideProgress.get with two
     * fixed ints and the current time, then casts the returned Object back. For example,
     * configureScheme 5 gives next 8, which is even, so the first argument set is used.
     */
    final hideProgress setScrollCaptureHint() {
        int next = configureScheme + 3;
        apiKey_2 = next % 128;
        int parity = next % 2;
        setSelected addParam = this.addParam;
        Object result;
        if (parity == 0) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 1);
            int offset = 30831 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            char key = (char) (ViewConfiguration.getKeyRepeatDelay() % 44);
            int length = (ViewConfiguration.getDoubleTapTimeout() << 2) + 43;
            Object[] args = new Object[1];
            Object[] decoded = new Object[1];
            decodeString(offset, key, length, decoded);
            args[0] = addParam.ThreeDS2Service(((String) decoded[0]).intern());
            // The cast keeps only the low 32 bits of the millisecond clock, so the last argument
            // wraps around and can be negative.
            result = hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int offset = 1049 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int length = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] args = new Object[1];
            Object[] decoded = new Object[1];
            decodeString(offset, key, length, decoded);
            args[0] = addParam.ThreeDS2Service(((String) decoded[0]).intern());
            result = hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        return (hideProgress) result;
    }

    /**
     * Returns the no-argument hideProgress.getWarnings() without reading any value.
     */
    private hideProgress setScrollIndicators() {
        configureScheme = (apiKey_2 + 57) % 128;
        return hideProgress.getWarnings();
    }

    /**
     * Follows the same pattern as setScrollCaptureHint for another key. View.resolveSize with an
     * unspecified measure spec returns the requested size, so the even branch decodes with key
     * char 1 and length 58, and the odd branch with key char 0 and length 39.
     */
    private hideProgress setScrollX() {
        int next = configureScheme + 67;
        apiKey_2 = next % 128;
        int parity = next % 2;
        setSelected addParam = this.addParam;
        Object value;
        if (parity == 0) {
            int offset = 11353 << TextUtils.indexOf("", "");
            char key = (char) View.resolveSize(1, 0);
            int length = View.resolveSizeAndState(1, 1, 0) + 57;
            Object[] args = new Object[1];
            Object[] decoded = new Object[1];
            decodeString(offset, key, length, decoded);
            args[0] = addParam.ThreeDS2Service(((String) decoded[0]).intern());
            value = hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            int offset = 1154 - TextUtils.indexOf("", "");
            char key = (char) View.resolveSize(0, 0);
            int length = View.resolveSizeAndState(0, 0, 0) + 39;
            Object[] args = new Object[1];
            Object[] decoded = new Object[1];
            decodeString(offset, key, length, decoded);
            args[0] = addParam.ThreeDS2Service(((String) decoded[0]).intern());
            value = hideProgress.get(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        hideProgress result = (hideProgress) value;
        // The counter step comes after the cast, so it happens only once hideProgress.get has
        // returned.
        configureScheme = (apiKey_2 + 9) % 128;
        return result;
    }

    /**
     * Static, like the other methods that read only Build fields. It wraps the platform API level
     * through getWarnings.
     */
    static hideProgress setScrollY() {
        int next = configureScheme + 125;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            hideProgress.getWarnings(Build.VERSION.SDK_INT);
            throw null;
        }
        hideProgress result = hideProgress.getWarnings(Build.VERSION.SDK_INT);
        apiKey_2 = (configureScheme + 63) % 128;
        return result;
    }

    /**
     * When the stepped counter is even and SDK_INT is below 55, returns the no-argument
     * getWarnings(); otherwise wraps Build.VERSION.SECURITY_PATCH. For example, configureScheme 1
     * gives 66, which is even, so a device below that level takes the first path.
     */
    static hideProgress setScrollbarFadingEnabled() {
        int next = configureScheme + 65;
        apiKey_2 = next % 128;
        if (next % 2 == 0 && Build.VERSION.SDK_INT < 55) {
            hideProgress result = hideProgress.getWarnings();
            configureScheme = (apiKey_2 + 99) % 128;
            return result;
        }
        return hideProgress.initialize(Build.VERSION.SECURITY_PATCH);
    }

    /**
     * Looks up a configured value and passes it through hideProgress.get, like
     * setScrollCaptureHint. Thread CPU time is never below 0, so its comparison with -1 gives 1
     * and offset 1133. complexToFloat(0) is 0.0, so the length stays 21.
     */
    final hideProgress setSelected() {
        apiKey_2 = (configureScheme + 103) % 128;
        Object[] args = new Object[1];
        setSelected addParam = this.addParam;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1132;
        char key = (char) (5364 - TextUtils.indexOf("", ""));
        float complexToFloat = TypedValue.complexToFloat(0);
        int length = 21 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] decoded = new Object[1];
        decodeString(offset, key, length, decoded);
        args[0] = addParam.ThreeDS2Service(((String) decoded[0]).intern());
        hideProgress result = (hideProgress) hideProgress.get(args, -1406914415, 1406914416,
                (int) System.currentTimeMillis());
        int next = configureScheme + 87;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Wraps the incremental build identifier from Build.VERSION.
     */
    static hideProgress setSoundEffectsEnabled() {
        int next = configureScheme + 31;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            hideProgress.initialize(Build.VERSION.INCREMENTAL);
            throw null;
        }
        hideProgress result = hideProgress.initialize(Build.VERSION.INCREMENTAL);
        int after = configureScheme + 121;
        apiKey_2 = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Wraps Build.TYPE.
     */
    static hideProgress setStateListAnimator() {
        apiKey_2 = (configureScheme + 63) % 128;
        hideProgress result = hideProgress.initialize(Build.TYPE);
        int next = apiKey_2 + 119;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            int trap = 99 / 0;
        }
        return result;
    }

    /**
     * Wraps Build.USER.
     */
    private static hideProgress setSupplementalDescription() {
        configureScheme = (apiKey_2 + 33) % 128;
        hideProgress result = hideProgress.initialize(Build.USER);
        int next = configureScheme + 111;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Wraps the release codename from Build.VERSION.CODENAME.
     */
    static hideProgress setSystemGestureExclusionRects() {
        int next = configureScheme + 27;
        apiKey_2 = next % 128;
        hideProgress result;
        if (next % 2 == 0) {
            result = hideProgress.initialize(Build.VERSION.CODENAME);
            int trap = 5 / 0;
        } else {
            result = hideProgress.initialize(Build.VERSION.CODENAME);
        }
        int after = configureScheme + 21;
        apiKey_2 = after % 128;
        if (after % 2 == 0) {
            int trap = 36 / 0;
        }
        return result;
    }

    /**
     * Build.TIME is a long millisecond timestamp; it is passed to getWarnings rather than
     * initialize.
     */
    static hideProgress setSystemUiVisibility() {
        apiKey_2 = (configureScheme + 1) % 128;
        hideProgress result = hideProgress.getWarnings(Build.TIME);
        int next = apiKey_2 + 121;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            int trap = 36 / 0;
        }
        return result;
    }

    /**
     * When onCompleted.getWarnings reports setEllipsize.cleanup, returns the no-argument
     * initialize(). Otherwise it calls hideProgress.get with an empty argument array and a second
     * pair of fixed ints. Both branches pass the one constant setEllipsize.cleanup: the first
     * builds the array itself, and the second passes the constant directly.
     */
    private hideProgress setTag() {
        int next = apiKey_2 + 67;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            setOnCheckedChangeListener onCompleted = this.onCompleted;
            setEllipsize[] ellipsizes = new setEllipsize[1];
            ellipsizes[0] = setEllipsize.cleanup;
            if (onCompleted.getWarnings(ellipsizes)) {
                return hideProgress.initialize();
            }
        } else if (this.onCompleted.getWarnings(setEllipsize.cleanup)) {
            return hideProgress.initialize();
        }
        return (hideProgress) hideProgress.get(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
    }

    /**
     * Wraps the 32-bit ABI list as a list result. Arrays.asList gives a fixed-size view over the
     * Build array, and a device with no 32-bit ABIs yields an empty list.
     */
    static hideProgress setTextAlignment() {
        apiKey_2 = (configureScheme + 95) % 128;
        hideProgress result = hideProgress.ThreeDS2ServiceInstance(Arrays.asList(Build.SUPPORTED_32_BIT_ABIS));
        int next = apiKey_2 + 115;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Uses the same gate as setTag. When the gate is not set, wraps
     * TelephonyManager.getDeviceSoftwareVersion(), which can be null when the version is
     * unavailable.
     */
    private hideProgress setTextClassifier() {
        configureScheme = (apiKey_2 + 73) % 128;
        if (onCompleted.getWarnings(setEllipsize.cleanup)) {
            configureScheme = (apiKey_2 + 103) % 128;
            return hideProgress.initialize();
        }
        hideProgress result = hideProgress.initialize(createTransaction.getDeviceSoftwareVersion());
        int next = apiKey_2 + 33;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Wraps the 64-bit ABI list in the same way as setTextAlignment.
     */
    static hideProgress setTextDirection() {
        int next = configureScheme + 111;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            hideProgress result = hideProgress.ThreeDS2ServiceInstance(Arrays.asList(Build.SUPPORTED_64_BIT_ABIS));
            int trap = 15 / 0;
            return result;
        }
        return hideProgress.ThreeDS2ServiceInstance(Arrays.asList(Build.SUPPORTED_64_BIT_ABIS));
    }

    /**
     * Wraps Build.TAGS.
     */
    static hideProgress setTooltipText() {
        int next = apiKey_2 + 71;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            hideProgress result = hideProgress.initialize(Build.TAGS);
            int trap = 92 / 0;
            return result;
        }
        return hideProgress.initialize(Build.TAGS);
    }

    /**
     * Wraps Build.HARDWARE.
     */
    static hideProgress setTouchDelegate() {
        int next = configureScheme + 73;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            hideProgress.initialize(Build.HARDWARE);
            throw null;
        }
        hideProgress result = hideProgress.initialize(Build.HARDWARE);
        configureScheme = (apiKey_2 + 47) % 128;
        return result;
    }

    /**
     * Uses the same setEllipsize.cleanup gate. When the gate is not set, wraps the voicemail alpha
     * tag from TelephonyManager.
     */
    private hideProgress setTouchscreenBlocksFocus() {
        apiKey_2 = (configureScheme + 1) % 128;
        if (onCompleted.getWarnings(setEllipsize.cleanup)) {
            configureScheme = (apiKey_2 + 53) % 128;
            hideProgress result = hideProgress.initialize();
            int next = apiKey_2 + 79;
            configureScheme = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return result;
        }
        return hideProgress.initialize(createTransaction.getVoiceMailAlphaTag());
    }

    /**
     * Wraps Build.PRODUCT.
     */
    static hideProgress setTransitionAlpha() {
        int next = configureScheme + 91;
        apiKey_2 = next % 128;
        hideProgress result;
        if (next % 2 == 0) {
            result = hideProgress.initialize(Build.PRODUCT);
            int trap = 22 / 0;
        } else {
            result = hideProgress.initialize(Build.PRODUCT);
        }
        apiKey_2 = (configureScheme + 107) % 128;
        return result;
    }

    /**
     * The SIM operator is read and wrapped only when the SIM is ready. Any other state falls back
     * to the same empty-array hideProgress.get call that setTag makes.
     */
    final hideProgress setTransitionGroup() {
        // 5 is TelephonyManager.SIM_STATE_READY
        if (createTransaction.getSimState() == 5) {
            int next = configureScheme + 35;
            apiKey_2 = next % 128;
            if (next % 2 == 0) {
                hideProgress.initialize(createTransaction.getSimOperator());
                throw null;
            }
            return hideProgress.initialize(createTransaction.getSimOperator());
        }
        hideProgress result = (hideProgress) hideProgress.get(new Object[0], -1631985144, 1631985144,
                (int) System.currentTimeMillis());
        int next = configureScheme + 99;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Wraps Build.MANUFACTURER.
     */
    static hideProgress setTransitionName() {
        apiKey_2 = (configureScheme + 81) % 128;
        hideProgress result = hideProgress.initialize(Build.MANUFACTURER);
        int next = configureScheme + 33;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Wraps Build.FINGERPRINT.
     */
    static hideProgress setTranslationX() {
        int next = configureScheme + 67;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            hideProgress.initialize(Build.FINGERPRINT);
            throw null;
        }
        return hideProgress.initialize(Build.FINGERPRINT);
    }

    /**
     * Wraps Build.BRAND.
     */
    static hideProgress setTranslationZ() {
        configureScheme = (apiKey_2 + 33) % 128;
        hideProgress result = hideProgress.initialize(Build.BRAND);
        int next = apiKey_2 + 105;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Wraps Build.DEVICE.
     */
    static hideProgress setVerticalFadingEdgeEnabled() {
        apiKey_2 = (configureScheme + 15) % 128;
        hideProgress result = hideProgress.initialize(Build.DEVICE);
        int next = configureScheme + 53;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Wraps Build.DISPLAY.
     */
    static hideProgress setVerticalScrollBarEnabled() {
        int next = apiKey_2 + 3;
        configureScheme = next % 128;
        if (next % 2 != 0) {
            hideProgress result = hideProgress.initialize(Build.DISPLAY);
            int trap = 57 / 0;
            return result;
        }
        return hideProgress.initialize(Build.DISPLAY);
    }

    /**
     * Reads the MMS user-agent profile URL before the parity check, so the telephony call happens
     * on both paths.
     */
    final hideProgress setVerticalScrollbarOverlay() {
        int next = configureScheme + 85;
        apiKey_2 = next % 128;
        int parity = next % 2;
        String mmsUAProfUrl = createTransaction.getMmsUAProfUrl();
        if (parity == 0) {
            hideProgress.initialize(mmsUAProfUrl);
            throw null;
        }
        hideProgress result = hideProgress.initialize(mmsUAProfUrl);
        configureScheme = (apiKey_2 + 51) % 128;
        return result;
    }

    /**
     * Gated on setEllipsize.ThreeDS2Service, a different constant from the one the telephony
     * methods use. When the gate is not set, reports WifiManager.isTdlsSupported() through the
     * boolean factory.
     */
    final hideProgress setVerticalScrollbarTrackDrawable() {
        apiKey_2 = (configureScheme + 65) % 128;
        if (onCompleted.getWarnings(setEllipsize.ThreeDS2Service)) {
            configureScheme = (apiKey_2 + 19) % 128;
            hideProgress result = hideProgress.initialize();
            int next = configureScheme + 49;
            apiKey_2 = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return result;
        }
        return hideProgress.ThreeDS2Service(getSDKInfo.isTdlsSupported());
    }

    /**
     * Gated on two constants in one call. When the gate is not set, collects the hardware address
     * of each bonded Bluetooth device, in the iteration order of the returned set, and wraps the
     * list.
     */
    final hideProgress setViewTranslationCallback() {
        if (onCompleted.getWarnings(setEllipsize.get, setEllipsize.getSDKInfo)) {
            configureScheme = (apiKey_2 + 1) % 128;
            return hideProgress.initialize();
        }
        // A fresh list per call keeps the result independent of earlier calls. With no bonded
        // devices, the wrapped list is empty.
        List<String> addresses = new ArrayList<>();
        for (BluetoothDevice bluetoothDevice : cleanup.getAdapter().getBondedDevices()) {
            addresses.add(bluetoothDevice.getAddress());
        }
        hideProgress result = hideProgress.ThreeDS2ServiceInstance(addresses);
        int next = configureScheme + 59;
        apiKey_2 = next % 128;
        if (next % 2 == 0) {
            int trap = 33 / 0;
        }
        return result;
    }
}
