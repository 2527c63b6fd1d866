/*
 * Eleven colour values, each built once from a long through ColorKt.Color and kept in its packed
 * form. They are exposed by instance getters on the INSTANCE singleton, unlike the static getters
 * of BrandPalette.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public final class SemanticColors {
   public static final SemanticColors INSTANCE = new SemanticColors();
   /**
    * Same argument as BrandPalette colorSlot2, 6, 10, 14 and 22; these are separate fields, so a
    * palette change must touch both classes.
    */
   private static final long semanticColor1 = ColorKt.Color(4294967295L);
   /**
    * Same argument as BrandPalette colorSlot32 and colorSlot59.
    */
   private static final long semanticColor2 = ColorKt.Color(4283058764L);
   private static final long semanticColor3 = ColorKt.Color(4281150765L);
   private static final long semanticColor4 = ColorKt.Color(4278224199L);
   private static final long semanticColor5 = ColorKt.Color(4294292557L);
   private static final long semanticColor6 = ColorKt.Color(4280827835L);
   private static final long semanticColor7 = ColorKt.Color(4291896099L);
   private static final long semanticColor8 = ColorKt.Color(4281389400L);
   private static final long semanticColor9 = ColorKt.Color(4286085248L);
   private static final long semanticColor10 = ColorKt.Color(4289243306L);
   /**
    * Same argument as BrandPalette colorSlot29.
    */
   private static final long semanticColor11 = ColorKt.Color(4293848814L);

   /**
    * The private constructor keeps INSTANCE as the only object; the getters read static fields, so
    * the instance carries no state.
    */
   private SemanticColors() {
   }

   public final long getSemanticColor1() {
      return semanticColor1;
   }

   public final long getSemanticColor2() {
      return semanticColor2;
   }

   public final long getSemanticColor3() {
      return semanticColor3;
   }

   public final long getSemanticColor4() {
      return semanticColor4;
   }

   public final long getSemanticColor5() {
      return semanticColor5;
   }

   public final long getSemanticColor6() {
      return semanticColor6;
   }

   public final long getSemanticColor7() {
      return semanticColor7;
   }

   public final long getSemanticColor8() {
      return semanticColor8;
   }

   public final long getSemanticColor9() {
      return semanticColor9;
   }

   public final long getSemanticColor10() {
      return semanticColor10;
   }

   public final long getSemanticColor11() {
      return semanticColor11;
   }
}
