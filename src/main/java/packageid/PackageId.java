/*
 * Boxed wrapper around an int package id. The static *_impl helpers work on the raw int, and the
 * instance methods equals, hashCode and toString delegate to them.
 */
package packageid;

public final class PackageId {
   private final int value;

   @Override
   public boolean equals(Object other) {
      return equals_impl(this.value, other);
   }

   private PackageId(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      return hashCode_impl(this.value);
   }

   public static final PackageId box_impl(int value) {
      return new PackageId(value);
   }

   public static boolean equals_impl(int value, Object other) {
      // Equal only to another PackageId holding the same int, so a raw Integer 5 never equals the
      // boxed form of 5.
      return other instanceof PackageId && value == ((PackageId)other).getValue();
   }

   public static final boolean equals_impl0(int first, int second) {
      return first == second;
   }

   public static int hashCode_impl(int value) {
      return Integer.hashCode(value);
   }

   public static int constructor_impl(int value) {
      return value;
   }

   public static String toString_impl(int value) {
      // For the value 42 this builds "PackageId(value=42)".
      StringBuilder builder = new StringBuilder();
      builder.append("PackageId(value=");
      builder.append(value);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public String toString() {
      return toString_impl(this.value);
   }
}
