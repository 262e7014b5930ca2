/*
 * Holds six integer status codes in public fields: class_globals sets them all to 0, and
 * initialize then numbers them 1 to 6, so they have their working values only after initialize has
 * run. The runtime setup in innerInitialize has to come first, because it runs class_globals and
 * would zero any value assigned before it.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsstatus extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only once. The first instance fills the static htSubs table of
     * reflected subs, and later instances reuse it. It then runs class_globals, calling it
     * directly by reflection in shell mode and through raiseEvent2 otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clsstatus");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsstatus.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _one = 0;
public int _two = 0;
public int _three = 0;
public int _four = 0;
public int _finished = 0;
public int _finisheddetail = 0;
public fg.Number_Dialog.mtypeface _typeface = null;
public fg.PreferenceMenu.mallgemein _allgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.main _main = null;
public fg.ItalyStopWatch.starter _starter = null;
public fg.ItalyStopWatch.mpreferencemenu _mpreferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _mshowstoredresults = null;
public fg.ItalyStopWatch.mallg _mallg = null;
public fg.ItalyStopWatch.mbbl _bbl = null;
public fg.ItalyStopWatch.mimagechooser _mimagechooser = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _page2 = null;
public fg.ItalyStopWatch.fspage3 _page3 = null;
public fg.ItalyStopWatch.mpaypal _mpaypal = null;
public fg.ItalyStopWatch.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_one = (int) (0);
_two = (int) (0);
_three = (int) (0);
_four = (int) (0);
_finished = (int) (0);
_finisheddetail = (int) (0);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// status codes 1 to 6
_one = (int) (1);
_two = (int) (2);
_three = (int) (3);
_four = (int) (4);
_finished = (int) (5);
_finisheddetail = (int) (6);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
