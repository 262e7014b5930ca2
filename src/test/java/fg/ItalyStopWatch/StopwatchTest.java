/*
 * Robolectric tests that drive main's stopwatch clocks by moving the main looper's clock, with
 * frames paused, so elapsed time advances only when run() idles the looper. start stores the hand
 * and auto-save preferences before main is shown, and addClock presses main's add button and takes
 * the newest clock from starter's list. The tests then check the times, lap texts and speeds shown
 * on each clock, and in the second test the CSV files written on reset and their listing on the
 * stored-results screen.
 */
package fg.ItalyStopWatch;

import static fg.ItalyStopWatch.AppHost.click;
import static fg.ItalyStopWatch.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Clocks on main's screen, driven by starter's Timer1 on the looper clock (DateTime.Now follows it, instrumented). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords.DateTime")
public class StopwatchTest {

    /** main without the intro; rbtLefthanded index 0 = left-handed, 1 = right-handed. */
    private static main start(int hand, boolean autoSave) throws Exception {
        AppHost.startProcess();
        // These values are saved before main is shown so that its creation reads them, and the
        // privacy flag being set keeps the intro from opening.
        starter._preferencemanager.saveBoolean("IsPrivacyPolicyAllowed", true);
        starter._preferencemanager.saveBoolean("cbxAutoSaveByReset", autoSave);
        starter._preferencemanager.setIndex("rbtLefthanded", hand);
        main m = AppHost.show(main.class).get();
        ShadowChoreographer.setPaused(true); // from here frames don't move the clock: only run() does
        return m;
    }

    private static void run(long ms) {
        // idleFor moves the looper clock forward by ms and runs every task due by then, including
        // Timer1's ticks, and the class-level instrumentation makes DateTime.Now follow the same
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static clsclock clock(int i) {
        return (clsclock) starter._clocklist.Get(i);
    }

    private static clsclock addClock(main m) {
        click(m._btntimeradd.getObject());
        // The clock just added is expected to be the last entry of starter's list.
        return clock(starter._clocklist.getSize() - 1);
    }

    @Test
    public void twoClocksLapStopAllAndLapMode() throws Exception {
        main m = start(0, false);
        clsclock a = addClock(m), b = addClock(m);
        // With index 0 (left-handed), start/stop sits left of lap/reset; the second test checks
        // the mirrored order for index 1.
        assertTrue(a._btnstartstop.getLeft() < a._btnlapreset.getLeft());
        assertTrue(b._pnlwatch.getTop() >= a._pnlwatch.getTop() + a._pnlwatch.getHeight());
        assertEquals("Stop-2", text(b._lblusername));

        click(a._btnstartstop.getObject());
        run(1000);
        click(b._btnstartstop.getObject());
        run(500);
        assertEquals("0:00:01.50", text(a._lblstopuhr));
        assertEquals("0:00:00.50", text(b._lblstopuhr));
        AppHost.tap(a); // lap at 1.5 s over 400 m
        assertEquals("Lap 1: 0:00:01.50", text(a._lblinfo));
        // 400 m in 1.50 s is 266.67 m/s, and 266.67 × 3.6 gives 960.00 km/h.
        assertEquals("960.00 km/h", text(a._lblspeedinfo));
        run(700);
        AppHost.tap(b);
        // b started 1000 ms after a, so at this tap it has run 500 + 700 = 1200 ms.
        assertEquals("Lap 1: 0:00:01.20", text(b._lblinfo));
        click(a._btnstartstop.getObject());
        assertEquals("0:00:02.20", text(a._lblstopuhr));
        assertEquals("Start", text(a._btnstartstop));

        // lap mode: time since the last lap, for the stopped clock at once and the running one by the timer
        click(m._cbxshowtime._pnlclass.getObject());
        assertTrue(main._lapmode);
        // a lapped at 1.50 s and stopped at 2.20 s, so lap mode shows the 0.70 s since that lap.
        assertEquals("0:00:00.70", text(a._lblstopuhr));
        run(100);
        assertEquals("0:00:00.10", text(b._lblstopuhr));

        // start all runs the stopped clock on from where it stood; stop all
        click(m._tbtnallstartstop._togglebutton.getObject());
        run(300);
        // a resumes from 2.20 s, and after 300 ms it stands at 2.50 s, which is 1.00 s past its
        // lap at 1.50 s.
        assertEquals("0:00:01.00", text(a._lblstopuhr));
        click(m._tbtnallstartstop._togglebutton.getObject());
        assertTrue(!a._clockisrunning && !b._clockisrunning);
        click(m._cbxshowtime._pnlclass.getObject());
        assertEquals("0:00:02.50", text(a._lblstopuhr));
        // b: 1.20 s at its lap, plus 100 ms and 300 ms, gives 1.60 s in total.
        assertEquals("0:00:01.60", text(b._lblstopuhr));
    }

    @Test
    public void resetsSaveTheLapsForTheSavedLapsScreen() throws Exception {
        main m = start(1, true);
        clsclock a = addClock(m);
        assertTrue(a._btnstartstop.getLeft() > a._btnlapreset.getLeft());

        // a stopped clock's lap/reset button resets it, and its laps are saved
        click(a._btnstartstop.getObject());
        run(2000);
        AppHost.tap(a);
        click(a._btnstartstop.getObject());
        // A second tap on the now stopped clock resets it and saves its laps.
        AppHost.tap(a);
        assertEquals("0:00:00.00", text(a._lblstopuhr));
        assertEquals("", text(a._lblinfo));
        assertEquals(0, a._klapper.getSize());

        // reset all stops the running clocks and saves both in one file
        clsclock b = addClock(m);
        click(m._tbtnallstartstop._togglebutton.getObject());
        run(1000);
        AppHost.tap(a);
        run(250);
        AppHost.tap(b);
        run(100);
        click(m._btnreset.getObject());
        assertTrue(!a._clockisrunning && !b._clockisrunning && !m._tbtnallstartstop._getchecked());
        assertEquals("0:00:00.00", text(b._lblstopuhr));

        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        String[] csv = dir.list((d, n) -> n.endsWith(".csv"));
        Arrays.sort(csv);
        // There is one file from the single reset and one from reset all, and after sorting by
        // name the test expects the second to hold the reset-all laps.
        assertEquals(2, csv.length);
        List<String> all = Files.readAllLines(new File(dir, csv[1]).toPath(), StandardCharsets.UTF_8);
        // Both clocks started together: a lapped at 1.00 s (400 / 1.00 × 3.6 = 1440 km/h) and b
        // 250 ms later, at 1.25 s (1152 km/h).
        assertEquals(Arrays.asList("Nr,Swimming style,km/h,Lap,Total", "Name", "Stop-1", "001,,1440.00,0:00:01.00,0:00:01.00",
                "Name", "Stop-2", "001,,1152.00,0:00:01.25,0:00:01.25"), all);
        // Index 3 is the lap row after the header, "Name" and the clock name, where 400 m in 2.00
        // s gives 720 km/h.
        assertEquals("001,,720.00,0:00:02.00,0:00:02.00",
                Files.readAllLines(new File(dir, csv[0]).toPath(), StandardCharsets.UTF_8).get(3));

        ShadowChoreographer.setPaused(false);
        mshowstoredresults screen = AppHost.show(mshowstoredresults.class).get();
        List<Object> listed = new ArrayList<>();
        for (int i = 0; i < screen._clvstoredemail._getsize(); i++)
            listed.add(screen._clvstoredemail._getvalue(i));
        // The listed values form the failure message, so a miss shows what the screen held.
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList(csv)));
    }
}
