/*
 * Serves translated texts from an SQLite table named Language, where each column after the first
 * two holds one language. `_initialize` copies language.dbx from the assets into internal storage
 * and opens it. It then reads the table's column names and chooses one column from the device
 * language. `_gettext` looks up a key in that chosen column. `_selectedcolumn` is the state shared
 * by selection and lookup, so `_initialize` must finish before `_gettext` is called.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clslanguage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, and loads the reflected sub map only once per class
     * through the static `htSubs`. It then runs `class_globals`, which replaces `_database` and
     * `_languagecolumns` with fresh objects, so it has to run before `_initialize` uses them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clslanguage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clslanguage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _database = null;
public String _selectedcolumn = "";
public String _defaultcolumn = "";
public anywheresoftware.b4a.objects.collections.List _languagecolumns = null;
public fg.Number_Dialog.mtypeface _typefacemodule = null;
public fg.PreferenceMenu.mallgemein _generalmodule = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.main _mainactivity = null;
public fg.ItalyStopWatch.starter _starterservice = null;
public fg.ItalyStopWatch.mpreferencemenu _preferencemenumodule = null;
public fg.ItalyStopWatch.mshowstoredresults _showstoredresultsmodule = null;
public fg.ItalyStopWatch.mallg _allgmodule = null;
public fg.ItalyStopWatch.mbbl _bblmodule = null;
public fg.ItalyStopWatch.mimagechooser _imagechoosermodule = null;
public fg.ItalyStopWatch.fsallg _fsallgpage = null;
public fg.ItalyStopWatch.fspage2 _fspage2 = null;
public fg.ItalyStopWatch.fspage3 _fspage3 = null;
public fg.ItalyStopWatch.mpaypal _paypalmodule = null;
public fg.ItalyStopWatch.httputils2service _httputilsservice = null;
// Picks the first language column whose name starts with the locale, else the default column.
public String  _selectlanguage(String _locale) throws Exception{
String _column = "";
int _i = 0;
_column = "";
{
// An empty column list gives a limit of -1, so the loop body never runs and the default column is
// chosen.
final int limit2 = (int) (_languagecolumns.getSize()-1);
for (_i = (int) (0); _i <= limit2; _i++) {
_column = BA.ObjectToString(_languagecolumns.Get(_i));
// Hyphens become underscores so that a tag like "en-US" can match a column "en_US". Because the
// test is `startsWith`, a bare "de" matches "de_DE", and the first matching column in table order
// wins.
if (_column.startsWith(_locale.replace("-","_"))) { 
_selectedcolumn = _column;
break;
 };
 }
};
// `_selectedcolumn` is not cleared before the loop, so when nothing matches, a selection made
// earlier is kept and the default is used only while the field is still empty.
if ((_selectedcolumn).equals("")) { 
_selectedcolumn = _defaultcolumn;};
// The result is stored in `_selectedcolumn`, and the returned string is always empty.
return "";
}
public String  _class_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_selectedcolumn = "";
_defaultcolumn = "";
_languagecolumns = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public String  _getselectedcolumn() throws Exception{
return _selectedcolumn;
}
public String  _readdevicelanguage() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _loc = null;
_loc = new anywheresoftware.b4a.agraham.reflection.Reflection();
// `Locale.getDefault` is static, so it is called without a target and its result then becomes the
// target for `getLanguage`. That call yields the language part alone, for example "de" rather than
// "de_DE".
_loc.Target = _loc.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return BA.ObjectToString(_loc.RunMethod("getLanguage"));
}
public String  _getdevicelanguage() throws Exception{
return _readdevicelanguage();
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
// The database is opened from internal storage, not from the assets, so it is first copied there
// under the same name.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"language.dbx",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"language.dbx");
// False means the file is not created if it is missing.
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"language.dbx",anywheresoftware.b4a.keywords.Common.False);
_languagecolumns.Initialize();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database.ExecQuery("PRAGMA table_info(language)")));
// The first two table columns are skipped; the rest are language columns.
{
// `table_info` returns one row per table column, with the column's name in "name". For example,
// five table columns give a limit of 4, so i runs from 2 to 4 and three language columns are
// added.
final int limit5 = (int) (_cur.getRowCount()-1);
for (_i = (int) (2); _i <= limit5; _i++) {
_cur.setPosition(_i);
_languagecolumns.Add((Object)(_cur.GetString("name")));
 }
};
_cur.Close();
// The fallback is set after the columns are read and before selection, so `_selectlanguage` can
// fall back to it.
_defaultcolumn = "en_US";
_selectlanguage(_readdevicelanguage());
return "";
}
/**
 * Logs the text column of every row in id order as "index=text", for example "0=…".
 */
public String  _loglanguagetexts() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database.ExecQuery("SELECT text FROM Language ORDER BY id")));
{
final int limit2 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); _i <= limit2; _i++) {
_cur.setPosition(_i);
anywheresoftware.b4a.keywords.Common.LogImpl("223265285",BA.NumberToString(_i)+"="+_cur.GetString2((int) (0)),0);
 }
};
_cur.Close();
return "";
}
public String  _gettext(String _key) throws Exception{
String _ret = "";
// Only values can be bound as SQL parameters, so the column name is joined into the query text
// while the key is bound.
_ret = _database.ExecQuerySingleResult2("SELECT "+_selectedcolumn+" FROM Language WHERE key=?", new String[] {_key});
// A null result means no row with that key (or a NULL cell). Returning the key with a marker makes
// the missing text visible instead of blank.
if (_ret== null) { 
return _key+" = Null-String";};
return _ret;
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
