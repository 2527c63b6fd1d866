/*
 * Provides an OnClickOverrideDelegate and takes no inputs. create returns one shared factory, and
 * each get asks FormActivityViewModelModule.a for a delegate, rejecting null.
 */
package com.stripe.android.paymentelement.embedded.form;

import resourceids.Factory;

import formactivity.OnClickOverrideDelegate;

public final class OnClickOverrideDelegateFactory implements Factory {
    public static OnClickOverrideDelegateFactory create() {
        return OnClickOverrideDelegateHolder.INSTANCE;
    }

    public static OnClickOverrideDelegate provideOnClickOverrideDelegate() {
        return (OnClickOverrideDelegate) resourceids.Preconditions.checkNotNullFromProvides(FormActivityViewModelModule.a.provideOnClickOverrideDelegate());
    }

    @Override
    public OnClickOverrideDelegate get() {
        return provideOnClickOverrideDelegate();
    }

    /**
     * Under Java's class initialization rules, INSTANCE is created once, the first time this
     * holder class is used.
     */
    private static abstract class OnClickOverrideDelegateHolder {
        static final OnClickOverrideDelegateFactory INSTANCE = new OnClickOverrideDelegateFactory();
    }
}
