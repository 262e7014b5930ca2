package fg.ItalyStopWatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Does Android's part for the tests: the app's modules keep their state in static fields, as B4A
 * generates them, so each test starts a fresh "process" (statics reset), creates the starter
 * service and then builds the activity from its intent, and lets the main looper run.
 */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Only these classes have their statics reset. A module left out keeps its state from one test
     * to the next.
     */
    private static final Class<?>[] MODULES = {main.class, starter.class, mshowstoredresults.class,
            mpreferencemenu.class, mimagechooser.class, mpaypal.class};

    /** The system property that points the app's hosts at this machine: a closed port unless a test set its own servers. */
    static final String HOSTS = "fg.ItalyStopWatch.hosts";

    /** A new process: every module's process state is cleared, then the starter service is created. */
    public static void startProcess() throws Exception {
        // Set only when absent, so a test that set its own hosts first keeps them.
        if (System.getProperty(HOSTS) == null)
            System.setProperty(HOSTS, "www.google.com=127.0.0.1:9,www.stopwatch-stats.example=127.0.0.1:9,www.appvendor.example=127.0.0.1:9");
        for (Class<?> c : MODULES)
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Final statics, such as the fullScreen and includeTitle constants, cannot be
                // reset and are left alone.
                if (!Modifier.isStatic(m) || Modifier.isFinal(m))
                    continue;
                f.setAccessible(true);
                // Only the activity bookkeeping fields named here are reset. Any other static
                // keeps its value.
                switch (f.getName()) {
                    case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
                    case "afterFirstLayout": case "processGlobalsRun": f.set(null, false); break;
                    case "isFirst": f.set(null, true); break;
                    default:
                }
            }
        // The starter service is created before any activity, since activities use its modules,
        // such as starter._languages.
        Robolectric.buildService(starter.class).create();
        idle();
    }

    /** Builds and shows an activity as Android does and runs the looper until its Activity_Create ran. */
    public static <T extends Activity> ActivityController<T> show(Class<T> activity) {
        ActivityController<T> c = Robolectric.buildActivity(activity).setup();
        idle();
        return c;
    }

    /** A new process showing main. */
    public static main startMain() throws Exception {
        startProcess();
        return show(main.class).get();
    }

    /** Down and up on the clock's lap/reset button (its draggableview). */
    public static void tap(clsclock c) {
        View b = (View) c._btnlapreset.getObject();
        // Both events go to point (1, 1) inside the view, with the same event times, so they count
        // as a tap rather than a drag.
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Object view) {
        ((View) view).performClick();
        idle();
    }

    public static String text(ViewWrapper<?> w) {
        return ((TextView) w.getObject()).getText().toString();
    }

    /** The first view in v's tree, v included, that matches. */
    public static View first(View v, Predicate<View> matches) {
        // Depth first, parent before children. Returns null when nothing in the tree matches.
        if (matches.test(v))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), matches);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** Runs the looper until no request (an httpjob thread) is under way. */
    public static void settleRequests() throws Exception {
        // Stops after three quiet rounds in a row, or after 250 rounds. Each round sleeps 20 ms of
        // real time and moves the looper 100 ms, so the cap is about 5 s of real time.
        for (int quiet = 0, i = 0; quiet < 3 && i < 250; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Request threads are recognised only by the "httpjob" name prefix.
            boolean busy = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("httpjob"));
            quiet = busy ? 0 : quiet + 1;
        }
    }
}
