// Stand-in for the B4A runtime's TypefaceWrapper (anywheresoftware.b4a.keywords.constants): Basic's Typeface keyword; the icon fonts come from Debian's fonts-font-awesome and fonts-material-design-icons-iconfont.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    public static final Typeface SANS_SERIF = Typeface.SANS_SERIF;

    private static Typeface fontAwesome, materialIcons;

    /**
     * Unlike B4A, which ships this font with its runtime, this stub reads it from a fixed system
     * font path.
     */
    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null)
            fontAwesome = Typeface.createFromFile("/usr/share/fonts/truetype/font-awesome/fontawesome-webfont.ttf");
        return fontAwesome;
    }

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null)
            materialIcons = Typeface.createFromFile("/usr/share/fonts/truetype/material-design-icons-iconfont/MaterialIcons-Regular.ttf");
        return materialIcons;
    }

    /** The typeface in the style (Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC). */
    public static Typeface CreateNew(Typeface typeface, int style) {
        return Typeface.create(typeface, style);
    }
}
