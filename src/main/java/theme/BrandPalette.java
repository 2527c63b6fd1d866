/*
 * Holds a fixed set of colour values, each built once at class load by passing a long to Compose's
 * ColorKt.Color and stored as the long that Color returns. The class is abstract and every member
 * is static, so callers read colours through the static getters and never through an instance.
 * Several slots receive identical arguments but remain separate fields, so changing a shade in one
 * slot leaves its twins untouched. The getters appear in no numeric order, so find them by name.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BrandPalette {
   /**
    * Color reads its argument as ARGB bits and returns its own packed encoding, so the stored
    * longs are not the same numbers as the arguments and must not be compared with raw ARGB
    * literals. Slots 6, 10, 14 and 22, and SemanticColors.semanticColor1, receive this same
    * argument.
    */
   private static final long colorSlot2 = ColorKt.Color(4294967295L);
   /**
    * Same argument as colorSlot34; a change to this shade has to be made in both fields.
    */
   private static final long colorSlot3 = ColorKt.Color(4293582335L);
   /**
    * Within this class, slots 4, 5, 8, 9, 12, 13, 16, 17, 23, 25, 33, 35 to 37, 39 to 41, 43 to
    * 45, 47, 52 and 53 each get an argument no other slot uses, so they can be edited alone.
    */
   private static final long colorSlot4 = ColorKt.Color(4280352861L);
   private static final long colorSlot5 = ColorKt.Color(4284636017L);
   private static final long colorSlot6 = ColorKt.Color(4294967295L);
   /**
    * Same argument as colorSlot38; both fields must be edited together to keep them equal.
    */
   private static final long colorSlot7 = ColorKt.Color(4293451512L);
   private static final long colorSlot8 = ColorKt.Color(4280097067L);
   private static final long colorSlot9 = ColorKt.Color(4286403168L);
   private static final long colorSlot10 = ColorKt.Color(4294967295L);
   /**
    * Same argument as colorSlot42; both fields must be edited together to keep them equal.
    */
   private static final long colorSlot11 = ColorKt.Color(4294957284L);
   private static final long colorSlot12 = ColorKt.Color(4281405725L);
   private static final long colorSlot13 = ColorKt.Color(4289930782L);
   private static final long colorSlot14 = ColorKt.Color(4294967295L);
   /**
    * Same argument as colorSlot46; both fields must be edited together to keep them equal.
    */
   private static final long colorSlot15 = ColorKt.Color(4294565596L);
   private static final long colorSlot16 = ColorKt.Color(4282453515L);
   private static final long colorSlot17 = ColorKt.Color(4286149758L);
   /**
    * Same argument as colorSlot20, so getColorSlot18 and getColorSlot20 return equal values.
    */
   private static final long colorSlot18 = ColorKt.Color(4294966270L);
   /**
    * Shared by colorSlot21, colorSlot48 and colorSlot50, so changing this shade means editing all
    * four fields.
    */
   private static final long colorSlot19 = ColorKt.Color(4280032031L);
   private static final long colorSlot20 = ColorKt.Color(4294966270L);
   private static final long colorSlot21 = ColorKt.Color(4280032031L);
   private static final long colorSlot22 = ColorKt.Color(4294967295L);
   private static final long colorSlot23 = ColorKt.Color(4282991951L);
   /**
    * Same argument as colorSlot55; both fields must be edited together to keep them equal.
    */
   private static final long colorSlot24 = ColorKt.Color(4281413683L);
   private static final long colorSlot25 = ColorKt.Color(4294242292L);
   /**
    * Same argument as colorSlot31 and colorSlot58, so the three getters return equal values.
    */
   private static final long colorSlot26 = ColorKt.Color(4291869951L);
   /**
    * Same argument as colorSlot30, colorSlot57 and colorSlot60.
    */
   private static final long colorSlot27 = ColorKt.Color(4278190080L);
   /**
    * Same argument as colorSlot56, colorSlot61 and colorSlot482.
    */
   private static final long colorSlot28 = ColorKt.Color(4284960932L);
   /**
    * Same argument as SemanticColors.semanticColor11, which is a separate field in another class,
    * so the two drift apart if only one is edited.
    */
   private static final long colorSlot29 = ColorKt.Color(4293848814L);
   private static final long colorSlot30 = ColorKt.Color(4278190080L);
   private static final long colorSlot31 = ColorKt.Color(4291869951L);
   /**
    * Same argument as colorSlot59 and SemanticColors.semanticColor2, so a change spans both
    * classes.
    */
   private static final long colorSlot32 = ColorKt.Color(4283058764L);
   private static final long colorSlot33 = ColorKt.Color(4283381643L);
   private static final long colorSlot34 = ColorKt.Color(4293582335L);
   private static final long colorSlot35 = ColorKt.Color(4291609308L);
   private static final long colorSlot36 = ColorKt.Color(4281544001L);
   private static final long colorSlot37 = ColorKt.Color(4283057240L);
   private static final long colorSlot38 = ColorKt.Color(4293451512L);
   private static final long colorSlot39 = ColorKt.Color(4293900488L);
   private static final long colorSlot40 = ColorKt.Color(4282983730L);
   private static final long colorSlot41 = ColorKt.Color(4284693320L);
   private static final long colorSlot42 = ColorKt.Color(4294957284L);
   private static final long colorSlot43 = ColorKt.Color(4294097077L);
   private static final long colorSlot44 = ColorKt.Color(4284486672L);
   private static final long colorSlot45 = ColorKt.Color(4287372568L);
   private static final long colorSlot46 = ColorKt.Color(4294565596L);
   private static final long colorSlot47 = ColorKt.Color(4287860633L);
   private static final long colorSlot48 = ColorKt.Color(4280032031L);
   /**
    * Same argument as colorSlot51 and colorSlot54, so the three getters return equal values.
    */
   private static final long colorSlot49 = ColorKt.Color(4293321189L);
   private static final long colorSlot50 = ColorKt.Color(4280032031L);
   private static final long colorSlot51 = ColorKt.Color(4293321189L);
   private static final long colorSlot52 = ColorKt.Color(4281084973L);
   private static final long colorSlot53 = ColorKt.Color(4291478736L);
   private static final long colorSlot54 = ColorKt.Color(4293321189L);
   private static final long colorSlot55 = ColorKt.Color(4281413683L);
   private static final long colorSlot56 = ColorKt.Color(4284960932L);
   private static final long colorSlot57 = ColorKt.Color(4278190080L);
   private static final long colorSlot58 = ColorKt.Color(4291869951L);
   private static final long colorSlot59 = ColorKt.Color(4283058764L);
   private static final long colorSlot60 = ColorKt.Color(4278190080L);
   private static final long colorSlot61 = ColorKt.Color(4284960932L);
   /**
    * Numbered apart from the other slots, yet it gets the same argument as colorSlot28, so it is
    * an independent copy of that shade.
    */
   private static final long colorSlot482 = ColorKt.Color(4284960932L);

   /**
    * Each getter is static final, so it returns the stored packed long directly and a subclass of
    * this abstract class cannot hide it.
    */
   public static final long getColorSlot52() {
      return colorSlot52;
   }

   public static final long getColorSlot39() {
      return colorSlot39;
   }

   public static final long getColorSlot41() {
      return colorSlot41;
   }

   public static final long getColorSlot18() {
      return colorSlot18;
   }

   public static final long getColorSlot13() {
      return colorSlot13;
   }

   public static final long getColorSlot15() {
      return colorSlot15;
   }

   public static final long getColorSlot25() {
      return colorSlot25;
   }

   public static final long getColorSlot26() {
      return colorSlot26;
   }

   public static final long getColorSlot24() {
      return colorSlot24;
   }

   public static final long getColorSlot19() {
      return colorSlot19;
   }

   public static final long getColorSlot14() {
      return colorSlot14;
   }

   public static final long getColorSlot16() {
      return colorSlot16;
   }

   /**
    * getColorSlot2, getColorSlot6, getColorSlot10, getColorSlot14 and getColorSlot22 all return
    * equal values, because their fields come from one argument.
    */
   public static final long getColorSlot2() {
      return colorSlot2;
   }

   public static final long getColorSlot4() {
      return colorSlot4;
   }

   public static final long getColorSlot6() {
      return colorSlot6;
   }

   public static final long getColorSlot8() {
      return colorSlot8;
   }

   public static final long getColorSlot21() {
      return colorSlot21;
   }

   public static final long getColorSlot23() {
      return colorSlot23;
   }

   public static final long getColorSlot10() {
      return colorSlot10;
   }

   public static final long getColorSlot12() {
      return colorSlot12;
   }

   public static final long getColorSlot17() {
      return colorSlot17;
   }

   public static final long getColorSlot29() {
      return colorSlot29;
   }

   /**
    * Returns the same packed value as getColorSlot28 and getColorSlot56, since their fields share
    * one argument.
    */
   public static final long getColorSlot482() {
      return colorSlot482;
   }

   public static final long getColorSlot3() {
      return colorSlot3;
   }

   public static final long getColorSlot30() {
      return colorSlot30;
   }

   public static final long getColorSlot5() {
      return colorSlot5;
   }

   public static final long getColorSlot48() {
      return colorSlot48;
   }

   public static final long getColorSlot43() {
      return colorSlot43;
   }

   public static final long getColorSlot45() {
      return colorSlot45;
   }

   public static final long getColorSlot55() {
      return colorSlot55;
   }

   public static final long getColorSlot56() {
      return colorSlot56;
   }

   public static final long getColorSlot54() {
      return colorSlot54;
   }

   public static final long getColorSlot49() {
      return colorSlot49;
   }

   public static final long getColorSlot44() {
      return colorSlot44;
   }

   public static final long getColorSlot46() {
      return colorSlot46;
   }

   public static final long getColorSlot32() {
      return colorSlot32;
   }

   public static final long getColorSlot34() {
      return colorSlot34;
   }

   public static final long getColorSlot36() {
      return colorSlot36;
   }

   public static final long getColorSlot38() {
      return colorSlot38;
   }

   public static final long getColorSlot51() {
      return colorSlot51;
   }

   public static final long getColorSlot53() {
      return colorSlot53;
   }

   public static final long getColorSlot40() {
      return colorSlot40;
   }

   public static final long getColorSlot42() {
      return colorSlot42;
   }

   public static final long getColorSlot47() {
      return colorSlot47;
   }

   public static final long getColorSlot59() {
      return colorSlot59;
   }

   public static final long getColorSlot31() {
      return colorSlot31;
   }

   public static final long getColorSlot33() {
      return colorSlot33;
   }

   public static final long getColorSlot60() {
      return colorSlot60;
   }

   public static final long getColorSlot35() {
      return colorSlot35;
   }

   public static final long getColorSlot37() {
      return colorSlot37;
   }

   public static final long getColorSlot50() {
      return colorSlot50;
   }

   public static final long getColorSlot58() {
      return colorSlot58;
   }

   public static final long getColorSlot7() {
      return colorSlot7;
   }

   public static final long getColorSlot20() {
      return colorSlot20;
   }

   public static final long getColorSlot28() {
      return colorSlot28;
   }

   public static final long getColorSlot22() {
      return colorSlot22;
   }

   public static final long getColorSlot9() {
      return colorSlot9;
   }

   public static final long getColorSlot11() {
      return colorSlot11;
   }
}
