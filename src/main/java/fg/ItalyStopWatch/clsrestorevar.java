/*
 * Holds a group of "current" values (keys, run numbers, stopwatch flags, two image-mode strings
 * and a bitmap) as public fields with no logic of its own. `_initialize` only runs
 * `innerInitialize`, whose `class_globals` step resets every field to an empty string, zero, false
 * or a new bitmap wrapper.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsrestorevar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA once per instance and the sub map once per class, then runs `class_globals`,
     * so a fresh instance has all its values reset.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clsrestorevar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsrestorevar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * None of these fields is set here except by `_class_globals`, so they hold their reset values
 * until written from outside.
 */
public String _currentkey1 = "";
public String _currentkey2 = "";
public int _currentrunnumbertodelete = 0;
public String _currentswkey = "";
public int _currentswrunnumber = 0;
public int _currentdvnumber = 0;
public int _currentswrundescriptionlength = 0;
public boolean _currstopviewselected = false;
public boolean _currshowsecondsaszerobeforerun = false;
public boolean _currsavestopwatchestoassets = false;
public String _currentdeletedimagemodus1 = "";
public String _currentdeletedimagemodus2 = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _currentimage = null;
/**
 * Nothing shown here assigns these module references, so they stay null within this class.
 */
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
_currentkey1 = "";
_currentkey2 = "";
_currentrunnumbertodelete = 0;
_currentswkey = "";
_currentswrunnumber = 0;
_currentdvnumber = 0;
_currentswrundescriptionlength = 0;
_currstopviewselected = false;
_currshowsecondsaszerobeforerun = false;
_currsavestopwatchestoassets = false;
_currentdeletedimagemodus1 = "";
_currentdeletedimagemodus2 = "";
// `_currentimage` gets a new wrapper object rather than null, so it is never null after
// initialization.
_currentimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
