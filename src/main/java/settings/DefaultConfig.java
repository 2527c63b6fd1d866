/*
 * Holds one fixed default for each setting type and exposes them through getters on a singleton.
 * Every field is static and is assigned once when the class initializes, so each getter returns
 * the same value, and the same object, for as long as the class is loaded. noFlag is the only
 * field left null.
 */
package settings;

import common.outcome.AssertionMode;
import common.outcome.ExecutionMode;
import common.outcome.TestSeverity;
import app.testing.config.TestCaseConfig;
import app.test.config.InstanceMode;
import app.test.config.TestOrder;
import text.util.TextFormat;
import text.util.WarningMode;

public final class DefaultConfig {
private static final AssertionMode defaultMode;
/**
 * This is a null Boolean, not false, so a caller that unboxes it gets a NullPointerException.
 */
private static final Boolean noFlag = null;
private static final TextFormat defaultFormat;
private static final WarningMode defaultWarning;
private static final InstanceMode defaultInstanceMode;
private static final TestSeverity defaultPriority;
private static final TestOrder defaultSort;
private static final TestCaseConfig defaultOptions;
private static final ExecutionMode defaultSequence;
public static final DefaultConfig INSTANCE;

private DefaultConfig() {
}

public final AssertionMode getDefaultMode() {
return defaultMode;
}

public final Boolean getNoFlag() {
return noFlag;
}

public final TextFormat getDefaultFormat() {
return defaultFormat;
}

public final WarningMode getDefaultWarning() {
return defaultWarning;
}

public final InstanceMode getDefaultInstanceMode() {
return defaultInstanceMode;
}

public final TestSeverity getDefaultPriority() {
return defaultPriority;
}

public final TestOrder getDefaultSort() {
return defaultSort;
}

public final TestCaseConfig getDefaultOptions() {
return defaultOptions;
}

public final ExecutionMode getDefaultSequence() {
return defaultSequence;
}

static {
// INSTANCE is created before the defaults are assigned, which works because the getters read the
// static fields when they are called, not when the instance is built.
INSTANCE = new DefaultConfig();
defaultMode = AssertionMode.None;
defaultFormat = TextFormat.AsIs;
defaultWarning = WarningMode.Warn;
defaultInstanceMode = InstanceMode.SingleInstance;
defaultPriority = TestSeverity.NORMAL;
defaultSort = TestOrder.Lexicographic;
// Apart from 4095, every argument is false, zero or null. getDefaultOptions returns this one
// object to every caller, so all callers share it.
defaultOptions = new TestCaseConfig(false, 0, 0, null, null, null, null, null, null, null, null, null, 4095, null);
defaultSequence = ExecutionMode.Sequential;
}
}
