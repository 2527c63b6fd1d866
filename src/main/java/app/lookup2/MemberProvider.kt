/*
 * Defines four lookups for what is contributed to a given class: its constructors, functions that
 * match a given name, nested classes and companion objects. A provider object is included whose
 * every lookup returns an empty list.
 */
package app.lookup2

import app.descriptors.ClassDescriptor
import app.descriptors.FunctionDescriptor
import app.names.Name

/**
 * This interface provides access to different parts of the code that can be contributed to a class.
 */
interface MemberProvider {
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<FunctionDescriptor>
    /**
     * Functions are the only lookup narrowed by a name; the other three take just the class.
     */
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor>
    fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<ClassDescriptor>
    fun getCompanionObjects(classDescriptor: ClassDescriptor): Collection<ClassDescriptor>

    /**
     * A provider that contributes nothing.
     */
    object EmptyMemberProvider : MemberProvider {
        // Each override ignores its arguments and returns emptyList(), so callers get an empty
        // collection, never null, and can iterate it without checks.
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<FunctionDescriptor> = emptyList()

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor> = emptyList()

        override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<ClassDescriptor> = emptyList()

        override fun getCompanionObjects(classDescriptor: ClassDescriptor): Collection<ClassDescriptor> = emptyList()
    }
}
