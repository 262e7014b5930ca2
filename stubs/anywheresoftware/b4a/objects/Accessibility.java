// Stand-in for the B4A runtime's Accessibility library (anywheresoftware.b4a.objects): the user's font scale setting.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
    /** The font scale chosen in the device settings (1 = normal). */
    public float GetUserFontScale() {
        return Accessibility2.GetUserFontScale();
    }

    public static class Accessibility2 {
        public static float GetUserFontScale() {
            return BA.applicationContext.getResources().getConfiguration().fontScale;
        }
    }
}
