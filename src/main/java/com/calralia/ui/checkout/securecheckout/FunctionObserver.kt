/*
 * Adapts a one-argument function into an Observer whose equality and hash follow the wrapped
 * function rather than the wrapper instance.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Equal only to objects that are both Observer and FunctionAdapter with an equal delegate, so
     * two wrappers around one function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        val firstParam: Any? = if (other is Observer<*>) other else null
        val secondParam: FunctionAdapter? = if (other is FunctionAdapter) other else null
        return firstParam != null && secondParam != null && getFunctionDelegate() == secondParam.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The hash also comes from the delegate, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function(value)
}
