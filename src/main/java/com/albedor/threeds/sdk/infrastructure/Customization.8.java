/*
 * Builds hideProgress results from the services an instance holds and from locale data, and hands
 * out getWarnings implementations that wrap this instance. Static accessSet methods forward to the
 * instance method of the same name. The dispatchProgress methods route the instance or a string
 * through a four-argument initialize keyed by two constants. Four private static helpers take the
 * instance from an Object array and produce a value through hideProgress, three of them by turning
 * a decoded string into a value through the onError collaborator. Each method here also advances
 * the shared counters configureScheme and seedA, whose parity picks between branches, so the order
 * of calls changes which branch the next call takes.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Customization {
    // Rolling counters that drive the parity checks below.
    static int configureScheme;
    /**
     * Each assignment in this class sets one counter from the other plus an odd constant, modulo
     * 128. From the default 0 the values written here therefore stay within 0 to 127, and each new
     * value has the opposite parity to its source. For example, configureScheme 60 plus 69 gives
     * 129, so seedA becomes 1.
     */
    static int seedA;
    private static char[] ConfigurationBuilder;
    private final Context ThreeDS2ServiceInstance;
    private final setChildIndicatorBounds get;
    private final SimpleDateFormat getWarnings;
    private final PackageManager ThreeDS2Service;
    private final LocationManager initialize;
    private final WindowManager getSDKVersion;
    /**
     * Read by three of the private static helpers. Each takes the Customization from os[0] and
     * passes a decoded, interned string to this object's ThreeDS2Service before wrapping the
     * result.
     */
    private final setScrollX onError;

    /**
     * Single-method supplier of a hideProgress. The public factory methods below return
     * implementations of it: most are constructed with this instance, one with a Locale alone, and
     * one is read from a static field.
     */
    public interface getWarnings {
        hideProgress getWarnings();
    }

    /**
     * Forwards to the instance's setIsCredential and returns its result. The counter step only
     * selects a branch: configureScheme 20 gives 89, so seedA becomes 89 and the odd sum leaves
     * the first conditional untaken.
     */
    static hideProgress accessSetIsCredential(Customization customization) {
        int i = configureScheme + 69;
        seedA = i % 128;
        int i1 = i % 2;
        hideProgress progress = customization.setIsCredential();
        if (i1 == 0) {
            int i2 = 51 / 0;
        }
        int i2 = configureScheme + 71;
        seedA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Delegates to setCertificate after moving configureScheme to seedA plus 121 modulo 128. Only
     * an even sum reaches the plain return; for example, seedA 7 gives 128, which is stored as 0.
     */
    static hideProgress accessSetCertificate(Customization customization) {
        int i = seedA + 121;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            customization.setCertificate();
            throw null;
        }
        return customization.setCertificate();
    }

    /**
     * seedA is written before and after setEnabled, each time from the current configureScheme, so
     * the later write with plus 9 is the one that persists. If configureScheme is still 100 after
     * the call, seedA ends at 109.
     */
    static hideProgress accessSetEnabled(Customization customization) {
        seedA = (configureScheme + 47) % 128;
        hideProgress progress = customization.setEnabled();
        seedA = (configureScheme + 9) % 128;
        return progress;
    }

    /**
     * Static entry to the private initialize(Locale) below, returning its result unchanged. The
     * plain return is reached only when seedA plus 13 is even, that is, when seedA is odd.
     */
    static hideProgress accessLocaleProgress(Locale locale) {
        configureScheme = (seedA + 1) % 128;
        hideProgress progress = initialize(locale);
        int i = seedA + 13;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Same forwarding pattern as accessSetEnabled, for setOutlineSpotShadowColor. No branch
     * depends on the counters here.
     */
    static hideProgress accessSetOutlineSpotShadowColor(Customization customization) {
        seedA = (configureScheme + 5) % 128;
        hideProgress progress = customization.setOutlineSpotShadowColor();
        seedA = (configureScheme + 109) % 128;
        return progress;
    }

    /**
     * Forwards to setDrawingCacheQuality. The result is returned only when seedA plus 29 is even
     * and seedA plus 101 is also even; both hold when seedA is odd and the call leaves it
     * unchanged.
     */
    static hideProgress accessSetDrawingCacheQuality(Customization customization) {
        int i = seedA + 29;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            customization.setDrawingCacheQuality();
            throw null;
        }
        hideProgress progress = customization.setDrawingCacheQuality();
        int i1 = seedA + 101;
        configureScheme = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 80 / 0;
        }
        return progress;
    }

    /**
     * Takes the Customization from os[0] and builds a string with decodeChars from values read off
     * ViewConfiguration, the thread priority and the sign of SystemClock.elapsedRealtimeNanos. It
     * interns that string, hands it to onError.ThreeDS2Service, and wraps the value through
     * hideProgress.get. The parity of seedA plus 87 picks which set of inputs feeds decodeChars.
     */
    private static Object getSDKVersion(Object[] os) {
        Customization customization = (Customization) os[0];
        int i = seedA + 87;
        configureScheme = i % 128;
        int i1 = i % 2;
        setScrollX onError = customization.onError;
        Object o;
        if (i1 != 0) {
            int i2 = (ViewConfiguration.getFadingEdgeLength() - 13) * 8564;
            char c = (char) ((android.os.Process.getThreadPriority(1) >>> 84) + 27354);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int i3 = 80 << (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            // decodeChars writes its string into slot 0 of os2, and os1 carries the value derived
            // from it to hideProgress.get as the argument array.
            Object[] os1 = new Object[1];
            Object[] os2 = new Object[1];
            decodeChars(i2, c, i3, os2);
            // Interning makes equal decoded strings share one String instance before they reach
            // onError.
            os1[0] = onError.ThreeDS2Service(((String) os2[0]).intern());
            // The two constants sum to 1. Casting the time to int keeps only its low 32 bits, so
            // the fourth argument can be negative.
            o = hideProgress.get(os1, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            int i2 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 718;
            char c = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 11511);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // Only the sign of the clock enters the result: a positive reading makes i3 equal 14.
            int i3 = 15 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            Object[] os1 = new Object[1];
            Object[] os2 = new Object[1];
            decodeChars(i2, c, i3, os2);
            os1[0] = onError.ThreeDS2Service(((String) os2[0]).intern());
            o = hideProgress.get(os1, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        hideProgress progress = (hideProgress) o;
        int i2 = seedA + 61;
        configureScheme = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 60 / 0;
        }
        return progress;
    }

    /**
     * Forwards to setFastScrollStyle. The plain return needs configureScheme plus 105 to be odd,
     * which means configureScheme is even; seedA keeps that sum modulo 128.
     */
    static hideProgress accessSetFastScrollStyle(Customization customization) {
        int i = configureScheme + 105;
        seedA = i % 128;
        if (i % 2 == 0) {
            customization.setFastScrollStyle();
            throw null;
        }
        return customization.setFastScrollStyle();
    }

    /**
     * seedA is set twice from configureScheme. The value from setOutlineProvider is returned only
     * when configureScheme plus 67 is odd.
     */
    static hideProgress accessSetOutlineProvider(Customization customization) {
        seedA = (configureScheme + 15) % 128;
        hideProgress progress = customization.setOutlineProvider();
        int i = configureScheme + 67;
        seedA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Passes the instance through the four-argument initialize with constants that sum to 0,
     * matching the method's suffix, and the instance's identity hash as the fourth argument. Each
     * instance-taking dispatchProgress method follows this shape with its own constant pair.
     */
    static hideProgress dispatchProgress0(Customization customization) {
        configureScheme = (seedA + 113) % 128;
        hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 221215423, -221215423,
                System.identityHashCode(customization));
        configureScheme = (seedA + 53) % 128;
        return progress;
    }

    /**
     * Returns setSafeBrowsingWhitelist's result when seedA plus 3 is even, then advances seedA
     * from the new configureScheme. For example, seedA 1 gives configureScheme 4 and then seedA
     * 91.
     */
    static hideProgress accessSetSafeBrowsingWhitelist(Customization customization) {
        int i = seedA + 3;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            customization.setSafeBrowsingWhitelist();
            throw null;
        }
        hideProgress progress = customization.setSafeBrowsingWhitelist();
        seedA = (configureScheme + 87) % 128;
        return progress;
    }

    /**
     * The constant pair sums to 65, and the instance is wrapped in a one-element array as the
     * Object[] argument.
     */
    static hideProgress dispatchProgress65(Customization customization) {
        seedA = (configureScheme + 111) % 128;
        hideProgress progress = (hideProgress) initialize(new Object[]{customization}, -177697497, 177697562,
                System.identityHashCode(customization));
        int i = configureScheme + 59;
        seedA = i % 128;
        if (i % 2 == 0) {
            int i1 = 11 / 0;
        }
        return progress;
    }

    /**
     * Unlike the other three array-taking helpers, this one calls the instance's
     * setSaveFromParentEnabled directly, without building a string or using onError. It returns
     * only when seedA plus 103 is even.
     */
    private static Object getWarnings(Object[] os) {
        Customization customization = (Customization) os[0];
        seedA = (configureScheme + 23) % 128;
        hideProgress progress = customization.setSaveFromParentEnabled();
        int i = seedA + 103;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * The parity of configureScheme plus 61 is captured before setKeepScreenOn runs. Any change
     * the call makes to the counters therefore does not affect the later check.
     */
    static hideProgress accessSetKeepScreenOn(Customization customization) {
        int i = configureScheme + 61;
        seedA = i % 128;
        int i1 = i % 2;
        hideProgress progress = customization.setKeepScreenOn();
        if (i1 == 0) {
            int i2 = 64 / 0;
        }
        return progress;
    }

    /**
     * Returns setNestedScrollingEnabled's result when configureScheme plus 93 is odd, that is,
     * when configureScheme was even.
     */
    static hideProgress accessSetNestedScrollingEnabled(Customization customization) {
        int i = configureScheme + 93;
        seedA = i % 128;
        if (i % 2 == 0) {
            customization.setNestedScrollingEnabled();
            throw null;
        }
        return customization.setNestedScrollingEnabled();
    }

    /**
     * Both branches make the same call, with constants summing to 72. The branch only decides what
     * follows the call, and configureScheme is then reset from seedA plus 25.
     */
    static hideProgress dispatchProgress72(Customization customization) {
        int i = seedA + 41;
        configureScheme = i % 128;
        hideProgress progress;
        if (i % 2 != 0) {
            progress = (hideProgress) initialize(new Object[]{customization}, 2006578431, -2006578359,
                    System.identityHashCode(customization));
            int i1 = 88 / 0;
        } else {
            progress = (hideProgress) initialize(new Object[]{customization}, 2006578431, -2006578359,
                    System.identityHashCode(customization));
        }
        configureScheme = (seedA + 25) % 128;
        return progress;
    }

    /**
     * Captures the parity of seedA plus 61 before calling setX, as accessSetKeepScreenOn does. It
     * then reassigns configureScheme from seedA plus 77, overwriting the first write.
     */
    static hideProgress accessSetX(Customization customization) {
        int i = seedA + 61;
        configureScheme = i % 128;
        int i1 = i % 2;
        hideProgress progress = customization.setX();
        if (i1 != 0) {
            int i2 = 62 / 0;
        }
        configureScheme = (seedA + 77) % 128;
        return progress;
    }

    /**
     * Returns setPersistentDrawingCache's result when seedA plus 39 is even, so for odd seedA.
     */
    static hideProgress accessSetPersistentDrawingCache(Customization customization) {
        int i = seedA + 39;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            customization.setPersistentDrawingCache();
            throw null;
        }
        return customization.setPersistentDrawingCache();
    }

    /**
     * There are two checks: the parity of seedA plus 83 is captured before setScrollBarSize runs,
     * and configureScheme plus 5 is read after it. With seedA 1 the first sum is 84,
     * configureScheme becomes 84, and the second sum is 89, so neither conditional is taken.
     */
    static hideProgress accessSetScrollBarSize(Customization customization) {
        int i = seedA + 83;
        configureScheme = i % 128;
        int i1 = i % 2;
        hideProgress progress = customization.setScrollBarSize();
        if (i1 != 0) {
            int i2 = 31 / 0;
        }
        int i2 = configureScheme + 5;
        seedA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 26 / 0;
        }
        return progress;
    }

    /**
     * The constant pair sums to 55; afterwards seedA is moved on from configureScheme plus 93.
     */
    static hideProgress dispatchProgress55(Customization customization) {
        configureScheme = (seedA + 33) % 128;
        hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 204719963, -204719908,
                System.identityHashCode(customization));
        int i = configureScheme + 93;
        seedA = i % 128;
        if (i % 2 == 0) {
            int i1 = 9 / 0;
        }
        return progress;
    }

    /**
     * The constant pair sums to 64, and no branch depends on the counters.
     */
    static hideProgress dispatchProgress64(Customization customization) {
        seedA = (configureScheme + 65) % 128;
        hideProgress progress = (hideProgress) initialize(new Object[]{customization}, -1907312333, 1907312397,
                System.identityHashCode(customization));
        seedA = (configureScheme + 29) % 128;
        return progress;
    }

    /**
     * Returns setScrollCaptureHint's result when configureScheme plus 97 is odd, so for even
     * configureScheme.
     */
    static hideProgress accessSetScrollCaptureHint(Customization customization) {
        int i = configureScheme + 97;
        seedA = i % 128;
        if (i % 2 == 0) {
            customization.setScrollCaptureHint();
            throw null;
        }
        return customization.setScrollCaptureHint();
    }

    /**
     * Unbranched forward to setPressed. seedA is set before the call and configureScheme after it,
     * so one call moves both counters.
     */
    static hideProgress accessSetPressed(Customization customization) {
        seedA = (configureScheme + 23) % 128;
        hideProgress progress = customization.setPressed();
        configureScheme = (seedA + 67) % 128;
        return progress;
    }

    /**
     * The parity of configureScheme plus 79 is captured before setRendererPriorityPolicy runs, and
     * its result is returned as it is.
     */
    static hideProgress accessSetRendererPriorityPolicy(Customization customization) {
        int i = configureScheme + 79;
        seedA = i % 128;
        int i1 = i % 2;
        hideProgress progress = customization.setRendererPriorityPolicy();
        if (i1 == 0) {
            int i2 = 16 / 0;
        }
        return progress;
    }

    /**
     * Returns setRequestedFrameRate's result for odd seedA, when seedA plus 17 is even.
     */
    static hideProgress accessSetRequestedFrameRate(Customization customization) {
        int i = seedA + 17;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            customization.setRequestedFrameRate();
            throw null;
        }
        return customization.setRequestedFrameRate();
    }

    /**
     * Unlike the access methods that take only an instance, this one forwards a
     * setChecked.getWarnings value unchanged to the instance's ThreeDS2ServiceInstance method.
     */
    static hideProgress accessThreeDS2ServiceInstance(Customization customization, setChecked.getWarnings warnings) {
        seedA = (configureScheme + 37) % 128;
        hideProgress progress = customization.ThreeDS2ServiceInstance(warnings);
        seedA = (configureScheme + 5) % 128;
        return progress;
    }

    /**
     * The constant pair sums to 22. The call is made on both paths, and only the path with an even
     * seedA plus 11 goes on to update configureScheme and return.
     */
    static hideProgress dispatchProgress22(Customization customization) {
        int i = seedA + 11;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 735047622, -735047600,
                    System.identityHashCode(customization));
            throw null;
        }
        hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 735047622, -735047600,
                System.identityHashCode(customization));
        configureScheme = (seedA + 43) % 128;
        return progress;
    }

    /**
     * Wraps this instance in a new setFrameContentVelocity. It is returned only when
     * configureScheme plus 23 is odd.
     */
    public getWarnings ConfigurationBuilder() {
        setFrameContentVelocity velocity = new setFrameContentVelocity(this);
        int i = configureScheme + 23;
        seedA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return velocity;
    }

    /**
     * Suppresses lint's missing-permission warning for this factory. The factory wraps this
     * instance in a setLayoutDirection and returns it with no branch on the counters.
     */
    @SuppressLint("MissingPermission")
    public getWarnings getSchemePublicRootKeys() {
        setLayoutDirection direction = new setLayoutDirection(this);
        seedA = (configureScheme + 123) % 128;
        return direction;
    }

    /**
     * Returns only when configureScheme plus 33 is odd before the call and configureScheme plus
     * 123 is odd after it. With configureScheme unchanged, both hold exactly when it is even.
     */
    static hideProgress accessSetDuplicateParentStateEnabled(Customization customization) {
        int i = configureScheme + 33;
        seedA = i % 128;
        int i1 = i % 2;
        hideProgress progress = customization.setDuplicateParentStateEnabled();
        if (i1 == 0) {
            int i2 = 69 / 0;
        }
        int i2 = configureScheme + 123;
        seedA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Uses the same test as accessSetFastScrollStyle, keeping configureScheme plus 105 in seedA,
     * here before calling setHandwritingBoundsOffsets.
     */
    static hideProgress accessSetHandwritingBoundsOffsets(Customization customization) {
        int i = configureScheme + 105;
        seedA = i % 128;
        if (i % 2 == 0) {
            customization.setHandwritingBoundsOffsets();
            throw null;
        }
        return customization.setHandwritingBoundsOffsets();
    }

    /**
     * seedA is set before setRotation, and configureScheme is then derived from the post-call
     * seedA plus 23. The return needs that sum to be even.
     */
    static hideProgress accessSetRotation(Customization customization) {
        seedA = (configureScheme + 57) % 128;
        hideProgress progress = customization.setRotation();
        int i = seedA + 23;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            int i1 = 65 / 0;
        }
        return progress;
    }

    /**
     * Returns setForegroundTintMode's result when seedA plus 105 is even, so for odd seedA.
     */
    static hideProgress accessSetForegroundTintMode(Customization customization) {
        int i = seedA + 105;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            customization.setForegroundTintMode();
            throw null;
        }
        return customization.setForegroundTintMode();
    }

    /**
     * Both checks read seedA: once before setScrollBarStyle, plus 37, and once after, plus 97.
     * With seedA unchanged they agree, and the result is returned when seedA is odd.
     */
    static hideProgress accessSetScrollBarStyle(Customization customization) {
        int i = seedA + 37;
        configureScheme = i % 128;
        int i1 = i % 2;
        hideProgress progress = customization.setScrollBarStyle();
        if (i1 != 0) {
            int i2 = 78 / 0;
        }
        int i2 = seedA + 97;
        configureScheme = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * configureScheme is written from seedA before and after setOnGenericMotionListener. The
     * return needs seedA plus 51 to be even.
     */
    static hideProgress accessSetOnGenericMotionListener(Customization customization) {
        configureScheme = (seedA + 3) % 128;
        hideProgress progress = customization.setOnGenericMotionListener();
        int i = seedA + 51;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * configureScheme is set from seedA first, then seedA from configureScheme plus 47, so this
     * call moves both counters. The return needs that sum to be odd.
     */
    static hideProgress accessSetVerticalScrollbarTrackDrawable(Customization customization) {
        configureScheme = (seedA + 23) % 128;
        hideProgress progress = customization.setVerticalScrollbarTrackDrawable();
        int i = configureScheme + 47;
        seedA = i % 128;
        if (i % 2 == 0) {
            int i1 = 20 / 0;
        }
        return progress;
    }

    /**
     * Both writes go to configureScheme from seedA. The later one, seedA plus 47, is kept and must
     * be even for the return.
     */
    static hideProgress accessSetVerticalScrollbarOverlay(Customization customization) {
        configureScheme = (seedA + 81) % 128;
        hideProgress progress = customization.setVerticalScrollbarOverlay();
        int i = seedA + 47;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Wraps this instance in a setForeground, which is returned when configureScheme plus 121 is
     * odd.
     */
    public getWarnings ThreeDS2Service() {
        setForeground foreground = new setForeground(this);
        int i = configureScheme + 121;
        seedA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return foreground;
    }

    /**
     * Unlike the other factories, the setIsCredential it returns is built from the Locale alone
     * and does not hold this instance.
     */
    public getWarnings ThreeDS2Service(Locale locale) {
        setIsCredential credential = new setIsCredential(locale);
        seedA = (configureScheme + 13) % 128;
        return credential;
    }

    /**
     * Follows the same route as getSDKVersion. Here decodeChars takes its inputs from the
     * key-repeat timeout, a TextUtils offset and the sign of the zoom-controls timeout.
     */
    private static Object ThreeDS2Service(Object[] os) {
        Customization customization = (Customization) os[0];
        int i = seedA + 97;
        configureScheme = i % 128;
        int i1 = i % 2;
        setScrollX onError = customization.onError;
        Object o;
        if (i1 != 0) {
            int i2 = 17827 % (ViewConfiguration.getKeyRepeatTimeout() - 22);
            char c = (char) TextUtils.getOffsetBefore("", 1);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int i3 = 35 / (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1);
            Object[] os1 = new Object[1];
            Object[] os2 = new Object[1];
            decodeChars(i2, c, i3, os2);
            os1[0] = onError.ThreeDS2Service(((String) os2[0]).intern());
            o = hideProgress.get(os1, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            int i2 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 732;
            char c = (char) TextUtils.getOffsetBefore("", 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The sign of the zoom-controls timeout shifts the count by at most one around 8; a
            // positive timeout gives 9.
            int i3 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 8;
            Object[] os1 = new Object[1];
            Object[] os2 = new Object[1];
            decodeChars(i2, c, i3, os2);
            os1[0] = onError.ThreeDS2Service(((String) os2[0]).intern());
            o = hideProgress.get(os1, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        hideProgress progress = (hideProgress) o;
        int i2 = seedA + 95;
        configureScheme = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 9 / 0;
        }
        return progress;
    }

    /**
     * The only dispatchProgress method taking a String. The string alone forms the argument array,
     * the constants sum to 70, and the current time cast to int takes the place of an identity
     * hash.
     */
    static hideProgress dispatchProgress70(String s) {
        int i = configureScheme + 51;
        seedA = i % 128;
        int i1 = i % 2;
        Object[] os = {s};
        long currentTimeMillis = System.currentTimeMillis();
        if (i1 == 0) {
            hideProgress progress = (hideProgress) initialize(os, 2051641169, -2051641099, (int) currentTimeMillis);
            throw null;
        }
        hideProgress progress = (hideProgress) initialize(os, 2051641169, -2051641099, (int) currentTimeMillis);
        configureScheme = (seedA + 29) % 128;
        return progress;
    }

    /**
     * seedA is written twice from configureScheme around setOnSystemUiVisibilityChangeListener.
     * The return needs configureScheme plus 121 to be odd.
     */
    static hideProgress accessSetOnSystemUiVisibilityChangeListener(Customization customization) {
        seedA = (configureScheme + 83) % 128;
        hideProgress progress = customization.setOnSystemUiVisibilityChangeListener();
        int i = configureScheme + 121;
        seedA = i % 128;
        if (i % 2 == 0) {
            int i1 = 8 / 0;
        }
        return progress;
    }

    /**
     * Returns the object held in setHandwritingDelegatorCallback's static initialize field rather
     * than a new wrapper. The return needs seedA plus 111 to be even.
     */
    public getWarnings initialize() {
        int i = seedA + 111;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            setHandwritingDelegatorCallback initialize = setHandwritingDelegatorCallback.initialize;
            throw null;
        }
        setHandwritingDelegatorCallback initialize = setHandwritingDelegatorCallback.initialize;
        configureScheme = (seedA + 15) % 128;
        return initialize;
    }

    /**
     * Resolves a locale from the requested one and the device default through
     * LocaleChoice.getWarnings. It then passes that locale's string form, with two decoded,
     * interned strings, to TextComposer.getWarnings and wraps the result with
     * hideProgress.initialize.
     */
    private static hideProgress initialize(Locale locale) {
        configureScheme = (seedA + 111) % 128;
        String s = LocaleChoice.getWarnings(locale, Locale.getDefault()).toString();
        // These Android calls receive zero inputs and return zero in turn, so the offset,
        // character and count here evaluate to 1257, 0 and 1.
        int i = 1257 - View.resolveSize(0, 0);
        char c = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        int i1 = Drawable.resolveOpacity(0, 0) + 1;
        Object[] os = new Object[1];
        decodeChars(i, c, i1, os);
        String s1 = ((String) os[0]).intern();
        // Likewise, getPackedPositionGroup(0L) and complexToFloat(0) yield 0, so the second string
        // starts one position after the first, again with a count of 1.
        int i2 = 1258 - ExpandableListView.getPackedPositionGroup(0L);
        float complexToFloat = TypedValue.complexToFloat(0);
        char c1 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        float complexToFloat1 = TypedValue.complexToFloat(0);
        int i3 = (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 1;
        Object[] os1 = new Object[1];
        decodeChars(i2, c1, i3, os1);
        hideProgress progress = hideProgress.initialize(TextComposer.getWarnings(s, s1, ((String) os1[0]).intern()));
        configureScheme = (seedA + 3) % 128;
        return progress;
    }

    /**
     * Builds an addAlgorithm from this instance and the given setChecked.getWarnings value, so the
     * returned supplier carries both; no counter branch follows.
     */
    public getWarnings initialize(setChecked.getWarnings warnings) {
        addAlgorithm algorithm = new addAlgorithm(this, warnings);
        configureScheme = (seedA + 45) % 128;
        return algorithm;
    }

    /**
     * The packed position for group 0, child 0 is read once before the branch, and its sign
     * adjusts the offset passed to decodeChars in both branches.
     */
    private static Object initialize(Object[] os) {
        Customization customization = (Customization) os[0];
        int i = configureScheme + 117;
        seedA = i % 128;
        int i1 = i % 2;
        setScrollX onError = customization.onError;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object o;
        if (i1 == 0) {
            char c = (char) KeyEvent.keyCodeFromString("");
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int i2 = 31 - (elapsedRealtimeNanos < 1L ? -1 : elapsedRealtimeNanos == 1L ? 0 : 1);
            Object[] os1 = new Object[1];
            Object[] os2 = new Object[1];
            decodeChars(341 >> (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), c, i2, os2);
            os1[0] = onError.ThreeDS2Service(((String) os2[0]).intern());
            o = hideProgress.get(os1, -1406914415, 1406914416, (int) System.currentTimeMillis());
        } else {
            char c = (char) KeyEvent.keyCodeFromString("");
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // A positive elapsed-time reading gives a count of 24.
            int i2 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 23;
            Object[] os1 = new Object[1];
            Object[] os2 = new Object[1];
            decodeChars(763 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), c, i2, os2);
            os1[0] = onError.ThreeDS2Service(((String) os2[0]).intern());
            o = hideProgress.get(os1, -1406914415, 1406914416, (int) System.currentTimeMillis());
        }
        hideProgress progress = (hideProgress) o;
        int i2 = configureScheme + 7;
        seedA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return progress;
    }
}
