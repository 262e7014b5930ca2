/*
 * Provides three fixed colour values as int fields. class_globals first sets all three to 0 and
 * initialize then overwrites them, so callers must read them only after initialize, because before
 * that they hold 0, which is a fully transparent colour.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscolor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
public Common __c = null;
public int _colorlightyellow = 0;
public int _colorwhite = 0;
public int _colorlightcyan = 0;
public mtypeface _typefacemodule = null;
public mallgemein _generalmodule = null;
public testactivity _testactivitymodule = null;
public main _mainmodule = null;
public starter _startermodule = null;
public mpreferencemenu _preferencemenumodule = null;
public mshowstoredresults _showstoredresultsmodule = null;
public mallg _allgmodule = null;
public mbbl _bblmodule = null;
public mimagechooser _imagechoosermodule = null;
public fsallg _fsallgmodule = null;
public fspage2 _page2module = null;
public fspage3 _page3module = null;
public mpaypal _paypalmodule = null;
public httputils2service _httputilsservice = null;
/**
 * The sub table is static and filled by the first instance, while the context is created once per
 * instance.
 */
private void innerInitialize(BA ba) throws Exception{
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "fg.ItalyStopWatch.clscolor");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", clscolor.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_colorlightyellow /*int*/  = 0;
_colorwhite /*int*/  = 0;
_colorlightcyan /*int*/  = 0;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// Colors.RGB uses full alpha, so 255, 255, 204 gives 0xFFFFFFCC.
_colorlightyellow /*int*/  = Colors.RGB(((int) (255)),((int) (255)),((int) (204)));
_colorwhite /*int*/  = Colors.White;
// By the same rule, 188, 243, 245 gives 0xFFBCF3F5.
_colorlightcyan /*int*/  = Colors.RGB(((int) (188)),((int) (243)),((int) (245)));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
// Sets the sender and reports SubNotFound for every name, so no sub of this class can be called by
// name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
