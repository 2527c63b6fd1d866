package app.lookup2

import app.descriptors.ClassDescriptor
import app.descriptors.FunctionDescriptor

/**
 * A filter can be used to control which functions are used.
 */
interface FunctionFilter {

    fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean

    /**
     * An object that accepts all functions.
     */
    object AcceptAllFilter : FunctionFilter {
        override fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
            // Both arguments are ignored, so every function passes.
            return true
        }
    }

    /**
     * An object that accepts only functions that do not carry the excluded annotation.
     */
    object NotAnnotatedFilter : FunctionFilter {
        override fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
            // Only functions carrying excludedAnnotationName are rejected. Functions with no
            // annotations pass.
            return !functionDescriptor.annotations.hasAnnotation(excludedAnnotationName)
        }
    }
}
