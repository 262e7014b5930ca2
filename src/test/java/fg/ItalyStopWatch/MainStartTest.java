/*
 * Starts main through AppHost and checks the first-start intro: btnNext, the privacy checkbox,
 * then btnNext again hide the intro and store the consent flag, so the next start never creates
 * it. A second test, run in a German locale, checks the labels of the all-clocks toggle and that
 * the intro's two web views load German HTML.
 */
package fg.ItalyStopWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        // the checkbox shows whole inside pnlNext and the screen
        View cbx = (View) intro._cbxprivacypolicy._pnlclass.getObject();
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view shows; comparing the visible
        // size with the view's own size catches clipping by pnlNext or by the screen edge.
        assertTrue(cbx.getGlobalVisibleRect(shown));
        assertEquals(cbx.getWidth() + "x" + cbx.getHeight(), shown.width() + "x" + shown.height());
        cbx.performClick();
        AppHost.idle();
        ((View) intro._btnnext.getObject()).performClick();
        AppHost.idle();
        assertFalse(intro._layoutpanel.getVisible());
        assertTrue(starter._preferencemanager.isFlagSet("IsPrivacyPolicyAllowed"));

        // the next start goes straight to the clocks
        m = AppHost.startMain();
        assertFalse(m._firststart.IsInitialized());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void germanIntroLoadsGermanPagesAndTheAllClocksToggleReadsGerman() throws Exception {
        main m = AppHost.startMain();
        TextView toggle = (TextView) m._tbtnallstartstop._togglebutton.getObject();
        // "Start" reads the same in both languages; only the stop label, "Stopp", shows the
        // locale.
        assertEquals("Start", toggle.getText().toString());
        toggle.performClick();
        assertEquals("Stopp", toggle.getText().toString());
        clsfirststart intro = m._firststart;
        // The pages are loaded as data with a base URL, not from a URL, so the last loaded data is
        // searched for the heading.
        assertTrue(shadowOf((WebView) intro._webview1.getObject()).getLastLoadDataWithBaseURL().data.contains("<h2>Stoppuhr</h2>"));
        assertTrue(shadowOf((WebView) intro._wbvprivacypolicy.getObject()).getLastLoadDataWithBaseURL().data.contains("<h2>Datenschutzerkl"));
    }
}
