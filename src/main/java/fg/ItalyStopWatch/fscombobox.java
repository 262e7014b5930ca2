/*
 * A combo box built from views: a visible row with counter, text and arrow labels, and a dropdown
 * list shown inside a dimmed overlay that covers the whole activity. Item strings live in _items,
 * and refreshitems rebuilds one clickable panel per string through createitem and insertpanel,
 * keeping _itemvalues and _itempanels aligned with the scroll content by index. Tapping the row
 * raises <event>_Click and, when items exist, opens and rebuilds the list. Tapping an item updates
 * the selection, text, counter and marks, closes the overlay and raises <event>_ItemClick.
 * Initialize has to run before DesignerCreateView, which uses the panels it creates and calls
 * base_resize.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Instances hold all their state in the public fields below, which class_globals resets on every
 * initialization.
 */
public class fscombobox extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub name to method table shared by all instances; only the first instance fills it, and
     * later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only once, loads the shared sub table on first use, then runs
     * class_globals through reflection in shell mode or through raiseEvent2 otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.fscombobox");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", fg.ItalyStopWatch.fscombobox.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
public Object _tag = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XCanvas _canvas = null;
/**
 * Item texts; these drive refreshitems, size, getitem and setselectedindex.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svdropdown = null;
/**
 * Values in panel order; after refreshitems each value is the item's own text.
 */
public anywheresoftware.b4a.objects.collections.List _itemvalues = null;
/**
 * Outer wrapper panels from insertpanel, one per item, in display order.
 */
public anywheresoftware.b4a.objects.collections.List _itempanels = null;
public float _itemspacing = 0f;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
public int _textcolor = 0;
public int _textsize = 0;
public int _backcolor = 0;
public int _highlightcolor = 0;
/**
 * Index into _items of the current choice; starts at 0 even when the list is empty.
 */
public int _selectedindex = 0;
public fg.ItalyStopWatch.fstextresizer _textresizer = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnloverlay = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnldropdown = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _promptpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprompt = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _combobox = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblarrow = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcounter = null;
/**
 * Read from the designer; adds the counter label in the row and a number label in each item.
 */
public boolean _numbering = false;
/**
 * Activity-sized host for the overlay; it stays uninitialized until designercreateview, and
 * base_resize does nothing before then.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlbackground = null;
public fg.Number_Dialog.mtypeface _mtypeface = null;
public fg.PreferenceMenu.mallgemein _mallgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.main _main = null;
public fg.ItalyStopWatch.starter _starter = null;
public fg.ItalyStopWatch.mpreferencemenu _mpreferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _mshowstoredresults = null;
public fg.ItalyStopWatch.mallg _mallg = null;
public fg.ItalyStopWatch.mbbl _mbbl = null;
public fg.ItalyStopWatch.mimagechooser _mimagechooser = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _fspage2 = null;
public fg.ItalyStopWatch.fspage3 _fspage3 = null;
public fg.ItalyStopWatch.mpaypal _mpaypal = null;
public fg.ItalyStopWatch.httputils2service _httpservice = null;
/**
 * Only stores the text; no panel is built until refreshitems runs, which happens on base_resize,
 * removeitem or opening the dropdown.
 */
public String  _additem(String _item) throws Exception{
_items.Add((Object)(_item));
return "";
}
/**
 * Appends each element of the list in order; an empty list gives a limit of -1, so nothing is
 * added.
 */
public String  _additems(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_list.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_items.Add(_list.Get(_i));
 }
};
return "";
}
public String  _addpanel(anywheresoftware.b4a.objects.PanelWrapper _panel,int _height,Object _value) throws Exception{
// Passing the current value count as index always takes the append branch of insertpanel.
_insertpanel(_itemvalues.getSize(),_panel,_height,_value);
return "";
}
/**
 * Lays out the row labels for the given size, then sizes the dropdown to its content and rebuilds
 * the items.
 */
public String  _base_resize(float _width,float _height) throws Exception{
int _i = 0;
int _maxtextwidth = 0;
int _textwidth = 0;
int _itemheight = 0;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _measuredtextsize = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
anywheresoftware.b4a.objects.PanelWrapper _pnls = null;
int _pnlcount = 0;
// Returns early when called before designercreateview has created the background panel.
if (__c.Not(_pnlbackground.IsInitialized())) { 
if (true) return "";};
// The overlay and dropdown are added here on the first call, not in initialize, because their sizes
// depend on the activity-sized background panel.
if (((android.view.View)(_pnloverlay.getObject())).getParent()==null) { 
_pnlbackground.AddView((android.view.View)(_pnloverlay.getObject()),(int) (0),(int) (0),_pnlbackground.getWidth(),_pnlbackground.getHeight());
// Starts the dropdown at 10% offsets with 80% of the background width and zero height;
// updatelayout later centres it and sets its height.
_pnloverlay.AddView((android.view.View)(_pnldropdown.getObject()),(int) (_pnlbackground.getWidth()*0.1),(int) (_pnlbackground.getHeight()*0.1),(int) (_pnlbackground.getWidth()*0.8),(int) (0));
_promptpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pnldropdown.getWidth(),__c.DipToCurrent((int) (45)));
// The prompt panel is a fixed 45 dip strip on top of the dropdown, and the scroll view is placed
// right below it.
_pnldropdown.AddView((android.view.View)(_promptpanel.getObject()),(int) (0),(int) (0),_pnldropdown.getWidth(),__c.DipToCurrent((int) (45)));
_pnldropdown.AddView((android.view.View)(_svdropdown.getObject()),(int) (0),(int) (_promptpanel.getHeight()),_pnldropdown.getWidth(),(int) (_pnldropdown.getHeight()-_promptpanel.getHeight()));
 };
_combobox.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblarrow.getObject())).SetLayoutAnimated((int) (0),(int) (_width-__c.DipToCurrent((int) (35))),(int) (0),__c.DipToCurrent((int) (35)),(int) (_height));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcounter.getObject())).SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) ((_width)*0.3),(int) (_height));
// With numbering on, lblcounter takes the left 30% for the counter and lbltext fills the space between
// it and the 35 dip arrow; with it off, lbltext runs from 0 up to the arrow.
if (_numbering) { 
// Fits the counter text to the widest expected sample "99/99", then caps the result at _textsize,
// so with a fitted size of 20 and _textsize 14 the font becomes 14.
_textresizer._resizeviewtext((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblcounter.getObject()))),"99/99",(float) (1),__c.True);
if (((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcounter.getObject())).getFont().getSize()>_textsize) { 
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcounter.getObject())).setFont(_xui.CreateFont2(((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcounter.getObject())).getFont(),(float) (_textsize)));};
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltext.getObject())).SetLayoutAnimated((int) (0),_lblcounter.getWidth(),(int) (0),(int) (_width-_lblarrow.getWidth()-_lblcounter.getWidth()),(int) (_height));
 }else {
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltext.getObject())).SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width-_lblarrow.getWidth()),(int) (_height));
 };
// The overlay's height comes from the first child of the background panel, or from the background
// itself when it has no children; the shown code only adds the overlay there, so this normally
// keeps the overlay's current height.
_itemheight = _pnlbackground.getHeight();
if (_pnlbackground.getNumberOfViews()>0) { 
_itemheight = _pnlbackground.GetView((int) (0)).getHeight();};
_pnloverlay.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pnlbackground.getWidth(),_itemheight);
// The dropdown grows to fit the widest item or prompt text
_maxtextwidth = (int) (_width);
{
final int step10 = 1;
final int limit10 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
// Each item is measured with lbltext's font on the canvas bound to lblprompt.
_textwidth = (int) (_canvas.MeasureText(BA.ObjectToString(_items.Get(_i)),((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltext.getObject())).getFont()).getWidth());
if (_maxtextwidth<_textwidth) { 
_maxtextwidth = _textwidth;};
 }
};
_measuredtextsize = _canvas.MeasureText(_lblprompt.getText(),((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblprompt.getObject())).getFont());
if (_maxtextwidth<_measuredtextsize.getWidth()) { 
_maxtextwidth = (int) (_measuredtextsize.getWidth());};
// Width is the widest text plus the arrow width plus 10 dip, capped at 80% of the overlay; at
// density 1, texts up to 200 px, a 35 px arrow and a 400 px overlay give min(245, 320) = 245.
_pnldropdown.setWidth((int) (__c.Min(_maxtextwidth+_lblarrow.getWidth()+__c.DipToCurrent((int) (10)),_pnloverlay.getWidth()*0.8)));
_promptpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pnldropdown.getWidth(),__c.DipToCurrent((int) (45)));
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_pnls = _svdropdown.getPanel();
_pnlcount = _pnls.getNumberOfViews();
// Existing item panels take the new width before refreshitems rebuilds them anyway.
for (_i = 0;_i < _pnlcount ;_i++ ) {
_pnlitem = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnls.GetView(_i).getObject()));
_pnlitem.setWidth(_pnldropdown.getWidth());
 };
_refreshitems();
return "";
}
/**
 * Redraws only the selected item's mark: the 0xe837 glyph in green when checked, 0xe836 in gray
 * otherwise.
 */
public String  _setselectedmark(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_label = new anywheresoftware.b4a.objects.LabelWrapper();
// Needs a built panel at _selectedindex, so item panels must exist, as they do after refreshitems.
_pnlitem = _getitempanel(_selectedindex);
// Child 1 of the content panel is the mark label, because createitem adds the text label first and
// the mark label second.
_label.setObject((android.widget.TextView)(_pnlitem.GetView((int) (1)).getObject()));
if (_checked) { 
_label.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe837))));
_label.setTextColor(__c.Colors.Green);
 }else {
_label.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe836))));
_label.setTextColor(__c.Colors.Gray);
 };
return "";
}
/**
 * Resets every field to a fresh, uninitialized wrapper; the views only become usable once
 * _initialize runs.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callbackmodule = new Object();
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_tag = new Object();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_canvas = new anywheresoftware.b4a.objects.B4XCanvas();
_items = new anywheresoftware.b4a.objects.collections.List();
_svdropdown = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_itemvalues = new anywheresoftware.b4a.objects.collections.List();
_itempanels = new anywheresoftware.b4a.objects.collections.List();
_itemspacing = 0f;
_font = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_textcolor = 0;
_textsize = 0;
_backcolor = 0;
// LightGray is the default color used to highlight a tapped item.
_highlightcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_selectedindex = 0;
_textresizer = new fg.ItalyStopWatch.fstextresizer();
_pnloverlay = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnldropdown = new anywheresoftware.b4a.objects.B4XViewWrapper();
_promptpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprompt = new anywheresoftware.b4a.objects.LabelWrapper();
_combobox = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblarrow = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcounter = new anywheresoftware.b4a.objects.LabelWrapper();
_numbering = __c.False;
_pnlbackground = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Resets the selection to 0 and empties the scroll content; lbltext and lblcounter keep their last
 * text until something sets them again.
 */
public String  _clearitems() throws Exception{
_items.Clear();
_itemvalues.Clear();
_itempanels.Clear();
_selectedindex = (int) (0);
_svdropdown.getPanel().setHeight((int) (0));
_svdropdown.getPanel().RemoveAllViews();
return "";
}
/**
 * Discards all item panels and values, rebuilds them from _items, and sets each mark from
 * _selectedindex; panels added through addpanel or insertpanel are dropped here.
 */
public String  _refreshitems() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_itemvalues.Clear();
_itempanels.Clear();
_svdropdown.getPanel().setHeight((int) (0));
_svdropdown.getPanel().RemoveAllViews();
// The scroll view has to match the dropdown width first, because createitem places each mark label
// relative to the scroll view's width.
_svdropdown.setWidth(_pnldropdown.getWidth());
{
final int step6 = 1;
final int limit6 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// The item text is passed both as the label and as the value, so _itemvalues ends up mirroring
// _items.
_createitem(_i,BA.ObjectToString(_items.Get(_i)),_items.Get(_i));
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlitem = _getitempanel(_i);
_lbl.setObject((android.widget.TextView)(_pnlitem.GetView((int) (1)).getObject()));
if (_i==_selectedindex) { 
_lbl.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe837))));
_lbl.setTextColor(__c.Colors.Green);
 }else {
_lbl.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe836))));
_lbl.setTextColor(__c.Colors.Gray);
 };
 }
};
// updatelayout then syncs the row text and counter and fits the dropdown to the rebuilt content.
_updatelayout();
return "";
}
/**
 * Mounts the combo row into the designer panel, applies the designer properties, and creates the
 * activity-wide background panel that hosts the dropdown.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.ActivityWrapper _a = null;
_base = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_panel.getObject()));
// Keep the designer's tag and let the base panel point to this instance
_tag = _base.getTag();
_base.setTag(this);
_base.AddView((android.view.View)(_combobox.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
// Property keys are looked up with their exact spelling, so "BackGoundColor" and "PromtColor" must
// match the designer entries.
_base.SetColorAndBorder((int) (BA.ObjectToNumber(_props.Get((Object)("BackGoundColor")))),(int) (BA.ObjectToNumber(_props.Get((Object)("BorderWidth")))),(int) (BA.ObjectToNumber(_props.Get((Object)("BorderColor")))),(int) (BA.ObjectToNumber(_props.Get((Object)("BorderCorner")))));
// The counter starts at 20% of the width; base_resize at the end switches it to 30%.
_combobox.AddView((android.view.View)(_lblcounter.getObject()),(int) (0),(int) (0),(int) (_base.getWidth()*0.2),_panel.getHeight());
_combobox.AddView((android.view.View)(_lblarrow.getObject()),(int) (_panel.getWidth()-__c.DipToCurrent((int) (35))),(int) (0),__c.DipToCurrent((int) (35)),_base.getHeight());
// The width here is the panel width minus the arrow's left, which equals 35 dip; base_resize lays
// this label out again.
_combobox.AddView((android.view.View)(_lbltext.getObject()),_lblcounter.getWidth(),(int) (0),(int) (_panel.getWidth()-_lblarrow.getLeft()),_panel.getHeight());
// The combo row copies the visibility of the designer label.
_combobox.setVisible(_lbl.getVisible());
_textsize = (int) (BA.ObjectToNumber(_props.Get((Object)("Textsize"))));
_lblarrow.setTextColor((int) (BA.ObjectToNumber(_props.Get((Object)("ArrowColor")))));
_lbltext.setTextColor((int) (BA.ObjectToNumber(_props.Get((Object)("TextColor")))));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltext.getObject())).setFont(_xui.CreateFont2(((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject())).getFont(),(float) (_textsize)));
_lblcounter.setTextColor((int) (BA.ObjectToNumber(_props.Get((Object)("TextColor")))));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcounter.getObject())).setFont(_xui.CreateFont2(((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject())).getFont(),(float) (_textsize)));
// The canvas is only used for MeasureText in base_resize; it is bound to lblprompt so it has a
// view to work with.
_canvas.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_lblprompt.getObject())));
_lblprompt.setTextColor((int) (BA.ObjectToNumber(_props.Get((Object)("PromtColor")))));
_promptpanel.setColor((int) (BA.ObjectToNumber(_props.Get((Object)("PromtBackColor")))));
_numbering = BA.ObjectToBoolean(_props.Get((Object)("Numbering")));
_a = new anywheresoftware.b4a.objects.ActivityWrapper();
_a = _getactivity();
// The background panel covers the whole activity so the overlay can dim and catch taps anywhere on
// screen.
_pnlbackground = _xui.CreatePanel(ba,"");
_pnlbackground.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_a.getWidth(),_a.getHeight());
_a.AddView((android.view.View)(_pnlbackground.getObject()),(int) (0),(int) (0),_a.getWidth(),_a.getHeight());
// First full layout; until now pnlbackground was uninitialized, so earlier resize calls returned
// at once.
_base_resize(_base.getWidth(),_base.getHeight());
return "";
}
/**
 * Finds the hosting activity through reflection on the activity BA's "vg" field and wraps that
 * layout as an ActivityWrapper.
 */
public anywheresoftware.b4a.objects.ActivityWrapper  _getactivity() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetActivityBA(ba);
if (true) return (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(),(anywheresoftware.b4a.BALayout)(_r.GetField("vg")));
return null;
}
public boolean  _getenabled() throws Exception{
if (true) return _combobox.getEnabled();
return false;
}
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont  _getfont() throws Exception{
if (true) return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltext.getObject())).getFont();
return null;
}
public int  _getbaseheight() throws Exception{
if (true) return _base.getHeight();
return 0;
}
public String  _getitem(int _index) throws Exception{
if (true) return BA.ObjectToString(_items.Get(_index));
return "";
}
public int  _getbaseleft() throws Exception{
if (true) return _base.getLeft();
return 0;
}
/**
 * Reports whether the overlay, and so the dropdown, is currently shown.
 */
public boolean  _gettoggledropdown() throws Exception{
if (true) return _pnloverlay.getVisible();
return false;
}
/**
 * _itempanels holds the outer wrapper made by insertpanel; this returns its child 0, the content
 * panel passed into insertpanel.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getitempanel(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_itempanels.Get(_index)));
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnl.GetView((int) (0)).getObject()));
return null;
}
public String  _getlabeltext() throws Exception{
if (true) return _lblprompt.getText();
return "";
}
/**
 * Returns the index as a string, the same form setselectedindex accepts.
 */
public String  _getselectedindex() throws Exception{
if (true) return BA.NumberToString(_selectedindex);
return "";
}
/**
 * Reads the row label, which can differ from _items, for example after clearitems, which leaves
 * the label text unchanged.
 */
public String  _getselectedtext() throws Exception{
if (true) return _lbltext.getText();
return "";
}
public int  _getbasetop() throws Exception{
if (true) return _base.getTop();
return 0;
}
public boolean  _getbasevisible() throws Exception{
if (true) return _base.getVisible();
return false;
}
public int  _getbasewidth() throws Exception{
if (true) return _base.getWidth();
return 0;
}
public int  _indexofitem(String _item) throws Exception{
if (true) return _items.IndexOf((Object)(_item));
return 0;
}
/**
 * Creates and styles every view; it has to run before designercreateview or base_resize, which
 * attach and size these views.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _event) throws Exception{
// innerInitialize must come first so that ba exists for the views created below.
innerInitialize(_ba);
_eventname = _event;
_callbackmodule = _callback;
// lblarrow, lbltext and lblcounter share the event name "lblText", so their events go to the
// same subs.
_lblarrow.Initialize(ba,"lblText");
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblarrow.getObject())).setFont(_xui.CreateMaterialIcons((float) (30)));
// The 0xe5c5 glyph is drawn with the Material Icons font set just above.
_lblarrow.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5c5))));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblarrow.getObject())).SetTextAlignment("CENTER","CENTER");
_lbltext.Initialize(ba,"lblText");
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltext.getObject())).setFont(_xui.CreateDefaultFont((float) (12)));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltext.getObject())).SetTextAlignment("CENTER","CENTER");
_lbltext.setText(BA.ObjectToCharSequence(""));
_lblcounter.Initialize(ba,"lblText");
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcounter.getObject())).setFont(_xui.CreateDefaultFont((float) (12)));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcounter.getObject())).SetTextAlignment("CENTER","CENTER");
_lblcounter.setText(BA.ObjectToCharSequence(""));
// An empty event name means the prompt label raises no events.
_lblprompt.Initialize(ba,"");
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblprompt.getObject())).setFont(_xui.CreateDefaultFont((float) (20)));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblprompt.getObject())).SetTextAlignment("CENTER","LEFT");
_lblprompt.setText(BA.ObjectToCharSequence(""));
_promptpanel = _xui.CreatePanel(ba,"");
_promptpanel.setColor(__c.Colors.Gray);
// The prompt label is inset 10 dip and is 20 dip narrower than the full screen width, at the fixed
// 45 dip strip height.
_promptpanel.AddView((android.view.View)(_lblprompt.getObject()),__c.DipToCurrent((int) (10)),(int) (0),(int) (__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (45)));
_textresizer._initialize(ba);
// The scroll view starts with a 100 dip inner panel; insertpanel and refreshitems set its real
// height.
_svdropdown.Initialize(ba,__c.DipToCurrent((int) (100)));
_itemvalues.Initialize();
_itempanels.Initialize();
_items.Initialize();
// 1 dip gap between item panels and above the first one.
_itemspacing = (float) (__c.DipToCurrent((int) (1)));
_svdropdown.setColor(__c.Colors.Gray);
_textcolor = __c.Colors.Black;
_font = _xui.CreateDefaultFont((float) (17));
_backcolor = __c.Colors.White;
_pnldropdown = _xui.CreatePanel(ba,"");
_pnldropdown.SetColorAndBorder(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.Colors.Gray,__c.DipToCurrent((int) (3)));
// The "pnlBackground" event name sends taps on the dim layer to _pnlbackground_click, which closes
// the dropdown.
_pnloverlay = _xui.CreatePanel(ba,"pnlBackground");
// Black at alpha 100 of 255 dims whatever lies under the open dropdown.
_pnloverlay.setColor(_xui.Color_ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_pnloverlay.setVisible(__c.False);
_svdropdown.setWidth(_pnldropdown.getWidth());
// The "pnlComboBox" event name routes row taps to _pnlcombobox_click.
_combobox = _xui.CreatePanel(ba,"pnlComboBox");
_combobox.setColor(__c.Colors.Transparent);
return "";
}
/**
 * Wraps a content panel in an outer clickable panel and places it at the given index, shifting
 * later panels down; the index must lie between 0 and the current count.
 */
public String  _insertpanel(int _index,anywheresoftware.b4a.objects.PanelWrapper _panel,int _height,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
float _top = 0f;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
// The "panel" event name sends taps on each item to _panel_click.
_pnlitem.Initialize(ba,"panel");
_pnlitem.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),_svdropdown.getWidth(),_height);
// The tag holds the item index
_pnlitem.setTag((Object)(_index));
// The wrapper takes over the content panel's color and the content panel becomes transparent, so
// _panel_click can tint the content panel as a highlight.
_pnlitem.setColor(((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _panel.getObject())).getColor());
_panel.setColor(__c.Colors.Transparent);
if (_index==_itemvalues.getSize()) { 
_itemvalues.Add(_value);
_itempanels.Add((Object)(_pnlitem.getObject()));
// Appending at 0 starts below one spacing, and later items start at the current content height:
// with 52 dip items and 1 dip spacing, the first sits at 1, the content grows to 54, and the
// second sits at 54.
_top = (float) (0);
if (_index==0) { 
_top = (float) ((int) (_itemspacing));}
else {
_top = (float) (_svdropdown.getPanel().getHeight());};
_svdropdown.getPanel().AddView((android.view.View)(_pnlitem.getObject()),(int) (0),(int) (_top),_svdropdown.getWidth(),_height);
 }else {
_top = (float) (0);
if (_index==0) { 
// Inserting starts one spacing below the previous panel's bottom.
_top = (float) (_itemspacing);}
else {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_itempanels.Get((int) (_index-1))));
_top = (float) (_pnl.getTop()+_pnl.getHeight()+_itemspacing);
 };
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Move the following items down and shift their indexes
{
final int step30 = 1;
final int limit30 = (int) (_itempanels.getSize()-1);
// The loop runs before InsertAt, so it moves the panels now at _index and after by the new height
// plus spacing and renumbers their tags to one more than before.
_i = _index ;
for (;_i <= limit30 ;_i = _i + step30 ) {
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_itempanels.Get(_i)));
_pnl.setTop((int) (_pnl.getTop()+_height+_itemspacing));
_pnl.setTag((Object)(_i+1));
 }
};
_itemvalues.InsertAt(_index,_value);
_itempanels.InsertAt(_index,(Object)(_pnlitem.getObject()));
_svdropdown.getPanel().AddView((android.view.View)(_pnlitem.getObject()),(int) (0),(int) (_top),_svdropdown.getWidth(),_height);
 };
// Each item adds its height plus one spacing; the first item gets one extra spacing, matching the
// gap above it.
_svdropdown.getPanel().setHeight((int) (_svdropdown.getPanel().getHeight()+_height+_itemspacing));
if (_itemvalues.getSize()==1) { 
_svdropdown.getPanel().setHeight((int) (_svdropdown.getPanel().getHeight()+_itemspacing));
_svdropdown.setHeight(_svdropdown.getPanel().getHeight());
 };
// The dropdown keeps growing to the content height only while it is below 80% of the overlay
// height.
if (_pnldropdown.getHeight()<_pnloverlay.getHeight()*0.8) { 
_svdropdown.setHeight(_svdropdown.getPanel().getHeight());
_pnldropdown.setHeight(_svdropdown.getHeight());
 };
return "";
}
/**
 * Builds one item's content panel: a text label, a mark label and, with numbering, a number label,
 * then hands it to insertpanel.
 */
public String  _createitem(int _index,String _text,Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnumber = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcheck = null;
int _listpadding = 0;
int _x = 0;
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnumber = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcheck = new anywheresoftware.b4a.objects.LabelWrapper();
_listpadding = __c.DipToCurrent((int) (5));
_pnlitem.Initialize(ba,"");
_x = _listpadding;
// Numbering moves the text to 50 dip to leave room for the number label at 5 dip.
if (_numbering) { 
_x = __c.DipToCurrent((int) (50));};
_lblcheck.Initialize(ba,"");
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcheck.getObject())).setFont(_xui.CreateMaterialIcons((float) (26)));
_lblcheck.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe836))));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcheck.getObject())).SetTextAlignment("CENTER","CENTER");
_lblcheck.setTextColor(__c.Colors.Gray);
_lbl.Initialize(ba,"");
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject())).SetTextAlignment("CENTER","LEFT");
_lbl.setText(BA.ObjectToCharSequence(_text));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject())).setFont(_font);
_lbl.setTextColor(_textcolor);
// The text label is created 20 dip tall, 2 dip from the top, and 45 dip narrower than the
// dropdown.
_pnlitem.AddView((android.view.View)(_lbl.getObject()),_x,__c.DipToCurrent((int) (2)),(int) (_pnldropdown.getWidth()-__c.DipToCurrent((int) (45))),__c.DipToCurrent((int) (20)));
_pnlitem.setColor(_backcolor);
_lbl.setSingleLine(__c.True);
// Raises the text label to at least 50 dip, so from a 20 dip start every row is 50 dip tall.
_lbl.setHeight((int) (__c.Max(__c.DipToCurrent((int) (50)),_lbl.getHeight())));
// The 30 dip mark sits 40 dip from the scroll view's right edge and is centred vertically: (50 -
// 30) / 2 = 10 dip from the top of a 50 dip label.
_pnlitem.AddView((android.view.View)(_lblcheck.getObject()),(int) (_svdropdown.getWidth()-__c.DipToCurrent((int) (40))),(int) ((_lbl.getHeight()-__c.DipToCurrent((int) (30)))/(double)2),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
// The number label is added last, as child 2, so the mark label stays at index 1 where
// setselectedmark and refreshitems look for it.
if (_numbering) { 
_lblnumber.Initialize(ba,"");
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblnumber.getObject())).SetTextAlignment("CENTER","LEFT");
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblnumber.getObject())).setFont(_font);
_lblnumber.setTextColor(_textcolor);
// Numbers are shown 1-based, so index 0 shows 1.
_lblnumber.setText(BA.ObjectToCharSequence((_index+1)));
_pnlitem.AddView((android.view.View)(_lblnumber.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (45)),__c.DipToCurrent((int) (20)));
_lblnumber.setHeight(_lbl.getHeight());
 };
// The panel height is the label height plus the 2 dip top offset, which gives 52 dip per row by
// default.
_insertpanel(_index,_pnlitem,(int) (_lbl.getHeight()+__c.DipToCurrent((int) (2))),_value);
return "";
}
/**
 * Handles a tap on an item: closes the dropdown, moves the selection to the tapped panel's index
 * and raises <event>_ItemClick with that index and value.
 */
public String  _panel_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the outer wrapper panel; its tag holds the item index set by insertpanel.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_pnl.GetView((int) (0)).setColor(_highlightcolor);
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pnl.GetView((int) (0)).getObject())).SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int) (700)),__c.Colors.Transparent,(int) (0));
_pnloverlay.setVisible(__c.False);
// The old mark is cleared before _selectedindex changes, because setselectedmark acts on whichever
// index is current.
_setselectedmark(__c.False);
_selectedindex = (int) (BA.ObjectToNumber(_pnl.getTag()));
_lbltext.setText(BA.ObjectToCharSequence(_itemvalues.Get((int) (BA.ObjectToNumber(_pnl.getTag())))));
if (_numbering) { 
// The counter shows the 1-based position over the item count, so index 2 of 10 items reads "3/10".
_lblcounter.setText(BA.ObjectToCharSequence(BA.NumberToString((_selectedindex+1))+"/"+BA.NumberToString(_items.getSize())));
 };
_setselectedmark(__c.True);
// The event arguments are the panel tag, which is the index, and the value stored for that index.
__c.CallSubNew3(ba,_callbackmodule,_eventname+"_ItemClick",_pnl.getTag(),_itemvalues.Get((int) (BA.ObjectToNumber(_pnl.getTag()))));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblarrow.getObject())).SetRotationAnimated((int) (300),(float) (0));
return "";
}
/**
 * Closes the dropdown when the dim layer is tapped and turns the arrow back.
 */
public String  _pnlbackground_click() throws Exception{
_pnloverlay.setVisible(__c.False);
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblarrow.getObject())).SetRotationAnimated((int) (300),(float) (0));
return "";
}
/**
 * Raises <event>_Click on every tap, but opens the dropdown only when there are items; opening
 * rebuilds the list so the panels reflect the current _items.
 */
public String  _pnlcombobox_click() throws Exception{
__c.CallSubNew(ba,_callbackmodule,_eventname+"_Click");
if (_items.getSize()!=0) { 
_pnloverlay.setVisible(__c.True);
// The overlay and dropdown are brought to front so they sit above other views in the activity.
_pnloverlay.BringToFront();
_pnldropdown.BringToFront();
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblarrow.getObject())).SetRotationAnimated((int) (300),(float) (180));
_refreshitems();
 };
return "";
}
public String  _removeitem(int _index) throws Exception{
// Indexes past the end are ignored; a negative index is not checked here. The selection keeps its
// item when an earlier one is removed, and moves to the new last item when it would point past the
// end.
if (_items.getSize()>_index) { 
_items.RemoveAt(_index);
// With 5 items and index 4 selected, removing index 1 leaves 4 items and moves the selection to 3;
// with index 2 selected, removing index 4 leaves it at 2.
if (_selectedindex>_index || _selectedindex==_items.getSize()) { 
_selectedindex = (int) (__c.Max(0,_selectedindex-1));};
_refreshitems();
 };
return "";
}
/**
 * Syncs the row with _selectedindex, then sizes and centres the dropdown within the overlay and
 * fits the scroll view inside it.
 */
public String  _updatelayout() throws Exception{
int _dropdowntop = 0;
// Goes through the string setter, which updates lbltext and the counter only when the index is
// inside the item range.
_setselectedindex(BA.NumberToString(_selectedindex));
_dropdowntop = 0;
// Without prompt text the prompt panel is hidden
if ((_lblprompt.getText()).equals("")) { 
_promptpanel.setVisible(__c.False);
 }else {
_dropdowntop = (int) (_promptpanel.getHeight());
_promptpanel.setVisible(__c.True);
 };
// Height is content plus prompt height, capped at 20 dip less than the overlay: 300 dip of content
// with a 45 dip prompt in an 800 dip overlay gives 345, centred at (800 - 345) / 2, so at 227.
_pnldropdown.setHeight((int) (__c.Min(_svdropdown.getPanel().getHeight()+_dropdowntop,_pnloverlay.getHeight()-__c.DipToCurrent((int) (20)))));
_pnldropdown.SetLayoutAnimated((int) (0),(int) ((_pnloverlay.getWidth()-_pnldropdown.getWidth())/(double)2),(int) ((_pnloverlay.getHeight()-_pnldropdown.getHeight())/(double)2),_pnldropdown.getWidth(),_pnldropdown.getHeight());
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _svdropdown.getObject())).SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (5)),(int) (__c.DipToCurrent((int) (5))+_dropdowntop),(int) (_pnldropdown.getWidth()-__c.DipToCurrent((int) (10))),(int) (_pnldropdown.getHeight()-(__c.DipToCurrent((int) (10))+_dropdowntop)));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _svdropdown.getObject())).SetColorAndBorder(__c.Colors.Gray,(int) (0),__c.Colors.Transparent,__c.DipToCurrent((int) (3)));
_svdropdown.getPanel().setWidth(_svdropdown.getWidth());
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlbackground.getObject()))).setElevation((float) (__c.DipToCurrent((int) (10))));
// Keeps the overlay above other views after the layout changes.
_pnloverlay.BringToFront();
return "";
}
public String  _setlabeltextcolor(int _color) throws Exception{
_lblarrow.setTextColor(_color);
return "";
}
public String  _setoverlaycolor(int _color) throws Exception{
// Colors the base panel behind the combo row.
_base.setColor(_color);
return "";
}
public String  _setenabled(boolean _enabled) throws Exception{
_combobox.setEnabled(_enabled);
return "";
}
/**
 * lbltext always takes the new font, but the counter only takes it when it is smaller than the
 * counter's current font, so this call never enlarges the counter.
 */
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f) throws Exception{
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltext.getObject())).setFont(_f);
if (_f.getSize()<((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcounter.getObject())).getFont().getSize()) { 
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcounter.getObject())).setFont(_f);};
return "";
}
public String  _setheight(int _height) throws Exception{
// layoutparts then moves the arrow and resizes lbltext to the new base height.
_base.setHeight(_height);
_layoutparts();
return "";
}
public String  _setleft(int _left) throws Exception{
_base.setLeft(_left);
return "";
}
public String  _settoggledropdown(boolean _open) throws Exception{
// Always runs the close path; the _open argument is not read.
_pnlbackground_click();
return "";
}
public String  _setlabeltext(String _text) throws Exception{
_lblprompt.setText(BA.ObjectToCharSequence(_text));
// updatelayout shows or hides the prompt strip depending on whether the text is empty, and sizes
// the dropdown again.
_updatelayout();
return "";
}
public String  _setpanelcolor(int _color) throws Exception{
_promptpanel.setColor(_color);
return "";
}
/**
 * Takes the index as a string parsed as a double; values outside -1 < x < item count are ignored,
 * a fractional value such as "1.5" is truncated to 1, and non-numeric text makes
 * Double.parseDouble throw.
 */
public String  _setselectedindex(String _index) throws Exception{
if ((double)(Double.parseDouble(_index))>-1 && Double.parseDouble(_index)<_items.getSize()) { 
_selectedindex = (int) (Double.parseDouble(_index));
_lbltext.setText(BA.ObjectToCharSequence(_items.Get((int) (Double.parseDouble(_index)))));
if (_numbering) { 
// The counter shows the parsed index plus one over the item count.
_lblcounter.setText(BA.ObjectToCharSequence(BA.NumberToString((Double.parseDouble(_index)+1))+"/"+BA.NumberToString(_items.getSize())));};
 };
return "";
}
public String  _setlabelstextcolor(int _color) throws Exception{
_lbltext.setTextColor(_color);
_lblcounter.setTextColor(_color);
return "";
}
/**
 * Both labels switch to the default typeface at the given size, replacing any custom font.
 */
public String  _setfontsize(int _size) throws Exception{
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbltext.getObject())).setFont(_xui.CreateDefaultFont((float) (_size)));
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblcounter.getObject())).setFont(_xui.CreateDefaultFont((float) (_size)));
return "";
}
public String  _setbasetop(int _top) throws Exception{
_base.setTop(_top);
return "";
}
public String  _setbasevisible(boolean _visible) throws Exception{
_base.setVisible(_visible);
return "";
}
public String  _setbasewidth(int _width) throws Exception{
_base.setWidth(_width);
_layoutparts();
return "";
}
/**
 * Counts the item strings, not the built panels.
 */
public int  _size() throws Exception{
if (true) return _items.getSize();
return 0;
}
public String  _layoutparts() throws Exception{
// The arrow label sits in the 40 dip that lbltext leaves free on the right.
_lblarrow.setLeft((int) (_base.getWidth()-__c.DipToCurrent((int) (40))));
// Centres a 32 dip arrow in the base height: a 50 dip base puts it 9 dip from the top.
_lblarrow.setTop((int) ((_base.getHeight()-__c.DipToCurrent((int) (32)))/(double)2));
_lbltext.setWidth((int) (_base.getWidth()-__c.DipToCurrent((int) (40))));
_lbltext.setHeight(_base.getHeight());
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
