/*
 * Builds four Compose TextStyles once in a static initializer, all using the FontFamilies family,
 * and packs them into one s2_2 value that getAppTextStyles returns to every caller. The locals
 * family, weight, align, fontSize and lineHeight are reused, so each style gets whatever those
 * locals held when its constructor ran.
 */
package theme;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import b5.i_2;

import n2.s2_2;

public abstract class Typography {
   private static final s2_2 appTextStyles;

   public static final s2_2 getAppTextStyles() {
      return appTextStyles;
   }

   static {
      FontFamilies fonts = FontFamilies.INSTANCE;
      FontFamily family = fonts.getFontFamily();
      FontWeight normal = FontWeight.Companion.getNormal();
      long fontSize = i_2.h(16);
      long lineHeight = i_2.h(24);
      long letterSpacing = i_2.f(0.5D);
      // The colour position gets 0L, but bit 0 of 16645977 is set, so TextStyle's default colour
      // applies. Bits 1, 2, 5, 7 and 17 are clear, for size, weight, family, spacing and line
      // height.
      TextStyle bodyStyle = new TextStyle(0L, fontSize, normal, null, null, family, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      family = fonts.getFontFamily();
      long largeSize = i_2.h(32);
      long largeLineHeight = i_2.h(38);
      FontWeight weight = new FontWeight(600);
      TextAlign.Companion align = TextAlign.Companion;
      // 16613337 also clears bit 15, the centred TextAlign position, for both headings.
      TextStyle style = new TextStyle(0L, largeSize, weight, null, null, family, null, 0L, null, null, null, 0L, null, null, null, align.getCenter_e0LSkKk(), 0, largeLineHeight, null, null, null, 0, 0, null, 16613337, null);
      TextStyle largeHeading = style;
      fontSize = i_2.h(22);
      lineHeight = i_2.h(26);
      family = fonts.getFontFamily();
      weight = new FontWeight(600);
      align = TextAlign.Companion;
      style = new TextStyle(0L, fontSize, weight, null, null, family, null, 0L, null, null, null, 0L, null, null, null, align.getCenter_e0LSkKk(), 0, lineHeight, null, null, null, 0, 0, null, 16613337, null);
      TextStyle mediumHeading = style;
      long labelSize = i_2.h(12);
      lineHeight = i_2.h(14);
      family = fonts.getFontFamily();
      weight = new FontWeight(600);
      align = TextAlign.Companion;
      // Same as the heading mask but with bit 7 also cleared, so the letter spacing from i_2.h(1)
      // applies.
      style = new TextStyle(0L, labelSize, weight, null, null, family, null, i_2.h(1), null, null, null, 0L, null, null, null, align.getCenter_e0LSkKk(), 0, lineHeight, null, null, null, 0, 0, null, 16613209, null);
      TextStyle labelStyle = style;
      // Mask 28135 clears only bits 3, 4, 9 and 12, the four positions given styles; every other
      // position takes the s2_2 constructor's default.
      appTextStyles = new s2_2(null, null, null, largeHeading, mediumHeading, null, null, null, null, bodyStyle, null, null, labelStyle, null, null, 28135, null);
   }
}
