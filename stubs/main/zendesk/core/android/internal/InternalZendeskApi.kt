// Stand-in for the Zendesk SDK's opt-in marker for its internal API (see zendesk/android/Zendesk.kt);
// the SDK's event details in the tree are built with their constructors under it.
package zendesk.core.android.internal

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class InternalZendeskApi
