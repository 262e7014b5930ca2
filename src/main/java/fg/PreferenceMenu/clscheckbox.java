/*
 * Builds one checkbox preference row that stores a boolean under its own key and notifies rows
 * that depend on it. _initialize reads the stored flag into the checkbox and shows the checked or
 * unchecked text below the title. It lays out the title, optional subtitle, description and a 48
 * dip checkbox, then registers itself in mallgemein._preferences with its dependency key. A
 * checkbox change saves the new value, swaps the description text and calls
 * _notifydependencychanged. _statuschanged, reached through callSub, enables or disables the row
 * from another key and re-tints its labels.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscheckbox extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public PanelWrapper _panel = null;
	public LabelWrapper _titlelabel = null;
	public LabelWrapper _subtitlelabel = null;
	public LabelWrapper _descriptionlabel = null;
	public CompoundButtonWrapper.CheckBoxWrapper _checkbox = null;
	public String _checkedtext = "";
	public String _uncheckedtext = "";
	public String _preferencekey = "";
	public String _dependencykey = "";
	/**
	 * Empty means the dependency is a plain flag; otherwise the other key's stored value is
	 * compared with this text.
	 */
	public String _dependencyvalue = "";
	/**
	 * Whether a match with the dependency value should enable the row (true) or disable it
	 * (false).
	 */
	public boolean _dependencyexpected = false;
	public mallgemein _general = null;
	public testactivity _activity = null;

	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
        	ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clscheckbox");
        	if (htSubs == null) {
        		ba.loadHtSubs(this.getClass());
        		htSubs = ba.htSubs;
        	}
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", clscheckbox.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
_panel = new PanelWrapper();
_titlelabel = new LabelWrapper();
_subtitlelabel = new LabelWrapper();
_descriptionlabel = new LabelWrapper();
_checkbox = new CompoundButtonWrapper.CheckBoxWrapper();
_checkedtext = "";
_uncheckedtext = "";
_preferencekey = "";
_dependencykey = "";
_dependencyvalue = "";
_dependencyexpected = false;
return "";
}
public String  _checkbox_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_descriptionlabel.setText(BA.ObjectToCharSequence(_checkedtext));
 }else {
_descriptionlabel.setText(BA.ObjectToCharSequence(_uncheckedtext));
 };
// The value is saved before dependents are notified, so rows reacting to the change read the new
// value.
mallgemein._preferencemanager.saveBoolean(_preferencekey,_checked);
mallgemein._notifydependencychanged(ba,_preferencekey);
return "";
}
public int  _calcheight() throws Exception{
if (_subtitlelabel.IsInitialized()) {
// Title, subtitle, description and a 5 dip margin; without a subtitle only title and description
// count.
return _titlelabel.getHeight()+_subtitlelabel.getHeight()+_descriptionlabel.getHeight()+Common.DipToCurrent(5);
}
return _titlelabel.getHeight()+_descriptionlabel.getHeight()+Common.DipToCurrent(5);
}
public String  _initialize(BA ba,String _preferencekey,String _title,String _desc,String _checkedtext,String _uncheckedtext,boolean _valuechecked,String _dependencykey,String _dependencyvalue,boolean _dependencyexpected) throws Exception{
innerInitialize(ba);
_panel.Initialize(this.ba,"pnl");
_panel.setColor(mallgemein._backgroundcolor);
_titlelabel = mallgemein._createvaluelabel(this.ba,_title,"");
_descriptionlabel = mallgemein._createcaptionlabel(this.ba,"");
if (_desc.length()>0) { 
_subtitlelabel = mallgemein._createcaptionlabel(this.ba,_desc);
 };
// The event name ties this box's change events to _checkbox_checkedchange.
_checkbox = mallgemein._createcheckbox(this.ba,"CheckBox");
_checkbox.setTypeface(TypefaceWrapper.getFONTAWESOME());
this._preferencekey = _preferencekey;
this._checkedtext = _checkedtext;
this._uncheckedtext = _uncheckedtext;
// The initial state comes from the stored flag for this row's key.
_checkbox.setChecked(mallgemein._preferencemanager.isFlagSet(_preferencekey));
this._dependencykey = _dependencykey;
this._dependencyvalue = _dependencyvalue;
this._dependencyexpected = _dependencyexpected;
mallgemein._preference _pref = new mallgemein._preference();
_pref.Initialize();
_pref.cls = this;
_pref.DipendencyKey = _dependencykey;
mallgemein._preferences.Add(_pref);
// The description text is set here from the box's current state rather than left to the change
// handler.
if (_checkbox.getChecked()) { 
_descriptionlabel.setText(BA.ObjectToCharSequence(this._checkedtext));
 }else {
_descriptionlabel.setText(BA.ObjectToCharSequence(this._uncheckedtext));
 };
// The title is narrowed by 50 dip to leave room for the checkbox on the right.
_panel.AddView(_titlelabel.getObject(),Common.DipToCurrent(10),0,mallgemein._screenwidth-Common.DipToCurrent(50),mallgemein._iconsize);
if (_subtitlelabel.IsInitialized()) { 
_panel.AddView(_subtitlelabel.getObject(),Common.DipToCurrent(10),_titlelabel.getHeight(),mallgemein._screenwidth-Common.DipToCurrent(5),mallgemein._checkboxsize);
 };
// The description starts right below the title and is moved further down later if a subtitle
// exists.
_panel.AddView(_descriptionlabel.getObject(),Common.DipToCurrent(10),_titlelabel.getHeight(),mallgemein._screenwidth-Common.DipToCurrent(50),mallgemein._checkboxsize);
// checkbox vertically centred in the row
_panel.AddView(_checkbox.getObject(),mallgemein._screenwidth-Common.DipToCurrent(50),(int) ((mallgemein._rowheight-Common.DipToCurrent(48))/2.0),Common.DipToCurrent(48),Common.DipToCurrent(48));
// The subtitle's height is only known after measuring, so the description and checkbox are moved
// only after that; the checkbox goes 10 dip above the description's top.
if (_subtitlelabel.IsInitialized()) { 
_subtitlelabel.setHeight(mallgemein._measurelabelheight(this.ba,_subtitlelabel,_subtitlelabel.getText()));
_descriptionlabel.setTop(_titlelabel.getHeight()+_subtitlelabel.getHeight());
_checkbox.setTop(_descriptionlabel.getTop()-Common.DipToCurrent(10));
 };
_updatetextcolor();
// Runs only with a dependency key; the panel's enabled state is read by _updatetextcolor, which
// already ran once above.
if (!_dependencykey.equals("")) { 
_statuschanged();};
// size the description for the longer of the two texts
if (this._checkedtext.length()>this._uncheckedtext.length()) { 
_descriptionlabel.setHeight(mallgemein._measurelabelheight(this.ba,_descriptionlabel,this._checkedtext));
 }else {
_descriptionlabel.setHeight(mallgemein._measurelabelheight(this.ba,_descriptionlabel,this._uncheckedtext));
 };
return "";
}
public String  _pnl_click() throws Exception{
// Tapping anywhere on the row flips the box, and the box's change handler then saves the value and
// updates the description.
_checkbox.setChecked(Common.Not(_checkbox.getChecked()));
return "";
}
public String  _updatetextcolor() throws Exception{
int _colornormal = mallgemein._gettintcolor(ba,_titlelabel.getTextColor(),_panel.getEnabled());
_titlelabel.setTextColor(_colornormal);
if (_subtitlelabel.IsInitialized()) { 
_subtitlelabel.setTextColor(_colornormal);};
_descriptionlabel.setTextColor(_colornormal);
// The checkbox follows the panel's enabled state, so a disabled row cannot be toggled through the
// box itself.
_checkbox.setEnabled(_panel.getEnabled());
return "";
}
public String  _statuschanged() throws Exception{
if (_dependencyvalue.equals("")) { 
if (mallgemein._preferencemanager.isFlagSet(_dependencykey)) { 
_panel.setEnabled(true);
 }else {
_panel.setEnabled(false);
 };
 }else {
// Enabled when "equal" matches the expected result, e.g. value "a", expected false and stored "b"
// gives false == false, which enables the row.
if (_dependencyvalue.equals(mallgemein._preferencemanager.getValue(_dependencykey)) == _dependencyexpected) { 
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
// Only STATUSCHANGED is dispatched; the sender is recorded first and other names return
// SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "STATUSCHANGED"))
	return _statuschanged();
return BA.SubDelegator.SubNotFound;
}
}
