/*
 * Function1 callback that cancels the held Job when it is invoked with a non-null Throwable. A
 * null cause does nothing.
 */
package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

public final class CancelJobHandler implements Function1 {
   final Job job;

   public CancelJobHandler(Job job) {
      this.job = job;
   }

   public final void cancel(Throwable cause) {
      if (cause != null) {
         // Only the cause's message is carried into the new CancellationException; the original
         // throwable is not attached.
         this.job.cancel(new CancellationException(cause.getMessage()));
      }

   }

   @Override
   public Object invoke(Object cause) {
      this.cancel((Throwable)cause);
      return Unit.INSTANCE;
   }
}
