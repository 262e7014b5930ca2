// Stand-in for the B4A Phone library's Phone (anywheresoftware.b4a.phone): device facts and screen settings; members this app calls.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;

public class Phone {
    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Sets the requested orientation (ActivityInfo.SCREEN_ORIENTATION_* value) of the module's activity. */
    public static void SetScreenOrientation(BA ba, int orientation) {
        Activity a = activityOf(ba);
        if (a != null)
            a.setRequestedOrientation(orientation);
    }

    /** Sets the window brightness of the module's activity, 0 to 1 (negative: the system's value). */
    public static void SetScreenBrightness(BA ba, float value) {
        Activity a = activityOf(ba);
        if (a == null)
            return;
        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
        lp.screenBrightness = value;
        a.getWindow().setAttributes(lp);
    }

    // A process BA reaches its activity through the shared activity BA; without an activity there is no screen to set.
    private static Activity activityOf(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA.SharedProcessBA s = ba.sharedProcessBA;
        BA a = s == null || s.activityBA == null ? null : s.activityBA.get();
        return a == null ? null : a.activity;
    }
}
