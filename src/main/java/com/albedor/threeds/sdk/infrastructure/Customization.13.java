/*
 * Collects single device, SIM and package attributes and wraps each one in a hideProgress result.
 * Most getters build a key string with decodeChars, intern it, and pass it to ThreeDS2Service on
 * one of two lookup fields, onError or addParam. The returned value is then wrapped by
 * hideProgress.initialize, hideProgress.getWarnings, or the static hideProgress.get dispatch. The
 * other getters read TelephonyManager, PackageManager or SubscriptionManager directly; some of
 * these first ask onCompleted.getWarnings about setEllipsize constants, and a true answer returns
 * the no-argument hideProgress.initialize() instead. Two static counters, shared by every
 * instance, are advanced modulo 128 on each call, and their parity chooses between two decodeChars
 * argument sets.
 */
package com.albedor.threeds.sdk.infrastructure;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class Customization {

    // Static counter shared with apiKey_2 by all instances. Each getter adds a constant to one
    // counter and stores the sum modulo 128 in the other, so a non-negative start keeps both in
    // 0..127. For example, apiKey_2 = 10 in setOutlineSpotShadowColor gives 135 % 128 = 7 here.
    static int configureScheme;
    static int apiKey_2;
    // Main lookup source: its ThreeDS2Service(String) is queried with a decoded key by the getters
    // that do not use addParam or a system service.
    private final setScrollX onError;
    // Gatekeeper consulted before some direct system reads: when its getWarnings reports true for
    // the given setEllipsize constants, the getter returns hideProgress.initialize() without
    // reading the system value.
    private final setOnCheckedChangeListener onCompleted;
    // Second lookup source, keyed the same way as onError. It is used by setRenderEffect,
    // setRotation, setRotationY, setSaveEnabled and setSaveFromParentEnabled.
    private final setSelected addParam;
    // Read directly for hearing-aid compatibility, group identifier level 1, the MMS user agent
    // and, before API 33, the line-1 number.
    private final TelephonyManager createTransaction;
    // Only used by setScaleX, to ask whether this app may request package installs.
    private final PackageManager ThreeDS2Service;
    // Used only on API 33 and later, to obtain the SubscriptionManager through getSystemService.
    private final Context ThreeDS2ServiceInstance;

    // Looks up a value on onError under a decoded key and wraps it with hideProgress.initialize.
    // The parity of apiKey_2 + 125 picks the argument set. Example: apiKey_2 = 3 gives 128, so
    // configureScheme becomes 0, and because 128 is even the second branch builds the key.
    final hideProgress setOutlineSpotShadowColor() {
        int i = apiKey_2 + 125;
        configureScheme = i % 128;
        int i2 = i % 2;
        String str;
        if (i2 != 0) {
            Object[] objArr = new Object[1];
            decodeChars(Color.red(0) * 8701, (char) (ViewConfiguration.getScrollBarFadeDuration() >>> 72), 56 << Drawable.resolveOpacity(0, 0), objArr);
            str = ((String) objArr[0]).intern();
        } else {
            Object[] objArr2 = new Object[1];
            decodeChars(Color.red(0) + 573, (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), Drawable.resolveOpacity(0, 0) + 15, objArr2);
            str = ((String) objArr2[0]).intern();
        }
        // The key is interned, so equal keys share one pooled String instance before the lookup.
        hideProgress initialize = hideProgress.initialize(this.onError.ThreeDS2Service(str));
        int i3 = apiKey_2 + 91;
        configureScheme = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return initialize;
    }

    // Wraps the onError value differently from the public getters: it goes through
    // hideProgress.get with a one-element argument array, and the Object result is cast back to
    // hideProgress. apiKey_2 is set from configureScheme without any branch.
    private hideProgress setOverScrollMode() {
        apiKey_2 = (configureScheme + 117) % 128;
        Object[] objArr = new Object[1];
        setScrollX setscrollx = this.onError;
        Object[] objArr2 = new Object[1];
        decodeChars(588 - TextUtils.indexOf("", "", 0, 0), (char) (53232 - View.resolveSize(0, 0)), KeyEvent.keyCodeFromString("") + 24, objArr2);
        objArr[0] = setscrollx.ThreeDS2Service(((String) objArr2[0]).intern());
        // The two integer constants are the same at every hideProgress.get call in this class; the
        // last argument is the current time truncated to int by the cast.
        hideProgress initialize = (hideProgress) hideProgress.get(objArr, -1406914415, 1406914416, (int) System.currentTimeMillis());
        int i = apiKey_2 + 33;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            int i2 = 29 / 0;
        }
        return initialize;
    }

    // Same lookup on onError as setOutlineSpotShadowColor, but the value is wrapped by getWarnings
    // rather than initialize. The branch depends on apiKey_2 + 47.
    final hideProgress setPaddingRelative() {
        int i = apiKey_2 + 47;
        configureScheme = i % 128;
        int i2 = i % 2;
        String str;
        if (i2 != 0) {
            Object[] objArr = new Object[1];
            decodeChars(31445 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (ViewConfiguration.getEdgeSlop() >>> 73), 121 / TextUtils.lastIndexOf("", '/'), objArr);
            str = ((String) objArr[0]).intern();
        } else {
            Object[] objArr2 = new Object[1];
            decodeChars(612 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (ViewConfiguration.getEdgeSlop() >> 16), 25 - TextUtils.lastIndexOf("", '0'), objArr2);
            str = ((String) objArr2[0]).intern();
        }
        return hideProgress.getWarnings(this.onError.ThreeDS2Service(str));
    }

    // Branches on configureScheme + 15 being even. Example: configureScheme = 1 gives 16, so
    // apiKey_2 becomes 16 and the first argument set is used. The value read from onError is
    // wrapped by getWarnings.
    final hideProgress setPendingCredentialRequest() {
        int i = configureScheme + 15;
        apiKey_2 = i % 128;
        int i2 = i % 2;
        String str;
        if (i2 == 0) {
            Object[] objArr = new Object[1];
            decodeChars(21813 % (ViewConfiguration.getLongPressTimeout() >>> 118), (char) ((-1) >> ExpandableListView.getPackedPositionChild(0L)), 23 - (ExpandableListView.getPackedPositionForChild(0, 0) > 1L ? 1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 1L ? 0 : -1)), objArr);
            str = ((String) objArr[0]).intern();
        } else {
            Object[] objArr2 = new Object[1];
            decodeChars(638 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) ((-1) - ExpandableListView.getPackedPositionChild(0L)), (ExpandableListView.getPackedPositionForChild(0, 0) < 0 ? -1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0 ? 0 : 1)) + 25, objArr2);
            str = ((String) objArr2[0]).intern();
        }
        return hideProgress.getWarnings(this.onError.ThreeDS2Service(str));
    }

    // Reports the TelephonyManager hearing-aid-compatibility flag through the boolean overload
    // hideProgress.ThreeDS2Service. Unlike the other direct telephony reads, it has no onCompleted
    // check.
    final hideProgress setPersistentDrawingCache() {
        configureScheme = (apiKey_2 + 65) % 128;
        int i = apiKey_2 + 91;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            hideProgress.ThreeDS2Service(this.createTransaction.isHearingAidCompatibilitySupported());
            throw null;
        }
        return hideProgress.ThreeDS2Service(this.createTransaction.isHearingAidCompatibilitySupported());
    }

    // Returns the SIM group identifier level 1 from TelephonyManager, wrapped by initialize. Both
    // parity branches ask onCompleted.getWarnings about setEllipsize.cleanup, one through an
    // explicit array and one through a single argument; a true answer returns initialize() without
    // reading the telephony value.
    private hideProgress setPictureListener() {
        int i = configureScheme + 75;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            setOnCheckedChangeListener setoncheckedchangelistener = this.onCompleted;
            setEllipsize[] setellipsizeArr = new setEllipsize[1];
            setellipsizeArr[0] = setEllipsize.cleanup;
            if (setoncheckedchangelistener.getWarnings(setellipsizeArr)) {
                return hideProgress.initialize();
            }
        } else if (this.onCompleted.getWarnings(setEllipsize.cleanup)) {
            return hideProgress.initialize();
        }
        hideProgress initialize = hideProgress.initialize(this.createTransaction.getGroupIdLevel1());
        int i2 = apiKey_2 + 111;
        configureScheme = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 42 / 0;
        }
        return initialize;
    }

    // The elapsedRealtimeNanos sign and the edge and touch slop values feed only the decodeChars
    // arguments. The onError value then goes through the hideProgress.get dispatch and is cast
    // back.
    final hideProgress setPointerIcon() {
        int i = configureScheme + 75;
        apiKey_2 = i % 128;
        int i2 = i % 2;
        setScrollX setscrollx = this.onError;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object obj;
        if (i2 == 0) {
            Object[] objArr = new Object[1];
            Object[] objArr2 = new Object[1];
            decodeChars(3105 / (elapsedRealtimeNanos < 0 ? -1 : elapsedRealtimeNanos == 0 ? 0 : 1), (char) (ViewConfiguration.getEdgeSlop() << 56), 74 >> (ViewConfiguration.getTouchSlop() << 3), objArr2);
            objArr[0] = setscrollx.ThreeDS2Service(((String) objArr2[0]).intern());
            obj = hideProgress.get(objArr, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            Object[] objArr3 = new Object[1];
            Object[] objArr4 = new Object[1];
            decodeChars((elapsedRealtimeNanos < 0 ? -1 : elapsedRealtimeNanos == 0 ? 0 : 1) + 689, (char) (ViewConfiguration.getEdgeSlop() >> 16), 28 + (ViewConfiguration.getTouchSlop() >> 8), objArr4);
            objArr3[0] = setscrollx.ThreeDS2Service(((String) objArr4[0]).intern());
            obj = hideProgress.get(objArr3, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        hideProgress initialize = (hideProgress) obj;
        int i3 = apiKey_2 + 83;
        configureScheme = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return initialize;
    }

    // Same onError lookup and initialize wrapping as setOutlineSpotShadowColor. Here the
    // TypedValue, uptimeMillis and AndroidCharacter terms serve only as inputs to the decodeChars
    // arguments.
    final hideProgress setPreferKeepClear() {
        int i = configureScheme + 59;
        apiKey_2 = i % 128;
        int i2 = i % 2;
        String str;
        if (i2 == 0) {
            float complexToFloat = TypedValue.complexToFloat(0);
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] objArr = new Object[1];
            decodeChars(9473 % (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)), (char) (29460 >> (uptimeMillis < 1 ? -1 : uptimeMillis == 1 ? 0 : 1)), 118 << AndroidCharacter.getMirror('1'), objArr);
            str = ((String) objArr[0]).intern();
        } else {
            float complexToFloat2 = TypedValue.complexToFloat(0);
            long uptimeMillis2 = SystemClock.uptimeMillis();
            Object[] objArr2 = new Object[1];
            decodeChars((complexToFloat2 > 0.0f ? 1 : (complexToFloat2 == 0.0f ? 0 : -1)) + 680, (char) ((uptimeMillis2 < 0 ? -1 : uptimeMillis2 == 0 ? 0 : 1) + 12164), 58 - AndroidCharacter.getMirror('0'), objArr2);
            str = ((String) objArr2[0]).intern();
        }
        return hideProgress.initialize(this.onError.ThreeDS2Service(str));
    }

    // Same onError and initialize pattern. The CdmaCellLocation conversion and the drawing-cache
    // and gravity terms only shape the decodeChars arguments; the branch depends on apiKey_2 +
    // 109.
    final hideProgress setPreferKeepClearRects() {
        int i = apiKey_2 + 109;
        configureScheme = i % 128;
        int i2 = i % 2;
        String str;
        if (i2 != 0) {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(1);
            Object[] objArr = new Object[1];
            decodeChars(13284 / (convertQuartSecToDecDegrees > 0.0d ? 1 : (convertQuartSecToDecDegrees == 0.0d ? 0 : -1)), (char) (ViewConfiguration.getMaximumDrawingCacheSize() - 39), Gravity.getAbsoluteGravity(0, 0) * 104, objArr);
            str = ((String) objArr[0]).intern();
        } else {
            double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] objArr2 = new Object[1];
            decodeChars((convertQuartSecToDecDegrees2 > 0.0d ? 1 : (convertQuartSecToDecDegrees2 == 0.0d ? 0 : -1)) + 662, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), Gravity.getAbsoluteGravity(0, 0) + 18, objArr2);
            str = ((String) objArr2[0]).intern();
        }
        return hideProgress.initialize(this.onError.ThreeDS2Service(str));
    }

    // Builds its key without a parity branch and wraps the onError value with getWarnings.
    // apiKey_2 is updated before the lookup and configureScheme after it.
    final hideProgress setPressed() {
        apiKey_2 = (configureScheme + 77) % 128;
        setScrollX setscrollx = this.onError;
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] objArr = new Object[1];
        decodeChars(741 - (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)), (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 17087), TextUtils.getCapsMode("", 0, 0) + 23, objArr);
        hideProgress warnings = hideProgress.getWarnings(setscrollx.ThreeDS2Service(((String) objArr[0]).intern()));
        int i = apiKey_2 + 83;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return warnings;
    }

    // Queries addParam instead of onError and wraps the result with initialize. After the lookup,
    // apiKey_2 is set from configureScheme + 125 without a branch, so the next call sees the new
    // counter values.
    final hideProgress setRenderEffect() {
        int i = configureScheme + 117;
        apiKey_2 = i % 128;
        int i2 = i % 2;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        String str;
        if (i2 == 0) {
            Object[] objArr = new Object[1];
            decodeChars(2311 - (currentThreadTimeMillis < -1 ? -1 : currentThreadTimeMillis == -1 ? 0 : 1), (char) (38014 << (ViewConfiguration.getLongPressTimeout() << 77)), Gravity.getAbsoluteGravity(1, 1) * 53, objArr);
            str = ((String) objArr[0]).intern();
        } else {
            Object[] objArr2 = new Object[1];
            decodeChars((currentThreadTimeMillis < -1 ? -1 : currentThreadTimeMillis == -1 ? 0 : 1) + 818, (char) (38014 - (ViewConfiguration.getLongPressTimeout() >> 16)), 19 - Gravity.getAbsoluteGravity(0, 0), objArr2);
            str = ((String) objArr2[0]).intern();
        }
        hideProgress initialize = hideProgress.initialize(this.addParam.ThreeDS2Service(str));
        apiKey_2 = (configureScheme + 125) % 128;
        return initialize;
    }

    // Returns the device phone number wrapped by initialize. If onCompleted.getWarnings reports
    // true for any of the three listed constants as a group, it returns initialize() and reads
    // nothing. Otherwise the read source depends on the platform version.
    final hideProgress setRendererPriorityPolicy() {
        apiKey_2 = (configureScheme + 101) % 128;
        if (this.onCompleted.getWarnings(setEllipsize.cleanup, setEllipsize.createTransaction, setEllipsize.ThreeDS2ServiceInitializationCallback)) {
            apiKey_2 = (configureScheme + 17) % 128;
            return hideProgress.initialize();
        } else if (Build.VERSION.SDK_INT >= 33) {
            Context context = this.ThreeDS2ServiceInstance;
            Object[] objArr = new Object[1];
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            // The decoded string is used as the system service name for getSystemService.
            decodeChars(1218 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (46590 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1))), 30 - (ViewConfiguration.getFadingEdgeLength() >> 16), objArr);
            // Integer.MAX_VALUE equals SubscriptionManager.DEFAULT_SUBSCRIPTION_ID, so this asks
            // for the number of the default subscription. If getSystemService returned null, the
            // call would throw NullPointerException.
            hideProgress initialize = hideProgress.initialize(((SubscriptionManager) context.getSystemService(((String) objArr[0]).intern())).getPhoneNumber(Integer.MAX_VALUE));
            int i = configureScheme + 9;
            apiKey_2 = i % 128;
            if (i % 2 == 0) {
                int i2 = 66 / 0;
            }
            return initialize;
        } else {
            // Path for releases before API 33: the line-1 number comes straight from
            // TelephonyManager.
            return hideProgress.initialize(this.createTransaction.getLine1Number());
        }
    }

    // Builds its key without a parity branch; the window touch slop and tap timeout terms only
    // adjust the decodeChars arguments. The onError value is wrapped by initialize.
    final hideProgress setRequestedFrameRate() {
        apiKey_2 = (configureScheme + 15) % 128;
        setScrollX setscrollx = this.onError;
        Object[] objArr = new Object[1];
        decodeChars(788 + (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (45933 - (ViewConfiguration.getTapTimeout() >> 16)), 20 + (ViewConfiguration.getTapTimeout() >> 16), objArr);
        hideProgress initialize = hideProgress.initialize(setscrollx.ThreeDS2Service(((String) objArr[0]).intern()));
        int i = apiKey_2 + 111;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return initialize;
    }

    // Private variant that routes the onError value through hideProgress.get.
    // AudioTrack.getMaxVolume is compared only to shape the decodeChars arguments, and the branch
    // depends on apiKey_2 + 1.
    private hideProgress setRight() {
        int i = apiKey_2 + 1;
        configureScheme = i % 128;
        int i2 = i % 2;
        setScrollX setscrollx = this.onError;
        Object obj;
        if (i2 != 0) {
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] objArr = new Object[1];
            Object[] objArr2 = new Object[1];
            decodeChars(21281 >> (maxVolume > 2.0f ? 1 : (maxVolume == 2.0f ? 0 : -1)), (char) TextUtils.indexOf("", ""), 62 << TextUtils.getTrimmedLength(""), objArr2);
            objArr[0] = setscrollx.ThreeDS2Service(((String) objArr2[0]).intern());
            obj = hideProgress.get(objArr, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            float maxVolume2 = AudioTrack.getMaxVolume();
            Object[] objArr3 = new Object[1];
            Object[] objArr4 = new Object[1];
            decodeChars(809 - (maxVolume2 > 0.0f ? 1 : (maxVolume2 == 0.0f ? 0 : -1)), (char) TextUtils.indexOf("", ""), 11 - TextUtils.getTrimmedLength(""), objArr4);
            objArr3[0] = setscrollx.ThreeDS2Service(((String) objArr4[0]).intern());
            obj = hideProgress.get(objArr3, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        hideProgress initialize = (hideProgress) obj;
        apiKey_2 = (configureScheme + 33) % 128;
        return initialize;
    }

    // Queries addParam with a key whose start argument includes KeyEvent.getModifierMetaStateMask
    // narrowed to a byte, then wraps the value with getWarnings.
    final hideProgress setRotation() {
        configureScheme = (apiKey_2 + 107) % 128;
        setSelected setselected = this.addParam;
        byte modifierMetaStateMask = (byte) KeyEvent.getModifierMetaStateMask();
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] objArr = new Object[1];
        decodeChars(854 - modifierMetaStateMask, (char) (25923 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))), 16 - TextUtils.getTrimmedLength(""), objArr);
        hideProgress warnings = hideProgress.getWarnings(setselected.ThreeDS2Service(((String) objArr[0]).intern()));
        int i = apiKey_2 + 103;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return warnings;
    }

    // Queries addParam and wraps the value with getWarnings. AudioTrack.getMinVolume is compared
    // only to form the decodeChars length argument.
    final hideProgress setRotationY() {
        int i = apiKey_2 + 17;
        configureScheme = i % 128;
        int i2 = i % 2;
        String str;
        if (i2 != 0) {
            Object[] objArr = new Object[1];
            decodeChars(6327 + (ViewConfiguration.getLongPressTimeout() >>> 95), (char) ExpandableListView.getPackedPositionGroup(0L), 24 / (AudioTrack.getMinVolume() > 1.0f ? 1 : (AudioTrack.getMinVolume() == 1.0f ? 0 : -1)), objArr);
            str = ((String) objArr[0]).intern();
        } else {
            Object[] objArr2 = new Object[1];
            decodeChars(871 + (ViewConfiguration.getLongPressTimeout() >> 16), (char) ExpandableListView.getPackedPositionGroup(0L), 17 - (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)), objArr2);
            str = ((String) objArr2[0]).intern();
        }
        return hideProgress.getWarnings(this.addParam.ThreeDS2Service(str));
    }

    // Returns the TelephonyManager MMS user agent wrapped by initialize. No onCompleted check
    // precedes the read.
    final hideProgress setSafeBrowsingWhitelist() {
        int i = apiKey_2 + 7;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            hideProgress.initialize(this.createTransaction.getMmsUserAgent());
            throw null;
        }
        return hideProgress.initialize(this.createTransaction.getMmsUserAgent());
    }

    // Private addParam lookup wrapped by getWarnings. The process CPU time and AndroidCharacter
    // mirror values feed only the decodeChars arguments; the branch depends on apiKey_2 + 89.
    private hideProgress setSaveEnabled() {
        int i = apiKey_2 + 89;
        configureScheme = i % 128;
        int i2 = i % 2;
        String str;
        if (i2 != 0) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] objArr = new Object[1];
            decodeChars(15940 >> AndroidCharacter.getMirror((char) 28), (char) (22712 / (elapsedCpuTime < 1 ? -1 : elapsedCpuTime == 1 ? 0 : 1)), 104 % ExpandableListView.getPackedPositionChild(0L), objArr);
            str = ((String) objArr[0]).intern();
        } else {
            long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
            Object[] objArr2 = new Object[1];
            decodeChars(886 - AndroidCharacter.getMirror('0'), (char) ((elapsedCpuTime2 < 0 ? -1 : elapsedCpuTime2 == 0 ? 0 : 1) + 274), 18 + ExpandableListView.getPackedPositionChild(0L), objArr2);
            str = ((String) objArr2[0]).intern();
        }
        hideProgress warnings = hideProgress.getWarnings(this.addParam.ThreeDS2Service(str));
        int i3 = configureScheme + 23;
        apiKey_2 = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return warnings;
    }

    // Private addParam lookup routed through hideProgress.get and cast back. The counters are
    // updated before the lookup and again after it.
    private hideProgress setSaveFromParentEnabled() {
        apiKey_2 = (configureScheme + 81) % 128;
        Object[] objArr = new Object[1];
        setSelected setselected = this.addParam;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] objArr2 = new Object[1];
        decodeChars(916 + TextUtils.lastIndexOf("", '0', 0, 0), (char) (7432 + Color.alpha(0)), 21 - (elapsedRealtimeNanos < 0 ? -1 : elapsedRealtimeNanos == 0 ? 0 : 1), objArr2);
        objArr[0] = setselected.ThreeDS2Service(((String) objArr2[0]).intern());
        hideProgress initialize = (hideProgress) hideProgress.get(objArr, -1406914415, 1406914416, (int) System.currentTimeMillis());
        int i = configureScheme + 47;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return initialize;
    }

    // Reports whether this app may request package installs, through the boolean overload. It
    // first asks onCompleted.getWarnings about setEllipsize.getSDKVersion; a true answer returns
    // initialize() without touching PackageManager.
    final hideProgress setScaleX() {
        if (this.onCompleted.getWarnings(setEllipsize.getSDKVersion)) {
            int i = apiKey_2 + 123;
            configureScheme = i % 128;
            if (i % 2 != 0) {
                hideProgress.initialize();
                throw null;
            }
            return hideProgress.initialize();
        }
        // The counters change only here on the path that reads PackageManager; the short-circuit
        // path updates them only when it returns early.
        configureScheme = (apiKey_2 + 89) % 128;
        return hideProgress.ThreeDS2Service(this.ThreeDS2Service.canRequestPackageInstalls());
    }

}
