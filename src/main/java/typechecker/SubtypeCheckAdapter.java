/*
 * Adapts KotlinTypeChecker's TypeConstructorEquality callback. equals passes both LoadState
 * operands, together with the strict flag and the two helpers fixed at construction, to
 * SubtypeChecks.check and returns its answer unchanged.
 */
package typechecker;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

import model.Callable;
import types.LoadState;

class SubtypeCheckAdapter implements KotlinTypeChecker.TypeConstructorEquality {
   private final boolean strictMode;
   private final Callable firstHelper;
   private final Callable secondHelper;

   public SubtypeCheckAdapter(boolean strictMode, Callable firstHelper, Callable secondHelper) {
      this.strictMode = strictMode;
      this.firstHelper = firstHelper;
      this.secondHelper = secondHelper;
   }

   @Override
   public boolean equals(LoadState left, LoadState right) {
      return SubtypeChecks.check(this.strictMode, this.firstHelper, this.secondHelper, left, right);
   }
}
