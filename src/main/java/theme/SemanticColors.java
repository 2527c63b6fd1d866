package theme;

import m3.g1_2;

/**
 * A single shared instance of named color values. The private constructor stops any other instance
 * from being created.
 */
public final class SemanticColors {
   public static final SemanticColors INSTANCE = new SemanticColors();
   /**
    * Each value is computed once when the class loads. semanticColor1 has the same input as
    * several BrandPalette slots, and semanticColor2 the same as BrandPalette slot 32.
    */
   private static final long semanticColor1 = g1_2.d(4294967295L);
   private static final long semanticColor2 = g1_2.d(4283058764L);
   private static final long semanticColor3 = g1_2.d(4281150765L);
   private static final long semanticColor4 = g1_2.d(4278224199L);
   private static final long semanticColor5 = g1_2.d(4294292557L);
   private static final long semanticColor6 = g1_2.d(4280827835L);
   private static final long semanticColor7 = g1_2.d(4291896099L);
   private static final long semanticColor8 = g1_2.d(4281389400L);
   private static final long semanticColor9 = g1_2.d(4286085248L);
   private static final long semanticColor10 = g1_2.d(4289243306L);
   /**
    * Has the same input as BrandPalette slot 29; the two are separate fields, so changing one does
    * not change the other.
    */
   private static final long semanticColor11 = g1_2.d(4293848814L);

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
