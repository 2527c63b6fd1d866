/*
 * Groups fixed int arrays under names such as colorAttrs and paddingAttrs. Every field is public,
 * static and non-final, so any code can replace or edit it.
 */
package app.styleable;

public abstract class StyleableAttrs {

  /**
   * Some values appear in more than one array; colorAttrs and textAttrs share their first entry.
   */
  public static int[] colorAttrs = new int[]{
          16843173, 16843551, 16844359, 2130968637, 2130969466
  };
  public static int[] dimensionAttrs = new int[]{
          2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236
  };
  public static int[] shapeAttrs = new int[]{
          16844082, 16844083, 16844095, 16844143, 16844144, 2130969227, 2130969237, 2130969238, 2130969239, 2130970412
  };
  public static int[] paddingAttrs = new int[]{
          16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
  };
  public static int[] textAttrs = new int[]{
          16843173, 16844052
  };
  public static int[] sizeAttrs = new int[]{
          2130970220
  };
  /**
   * It is never assigned here, so it reads 0 until set elsewhere.
   */
  public static int resourceVersion;
}
