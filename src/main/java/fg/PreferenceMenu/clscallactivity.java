/*
 * Builds one preference row that starts a stored target when tapped, with its enabled state driven
 * by a flag in the shared preference manager. _initialize lays out a title and an optional
 * subtitle on a panel, then adds itself to mallgemein._preferences with its dependency key. When
 * that flag changes, callSub routes STATUSCHANGED to _statuschanged, which enables or disables the
 * panel and re-tints the labels. With launch-when-enabled set, a flag that turns on also starts
 * the target at once, except during _initialize.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscallactivity extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public PanelWrapper _panel = null;
	public LabelWrapper _titlelabel = null;
	public LabelWrapper _subtitlelabel = null;
	public String _dependencykey = "";
	public boolean _launchwhenenabled = false;
	public Object _targetintent = null;
	// true while the initial status is applied, so the target is not started then
	public boolean _initializing = false;
	public mallgemein _general = null;
	public testactivity _activity = null;

	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
        	// The lookup table of subs is built once per class and then reused by every later
        	// instance.
        	ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clscallactivity");
        	if (htSubs == null) {
        		ba.loadHtSubs(this.getClass());
        		htSubs = ba.htSubs;
        	}
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", clscallactivity.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
_panel = new PanelWrapper();
_titlelabel = new LabelWrapper();
_subtitlelabel = new LabelWrapper();
_dependencykey = "";
_launchwhenenabled = false;
// Placeholder only; _initialize replaces it with the caller's target.
_targetintent = new Object();
_initializing = false;
return "";
}
public int  _calcheight() throws Exception{
if (_subtitlelabel.IsInitialized()) {
// Sum of the visible labels plus a 5 dip margin converted to pixels, e.g. title 40 and subtitle 30
// give 70 plus the margin.
return _titlelabel.getHeight()+_subtitlelabel.getHeight()+Common.DipToCurrent(5);
}
return _titlelabel.getHeight()+Common.DipToCurrent(5);
}
public String  _initialize(BA ba,String _title,String _desc,Object _target,String _dependencykey,boolean _launchonenabled) throws Exception{
innerInitialize(ba);
_panel.Initialize(this.ba,"pnl");
_panel.setColor(mallgemein._backgroundcolor);
_targetintent = _target;
_titlelabel = mallgemein._createvaluelabel(this.ba,_title,"");
// An empty description leaves the subtitle uninitialized, and every later subtitle step checks
// IsInitialized before using it.
if (_desc.length()>0) { 
_subtitlelabel = mallgemein._createcaptionlabel(this.ba,_desc);
 };
this._dependencykey = _dependencykey;
_launchwhenenabled = _launchonenabled;
mallgemein._preference _pref = new mallgemein._preference();
_pref.Initialize();
_pref.cls = this;
_pref.DipendencyKey = _dependencykey;
mallgemein._preferences.Add(_pref);
// Title starts 10 dip from the left and is one icon size tall.
_panel.AddView(_titlelabel.getObject(),Common.DipToCurrent(10),0,mallgemein._screenwidth-Common.DipToCurrent(10),mallgemein._iconsize);
if (_subtitlelabel.IsInitialized()) { 
// The subtitle sits directly below the title and gets a provisional height, which the next line
// replaces with the measured height of its text.
_panel.AddView(_subtitlelabel.getObject(),Common.DipToCurrent(10),_titlelabel.getHeight(),mallgemein._screenwidth-Common.DipToCurrent(10),mallgemein._checkboxsize);
_subtitlelabel.setHeight(mallgemein._measurelabelheight(this.ba,_subtitlelabel,_subtitlelabel.getText()));
 };
_updatetextcolor();
// The flag is set and cleared around this single call, so only the initial status check skips
// launching the target.
_initializing = true;
// With no dependency key the flag is never checked, and the panel keeps its enabled state.
if (!_dependencykey.equals("")) { 
_statuschanged();};
_initializing = false;
return "";
}
public String  _pnl_click() throws Exception{
Common.StartActivity(ba,_targetintent);
return "";
}
public String  _setenabledstate(boolean _isenabled) throws Exception{
_panel.setEnabled(_isenabled);
return "";
}
public String  _updatetextcolor() throws Exception{
// The colour is derived from the title's current colour and the panel's enabled state, so it must
// be recomputed after every enable change.
int _colornormal = mallgemein._gettintcolor(ba,_titlelabel.getTextColor(),_panel.getEnabled());
_titlelabel.setTextColor(_colornormal);
if (_subtitlelabel.IsInitialized()) { 
_subtitlelabel.setTextColor(_colornormal);};
return "";
}
public String  _statuschanged() throws Exception{
if (_launchwhenenabled) { 
// Enabled exactly when the flag is set; launch-when-enabled adds only the immediate start.
if (mallgemein._preferencemanager.isFlagSet(_dependencykey)) { 
_panel.setEnabled(true);
if (Common.Not(_initializing)) { 
_pnl_click();};
 }else {
_panel.setEnabled(false);
 };
 }else {
if (mallgemein._preferencemanager.isFlagSet(_dependencykey)) { 
_panel.setEnabled(true);
 }else {
_panel.setEnabled(false);
 };
 };
_updatetextcolor();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch; any sub other than STATUSCHANGED returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "STATUSCHANGED"))
	return _statuschanged();
return BA.SubDelegator.SubNotFound;
}
}
