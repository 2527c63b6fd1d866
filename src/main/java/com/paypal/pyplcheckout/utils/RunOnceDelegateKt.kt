package com.paypal.pyplcheckout.utils

/**
 * Global function to allow a method, event handler, or function to be executed only once
 */
fun runOnce(block: () -> Unit): Lazy<() -> Unit> = lazy {
    // One delegate per lazy value, so every call to this wrapper shares the same run-once state;
    // the function is not called until the Lazy is first read.
    val delegate = RunOnceDelegate()
    // Reading the Lazy again returns this same wrapper, not a fresh one.
    val wrapper = { delegate.run(block) }
    wrapper
}

/**
 * Global function to allow a method, event handler, or function to be executed only once
 */
fun <T> runOnce(block: (T) -> Unit): Lazy<(T) -> Unit> = lazy {
    val delegate = RunOnceDelegate()
    // Arguments of later calls are ignored once the delegate has run; only the first call's value
    // reaches block.
    val wrapper = { t: T -> delegate.run { block(t) } }
    wrapper
}

/**
 * Global function to allow a method, event handler, or function to be executed only once
 */
fun <T1, T2> runOnce(block: (T1, T2) -> Unit): Lazy<(T1, T2) -> Unit> = lazy {
    val delegate = RunOnceDelegate()
    val wrapper = { t1: T1, t2: T2 -> delegate.run { block(t1, t2) } }
    wrapper
}

/**
 * Global function to allow a method, event handler, or function to be executed only once
 */
fun <T1, T2, T3> runOnce(block: (T1, T2, T3) -> Unit): Lazy<(T1, T2, T3) -> Unit> = lazy {
    val delegate = RunOnceDelegate()
    val wrapper = { t1: T1, t2: T2, t3: T3 -> delegate.run { block(t1, t2, t3) } }
    wrapper
}

/**
 * Global function to allow a method, event handler, or function to be executed only once
 */
fun <T1, T2, T3, T4> runOnce(block: (T1, T2, T3, T4) -> Unit): Lazy<(T1, T2, T3, T4) -> Unit> = lazy {
    val delegate = RunOnceDelegate()
    val wrapper = { t1: T1, t2: T2, t3: T3, t4: T4 -> delegate.run { block(t1, t2, t3, t4) } }
    wrapper
}
