/*
 * Builds one preference row that shows a title, an optional description, the selected string from
 * a fixed item list and an arrow icon, and lets the user change the selection through a list
 * dialog. _initialize must run first: it converts the source items to strings, lays out the labels
 * in a panel and registers the row in the shared mallgemein._preferences list. It then picks the
 * shown value from the first item, then the passed current value, then any value stored under the
 * key. A tap on the panel runs _list_click, which waits for the dialog result; a non-cancel choice
 * is stored and dependants are notified. _statuschanged enables or disables the row from another
 * preference, and callSub can reach it by name.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class clslist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: it is filled from reflection on the first instance and reused
     * after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _container = null;
    public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
    public anywheresoftware.b4a.objects.LabelWrapper _descriptionlabel = null;
    public anywheresoftware.b4a.objects.LabelWrapper _valuelabel = null;
    public anywheresoftware.b4a.objects.collections.List _items = null;
    public anywheresoftware.b4a.objects.LabelWrapper _arrowicon = null;
    public String _key = "";
    public String _dependencykey = "";
    public String _dependencyvalue = "";
    public boolean _dependencyexpected = false;
    public fg.PreferenceMenu.mallgemein _helper = null;
    public fg.PreferenceMenu.testactivity _activity = null;

/**
 * The BA object is created only once, but class_globals runs on every call, so calling _initialize
 * again replaces all view wrappers with fresh ones.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clslist");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.PreferenceMenu.clslist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}
 /**
  * The new wrappers stay uninitialized until _initialize calls Initialize on them, which is why
  * _descriptionlabel.IsInitialized() later tells whether a description was given.
  */
 public String  _class_globals() throws Exception{
_container = new anywheresoftware.b4a.objects.PanelWrapper();
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_descriptionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_valuelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
_arrowicon = new anywheresoftware.b4a.objects.LabelWrapper();
_key = "";
_dependencykey = "";
_dependencyvalue = "";
_dependencyexpected = false;
return "";
}
 // Copies the given list, converting every element to its string form
 public anywheresoftware.b4a.objects.collections.List  _tostringlist(anywheresoftware.b4a.objects.collections.List _listwithobjects) throws Exception{
anywheresoftware.b4a.objects.collections.List _listwithstrings = null;
int _i = 0;
_listwithstrings = new anywheresoftware.b4a.objects.collections.List();
_listwithstrings.Initialize();
_i = 0;
{
final int step3 = 1;
// An empty source list gives a limit of -1, so the loop never runs and an empty list is returned.
final int limit3 = (int) (_listwithobjects.getSize()-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
// String conversion matters because _list_click finds the preselected entry with IndexOf on the
// label text, e.g. an Integer 5 becomes "5" and then matches the label.
_listwithstrings.Add((Object)(BA.ObjectToString(_listwithobjects.Get(_i))));
 }
};
return _listwithstrings;
}
 /**
  * Example: title 48 px, description 36 px and value 30 px at density 2, where 5 dip is 10 px,
  * give 124.
  */
 public int  _gettotalheight() throws Exception{
if (_descriptionlabel.IsInitialized()) { 
return (int) (_titlelabel.getHeight()+_descriptionlabel.getHeight()+_valuelabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
return (int) (_titlelabel.getHeight()+_valuelabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }
}
 public String  _initialize(anywheresoftware.b4a.BA _ba,String _prefkey,String _caption,String _description,String _currentvalue,String _depkey,String _depvalue,boolean _depexpected,anywheresoftware.b4a.objects.collections.List _sourceitems) throws Exception{
innerInitialize(_ba);
fg.PreferenceMenu.mallgemein._preference _tempitem = null;
// The "List" event prefix makes a click on the panel call _list_click.
_container.Initialize(ba,"List");
_container.setColor(mallgemein._itemcolor);
_items.Initialize();
_arrowicon.Initialize(ba,"");
_arrowicon.setGravity(__c.Gravity.CENTER);
_arrowicon.setTypeface(__c.Typeface.getMATERIALICONS());
_arrowicon.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5c5))));
_arrowicon.setTextSize((float) (32));
// Replaces the empty list created two lines above with the string copy.
_items = _tostringlist(_sourceitems);
_key = _prefkey;
_titlelabel = mallgemein._createvaluelabel(ba,_caption,"");
// An empty description leaves _descriptionlabel uninitialized, and every later layout and colour
// step checks IsInitialized instead of the string.
if (_description.length()>0) { 
_descriptionlabel = mallgemein._createcaptionlabel(ba,_description);
 };
// The first item is the default shown value.
_valuelabel = mallgemein._createcaptionlabel(ba,BA.ObjectToString(_items.Get((int) (0))));
_dependencykey = _depkey;
_dependencyvalue = _depvalue;
_dependencyexpected = _depexpected;
// Registers this row and its dependency key in the module-wide preference list.
_tempitem = new fg.PreferenceMenu.mallgemein._preference();
_tempitem.Initialize();
_tempitem.cls = this;
_tempitem.DipendencyKey = _depkey;
mallgemein._preferences.Add((Object)(_tempitem));
// A non-empty current value overrides the first item.
if (anywheresoftware.b4a.keywords.Common.Not((_currentvalue.equals(""))==true)) { 
_valuelabel.setText(BA.ObjectToCharSequence(_currentvalue));};
// A stored value takes precedence over the initial one
if (anywheresoftware.b4a.keywords.Common.Not((mallgemein._preferencemanager.getValue(_prefkey).equals("")))) { 
_valuelabel.setText(BA.ObjectToCharSequence(mallgemein._preferencemanager.getValue(_prefkey)));};
// The title width stops 50 dip short of the screen edge, which is where the arrow icon starts.
_container.AddView((android.view.View)(_titlelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mallgemein._iconsize);
if (_descriptionlabel.IsInitialized()) { 
// The description and the value both start just below the title; the value label is moved below
// the description once the description's height has been measured.
_container.AddView((android.view.View)(_descriptionlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_titlelabel.getHeight(),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),mallgemein._checkboxsize);
_container.AddView((android.view.View)(_valuelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_titlelabel.getHeight(),(int) (mallgemein._screenwidth/(double)3),mallgemein._checkboxsize);
 }else {
_container.AddView((android.view.View)(_valuelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_titlelabel.getHeight(),(int) (mallgemein._screenwidth/(double)3),mallgemein._checkboxsize);
 };
// The arrow icon is 42 dip square and is vertically centred in the row height, e.g. a row
// height of 100 with a 42 dip icon gives a top of 29.
_container.AddView((android.view.View)(_arrowicon.getObject()),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) ((mallgemein._rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
// The height is measured only after the label is in the container, and the value's top depends on
// it, so these two steps must stay in this order.
if (_descriptionlabel.IsInitialized()) { 
_descriptionlabel.setHeight(mallgemein._measurelabelheight(ba,_descriptionlabel,_descriptionlabel.getText()));};
if (_descriptionlabel.IsInitialized()) { 
_valuelabel.setTop((int) (_titlelabel.getHeight()+_descriptionlabel.getHeight()));};
// Colours follow the container's enabled state, which _statuschanged may change right after.
_updatetextcolors();
// A row without a dependency key stays enabled; otherwise its state is checked at once.
if (anywheresoftware.b4a.keywords.Common.Not((_depkey.equals("")))) { 
_statuschanged();};
return "";
}
// Shows the item picker and stores the chosen value
public void  _list_click() throws Exception{
ResumableSub_List_Click rsub = new ResumableSub_List_Click(this);
rsub.resume(ba, null);
}
/**
 * A state machine for the suspended click handler: state 0 opens the dialog, 5 takes the result, 1
 * checks for cancel, 3 applies the choice, 4 finishes, and -1 stops.
 */
public static class ResumableSub_List_Click extends BA.ResumableSub {
public ResumableSub_List_Click(fg.PreferenceMenu.clslist parent) {
this.parent = parent;
}
fg.PreferenceMenu.clslist parent;
int index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._arrowicon.getObject())).SetRotationAnimated(300, 180.0F);
// The current label text selects the preselected entry; text that is not in the list gives an
// index of -1.
Common.InputListAsync(parent._items,BA.ObjectToCharSequence(parent._titlelabel.getText()),parent._items.IndexOf((Object)(parent._valuelabel.getText())),ba,true);
// The return after WaitFor suspends the handler; resume is called again with the result array once
// inputlist_result fires, entering state 5.
Common.WaitFor("inputlist_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
index = (Integer) result[0];
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._arrowicon.getObject())).SetRotationAnimated(300, 0.0F);
break;

case 1:
this.state = 4;
// A cancelled dialog leaves the label and the stored value unchanged.
if (index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The label is set first because its text is what gets stored; dependants are notified only after
// the store, so they read the new value.
parent._valuelabel.setText(BA.ObjectToCharSequence(parent._items.Get(index)));
mallgemein._preferencemanager.selectByValue(parent._key,parent._valuelabel.getText());
mallgemein._notifydependencychanged(ba,parent._key);
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}
public String  _updatetextcolors() throws Exception{
int _color = 0;
// One tint, worked out from the title's current colour and the container's enabled flag, is
// applied to every label and to the arrow.
_color = mallgemein._gettintcolor(ba,_titlelabel.getTextColor(),_container.getEnabled());
_titlelabel.setTextColor(_color);
if (_descriptionlabel.IsInitialized()) { 
_descriptionlabel.setTextColor(_color);};
_valuelabel.setTextColor(_color);
_arrowicon.setTextColor(_color);
return "";
}
 public String  _statuschanged() throws Exception{
// With no dependency value the row is enabled only while the flag under _dependencykey is set.
// Otherwise it is enabled when the equality test matches _dependencyexpected: e.g. value "A",
// expected false and stored "B" gives false == false, so the row is enabled.
if ((_dependencyvalue).equals("")) { 
if (mallgemein._preferencemanager.isFlagSet(_dependencykey)) { 
_container.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_container.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
if ((_dependencyvalue.equals(mallgemein._preferencemanager.getValue(_dependencykey)))==_dependencyexpected) { 
_container.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_container.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
// Recolours the text so it shows the new enabled state.
_updatetextcolors();
return "";
}
 public void  _inputlist_result(int _index) throws Exception{
return;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only STATUSCHANGED can be called by name; every other name returns SubNotFound.
if (BA.fastSubCompare(sub, "STATUSCHANGED"))
	return _statuschanged();
return BA.SubDelegator.SubNotFound;
}
}
