// Stand-in for the B4A runtime's BA (anywheresoftware.b4a): a module's context, its sub table, event raising, Wait For and conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public Activity activity;
    public Context context;
    public BALayout vg;
    public Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public Service service;
    public String className;
    private BA parentBA;

    /** State shared by a process BA, its activity BA and the class instances created from them. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean isActivityPaused;
        Exception lastException;
        final ArrayList<Runnable> messagesDuringPause = new ArrayList<Runnable>();
        final HashMap<Integer, IOnActivityResult> resultTargets = new HashMap<Integer, IOnActivityResult>();
    }

    /** Gets the result of an activity started by startActivityForResult. */
    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    private static int lastRequestCode;

    /** Basic's For Each over a collection. */
    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** Class modules answer subs by name; SubNotFound sends the caller on to the sub table. */
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that contains Sleep or Wait For: a state machine resumed with the awaited event's arguments. */
    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** Activity, service or process BA; processBA == null makes this the process BA. */
    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        if (context instanceof Activity)
            activity = (Activity) context;
        if (context != null)
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA == null) {
            ArrayList<Runnable> delayed = anywheresoftware.b4a.keywords.Common.takeDelayedCalls(className);
            if (delayed != null)
                sharedProcessBA.messagesDuringPause.addAll(delayed);
        }
    }

    /** BA of a class instance; it shares the paused state and last exception of the BA it was created from. */
    public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.parentBA = parentBA;
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.vg = parentBA.vg;
        this.service = parentBA.service;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
        this.sharedProcessBA = parentBA.sharedProcessBA;
    }

    /** The activity BA behind this BA (for a class instance: behind the BA that created it); else this BA. */
    public BA getActivityBA() {
        if (parentBA != null)
            return parentBA.getActivityBA();
        if (processBA == null && sharedProcessBA.activityBA != null && sharedProcessBA.activityBA.get() != null)
            return sharedProcessBA.activityBA.get();
        return this;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    private HashMap<String, Method> subs() {
        if (htSubs == null && processBA != null)
            return processBA.htSubs;
        return htSubs;
    }

    public boolean subExists(String sub) {
        HashMap<String, Method> s = subs();
        return s != null && s.containsKey(sub.toLowerCase(cul));
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false; // no B4A debug shell drives this runtime
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (!paused && !sharedProcessBA.messagesDuringPause.isEmpty()) {
            ArrayList<Runnable> queued = new ArrayList<Runnable>(sharedProcessBA.messagesDuringPause);
            sharedProcessBA.messagesDuringPause.clear();
            for (Runnable r : queued)
                handler.post(r);
        }
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    /** Runs r on the main looper; while the module's activity is paused it waits for the next resume. */
    public void postOrQueue(final Runnable r) {
        handler.post(new Runnable() {
            public void run() {
                if (sharedProcessBA.isActivityPaused)
                    sharedProcessBA.messagesDuringPause.add(r);
                else
                    r.run();
            }
        });
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /** Hooks are subs with the hook's name in the module; no module of this app defines one. */
    public boolean runHook(String hook, Object target, Object[] args) {
        HashMap<String, Method> s = subs();
        Method m = s == null ? null : s.get(hook);
        if (m == null)
            return false;
        return Boolean.TRUE.equals(invoke(m, args));
    }

    /** Starts intent from this module's activity; its result goes to ion through the activity's onActivityResult. */
    public void startActivityForResult(IOnActivityResult ion, Intent intent) {
        Activity a = getActivityBA().activity;
        if (a == null)
            throw new RuntimeException("No activity to start " + intent + " from.");
        int code = lastRequestCode = lastRequestCode % 0xffff + 1;
        sharedProcessBA.resultTargets.put(code, ion);
        a.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult ion = sharedProcessBA.resultTargets.remove(requestCode);
        if (ion != null)
            ion.ResultArrived(resultCode, data);
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    // ---- Wait For --------------------------------------------------------------------------------

    private static class Waiting {
        String event;
        Object sender;
        Object module;
        BA ba;
        ResumableSub rs;
    }

    private static final ArrayList<Waiting> waiting = new ArrayList<Waiting>();

    private Object moduleKey() {
        return eventsTarget != null ? eventsTarget : className;
    }

    private static Object unwrap(Object o) {
        if (o instanceof AbsObjectWrapper)
            return ((AbsObjectWrapper<?>) o).getObjectOrNull();
        if (o instanceof ObjectWrapper)
            return ((ObjectWrapper<?>) o).getObject();
        return o;
    }

    /** Parks rs until this module gets event (from sender, or from anyone if sender is null). */
    public void waitFor(String event, ResumableSub rs, Object sender) {
        Waiting w = new Waiting();
        w.event = event.toLowerCase(cul);
        w.sender = unwrap(sender);
        w.module = moduleKey();
        w.ba = this;
        w.rs = rs;
        for (int i = waiting.size() - 1; i >= 0; i--) {
            Waiting o = waiting.get(i);
            if (o.event.equals(w.event) && o.sender == w.sender && o.module.equals(w.module))
                waiting.remove(i);
        }
        waiting.add(w);
    }

    /** Resumes the sub that waits for event from sender (raised on module); false if none waits. */
    public static boolean resumeWaiting(Object module, String event, Object sender, Object[] params) {
        Object s = unwrap(sender);
        Waiting found = null;
        for (Waiting w : waiting) {
            if (w.event.equals(event) && (w.sender != null ? w.sender == s : w.module.equals(module))) {
                found = w;
                break;
            }
        }
        if (found == null)
            return false;
        waiting.remove(found);
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            found.rs.resume(found.ba, params);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
        return true;
    }

    // ---- raising events ---------------------------------------------------------------------------

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        String ev = event.toLowerCase(cul);
        if (!allowDuringPause && sharedProcessBA.isActivityPaused)
            return null;
        if (resumeWaiting(moduleKey(), ev, sender, params))
            return null;
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(ev, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
                senderHolder.set(sender);
            }
            HashMap<String, Method> s = subs();
            Method m = s == null ? null : s.get(ev);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + ev + " was not found in " + className + ".");
                return null;
            }
            return invoke(m, params);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
    }

    private Object invoke(Method m, Object[] params) {
        int n = m.getParameterTypes().length;
        Object[] args = new Object[n];
        if (params != null)
            System.arraycopy(params, 0, args, 0, Math.min(n, params.length));
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException)
                throw (RuntimeException) c;
            if (c instanceof Error)
                throw (Error) c;
            throw new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        postOrQueue(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
    }

    // ---- conversions ------------------------------------------------------------------------------

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        if (Double.isNaN(d) || Double.isInfinite(d))
            return Double.toString(d);
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(float f) {
        if (Float.isNaN(f) || Float.isInfinite(f))
            return Float.toString(f);
        return NumberToString(Double.parseDouble(Float.toString(f)));
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double)
            return NumberToString(((Double) o).doubleValue());
        if (o instanceof Float)
            return NumberToString(((Float) o).floatValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        String s = String.valueOf(o);
        if (s.equalsIgnoreCase("true"))
            return true;
        if (s.equalsIgnoreCase("false"))
            return false;
        throw new RuntimeException("Cannot parse: " + s + " as boolean");
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** Select Case: index of the first value equal to test (numbers by value), or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (test == null ? v == null : test.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    /** A Basic Type's text: its fields as [name=value, ...]. */
    public static String TypeToString(Object o, boolean clsType) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            if (sb.length() > 1)
                sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
