// Stand-in for the B4A runtime's Msgbox (anywheresoftware.b4a): keeps the open dialogs so an activity's pause can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Msgbox {
    /** Set while the runtime closes the dialogs of a pausing activity. */
    public static boolean isDismissing;
    private static final ArrayList<WeakReference<Dialog>> dialogs = new ArrayList<WeakReference<Dialog>>();

    public static void trackDialog(Dialog d) {
        dialogs.add(new WeakReference<Dialog>(d));
    }

    public static void untrackDialog(Dialog d) {
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).get() == null || dialogs.get(i).get() == d)
                dialogs.remove(i);
    }

    /** Closes the open dialogs when includeAsync; the modal ones (InputDialog, CustomDialog2, id.InputList1) are not tracked. */
    public static void dismiss(boolean includeAsync) {
        if (!includeAsync)
            return;
        isDismissing = true;
        ArrayList<WeakReference<Dialog>> copy = new ArrayList<WeakReference<Dialog>>(dialogs);
        dialogs.clear();
        for (WeakReference<Dialog> r : copy) {
            Dialog d = r.get();
            if (d != null && d.isShowing()) {
                d.setOnDismissListener(null); // closed by the runtime: no result event
                d.dismiss();
            }
        }
    }
}
