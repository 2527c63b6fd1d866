package theme;

import m3.g1_2;

/**
 * Fixed color values held in static fields and computed once when the class loads. Every getter
 * returns the stored value and never recomputes it.
 */
public abstract class BrandPalette {
   /**
    * Several slots repeat the same input as other slots: 2, 6, 10, 14 and 22 all match, and so do
    * 18 and 20. Each slot is separate, so editing one leaves the others unchanged.
    */
   private static final long colorSlot2 = g1_2.d(4294967295L);
   private static final long colorSlot3 = g1_2.d(4293582335L);
   private static final long colorSlot4 = g1_2.d(4280352861L);
   private static final long colorSlot5 = g1_2.d(4284636017L);
   private static final long colorSlot6 = g1_2.d(4294967295L);
   private static final long colorSlot7 = g1_2.d(4293451512L);
   private static final long colorSlot8 = g1_2.d(4280097067L);
   private static final long colorSlot9 = g1_2.d(4286403168L);
   private static final long colorSlot10 = g1_2.d(4294967295L);
   private static final long colorSlot11 = g1_2.d(4294957284L);
   private static final long colorSlot12 = g1_2.d(4281405725L);
   private static final long colorSlot13 = g1_2.d(4289930782L);
   private static final long colorSlot14 = g1_2.d(4294967295L);
   private static final long colorSlot15 = g1_2.d(4294565596L);
   private static final long colorSlot16 = g1_2.d(4282453515L);
   private static final long colorSlot17 = g1_2.d(4286149758L);
   private static final long colorSlot18 = g1_2.d(4294966270L);
   /**
    * Slots 19, 21, 48 and 50 share one input value, and 49, 51 and 54 share another. Change each
    * slot on its own when a single use should differ.
    */
   private static final long colorSlot19 = g1_2.d(4280032031L);
   private static final long colorSlot20 = g1_2.d(4294966270L);
   private static final long colorSlot21 = g1_2.d(4280032031L);
   private static final long colorSlot22 = g1_2.d(4294967295L);
   private static final long colorSlot23 = g1_2.d(4282991951L);
   private static final long colorSlot24 = g1_2.d(4281413683L);
   private static final long colorSlot25 = g1_2.d(4294242292L);
   private static final long colorSlot26 = g1_2.d(4291869951L);
   /**
    * Slots 27, 30, 57 and 60 use the same input, and 26, 31 and 58 use the same input as each
    * other.
    */
   private static final long colorSlot27 = g1_2.d(4278190080L);
   private static final long colorSlot28 = g1_2.d(4284960932L);
   private static final long colorSlot29 = g1_2.d(4293848814L);
   private static final long colorSlot30 = g1_2.d(4278190080L);
   private static final long colorSlot31 = g1_2.d(4291869951L);
   private static final long colorSlot32 = g1_2.d(4283058764L);
   private static final long colorSlot33 = g1_2.d(4283381643L);
   private static final long colorSlot34 = g1_2.d(4293582335L);
   private static final long colorSlot35 = g1_2.d(4291609308L);
   private static final long colorSlot36 = g1_2.d(4281544001L);
   private static final long colorSlot37 = g1_2.d(4283057240L);
   private static final long colorSlot38 = g1_2.d(4293451512L);
   private static final long colorSlot39 = g1_2.d(4293900488L);
   private static final long colorSlot40 = g1_2.d(4282983730L);
   private static final long colorSlot41 = g1_2.d(4284693320L);
   private static final long colorSlot42 = g1_2.d(4294957284L);
   private static final long colorSlot43 = g1_2.d(4294097077L);
   private static final long colorSlot44 = g1_2.d(4284486672L);
   private static final long colorSlot45 = g1_2.d(4287372568L);
   private static final long colorSlot46 = g1_2.d(4294565596L);
   private static final long colorSlot47 = g1_2.d(4287860633L);
   private static final long colorSlot48 = g1_2.d(4280032031L);
   private static final long colorSlot49 = g1_2.d(4293321189L);
   private static final long colorSlot50 = g1_2.d(4280032031L);
   private static final long colorSlot51 = g1_2.d(4293321189L);
   private static final long colorSlot52 = g1_2.d(4281084973L);
   private static final long colorSlot53 = g1_2.d(4291478736L);
   private static final long colorSlot54 = g1_2.d(4293321189L);
   private static final long colorSlot55 = g1_2.d(4281413683L);
   private static final long colorSlot56 = g1_2.d(4284960932L);
   private static final long colorSlot57 = g1_2.d(4278190080L);
   private static final long colorSlot58 = g1_2.d(4291869951L);
   private static final long colorSlot59 = g1_2.d(4283058764L);
   private static final long colorSlot60 = g1_2.d(4278190080L);
   private static final long colorSlot61 = g1_2.d(4284960932L);
   /**
    * Slot 482 has the same input as 28, 56 and 61, despite its number being far outside the run of
    * 2 to 61.
    */
   private static final long colorSlot482 = g1_2.d(4284960932L);

   /**
    * The getters are listed in no numeric order; look one up by its slot number, not by its
    * position.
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
