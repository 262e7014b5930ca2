package fg.ItalyStopWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** main's side menu: opened by toolbar1's indicator and by a swipe from the left edge; its items open the screens. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    private main m;
    private fsmenu menu;

    @Before
    public void mainWithoutIntro() throws Exception {
        AppHost.startProcess();
        // With consent already stored, main opens without the intro.
        starter._preferencemanager.saveBoolean("IsPrivacyPolicyAllowed", true);
        m = AppHost.show(main.class).get();
        menu = m._sidemenu;
    }

    private static void idle(int ms) {
        // Advances the looper clock, so posted and delayed work, such as the drawer's slide, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger drag over main's window from x1 to x2 at mid height, as the screen hands it out. */
    private void swipe(float x1, float x2) {
        View decor = m.getWindow().getDecorView();
        float y = decor.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        // Five moves 20 ms apart, the up at 120 ms; for 5 to 150 the x values are 34, 63, 92, 121
        // and 150.
        for (int i = 1; i <= 5; i++)
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y, 0));
        // 400 ms lets an opening or closing slide finish before the state is read.
        idle(400);
    }

    /** Taps item index of the drawer, lets the close run out, and returns the screen it started. */
    private String tapItem(int index) throws Exception {
        ((View) menu._clvmenu._getpanel(index).getObject().getParent()).performClick();
        idle(400);
        assertFalse(menu.isBackgroundVisible());
        // Throws if the item started no screen; getNextStartedActivity also takes the intent off
        // the queue, so each call sees only its own start.
        return shadowOf(m).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void indicatorAndEdgeSwipeOpenTheDrawerAndItsItemsOpenTheScreens() throws Exception {
        assertFalse(menu.isBackgroundVisible());
        assertEquals(4, menu._clvmenu._getsize());
        for (int i = 0; i < 4; i++) // an item whose event names no sub of main would only close the drawer
            assertTrue(main.processBA.subExists(menu._clvmenu._getvalue(i) + "_Click"));
        // Item 1's second view holds its caption.
        assertEquals("Settings", ((TextView) menu._clvmenu._getpanel(1).GetView(1).getObject()).getText().toString());

        // the indicator opens it, a tap on the dimmed screen closes it (also a second tap during the slide-out)
        ((View) m._toolbar1._indicatorlabel.getObject()).performClick();
        idle(400);
        assertTrue(menu.isBackgroundVisible());
        ((View) menu.menuBackground.getObject()).performClick();
        ((View) menu.menuBackground.getObject()).performClick();
        idle(400);
        assertFalse(menu.isBackgroundVisible());

        // a drag from the middle does not open it; one from the left edge (over the clock list) does,
        // and a drag to the left on the dimmed screen (ending in a tap there) closes it
        swipe(200, 300);
        assertFalse(menu.isBackgroundVisible());
        swipe(5, 150);
        assertTrue(menu.isBackgroundVisible());
        swipe(310, 250);
        assertFalse(menu.isBackgroundVisible());

        ((View) m._toolbar1._indicatorlabel.getObject()).performClick();
        idle(400);
        // Item 1 opens the settings screen; tapItem leaves the drawer closed, so it is opened
        // again before item 0.
        assertEquals(mpreferencemenu.class.getName(), tapItem(1));
        ((View) m._toolbar1._indicatorlabel.getObject()).performClick();
        idle(400);
        assertEquals(mshowstoredresults.class.getName(), tapItem(0));
    }
}
