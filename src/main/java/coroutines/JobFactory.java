/*
 * Contract for building a Client from a caller-supplied Function1 configuration.
 */
package coroutines;

import kotlin.jvm.functions.Function1;

public interface JobFactory {
   Client create(Function1 configure);
}
