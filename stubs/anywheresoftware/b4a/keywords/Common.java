// Stand-in for the B4A runtime's Common (anywheresoftware.b4a.keywords): the Basic keywords this app calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /** Device scale (dip to pixels); BALayout.setDeviceScale keeps it up to date. */
    public static float Density = Resources.getSystem().getDisplayMetrics().density;

    // Keyword objects: their members are static, so the fields only give Basic's syntax a name.
    public static File File = null;
    public static DateTime DateTime = null;
    public static Regex Regex = null;
    public static Bit Bit = null;
    public static B4AApplication Application = null;
    public static Colors Colors = null;
    public static Gravity Gravity = null;
    public static TypefaceWrapper Typeface = null;
    public static DialogResponse DialogResponse = null;

    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    /** What a resumable sub returns to its caller; Wait For ... Complete waits on its object. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- numbers and text -------------------------------------------------------------------------

    public static boolean Not(boolean value) {
        return !value;
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    private static View layoutOf(BA ba) {
        BA a = ba.getActivityBA();
        return a.vg;
    }

    /** Percent of the activity's width in pixels. */
    public static int PerXToCurrent(float percentage, BA ba) {
        View v = layoutOf(ba);
        int w = v != null ? v.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
        return (int) (w * percentage / 100f);
    }

    /** Percent of the activity's height in pixels. */
    public static int PerYToCurrent(float percentage, BA ba) {
        View v = layoutOf(ba);
        int h = v != null ? v.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
        return (int) (h * percentage / 100f);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(minimumIntegers);
        nf.setMaximumFractionDigits(maximumFractions);
        nf.setMinimumFractionDigits(minimumFractions);
        nf.setGroupingUsed(groupingUsed);
        return nf.format(number);
    }

    public static char Chr(int unicodeValue) {
        return (char) unicodeValue;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static double Abs(double n) {
        return Math.abs(n);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double Sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double Floor(double value) {
        return Math.floor(value);
    }

    public static double SinD(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double CosD(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    /** Random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static String GetType(Object o) {
        return o.getClass().getName();
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        for (Object o : array)
            l.Add(o);
        return l;
    }

    public static List ArrayToList(int[] array) {
        List l = new List();
        l.Initialize();
        for (int i : array)
            l.Add(i);
        return l;
    }

    /** Map from key, value, key, value, ... */
    public static Map createMap(Object[] data) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < data.length; i += 2)
            m.Put(data[i], data[i + 1]);
        return m;
    }

    // ---- logging and errors -----------------------------------------------------------------------

    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    // ---- modules, subs and events -----------------------------------------------------------------

    /** The BA to raise on for a module: a class instance, an Activity/Service class or instance, or a module name. */
    static BA componentBA(Object module) {
        if (module instanceof B4AClass.ImplB4AClass)
            return ((B4AClass.ImplB4AClass) module).ba;
        Class<?> c = null;
        if (module instanceof Class)
            c = (Class<?>) module;
        else if (module instanceof Activity || module instanceof android.app.Service)
            c = module.getClass();
        else if (module instanceof String) {
            try {
                c = Class.forName(BA.applicationContext.getPackageName() + "." + ((String) module).toLowerCase(BA.cul));
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        if (c == null)
            return null;
        try {
            Field f = c.getField("processBA");
            return (BA) f.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The called sub sees the calling class instance (ba's events target) as Sender. */
    private static Object callSub(BA ba, Object module, String sub, Object... args) {
        BA t = componentBA(module);
        // When no BA is found for the module, CallSubNew, CallSubNew2 and CallSubNew3 return null
        // here, whereas B4A's CallSub returns an empty string when it cannot call the sub.
        if (t == null)
            return null;
        return t.raiseEvent2(ba == null ? null : ba.eventsTarget, false, sub, false, args);
    }

    public static Object CallSubNew(BA ba, Object module, String sub) {
        return callSub(ba, module, sub);
    }

    public static Object CallSubNew2(BA ba, Object module, String sub, Object arg) {
        return callSub(ba, module, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object module, String sub, Object arg1, Object arg2) {
        return callSub(ba, module, sub, arg1, arg2);
    }

    private static final HashMap<String, ArrayList<Runnable>> delayedForNewActivity = new HashMap<String, ArrayList<Runnable>>();

    /** Calls sub later on the main looper; a paused activity is started and gets the call once resumed. */
    private static void callSubDelayed(final BA ba, final Object module, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                final BA t = componentBA(module);
                boolean isActivity = module instanceof Class && Activity.class.isAssignableFrom((Class<?>) module)
                        || module instanceof Activity;
                Runnable call = new Runnable() {
                    public void run() {
                        BA target = componentBA(module);
                        if (target != null)
                            target.raiseEvent2(null, false, sub, false, args);
                    }
                };
                if (t != null && !t.isActivityPaused()) {
                    call.run();
                    return;
                }
                if (t != null)
                    t.postOrQueue(call);
                // A module that is not an activity and has no BA found is neither started nor
                // called here, and the call is dropped. B4A's CallSubDelayed instead starts a
                // service that is not running and then calls the sub.
                if (isActivity) {
                    if (t == null) {
                        Class<?> c = module instanceof Class ? (Class<?>) module : module.getClass();
                        ArrayList<Runnable> l = delayedForNewActivity.get(c.getName());
                        if (l == null)
                            delayedForNewActivity.put(c.getName(), l = new ArrayList<Runnable>());
                        l.add(call);
                    }
                    StartActivity(ba, module instanceof Class ? module : module.getClass());
                }
            }
        });
    }

    /** Called by a new activity's process BA: calls that waited for this activity to be created. */
    public static ArrayList<Runnable> takeDelayedCalls(String className) {
        return delayedForNewActivity.remove(className);
    }

    public static void CallSubDelayed(BA ba, Object module, String sub) {
        callSubDelayed(ba, module, sub);
    }

    public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) {
        callSubDelayed(ba, module, sub, arg);
    }

    public static boolean SubExists(BA ba, Object module, String sub) {
        BA t = componentBA(module);
        return t != null && t.subExists(sub);
    }

    /** True if the module's activity is paused or was never created. */
    public static boolean IsPaused(BA ba, Object module) {
        BA t = componentBA(module);
        return t == null || t.isActivityPaused();
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    /** Resumes rs after ms on the main looper (after the next resume if its activity is paused by then). */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (ba.isActivityPaused()) {
                    ba.postOrQueue(this);
                    return;
                }
                try {
                    rs.resume(ba, null);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, Math.max(0, ms));
    }

    /** Ends a resumable sub: the Wait For ... Complete on it gets value. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.resumeWaiting(null, "complete", rs, new Object[] {value});
            }
        });
    }

    private static Context contextOf(BA ba) {
        BA a = ba.getActivityBA();
        return a.activity != null ? a.activity : BA.applicationContext;
    }

    /** Starts an activity given by its module class, an Intent or a module name. */
    public static void StartActivity(BA ba, Object activity) {
        Context ctx = contextOf(ba);
        Intent i;
        if (activity instanceof Intent)
            i = (Intent) activity;
        else {
            Class<?> c;
            if (activity instanceof Class)
                c = (Class<?>) activity;
            else {
                try {
                    c = Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
            i = new Intent(ctx, c);
        }
        if (!(ctx instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    public static void StopService(BA ba, Object service) {
        Context ctx = BA.applicationContext;
        ctx.stopService(new Intent(ctx, (Class<?>) service));
    }

    // ---- UI ---------------------------------------------------------------------------------------

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    private static CanvasWrapper.BitmapWrapper wrap(Bitmap b) {
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.setObject(b);
        return bw;
    }

    private static Bitmap decode(String dir, String fileName) {
        try {
            InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
            try {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null)
                    throw new RuntimeException("Error loading bitmap: " + fileName);
                return b;
            } finally {
                in.close();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
        return wrap(decode(dir, fileName));
    }

    /** Loads a bitmap scaled to fit width x height (keeping its ratio when keepAspectRatio). */
    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) {
        Bitmap b = decode(dir, fileName);
        int w = width, h = height;
        if (keepAspectRatio) {
            float r = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
            w = Math.max(1, Math.round(b.getWidth() * r));
            h = Math.max(1, Math.round(b.getHeight() * r));
        }
        return wrap(Bitmap.createScaledBitmap(b, Math.max(1, w), Math.max(1, h), true));
    }

    /** Shows a dialog with up to three buttons; raises msgbox_result(DialogResponse) with the dialog as Sender. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final int[] result = {DialogInterface.BUTTON_NEUTRAL};
        AlertDialog.Builder b = anywheresoftware.b4a.agraham.dialogs.InputDialog.builder(ba, title, positive, cancel, negative,
                icon == null ? null : icon.getObjectOrNull(), result).setMessage(message).setCancelable(cancelable);
        final AlertDialog d = b.create();
        d.setCanceledOnTouchOutside(cancelable);
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface di) {
                Msgbox.untrackDialog(d);
                if (!Msgbox.isDismissing)
                    ba.raiseEvent(d, "msgbox_result", result[0]);
            }
        });
        Msgbox.trackDialog(d);
        d.show();
        return d;
    }

    /** Shows a single choice list; raises inputlist_result(index, or DialogResponse.CANCEL) with the dialog as Sender. */
    public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
        final int[] result = {DialogInterface.BUTTON_NEUTRAL};
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        final AlertDialog d = new AlertDialog.Builder(contextOf(ba)).setTitle(title).setCancelable(cancelable)
                .setSingleChoiceItems(texts, checkedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int which) {
                        result[0] = which;
                        di.dismiss();
                    }
                }).create();
        d.setCanceledOnTouchOutside(cancelable);
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface di) {
                Msgbox.untrackDialog(d);
                if (!Msgbox.isDismissing)
                    ba.raiseEvent(d, "inputlist_result", result[0]);
            }
        });
        Msgbox.trackDialog(d);
        d.show();
        return d;
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    @SuppressWarnings("deprecation")
    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(contextOf(ba));
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        Msgbox.trackDialog(progressDialog);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            Dialog d = progressDialog;
            progressDialog = null;
            Msgbox.untrackDialog(d);
            if (d.isShowing())
                d.dismiss();
        }
    }
}
