package fg.ItalyStopWatch;

import static fg.ItalyStopWatch.AppHost.click;
import static fg.ItalyStopWatch.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Countdown clocks on main's screen: set on the keypad, run by starter's Timer1 on the looper clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anywheresoftware.b4a.keywords.DateTime")
public class CountdownTest {
    /** The player of each sound played (beep.mp3 lasts 200 ms; noted as playback passes 100 ms). */
    private final List<MediaPlayer> plays = new ArrayList<>();

    /** main without the intro, lstBeepCount set, one clock added. */
    private main start(String beepCount) throws Exception {
        // Each asset descriptor gets a string key from its offset, so the player can look up media
        // info for it; the provider below gives every sound the same 200 ms length.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(200, 0);
            // This fires only when playback reaches 100 ms on the looper clock, so a sound counts
            // only after run() has stepped at least 100 ms past its start.
            info.scheduleEventAtOffset(100, (mp, smp) -> plays.add(mp));
            return info;
        });
        AppHost.startProcess();
        // Without this flag main opens the consent intro first, as MainStartTest shows.
        starter._preferencemanager.saveBoolean("IsPrivacyPolicyAllowed", true);
        starter._preferencemanager.selectByValue("lstBeepCount", beepCount);
        main m = AppHost.show(main.class).get();
        // From here, frame callbacks wait for the looper clock, so the clock display moves only as
        // run() and press() advance it.
        ShadowChoreographer.setPaused(true);
        click(m._btntimeradd.getObject());
        return m;
    }

    /** Down, move, the draggableview's 500 ms hold, up on the clock's lap/reset button. */
    private static void hold(clsclock c) {
        press(c, 500);
    }

    /** Down, move, ms later up on the clock's lap/reset button. */
    private static void press(clsclock c, long ms) {
        View b = (View) c._btnlapreset.getObject();
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, 2, 0));
        // Holding for 500 ms or more before UP ends as a hold, which opens the countdown keypad;
        // 100 ms is a tap, which resets a stopped clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
        AppHost.idle();
    }

    /** Presses the keypad's digit key. */
    private static void press(fskeyboard k, String digit) {
        for (int i = 0; i < k._pnlkey.getNumberOfViews(); i++) {
            fsswiftbutton key = (fsswiftbutton) k._pnlkey.GetView(i).getTag();
            if (key.buttonLabel.getText().equals(digit))
                click(key._pnlclass.getObject());
        }
    }

    /** Seconds typed on the keypad, then OK. */
    private static void enterSeconds(fskeyboard k, String digit) {
        // The seconds field must be clicked first so that the next digit goes into it.
        click(k._txtsecunde.getObject());
        press(k, digit);
        click(k._btnok._pnlclass.getObject());
    }

    /** The looper clock moves on in 100 ms steps; the sounds' threads end before the next step. */
    private static void run(long ms) throws InterruptedException {
        // The clock moves in whole 100 ms steps, rounding up: 1500 gives 15 steps, and 2100 gives
        // 21.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The sound threads are joined before idling, so each step's play count is final
            // before the next step starts.
            for (Thread th : Thread.getAllStackTraces().keySet())
                if (th.getName().startsWith("Threading"))
                    th.join();
            AppHost.idle();
        }
    }

    /**
     * Plays are counted by player identity, which keeps the shared warning beep apart from the
     * clock's own end sound.
     */
    private int played(MediaPlayer p) {
        int n = 0;
        for (MediaPlayer q : plays)
            if (q == p)
                n++;
        return n;
    }

    private static int color(clsclock c) {
        return ((ColorDrawable) ((View) c._pnlwatch.getObject()).getBackground()).getColor();
    }

    /**
     * This is the pnlWatch background color of a clock whose countdown has ended.
     */
    private static final int FINISHED = 0xFFFFCDD2;

    @Test
    public void holdSetsACountdownThatWarnsRepeatsAndFinishes() throws Exception {
        main m = start("2");
        clsclock c = (clsclock) starter._clocklist.Get(0);
        hold(c);
        fskeyboard k = m._keyboard;
        assertTrue(m._pnlcountdowntimer.getVisible());
        click(k._cbxtimerfromstart._pnlclass.getObject()); // warning beeps on
        enterSeconds(k, "3");
        enterSeconds(k, "1"); // two runs: the keypad asks next for the pause between them
        assertFalse(m._pnlcountdowntimer.getVisible());
        assertEquals("0:00:03.00", text(c._lblstopuhr));

        click(c._btnstartstop.getObject());
        run(1500);
        assertEquals("0:00:01.50", text(c._lblstopuhr));
        assertEquals(1, played(starter._beepplayer.getObject())); // 2 s left: lstBeepCount 2 = beeps at 2 and 1 s
        // At 3.5 s the first run has ended and the second warning beep has sounded. The 1 s pause
        // began at 3.01 s, so 0.51 s of it is left.
        run(2000);
        assertEquals("Pause between runs", text(c._lblinfo));
        assertEquals("0:00:00.51", text(c._lblstopuhr));
        assertEquals(2, played(starter._beepplayer.getObject()));
        assertEquals(1, played(c._countdownplayer.getObject()));

        run(4000); // the pause ends at 4.01 s, the second run at 7.01 s
        assertEquals("", text(c._lblinfo));
        assertEquals("0:00:00.00", text(c._lblstopuhr));
        assertEquals(FINISHED, color(c));
        // Two warning beeps per run, for two runs.
        assertEquals(4, played(starter._beepplayer.getObject()));
        assertTrue(played(c._countdownplayer.getObject()) >= 3); // end sound, played once more at the finish
        // Timer1 is off: nothing is left on the looper
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void oneRunWithoutWarningsFinishesAndResetUnmarksIt() throws Exception {
        main m = start("1");
        clsclock c = (clsclock) starter._clocklist.Get(0);
        hold(c);
        enterSeconds(m._keyboard, "2"); // one run: no pause asked
        assertFalse(m._pnlcountdowntimer.getVisible());
        click(c._btnstartstop.getObject());
        run(2100);
        assertEquals(FINISHED, color(c));
        // Warning beeps were not switched on, so lstBeepCount 1 plays nothing.
        assertEquals(0, played(starter._beepplayer.getObject()));
        assertEquals("Start", text(c._btnstartstop));

        // a tap on the stopped clock's lap/reset button, moving a little, resets it: unmarked, its
        // full time again, and no hold follows the release
        press(c, 100);
        // This runs past the 500 ms hold time to show that the release started no hold.
        run(600);
        assertFalse(m._pnlcountdowntimer.getVisible());
        assertEquals(android.graphics.Color.WHITE, color(c));
        assertEquals("0:00:02.00", text(c._lblstopuhr));
        click(c._btnstartstop.getObject());
        // Starting from the full 2 s, 500 ms leaves 1.50.
        run(500);
        assertEquals("0:00:01.50", text(c._lblstopuhr));
    }

    @Test
    public void holdThenCancelKeepsTheClockAndItsLapsAndTheKeypadCapsMinutes() throws Exception {
        main m = start("1");
        // With auto-save on reset, a reset would write a results CSV. The final assert finds none,
        // which shows the hold's release reset nothing.
        starter._preferencemanager.saveBoolean("cbxAutoSaveByReset", true);
        clsclock c = (clsclock) starter._clocklist.Get(0);
        click(c._btnstartstop.getObject());
        run(1000);
        AppHost.tap(c); // a lap
        click(c._btnstartstop.getObject());
        hold(c); // the release that ends the hold resets nothing
        fskeyboard k = m._keyboard;
        click(k._txtminute.getObject());
        press(k, "0");
        press(k, "7");
        press(k, "8"); // 78 is above the field's maximum 59: only the new digit stays
        assertEquals("08", k._txtminute.getText());
        click(k._btncancel._pnlclass.getObject());
        assertFalse(m._pnlcountdowntimer.getVisible());
        // Cancel leaves the stopped time and the one lap as they were.
        assertEquals("0:00:01.00", text(c._lblstopuhr));
        assertEquals(1, c._klapper.getSize());
        assertEquals(0, RuntimeEnvironment.getApplication().getFilesDir().list((d, n) -> n.endsWith(".csv")).length);
    }
}
