/*
 * Supplies Compose text styles, each built anew on every getter call from the shared FontFamilies
 * family, a weight, sizes from i_2, and a colour looked up through a_2.a with the caller's
 * Composer. Nothing is cached, so each call yields a fresh TextStyle. Every getter brackets its
 * work the same way: when e_2.N() is true it calls e_2.V with a fixed key, the $changed value and
 * a string before building, and calls e_2.U after.
 */
package theme;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import app.resources.ColorIds;

import b5.i_2;

import j4.a_2;

public final class TextStyles {
   /**
    * A compile-time constant, so Java callers inline 0 and must be recompiled if it changes.
    */
   public static final int styleVersion = 0;
   public static final TextStyles INSTANCE = new TextStyles();

   private TextStyles() {
   }

   /**
    * $changed is passed straight into V and read nowhere else; the Composer is needed only for the
    * colour lookup.
    */
   public final TextStyle getBody(Composer $composer, int $changed) {
      // V here and U below run only when N() is true; any new early return must still reach the U
      // call so the two stay paired.
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.V(1515788238, $changed, -1, "com.calralia.composedesignsystem.theme.TextStyles.<get-body> (TextStyles.kt:125)");
      }

      FontFamilies fonts = FontFamilies.INSTANCE;
      FontFamily family = fonts.getFontFamily();
      FontWeight weight = FontWeight.Companion.getNormal();
      long fontSize = i_2.h(15);
      long lineHeight = i_2.h(21);
      // Body is the only style that takes colorBodyText; all the others use colorExtra3.
      long color = a_2.a(ColorIds.colorBodyText, $composer, 0);
      // The int before the final null marks which positions fall back to TextStyle's defaults: a
      // set bit N means the value at position N is ignored. 16646104 clears bits 0, 1, 2, 5 and
      // 17, which are the colour, size, weight, family and line height passed here. Any newly
      // passed argument needs its bit cleared too.
      TextStyle style = new TextStyle(color, fontSize, weight, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646104, null);
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.U();
      }

      return style;
   }

   public final TextStyle getH2(Composer $composer, int $changed) {
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.V(197923470, $changed, -1, "com.calralia.composedesignsystem.theme.TextStyles.<get-h2> (TextStyles.kt:52)");
      }

      FontFamilies fonts = FontFamilies.INSTANCE;
      FontFamily family = fonts.getFontFamily();
      FontWeight weight = FontWeight.Companion.getSemiBold();
      long fontSize = i_2.h(21);
      // 16777176 clears only bits 0, 1, 2 and 5, so line height stays at the default, unlike body
      // and h5.
      TextStyle style = new TextStyle(a_2.a(ColorIds.colorExtra3, $composer, 0), fontSize, weight, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777176, null);
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.U();
      }

      return style;
   }

   public final TextStyle getH5(Composer $composer, int $changed) {
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.V(1643244014, $changed, -1, "com.calralia.composedesignsystem.theme.TextStyles.<get-h5> (TextStyles.kt:63)");
      }

      FontFamilies fonts = FontFamilies.INSTANCE;
      FontFamily family = fonts.getFontFamily();
      FontWeight weight = FontWeight.Companion.getMedium();
      long fontSize = i_2.h(15);
      // Same size 15 as body, but with a line height of 23 and medium weight.
      long lineHeight = i_2.h(23);
      long color = a_2.a(ColorIds.colorExtra3, $composer, 0);
      TextStyle style = new TextStyle(color, fontSize, weight, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646104, null);
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.U();
      }

      return style;
   }

   public final TextStyle getH6(Composer $composer, int $changed) {
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.V(-738294002, $changed, -1, "com.calralia.composedesignsystem.theme.TextStyles.<get-h6> (TextStyles.kt:75)");
      }

      FontFamilies fonts = FontFamilies.INSTANCE;
      FontFamily family = fonts.getFontFamily();
      FontWeight weight = FontWeight.Companion.getMedium();
      long fontSize = i_2.h(13);
      long color = a_2.a(ColorIds.colorExtra3, $composer, 0);
      // Like the h2 mask, 16777176 leaves line height at the default.
      TextStyle style = new TextStyle(color, fontSize, weight, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777176, null);
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.U();
      }

      return style;
   }

   public final TextStyle getH7(Composer $composer, int $changed) {
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.V(1175135278, $changed, -1, "com.calralia.composedesignsystem.theme.TextStyles.<get-h7> (TextStyles.kt:86)");
      }

      FontFamilies fonts = FontFamilies.INSTANCE;
      FontFamily family = fonts.getFontFamily();
      FontWeight weight = FontWeight.Companion.getSemiBold();
      long fontSize = i_2.h(11);
      long lineHeight = i_2.h(14);
      long letterSpacing = i_2.h(1);
      long color = a_2.a(ColorIds.colorExtra3, $composer, 0);
      // 16645976 is the body mask with bit 7 also cleared, so the letterSpacing at position 7
      // takes effect.
      TextStyle style = new TextStyle(color, fontSize, weight, null, null, family, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645976, null);
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.U();
      }

      return style;
   }

   public final TextStyle getOutlinedButton(Composer $composer, int $changed) {
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.V(218403918, $changed, -1, "com.calralia.composedesignsystem.theme.TextStyles.<get-outlinedButton> (TextStyles.kt:99)");
      }

      FontFamilies fonts = FontFamilies.INSTANCE;
      FontFamily family = fonts.getFontFamily();
      FontWeight weight = FontWeight.Companion.getSemiBold();
      long fontSize = i_2.h(12);
      // Line height equals the font size, both 12.
      long lineHeight = i_2.h(12);
      long letterSpacing = i_2.h(1);
      long color = a_2.a(ColorIds.colorExtra3, $composer, 0);
      TextStyle style = new TextStyle(color, fontSize, weight, null, null, family, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645976, null);
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.U();
      }

      return style;
   }

   public final TextStyle getSelectPaymentButton(Composer $composer, int $changed) {
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.V(-454589920, $changed, -1, "com.calralia.composedesignsystem.theme.TextStyles.<get-selectPaymentButton> (TextStyles.kt:112)");
      }

      FontFamilies fonts = FontFamilies.INSTANCE;
      FontFamily family = fonts.getFontFamily();
      // Bold weight is used only here among these styles.
      FontWeight weight = FontWeight.Companion.getBold();
      long fontSize = i_2.h(10);
      long lineHeight = i_2.h(10);
      // This is the only spacing that comes from i_2.f with a fractional 0.1; the others pass the
      // integer 1 to i_2.h.
      long letterSpacing = i_2.f(0.1D);
      long color = a_2.a(ColorIds.colorExtra3, $composer, 0);
      TextStyle style = new TextStyle(color, fontSize, weight, null, null, family, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645976, null);
      if (androidx.compose.runtime.e_2.N()) {
         androidx.compose.runtime.e_2.U();
      }

      return style;
   }
}
