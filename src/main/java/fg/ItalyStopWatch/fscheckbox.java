/*
 * Builds a custom checkbox view from a designer base panel. An icon label shows a FontAwesome box
 * glyph and a text label sits beside it on an inner panel, whose clicks toggle the checked state.
 * _initialize must run first: it creates the BA context and resets fields through class_globals
 * before _designercreateview uses that context to build and place the labels. The checked and
 * enabled flags are shared by the click handler, _updateicon and _setenabled. A click flips the
 * flag, redraws the glyph and opacity, then calls the host's CheckedChange sub if it exists.
 */
package fg.ItalyStopWatch;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fscheckbox extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances and filled only by the first one to initialize, so later instances
     * reuse the same sub table.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance, so calling _initialize again keeps the
        // existing context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.fscheckbox");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which resets every field, including _checked and
        // _enabled, to false and the event fields to empty values.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.ItalyStopWatch.fscheckbox.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _pnlclass = null;
public LabelWrapper _lbltext = null;
public LabelWrapper _lblicon = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Holds the base panel's original tag, because _designercreateview overwrites that tag with this
 * instance.
 */
public Object _tag = null;
public boolean _checked = false;
public boolean _enabled = false;
/**
 * Prefix of the callback name, for example "chk" gives "chk_CheckedChange".
 */
public String _eventname = "";
public Object _eventmodule = null;
public mtypeface _typefacehelper = null;
public mallgemein _generalsettings = null;
public testactivity _testactivity = null;
public main _mainactivity = null;
public starter _starter = null;
public mpreferencemenu _preferencemenu = null;
public mshowstoredresults _showstoredresults = null;
public mallg _allg = null;
public mbbl _bbl = null;
public mimagechooser _imagechooser = null;
public fsallg _fsallg = null;
public fspage2 _fspage2 = null;
public fspage3 _fspage3 = null;
public mpaypal _paypal = null;
public httputils2service _httputils2service = null;
public B4XViewWrapper  _textlabel() throws Exception{
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltext.getObject());
}
public String  _base_resize(double _width,double _height) throws Exception{
// The icon is a 30dip square placed 5dip from the left and centred vertically. For a 50dip-high
// view its top is (50-30)/2 = 10dip. The text starts at 35dip and takes the rest, for example
// 165dip of a 200dip width.
_pnlclass.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblicon.getObject())).SetLayoutAnimated((int) (0),Common.DipToCurrent((int) (5)),(int) ((_height-Common.DipToCurrent((int) (30)))/(double)2),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltext.getObject())).SetLayoutAnimated((int) (0),Common.DipToCurrent((int) (35)),(int) (0),(int) (_width-Common.DipToCurrent((int) (35))),(int) (_height));
// Redraws the glyph and reapplies the enabled opacity to the newly placed labels.
_updateicon();
return "";
}
public String  _class_globals() throws Exception{
_pnlclass = new B4XViewWrapper();
_lbltext = new LabelWrapper();
_lblicon = new LabelWrapper();
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_tag = new Object();
_checked = false;
_enabled = false;
_eventname = "";
_eventmodule = new Object();
return "";
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
// Saved before the next line replaces it, otherwise the designer tag would be lost.
_tag = _base.getTag();
// The base view's tag now leads back to this checkbox object.
_base.setTag(this);
_root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_base.getObject()));
// Background colour comes from the designer props, with zero border width and corner radius.
_root.SetColorAndBorder((int)(BA.ObjectToNumber(_props.Get((Object)("BackGroundColor")))),(int) (0),(int) (0),(int) (0));
// Uses the ba set by _initialize and an empty event name, so clicks are handled by pnlClass rather
// than by the label.
_lblicon.Initialize(ba,"");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblicon.getObject())).setFont(B4XViewWrapper.XUI.CreateFontAwesome((float) (26)));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblicon.getObject())).SetTextAlignment("CENTER","LEFT");
_lblicon.setTextColor((int)(BA.ObjectToNumber(_props.Get((Object)("Color")))));
_lbltext.Initialize(ba,"");
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltext.getObject())).setFont(((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject())).getFont());
_lbltext.setText(BA.ObjectToCharSequence(_lbl.getText()));
_lbltext.setTextColor(_lbl.getTextColor());
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltext.getObject())).SetTextAlignment("CENTER","LEFT");
_lbltext.setSingleLine(Common.False);
// These props override the false defaults set in _class_globals.
_checked = BA.ObjectToBoolean(_props.Get((Object)("Checked")));
_enabled = BA.ObjectToBoolean(_props.Get((Object)("Enabled")));
// The "pnlClass" event prefix routes taps on this panel to _pnlclass_click.
_pnlclass = B4XViewWrapper.XUI.CreatePanel(ba,"pnlClass");
_root.AddView((View)(_pnlclass.getObject()),(int) (0),(int) (0),_root.getWidth(),_root.getHeight());
_pnlclass.AddView((View)(_lblicon.getObject()),Common.DipToCurrent((int) (5)),(int) ((_root.getHeight()-Common.DipToCurrent((int) (30)))/(double)2),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)));
_pnlclass.AddView((View)(_lbltext.getObject()),Common.DipToCurrent((int) (35)),(int) (0),(int) (_root.getWidth()-Common.DipToCurrent((int) (35))),(int) (_root.getHeight()));
// Applies the same layout again and sets the initial glyph and opacity through _updateicon.
_base_resize(_root.getWidth(),_root.getHeight());
return "";
}
public boolean  _getchecked() throws Exception{
return _checked;
}
public boolean  _getenabled() throws Exception{
return _enabled;
}
public B4XViewWrapper.B4XFont  _getfont() throws Exception{
return ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltext.getObject())).getFont();
}
/**
 * Geometry getters and setters act on the root base view, and the inner panel follows it through
 * _updatelayout.
 */
public int  _getheight() throws Exception{
return _root.getHeight();
}
public int  _getleft() throws Exception{
return _root.getLeft();
}
public String  _gettext() throws Exception{
return _lbltext.getText();
}
public int  _gettextsize() throws Exception{
// The float text size is truncated, so 14.5 returns 14.
return (int) (((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltext.getObject())).getTextSize());
}
public int  _gettop() throws Exception{
return _root.getTop();
}
public boolean  _getvisible() throws Exception{
return _root.getVisible();
}
public int  _getwidth() throws Exception{
return _root.getWidth();
}
public String  _initialize(BA _ba,Object _module,String _eventname1) throws Exception{
innerInitialize(_ba);
// Set after innerInitialize because _class_globals clears these fields. Assigning them first would
// lose the event target.
_eventname = _eventname1;
_eventmodule = _module;
return "";
}
public String  _updateicon() throws Exception{
// FontAwesome glyphs for the checked and unchecked box
if (_checked) { 
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblicon.getObject())).setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf046))));
 }else {
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblicon.getObject())).setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf096))));
 };
// Keeps the opacity in step with _enabled whenever the glyph changes.
_setenabled(_enabled);
return "";
}
public B4XViewWrapper  _parentview() throws Exception{
return _root.getParent();
}
public String  _pnlclass_click() throws Exception{
// A disabled checkbox neither toggles nor raises its event.
if (__c.Not(_enabled)) { 
return "";};
_checked = __c.Not(_checked);
_updateicon();
// Checks for a sub taking one argument. If none exists, the state still toggles but nobody is
// notified.
if (B4XViewWrapper.XUI.SubExists(ba,_eventmodule,_eventname+"_CheckedChange",(int) (1))) { 
__c.CallSubNew2(ba,_eventmodule,_eventname+"_CheckedChange",(Object)(_checked));
 };
return "";
}
public String  _setchecked(boolean _e) throws Exception{
// Goes through the click path, so a programmatic change also raises CheckedChange and has no
// effect while disabled.
if (_checked!=_e) { 
_pnlclass_click();
 };
return "";
}
public String  _setenabled(boolean _e) throws Exception{
_enabled = _e;
// Disabled labels are drawn at 30% opacity and enabled ones at full opacity.
float _a = (float) (0.3);
if (_e) { 
_a = (float) (1);};
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblicon.getObject())).setAlpha(_a);
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltext.getObject())).setAlpha(_a);
return "";
}
public String  _setfont(B4XViewWrapper.B4XFont _f) throws Exception{
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltext.getObject())).setFont(_f);
return "";
}
public String  _setheight(int _e) throws Exception{
_root.setHeight(_e);
// Width and height changes need a reflow, while left and top only move the root, and the children
// stay relative to it.
_updatelayout();
return "";
}
public String  _setleft(int _e) throws Exception{
_root.setLeft(_e);
return "";
}
public String  _settext(String _e) throws Exception{
_lbltext.setText(BA.ObjectToCharSequence(_e));
return "";
}
public String  _settextcolor(int _e) throws Exception{
_lbltext.setTextColor(_e);
return "";
}
public String  _settextsize(int _e) throws Exception{
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltext.getObject())).setTextSize((float) (_e));
return "";
}
public String  _settop(int _e) throws Exception{
_root.setTop(_e);
return "";
}
public String  _setvisible(boolean _e) throws Exception{
_root.setVisible(_e);
return "";
}
public String  _setwidth(int _e) throws Exception{
_root.setWidth(_e);
_updatelayout();
return "";
}
/**
 * Resizes pnlClass to the base and moves the child labels after a width or height change, with the
 * 30dip icon and the 35dip text offset used in _base_resize.
 */
public String  _updatelayout() throws Exception{
// Only the panel size, the icon position, and the text width and height change here. The icon size
// and text left keep the values from _base_resize.
_pnlclass.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_root.getWidth(),_root.getHeight());
_lblicon.setLeft(__c.DipToCurrent((int) (5)));
_lblicon.setTop((int) ((_root.getHeight()-__c.DipToCurrent((int) (30)))/(double)2));
_lbltext.setWidth((int) (_root.getWidth()-__c.DipToCurrent((int) (35))));
_lbltext.setHeight(_root.getHeight());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender for the calling thread and returns SubNotFound, so this delegator runs no sub
// by name itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
