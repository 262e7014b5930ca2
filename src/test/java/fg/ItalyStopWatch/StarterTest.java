package fg.ItalyStopWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The starter service is created as Android creates it: Service_Create runs through. */
@RunWith(RobolectricTestRunner.class)
public class StarterTest {

    @Test
    @Config(qualifiers = "de-rDE")
    public void serviceCreateLoadsTextsAndStoresDefaults() throws Exception {
        AppHost.startProcess();

        // texts come from language.dbx in the device language
        assertEquals("Brust", starter._strokenames[0]);
        // the preference defaults stand in pm.dat
        File pm = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pm.dat");
        assertTrue(pm.exists());
        // pm.dat is opened as a plain SQLite file, so the check does not go through the preference
        // manager: table main, one value per key.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(pm.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT value FROM main WHERE key = ?", new String[] {"txtLapDistance"})) {
            assertTrue(c.moveToFirst());
            assertEquals("400", c.getString(0));
        }
    }
}
