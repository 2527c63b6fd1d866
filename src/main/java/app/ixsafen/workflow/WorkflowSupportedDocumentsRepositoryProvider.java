/*
 * Supplies WorkflowSupportedDocumentsRepository objects through the InstanceProvider contract. The
 * provider itself is a lazily created singleton. Each call to get or createRepository builds a
 * fresh repository, so callers that need one shared repository must keep it themselves.
 */
package app.ixsafen.workflow;

import injection.core.InstanceProvider;

import com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload.WorkflowSupportedDocumentsRepository;

public final class WorkflowSupportedDocumentsRepositoryProvider implements InstanceProvider {

    public static WorkflowSupportedDocumentsRepository createRepository() {
        return new WorkflowSupportedDocumentsRepository();
    }

    @Override
    public WorkflowSupportedDocumentsRepository get() {
        return createRepository();
    }

    public static WorkflowSupportedDocumentsRepositoryProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The JVM initializes this holder only when getInstance first reads it, and class
     * initialization runs once even under concurrent access, so exactly one provider is created.
     */
    private static abstract class SingletonHolder {
        private static final WorkflowSupportedDocumentsRepositoryProvider INSTANCE;

        static WorkflowSupportedDocumentsRepositoryProvider getInstance() {
            return INSTANCE;
        }

        static {
            WorkflowSupportedDocumentsRepositoryProvider prov = new WorkflowSupportedDocumentsRepositoryProvider();
            INSTANCE = prov;

        }
    }
}
