/*
 * Builds one preference row: a title label over radio buttons laid out two per line, one button
 * per string in the given item list, where the checked button's text is the value stored under
 * settingKey. _initialize must run first: it resets the fields, registers the row in
 * mallgemein._preferences with the key it depends on, picks the initial value and grows
 * contentHeight for each new line of buttons. Checking a button stores its text through the
 * preference manager and calls mallgemein._notifydependencychanged. callSub exposes STATUSCHANGED,
 * which re-evaluates whether the panel is enabled from another key's stored value and then retints
 * the views.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsradiobutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance; the first innerInitialize fills it through loadHtSubs and later
     * instances reuse the same method table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper panel = null;
    public anywheresoftware.b4a.objects.LabelWrapper titleLabel = null;
    public anywheresoftware.b4a.objects.collections.List items = null;
    public String settingKey = "";
    public String dependencyKey = "";
    public String dependencyValue = "";
    public boolean dependencyExpected = false;
    public int contentHeight = 0;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper[] buttons = null;
    public String selectedValue = "";
    public int rowHeight = 0;
    public fg.PreferenceMenu.mallgemein mainModule = null;
    public fg.PreferenceMenu.testactivity mainActivity = null;

/**
 * Creates the BA only on the first call, then runs _class_globals (by reflection in shell mode,
 * otherwise as an event), which resets every field, so nothing else may be used before this runs.
 */
private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception{
    if (ba == null) {
        ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "fg.PreferenceMenu.clsradiobutton");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba))
        this.getClass().getMethod("_class_globals", fg.PreferenceMenu.clsradiobutton.class).invoke(this, new Object[] {null});
    else
        ba.raiseEvent2(null, true, "class_globals", false);
}
 public String  _class_globals() throws Exception{
panel = new anywheresoftware.b4a.objects.PanelWrapper();
titleLabel = new anywheresoftware.b4a.objects.LabelWrapper();
items = new anywheresoftware.b4a.objects.collections.List();
settingKey = "";
dependencyKey = "";
dependencyValue = "";
dependencyExpected = false;
contentHeight = 0;
buttons = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper[(int) (0)];
{
int length = buttons.length;
for (int i0 = 0;i0 < length;i0++) {
buttons[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
}
}
;
selectedValue = "";
// One value serves as both the vertical step between button lines and each button's height.
rowHeight = __c.DipToCurrent((int) (45));
return "";
}
/**
 * Returns a new list holding each element passed through BA.ObjectToString, so the later
 * IndexOf(selectedValue) compares strings with strings; an empty input gives limit -1 and an empty
 * result.
 */
public anywheresoftware.b4a.objects.collections.List  _copytostringlist(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
anywheresoftware.b4a.objects.collections.List _stringlist = null;
int _i = 0;
_stringlist = new anywheresoftware.b4a.objects.collections.List();
_stringlist.Initialize();
{
int step = 1;
int limit = (int) (_list.getSize()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_stringlist.Add(BA.ObjectToString(_list.Get(_i)));
 }
};
return _stringlist;
}
public int  _gettotalheight() throws Exception{
// The first line of buttons is not counted in contentHeight, hence the extra rowHeight; e.g. 5
// items fill lines at indexes 0, 2 and 4, contentHeight is 2 rows, and the total is title + 3 rows
// + 5 dip.
return (int) (titleLabel.getHeight()+contentHeight+rowHeight+__c.DipToCurrent((int) (5)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _key,String _titletext,String _defaultselection,String _dependendon,String _dependendvalue,boolean _dependencyexpected,anywheresoftware.b4a.objects.collections.List _itemlist) throws Exception{
innerInitialize(_ba);
int _index = 0;
int _i = 0;
fg.PreferenceMenu.mallgemein._preference _set = null;
panel.Initialize(ba,"");
panel.setColor(mallgemein._itemcolor);
items.Initialize();
// One button per item, replacing the empty array from _class_globals.
buttons = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper[(int) (_itemlist.getSize())];
{
int length = buttons.length;
for (int i0 = 0;i0 < length;i0++) {
buttons[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
}
}
;
items = _copytostringlist(_itemlist);
settingKey = _key;
titleLabel = mallgemein._createvaluelabel(ba,_titletext,"");
dependencyKey = _dependendon;
dependencyValue = _dependendvalue;
dependencyExpected = _dependencyexpected;
_set = new fg.PreferenceMenu.mallgemein._preference();
_set.Initialize();
_set.cls = this;
_set.DipendencyKey = _dependendon;
// The entry records this instance and the key it depends on in the list shared through mallgemein.
mallgemein._preferences.Add((Object)(_set));
// Precedence is a non-empty stored value, then a non-empty default, then the empty string left by
// _class_globals.
if (_defaultselection.equals("") == false) { 
selectedValue = _defaultselection;};
if ((mallgemein._preferencemanager.getValue(_key)).equals("") == false) { 
selectedValue = mallgemein._preferencemanager.getValue(_key);};
panel.AddView((android.view.View)(titleLabel.getObject()),__c.DipToCurrent((int) (10)),(int) (0),(int) (mallgemein._screenwidth-__c.DipToCurrent((int) (50))),mallgemein._iconsize);
{
final int step = 1;
final int limit = (int) (items.getSize()-1);
_index = (int) (0) ;
for (;(step > 0 && _index <= limit) || (step < 0 && _index >= limit) ;_index = ((int)(0 + _index + step))  ) {
// The event prefix routes each button's CheckedChange to _rbtn_checkedchange.
buttons[_index].Initialize(ba,"rbtn");
buttons[_index].setText(BA.ObjectToCharSequence(items.Get(_index)));
buttons[_index].setTextColor(mallgemein._labeltextcolor);
buttons[_index].setSingleLine(__c.True);
buttons[_index].setEllipsize("END");
// two buttons per row: column 0 starts a new row
_i = _index;
// Index 0 keeps _i at 0 without adding height; e.g. index 3 gives _i 1 on the line of index 2,
// while index 4 gives _i 0 and adds one rowHeight.
if (_index>0) { 
_i = (int) (_index%2);
if (_i==0) { 
contentHeight = (int) (contentHeight+rowHeight);};
 };
// Column x is 10 dip plus half of _screenwidth per column; width is half of it minus 10 dip, so
// two buttons share one line.
panel.AddView((android.view.View)(buttons[_index].getObject()),(int) (__c.DipToCurrent((int) (10))+(_i*mallgemein._screenwidth/(double)2)),(int) (titleLabel.getHeight()+contentHeight),(int) (mallgemein._screenwidth/(double)2-__c.DipToCurrent((int) (10))),rowHeight);
 }
};
// Applies the tint for the panel's current enabled state; when a dependency exists _statuschanged
// may change that state and tints again.
_updateenabledcolors();
if (dependencyKey.equals("") == false) { 
_statuschanged();};
// A selectedValue that matches no item, including the empty string, checks the first button
// instead.
if (items.IndexOf((Object)(selectedValue))>-1) { 
buttons[items.IndexOf((Object)(selectedValue))].setChecked(__c.True);
 }else {
buttons[(int) (0)].setChecked(__c.True);
 };
return "";
}
/**
 * Stores the text of the button that became checked, then notifies dependents; the uncheck of the
 * previously selected button is ignored.
 */
public String  _rbtn_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _button = null;
_button = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
// Sender is the RadioButton whose state changed; wrapping it gives access to its text.
_button.setObject((android.widget.RadioButton)(__c.Sender(ba)));
if (!_checked) return "";
// The display text itself is what gets stored, so stored values are item strings that _initialize
// can find again with IndexOf.
mallgemein._preferencemanager.selectByValue(settingKey,_button.getText());
mallgemein._notifydependencychanged(ba,settingKey);
return "";
}
/**
 * Computes one colour from the title's current text colour and the panel's enabled flag, applies
 * it to the title and every button, and copies the enabled flag onto each button.
 */
public String  _updateenabledcolors() throws Exception{
int _i = 0;
int _c = 0;
_c = mallgemein._gettintcolor(ba,titleLabel.getTextColor(),panel.getEnabled());
titleLabel.setTextColor(_c);
{
final int step = 1;
final int limit = (int) (buttons.length-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
buttons[_i].setEnabled(panel.getEnabled());
buttons[_i].setTextColor(_c);
 }
};
return "";
}
/**
 * Without a dependency value the panel follows the checked state of the dependency key; with one,
 * it is enabled when the stored value's match equals dependencyExpected, so a match enables only
 * if a match is expected... e.g. match=true, expected=false gives disabled.
 */
public String  _statuschanged() throws Exception{
if ((dependencyValue).equals("")) { 
if (mallgemein._preferencemanager.isFlagSet(dependencyKey)) { 
panel.setEnabled(__c.True);
 }else {
panel.setEnabled(__c.False);
 };
 }else {
if ((dependencyValue.equals(mallgemein._preferencemanager.getValue(dependencyKey))) == dependencyExpected) { 
panel.setEnabled(__c.True);
 }else {
panel.setEnabled(__c.False);
 };
 };
// Retints so the title and buttons match the new enabled state.
_updateenabledcolors();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Sets the sender before dispatch; any name other than STATUSCHANGED returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "STATUSCHANGED"))
	return _statuschanged();
return BA.SubDelegator.SubNotFound;
}
}
