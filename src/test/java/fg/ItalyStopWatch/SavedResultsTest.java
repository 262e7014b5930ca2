/*
 * Tests the saved-results screen mshowstoredresults on two CSV files written to the files folder
 * before it opens. Helpers walk customlistview's view tree to find rows, collect TextView texts in
 * order, and answer the latest AlertDialog. The tests cover the listing, the modal details dialog
 * and copying from it, sending a result as a share intent, delete with confirmation, creating a
 * backup zip in the external files folder, and restoring from a good, a broken and a cut-off zip.
 * Rows are found by the file name each list item holds as its value, and listed sorts these names
 * so comparisons do not depend on list order.
 */
package fg.ItalyStopWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** The saved laps screen as main opens it, on two result CSVs in the internal folder. */
@RunWith(RobolectricTestRunner.class)
public class SavedResultsTest {
    private File dir;
    private mshowstoredresults screen;

    @Before
    public void twoSavedResults() throws Exception {
        AppHost.startProcess();
        dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Anna's line carries SR=Crawl, which the details dialog shows as a swimming style line;
        // Run_B's swimmer line has no such entry.
        write("Run_A.csv", "Nr,Style,Speed,Lap,Total\nName\nAnna,SR=Crawl\n001,,1.50,0:00:10.00,0:00:10.00\n002,,1.60,0:00:09.50,0:00:19.50\n");
        write("Run_B.csv", "Nr,Style,Speed,Lap,Total\nName\nBert\n001,,1.20,0:00:12.00,0:00:12.00\n");
        screen = AppHost.show(mshowstoredresults.class).get();
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The list's rows (base > ScrollView > rows). */
    private static ViewGroup rows(customlistview clv) {
        // This path follows customlistview's layout: its list view's first child is a ScrollView
        // whose first child holds the rows in list order.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) clv._getlistview().getObject()).getChildAt(0)).getChildAt(0);
    }

    private ViewGroup rowOf(String name) {
        customlistview clv = screen._clvstoredemail;
        for (int i = 0; i < clv._getsize(); i++)
            if (clv._getvalue(i).equals(name))
                return (ViewGroup) rows(clv).getChildAt(i);
        throw new AssertionError(name + " is not listed");
    }

    /** Texts of all TextViews under v, in order. */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppHost.idle();
    }

    @Test
    public void listsDetailsAndSharesTheResults() throws Exception {
        assertEquals(2, screen._clvstoredemail._getsize());
        List<String> names = texts(rows(screen._clvstoredemail), new ArrayList<>());
        assertTrue(names.toString(), names.contains("Run_A") && names.contains("Run_B"));

        // a tap on a row shows its laps in the details dialog (modal: read it while it shows);
        // a long press on a lap row, choice "copy all", puts the result's text on the clipboard
        List<String> shown = new ArrayList<>();
        // The details dialog is modal: performClick on the row returns only after it is dismissed,
        // so the work done while it shows is posted to the main looper beforehand.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View lap = AppHost.first(d.getWindow().getDecorView(), View::isLongClickable);
            texts(d.getWindow().getDecorView(), shown);
            // Posted before the long click so it runs once the choice list opened by the long
            // press is showing, and picks its item 0, copy all.
            h.post(() -> shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0));
            lap.performLongClick();
            // Dismissing ends the modal wait and lets the row click return.
            d.dismiss();
        });
        rowOf("Run_A.csv").performClick();
        assertTrue(shown.toString(), shown.contains("0:00:09.50") && shown.contains("0:00:19.50") && shown.contains("Speed"));
        assertTrue(shown.toString(), shown.contains("Name\nAnna\nSwimming style=Crawl"));
        ClipboardManager cm = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is built by the screen, not taken from the dialog: it has to hold the
        // name, the last total and the style text.
        assertTrue(copied, copied.contains("Anna") && copied.contains("Breaststroke") && copied.contains("0:00:19.50"));

        // Send: ACTION_SEND with the results text and the CSV through the FileProvider
        ViewGroup b = (ViewGroup) rowOf("Run_B.csv").getChildAt(0);
        // A row's first child holds its buttons: index 1 sends, index 2, used in the delete test,
        // deletes.
        b.getChildAt(1).performClick();
        AppHost.idle();
        // The share intent is started from the application context, so the application's shadow,
        // not the screen's, records it.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Bert"));
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri comes from the app's FileProvider with this authority and points at a
        // copy of Run_B.csv.
        assertEquals("fg.ItalyStopWatch.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("Run_B.csv"));

        // sharing the copy that is already in the shared folder leaves it whole
        File shared = new File(screen._sharefile._shareddir, "Run_B.csv");
        long size = shared.length();
        // Copying the already shared file onto itself: the unchanged length shows the copy is not
        // truncated.
        screen._sharefile._copyandshare(screen._sharefile._shareddir, "Bert", "Results", "Run_B.csv", "");
        assertEquals(size, shared.length());
    }

    private static void click(customlistview clv, Object value) {
        for (int i = 0; i < clv._getsize(); i++)
            if (value.equals(clv._getvalue(i)) || value.equals(i)) {
                rows(clv).getChildAt(i).performClick();
                AppHost.idle();
                return;
            }
        throw new AssertionError(value + " is not listed");
    }

    private void openBackupMenu() {
        RoboMenu menu = new RoboMenu(screen);
        // The options menu is built on a RoboMenu so its first item, the backup menu, can be
        // clicked without a real action bar.
        screen.onCreateOptionsMenu(menu);
        ((org.robolectric.fakes.RoboMenuItem) menu.getItem(0)).click();
        AppHost.idle();
    }

    /** Backup menu, third option (the zips), the zip's row, Yes. */
    private void restore(String zip) {
        openBackupMenu();
        // Position 2 of clvbackup lists the zips; position 1 creates a backup.
        click(screen._clvbackup, 2);
        click(screen._clvrestore, zip);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private List<String> listed() {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < screen._clvstoredemail._getsize(); i++)
            l.add((String) screen._clvstoredemail._getvalue(i));
        java.util.Collections.sort(l);
        return l;
    }

    @Test
    public void deleteAsksAndBackupRestoresWhatWasDeleted() throws Exception {
        openBackupMenu();
        assertTrue(screen._pnlbackupbackground.getVisible());
        click(screen._clvbackup, 1); // "Create backup"
        assertFalse(screen._pnlbackupbackground.getVisible());
        File backups = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Backup names are Backup_ with an 8-digit date and a 6-digit time, the form the restore
        // test's hand-made zips also use.
        File[] zips = backups.listFiles((d, n) -> n.matches("Backup_\\d{8}_\\d{6}\\.zip"));
        assertEquals(1, zips.length);
        try (ZipFile z = new ZipFile(zips[0])) {
            assertTrue(z.getEntry("csv/Run_A.csv") != null && z.getEntry("csv/Run_B.csv") != null);
        }

        // Delete asks first: No keeps the result, Yes removes it from the list and the folder
        View del = ((ViewGroup) rowOf("Run_B.csv").getChildAt(0)).getChildAt(2);
        del.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(dir, "Run_B.csv").exists());
        del.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(dir, "Run_B.csv").exists());
        assertEquals(List.of("Run_A.csv"), listed());

        // Restore, confirmed, brings Run_B back
        openBackupMenu();
        click(screen._clvbackup, 2);
        click(screen._clvrestore, zips[0].getName());
        // Restore asks before replacing anything, and its message has to mention that results are
        // replaced.
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("replaced"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("Run_A.csv", "Run_B.csv"), listed());
        assertTrue(new File(dir, "Run_B.csv").exists());
    }

    @Test
    public void restoreReplacesTheResultsAndABrokenOrCutOffZipKeepsThem() throws Exception {
        File backups = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // A zip holding only Run_C: restoring it replaces both saved results.
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(backups, "Backup_20200101_000000.zip")))) {
            z.putNextEntry(new ZipEntry("csv/Run_C.csv"));
            z.write("Nr,Style,Speed,Lap,Total\n".getBytes(StandardCharsets.UTF_8));
        }
        // Three bytes that form no zip at all.
        Files.write(new File(backups, "Backup_20200102_000000.zip").toPath(), new byte[] {1, 2, 3});
        // a backup cut off after its first file: no closing directory
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(whole)) {
            for (String n : new String[] {"Run_D.csv", "Run_E.csv"}) {
                z.putNextEntry(new ZipEntry("csv/" + n));
                z.write("Nr,Style,Speed,Lap,Total\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        // ISO-8859-1 maps each byte to one char, so indexOf gives a byte offset; searching from 1
        // finds the second local file header signature, PK\3\4, where Run_E starts, and the file
        // is cut there.
        String bytes = new String(whole.toByteArray(), StandardCharsets.ISO_8859_1);
        Files.write(new File(backups, "Backup_20200103_000000.zip").toPath(),
                Arrays.copyOf(whole.toByteArray(), bytes.indexOf("PK\3\4", 1)));
        openBackupMenu();
        click(screen._clvbackup, 1); // a backup made just before leaves nothing behind
        restore("Backup_20200101_000000.zip");
        assertEquals(List.of("Run_C.csv"), listed());
        // Run_A is gone from the folder as well as from the list.
        assertFalse(new File(dir, "Run_A.csv").exists());

        restore("Backup_20200102_000000.zip");
        // The broken zip changes nothing: Run_C stays listed and on disk.
        assertEquals(List.of("Run_C.csv"), listed());
        assertTrue(new File(dir, "Run_C.csv").exists());
        restore("Backup_20200103_000000.zip");
        // The cut-off zip restores nothing either, not even its complete first file Run_D, and
        // Run_C stays.
        assertEquals(List.of("Run_C.csv"), listed());
    }
}
