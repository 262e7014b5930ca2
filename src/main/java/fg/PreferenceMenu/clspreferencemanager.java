/*
 * Keeps preference values as text rows in a SQLite table named main, opened from pm.dat in the
 * internal directory by _initialize, which then creates the table and runs checkLanguage. Every
 * write goes through saveValue, which deletes the old row and inserts the new one inside a
 * transaction that deleteKey opens and finishTransaction closes. List preferences are stored as
 * one string of pieces such as "0:en|1:de|index:1|". parseEntries turns that string into an
 * ordered map, and the index, value and selection methods read it or rewrite it through saveMap.
 * The dirty flag records whether the stored language differed from the device language at the last
 * checkLanguage call.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * _initialize must run before any other method, because every query goes through database.
 */
public class clspreferencemanager extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /*##### VARIABLES #####*/
    private static HashMap<String, Method> htSubs;
    /**
     * Replaced by a new, uninitialized SQL object whenever class globals run, so _initialize
     * closes the old connection first.
     */
    public SQL database = null;
    /**
     * Set to true only by checkLanguage; reset to false each time class globals run.
     */
    public boolean dirty = false;
    public mallgemein globals = null;
    public testactivity activity = null;

    public String _class_globals() throws Exception {
        /*""" Globale Instanzen """*/
        database = new SQL();
        /*""" Die Gerätesprache hat sich noch nicht geändert """*/
        dirty = false;
        return "";
    }

    /**
     * Makes the currentlanguage preference match the device language. The first branch stores the
     * code when the key is missing, so a first start is not flagged: without it, getValue would
     * return "" and the second branch would set dirty. If the stored value is a list and no item
     * equals the device code, selectByValue changes nothing but dirty is still set.
     */
    public String checkLanguage() throws Exception {
        String current = getDeviceLanguage();
        if (Common.Not(getAllEntries().ContainsKey((Object)("currentlanguage")))) {
            selectByValue("currentlanguage", current);
        }
        if (!(getValue("currentlanguage").equals(current))) {
            selectByValue("currentlanguage", current);
            dirty = true;
        }
        return "";
    }

    public String closeDatabase() throws Exception {
        /*""" Datenbank schließen """*/
        database.Close();
        return "";
    }

    /**
     * Ends the transaction opened by deleteKey: the success branch commits it, the failure branch
     * logs and rolls it back.
     */
    public boolean finishTransaction(boolean success) throws Exception {
        /*""" Erfolg der Objektspeicherung """*/
        if (success) {
            /*""" Änderungen erfolgreich in die Datenbank geschrieben """*/
            database.TransactionSuccessful();
            database.EndTransaction();
        } else {
            Common.LogImpl("15898245", "Error saving object: " + BA.ObjectToString(Common.LastException(getActivityBA())), 0);
            // Without TransactionSuccessful, EndTransaction rolls back the delete and the insert,
            // so the old row stays as it was.
            database.EndTransaction();
        }
        return success;
    }

    public String createTable() throws Exception {
        /*""" Tabelle erstellen, falls sie noch nicht existiert """*/
        database.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value TEXT NONE)");
        return "";
    }

    public boolean keyExists(String key) throws Exception {
        // ExecQuerySingleResult2 yields null when no row matches, so true means a row exists even
        // if its value is empty.
        return Common.Not(database.ExecQuerySingleResult2("SELECT key FROM main WHERE key = ?", new String[] {key}) == null);
    }

    public Map getAllEntries() throws Exception {
        /*""" Alle verfügbaren Einträge abrufen """*/
        SQL.ResultSetWrapper rsw = new SQL.ResultSetWrapper();
        // SELECT * returns the columns in table order, so column 0 is the key and column 1 is the
        // value.
        rsw = (SQL.ResultSetWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery("SELECT * FROM main")));
        Map retVal = new Map();
        retVal.Initialize();
        while (rsw.NextRow()) {
            retVal.Put(rsw.GetString2(0), rsw.GetString2(1));
        }
        rsw.Close();
        return retVal;
    }

    public boolean isFlagSet(String key) throws Exception {
        /*""" Flag auslesen """*/
        return readFlag(key);
    }

    /**
     * The caller must step through and close the returned result set; readFlag and getRawValue
     * close it on both the empty path and the found path.
     */
    public SQL.ResultSetWrapper queryValue(String key) throws Exception {
        /*""" Daten einer Preference als ResultSet abrufen """*/
        return (SQL.ResultSetWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), database.ExecQuery2("SELECT value FROM main WHERE key = ?", new String[] {key})));
    }

    public String getDeviceLanguage() throws Exception {
        /*""" Code der aktuellen Spracheinstellung (/Sprachpack) auf dem Gerät abrufen """*/
        Reflection r = new Reflection();
        r.Target = r.RunStaticMethod("java.util.Locale", "getDefault", (Object[])(Common.Null), (String[])(Common.Null));
        return BA.ObjectToString(r.RunMethod("getLanguage"));
    }

    /**
     * Splits the raw string at each "|" and each piece at its first ":", keeping insertion order,
     * so "0:en|1:de|index:1|" gives 0→en, 1→de, index→1, with all keys as strings. When the split
     * yields only one piece, the map comes back empty, so a plain value such as "de" is not
     * parsed.
     */
    public Map parseEntries(String key) throws Exception {
        /*""" Liste und aktuellen Index verarbeiten """*/
        Map retVal = new Map();
        retVal.Initialize();
        String currentEntries = getRawValue(key);
        String[] entries = new String[]{""};
        entries = Regex.Split("\\|", currentEntries);
        if (entries.length > 1) {
            {
                final int step10 = 1;
                final int limit10 = entries.length - 1;
                for (int i = 0 ;(step10 > 0) ? (i <= limit10) : (i >= limit10) ;i = i + step10 ) {
                    String entry = entries[i];
                    retVal.Put((Object)(entry.substring(0, entry.indexOf(":"))), (Object)(entry.substring(entry.indexOf(":") + 1)));
                }
                }
            ;
        }
        return retVal;
    }

    public String getCurrentValue(String key) throws Exception {
        /*""" Aktuellen Wert auslesen """*/
        Map retVal = new Map();
        String value = "";
        int index = 0;
        retVal = parseEntries(key);
        if (BA.ObjectToNumber(retVal.getSize()) > 0) {
            index = getCurrentIndex(key);
            // GetValueAt is positional, so the stored index selects the n-th piece. This matches
            // item n because saveList writes items 0, 1, … in order before the index piece:
            // "0:en|1:de|index:1|" gives index 1 and the result "de".
            value = BA.ObjectToString(retVal.GetValueAt((int)(index)));
        }
        return value;
    }

    public int getCurrentIndex(String key) throws Exception {
        /*""" Aktuellen Index auslesen """*/
        Map retVal = new Map();
        // -1 marks a record that has no index piece.
        int index = -1;
        retVal = parseEntries(key);
        if (retVal.ContainsKey((Object)("index"))) {
            index = (int)(BA.ObjectToNumber(retVal.Get((Object)("index"))));
        }
        return index;
    }

    public String getValueAt(String key, int index) throws Exception {
        /*""" Wert an einem bestimmten Index auslesen """*/
        Map retVal = new Map();
        retVal = parseEntries(key);
        // The lookup is by position, not by key: index 2 on "0:a|1:b|index:0|" lands on the index
        // piece and returns "0".
        return BA.ObjectToString(retVal.GetValueAt((int)(index)));
    }

    public boolean readFlag(String key) throws Exception {
        /*""" Flag als Boolean auslesen """*/
        SQL.ResultSetWrapper rsw;
        String retVal = "";
        rsw = queryValue(key);
        if (!(rsw.NextRow())) {
            rsw.Close();
            return false;
        }
        retVal = rsw.GetString2(0);
        rsw.Close();
        // Only the exact text "1" counts as set; a missing key also yields false.
        return retVal.equals(BA.NumberToString(1));
    }

    public String getRawValue(String key) throws Exception {
        /*""" Wert als Rohdaten auslesen """*/
        SQL.ResultSetWrapper rsw;
        String retVal = "";
        rsw = queryValue(key);
        if (!(rsw.NextRow())) {
            rsw.Close();
            // A missing key and a stored empty string both give "".
            return "";
        }
        retVal = rsw.GetString2(0);
        rsw.Close();
        return retVal;
    }

    public String getValue(String key) throws Exception {
        /*""" Wert auslesen """*/
        String value = "";
        value = getRawValue(key);
        // Only values containing "|index:" are decoded. A list saved with no items is stored as
        // "index:N|" and comes back raw.
        if (value.contains("|index:")) {
            value = getCurrentValue(key);
        }
        return value;
    }

    public String setCurrentValue(String key, String value) throws Exception {
        /*""" Aktuellen Wert setzen """*/
        Integer index = null;
        Map retVal = new Map();
        // The current index is read before the map, and the whole map is then rewritten as one row
        // by saveMap.
        index = getCurrentIndex(key);
        retVal = parseEntries(key);
        retVal.Put((Object)(index), (Object)(value));
        saveMap(key, retVal);
        return "";
    }

    public String insertRow(String key, Object value) throws Exception {
        /*""" Neue Zeile in die Datenbank einfügen """*/
        database.ExecNonQuery2("INSERT INTO main VALUES(?, ?)", Common.ArrayToList(new Object[] {key, value}));
        return "";
    }

    public boolean isDirty() throws Exception {
        /*""" Hat sich die Gerätesprache seit dem letzten Start geändert? """*/
        return dirty;
    }

    /**
     * Returns true when the delete and the insert both succeed. On an exception, it records the
     * exception as the last exception so finishTransaction can log it, and the transaction ends
     * without being marked successful.
     */
    public boolean saveValue(String key, Object value) throws Exception {
        /*""" Wert in der Datenbank speichern """*/
        try {
            deleteKey(key);
            insertRow(key, value);
            return finishTransaction(true);
        } catch (Exception e) {
            ba.setLastException(e);
            return finishTransaction(false);
        }
    }

    public String saveBoolean(String key, boolean value) throws Exception {
        /*""" Boolean als Wert speichern """*/
        saveValue(key, value);
        return "";
    }

    /**
     * Encodes the items as "position:text|" followed by the index piece. For a new key, values [x,
     * y] with activeIndex 1 give "0:x|1:y|index:1|".
     */
    public String saveList(String key, List values, int activeIndex) throws Exception {
        /*""" Erstelle einen Rohdaten-String aus den Listenelementen und dem aktiven Index und speichere diesen. """*/
        StringBuilderWrapper sb = new StringBuilderWrapper();
        sb.Initialize();
        {
            final int step8 = 1;
            final int limit8 = values.getSize() - 1;
            for (int index = 0 ;(step8 > 0) ? (index <= limit8) : (index >= limit8) ;index = index + step8 ) {
                sb.Append(BA.NumberToString(index)).Append(":").Append(BA.ObjectToString(values.Get(index))).Append("|");
            }
        }
        ;
        // For an existing key, the stored current index is kept and activeIndex is ignored. If
        // that record has no index piece, getCurrentIndex returns -1 and -1 is written.
        if (keyExists(key)) {
            sb.Append("index").Append(":").Append(BA.NumberToString(getCurrentIndex(key))).Append("|");
        } else {
            sb.Append("index").Append(":").Append(BA.NumberToString(activeIndex)).Append("|");
        }
        saveValue(key, sb.ToString());
        return "";
    }

    /**
     * Writes the entries in the map's own order as "key:value|", which parseEntries reads back in
     * the same order.
     */
    public String saveMap(String key, Map values) throws Exception {
        /*""" Speichere eine Map als Rohdaten-String in der Datenbank """*/
        StringBuilderWrapper sb = new StringBuilderWrapper();
        sb.Initialize();
        {
            final int step5 = 1;
            final int limit5 = values.getSize() - 1;
            for (int index = 0 ;(step5 > 0) ? (index <= limit5) : (index >= limit5) ;index = index + step5 ) {
                sb.Append(BA.ObjectToString(values.GetKeyAt(index))).Append(":").Append(BA.ObjectToString(values.GetValueAt(index))).Append("|");
            }
        }
        ;
        saveValue(key, sb.ToString());
        return "";
    }

    /**
     * Clamps the new index to the item positions. The map holds the items plus the index entry, so
     * the last item sits at size - 2: with three items (size 4), a request of 5 becomes 2 and -3
     * becomes 0. Records without an index piece are left unchanged.
     */
    public String setIndex(String key, int index) throws Exception {
        /*""" Aktiven Index eines Datensatzes setzen
         * auf den Maximalwert begrenzen, falls größer max
         * auf 0 begrenzen, falls kleiner 0
         * """ */
        Map retVal = new Map();
        retVal = parseEntries(key);
        if (retVal.ContainsKey((Object)("index"))) {
            if (index > BA.ObjectToNumber(retVal.getSize()) - 2) {
                retVal.Put((Object)("index"), (Object)(retVal.getSize() - 2));
            } else if (index < 0) {
                retVal.Put((Object)("index"), (Object)(0));
            } else {
                retVal.Put((Object)("index"), (Object)(index));
            }
            saveMap(key, retVal);
        }
        return "";
    }

    public String selectByValue(String key, String value) throws Exception {
        /*""" Index anhand des aktuellen Wertes auswählen """*/
        String currentEntries = "";
        currentEntries = getRawValue(key);
        // Only a list record, one containing "index:" and ending in "|", is searched. Any other
        // content, including a missing key, is replaced by the value as plain text.
        if (currentEntries.contains("index:") && currentEntries.endsWith("|")) {
            String[] entries = new String[]{""};
            entries = Regex.Split("\\|", currentEntries);
            {
                final int step8 = 1;
                final int limit8 = entries.length - 1;
                for (int index = 0 ;(step8 > 0) ? (index <= limit8) : (index >= limit8) ;index = index + step8 ) {
                    // The item's text (after the first ":") must equal the value; the "index" piece
                    // is no item.
                    if (entries[index].substring(entries[index].indexOf(":") + 1).equals(value) && !entries[index].startsWith("index:")) {
                        String entry = entries[index];
                        // The piece's number before ":" becomes the new index through setIndex,
                        // which clamps it. If no item matches, the record is not changed.
                        setIndex(key, (int)(Double.parseDouble(entry.substring(0, entry.indexOf(":")))));
                        return "";
                    }
                }
            }
            ;
        } else {
            saveValue(key, value);
            return "";
        }
        return "";
    }

    public String deleteKey(String key) throws Exception {
        /*""" Startet eine Transaktion, die in finishTransaction abgeschlossen wird """*/
        database.BeginTransaction();
        database.ExecNonQuery2("DELETE FROM main WHERE key = ?", Common.ArrayToList(new Object[] {key}));
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        /*""" Datenbank bei Bedarf schließen """*/
        if (database != null && database.IsInitialized()) {
            database.Close();
        }
        innerInitialize(ba);
        /*""" Datenbank Initialisieren """*/
        database.Initialize(File.getDirInternal(), "pm.dat", true);
        // The table has to exist before checkLanguage queries it.
        createTable();
        checkLanguage();
        return "";
    }

    public anywheresoftware.b4a.keywords.Common __c = null;

private void innerInitialize(BA _ba) throws Exception {
    // ba is built once per instance; htSubs is static, loaded by the first instance and shared by
    // later ones.
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clspreferencemanager");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    // Class globals run on every call, resetting database and dirty.
    if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", fg.PreferenceMenu.clspreferencemanager.class).invoke(this, new Object [] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}
 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No sub is dispatched by name: the sender is recorded and SubNotFound is returned for every name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
