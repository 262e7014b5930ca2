/*
 * Defines four style codes as int fields. `class_globals` zeroes them, and `_initialize` then
 * numbers them 0 to 3 in the order a, b, c, d. Before `_initialize`, every style reads 0, so the
 * styles are indistinguishable until then.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsschwimmgstyle extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clsschwimmgstyle");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsschwimmgstyle.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The fields are mutable rather than final, so their meaning relies on `_initialize` having run
 * and on no later writes.
 */
public int _stylea = 0;
public int _styleb = 0;
public int _stylec = 0;
public int _styled = 0;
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
_stylea = (int) (0);
_styleb = (int) (0);
_stylec = (int) (0);
_styled = (int) (0);
return "";
}
/**
 * `innerInitialize` runs first because `class_globals` resets all four fields to 0. The
 * assignments below must follow it, or they would be lost.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_stylea = (int) (0);
// With these codes, a stored value of 3 matches `_styled` and 0 matches `_stylea`.
_styleb = (int) (1);
_stylec = (int) (2);
_styled = (int) (3);
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
