/*
 * Defines four run-mode codes as int fields. `class_globals` first sets all of them to 0, and
 * `_initialize` then gives them the distinct values 0, 1, 2 and 3. Until `_initialize` has run,
 * every mode reads 0, so the modes cannot be told apart.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsrunmodus extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clsrunmodus");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsrunmodus.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These are plain mutable ints, not constants, so their values depend on `_initialize` having run
 * and on nothing writing to them afterwards.
 */
public int _modea = 0;
public int _countdown = 0;
public int _classicswatch = 0;
public int _moded = 0;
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
public String  _class_globals() throws Exception{
_modea = (int) (0);
_countdown = (int) (0);
_classicswatch = (int) (0);
_moded = (int) (0);
return "";
}
/**
 * `innerInitialize` must come first, because its `class_globals` step zeroes the fields. Setting
 * the values before it would have them overwritten with 0.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_modea = (int) (0);
// Each mode gets its own code, so a mode can be identified by comparing against these fields: a
// value of 2 matches `_classicswatch`.
_countdown = (int) (1);
_classicswatch = (int) (2);
_moded = (int) (3);
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
