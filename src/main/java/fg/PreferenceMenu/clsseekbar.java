/*
 * A preference row that binds a seek bar to one setting key. It shows a title label, an optional
 * subtitle and a value label on a panel. _initialize builds and places the views, registers the
 * row in mallgemein._preferences and loads the stored value into the label and bar. Each bar move
 * runs _seekbar_valuechanged, which writes the value back and calls
 * mallgemein._notifydependencychanged. _statuschanged enables or disables the panel from another
 * setting, and _updatestyle then recolours the views to match.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class clsseekbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Static, so every instance shares it; the first instance to initialize fills it, and later
     * ones pass the cached map to their BA.
     */
    static private HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // A BA is built only once per instance, so calling innerInitialize again reuses it and
        // only resets the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clsseekbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        // Either branch runs _class_globals, which replaces the views with fresh wrappers and
        // clears the fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.PreferenceMenu.clsseekbar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _subtitlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _valuelabel = null;
public String _settingkey = "";
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar = null;
public int _minvalue = 0;
public String _dependencykey = "";
public String _dependencyvalue = "";
public boolean _enabledonmatch = false;
public boolean _symmetricrange = false;
public int _negativerange = 0;
public int _positiverange = 0;
public fg.PreferenceMenu.mallgemein _generalmodule = null;
public fg.PreferenceMenu.testactivity _activity = null;
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_subtitlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_valuelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_settingkey = "";
_seekbar = new anywheresoftware.b4a.objects.SeekBarWrapper();
_minvalue = 0;
_dependencykey = "";
_dependencyvalue = "";
_enabledonmatch = false;
_symmetricrange = false;
_negativerange = 0;
_positiverange = 0;
return "";
}
/**
 * The seek bar sits on the value label's row, so it adds no height; 5 dip is padding below the
 * row.
 */
public int  _gettotalheight() throws Exception{
if (_subtitlelabel.IsInitialized()) { 
return (int) (_titlelabel.getHeight()+_subtitlelabel.getHeight()+_valuelabel.getHeight()+__c.DipToCurrent((int) (5)));
 }else {
return (int) (_titlelabel.getHeight()+_valuelabel.getHeight()+__c.DipToCurrent((int) (5)));
 }
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _settingkey,String _title,String _subtitle,String _value,int _minimum,int _maximum,String _dependencykey,String _dependencyvalue,boolean _enabledonmatch) throws Exception{
innerInitialize(_ba);
fg.PreferenceMenu.mallgemein._preference _p = null;
_panel.Initialize(ba,"");
_panel.setColor(mallgemein._backgroundcolor);
// Absolute values make a range like -10..10 give 10 and 10, which selects the symmetric branch
// below.
_negativerange = (int) (__c.Abs(_minimum));
_positiverange = (int) (__c.Abs(_maximum));
_titlelabel = mallgemein._createvaluelabel(ba,_title,"");
if (_subtitle.length()>0) { 
_subtitlelabel = mallgemein._createcaptionlabel(ba,_subtitle);};
_valuelabel = mallgemein._createcaptionlabel(ba,_value);
_seekbar = mallgemein._createseekbar(ba,"SeekBar");
// A symmetric range is shifted so that the seek bar starts at zero
if (_negativerange==_positiverange) { 
_seekbar.setMax((int) (_negativerange+_positiverange));
_minvalue = _minimum;
// The label holds the setting value; the bar position is the value plus the range (3 with range
// 10 is position 13).
_symmetricrange = __c.True;
 }else {
// Here the bar runs from 0 to _maximum; the lower limit is applied only in _seekbar_valuechanged.
_seekbar.setMax(_maximum);
_minvalue = _minimum;
_symmetricrange = __c.False;
 };
_titlelabel.setText(BA.ObjectToCharSequence(_title));
this._settingkey = _settingkey;
this._dependencykey = _dependencykey;
this._dependencyvalue = _dependencyvalue;
this._enabledonmatch = _enabledonmatch;
_p = new fg.PreferenceMenu.mallgemein._preference();
_p.Initialize();
_p.cls = this;
_p.DipendencyKey = _dependencykey;
// The row joins the shared list together with its dependency key.
mallgemein._preferences.Add((Object)(_p));
// A non-empty stored value replaces the default text passed in _value.
if ((mallgemein._preferencemanager.getValue(_settingkey)).equals("") == false) { 
_valuelabel.setText(BA.ObjectToCharSequence(mallgemein._preferencemanager.getValue(_settingkey)));
 };
// The label text must parse as a number, or parseDouble throws. In the asymmetric case a stored 7
// puts the bar at 7.
_seekbar.setValue((int) (Double.parseDouble(_valuelabel.getText())+(_symmetricrange ? _negativerange : 0)));
_panel.AddView((android.view.View)(_titlelabel.getObject()),__c.DipToCurrent((int) (10)),(int) (0),mallgemein._screenwidth,mallgemein._iconsize);
if (_subtitlelabel.IsInitialized()) { 
_panel.AddView((android.view.View)(_subtitlelabel.getObject()),__c.DipToCurrent((int) (10)),_titlelabel.getHeight(),(int) (mallgemein._screenwidth-__c.DipToCurrent((int) (5))),mallgemein._checkboxsize);};
// The value label takes the left third of the screen width, and the seek bar starts at that third.
_panel.AddView((android.view.View)(_valuelabel.getObject()),__c.DipToCurrent((int) (10)),_titlelabel.getHeight(),(int) (mallgemein._screenwidth/(double)3),mallgemein._checkboxsize);
_panel.AddView((android.view.View)(_seekbar.getObject()),(int) (mallgemein._screenwidth/(double)3),_titlelabel.getHeight()-__c.DipToCurrent((int) (7)),(int) (mallgemein._screenwidth-_valuelabel.getWidth()-__c.DipToCurrent((int) (10))),(int) (mallgemein._checkboxsize+__c.DipToCurrent((int) (8))));
// The subtitle's height is known only after measuring its text, so the value label and bar move
// below it afterwards; the bar sits 5 dip above the label's top.
if (_subtitlelabel.IsInitialized()) { 
_subtitlelabel.setHeight(mallgemein._measurelabelheight(ba,_subtitlelabel,_subtitlelabel.getText()));
_valuelabel.setTop((int) (_titlelabel.getHeight()+_subtitlelabel.getHeight()));
_seekbar.setTop(_valuelabel.getTop()-__c.DipToCurrent((int) (5)));
 };
_updatestyle();
// Only rows with a dependency key set their enabled state when created.
if ((_dependencykey).equals("") == false) { 
_statuschanged();};
return "";
}
/**
 * Symmetric case: range 10 at position 4 gives label -6, and that label text is stored. If the
 * value is below _minvalue, the method calls itself with _minvalue, so the label and the setting
 * take the minimum. For example, with minimum 5, position 2 stores 2 and then 5. Both calls notify
 * dependents.
 */
public String  _seekbar_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_symmetricrange) { 
_valuelabel.setText(BA.ObjectToCharSequence(_value-_negativerange));
mallgemein._preferencemanager.selectByValue(_settingkey,_valuelabel.getText());
if (_value<_minvalue) { 
_seekbar_valuechanged(_minvalue,__c.False);};
 }else {
_valuelabel.setText(BA.ObjectToCharSequence(_value));
mallgemein._preferencemanager.selectByValue(_settingkey,BA.NumberToString(_value));
if (_value<_minvalue) { 
_seekbar_valuechanged(_minvalue,__c.False);};
 };
mallgemein._notifydependencychanged(ba,_settingkey);
return "";
}
public String  _updatestyle() throws Exception{
int _color = 0;
// The tint is derived from the title's current colour and the panel's enabled state, then applied
// to every label.
_color = mallgemein._gettintcolor(ba,_titlelabel.getTextColor(),_panel.getEnabled());
_titlelabel.setTextColor(_color);
_valuelabel.setTextColor(_color);
if (_subtitlelabel.IsInitialized()) { 
_subtitlelabel.setTextColor(_color);};
_seekbar.setEnabled(_panel.getEnabled());
return "";
}
public String  _statuschanged() throws Exception{
// An empty dependency value means the flag alone decides. Otherwise the panel is enabled when
// (value matches) equals _enabledonmatch; with _enabledonmatch false, a match disables it.
if ((_dependencyvalue).equals("")) { 
if (mallgemein._preferencemanager.isFlagSet(_dependencykey)) { 
_panel.setEnabled(__c.True);
 }else {
_panel.setEnabled(__c.False);
 };
 }else {
_panel.setEnabled(((_dependencyvalue).equals(mallgemein._preferencemanager.getValue(_dependencykey)))==_enabledonmatch);
 };
_updatestyle();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args)
	throws Exception {
    BA.senderHolder.set(sender);
    // STATUSCHANGED is the only sub reachable by name here; any other name returns SubNotFound.
    if (BA.fastSubCompare(sub, "STATUSCHANGED"))
        return _statuschanged();
    return BA.SubDelegator.SubNotFound;
}
}
