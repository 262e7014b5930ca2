/*
 * Implements a toggle control on top of a plain native button that sits inside a host panel, and
 * keeps its own checked and enabled flags. _initialize must run first. It sets up the class state,
 * stores the event target and event name, and creates the native button, whose clicks arrive in
 * _togglebutton1_click. _designercreateview then places that button in the designer panel and
 * reads the ON, OFF, Checked and MaterialColor properties. Changes of checked state, images and
 * size all go through _updateview, which picks the background and the ON or OFF caption.
 * _raiseevent forwards each change to the owner's CheckedChange or Click sub.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fstogglebutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the sub table is built once by the first instance
     * and reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context on the first call only, then runs _class_globals to reset every
     * field. In shell mode it does this by reflection and otherwise through the event mechanism.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.fstogglebutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", fstogglebutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _togglebutton = null;
    /**
     * Current toggle state. Its value picks both the on/off images and the ON/OFF caption in
     * _updateview.
     */
    public boolean _checked = false;
    /**
     * Gates click handling in _togglebutton1_click. It stays false until _designercreateview or
     * _setenabled sets it, so clicks before then do not toggle.
     */
    public boolean _enabled = false;
    /**
     * When false, _updateview leaves the background alone and only sets the caption.
     */
    public boolean _imagesloaded = false;
    public Object _eventtarget = null;
    public String _eventname = "";
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _onimage = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _onpressedimage = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _offimage = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _offpressedimage = null;
    /**
     * True selects one bitmap per state (_loadimages, _loadicons); false selects pressed/normal
     * state lists (_loadallimages).
     */
    public boolean _singleimage = false;
    public Object _tag = null;
    public String _ontext = "";
    public String _offtext = "";
    public int _materialcolor = 0;
    public fg.Number_Dialog.mtypeface _typeface = null;
    public fg.PreferenceMenu.mallgemein _generalsettings = null;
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
    public fg.ItalyStopWatch.httputils2service _httputils2service = null;
/**
 * Each bitmap is replaced only when its asset file exists. _imagesloaded needs both bitmaps
 * initialized. For example, if the on file exists and the off file does not (and no off image was
 * loaded before), _imagesloaded becomes false and only text is shown.
 */
public String  _loadimages(String _onimg,String _offimg) throws Exception{
_singleimage = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_onimg)) { 
_onimage = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_onimg);};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_offimg)) { 
_offimage = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_offimg);};
_imagesloaded = _onimage.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _offimage.IsInitialized()==anywheresoftware.b4a.keywords.Common.True;
_updateview();
return "";
}
/**
 * Loads all four assets without existence checks and marks images as loaded unconditionally, then
 * switches to state-list backgrounds.
 */
public String  _loadallimages(String _onimg,String _onpressedimg,String _offimg,String _offpressedimg) throws Exception{
_singleimage = anywheresoftware.b4a.keywords.Common.False;
_onimage = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_onimg);
_onpressedimage = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_onpressedimg);
_offimage = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_offimg);
_offpressedimage = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_offpressedimg);
_imagesloaded = anywheresoftware.b4a.keywords.Common.True;
_updateview();
return "";
}
/**
 * Renders both glyphs at text size 28 in _materialcolor, so the designer color applies only if
 * _designercreateview ran before this call.
 */
public String  _loadicons(String _onfontawesometext,String _offfontawesometext,boolean _materialicons) throws Exception{
_singleimage = anywheresoftware.b4a.keywords.Common.True;
_onimage = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_createiconbitmap(_onfontawesometext,_materialicons,(float) (28),_materialcolor).getObject()));
_offimage = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_createiconbitmap(_offfontawesometext,_materialicons,(float) (28),_materialcolor).getObject()));
_imagesloaded = anywheresoftware.b4a.keywords.Common.True;
_updateview();
return "";
}
/**
 * Returns the native button itself, not the host panel.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getbaseview() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_togglebutton.getObject()));
}
/**
 * 0 enables the button and any other value disables it.
 * _setbuttonsingleimage always passes 0, so showing a single image also re-enables the button.
 */
public String  _setbuttonimage(anywheresoftware.b4a.objects.ButtonWrapper _b,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _disabled) throws Exception{
_b.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject()));
_b.setEnabled(_disabled==0);
return "";
}
/**
 * Sizes the button to the full panel at offset 0,0 without animation, then redraws so the
 * background matches the new size.
 */
public String  _base_resize(float _width,float _height) throws Exception{
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _togglebutton.getObject())).SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
_updateview();
return "";
}
public String  _raiseevent() throws Exception{
// Redraws first, so the handler already sees the new image and caption.
_updateview();
// Prefer the CheckedChange handler; fall back to a plain Click handler
if (anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_eventtarget,_eventname+"_CheckedChange",(int) (1))) { 
// The CheckedChange handler takes one argument, the new checked value; the Click fallback takes
// none.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventtarget,_eventname+"_CheckedChange",(Object)(_checked));
 }else if(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_eventtarget,_eventname+"_Click",(int) (0))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_eventtarget,_eventname+"_Click");
 };
return "";
}
/**
 * Resets every field to its default. It is reached through innerInitialize before _initialize
 * stores the target and event name.
 */
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_togglebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_checked = false;
_enabled = false;
_imagesloaded = false;
_eventtarget = new Object();
_eventname = "";
_onimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_onpressedimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_offimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_offpressedimage = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_singleimage = false;
_tag = new Object();
_ontext = "";
_offtext = "";
_materialcolor = 0;
return "";
}
/**
 * The down bitmap is shown while the button is pressed, the up bitmap while it is enabled and the
 * down bitmap while it is disabled.
 */
public String  _applystateimages(anywheresoftware.b4a.objects.ButtonWrapper _b,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _upbmp,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _downbmp) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _up = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _down = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sl = null;
_up = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_down = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sl = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sl.Initialize();
_up.Initialize((android.graphics.Bitmap)(_upbmp.getObject()));
_down.Initialize((android.graphics.Bitmap)(_downbmp.getObject()));
// The negative enabled state matches the disabled state.
_sl.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_down.getObject()));
_sl.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_up.getObject()));
_sl.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_down.getObject()));
_b.setBackground((android.graphics.drawable.Drawable)(_sl.getObject()));
return "";
}
/**
 * Expects _initialize to have created the button before it is added here, filling the base panel.
 * Tagging the panel with this instance lets code that holds only the panel find the control. The
 * final resize also runs _updateview, so the initial caption and images appear.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base.AddView((android.view.View)(_togglebutton.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
_panel = _base;
_panel.setTag(this);
_materialcolor = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_props.Get((Object)("MaterialColor"))));
_ontext = BA.ObjectToString(_props.Get((Object)("ON")));
_offtext = BA.ObjectToString(_props.Get((Object)("OFF")));
_checked = BA.ObjectToBoolean(_props.Get((Object)("Checked")));
// Only the flag is taken from the designer label; the native button's enabled state is set by
// _settextcolor2 below.
_enabled = _lbl.getEnabled();
_setpanelvisible(_lbl.getVisible());
_settextcolor2(_materialcolor);
_base_resize(_base.getWidth(),_base.getHeight());
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _panel;
}
public boolean  _getchecked() throws Exception{
return _checked;
}
public boolean  _getenabled() throws Exception{
return _enabled;
}
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont  _getfont3() throws Exception{
return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _togglebutton.getObject())).getFont();
}
public int  _getpanelheight() throws Exception{
return _panel.getHeight();
}
public int  _getpanelleft() throws Exception{
return _panel.getLeft();
}
public anywheresoftware.b4a.objects.PanelWrapper  _getparentpanel() throws Exception{
// Wraps the host panel's parent view, so the panel must already be attached to a layout.
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_getpanel().getParent()));
}
public Object  _gettag() throws Exception{
return _tag;
}
public String  _gettext() throws Exception{
// Reads the caption as currently shown, which _updateview overwrites with the ON or OFF text.
return _togglebutton.getText();
}
public int  _gettextcolor2() throws Exception{
return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _togglebutton.getObject())).getTextColor();
}
public String  _getofftext() throws Exception{
return _offtext;
}
public String  _getontext() throws Exception{
return _ontext;
}
public int  _getpaneltop() throws Exception{
return _panel.getTop();
}
public boolean  _getpanelvisible() throws Exception{
return _panel.getVisible();
}
public int  _getpanelwidth() throws Exception{
return _panel.getWidth();
}
/**
 * The event name "ToggleButton1" is what routes native clicks to _togglebutton1_click.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,String _evntname) throws Exception{
innerInitialize(_ba);
_eventtarget = _target;
_eventname = _evntname;
_imagesloaded = anywheresoftware.b4a.keywords.Common.False;
_togglebutton.Initialize(ba,"ToggleButton1");
return "";
}
/**
 * Example: with images loaded, _singleimage false and _checked true, the background becomes a
 * state list of _onimage (normal) and _onpressedimage (pressed and disabled), and the caption
 * becomes _ontext. If images are not loaded, only the caption changes.
 */
public String  _updateview() throws Exception{
if (_imagesloaded) { 
if (_singleimage) { 
if (_checked) { 
_setbuttonsingleimage(_togglebutton,_onimage);
 }else {
_setbuttonsingleimage(_togglebutton,_offimage);
 };
 }else {
if (_checked) { 
_setbuttonstateimages(_togglebutton,_onimage,_onpressedimage);
 }else {
_setbuttonstateimages(_togglebutton,_offimage,_offpressedimage);
 };
 };
 };
if (_checked) { 
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _togglebutton.getObject())).setText(BA.ObjectToCharSequence(_ontext));
 }else {
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _togglebutton.getObject())).setText(BA.ObjectToCharSequence(_offtext));
 };
return "";
}
public String  _setbuttonsingleimage(anywheresoftware.b4a.objects.ButtonWrapper _b,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
_setbuttonimage(_b,_bmp,(int) (0));
return "";
}
public String  _setbuttonstateimages(anywheresoftware.b4a.objects.ButtonWrapper _b,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _upbmp,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _downbmp) throws Exception{
_applystateimages(_b,_upbmp,_downbmp);
return "";
}
/**
 * Maps 1 to enabled and any other value to disabled.
 */
public String  _setbuttontextcolor(anywheresoftware.b4a.objects.ButtonWrapper _b,int _color,int _enabled) throws Exception{
_b.setTextColor(_color);
_b.setEnabled(_enabled==1);
return "";
}
/**
 * Returns early when the value is unchanged, so no event fires. A real change from code raises the
 * same event as a user click.
 */
public String  _setchecked(boolean _value) throws Exception{
if (_checked==_value) { 
return "";};
_checked = _value;
_raiseevent();
return "";
}
/**
 * Updates both the flag that gates click toggling and the native button's enabled state.
 */
public String  _setenabled(boolean _v) throws Exception{
_enabled = _v;
_togglebutton.setEnabled(_v);
return "";
}
public String  _setfont3(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f) throws Exception{
((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _togglebutton.getObject())).setFont(_f);
return "";
}
public String  _setpanelheight(int _h) throws Exception{
_panel.setHeight(_h);
return "";
}
public String  _setpanelleft(int _left) throws Exception{
_panel.setLeft(_left);
return "";
}
public String  _settag(Object _tg) throws Exception{
_tag = _tg;
return "";
}
/**
 * The text set here lasts only until the next _updateview replaces it with the ON or OFF text.
 */
public String  _settext(String _text) throws Exception{
_togglebutton.setText(BA.ObjectToCharSequence(_text));
return "";
}
/**
 * The second call runs last, so the native button ends up enabled; _enabled itself is not touched.
 */
public String  _settextcolor2(int _c) throws Exception{
_setbuttontextcolor(_togglebutton,_c,(int) (0));
_setbuttontextcolor(_togglebutton,_c,(int) (1));
return "";
}
/**
 * Takes effect at the next _updateview, not immediately.
 */
public String  _setofftext(String _text) throws Exception{
_offtext = _text;
return "";
}
/**
 * Takes effect at the next _updateview, not immediately.
 */
public String  _setontext(String _text) throws Exception{
_ontext = _text;
return "";
}
public String  _setpaneltop(int _top) throws Exception{
_panel.setTop(_top);
return "";
}
public String  _setpanelvisible(boolean _v) throws Exception{
_panel.setVisible(_v);
return "";
}
public String  _setpanelwidth(int _w) throws Exception{
_panel.setWidth(_w);
return "";
}
/**
 * Draws one glyph into a 32x32 dip panel. _materialicons picks between the Material Icons and FontAwesome
 * fonts. The canvas is released after the bitmap is taken, so it must not be used afterwards.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _createiconbitmap(String _text,boolean _materialicons,float _textsize,int _textcolor) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
double _center_y = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _result = null;
_p = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
// The 32 dip square is scaled to the current density, so the bitmap keeps the same physical size
// on every screen.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_cvs.Initialize(_p);
_f = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
if (_materialicons) { 
_f = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateMaterialIcons(_textsize);
 }else {
_f = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateFontAwesome(_textsize);
 };
_r = _cvs.MeasureText(_text,_f);
// Example for the baseline: the center is 16; with measured height 20 and top -18, the text y is
// 16 - 10 + 18 = 24.
_center_y = _cvs.getTargetRect().getCenterY();
// Center the glyph vertically using the measured text bounds
_cvs.DrawText(ba,_text,_cvs.getTargetRect().getCenterX(),(int) (_center_y-(_r.getHeight()/(double)2)-_r.getTop()),_f,_textcolor,(android.graphics.Paint.Align)(anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER")));
_result = _cvs.CreateBitmap();
_cvs.Release();
return _result;
}
/**
 * Flips the state only when _enabled is true; otherwise the click is ignored and no event is
 * raised.
 */
public String  _togglebutton1_click() throws Exception{
if (_enabled) { 
_checked = anywheresoftware.b4a.keywords.Common.Not(_checked);
_raiseevent();
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
