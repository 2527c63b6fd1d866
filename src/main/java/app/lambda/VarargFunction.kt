package app.lambda

/**
 * A [Function] that can be invoked with a variable number of arguments.
 */
public interface VarargFunction<out R> : Function<R>, kotlin.jvm.internal.FunctionBase<R> {
    /**
     * Invokes the function with the given [args].
     */
    public fun invokeVararg(vararg args: Any?): R
}
