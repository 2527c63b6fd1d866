/*
 * Static helper that stores a raw Provider into the given WorkflowLoadingFragment's b field,
 * replacing any earlier value without a null check.
 */
package app.workflow.ui;

import com.ixsafen.dagger.MembersInjector;
import com.ixsafen.javax.inject.Provider;
import com.ixsafen.workflow.internal.ui.WorkflowLoadingFragment;

public abstract class WorkflowLoadingFragmentInjector implements MembersInjector<WorkflowLoadingFragment> {

    public static void injectProvider(WorkflowLoadingFragment instance,
            Provider provider) {
        instance.b = provider;
    }
}
