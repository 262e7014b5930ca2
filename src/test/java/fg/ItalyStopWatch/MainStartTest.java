package fg.ItalyStopWatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: main shows its screen and, on a first start, the intro that asks for consent. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    @Test
    public void firstStartAsksForConsentOnce() throws Exception {
        main m = AppHost.startMain();
        assertTrue(m._toolbar1._getbase().getVisible());
        assertTrue(m._pnlstatusleiste.getVisible());
        clsfirststart intro = m._firststart;
        assertTrue(intro._layoutpanel.getVisible());

        ((View) intro._btnnext.getObject()).performClick();
        AppHost.idle();
        assertTrue(intro._pnlnext.getVisible());
        ((View) intro._cbxprivacypolicy._pnlclass.getObject()).performClick();
        AppHost.idle();
        ((View) intro._btnnext.getObject()).performClick();
        AppHost.idle();
        assertFalse(intro._layoutpanel.getVisible());
        assertTrue(starter._preferencemanager.isFlagSet("IsPrivacyPolicyAllowed"));

        // the next start goes straight to the clocks
        m = AppHost.startMain();
        assertFalse(m._firststart.IsInitialized());
    }
}
