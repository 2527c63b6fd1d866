package com.stripe.android.paymentelement.embedded.form;

import androidx.lifecycle.LifecycleOwner;

/**
 * A subcomponent for {@link FormActivity}.
 */
public interface FormActivitySubcomponent {

    /**
     * Injects the dependencies of the given activity.
     */
    void inject(FormActivity formActivity);

    /**
     * Factory interface for creating {@link FormActivitySubcomponent} instances.
     */
    interface FormActivitySubcomponentBuilder {

        /**
         * Creates a new {@link FormActivitySubcomponent} instance.
         *
         * @param activityResultCaller The activity result caller
         * @param lifeCycleOwner The lifecycle owner
         * @return A new {@link FormActivitySubcomponent} instance
         */
        FormActivitySubcomponent create(androidx.activity.result.a_2 activityResultCaller, LifecycleOwner lifeCycleOwner);
    }
}
