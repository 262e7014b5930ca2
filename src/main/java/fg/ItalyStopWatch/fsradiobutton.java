/*
 * Builds a custom radio-button view on a designer base view: a transparent inner panel holding an
 * icon label on the left and a wrapping text label beside it. _initialize must run first to create
 * the BA. Then _designercreateview builds the children, tags the base view with this instance and
 * reads Enabled and Checked from the designer props. Grouping relies on that tag: _uncheckothers
 * walks the views of the shared parent panel, clears every instance it finds and lets this one be
 * checked, which _pnlclass_click and _setchecked depend on. Clicks report the resulting state to
 * the callback module through its <eventname>_CheckedChange sub.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

public class fsradiobutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by all instances; the first instance's innerInitialize fills it and later
     * instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, then runs _class_globals (by reflection in shell
     * mode, as a raised event otherwise) so every field gets its default value.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.fsradiobutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fsradiobutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _view = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Tag the base view had before _designercreateview replaced it with this instance.
 */
public Object _savedtag = null;
public fg.ItalyStopWatch.fstextresizer _textresizer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public anywheresoftware.b4a.objects.LabelWrapper _imagelabel = null;
public String _checkedicon = "";
public String _uncheckedicon = "";
/**
 * Parent of the base view; its children form the group that _uncheckothers scans.
 */
public anywheresoftware.b4a.objects.PanelWrapper _parentpanel = null;
/**
 * While false, clicks are ignored; _updateappearance keeps this flag in step with the tint it
 * applies.
 */
public boolean _enabled = false;
public boolean _checked = false;
public mtypeface _mtypeface = null;
public mallgemein _mallgemein = null;
public testactivity _testactivity = null;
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
public fg.ItalyStopWatch.httputils2service _httputils2service = null;
/**
 * Lays out the inner panel to the given size and places the children in dip: the icon is a 30dip
 * square at the left, and the text runs from 35dip to the right edge. For a height of 60dip and a
 * width of 200dip, the icon top is (60-30)/2 = 15dip and the text label is 165dip wide.
 */
public String _base_resize(double _width,double _height) throws Exception{
((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_panel.getObject())))).SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
// the icon is vertically centered
((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_imagelabel.getObject())))).SetLayoutAnimated((int) (0),(int) (0),(int) ((_height-__c.DipToCurrent((int) (30)))/(double)2),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbltext.getObject())))).SetLayoutAnimated((int) (0),__c.DipToCurrent((int) (35)),(int) (0),(int) (_width-__c.DipToCurrent((int) (35))),(int) (_height));
// The icon label is fitted by the text resizer to its current glyph.
_textresizer._resizeviewtext((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_imagelabel.getObject()))),_imagelabel.getText(),(float) (1),__c.True);
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callbackmodule = new Object();
_view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_savedtag = new Object();
_textresizer = new fg.ItalyStopWatch.fstextresizer();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_imagelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_checkedicon = "";
_uncheckedicon = "";
_parentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_enabled = __c.False;
_checked = __c.False;
return "";
}
/**
 * Must run after _initialize, since it uses ba. The base view's tag is replaced by this instance
 * so sibling buttons can find it, and the base is made transparent because the inner panel carries
 * all content.
 */
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_view = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_base));
_savedtag = _view.getTag();
_view.setTag(this);
_view.SetColorAndBorder(__c.Colors.Transparent,(int) (0),__c.Colors.Transparent,(int) (0));
_parentpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_view.getParent().getObject()));
_checked = __c.False;
// The designer props must hold Enabled and Checked entries; both are read as booleans.
_enabled = BA.ObjectToBoolean(_props.Get((Object)("Enabled")));
_textresizer._initialize(ba);
// icon glyphs of the FontAwesome font
_checkedicon = BA.ObjectToString(__c.Chr((int) (61842)));
_uncheckedicon = BA.ObjectToString(__c.Chr((int) (61915)));
// The icon label raises events with the Img prefix and takes its color from the designer label.
_imagelabel.Initialize(ba,"Img");
((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_imagelabel.getObject())))).setFont(_xui.CreateFontAwesome((float) (26)));
((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_imagelabel.getObject())))).setTextColor(_lbl.getTextColor());
_checked = BA.ObjectToBoolean(_props.Get((Object)("Checked")));
if (_checked) { 
_imagelabel.setText(BA.ObjectToCharSequence(_checkedicon));
 }else {
_imagelabel.setText(BA.ObjectToCharSequence(_uncheckedicon));
 };
// The text label copies text, font and color from the designer label and may wrap onto several
// lines.
_lbltext.Initialize(ba,"");
((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbltext.getObject())))).SetTextAlignment("CENTER","LEFT");
((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbltext.getObject())))).setFont(((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbl.getObject())))).getFont());
_lbltext.setText(BA.ObjectToCharSequence(_lbl.getText()));
_lbltext.setTextColor(_lbl.getTextColor());
_lbltext.setSingleLine(__c.False);
// Clicks on the inner panel reach _pnlclass_click through the pnlClass prefix.
_panel.Initialize(ba,"pnlClass");
_view.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),_view.getWidth(),_view.getHeight());
_panel.AddView((android.view.View)(_imagelabel.getObject()),(int) (0),(int) ((_view.getHeight()-30)/(double)2),(int) (30),(int) (30));
_panel.AddView((android.view.View)(_lbltext.getObject()),__c.DipToCurrent((int) (35)),(int) (0),(int) (_view.getWidth()-35),_view.getHeight());
// The child positions above are provisional; this call lays out the panel and both labels again
// using the dip values.
_base_resize(_view.getWidth(),_view.getHeight());
return "";
}
public boolean  _getchecked() throws Exception{
return _checked;
}
public boolean  _getenabled() throws Exception{
return _enabled;
}
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont  _getfont() throws Exception{
return (anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)(((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbltext.getObject())))).getFont());
}
public int  _getheight() throws Exception{
return _panel.getHeight();
}
public int  _getleft() throws Exception{
return _panel.getLeft();
}
public String  _gettext() throws Exception{
return _lbltext.getText();
}
public int  _gettextcolor() throws Exception{
return _lbltext.getTextColor();
}
public int  _gettextsize() throws Exception{
// The font size is a float and the cast drops any fraction, so 14.5 gives 14.
return (int) (((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbltext.getObject())))).getFont().getSize());
}
public int  _gettop() throws Exception{
return _panel.getTop();
}
public boolean  _getvisible() throws Exception{
return _panel.getVisible();
}
public int  _getwidth() throws Exception{
return _panel.getWidth();
}
/**
 * Stores the event prefix and callback target that _pnlclass_click uses; call this before
 * _designercreateview.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callbackmodule = _callback;
return "";
}
// Unchecks every radio button in the parent panel and returns how many were found.
public int  _uncheckothers() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _child = null;
fg.ItalyStopWatch.fsradiobutton _frb = null;
int _countchecked = 0;
int _i = 0;
_child = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_countchecked = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_parentpanel.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_child = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_parentpanel.GetView(_i).getObject())));
// Only views whose tag is an instance of this class count, so other siblings are skipped; this
// button's own base view sits in the same parent and is counted too.
if (_child.getTag() instanceof fg.ItalyStopWatch.fsradiobutton) { 
_frb = (fg.ItalyStopWatch.fsradiobutton)(_child.getTag());
// Every found button gets this instance's unchecked icon text, not its own.
_frb._imagelabel.setText(BA.ObjectToCharSequence(_uncheckedicon));
_frb._checked = __c.False;
_countchecked = (int) (_countchecked+1);
 };
 }
};
// A count above 1 means other buttons share the parent, so this one becomes checked; with a count
// of 1 it stays unchecked here and the caller decides.
if (_countchecked>1) { 
_imagelabel.setText(BA.ObjectToCharSequence(_checkedicon));
_checked = __c.True;
 };
// Reapplies the tint using the current enabled state.
_updateappearance(_enabled);
return _countchecked;
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getparentview() throws Exception{
return _view.getParent();
}
/**
 * A disabled button raises no event. With several buttons in the parent, _uncheckothers has
 * already checked this one, so a click always selects it. A lone button (count 1) toggles instead:
 * a checked lone button gets newchecked false and the unchecked icon.
 */
public String  _pnlclass_click() throws Exception{
if (__c.Not(_enabled)) { 
return "";};
boolean _newchecked = false;
_newchecked = __c.Not(_checked);
if (_uncheckothers()==1) { 
_checked = _newchecked;
if (_newchecked) { 
_imagelabel.setText(BA.ObjectToCharSequence(_checkedicon));
 }else {
_imagelabel.setText(BA.ObjectToCharSequence(_uncheckedicon));
 };
 };
// The callback sub is called only if it exists with one parameter; it receives the final checked
// flag.
if (_xui.SubExists(ba,_callbackmodule,_eventname+"_CheckedChange",(int) (1))) { 
__c.CallSubNew2(ba,_callbackmodule,_eventname+"_CheckedChange",(Object)(_checked));
 };
return "";
}
/**
 * _checked is set to the argument in every case. The icon changes only when unchecking or when
 * this button is alone in its parent, because with siblings _uncheckothers has already set the
 * checked icon.
 */
public String  _setchecked(boolean _checked1) throws Exception{
// Checking unchecks the other radio buttons of the parent first; unchecking touches only this one.
if (__c.Not(_checked1) || _uncheckothers()==1) { 
if (_checked1) { 
_imagelabel.setText(BA.ObjectToCharSequence(_checkedicon));
 }else {
_imagelabel.setText(BA.ObjectToCharSequence(_uncheckedicon));
 };
 };
_checked = _checked1;
return "";
}
/**
 * The tint is computed by fsallg._argbcolor from the icon's current color and the new state, then
 * applied to both labels, replacing the text label's own color.
 */
public String  _updateappearance(boolean _newstate) throws Exception{
int _tintcolor = 0;
_tintcolor = 0;
_tintcolor = fg.ItalyStopWatch.fsallg._argbcolor(ba,_imagelabel.getTextColor(),_newstate);
_enabled = _newstate;
_imagelabel.setTextColor(_tintcolor);
_lbltext.setTextColor(_tintcolor);
return "";
}
/**
 * Changes only the text label's font; the icon keeps its FontAwesome font.
 */
public String  _setfont2(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _tf) throws Exception{
((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbltext.getObject())))).setFont(_tf);
return "";
}
/**
 * Acts on the inner panel only; the base view and the labels are not laid out again. A request of
 * 30dip therefore yields a 40dip panel.
 */
public String  _setheight(int _height) throws Exception{
// the height is never set below 40dip
if (_height<__c.DipToCurrent((int) (40))) { 
_panel.setHeight(__c.DipToCurrent((int) (40)));
 }else {
_panel.setHeight(_height);
 };
return "";
}
public String  _setleft(int _left1) throws Exception{
_panel.setLeft(_left1);
return "";
}
public String  _settext(String _text1) throws Exception{
_lbltext.setText(BA.ObjectToCharSequence(_text1));
return "";
}
public String  _settextcolor(int _textcolor) throws Exception{
_lbltext.setTextColor(_textcolor);
return "";
}
/**
 * Keeps the current typeface and changes only its size.
 */
public String  _settextsize(int _textsize) throws Exception{
((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbltext.getObject())))).setFont(_xui.CreateFont2(((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbltext.getObject())))).getFont(),_textsize));
return "";
}
public String  _settop(int _top1) throws Exception{
_panel.setTop(_top1);
return "";
}
public String  _setvisible(boolean _state) throws Exception{
_panel.setVisible(_state);
return "";
}
/**
 * Like _setheight, this touches only the inner panel's size and not the children's layout.
 */
public String  _setwidth(int _width1) throws Exception{
// the width is never set below 40dip
if (_width1<__c.DipToCurrent((int) (40))) { 
_panel.setWidth(__c.DipToCurrent((int) (40)));
 }else {
_panel.setWidth(_width1);
 };
return "";
}

  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
