package fg.ItalyStopWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import fg.PreferenceMenu.clscheckbox;
import fg.PreferenceMenu.clsedittext;
import fg.PreferenceMenu.clslist;
import fg.PreferenceMenu.clsradiobutton;
import fg.PreferenceMenu.clsradiobutton2;
import fg.PreferenceMenu.clspreferencemanager;
import fg.PreferenceMenu.mallgemein;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened as the app opens it: each row shows pm.dat's value and stores a change there. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void rowsShowStoredValuesAndKeepChangesAfterReopen() throws Exception {
        AppHost.startProcess();
        clspreferencemanager pm = starter._preferencemanager;
        // what mallg._settabletlayout reads before the screen was ever opened
        assertEquals("Portrait", pm.getValue("rbtOrientationModus"));
        ActivityController<mpreferencemenu> c = AppHost.show(mpreferencemenu.class);
        // the defaults that starter wrote, one row each
        assertEquals(13, mallgemein._preferences.getSize());
        assertEquals("400", row(clsedittext.class, "txtLapDistance")._lblvalue.getText());
        assertEquals("10", row(clslist.class, "lstBeepCount")._valuelabel.getText());
        assertEquals(starter._speedunits._speedunitnames.Get(0), row(clslist.class, "lstSpeedUnits")._valuelabel.getText());
        assertTrue(row(clsradiobutton2.class, "rbtLefthanded").buttons[0].getChecked());
        assertTrue(row(clsradiobutton.class, "rbtOrientationModus").buttons[0].getChecked());
        assertFalse(row(clscheckbox.class, "cbxAutoSaveByReset")._checkbox.getChecked());
        assertTrue(row(clscheckbox.class, "cbxCheckUpdate")._checkbox.getChecked());

        // the cloud row depends on auto-save: closed while it is off, open once it is set
        clscheckbox cloud = row(clscheckbox.class, "cbxSaveToCloud");
        assertFalse(cloud._panel.getEnabled() || cloud._checkbox.getEnabled());

        // a user changes one row of each kind
        tap(row(clscheckbox.class, "cbxAutoSaveByReset")._panel.getObject());
        assertTrue(cloud._panel.getEnabled() && cloud._checkbox.getEnabled());
        tap(row(clslist.class, "lstBeepCount")._container.getObject());
        // Idling lets the tap's list dialog show before it is looked up, and after the click lets
        // the choice be stored; index 5 is the entry the stored value "5" below expects.
        AppHost.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        AppHost.idle();
        tap(row(clsradiobutton2.class, "rbtLefthanded").buttons[1].getObject());
        tap(row(clsradiobutton.class, "rbtOrientationModus").buttons[1].getObject());
        // Queued before the tap: the tap opens the input dialog and waits in it, so only an answer
        // already on the looper can close it.
        answerInput("50");
        tap(row(clsedittext.class, "txtLapDistance")._panel.getObject());
        AppHost.idle();

        // pm.dat holds them, as the app reads them through starter's manager
        assertTrue(pm.isFlagSet("cbxAutoSaveByReset"));
        assertEquals("5", pm.getValue("lstBeepCount"));
        assertEquals("Right-handed", pm.getValue("rbtLefthanded"));
        assertEquals("Landscape reversed", pm.getValue("rbtOrientationModus"));
        assertEquals("50", pm.getValue("txtLapDistance"));

        // back in the toolbar closes the screen; reopened it shows the stored values
        tap((View) c.get()._toolbar1._indicatorlabel.getObject());
        assertTrue(c.get().isFinishing());
        // The old activity is taken to destroyed before the second show, so the checks below see
        // rows built anew from what pm.dat kept.
        c.pause().stop().destroy();
        AppHost.show(mpreferencemenu.class);
        assertTrue(row(clscheckbox.class, "cbxAutoSaveByReset")._checkbox.getChecked());
        assertEquals("5", row(clslist.class, "lstBeepCount")._valuelabel.getText());
        assertTrue(row(clsradiobutton2.class, "rbtLefthanded").buttons[1].getChecked());
        assertTrue(row(clsradiobutton.class, "rbtOrientationModus").buttons[1].getChecked());
        assertEquals("50", row(clsedittext.class, "txtLapDistance")._lblvalue.getText());
        // Auto-save was stored as set, so the cloud row opens enabled without a tap.
        assertTrue(row(clscheckbox.class, "cbxSaveToCloud")._panel.getEnabled());
    }

    @Test
    public void lapDistanceTakesADecimalCommaAndRefusesText() throws Exception {
        AppHost.startProcess();
        AppHost.show(mpreferencemenu.class);
        clsedittext lap = row(clsedittext.class, "txtLapDistance");
        // A decimal comma is accepted and stored with a point: "33,3" becomes "33.3".
        answerInput("33,3");
        tap(lap._panel.getObject());
        assertEquals("33.3", starter._preferencemanager.getValue("txtLapDistance"));
        // Text that is no number is refused with a toast, and neither the label nor pm.dat
        // changes.
        answerInput("abc");
        tap(lap._panel.getObject());
        assertEquals("Wrong input!", ShadowToast.getTextOfLatestToast());
        assertEquals("33.3", lap._lblvalue.getText());
        assertEquals("33.3", starter._preferencemanager.getValue("txtLapDistance"));
    }

    @Test
    public void stateImagesGiveADisabledCheckedBoxTheDisabledImage() throws Exception {
        AppHost.startProcess();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        // unselected and selected (the disabled image is the unselected one), then with a disabled image
        for (int n = 2; n <= 3; n++) {
            Object[] images = new Object[n];
            for (int i = 0; i < n; i++) {
                images[i] = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                ((Bitmap) images[i]).eraseColor(colors[i]);
            }
            CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
            box.setLayoutParams(new ViewGroup.LayoutParams(100, 20));
            ConcreteViewWrapper w = new ConcreteViewWrapper();
            w.setObject(box);
            mallgemein._setbuttonstatedrawable(null, w, 10, images);
            box.setChecked(true);
            box.setEnabled(false);
            // getCurrent gives the state drawable chosen for checked and disabled, which must be
            // the disabled image.
            Bitmap shown = ((BitmapDrawable) box.getButtonDrawable().getCurrent()).getBitmap();
            // Each bitmap is filled with one colour, so any pixel tells which image is shown:
            // colors[0] with two images, colors[2] with three.
            assertEquals(colors[n == 2 ? 0 : 2], shown.getPixel(1, 1));
        }
    }

    /** A user's tap: only a view that is enabled takes it. */
    private static void tap(View v) {
        // performClick runs the listener even on a disabled view, so this check is what makes a
        // tap on a closed row fail the test.
        assertTrue(v.isEnabled());
        v.performClick();
    }

    /** Answers the next input dialog with text and OK (the dialog is modal, so the answer is posted first). */
    private static void answerInput(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // The first EditText found in the dialog's view tree takes the text.
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                ((EditText) AppHost.first(d.getWindow().getDecorView(), x -> x instanceof EditText)).setText(text);
                d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        });
    }

    /** The row of the given kind for key, from the library's registry of rows. */
    private static <T> T row(Class<T> kind, String key) throws Exception {
        // The first match in registry order is returned.
        for (Object o : mallgemein._preferences.getObject()) {
            Object r = ((mallgemein._preference) o).cls;
            // Fields with "depend" in their name are skipped, so a row that names key only as the
            // row it depends on, as the cloud row does for auto-save, is not taken for key's own
            // row.
            if (kind.isInstance(r))
                for (Field f : kind.getFields())
                    if (f.getType() == String.class && !f.getName().toLowerCase().contains("depend") && key.equals(f.get(r)))
                        return kind.cast(r);
        }
        // No match fails the test with the key instead of returning null.
        throw new AssertionError("no row " + key);
    }
}
