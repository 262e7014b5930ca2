/*
 * Builds a preference row like the list-based radio group, but its options are the entries of a
 * map read with parseEntries for the setting key, and the selection is kept as a position instead
 * of text. An optional caption label sits under the title and pushes the button lines down.
 * _initialize chooses the index, writes it into the map under "index" and saves the map, then
 * creates one button per entry other than "index", tagging each with its position. A checked
 * button stores that position with setIndex and notifies dependents, and callSub exposes
 * STATUSCHANGED for enabling the row from another key's value.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsradiobutton2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance; filled once by the first innerInitialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper panel = null;
    public anywheresoftware.b4a.objects.LabelWrapper titleLabel = null;
    public anywheresoftware.b4a.objects.LabelWrapper descriptionLabel = null;
    public anywheresoftware.b4a.objects.collections.Map options = null;
    public String settingKey = "";
    public String dependencyKey = "";
    public String dependencyValue = "";
    public boolean dependencyExpected = false;
    public int contentHeight = 0;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper[] buttons = null;
    public int selectedIndex = 0;
    public int rowHeight = 0;
    public fg.PreferenceMenu.mallgemein mainModule = null;
    public fg.PreferenceMenu.testactivity mainActivity = null;

/**
 * Creates the BA on the first call only, then resets every field through _class_globals, so it
 * must precede any other use of the instance.
 */
private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception{
    if (ba == null) {
        ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "fg.PreferenceMenu.clsradiobutton2");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba))
        this.getClass().getMethod("_class_globals", fg.PreferenceMenu.clsradiobutton2.class).invoke(this, new Object[] {null});
    else
        ba.raiseEvent2(null, true, "class_globals", false);
}
 public String  _class_globals() throws Exception{
panel = new anywheresoftware.b4a.objects.PanelWrapper();
titleLabel = new anywheresoftware.b4a.objects.LabelWrapper();
descriptionLabel = new anywheresoftware.b4a.objects.LabelWrapper();
options = new anywheresoftware.b4a.objects.collections.Map();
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
selectedIndex = 0;
rowHeight = __c.DipToCurrent((int) (45));
return "";
}
/**
 * Title height, caption height plus extra button lines, one rowHeight for the first line and 5 dip
 * of padding.
 */
public int  _gettotalheight() throws Exception{
return (int) (titleLabel.getHeight()+contentHeight+rowHeight+__c.DipToCurrent((int) (5)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _key,String _titletext,String _description,int _defaultselection,String _dependendon,String _dependendvalue,boolean _dependencyexpected) throws Exception{
innerInitialize(_ba);
int _index = 0;
int _i = 0;
int _column = 0;
fg.PreferenceMenu.mallgemein._preference _group = null;
panel.Initialize(ba,"");
panel.setColor(mallgemein._itemcolor);
options.Initialize();
options = mallgemein._preferencemanager.parseEntries(_key);
// One button fewer than map entries, leaving out the "index" entry; e.g. three options plus
// "index" give size 4 and 3 buttons.
buttons = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper[(int) (options.getSize()-1)];
{
int length = buttons.length;
for (int i0 = 0;i0 < length;i0++) {
buttons[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
}
}
;
settingKey = _key;
titleLabel = mallgemein._createvaluelabel(ba,_titletext,"");
if (_description.length()>0) { 
descriptionLabel = mallgemein._createcaptionlabel(ba,_description);
 };
dependencyKey = _dependendon;
dependencyValue = _dependendvalue;
dependencyExpected = _dependencyexpected;
_group = new fg.PreferenceMenu.mallgemein._preference();
_group.Initialize();
_group.cls = this;
_group.DipendencyKey = _dependendon;
mallgemein._preferences.Add((Object)(_group));
// A default beyond the last button falls back to 0; a stored index of 0 or more then takes
// precedence.
if (_defaultselection<=options.getSize()-2) { 
// With four map entries the last accepted default is 2; a default of 3 falls to 0 in the else
// branch.
selectedIndex = _defaultselection;}
else {
selectedIndex = (int) (0);};
if (mallgemein._preferencemanager.getCurrentIndex(_key)>-1) { 
selectedIndex = mallgemein._preferencemanager.getCurrentIndex(_key);};
// Writes the chosen position back into the map and saves it, so the stored map carries the
// selection before any tap.
options.Put((Object)("index"),(Object)(selectedIndex));
mallgemein._preferencemanager.saveMap(_key,options);
panel.AddView((android.view.View)(titleLabel.getObject()),__c.DipToCurrent((int) (10)),(int) (0),(int) (mallgemein._screenwidth-__c.DipToCurrent((int) (50))),mallgemein._iconsize);
// Initialized only when a non-empty description was given.
if (descriptionLabel.IsInitialized()) { 
panel.AddView((android.view.View)(descriptionLabel.getObject()),__c.DipToCurrent((int) (10)),titleLabel.getHeight(),(int) (mallgemein._screenwidth-__c.DipToCurrent((int) (55))),mallgemein._checkboxsize);
// The label is added with _checkboxsize as a provisional height, then resized to its measured text
// height, which becomes the starting contentHeight so button lines sit below it.
descriptionLabel.setHeight(mallgemein._measurelabelheight(ba,descriptionLabel,descriptionLabel.getText()));
contentHeight = descriptionLabel.getHeight();
 };
// _i counts buttons separately from _index, which walks map entries; e.g. with "index" first in
// the map, entries 1 to 3 become buttons 0 to 2.
_i = (int) (0);
{
final int step = 1;
final int limit = (int) (options.getSize()-1);
_index = (int) (0) ;
for (;(step > 0 && _index <= limit) || (step < 0 && _index >= limit) ;_index = ((int)(0 + _index + step))  ) {
// the stored map also holds the selected index under "index"
if ((options.GetKeyAt(_index)).equals("index") == false) { 
buttons[_i].Initialize(ba,"rbtn");
buttons[_i].setText(BA.ObjectToCharSequence(options.GetValueAt(_index)));
buttons[_i].setTextColor(mallgemein._labeltextcolor);
// The tag holds the button's position, which _rbtn_checkedchange stores as the index.
buttons[_i].setTag((Object)(_i));
buttons[_i].setSingleLine(__c.True);
buttons[_i].setEllipsize("END");
// two buttons per row: column 0 starts a new row
_column = _i;
if (_i>0) { 
_column = (int) (_i%2);
if (_column==0) { 
contentHeight = (int) (contentHeight+rowHeight);};
 };
panel.AddView((android.view.View)(buttons[_i].getObject()),(int) (__c.DipToCurrent((int) (10))+(_column*mallgemein._screenwidth/(double)2)),(int) (titleLabel.getHeight()+contentHeight),(int) (mallgemein._screenwidth/(double)2-__c.DipToCurrent((int) (10))),rowHeight);
_i = (int) (_i+1);
 };
 }
};
_updateenabledcolors();
if (dependencyKey.equals("") == false) { 
_statuschanged();};
// selectedIndex is a button position, not a map position.
buttons[selectedIndex].setChecked(__c.True);
return "";
}
public String  _rbtn_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _button = null;
_button = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
// Sender is the RadioButton whose state changed; its tag carries the position to store.
_button.setObject((android.widget.RadioButton)(__c.Sender(ba)));
if (!_checked) return "";
// Saves the tag index rather than the text, only for the button that became checked.
mallgemein._preferencemanager.setIndex(settingKey,(int) (BA.ObjectToNumber(_button.getTag())));
mallgemein._notifydependencychanged(ba,settingKey);
return "";
}
/**
 * Derives one colour from the title's current colour and the panel's enabled flag, and applies it
 * and the enabled flag to every button.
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
public String  _statuschanged() throws Exception{
if ((dependencyValue).equals("")) { 
// Without a dependency value the row is enabled exactly when the dependency key's flag is set.
if (mallgemein._preferencemanager.isFlagSet(dependencyKey)) { 
panel.setEnabled(__c.True);
 }else {
panel.setEnabled(__c.False);
 };
 }else {
// Enabled when whether the stored value equals dependencyValue matches dependencyExpected; e.g.
// equal and not expected gives disabled.
if ((dependencyValue.equals(mallgemein._preferencemanager.getValue(dependencyKey))) == dependencyExpected) { 
panel.setEnabled(__c.True);
 }else {
panel.setEnabled(__c.False);
 };
 };
// Retints so title and buttons reflect the new enabled state.
_updateenabledcolors();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Sets the sender before dispatch; only STATUSCHANGED is handled, other names return SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "STATUSCHANGED"))
	return _statuschanged();
return BA.SubDelegator.SubNotFound;
}
}
