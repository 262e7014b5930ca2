/*
 * Holds eight int fields that give each button color state its own index, such as default, pressed
 * or border. _class_globals sets all of them to 0. _initialize then assigns the distinct values 0
 * to 7, so the indices are only distinct after _initialize has run.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class clsbuttoncolor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clsbuttoncolor");
            
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			 this.getClass().getMethod("_class_globals", clsbuttoncolor.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 
/**
 * Before _initialize finishes, every state field reads 0 and all states share the same index.
 */
public java.lang.String  _class_globals() throws Exception{
_colordefault = 0;
_colorborder = 0;
_colorpressed = 0;
_colortext = 0;
_colordisabled = 0;
_colorfocused = 0;
_colorchecked = 0;
_colorselected = 0;
return "";
    }
public java.lang.String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// The values follow the order default 0, pressed 1, disabled 2, focused 3, checked 4, selected 5,
// border 6, text 7. This is not the order the fields are declared in.
_colordefault = (int) (0);
_colorpressed = (int) (1);
_colordisabled = (int) (2);
_colorfocused = (int) (3);
_colorchecked = (int) (4);
_colorselected = (int) (5);
_colorborder = (int) (6);
_colortext = (int) (7);
return "";
    }


 /**
  * This class handles no sub names itself; it records the sender and returns SubNotFound.
  */
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
public Common __c = null;
public int _colordefault = 0;
public int _colorborder = 0;
public int _colorpressed = 0;
public int _colortext = 0;
public int _colordisabled = 0;
public int _colorfocused = 0;
public int _colorchecked = 0;
public int _colorselected = 0;
public fg.Number_Dialog.mtypeface _typeface = null;
public fg.PreferenceMenu.mallgemein _preferencegeneral = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.main _mainmodule = null;
public fg.ItalyStopWatch.starter _starter = null;
public fg.ItalyStopWatch.mpreferencemenu _mpreferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _mshowstoredresults = null;
public fg.ItalyStopWatch.mallg _mallg = null;
public fg.ItalyStopWatch.mbbl _stopwatchhelpers = null;
public fg.ItalyStopWatch.mimagechooser _mimagechooser = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _fspage2 = null;
public fg.ItalyStopWatch.fspage3 _fspage3 = null;
public fg.ItalyStopWatch.mpaypal _mpaypal = null;
public fg.ItalyStopWatch.httputils2service _httputils2service = null;
}
