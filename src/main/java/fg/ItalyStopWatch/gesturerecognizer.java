/*
 * Provides only the standard class wiring: innerInitialize builds the BA and runs the empty
 * class_globals, and callSub resolves no sub name.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

public class gesturerecognizer extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Loaded once from this class on the first initialization and shared by all instances.
 */
private static HashMap<String, Method> htSubs;
    public Common __c = null;
public mtypeface _sf = null;
public mallgemein _gm = null;
public testactivity _ms = null;
public main _fg_itallystopwatch = null;
public starter _s = null;
public mpreferencemenu _cdl = null;
public mshowstoredresults _csr = null;
public mallg _glob = null;
public mbbl _bbl = null;
public mimagechooser _cc = null;
public fsallg _tm = null;
public fspage2 _do = null;
public fspage3 _die = null;
public mpaypal _pplivecheck = null;
public httputils2service _httputils2service = null;

/**
 * Builds the BA only on the first call for an instance; class_globals runs reflectively in shell
 * mode and otherwise as a raised event.
 */
private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "fg.ItalyStopWatch.gesturerecognizer");
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", gesturerecognizer.class).invoke(this, new Object[]{null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}

/**
 * Stores the sender and returns SubNotFound for every name.
 */
@Override
public Object callSub(String s, Object o, Object[] os) throws Exception {
    BA.senderHolder.set(o);
    return BA.SubDelegator.SubNotFound;
}

public String  _class_globals() throws Exception{
return "";
}
}
