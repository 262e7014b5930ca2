/*
 * Drives choosing a picture for a clock through main and the mimagechooser activity. mainWithClock
 * starts a new process, sets the privacy flag so the intro is skipped, selects picture display and
 * adds one clock. choose clicks btnCamera, builds mimagechooser from the intent main recorded,
 * checks that it asked for a GET_CONTENT image pick, and feeds back a red PNG from the cache
 * folder with the given result code. The tests then read the saved file, the clock's image and
 * name views, and check that either kind of cancel leaves both as they were.
 */
package fg.ItalyStopWatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A picture for a clock: btnCamera opens mimagechooser, the system picker answers, Save or Cancel. */
@RunWith(RobolectricTestRunner.class)
public class ImageChooserTest {

    /** main with one clock, the clock rows showing pictures (rbtUserImageShow2 = TimerImage). */
    private static main mainWithClock() throws Exception {
        AppHost.startProcess();
        starter._preferencemanager.saveBoolean("IsPrivacyPolicyAllowed", true);
        // Index 1 of rbtUserImageShow2 selects the picture over the name; the first test later
        // sets 0 to get the name back.
        starter._preferencemanager.setIndex("rbtUserImageShow2", 1);
        main m = AppHost.show(main.class).get();
        ((View) m._btntimeradd.getObject()).performClick();
        // Idling lets the work posted by adding a clock finish before the tests read
        // starter._clocklist.
        AppHost.idle();
        return m;
    }

    /** btnCamera, then the picker answered with a 40x20 red PNG (or cancelled: resultCode). */
    private static mimagechooser choose(main m, int resultCode) throws Exception {
        ((View) m._btncamera.getObject()).performClick();
        AppHost.idle();
        // Robolectric only records the started activity; the chooser is built from that recorded
        // intent, so it gets the extras main put in it.
        Intent started = shadowOf(m).getNextStartedActivity();
        assertEquals(mimagechooser.class.getName(), started.getComponent().getClassName());
        mimagechooser c = Robolectric.buildActivity(mimagechooser.class, started).setup().get();
        AppHost.idle();
        ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        // The started intent carries the actual GET_CONTENT request inside its EXTRA_INTENT extra,
        // so that inner intent is the one checked.
        Intent get = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());

        // The file and its Uri are sent for every result code, so the cancelled case shows the
        // chooser goes by the result code and not by the presence of data.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult passes the answer to the chooser's onActivityResult for the same request
        // intent it started.
        shadowOf(c).receiveResult(pick.intent, resultCode, new Intent().setData(Uri.fromFile(f)));
        AppHost.idle();
        return c;
    }

    private static Bitmap shown(ImageView v) {
        // Returns null when the view has no drawable, so assertNotNull checks that some picture
        // was set; any drawable other than a BitmapDrawable would fail the cast.
        return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void savedPictureShowsOnTheClockAndAfterARestart() throws Exception {
        main m = mainWithClock();
        mimagechooser c = choose(m, Activity.RESULT_OK);
        assertNotNull(shown(c._imgpicture.getObject()));
        assertTrue(c._btnsave.getEnabled());

        ((View) c._btnsave.getObject()).performClick();
        AppHost.idle();
        assertTrue(c.isFinishing());
        // The picture is stored under ClockImage_ plus the name of the first clock, and its bytes
        // must equal the picked PNG's, so the chooser stores the file unchanged.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ClockImage_Stop-1");
        assertArrayEquals(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png").toPath()),
                Files.readAllBytes(saved.toPath()));
        clsclock clock = (clsclock) starter._clocklist.Get(0);
        assertTrue(clock._imgfoto.getVisible());
        assertFalse(clock._lblusername.getVisible());
        Bitmap bm = shown(clock._imgfoto.getObject());
        // The centre pixel checks the picture's content, not just that some bitmap is shown.
        assertEquals(Color.RED, bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2));

        // a new process: the first clock added shows its picture again
        m = mainWithClock();
        // The clock added in the new process finds the file saved by the first one and shows it
        // without another pick.
        clock = (clsclock) starter._clocklist.Get(0);
        assertTrue(clock._imgfoto.getVisible());
        assertNotNull(shown(clock._imgfoto.getObject()));

        // TimerText: the name instead of the picture
        starter._preferencemanager.setIndex("rbtUserImageShow2", 0);
        // _showclockimage reads the preference again, so changing the index and calling it
        // switches the views without a restart.
        main._showclockimage(clock);
        assertFalse(clock._imgfoto.getVisible());
        assertTrue(clock._lblusername.getVisible());
    }

    @Test
    public void cancelAndACancelledPickChangeNothing() throws Exception {
        main m = mainWithClock();
        // A cancelled pick leaves Save disabled.
        mimagechooser c = choose(m, Activity.RESULT_CANCELED);
        assertFalse(c._btnsave.getEnabled());

        // The same main is used again, so btnCamera opens a second chooser that this time gets a
        // picture.
        c = choose(m, Activity.RESULT_OK);
        ((View) c._btncancel.getObject()).performClick();
        AppHost.idle();
        assertTrue(c.isFinishing());
        // Cancel after a successful pick writes no file, and the clock keeps showing its name.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ClockImage_Stop-1").exists());
        clsclock clock = (clsclock) starter._clocklist.Get(0);
        assertFalse(clock._imgfoto.getVisible());
        assertTrue(clock._lblusername.getVisible());
    }
}
