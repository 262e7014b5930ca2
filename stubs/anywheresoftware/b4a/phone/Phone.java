// Stand-in for the B4A Phone library's Phone (anywheresoftware.b4a.phone): device facts and screen settings; members this app calls.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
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

    /** The system's content picker: Show opens it; the pick raises <eventName>_Result(Success, Dir, FileName). */
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        /** Dir is File.ContentDir and FileName the content's uri; a cancelled pick gives Success = False. */
        public void Show(final BA ba, String mimeType, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult(new BA.IOnActivityResult() {
                public void ResultArrived(int resultCode, Intent data) {
                    boolean ok = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
                    // the activity resumes after its result arrives: the event waits for the resume
                    ba.raiseEventFromDifferentThread(ContentChooser.this, null, 0, eventName + "_result", true, new Object[] {ok,
                            ok ? anywheresoftware.b4a.objects.streams.File.ContentDir : "", ok ? data.getData().toString() : ""});
                }
            }, Intent.createChooser(i, title));
        }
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
