/*
 * Empty abstract base class with no members or behavior.
 */
package kotlin.reflect.support;

public abstract class ReflectBase {
}
