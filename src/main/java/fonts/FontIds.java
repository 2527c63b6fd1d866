package fonts;

import com.calvania.calralia.R;

/**
 * The app's font resources. The faces are copies of the machine's DejaVu Sans: regular, light, bold
 * and the two italics have a file each; medium reads the regular face, semi-bold and the link font
 * the bold one, and the empty-field placeholder the light one.
 */
public abstract class FontIds {
    public static int regular = R.font.regular;
    public static int light = R.font.light;
    public static int bold = R.font.bold;
    public static int boldItalic = R.font.bold_italic;
    public static int mediumItalic = R.font.medium_italic;
    public static int medium = R.font.regular;
    public static int semiBold = R.font.bold;
    public static int linkFont = R.font.bold;
    public static int placeholder = R.font.light;
}
