package fg.ItalyStopWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update check at start: probe, SELECT on the version server, main's new-version message. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private VersionServer server;

    private void serve(int onlineVersion) throws Exception {
        server = new VersionServer("fg.ItalyStopWatch", onlineVersion);
        // The probe's host and the version host both resolve to the local server, so each request
        // is counted there.
        System.setProperty(AppHost.HOSTS,
                "www.google.com=" + server.address() + ",www.stopwatch-stats.example=" + server.address());
    }

    @After
    public void tearDown() {
        // Cleared so later tests do not send their requests to a stopped server.
        System.clearProperty(AppHost.HOSTS);
        if (server != null)
            server.stop();
    }

    /** Runs the looper until no request is under way, then lets any waiting Sleep run out. */
    private static void settle() throws Exception {
        AppHost.settleRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void newerVersionOnServerShowsMessage() throws Exception {
        serve(2); // above the manifest's versionCode 1
        AppHost.startMain();
        settle();
        assertEquals(2, server.requests()); // probe + SELECT
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(starter._languages._gettext("strNewVersionMsg"), shadowOf(d).getMessage().toString());
        assertEquals(starter._languages._gettext("strNewVersionTitle"), shadowOf(d).getTitle().toString());
    }

    @Test
    public void sameVersionSettingOffOrServerDownShowNothing() throws Exception {
        serve(1);
        AppHost.startMain();
        settle();
        assertEquals(2, server.requests());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // setting off: the next start asks nothing
        starter._preferencemanager.saveBoolean("cbxCheckUpdate", false);
        AppHost.startMain();
        settle();
        // Still 2: with the setting off, the second start sent neither request.
        assertEquals(2, server.requests());

        // server down: the check ends without a message (and without an exception on the looper)
        starter._preferencemanager.saveBoolean("cbxCheckUpdate", true);
        server.stop();
        // Null so tearDown does not stop it a second time.
        server = null;
        AppHost.startMain();
        settle();
        // Null means no dialog was shown in any of this test's three starts.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
