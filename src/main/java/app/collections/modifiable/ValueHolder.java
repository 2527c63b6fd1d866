/*
 * Mutable single-value box: the constructor sets it, setValue replaces it, getValue reads it.
 */
package app.collections.modifiable;

public final class ValueHolder<T> {
   private T value;

   public ValueHolder(T value) {
      this.value = value;
   }

   public final T getValue() {
      return this.value;
   }

   public final void setValue(T value) {
      this.value = value;
   }
}
