/*
 * Static helpers that each assign one dependency to a WorkflowFragment field: the view model, the
 * navigation manager holder, the schedulers provider and the b_3 intent factory. Each helper
 * writes a different field, so their call order does not matter. Each overwrites any earlier value
 * without checking for null.
 */
package app.workflow.ui;

import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.dagger.MembersInjector;
import com.ixsafen.workflow.internal.ui.WorkflowFragment;
import com.ixsafen.workflow.internal.ui.WorkflowViewModel;

public abstract class WorkflowFragmentInjector implements MembersInjector<WorkflowFragment> {

    /**
     * The class is abstract and declares only these static setters, so callers use them directly
     * without an injector instance.
     */
    public static void injectWorkflowViewModel(WorkflowFragment instance,
            WorkflowViewModel workflowViewModel) {
        instance.workflowViewModel = workflowViewModel;
    }

    public static void injectNavigationManagerHolder(WorkflowFragment instance,
            NavigationManagerHolder navigationManagerHolder) {
        instance.navigationManagerHolder = navigationManagerHolder;
    }

    public static void injectSchedulersProvider(WorkflowFragment instance,
            SchedulersProvider schedulersProvider) {
        instance.schedulersProvider = schedulersProvider;
    }

    public static void injectWorkflowIntentFactory(WorkflowFragment instance,
            com.ixsafen.workflow.internal.utils.b_2.b_3 workflowIntentFactory) {
        instance.workflowIntentFactory = workflowIntentFactory;
    }
}
