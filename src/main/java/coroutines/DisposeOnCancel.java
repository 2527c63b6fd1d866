/*
 * Function1 callback that disposes the held DisposableHandle each time it is invoked. The
 * Throwable argument is cast and then ignored, so a null cause also disposes.
 */
package coroutines;

import kotlinx.coroutines.DisposableHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisposeOnCancel implements Function1 {
   final DisposableHandle disposable;

   public DisposeOnCancel(DisposableHandle disposable) {
      this.disposable = disposable;
   }

   public final void dispose(Throwable cause) {
      this.disposable.dispose();
   }

   @Override
   public Object invoke(Object cause) {
      this.dispose((Throwable)cause);
      return Unit.INSTANCE;
   }
}
