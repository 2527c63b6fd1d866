/*
 * Builds one Compose FontFamily at class load from seven Font entries and shares it through the
 * INSTANCE singleton, whose getter returns that static family. Every style in TextStyles and
 * Typography takes its family from here.
 */
package theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.i_2;

import fonts.FontIds;

public final class FontFamilies {
   public static final FontFamilies INSTANCE = new FontFamilies();
   private static final FontFamily fontFamily;

   static {
      // Only the boldItalic and mediumItalic entries pass an italic FontStyle and a different
      // trailing int; the other five pass 0 and 12 in those positions.
      FontFamily family = s4.e_2.b(new Font[]{i_2.b(FontIds.regular, FontWeight.Companion.getNormal(), 0, 0, 12, null), i_2.b(FontIds.boldItalic, FontWeight.Companion.getBold(), FontStyle.Companion.getItalic___LCdwA(), 0, 8, null), i_2.b(FontIds.mediumItalic, FontWeight.Companion.getMedium(), FontStyle.Companion.getItalic___LCdwA(), 0, 8, null), i_2.b(FontIds.light, FontWeight.Companion.getLight(), 0, 0, 12, null), i_2.b(FontIds.bold, FontWeight.Companion.getBold(), 0, 0, 12, null), i_2.b(FontIds.medium, FontWeight.Companion.getMedium(), 0, 0, 12, null), i_2.b(FontIds.semiBold, FontWeight.Companion.getSemiBold(), 0, 0, 12, null)});
      fontFamily = family;
   }

   private FontFamilies() {
   }

   public final FontFamily getFontFamily() {
      return fontFamily;
   }
}
