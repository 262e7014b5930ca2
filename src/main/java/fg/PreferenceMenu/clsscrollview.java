/*
 * Shows one list preference as a row with a title, an optional subtitle, the current value and an
 * arrow glyph, and lets the user pick a new value from a dialog. `_initialize` must run first: it
 * builds the row, resolves the value shown and registers the row in `mallgemein._preferences`.
 * Tapping the row runs `_list_click`, which fills a reused scroll view with one row per item and
 * shows a modal dialog. The dialog's radio buttons and labels update the shared `_selectedindex`,
 * and OK stores the item at that index. `callSub` routes `STATUSCHANGED` to `_statuschanged`,
 * which enables or disables the row from another stored key.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

//Diese Klasse ist für den List-Picker zuständig

public class clsscrollview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the reflected sub table is loaded once for the class and then shared by every
     * instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // `ba` is only null on the first call, so each instance creates its `BA` once; the shared
        // sub table is filled the first time any instance is built.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clsscrollview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs `_class_globals`, which replaces every view field with a fresh,
        // uninitialized wrapper, so this must come before any field is used.
        if (BA.isShellModeRuntimeCheck(ba)) {this.getClass().getMethod("_class_globals", fg.PreferenceMenu.clsscrollview.class).invoke(this, new Object[] {null});}
        else {ba.raiseEvent2(null, true, "class_globals", false);}
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _subtitlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _valuelabel = null;
/**
 * Holds string copies of the items, so `IndexOf` can match them against the value label's text.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
public anywheresoftware.b4a.objects.LabelWrapper _arrowicon = null;
public String _key = "";
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Index into `_items` of the item currently chosen; -1 when the shown value matches no item.
 */
public int _selectedindex = 0;
public String _statuskey = "";
public String _requiredvalue = "";
/**
 * Together with `_requiredvalue`, decides in `_statuschanged` whether a matching value enables or
 * disables the row.
 */
public boolean _requiredflag = false;
public fg.PreferenceMenu.mallgemein _mallgemein = null;
public fg.PreferenceMenu.testactivity _activityref = null;
public String _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_subtitlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_valuelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
_arrowicon = new anywheresoftware.b4a.objects.LabelWrapper();
_key = "";
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_selectedindex = (int) (0);
_statuskey = "";
_requiredvalue = "";
_requiredflag = false;
return "";
}
/**
 * Returns a new list holding `ObjectToString` of each element in order; an empty input gives an
 * empty list, because the loop limit is then -1.
 */
public anywheresoftware.b4a.objects.collections.List  _converttostrings(anywheresoftware.b4a.objects.collections.List _anys) throws Exception{
anywheresoftware.b4a.objects.collections.List _strings = null;
int _i = 0;
_strings = new anywheresoftware.b4a.objects.collections.List();
_strings.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_anys.getSize()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
_strings.Add((Object)(anywheresoftware.b4a.BA.ObjectToString(_anys.Get(_i))));
 }
};
return _strings;
}
/**
 * The subtitle height counts only when that label was created. Example: title 40, value 30, no
 * subtitle, density 2: 40 + 30 + 10 = 80 pixels.
 */
public int  _gettotalheight() throws Exception{
if (_subtitlelabel.IsInitialized()!=anywheresoftware.b4a.keywords.Common.False) { 
return (int) (_titlelabel.getHeight()+_subtitlelabel.getHeight()+_valuelabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));}
else {
return (int) (_titlelabel.getHeight()+_valuelabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));}
}
/**
 * `_list` must hold at least one item, because its first entry is read as the default value before
 * any other value is considered.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _key1,String _title,String _subtitle,String _value,String _statuskey1,String _requiredvalue1,boolean _requiredflag1,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
innerInitialize(_ba);
// The event name "List" routes taps on the row panel to `_list_click`.
_panel.Initialize(ba,"List");
_panel.setColor(mallgemein._itemcolor);
_items.Initialize();
_arrowicon.Initialize(ba,"");
_arrowicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_arrowicon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_arrowicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c5))));
_arrowicon.setTextSize((float) (32));
_items = _converttostrings(_list);
_key = _key1;
_titlelabel = mallgemein._createvaluelabel(ba,_title,"");
// With an empty subtitle the label stays uninitialized; the `IsInitialized` checks in the layout,
// height and color code rely on this.
if (_subtitle.length()>0) { 
_subtitlelabel = mallgemein._createcaptionlabel(ba,_subtitle);};
_valuelabel = mallgemein._createcaptionlabel(ba,BA.ObjectToString(_items.Get((int) (0))));
_statuskey = _statuskey1;
_requiredvalue = _requiredvalue1;
_requiredflag = _requiredflag1;
// Register this row so it is notified when the status key changes
mallgemein._preference _preference = new mallgemein._preference();
_preference.Initialize();
_preference.cls = this;
_preference.DipendencyKey = _statuskey1;
mallgemein._preferences.Add(_preference);
// The initial inner height of 100 is temporary; `_list_click` resets the inner panel's height
// before each use.
_scrollview.Initialize(ba,(int) (100));
_scrollview.setColor(mallgemein._pickercolor);
// The shown value is chosen in rising priority: first list item, then a non-empty `_value`, then a
// non-empty stored value for the key. Example: items [A, B], `_value` "B", stored "A" shows A.
if ((_value).equals("") == false) { 
_valuelabel.setText(BA.ObjectToCharSequence(_value));};
if ((mallgemein._preferencemanager.getValue(_key1)).equals("") == false) { 
_valuelabel.setText(BA.ObjectToCharSequence(mallgemein._preferencemanager.getValue(_key1)));};
// IndexOf compares the shown text with the item strings; a value not in the list gives -1, so no
// radio button starts checked and a POSITIVE result stores nothing unless a row was chosen.
_selectedindex = _items.IndexOf((Object)(_valuelabel.getText()));
// The title leaves 50 dip at the right, where the arrow is placed.
_panel.AddView((android.view.View)(_titlelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mallgemein._iconsize);
if (_subtitlelabel.IsInitialized()) { 
// The subtitle and value labels both start just below the title; once the subtitle's real height
// is measured below, the value label is moved under it.
_panel.AddView((android.view.View)(_subtitlelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_titlelabel.getHeight(),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),mallgemein._checkboxsize);};
_panel.AddView((android.view.View)(_valuelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_titlelabel.getHeight(),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),mallgemein._checkboxsize);
// The 42 dip arrow is centered vertically within a row of height _rowheight.
_panel.AddView((android.view.View)(_arrowicon.getObject()),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) ((mallgemein._rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
if (_subtitlelabel.IsInitialized()) { 
_subtitlelabel.setHeight(mallgemein._measurelabelheight(ba,_subtitlelabel,_subtitlelabel.getText()));
_valuelabel.setTop((int) (_titlelabel.getHeight()+_subtitlelabel.getHeight()));};
// Runs after all labels exist so that each gets the tint for the panel's current enabled state.
_refreshtextcolors();
// Without a status key the row is never disabled here and keeps its initial enabled state.
if ((_statuskey1).equals("") == false) { 
_statuschanged();};
return "";
}
/**
 * Clicking an item's text checks the radio button stored in the label's tag, which then raises
 * `_rb_checkedchange`.
 */
public String  _lbl_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(_lbl.getTag())));
_rb.setChecked(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _list_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog2 _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _maxwidth = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _b4xarrow = null;
int _result = 0;
_cd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog2();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// While the dialog is open the arrow turns 180 degrees over 300 ms; it turns back once `Show`
// returns.
_b4xarrow = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_arrowicon.getObject())));
_b4xarrow.SetRotationAnimated((int) (300),(float) (180));
// In portrait the dialog is 85% of the screen width; in landscape it is 60% minus 5 dip. Example:
// 1000 pixels wide, landscape, density 2: 600 - 10 = 590.
_maxwidth = (int) (mallgemein._screenheight>mallgemein._screenwidth?anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),ba):anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// The same scroll view is reused for every dialog, so earlier rows are removed and its height
// reset before the rows are rebuilt; it is taken out of the previous dialog before it is added.
_scrollview.getPanel().RemoveAllViews();
_scrollview.getPanel().setHeight((int) (0));
_scrollview.setColor(mallgemein._pickercolor);
{
final int step6 = 1;
final int limit6 = (int) (_items.getSize()-1);
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))  ) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = mallgemein._createvaluelabel(ba,BA.ObjectToString(_items.Get(_i)),"lbl");
_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb = mallgemein._createradiobutton(ba,"rb");
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(ba,"");
_pnl2.setColor(mallgemein._pickercolor);
// The item's index is kept in the button's tag and read back by `_rb_checkedchange`.
_rb.setTag((Object)(_i));
// Items containing an em dash get a smaller font and a radio button at the right. Other items fill
// the width with centered text and their button is never added to the panel, though their label
// still points to it.
if (_lbl.getText().contains("—")) { 
_lbl.setTextSize((float) (18));
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_pnl.getHeight(),(int) (_maxwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl.AddView((android.view.View)(_rb.getObject()),(int) (_maxwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_pnl.getHeight(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_pnl.getHeight(),_maxwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 };
// Each row takes 50 dip plus a 1 dip gap, which is why the scroll offset below uses 51 dip per
// index.
_pnl.setHeight((int) (_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// Pre-checks the row of the current selection; with `_selectedindex` at -1, no row is checked.
if (_i==_selectedindex) { 
_rb.setChecked(anywheresoftware.b4a.keywords.Common.True);};
_lbl.setTag((Object)(_rb.getObject()));
 }
};
// The inner panel gets the row panel's width and the stacked height of all item rows.
_scrollview.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_panel.getWidth(),_pnl.getHeight());
_scrollview.getPanel().setHeight(_pnl.getHeight());
mallgemein._scalefontsforaccessibility(ba,_pnl);
_scrollview.FullScroll(anywheresoftware.b4a.keywords.Common.True);
// Example: index 3 at density 2 scrolls to 3 * 102 = 306 pixels, the top of the fourth row.
_scrollview.setScrollPosition(_selectedindex*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (51)));
_scrollview.RemoveView();
// The dialog content is `_maxwidth` wide and 55% of the screen height tall.
_cd.AddView((android.view.View)(_scrollview.getObject()),_maxwidth,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),ba));
// Only an OK button is offered; the call returns the dialog response after the dialog closes.
_result = _cd.Show(_titlelabel.getText(),"OK","","",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_b4xarrow.SetRotationAnimated((int) (300),(float) (0));
// A new value is stored only for a positive response with a row chosen. It is saved under `_key`
// by its text, and the key is then passed to `mallgemein._notifydependencychanged`.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && _selectedindex>-1) { 
_valuelabel.setText(BA.ObjectToCharSequence(_items.Get(_selectedindex)));
mallgemein._preferencemanager.selectByValue(_key,_valuelabel.getText());
mallgemein._notifydependencychanged(ba,_key);
 };
return "";
}
/**
 * Only a button becoming checked updates the selection; unchecking events are ignored.
 */
public String  _rb_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb = null;
_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
if (_checked) { 
_selectedindex = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_rb.getTag()));};
return "";
}
/**
 * One tint, derived from the title's current color and whether the panel is enabled, is applied to
 * every label and the arrow.
 */
public String  _refreshtextcolors() throws Exception{
int _txtcolor = 0;
_txtcolor = mallgemein._gettintcolor(ba,_titlelabel.getTextColor(),_panel.getEnabled());
_titlelabel.setTextColor(_txtcolor);
if (_subtitlelabel.IsInitialized()) { 
_subtitlelabel.setTextColor(_txtcolor);};
_valuelabel.setTextColor(_txtcolor);
_arrowicon.setTextColor(_txtcolor);
return "";
}
/**
 * Example with required value "A": if the flag is true, a stored "A" enables the row and a stored
 * "B" disables it. If the flag is false, the result is reversed.
 */
public String  _statuschanged() throws Exception{
// Without a required value the stored flag of the status key decides; otherwise the stored value is compared with it
if ((_requiredvalue).equals("")) { 
if (mallgemein._preferencemanager.isFlagSet(_statuskey)) { 
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.True);}
else { 
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
 }else if ((_requiredvalue).equals(mallgemein._preferencemanager.getValue(_statuskey)) == _requiredflag) { 
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else { 
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_refreshtextcolors();
return "";
}
/**
 * Stores the sender for `Sender` lookups; only `STATUSCHANGED` is dispatched, and any other name
 * returns `SubNotFound`.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "STATUSCHANGED"))
	return _statuschanged();
return BA.SubDelegator.SubNotFound;
}
}
