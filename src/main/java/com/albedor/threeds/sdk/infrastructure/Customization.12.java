/*
 * Gathers device and environment facts and wraps each in a Result: names of installed non-system
 * packages, modem or phone count, safe-mode state, SIM state, data network type, the default
 * notification path, and a set of text values. Each text value comes from running decodeString
 * over computed parameters and then ValueDecoder.decode. The decoded text is then either wrapped
 * directly with Result.ofText or Result.ofString, or passed through Result.decode with a fixed
 * integer pair and the current time. The static cursor and counter fields are advanced by most
 * methods, and their parity picks between branches, so the branch a call takes depends on the
 * calls made before it, across all instances.
 */
package com.albedor.threeds.sdk.infrastructure;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.util.ArrayList;
import java.util.List;

public class Customization {
    /**
     * Static, so it is shared by every instance together with counter. Each write has the form
     * (other + constant) % 128, which keeps both values in 0..127 while they stay non-negative.
     * The parity of the intermediate sum selects branches in many methods. For example, with
     * counter at its default 0, safeModeStatus computes a step of 49, stores 49 in cursor and
     * takes the odd branch.
     */
    static int cursor;
    static int counter;
    /**
     * Used for the installed-application query and the safe-mode check.
     */
    private final PackageManager packageManager;
    /**
     * Source of the modem or phone count, the SIM state and the data network type.
     */
    private final TelephonyManager telephonyManager;
    /**
     * Queried only by networkTypeOrDefault, to decide whether the network type is read at all.
     */
    private final FeatureChecker checker;
    /**
     * Turns each string produced by decodeString into the text a Result wraps; every decode method
     * goes through it.
     */
    private final ValueDecoder decoder;

    /**
     * Collects the package names of installed applications whose system flag bit is clear, in the
     * order the PackageManager returns them. Returns a Result wrapping that list, which is empty
     * when every listed app is a system app.
     */
    final Result installedPackageNames() {
        List<ApplicationInfo> installedApps;
        // Before API 33 the int-flag overload is used; from API 33 the ApplicationInfoFlags
        // overload asks for GET_META_DATA. Below 33 the flag value depends on the parity of cursor
        // + 37. For example, cursor 0 gives 37, which is odd, so 128 is passed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            int step = cursor + 37;
            counter = step % 128;
            installedApps = step % 2 == 0 ? packageManager.getInstalledApplications(25354)
                    : packageManager.getInstalledApplications(128);
        } else {
            installedApps = packageManager.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // Each pass rewrites counter and cursor, but both branches below add the same name, so the
        // list contents do not depend on them.
        for (ApplicationInfo installedApp : installedApps) {
            counter = (cursor + 117) % 128;
            // only apps that are not system apps
            if ((installedApp.flags & 1) == 0) {
                int step = counter + 77;
                cursor = step % 128;
                if (step % 2 != 0) {
                    arrayList.add(installedApp.packageName);
                } else {
                    arrayList.add(installedApp.packageName);
                }
            }
            cursor = (counter + 23) % 128;
        }
        return Result.of(arrayList);
    }

    /**
     * getActiveModemCount is available from API 30 (R); older releases use getPhoneCount, so the
     * result is an int count either way.
     */
    final Result modemOrPhoneCount() {
        cursor = (counter + 47) % 128;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Result.ofInt(telephonyManager.getActiveModemCount());
        }
        return Result.ofInt(telephonyManager.getPhoneCount());
    }

    /**
     * Both branches wrap the same safe-mode boolean; they differ only in whether cursor is
     * advanced a second time.
     */
    final Result safeModeStatus() {
        int step = counter + 49;
        cursor = step % 128;
        int parity = step % 2;
        boolean isSafeMode = packageManager.isSafeMode();
        if (parity != 0) {
            return Result.ofBoolean(isSafeMode);
        }
        Result ofBoolean = Result.ofBoolean(isSafeMode);
        cursor = (counter + 99) % 128;
        return ofBoolean;
    }

    /**
     * Decodes one of two strings chosen by the parity of cursor + 61, then hands the decoded text
     * to Result.decode with the current time as the last argument. The start, key and length for
     * decodeString are computed from platform calls.
     */
    private Result decodeFlingValue() {
        int step = cursor + 61;
        counter = step % 128;
        int parity = step % 2;
        ValueDecoder valueDecoder = decoder;
        Object decoded;
        if (parity == 0) {
            int start = 15484 % ImageFormat.getBitsPerPixel(1);
            char key = (char) (ViewConfiguration.getMinimumFlingVelocity() % 5);
            int length = 61 >>> TextUtils.getOffsetBefore("", 0);
            // args carries the single decoded string into Result.decode, while out receives
            // decodeString's result at index 0 and is read back straight afterwards.
            Object[] args = new Object[1];
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            args[0] = valueDecoder.decode(((String) out[0]).intern());
            decoded = Result.decode(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            int start = ImageFormat.getBitsPerPixel(0) + 190;
            char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int length = 12 - TextUtils.getOffsetBefore("", 0);
            Object[] args = new Object[1];
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            args[0] = valueDecoder.decode(((String) out[0]).intern());
            decoded = Result.decode(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        return (Result) decoded;
    }

    /**
     * Decodes a string of length 13, since Color.green(0) is 0, and passes the decoded text
     * through Result.decode.
     */
    final Result decodeGreenValue() {
        cursor = (counter + 91) % 128;
        Object[] args = new Object[1];
        ValueDecoder valueDecoder = decoder;
        int start = 176 - View.MeasureSpec.getSize(0);
        char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        int length = Color.green(0) + 13;
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        args[0] = valueDecoder.decode(((String) out[0]).intern());
        Result decode = (Result) Result.decode(args, -1406914415, 1406914416,
                (int) System.currentTimeMillis());
        int step = counter + 73;
        cursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return decode;
    }

    /**
     * When the checker accepts Ellipsize.CLEANUP, the method returns Result.defaultValue() without
     * touching the TelephonyManager; otherwise it returns the current data network type as an int.
     */
    final Result networkTypeOrDefault() {
        if (checker.test(Ellipsize.CLEANUP)) {
            cursor = (counter + 45) % 128;
            return Result.defaultValue();
        }
        return Result.ofInt(telephonyManager.getDataNetworkType());
    }

    /**
     * Wraps the decoded text with Result.ofText rather than passing it through Result.decode.
     */
    final Result decodeEdgeSlop() {
        counter = (cursor + 41) % 128;
        ValueDecoder valueDecoder = decoder;
        int start = (ViewConfiguration.getEdgeSlop() >> 16) + 166;
        char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int length = ImageFormat.getBitsPerPixel(0) + 11;
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        Result ofText = Result.ofText(valueDecoder.decode(((String) out[0]).intern()));
        int step = cursor + 97;
        counter = step % 128;
        if (step % 2 == 0) {
            int unused = 51 / 0;
        }
        return ofText;
    }

    /**
     * The start is 153 plus the sign of the packed position for group 0. Key and length come from
     * further platform values, and the decoded text is wrapped with Result.ofText.
     */
    final Result decodePackedGroup() {
        counter = (cursor + 55) % 128;
        ValueDecoder valueDecoder = decoder;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int start = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 153;
        char key = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 39226);
        int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 13;
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        Result ofText = Result.ofText(valueDecoder.decode(((String) out[0]).intern()));
        cursor = (counter + 5) % 128;
        return ofText;
    }

    /**
     * The key is 1 minus the sign of the elapsed realtime nanos, so it becomes 0 once that clock
     * reads above zero. The length is 9 plus the sign of the scroll friction, and the output goes
     * through Result.decode.
     */
    private Result decodeElapsedNanos() {
        cursor = (counter + 19) % 128;
        Object[] args = new Object[1];
        ValueDecoder valueDecoder = decoder;
        int start = (android.os.Process.myPid() >> 22) + 143;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char key = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 9;
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        args[0] = valueDecoder.decode(((String) out[0]).intern());
        Result decode = (Result) Result.decode(args, -1406914415, 1406914416,
                (int) System.currentTimeMillis());
        counter = (cursor + 85) % 128;
        return decode;
    }

    /**
     * The parity of counter + 81 picks one of two parameter sets, and each decoded string goes
     * through Result.decode. For example, counter 0 gives 81, which is odd, so the first set is
     * used.
     */
    final Result decodeMetaState() {
        int step = counter + 81;
        cursor = step % 128;
        int parity = step % 2;
        ValueDecoder valueDecoder = decoder;
        Object decoded;
        if (parity != 0) {
            int start = 3101 << (byte) KeyEvent.getModifierMetaStateMask();
            char key = (char) Color.argb(1, 1, 1, 1);
            int length = TextUtils.indexOf("", "") * 16;
            Object[] args = new Object[1];
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            args[0] = valueDecoder.decode(((String) out[0]).intern());
            decoded = Result.decode(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            int start = (byte) KeyEvent.getModifierMetaStateMask() + 225;
            char key = (char) Color.argb(0, 0, 0, 0);
            int length = TextUtils.indexOf("", "") + 21;
            Object[] args = new Object[1];
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            args[0] = valueDecoder.decode(((String) out[0]).intern());
            decoded = Result.decode(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        return (Result) decoded;
    }

    /**
     * Decodes a string of length 18, because the trimmed length of the empty string is 0, and
     * wraps the text with Result.ofString.
     */
    final Result decodeRedValue() {
        counter = (cursor + 29) % 128;
        ValueDecoder valueDecoder = decoder;
        int start = 244 - (byte) KeyEvent.getModifierMetaStateMask();
        char key = (char) Color.red(0);
        int length = 18 - TextUtils.getTrimmedLength("");
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        Result ofString = Result.ofString(valueDecoder.decode(((String) out[0]).intern()));
        int step = counter + 19;
        cursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return ofString;
    }

    /**
     * The key drops by one once uptimeMillis is positive, and the length adds the scroll bar size
     * shifted right by 8. The decoded text goes through Result.decode.
     */
    private Result decodeUptime() {
        counter = (cursor + 77) % 128;
        Object[] args = new Object[1];
        ValueDecoder valueDecoder = decoder;
        int start = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 201;
        long uptimeMillis = SystemClock.uptimeMillis();
        char key = (char) (44349 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
        int length = (ViewConfiguration.getScrollBarSize() >> 8) + 14;
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        args[0] = valueDecoder.decode(((String) out[0]).intern());
        Result decode = (Result) Result.decode(args, -1406914415, 1406914416,
                (int) System.currentTimeMillis());
        int step = counter + 93;
        cursor = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return decode;
    }

    /**
     * Each branch yields only the raw string. Decoding and wrapping with Result.ofString happen
     * once, after the branches join.
     */
    final Result decodeWindowTouchSlop() {
        int step = cursor + 7;
        counter = step % 128;
        int parity = step % 2;
        ValueDecoder valueDecoder = decoder;
        Object decoded;
        if (parity == 0) {
            int start = 15405 >> (ViewConfiguration.getWindowTouchSlop() >>> 111);
            char key = (char) (0 % (byte) KeyEvent.getModifierMetaStateMask());
            int length = 82 >>> TextUtils.getCapsMode("", 1, 1);
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            decoded = out[0];
        } else {
            int start = 323 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
            int length = TextUtils.getCapsMode("", 0, 0) + 28;
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            decoded = out[0];
        }
        Result ofString = Result.ofString(valueDecoder.decode(((String) decoded).intern()));
        int nextStep = counter + 51;
        cursor = nextStep % 128;
        if (nextStep % 2 != 0) {
            int unused = 52 / 0;
        }
        return ofString;
    }

    /**
     * Returns the decoded text as a double only when NumericChecker accepts it and the range check
     * passes. For example, "12" yields 12.0, while "300" or non-numeric text falls through to
     * Result.decode with an empty argument array.
     */
    final Result parseNumericOrDefault() {
        ValueDecoder valueDecoder = decoder;
        int start = TextUtils.indexOf("", '0') + 286;
        char key = (char) (14989 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
        int length = 17 - Color.green(0);
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        String value = valueDecoder.decode(((String) out[0]).intern());
        if (NumericChecker.isNumeric(value)) {
            counter = (cursor + 27) % 128;
            // The range runs from 0.0 to 255.0 and is built anew on each call that reaches it.
            NumberRange range = NumberRange.of(Double.valueOf(0.0d), Double.valueOf(255.0d));
            double parseDouble = Double.parseDouble(value);
            if (range.contains(Double.valueOf(parseDouble))) {
                counter = (cursor + 103) % 128;
                return Result.ofDouble(parseDouble);
            }
        }
        return (Result) Result.decode(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
    }

    /**
     * Returns the path component of the system default notification URI as text. It reads no
     * instance field, which is why it can be static.
     */
    private static Result defaultNotificationPath() {
        counter = (cursor + 69) % 128;
        Result ofText = Result.ofText(Settings.System.DEFAULT_NOTIFICATION_URI.getPath());
        cursor = (counter + 13) % 128;
        return ofText;
    }

    /**
     * Decodes a string of length 14, since Color.red(0) is 0, and passes the text through
     * Result.decode.
     */
    final Result decodeDrawingCache() {
        counter = (cursor + 121) % 128;
        Object[] args = new Object[1];
        ValueDecoder valueDecoder = decoder;
        int start = 412 - (ViewConfiguration.getLongPressTimeout() >> 16);
        char key = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20799);
        int length = Color.red(0) + 14;
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        args[0] = valueDecoder.decode(((String) out[0]).intern());
        Result decode = (Result) Result.decode(args, -1406914415, 1406914416,
                (int) System.currentTimeMillis());
        counter = (cursor + 69) % 128;
        return decode;
    }

    /**
     * Wraps the TelephonyManager SIM state as an int. cursor is written twice, and only the second
     * value, (counter + 63) % 128, remains.
     */
    final Result simStateResult() {
        cursor = (counter + 13) % 128;
        Result ofInt = Result.ofInt(telephonyManager.getSimState());
        int step = counter + 63;
        cursor = step % 128;
        return ofInt;
    }

    /**
     * The start and length both derive from getDeadChar(0, 0), so they shift together; the decoded
     * text is wrapped with Result.ofText.
     */
    final Result decodeDeadChar() {
        counter = (cursor + 49) % 128;
        ValueDecoder valueDecoder = decoder;
        int start = 384 - KeyEvent.getDeadChar(0, 0);
        char key = (char) ((android.os.Process.myPid() >> 22) + 25219);
        int length = KeyEvent.getDeadChar(0, 0) + 19;
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        Result ofText = Result.ofText(valueDecoder.decode(((String) out[0]).intern()));
        counter = (cursor + 113) % 128;
        return ofText;
    }

    /**
     * Start and length add shifted key-repeat and long-press timeouts to fixed bases, and the
     * decoded text goes through Result.decode.
     */
    final Result decodeRepeatDelay() {
        cursor = (counter + 103) % 128;
        Object[] args = new Object[1];
        ValueDecoder valueDecoder = decoder;
        int start = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 403;
        char key = (char) (TextUtils.lastIndexOf("", '0') + 19694);
        int length = (ViewConfiguration.getLongPressTimeout() >> 16) + 9;
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        args[0] = valueDecoder.decode(((String) out[0]).intern());
        Result decode = (Result) Result.decode(args, -1406914415, 1406914416,
                (int) System.currentTimeMillis());
        counter = (cursor + 59) % 128;
        return decode;
    }

    /**
     * Returns Result.unavailable() when counter + 5 is odd or on API 33 and later. Only an even
     * step on an older release reaches decoding. For example, counter 1 gives 6, which is even, so
     * API 30 decodes.
     */
    final Result keyCodeOrDefault() {
        int step = counter + 5;
        cursor = step % 128;
        if (step % 2 != 0 || Build.VERSION.SDK_INT >= 33) {
            Result unavailable = Result.unavailable();
            cursor = (counter + 111) % 128;
            return unavailable;
        }
        Object[] args = new Object[1];
        ValueDecoder valueDecoder = decoder;
        int start = KeyEvent.keyCodeFromString("") + 351;
        char key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int length = 23 - TextUtils.indexOf("", "");
        Object[] out = new Object[1];
        decodeString(start, key, length, out);
        args[0] = valueDecoder.decode(((String) out[0]).intern());
        return (Result) Result.decode(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
    }

    /**
     * The parity of cursor + 65 chooses the branch. PointF.length(2, 0) is exactly 2, so the first
     * branch uses 52 >> 0 = 52. PointF.length(0, 0) is 0, so the second branch uses 33.
     */
    final Result decodePointLength() {
        int step = cursor + 65;
        counter = step % 128;
        int parity = step % 2;
        ValueDecoder valueDecoder = decoder;
        Object decoded;
        if (parity == 0) {
            int start = 31384 - TextUtils.lastIndexOf("", '#', 0, 0);
            char key = (char) TextUtils.getOffsetBefore("", 1);
            float pointLength = PointF.length(2.0F, 0.0F);
            int length = 52 >> (pointLength > 2.0F ? 1 : pointLength == 2.0F ? 0 : -1);
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            decoded = out[0];
        } else {
            int start = 436 - TextUtils.lastIndexOf("", '0', 0, 0);
            char key = (char) TextUtils.getOffsetBefore("", 0);
            float pointLength = PointF.length(0.0F, 0.0F);
            int length = 33 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            decoded = out[0];
        }
        return Result.ofString(valueDecoder.decode(((String) decoded).intern()));
    }

    /**
     * Advances cursor and returns Result.unavailable() without reading any device state.
     */
    final Result emptyResult() {
        cursor = (counter + 103) % 128;
        return Result.unavailable();
    }

    /**
     * The parity of cursor + 115 chooses between two parameter sets. In the first,
     * PointF.length(1, 1) is about 1.414, which is above zero, so the length is 34 << 1 = 68. In
     * the second, PointF.length(0, 0) is 0, so the length is 22.
     */
    final Result decodeVolume() {
        int step = cursor + 115;
        counter = step % 128;
        int parity = step % 2;
        ValueDecoder valueDecoder = decoder;
        Object decoded;
        if (parity == 0) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int start = (scrollFriction > 1.0F ? 1 : scrollFriction == 1.0F ? 0 : -1) + 22605;
            float maxVolume = AudioTrack.getMaxVolume();
            char key = (char) (-1 >> (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            float pointLength = PointF.length(1.0F, 1.0F);
            int length = 34 << (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            Object[] args = new Object[1];
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            args[0] = valueDecoder.decode(((String) out[0]).intern());
            decoded = Result.decode(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int start = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 494;
            float maxVolume = AudioTrack.getMaxVolume();
            char key = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
            float pointLength = PointF.length(0.0F, 0.0F);
            int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 22;
            Object[] args = new Object[1];
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            args[0] = valueDecoder.decode(((String) out[0]).intern());
            decoded = Result.decode(args, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        Result decode = (Result) decoded;
        counter = (cursor + 77) % 128;
        return decode;
    }

    /**
     * The API cut-off depends on the parity of counter + 67: an odd step decodes below API 35, an
     * even step only below API 31, and any other case returns Result.unavailable(). For example,
     * counter 0 gives 67, which is odd, so API 33 decodes.
     */
    final Result decodeFractionOrEmpty() {
        int step = counter + 67;
        cursor = step % 128;
        if (step % 2 != 0 ? Build.VERSION.SDK_INT < 35 : Build.VERSION.SDK_INT < 31) {
            cursor = (counter + 29) % 128;
            ValueDecoder valueDecoder = decoder;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int start = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 426;
            char key = (char) (37826 - (ViewConfiguration.getTapTimeout() >> 16));
            // The length is 11, because Color.alpha(0) is 0.
            int length = 11 - Color.alpha(0);
            Object[] out = new Object[1];
            decodeString(start, key, length, out);
            Result ofText = Result.ofText(valueDecoder.decode(((String) out[0]).intern()));
            counter = (cursor + 37) % 128;
            return ofText;
        }
        return Result.unavailable();
    }
}
