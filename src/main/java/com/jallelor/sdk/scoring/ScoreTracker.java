/*
 * Turns camera-session samples into scores by evaluating configurable expression sources, taken
 * from a LabelSource, against the tracker's current state. setParams loads session parameters,
 * addSample feeds the slow smoother and setFilter supplies the frame's filter. update then derives
 * the recent and output values, feeds the fast smoother, evaluates the stable flags and weight,
 * and stores a Snapshot. advanceClock and updateFlagD evaluate time-based flags from an elapsed
 * time. commitFrame copies the filter, slow reading and output into the "previous" fields, so it
 * must run after update for "ho", "so" and "vo" to mean the prior frame.
 */
package com.jallelor.sdk.scoring;

import android.content.Context;
import android.text.TextUtils;

import com.jallelor.sdk.cameray.Detector;
import com.jallelor.sdk.cameray.SessionConfig;
import com.jallelor.sdk.core.FormatUtils;
import com.jallelor.sdk.utils.MathUtils;
import com.jallelor.sdk.utils.Smoother;

import java.util.Locale;

// Evaluates configurable expressions over smoothed samples and exposes the results as snapshots
public class ScoreTracker {
    /**
     * Each of the eight expressions is built by buildExpression with the same functions, operators
     * and constants; they differ only in the source string that evaluate later receives from the
     * LabelSource.
     */
    private Expression stableAExpression;
    private Expression weightExpression;
    private Expression stableBExpression;
    private Expression stableCExpression;
    private Expression outputExpression;
    private Expression sampleExpression;
    private Expression flagDExpression;
    private Expression flagFExpression;
    /**
     * currentFilter is set by setFilter; previousFilter is the value currentFilter had at the last
     * commitFrame and stays null until then.
     */
    private FilterVariable currentFilter;
    private FilterVariable previousFilter;
    /**
     * The fast smoother is fed only by sampleValue, from the sample expression's result; the slow
     * smoother is fed only by addSample.
     */
    private final Smoother fastSmoother;
    private final Smoother slowSmoother;
    /**
     * Slow-smoother reading captured by commitFrame; null until the first commitFrame, and it is
     * what previousFilterValue prefers over the live reading.
     */
    private Double lastSample;
    /**
     * Bound as "t". computeLogRatio divides by it, and sampleValue refuses every sample while it
     * is above 10.
     */
    private double noiseFloor;
    private double minValue;
    /**
     * While this is exactly 0.0, update seeds outputValue from log2 of the fast reading instead of
     * from this field.
     */
    private double baseline;
    private double gain;
    private double upperLimit;
    /**
     * Bound as "F" only inside buildExpression, so the expressions keep the value this field had
     * when they were built; setParams and setSensorOffset change only what snapshots report.
     */
    private double sensorOffset;
    private SessionConfig config;
    /**
     * hasMinimum, hasMaximum and hasScale record whether setParams received a value for
     * upperLimit, gain and noiseFloor respectively; they are only passed on to the Snapshot.
     */
    private boolean hasMinimum;
    private boolean hasMaximum;
    private boolean hasScale;
    /**
     * Bound as "e"; holds computeLogRatio's result, refreshed at the start of every update.
     */
    private double recentValue;
    private double outputValue;
    private double previousOutput;
    /**
     * Each stable flag is true only when its expression returns exactly 1.0, which is what the
     * comparison and logical operators produce for true.
     */
    private boolean stableA;
    private boolean stableB;
    private boolean stableC;
    private double weight;
    private boolean flagD;
    private boolean flagF;
    /**
     * Written by both advanceClock and updateFlagD, so a snapshot reports whichever of them ran
     * last.
     */
    private double elapsedSeconds;
    /**
     * Last result of update; null before the first one, in which case buildDescription returns an
     * empty string.
     */
    private Snapshot snapshot;
    private final Context context;
    private final Detector detector;
    private final LabelSource labels;

    /**
     * The defaults 0.01, 1.8 and 100.0 equal the numbers setParams passes alongside the matching
     * config values.
     */
    ScoreTracker(Context appContext, LabelSource labelSource, Detector detectorSource) {
        fastSmoother = new Smoother(0.4);
        slowSmoother = new Smoother(0.4);
        lastSample = null;
        noiseFloor = 0.01;
        minValue = 0.0;
        baseline = 0.0;
        gain = 1.8;
        upperLimit = 100.0;
        sensorOffset = 0.0;
        config = null;
        hasMinimum = false;
        hasMaximum = false;
        hasScale = false;
        recentValue = 0.0;
        outputValue = 0.0;
        previousOutput = 0.0;
        stableA = false;
        stableB = false;
        stableC = false;
        weight = 1.0;
        flagD = false;
        flagF = false;
        elapsedSeconds = 0.0;
        snapshot = null;
        context = appContext;
        detector = detectorSource;
        labels = labelSource;
        // Runs last because buildExpression binds the current sensorOffset and a clock reading;
        // both must exist by then.
        initExpressions();
    }

    /**
     * A null factor from the detector becomes 1.0, so "z" always receives a number.
     */
    private double getDetectorFactor() {
        Number factor = detector.getFactor();
        if (factor != null) {
            return factor.doubleValue();
        }
        return 1.0;
    }

    // Feeds the sample expression's result into the fast smoother when it lies within the accepted range
    private void sampleValue() throws ProcessException {
        // The source string comes from the LabelSource, so every variable bound in evaluate,
        // including the current "c", is available to it.
        double value = evaluate(sampleExpression, (String) LabelSource.dispatch(new Object[]{labels}, -1278973425,
                1278973440, System.identityHashCode(labels)));
        // Bounds are inclusive: 0.0 and 100000.0 are accepted, while -0.5 or 100000.1 leave the
        // fast smoother untouched. A noiseFloor above 10 blocks every sample.
        if (!(value < 0.0) && !(value > 100000.0) && !(noiseFloor > 10.0)) {
            Smoother.dispatch(new Object[]{fastSmoother, value}, 281376115, -281376112,
                    System.identityHashCode(fastSmoother));
            return;
        }
        Locale.getDefault();
    }

    /**
     * Builds eight distinct Expression objects, one per role, all with the same registered
     * operators and functions.
     */
    private void initExpressions() {
        stableBExpression = buildExpression();
        stableAExpression = buildExpression();
        stableCExpression = buildExpression();
        weightExpression = buildExpression();
        outputExpression = buildExpression();
        flagDExpression = buildExpression();
        flagFExpression = buildExpression();
        sampleExpression = buildExpression();
    }

    /**
     * Each comparison returns 1.0 or 0.0 rather than a boolean, so its result can be fed straight
     * into '&' and '|' and compared with 1.0 by callers. The operator character is ignored because
     * each lambda is registered for one symbol only.
     */
    private static double greaterOrEqual(double left, char operator, double right) {
        if (left >= right) {
            return 1.0;
        }
        return 0.0;
    }

    /**
     * Only exactly 1.0 counts as true: 1.0 | 0.0 gives 1.0, but 2.0 | 0.0 and 0.5 | 0.5 give 0.0.
     */
    private static double logicalOr(double left, char operator, double right) {
        if (1.0 != left && 1.0 != right) {
            return 0.0;
        }
        return 1.0;
    }

    /**
     * As with logicalOr, any operand other than exactly 1.0 is false, so 1.0 & 2.0 gives 0.0.
     */
    private static double logicalAnd(double left, char operator, double right) {
        if (1.0 == left && 1.0 == right) {
            return 1.0;
        }
        return 0.0;
    }

    /**
     * Backs the "ho" function: the argument read from the expression becomes the filter position,
     * for example ho(0.5) returns previousFilterValue(0.5).
     */
    private double previousFilterFunction(String name, Expression.Variable arguments) {
        return previousFilterValue(((Double) Expression.Variable.dispatch(new Object[]{arguments}, -406194086,
                406194086, System.identityHashCode(arguments))).doubleValue());
    }

    /**
     * Backs the "h" function in the same way as "ho", but reads the current filter.
     */
    private double currentFilterFunction(String name, Expression.Variable arguments) {
        return currentFilterValue(((Double) Expression.Variable.dispatch(new Object[]{arguments}, -406194086,
                406194086, System.identityHashCode(arguments))).doubleValue());
    }

    /**
     * Returns -1.0 when the fast smoother has no reading. Otherwise it returns the base-2
     * logarithm, for example 8.0 gives 3.0 and 1.0 gives 0.0; a reading of 0.0 gives negative
     * infinity through Math.log.
     */
    private double getFastLog2() {
        Number fast = (Double) Smoother.dispatch(new Object[]{fastSmoother}, 1580937657, -1580937657,
                System.identityHashCode(fastSmoother));
        if (fast == null) {
            return -1.0;
        }
        return Math.log(fast.doubleValue()) / Math.log(2.0);
    }

    private static double lessThan(double left, char operator, double right) {
        if (left < right) {
            return 1.0;
        }
        return 0.0;
    }

    /**
     * Every expression gets the same vocabulary: clamp, six comparison and logical operators, the
     * filter functions "h" and "ho", and the constants "A" and "F". The per-frame variables are
     * added later by evaluate.
     */
    private Expression buildExpression() {
        Expression expression = new Expression();
        expression = (Expression) Expression.dispatch(new Object[]{expression, "clamp",
                (Expression.Function) (name, arguments) -> clamp(name, arguments)}, -23581354, 23581361,
                System.identityHashCode(expression));
        expression = (Expression) Expression.dispatch(new Object[]{expression,
                new Expression.Operator('>', 10, 10, 66, false, (left, op, right) -> greaterThan(left, op, right))},
                -1412263366, 1412263369, System.identityHashCode(expression));
        expression = (Expression) Expression.dispatch(new Object[]{expression,
                new Expression.Operator('<', 10, 10, 66, false, (left, op, right) -> lessThan(left, op, right))},
                -1412263366, 1412263369, System.identityHashCode(expression));
        expression = (Expression) Expression.dispatch(new Object[]{expression,
                new Expression.Operator('&', 5, 5, 66, false, (left, op, right) -> logicalAnd(left, op, right))},
                -1412263366, 1412263369, System.identityHashCode(expression));
        expression = (Expression) Expression.dispatch(new Object[]{expression,
                new Expression.Operator('|', 5, 5, 66, false, (left, op, right) -> logicalOr(left, op, right))},
                -1412263366, 1412263369, System.identityHashCode(expression));
        // Sources write the pound sign for greater-or-equal and the euro sign for less-or-equal,
        // since each operator here is registered under a single character.
        expression = (Expression) Expression.dispatch(new Object[]{expression,
                new Expression.Operator('\u00a3', 10, 10, 66, false,
                        (left, op, right) -> greaterOrEqual(left, op, right))},
                -1412263366, 1412263369, System.identityHashCode(expression));
        expression = (Expression) Expression.dispatch(new Object[]{expression,
                new Expression.Operator('\u20ac', 10, 10, 66, false,
                        (left, op, right) -> lessOrEqual(left, op, right))},
                -1412263366, 1412263369, System.identityHashCode(expression));
        expression = (Expression) Expression.dispatch(new Object[]{expression, "h",
                (Expression.Function) (name, arguments) -> currentFilterFunction(name, arguments)}, -23581354,
                23581361, System.identityHashCode(expression));
        expression = (Expression) Expression.dispatch(new Object[]{expression, "ho",
                (Expression.Function) (name, arguments) -> previousFilterFunction(name, arguments)}, -23581354,
                23581361, System.identityHashCode(expression));
        // "A" receives one clock reading taken when the expression is built, while buildSnapshot
        // reads the clock afresh, so the snapshot's clockValue can differ from the "A" seen by the
        // expressions.
        expression = (Expression) Expression.dispatch(new Object[]{expression, "A",
                ((Double) Clock.dispatch(new Object[0], -1826294848, 1826294849, (int) System.currentTimeMillis()))
                        .doubleValue()}, 466642163, -466642151, System.identityHashCode(expression));
        return (Expression) Expression.dispatch(new Object[]{expression, "F", sensorOffset}, 93459818, -93459818,
                System.identityHashCode(expression));
    }

    private static double greaterThan(double left, char operator, double right) {
        if (left > right) {
            return 1.0;
        }
        return 0.0;
    }

    /**
     * Feeds "so" and the snapshot's previousSlowValue from lastSample together with the live slow
     * reading; lastSample is null until the first commitFrame.
     */
    private double getPreviousSlowValue() {
        return ((Double) MathUtils.dispatch(new Object[]{lastSample, getSlowValue()}, -1446073653, 1446073653,
                (int) System.currentTimeMillis())).doubleValue();
    }

    /**
     * Passes -1.0 alongside the fast reading, the same -1.0 that getFastLog2 and the filter
     * helpers return when there is nothing to read.
     */
    private double getFastValue() {
        return ((Double) MathUtils.dispatch(new Object[]{(Double) Smoother.dispatch(new Object[]{fastSmoother},
                1580937657, -1580937657, System.identityHashCode(fastSmoother)), -1.0}, -1446073653, 1446073653,
                (int) System.currentTimeMillis())).doubleValue();
    }

    private static double lessOrEqual(double left, char operator, double right) {
        if (left <= right) {
            return 1.0;
        }
        return 0.0;
    }

    private double getSlowValue() {
        return ((Double) MathUtils.dispatch(new Object[]{(Double) Smoother.dispatch(new Object[]{slowSmoother},
                1580937657, -1580937657, System.identityHashCode(slowSmoother)), -1.0}, -1446073653, 1446073653,
                (int) System.currentTimeMillis())).doubleValue();
    }

    // Binds the current state as expression variables and evaluates the given source
    private double evaluate(Expression expression, String source) throws ProcessException {
        // Binds eleven variables (a, c, e, i, n, s, so, t, v, vo, z) on every call, so c, s, so
        // and z reflect the smoothers and detector at the moment of evaluation, not when the
        // expression was built.
        double result;
        try {
            Expression bound = (Expression) Expression.dispatch(new Object[]{expression, "a", minValue}, 93459818,
                    -93459818, System.identityHashCode(expression));
            bound = (Expression) Expression.dispatch(new Object[]{bound, "c", getFastValue()}, 93459818, -93459818,
                    System.identityHashCode(bound));
            bound = (Expression) Expression.dispatch(new Object[]{bound, "e", recentValue}, 93459818, -93459818,
                    System.identityHashCode(bound));
            bound = (Expression) Expression.dispatch(new Object[]{bound, "i", upperLimit}, 93459818, -93459818,
                    System.identityHashCode(bound));
            bound = (Expression) Expression.dispatch(new Object[]{bound, "n", gain}, 93459818, -93459818,
                    System.identityHashCode(bound));
            bound = (Expression) Expression.dispatch(new Object[]{bound, "s", getSlowValue()}, 93459818, -93459818,
                    System.identityHashCode(bound));
            bound = (Expression) Expression.dispatch(new Object[]{bound, "so", getPreviousSlowValue()}, 93459818,
                    -93459818, System.identityHashCode(bound));
            bound = (Expression) Expression.dispatch(new Object[]{bound, "t", noiseFloor}, 93459818, -93459818,
                    System.identityHashCode(bound));
            // "v" is whatever outputValue holds at call time; during update's output evaluation
            // that is the log2 or baseline seed set just before.
            bound = (Expression) Expression.dispatch(new Object[]{bound, "v", outputValue}, 93459818, -93459818,
                    System.identityHashCode(bound));
            bound = (Expression) Expression.dispatch(new Object[]{bound, "vo", previousOutput}, 93459818, -93459818,
                    System.identityHashCode(bound));
            bound = (Expression) Expression.dispatch(new Object[]{bound, "z", getDetectorFactor()}, 93459818,
                    -93459818, System.identityHashCode(bound));
            result = ((Double) Expression.dispatch(new Object[]{bound, source}, 1715876084, -1715876079,
                    System.identityHashCode(bound))).doubleValue();
        } catch (EvalException e) {
            // Wrapping EvalException means callers handle only ProcessException for both binding
            // and evaluation failures.
            throw new ProcessException(e);
        }
        return result;
    }

    private static String formatValue(Object value) {
        return (String) FormatUtils.dispatch(new Object[]{value}, 1174858091, -1174858090,
                (int) System.currentTimeMillis());
    }

    // Multi-line debug description of the labels and the last snapshot
    private String buildDescription() {
        if (snapshot == null) {
            return "";
        }
        // The first eight lines echo the expression sources from the LabelSource, each prefixed
        // "<- ".
        String tcLine = new StringBuilder("<- tc: ").append((String) LabelSource.dispatch(new Object[]{labels},
                -929915542, 929915558, System.identityHashCode(labels))).toString();
        String tfLine = new StringBuilder("<- tf: ").append((String) LabelSource.dispatch(new Object[]{labels},
                707922378, -707922376, System.identityHashCode(labels))).toString();
        String tbLine = new StringBuilder("<- tb: ").append((String) LabelSource.dispatch(new Object[]{labels},
                2008655999, -2008655980, System.identityHashCode(labels))).toString();
        String sdLine = new StringBuilder("<- sd: ").append((String) LabelSource.dispatch(new Object[]{labels},
                902023417, -902023403, System.identityHashCode(labels))).toString();
        String evLine = new StringBuilder("<- ev: ").append((String) LabelSource.dispatch(new Object[]{labels},
                -130044800, 130044811, System.identityHashCode(labels))).toString();
        String suLine = new StringBuilder("<- su: ").append((String) LabelSource.dispatch(new Object[]{labels},
                -1193294472, 1193294478, System.identityHashCode(labels))).toString();
        String slLine = new StringBuilder("<- sl: ").append((String) LabelSource.dispatch(new Object[]{labels},
                39051124, -39051119, System.identityHashCode(labels))).toString();
        String clLine = new StringBuilder("<- cl: ").append((String) LabelSource.dispatch(new Object[]{labels},
                -1550396841, 1550396848, System.identityHashCode(labels))).toString();
        String clockLine = new StringBuilder("A = ")
                .append(formatValue(Double.valueOf(snapshot.clockValue))).toString();
        String offsetLine = new StringBuilder("F = ")
                .append(formatValue(Double.valueOf(snapshot.sensorOffset))).append(" z = ")
                .append(formatValue(Double.valueOf(snapshot.detectorFactor))).toString();
        String minLine = new StringBuilder("a = ")
                .append(formatValue(Double.valueOf(snapshot.minValue))).toString();
        String fastLine = new StringBuilder("c = ")
                .append(formatValue(Double.valueOf(snapshot.fastValue))).toString();
        String recentLine = new StringBuilder("e = ")
                .append(formatValue(Double.valueOf(snapshot.recentValue))).toString();
        // The "(0.5)" in the label matches the 0.5 position that buildSnapshot uses for both
        // filter values.
        String filterLine = new StringBuilder("h[o](0.5) = ")
                .append(formatValue(Double.valueOf(snapshot.currentFilterValue))).append(" [")
                .append(formatValue(Double.valueOf(snapshot.previousFilterValue))).append("]").toString();
        String upperLine = new StringBuilder("i = ").append(formatValue(snapshot.upperLimit)).toString();
        String gainLine = new StringBuilder("n = ").append(formatValue(snapshot.gain)).toString();
        String slowLine = new StringBuilder("s[o] = ").append(formatValue(snapshot.previousSlowValue)).append(" [")
                .append(formatValue(snapshot.slowValue)).append("]").toString();
        String noiseLine = new StringBuilder("t = ")
                .append(formatValue(Double.valueOf(snapshot.noiseFloor))).toString();
        String outputLine = new StringBuilder("v[o] = ")
                .append(formatValue(Double.valueOf(snapshot.outputValue))).append(" [")
                .append(formatValue(Double.valueOf(snapshot.previousOutput))).append("]").toString();
        String elapsedLine = new StringBuilder("p = ")
                .append(formatValue(Double.valueOf(snapshot.elapsedSeconds))).toString();
        // Prints 1 when ldFlag is false and 2 when it is true.
        String ldLine = new StringBuilder("ld = ").append(!snapshot.ldFlag ? 1 : 2).toString();
        // sd goes through a different FormatUtils routine than formatValue; the other results are
        // appended with StringBuilder's default conversion.
        String resultLine = new StringBuilder("-> tc = ").append(snapshot.tcValue).append(" tf = ")
                .append(snapshot.tfValue).append(" tb = ").append(snapshot.tbValue).append(" sd = ")
                .append((String) FormatUtils.dispatch(new Object[]{Double.valueOf(snapshot.sdValue)}, 1481272754,
                        -1481272754, (int) System.currentTimeMillis())).append(" su = ").append(snapshot.suValue)
                .append(" sl = ").append(snapshot.slValue).toString();
        String[] lines = new String[]{tcLine, tfLine, tbLine, sdLine, evLine, suLine, slLine, clLine, clockLine,
                offsetLine, minLine, fastLine, recentLine, filterLine, upperLine, gainLine, slowLine, noiseLine,
                outputLine, elapsedLine, ldLine, resultLine};
        // Joins the 22 lines with "\n" and adds no trailing newline.
        return TextUtils.join("\n", lines);
    }

    // Filter response for the current filter, or -1 when no slow sample or filter is available
    private double currentFilterValue(double position) {
        // Both a slow reading and a current filter are required; otherwise the result is -1.0.
        if ((Double) Smoother.dispatch(new Object[]{slowSmoother}, 1580937657, -1580937657,
                System.identityHashCode(slowSmoother)) != null) {
            FilterVariable filter = currentFilter;
            if (filter != null) {
                // The filter's integer response is scaled by 255, so 255 gives 1.0 and 51 gives
                // 0.2.
                return ((Integer) FilterVariable.dispatch(new Object[]{filter, position}, -1562949360, 1562949360,
                        System.identityHashCode(filter))).intValue() / 255.0;
            }
        }
        return -1.0;
    }

    // Filter response for the previous frame's filter, falling back to the current one
    private double previousFilterValue(double position) {
        // The sample only decides whether a value can be returned; it is not used in the result.
        // lastSample is preferred over the live slow reading.
        Double sample;
        if (lastSample != null) {
            sample = lastSample;
        } else {
            sample = (Double) Smoother.dispatch(new Object[]{slowSmoother}, 1580937657, -1580937657,
                    System.identityHashCode(slowSmoother));
        }
        // Before the first commitFrame previousFilter is null, so this returns the same value as
        // currentFilterValue at the same position.
        FilterVariable filter = previousFilter;
        if (filter == null) {
            filter = currentFilter;
        }
        if (sample != null && filter != null) {
            return ((Integer) FilterVariable.dispatch(new Object[]{filter, position}, -1562949360, 1562949360,
                    System.identityHashCode(filter))).intValue() / 255.0;
        }
        return -1.0;
    }

    /**
     * Backs the "clamp" function: it takes value, lower and upper from the argument list and hands
     * the three to MathUtils.
     */
    private static double clamp(String name, Expression.Variable arguments) {
        double value = ((Double) Expression.Variable.dispatch(new Object[]{arguments}, -406194086, 406194086,
                System.identityHashCode(arguments))).doubleValue();
        double lower = ((Double) Expression.Variable.dispatch(new Object[]{arguments}, -406194086, 406194086,
                System.identityHashCode(arguments))).doubleValue();
        double upper = ((Double) Expression.Variable.dispatch(new Object[]{arguments}, -406194086, 406194086,
                System.identityHashCode(arguments))).doubleValue();
        return ((Double) MathUtils.dispatch(new Object[]{value, lower, upper}, 2106342576, -2106342575,
                (int) System.currentTimeMillis())).doubleValue();
    }

    /**
     * Example: with the defaults gain 1.8 and noiseFloor 0.01, 1.8 * 1.8 / 0.01 = 324, and
     * log2(324) is about 8.34. A zero or negative parameter returns 0.0, which avoids taking the
     * log of zero or dividing by zero.
     */
    private double computeLogRatio() {
        if (noiseFloor > 0.0 && gain > 0.0) {
            return Math.log(gain * gain / noiseFloor) / Math.log(2.0);
        }
        return 0.0;
    }

    /**
     * Routes a selector to one private method, unpacking its arguments from args. Results are
     * boxed (doubles become Double), and cases 17 and 18 return null. A selector that no case
     * matches builds an expression from args[0], which therefore must be a ScoreTracker.
     */
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        int invertedHash = ~hash;
        int invertedSecond = ~second;
        // The selector resolves to first + second
        switch (first * 758 + second * -756 + (first | invertedHash) * -757
                + ~(invertedSecond | first | hash) * 1514
                + (~(first | second | hash) | (~(invertedHash | invertedSecond) | ~(~first | invertedSecond)))
                * 757) {
            case 1:
                return clamp((String) args[0], (Expression.Variable) args[1]);
            case 2:
                return greaterThan(((Number) args[0]).doubleValue(), (Character) args[1],
                        ((Number) args[2]).doubleValue());
            case 3:
                // evaluate declares a checked ProcessException; sneakyThrow lets it leave this
                // Object-returning method without a throws clause.
                try {
                    return ((ScoreTracker) args[0]).evaluate((Expression) args[1], (String) args[2]);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            case 4:
                return ((ScoreTracker) args[0]).computeLogRatio();
            case 5:
                return ((ScoreTracker) args[0]).getSlowValue();
            case 6:
                return lessOrEqual(((Number) args[0]).doubleValue(), (Character) args[1],
                        ((Number) args[2]).doubleValue());
            case 7:
                return ((ScoreTracker) args[0]).getFastValue();
            case 8:
                return ((ScoreTracker) args[0]).getPreviousSlowValue();
            case 9:
                return ((ScoreTracker) args[0]).buildDescription();
            case 10:
                return ((ScoreTracker) args[0]).previousFilterValue(((Number) args[1]).doubleValue());
            case 11:
                return ((ScoreTracker) args[0]).getDetectorFactor();
            case 12:
                return ((ScoreTracker) args[0]).currentFilterValue(((Number) args[1]).doubleValue());
            case 13:
                return greaterOrEqual(((Number) args[0]).doubleValue(), (Character) args[1],
                        ((Number) args[2]).doubleValue());
            case 14:
                return ((ScoreTracker) args[0]).currentFilterFunction((String) args[1],
                        (Expression.Variable) args[2]);
            case 15:
                return logicalOr(((Number) args[0]).doubleValue(), (Character) args[1],
                        ((Number) args[2]).doubleValue());
            case 16:
                return logicalAnd(((Number) args[0]).doubleValue(), (Character) args[1],
                        ((Number) args[2]).doubleValue());
            case 17:
                ((ScoreTracker) args[0]).initExpressions();
                return null;
            case 18:
                try {
                    ((ScoreTracker) args[0]).sampleValue();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
                return null;
            case 19:
                return ((ScoreTracker) args[0]).previousFilterFunction((String) args[1],
                        (Expression.Variable) args[2]);
            case 20:
                return ((ScoreTracker) args[0]).getFastLog2();
            case 21:
                return lessThan(((Number) args[0]).doubleValue(), (Character) args[1],
                        ((Number) args[2]).doubleValue());
            default:
                return ((ScoreTracker) args[0]).buildExpression();
        }
    }

    /**
     * Taken under the tracker's lock so that every field in one snapshot comes from the same
     * state. Each of the fourteen config values is null until setParams has supplied a
     * SessionConfig.
     */
    private synchronized Snapshot buildSnapshot() {
        return new Snapshot(sensorOffset,
                ((Double) Clock.dispatch(new Object[0], -1826294848, 1826294849, (int) System.currentTimeMillis()))
                        .doubleValue(), minValue, getFastValue(), recentValue, currentFilterValue(0.5),
                previousFilterValue(0.5), upperLimit, hasMinimum, gain, hasMaximum, getSlowValue(),
                getPreviousSlowValue(), noiseFloor, hasScale, outputValue, getDetectorFactor(), previousOutput,
                stableC, stableA, stableB, weight, flagD, flagF, elapsedSeconds,
                config != null ? config.getAlpha() : null,
                config != null ? config.getBeta() : null,
                config != null ? config.getGamma() : null,
                config != null ? config.getDelta() : null,
                config != null ? config.getEpsilon() : null,
                config != null ? config.getZeta() : null,
                config != null ? config.getEta() : null,
                config != null ? config.getTheta() : null,
                config != null ? config.getIota() : null,
                config != null ? config.getKappa() : null,
                config != null ? config.getLambda() : null,
                config != null ? config.getMu() : null,
                config != null ? config.getNu() : null,
                config != null ? config.getXi() : null);
    }

    /**
     * Order matters: recentValue is refreshed first so "e" is current, and outputValue is seeded
     * before the output expression reads it as "v". sampleValue runs after that, so the output
     * expression sees "c" before this update's sample while the stable flags and weight see it
     * after.
     */
    final synchronized Snapshot update(boolean runStaticCheck) throws ProcessException {
        recentValue = computeLogRatio();
        double value;
        // Example: with baseline 0.0 and a fast reading of 16.0 the seed is 4.0; with baseline 2.5
        // the seed is 2.5 whatever the fast reading.
        if (baseline == 0.0) {
            value = getFastLog2();
        } else {
            value = baseline;
        }
        outputValue = value;
        // "vo" keeps the output stored by the last commitFrame during this update.
        if (runStaticCheck) {
            outputValue = evaluate(outputExpression, (String) LabelSource.dispatch(new Object[]{labels}, -1114041044,
                    1114041044, System.identityHashCode(labels)));
        }
        sampleValue();
        stableA = evaluate(stableAExpression, (String) LabelSource.dispatch(new Object[]{labels}, 1861743445,
                -1861743442, System.identityHashCode(labels))) == 1.0;
        stableB = evaluate(stableBExpression, (String) LabelSource.dispatch(new Object[]{labels}, -593037731,
                593037740, System.identityHashCode(labels))) == 1.0;
        stableC = evaluate(stableCExpression, (String) LabelSource.dispatch(new Object[]{labels}, 1233800180,
                -1233800170, System.identityHashCode(labels))) == 1.0;
        // The weight is kept as the raw result, unlike the flags, which are compared with 1.0.
        weight = evaluate(weightExpression, (String) LabelSource.dispatch(new Object[]{labels}, 1150874198,
                -1150874197, System.identityHashCode(labels)));
        Snapshot result = snapshot = buildSnapshot();
        return result;
    }

    /**
     * Converts milliseconds to seconds, so 1500 ms gives 1.5, and binds it as "p" only on the
     * flagF expression before evaluating it.
     */
    final synchronized boolean advanceClock(long elapsedMs) throws ProcessException {
        double seconds = elapsedSeconds = elapsedMs / 1000.0;
        Expression expression = (Expression) Expression.dispatch(new Object[]{flagFExpression, "p", seconds},
                93459818, -93459818, System.identityHashCode(flagFExpression));
        boolean result = evaluate(expression, (String) LabelSource.dispatch(new Object[]{labels}, -352773719,
                352773727, System.identityHashCode(labels))) == 1.0;
        flagF = result;
        return result;
    }

    final synchronized void setFilter(FilterVariable filter) {
        currentFilter = filter;
    }

    final synchronized boolean isStableB() {
        return stableB;
    }

    final synchronized boolean isStableA() {
        return stableA;
    }

    final synchronized double getWeight() {
        return weight;
    }

    // Keeps the current frame's filter, slow sample and output for the next frame
    final synchronized void commitFrame() {
        previousFilter = currentFilter;
        lastSample = (Double) Smoother.dispatch(new Object[]{slowSmoother}, 1580937657, -1580937657,
                System.identityHashCode(slowSmoother));
        previousOutput = outputValue;
    }

    /**
     * Returns an empty string until update has stored a snapshot.
     */
    final String describeState() {
        return buildDescription();
    }

    final synchronized boolean isStableC() {
        return stableC;
    }

    /**
     * Each config value is paired with a fallback number: 0.0, 100.0, 1.8, 0.0 and 0.01 in order,
     * and the current sensorOffset for the last one. The expressions are not rebuilt here, so "F"
     * keeps the value bound at construction.
     */
    final synchronized void setParams(SessionConfig sessionConfig) {
        minValue = ((Double) MathUtils.dispatch(new Object[]{(Double) SessionConfig.dispatch(
                new Object[]{sessionConfig}, 1876919787, -1876919787, System.identityHashCode(sessionConfig)), 0.0},
                -1446073653, 1446073653, (int) System.currentTimeMillis())).doubleValue();
        Double limit = (Double) SessionConfig.dispatch(new Object[]{sessionConfig}, -1248693879, 1248693897,
                System.identityHashCode(sessionConfig));
        hasMinimum = limit != null;
        upperLimit = ((Double) MathUtils.dispatch(new Object[]{limit, 100.0}, -1446073653, 1446073653,
                (int) System.currentTimeMillis())).doubleValue();
        Double gainValue = (Double) SessionConfig.dispatch(new Object[]{sessionConfig}, 2077711823, -2077711813,
                System.identityHashCode(sessionConfig));
        hasMaximum = gainValue != null;
        gain = ((Double) MathUtils.dispatch(new Object[]{gainValue, 1.8}, -1446073653, 1446073653,
                (int) System.currentTimeMillis())).doubleValue();
        baseline = ((Double) MathUtils.dispatch(new Object[]{(Double) SessionConfig.dispatch(
                new Object[]{sessionConfig}, 356689096, -356689084, System.identityHashCode(sessionConfig)), 0.0},
                -1446073653, 1446073653, (int) System.currentTimeMillis())).doubleValue();
        Double noise = (Double) SessionConfig.dispatch(new Object[]{sessionConfig}, 110962945, -110962928,
                System.identityHashCode(sessionConfig));
        hasScale = noise != null;
        noiseFloor = ((Double) MathUtils.dispatch(new Object[]{noise, 0.01}, -1446073653, 1446073653,
                (int) System.currentTimeMillis())).doubleValue();
        sensorOffset = ((Double) MathUtils.dispatch(new Object[]{(Double) SessionConfig.dispatch(
                new Object[]{sessionConfig}, 1314425607, -1314425602, System.identityHashCode(sessionConfig)),
                sensorOffset}, -1446073653, 1446073653, (int) System.currentTimeMillis())).doubleValue();
        config = sessionConfig;
    }

    /**
     * Works like advanceClock but for the flagD expression, with its own source string; it also
     * overwrites elapsedSeconds.
     */
    final synchronized boolean updateFlagD(long elapsedMs) throws ProcessException {
        double seconds = elapsedSeconds = elapsedMs / 1000.0;
        Expression expression = (Expression) Expression.dispatch(new Object[]{flagDExpression, "p", seconds},
                93459818, -93459818, System.identityHashCode(flagDExpression));
        boolean result = evaluate(expression, (String) LabelSource.dispatch(new Object[]{labels}, 49265341,
                -49265329, System.identityHashCode(labels))) == 1.0;
        flagD = result;
        return result;
    }

    /**
     * A null offset leaves the field unchanged. The float is widened to double, so 0.1f is stored
     * as 0.10000000149011612.
     */
    final synchronized void setSensorOffset(Float offset) {
        if (offset != null) {
            sensorOffset = offset.floatValue();
        }
    }

    // Adds a sample to the slow smoother, or resets it when the sample is missing
    final synchronized void addSample(Double sample) {
        if (sample != null) {
            Smoother.dispatch(new Object[]{slowSmoother, sample}, 281376115, -281376112,
                    System.identityHashCode(slowSmoother));
            return;
        }
        Smoother.dispatch(new Object[]{slowSmoother}, 1609387017, -1609387015, System.identityHashCode(slowSmoother));
    }

    /**
     * T is inferred as RuntimeException at each call site, so a checked Throwable passes the
     * compiler unchecked. The declared return type lets callers write "throw sneakyThrow(...)",
     * which tells the compiler that branch ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
