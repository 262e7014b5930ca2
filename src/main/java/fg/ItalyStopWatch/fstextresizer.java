/*
 * Scales the text of a label, check box or button to the largest whole text size that fits inside
 * the view. _initialize must run first, because it sets up the measuring canvas that both fit
 * methods use. _resizeviewtext works out the allowed height and width from the kind of view and an
 * effort factor, and stores them in _maxheight and _maxwidth. It then hands off to _fitlabeltext
 * or _fitbuttontext, which read those fields while growing the text one size step at a time.
 */
package fg.ItalyStopWatch;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fstextresizer extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Sub lookup table, static so it is loaded from this class once and then shared by every instance.
 */
private static HashMap<String, Method> htSubs;
    public Common __c = null;

/**
 * Shared between methods: _resizeviewtext sets the limits and the two fit methods read them, with
 * heights and widths in whole pixels.
 */
public int _textheight = 0;
public int _maxheight = 0;
public int _textwidth = 0;
public int _maxwidth = 0;
public CanvasWrapper.BitmapWrapper _bmp = null;
public CanvasWrapper _cvs = null;
public StringUtils _su = null;
/**
 * Holds the last size a fit method tried, which is one step above the size applied when the loop
 * stops on overflow.
 */
public float _tx_size = 0f;
public mtypeface _sf = null;
public mallgemein _gm = null;
public testactivity _ms = null;
public main _fg_itallystopwatch = null;
public starter _s = null;
public mpreferencemenu _cdl = null;
public mshowstoredresults _csr = null;
public mallg _glob = null;
public mbbl _bbl = null;
public mimagechooser _cc = null;
public fsallg _tm = null;
public fspage2 _do = null;
public fspage3 _die = null;
public mpaypal _pplivecheck = null;
public httputils2service _httputils2service = null;

/**
 * Creates this instance's BA only once, then runs class_globals, reflectively in shell mode and
 * otherwise as a raised event, so the fields are reset before _initialize uses them.
 */
private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "fg.ItalyStopWatch.fstextresizer");
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", fstextresizer.class).invoke(this, new Object[]{null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}

/**
 * Resets the limits and creates fresh bitmap, canvas and string utility wrappers, which stay
 * uninitialized until _initialize.
 */
public String  _class_globals() throws Exception{
_textheight = 0;
_maxheight = 0;
_textwidth = 0;
_maxwidth = 0;
_bmp = new CanvasWrapper.BitmapWrapper();
_cvs = new CanvasWrapper();
_su = new StringUtils();
_tx_size = 0f;
return "";
}

/**
 * Must be called before any resizing, since both fit methods measure widths through _cvs.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// small mutable bitmap only used as a canvas for measuring text widths
_bmp.InitializeMutable(2,2);
_cvs.Initialize2(_bmp.getObject());
return "";
}

public String  _fitbuttontext(ButtonWrapper _btn,String _btntext) throws Exception{
// Picks the line with the most characters, not the most pixels, to test against _maxwidth; e.g.
// "ab\ncdef" tests "cdef". With one line, or when every line is empty, the whole text is used.
String[] _brklines = Regex.Split("\n",_btntext);
String _longestbrkline;
if (_brklines.length>1) { 
int _lastline = _brklines.length-1;
_longestbrkline = _btntext;
int _longest = 0;
// the widest line decides whether the text still fits
for (int _i = 0 ; _i <= _lastline; _i++) {
if (_longest<_brklines[_i].length()) { 
_longest = _brklines[_i].length();
_longestbrkline = _brklines[_i];
 }
 }
 }else {
_longestbrkline = _btntext;
 }
// Starts from size 6. If the text is already taller than _maxheight at that size, the loop below
// never runs and size 6 stays, since only height is checked before the first step.
_btn.setTextSize(6f);
_tx_size = _btn.getTextSize();
_textheight = _su.MeasureMultilineTextHeight(_btn.getObject(),BA.ObjectToCharSequence(_btntext));
_textwidth = (int) (_cvs.MeasureStringWidth(_btntext,_btn.getTypeface(),_tx_size));
// grow the text until it no longer fits, then step back one size
while (_textheight<=_maxheight) {
// Each step adds 1 to the size; e.g. if 14 is the first size that breaks either limit, 13 is
// applied and the loop ends.
_btn.setTextSize(_tx_size += 1f);
_textheight = _su.MeasureMultilineTextHeight(_btn.getObject(),BA.ObjectToCharSequence(_btntext));
_textwidth = (int) (_cvs.MeasureStringWidth(_longestbrkline,_btn.getTypeface(),_tx_size));
if (_textwidth>_maxwidth || _textheight>_maxheight) { 
_btn.setTextSize(_tx_size-1f);
break;
 }
 }
return "";
}

/**
 * Same fitting as _fitbuttontext, applied to a label or to the text of a check box.
 */
public String  _fitlabeltext(LabelWrapper _lbl,String _btntext) throws Exception{
String[] _brklines = Regex.Split("\n",_btntext);
String _longestbrkline;
if (_brklines.length>1) { 
int _lastline = _brklines.length-1;
_longestbrkline = _btntext;
int _longest = 0;
// the widest line decides whether the text still fits
for (int _i = 0 ; _i <= _lastline; _i++) {
if (_longest<_brklines[_i].length()) { 
_longest = _brklines[_i].length();
_longestbrkline = _brklines[_i];
 }
 }
 }else {
_longestbrkline = _btntext;
 }
_lbl.setTextSize(6f);
_tx_size = _lbl.getTextSize();
_textheight = _su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_btntext));
_textwidth = (int) (_cvs.MeasureStringWidth(_btntext,_lbl.getTypeface(),_tx_size));
// grow the text until it no longer fits, then step back one size
while (_textheight<=_maxheight) {
_lbl.setTextSize(_tx_size += 1f);
_textheight = _su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_btntext));
_textwidth = (int) (_cvs.MeasureStringWidth(_longestbrkline,_lbl.getTypeface(),_tx_size));
if (_textwidth>_maxwidth || _textheight>_maxheight) { 
_lbl.setTextSize(_tx_size-1f);
break;
 }
 }
return "";
}

/**
 * Calls TextView.setSingleLine on the underlying view through JavaObject.
 */
public String  _setsingleline(ConcreteViewWrapper _txv,boolean _sl) throws Exception{
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _txv.getObject()))
        .RunMethod("setSingleLine", new Object[]{_sl});
return "";
}

public String  _resizeviewtext(ConcreteViewWrapper _view,String _btntext,float _effort,boolean _singleline) throws Exception{
// Uninitialized views and views narrower than 30 dip are left unchanged; the width check also
// keeps the check box width below from going negative.
if (Common.Not(_view.IsInitialized())) { 
return "";
}
if (_view.getWidth()<Common.DipToCurrent(30)) { 
return "";
}
// The line mode is set before measuring, so heights are taken in the mode the view will use.
_setsingleline(_view,_singleline);
// CheckBox is tested before Button because the Android CheckBox is itself a Button subclass.
if (_view.getObjectOrNull() instanceof CheckBox) { 
LabelWrapper _lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _view.getObject());
_maxheight = (int) (_lb.getHeight()*_effort);
// leave room for the check mark
_maxwidth = (int) ((_lb.getWidth()-Common.DipToCurrent(30))*_effort);
_fitlabeltext(_lb,_btntext);
 }else if (_view.getObjectOrNull() instanceof Button) { 
ButtonWrapper _bt = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) _view.getObject());
// A 14 dip inset is taken off each axis, the effort factor scales the rest and the cast truncates;
// e.g. height 60 px, 14 dip = 14 px and effort 0.9 give (60 - 14) * 0.9 = 41.4, so 41.
_maxheight = (int) ((_bt.getHeight()-Common.DipToCurrent(14))*_effort);
_maxwidth = (int) ((_bt.getWidth()-Common.DipToCurrent(14))*_effort);
_fitbuttontext(_bt,_btntext);
 }else {
LabelWrapper _lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _view.getObject());
_maxheight = (int) (_lb.getHeight()*_effort);
// Any other view is treated as a TextView, with 5 dip taken off the width only.
_maxwidth = (int) ((_lb.getWidth()-Common.DipToCurrent(5))*_effort);
_fitlabeltext(_lb,_btntext);
 }
return "";
}

/**
 * Records the sender, then reports every sub name as not found here.
 */
@Override
public Object callSub(String s, Object o, Object[] os) throws Exception {
    BA.senderHolder.set(o);
    return BA.SubDelegator.SubNotFound;
}
}
