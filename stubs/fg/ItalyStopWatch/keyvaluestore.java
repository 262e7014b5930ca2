// Stand-in for the B4X library class KeyValueStore (compiled by B4A into the app's package): a key/value table in an SQLite file; members that starter calls.
package fg.ItalyStopWatch;

import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private SQLiteDatabase sql;

    /** Opens (or creates) the database file dir/fileName with its table main(key, value). */
    public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
        ba = new BA(_ba, this, null, "fg.ItalyStopWatch.keyvaluestore");
        if (sql != null)
            sql.close();
        sql = SQLiteDatabase.openOrCreateDatabase(new java.io.File(_dir, _filename), null);
        sql.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value NONE)");
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
