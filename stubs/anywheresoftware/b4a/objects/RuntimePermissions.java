// Stand-in for the B4A runtime's RuntimePermissions (anywheresoftware.b4a.objects): the app's own external folder, which needs no permission.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The app's external files folder (or the internal one if there is no external storage), with subFolder created in it. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File d = BA.applicationContext.getExternalFilesDir(null);
        if (d == null)
            d = BA.applicationContext.getFilesDir();
        if (subFolder != null && subFolder.length() > 0)
            d = new java.io.File(d, subFolder);
        d.mkdirs();
        return d.getAbsolutePath();
    }
}
