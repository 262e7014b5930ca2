// Stand-in for the B4A runtime's B4AApplication (anywheresoftware.b4a.keywords): the app's package, label, version and icon.
package anywheresoftware.b4a.keywords;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4AApplication {
    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }

    public static String getLabelName() {
        ApplicationInfo ai = BA.applicationContext.getApplicationInfo();
        return String.valueOf(BA.applicationContext.getPackageManager().getApplicationLabel(ai));
    }

    public static int getVersionCode() throws PackageManager.NameNotFoundException {
        return (int) BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
    }

    /** The application icon as a bitmap. */
    public static CanvasWrapper.BitmapWrapper getIcon() {
        Drawable d = BA.applicationContext.getApplicationInfo().loadIcon(BA.applicationContext.getPackageManager());
        Bitmap b;
        if (d instanceof BitmapDrawable)
            b = ((BitmapDrawable) d).getBitmap();
        else {
            b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            d.setBounds(0, 0, c.getWidth(), c.getHeight());
            d.draw(c);
        }
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.setObject(b);
        return bw;
    }
}
