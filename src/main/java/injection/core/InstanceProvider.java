/*
 * Provider subtype with no members of its own, used as the return type of InstanceFactory.create.
 */
package injection.core;

import javax.inject.Provider;

public interface InstanceProvider extends Provider {
}
