/*
 * Navigation contract with three operations: request a destination with an optional state check
 * and a result flag, observe events as a SharedFlow, and reset. NavigatorDefaults fills in omitted
 * arguments before delegating.
 */
package app.navigation2;

import kotlinx.coroutines.flow.SharedFlow;

public interface Navigator2 {
    void tryNavigateTo(String destination,
                       NavigationState stateCheck,
                       boolean isResult);

    SharedFlow observeEvents();

    void reset();

   abstract class NavigatorDefaults {

       /**
        * mask & 2 replaces stateCheck with null, and mask & 4 forces isResult to true. For
        * example, mask 6 calls tryNavigateTo(destination, null, true). A non-null argument throws
        * instead of navigating.
        */
       public static void tryNavigateToWithDefaults(Navigator2 navigator, String destination, NavigationState stateCheck, boolean isResult, int mask, Object argument) {
           if ((mask & 2) != 0) {
               stateCheck = null;
           }

           if ((mask & 4) != 0) {
               isResult = true;
           }

           if (argument != null) {
               throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryNavigateTo");
           } else {
               navigator.tryNavigateTo(destination, stateCheck, isResult);
           }
       }
   }
}
